/*
 * Maps three SQLite tables (carhistory, cartaskscope, cartask) to CarTaskList, CarTaskScope and
 * CarTask objects through one writable database handle, which open() must set before any query,
 * insert, update or delete runs. Reads build a tree: a list's scopes are fetched by fk_carhistory,
 * and each scope's tasks by fk_cartaskscope. The cursorTo* helpers turn the current cursor row
 * into one object by column position. Writes insert a parent first so that its generated _id can
 * be stored as the foreign key of its children. createHuChecklist uses that chain to seed a new
 * list with a fixed German inspection checklist.
 */
package de.melvono.carchecklist.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseDao {

    // Database fields
    private SQLiteDatabase database;
    /**
     * Supplies the handle in open() and is what close() shuts; after close(), call open() again
     * before using any data method.
     */
    private DatabaseStructure dbHelper;
    /**
     * Order matters: cursorToCarTaskList reads these by index, so reordering or inserting a name
     * here shifts every index there.
     */
    private String[] carTaskListColumns = {"_id", "title", "carname", "description", "date", "category", "fk_car"};
    /**
     * Read by cursorToCarTaskScope at indices 0 to 3: _id, title, description, fk_carhistory.
     */
    private String[] carTaskScopeColumns = {"_id", "title", "description", "fk_carhistory"};
    /**
     * Read by cursorToCarTask at indices 0 to 6 in exactly this order, with status read as a
     * string at index 1.
     */
    private String[] carTaskColumns = {"_id", "status", "title", "description", "datecreation", "dateupdate", "fk_cartaskscope"};

    /**
     * Only builds the helper; no database is opened until open() is called.
     */
    public DatabaseDao(Context context) {
        dbHelper = new DatabaseStructure(context);
    }

    /**
     * Must run before any other data method, because they all use the database field, which stays
     * null until this runs.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }


    /**
     * Inserts the list's fields without an _id and reads the stored row back by the generated id.
     * It returns that new object rather than the argument, so the argument's own id is not
     * updated, and tasksSummary and tasksOpen are not set on the result.
     */
    public CarTaskList createCarHistory(CarTaskList carHistory) {
        Log.i("DatabaseDao > createCarHistory", carHistory.toString());
        ContentValues values = new ContentValues();
        values.put("title", carHistory.getTitle());
        values.put("carname", carHistory.getCarName());
        values.put("description", carHistory.getDescription());
        values.put("date", carHistory.getDate());
        values.put("category", carHistory.getCategory());
        values.put("fk_car", carHistory.getFK_CAR());

        // insert returns the new row id, or -1 when the insert fails.
        long insertId = database.insert("carhistory", null,
                values);
        Cursor cursor = database.query("carhistory",
                carTaskListColumns, "_id = " + insertId, null, null,
                null, null);
        // Positions the cursor on the row matched by _id; cursorToCarTaskList reads from the
        // current position.
        cursor.moveToFirst();
        CarTaskList newCarHistory = cursorToCarTaskList(cursor);
        cursor.close();
        return newCarHistory;
    }

    /**
     * Positions follow carTaskListColumns: 0 _id, 1 title, 2 carname, 3 description, 4 date, 5
     * category, 6 fk_car.
     */
    private CarTaskList cursorToCarTaskList(Cursor cursor) {
        Log.i("DatabaseDao > cursorToCarTaskList", "");
        CarTaskList carHistory = new CarTaskList();
        carHistory.setId(cursor.getLong(0));
        carHistory.setTitle(cursor.getString(1));
        carHistory.setCarName(cursor.getString(2));
        carHistory.setDescription(cursor.getString(3));
        carHistory.setDate(cursor.getString(4));
        carHistory.setCategory(cursor.getString(5));
        carHistory.setFK_CAR(cursor.getLong(6));
        return carHistory;
    }

    /**
     * Loads every list, highest _id first, and for each one loads its scopes and their tasks to
     * fill the two counters. That costs one extra query per list plus one per scope.
     */
    public List<CarTaskList> getAllCarTaskLists() {
        Log.i("DatabaseDao > getAllCarHistories", "");
        Cursor cursor = database.query("carhistory",
                carTaskListColumns, "", null, null, null,
                "_id DESC");


        List<CarTaskList> carHistories = new ArrayList<>();
        // On an empty result, moveToFirst leaves isAfterLast true, so the loop is skipped and an
        // empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CarTaskList carHistory = cursorToCarTaskList(cursor);
            carHistories.add(carHistory);

            // Scopes come back with their tasks already attached by getCarTaskScopeByCarTaskList,
            // so the counting loops below need no further queries.
            List<CarTaskScope> carTaskScopes = getCarTaskScopeByCarTaskList(carHistory.getId());
            int tasksOpen = 0;
            int tasksSummary = 0;
            // Example: scopes with 3 and 2 tasks, one of which reports isDone() true, give
            // tasksSummary 5 and tasksOpen 1, since tasksOpen is incremented only when isDone() is
            // true.
            for (CarTaskScope carTaskScope : carTaskScopes) {
                for (CarTask carTask : carTaskScope.getCarTasks()) {
                    tasksSummary++;
                    if (carTask.isDone())
                        tasksOpen++;
                }
            }
            carHistory.setTasksSummary(tasksSummary);
            carHistory.setTasksOpen(tasksOpen);


            cursor.moveToNext();
        }
        cursor.close();
        Log.d("DatabaseDao > getAllCarHistories", "Size: " + carHistories.size());
        return carHistories;
    }

    /**
     * Returns the tasks whose fk_cartaskscope equals the id, in whatever order the query yields,
     * since there is no ORDER BY. The id and the scope object are passed separately, so callers
     * must keep them consistent.
     */
    public List<CarTask> getCarTaskByCarTaskScope(long carTaskScopeId, CarTaskScope carTaskScope) {
        Log.i("DatabaseDao > getCarTaskByCarTaskScope", "Id: " + carTaskScopeId);
        Cursor cursor = database.query("cartask",
                carTaskColumns, "fk_cartaskscope=" + carTaskScopeId, null, null, null,
                null);

        List<CarTask> carTasks = new ArrayList<CarTask>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CarTask carTask = cursorToCarTask(cursor);
            // Sets the back-reference to the caller's object rather than a freshly loaded scope,
            // so all returned tasks share that one instance.
            carTask.setCarTaskScope(carTaskScope);
            Log.d("getCarTaskByCarTaskScope() =>", carTask.toString());
            carTasks.add(carTask);
            cursor.moveToNext();
        }
        cursor.close();
        Log.d("DatabaseDao > getCarTaskByCarTaskScope", "Size: " + carTasks.size());
        return carTasks;
    }

    /**
     * Maps the current row by position following carTaskColumns: 0 _id, 1 status, 2 title, 3
     * description, 4 datecreation, 5 dateupdate, 6 fk_cartaskscope. The carTaskScope reference is
     * left for the caller to set.
     */
    private CarTask cursorToCarTask(Cursor cursor) {
        Log.i("DatabaseDao > cursorToCarTask", "");
        CarTask carTask = new CarTask();
        carTask.setId(cursor.getLong(0));
        carTask.setStatus(cursor.getString(1));
        carTask.setTitle(cursor.getString(2));
        carTask.setDescription(cursor.getString(3));
        carTask.setDateCreation(cursor.getString(4));
        carTask.setDateUpdate(cursor.getString(5));
        carTask.setFK_CARTASKSCOPE(cursor.getLong(6));
        Log.d("DatabaseDao > cursorToCarTask", carTask.toString());
        return carTask;
    }

    /**
     * Loads the scopes of one list and, for each scope, its tasks, so the result is a fully
     * populated two-level tree. An id with no matching scopes yields an empty list.
     */
    public List<CarTaskScope> getCarTaskScopeByCarTaskList(long carHistorieId) {
        Log.i("DatabaseDao > getCarTaskScopeByCarTaskList", "id: " + carHistorieId);
        Cursor cursor = database.query("cartaskscope",
                carTaskScopeColumns, "fk_carhistory=" + carHistorieId, null, null, null,
                null);

        List<CarTaskScope> carTaskScopes = new ArrayList<CarTaskScope>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CarTaskScope carHistorieScope = cursorToCarTaskScope(cursor);
            Log.d("", "Add carTaskScope=> " + carHistorieScope.toString());
            // Passes the scope's own id together with the scope itself, so each task's
            // back-reference points at the object being returned.
            carHistorieScope.setCarTasks(getCarTaskByCarTaskScope(carHistorieScope.getId(), carHistorieScope));
            carTaskScopes.add(carHistorieScope);
            cursor.moveToNext();
        }
        cursor.close();
        Log.d("DatabaseDao > getCarTaskScopeByCarTaskList", "size: " + carTaskScopes.size());
        return carTaskScopes;
    }

    /**
     * Maps the current row by position following carTaskScopeColumns. The scope's task list stays
     * the empty one created by the no-argument constructor.
     */
    private CarTaskScope cursorToCarTaskScope(Cursor cursor) {
        Log.i("DatabaseDao > cursorToCarTaskScope", "");
        CarTaskScope carHistorieScope = new CarTaskScope();
        carHistorieScope.setId(cursor.getLong(0));
        carHistorieScope.setTitle(cursor.getString(1));
        carHistorieScope.setDescription(cursor.getString(2));
        carHistorieScope.setFK_CARHISTORY(cursor.getLong(3));
        Log.i("DatabaseDao > cursorToCarTaskScope", "" + carHistorieScope.toString());
        return carHistorieScope;
    }

    /**
     * Inserts the scope under the given list, using the list's id as fk_carhistory, and writes the
     * generated id into the same scope object, which is also returned. The scope's in-memory tasks
     * are not stored here. With a null list nothing is inserted, and the scope comes back with its
     * id unchanged.
     */
    public CarTaskScope addCarTaskScopeToCarTaskList(CarTaskList carTaskList, CarTaskScope carTaskScope) {
        Log.i("DatabaseDao > addCarTaskScopeToHistory", "");
        if (carTaskList != null) {
            Log.i("addCarTaskScopeToCar()", carTaskList.toString());
            ContentValues values = new ContentValues();
            values.put("title", carTaskScope.getTitle());
            values.put("description", carTaskScope.getDescription());
            values.put("description", carTaskScope.getDescription());
            // The list must already carry its database id, because that value becomes the scope's
            // foreign key as it stands.
            values.put("fk_carhistory", carTaskList.getId());
            long insertId = database.insert("cartaskscope", null,
                    values);
            Log.i("addCarTaskScopeToCar()", "ID: " + insertId);
            // Overwrites any previous id; on a failed insert this is -1.
            carTaskScope.setId(insertId);
        }
        return carTaskScope;
    }

    /**
     * Returns the scope with this _id, or null when no row matches. Unlike
     * getCarTaskScopeByCarTaskList, it does not load the scope's tasks.
     */
    public CarTaskScope getCarTaskScopeById(long carTaskScopeId) {
        Log.i("DatabaseDao > getCarTaskScopeById", "id: " + carTaskScopeId);
        Cursor cursor = database.query("cartaskscope",
                carTaskScopeColumns, "_id=" + carTaskScopeId, null, null, null,
                null);

        CarTaskScope carHistorieScope = null;
        cursor.moveToFirst();
        // The loop keeps the last matched row; with no match, the null assigned above is returned.
        while (!cursor.isAfterLast()) {
            carHistorieScope = cursorToCarTaskScope(cursor);
            Log.d("getCarTaskScopeByCarHistorie() =>", carHistorieScope.toString());
            cursor.moveToNext();
        }
        cursor.close();
        return carHistorieScope;
    }

    /**
     * Inserts one task row linked to the scope's id. The generated id is only logged, so the
     * passed CarTask keeps its previous id. A null scope makes this a no-op.
     */
    public void addCarTaskToCarTaskScope(CarTaskScope carTaskScope, CarTask carTask) {
        Log.i("DatabaseDao > addCarTaskToCarTaskScope", "");
        if (carTaskScope != null) {
            Log.i("addCarTaskScopeToCarTaskScope()", carTaskScope.toString());
            ContentValues values = new ContentValues();
            values.put("status", carTask.getStatus());
            values.put("title", carTask.getTitle());
            values.put("description", carTask.getDescription());
            values.put("datecreation", carTask.getDateCreation());
            values.put("dateupdate", carTask.getDateUpdate());
            // The foreign key comes from the scope argument, not from the task's own
            // FK_CARTASKSCOPE.
            values.put("fk_cartaskscope", carTaskScope.getId());
            long insertId = database.insert("cartask", null,
                    values);
            Log.d("DatabaseDao > addCarTaskToCarTaskScope", "ID: " + insertId);
        }
    }

    /**
     * Returns the list with this _id, or null when no row matches. Unlike getAllCarTaskLists, it
     * does not fill tasksSummary or tasksOpen.
     */
    public CarTaskList getCarHistoryById(long carHistoryId) {
        Log.i("DatabaseDao > getCarHistoryById", "ID: " + carHistoryId);
        Cursor cursor = database.query("carhistory",
                carTaskListColumns, "_id=" + carHistoryId, null, null, null,
                null);

        CarTaskList carHistory = null;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            carHistory = cursorToCarTaskList(cursor);
            Log.d("DatabaseDao > getCarHistoryById", "ID: " + carHistory.toString());
            cursor.moveToNext();
        }
        cursor.close();
        return carHistory;
    }

    /**
     * Rewrites status, title, description and both dates of the row whose _id matches the task's
     * id. fk_cartaskscope is not among the values, so a task cannot be moved to another scope
     * here. A null task does nothing, and an id with no row updates nothing.
     */
    public void updateCarTask(CarTask carTask) {
        Log.i("DatabaseDao > updateCarTask", "carTask: " + carTask);
        if (carTask != null) {
            Log.i("updateCarTask()", carTask.toString());
            String strFilter = "_id=" + carTask.getId();

            ContentValues values = new ContentValues();
            values.put("status", carTask.getStatus());
            values.put("title", carTask.getTitle());
            values.put("description", carTask.getDescription());
            values.put("datecreation", carTask.getDateCreation());
            values.put("dateupdate", carTask.getDateUpdate());

            database.update("cartask", values, strFilter, null);
        }
    }

    /**
     * Deletes children before the parent: each scope of the list together with its tasks, then the
     * list row itself. Loading the scopes also reads all their tasks, although only the scope ids
     * are used.
     */
    public void deleteCarTaskList(CarTaskList carHistory) {
        Log.i("DatabaseDao > deleteCarTaskList", "carTask: " + carHistory.getId());

        List<CarTaskScope> scopes = getCarTaskScopeByCarTaskList(carHistory.getId());
        for (CarTaskScope scope : scopes)
            deleteCarTaskScope(scope);

        database.delete("carhistory", "_id=" + carHistory.getId(), null);
    }

    /**
     * Removes the scope row and then every task whose fk_cartaskscope equals the scope's id.
     */
    public void deleteCarTaskScope(CarTaskScope carHistorieScope) {
        Log.i("DatabaseDao > deleteCarTaskScope", "carTaskScope: " + carHistorieScope.getId());

        database.delete("cartaskscope", "_id=" + carHistorieScope.getId(), null);
        database.delete("cartask", "fk_cartaskscope=" + carHistorieScope.getId(), null);
    }

    /**
     * Deletes only the row matching the task's id; its scope row is left in place even if it now
     * has no tasks.
     */
    public void deleteCarTask(CarTask carTask) {
        Log.i("DatabaseDao > deleteCarTask", "carTask: " + carTask.getId());
        database.delete("cartask", "_id=" + carTask.getId(), null);
    }

    /**
     * Stores the given list, then builds nine scopes holding 59 tasks in memory, and writes each
     * scope followed by its tasks. Tasks with no hints get an empty description.
     */
    public void createHuChecklist(CarTaskList carHistory) {
        Log.i("DatabaseDao > createHuChecklist", "carTaskList: " + carHistory.toString());

        // Reassigned to the re-read copy because only that copy carries the generated _id, which
        // the scopes below use as fk_carhistory; the caller's object does not receive it.
        carHistory = createCarHistory(carHistory);

        // Allgemeines
        CarTaskScope carTaskScope1 = new CarTaskScope("Allgemeines");
        // One variable is reused for every task; each addCarTask call keeps its own object, so
        // reassigning the variable does not affect tasks already added.
        CarTask carTask;
        carTask = new CarTask("Sind alle Fahrzeug-Papiere vorhanden?", "");
        carTaskScope1.addCarTask(carTask);
        carTask = new CarTask("Warndreieck vorhanden?", "");
        carTaskScope1.addCarTask(carTask);
        carTask = new CarTask("Verbandskasten vorhanden und das Haltbarkeitsdatum eingehalten?", "");
        carTaskScope1.addCarTask(carTask);
        carTask = new CarTask("Rettungsdecke vorhanden?", "");
        carTaskScope1.addCarTask(carTask);
        // Multi-line hints put each item on its own line, starting with a dash and separated by
        // newline characters.
        carTask = new CarTask("Funktionieren die Sicherheitsgurte?", "-Leisten die Gurte bei ruckartigem Ziehen Widerstand?\n-Rollen sich die Gurte selbständig und schnell wieder auf?");
        carTaskScope1.addCarTask(carTask);
        carTask = new CarTask("Sind alle Änderungen eingetragen oder die entsprechende ABE vorhanden?", "");
        carTaskScope1.addCarTask(carTask);

        // Unterboden
        CarTaskScope carTaskScope2 = new CarTaskScope("Unterboden");
        carTask = new CarTask("Sind keine Durchrostungen am Unterboden vorhanden?", "");
        carTaskScope2.addCarTask(carTask);
        carTask = new CarTask("Funktioniert die Auspuffanlage?", "-Kein Klappern?\n-Keine Durchrostung?\n-Ist der Auspuff dicht?");
        carTaskScope2.addCarTask(carTask);
        carTask = new CarTask("Ist die Rauchentwicklung am Auspuff normal?", "-Farbe: klar, nicht zu dunkel\n-Rußt nicht");
        carTaskScope2.addCarTask(carTask);

        // Licht
        CarTaskScope carTaskScope3 = new CarTaskScope("Licht");
        carTask = new CarTask("Brennen alle Lampenpaare gleichmäßig hell?", "-Ist der Lichtkegel ausreichend?\n-Kein flackern");
        carTaskScope3.addCarTask(carTask);
        carTask = new CarTask("Ist das Scheinwerfergehäuse intakt?", "-Keine Steinschläge\n-Kein Kondenswasser");
        carTaskScope3.addCarTask(carTask);
        carTask = new CarTask("Sind die Reflektoren nicht erblindet und intakt?", "");
        carTaskScope3.addCarTask(carTask);
        carTask = new CarTask("Funktioniert die Leuchtweitenregulierung?", "");
        carTaskScope3.addCarTask(carTask);

        // Karosse
        CarTaskScope carTaskScope4 = new CarTaskScope("Karosse");
        carTask = new CarTask("Ist die Fahrgestellnummer vorhanden und lesbar?", "-Stimmen diese mit den Fahrzeugpapieren überein?");
        carTaskScope4.addCarTask(carTask);
        carTask = new CarTask("Ist das Typschild vorhanden und lesbar?", "");
        carTaskScope4.addCarTask(carTask);
        carTask = new CarTask("Sind die Spiegel funktionsfähig (nicht erblindet, kaputt,..)", "");
        carTaskScope4.addCarTask(carTask);
        carTask = new CarTask("Windschutzscheibe", "-Keine tiefen Kratzer?\n-Keine Steinschläge\n-Ist die Scheibe nicht erblindet?");
        carTaskScope4.addCarTask(carTask);
        carTask = new CarTask("Sind die Scheibenwischer intakt?", "-Keine Risse im Gummi\n-Ausreichend Wischkraft");
        carTaskScope4.addCarTask(carTask);
        carTask = new CarTask("Funktioniert die Scheibenwischanlage?", "-Ausreichend Wischwasserdruck vorhanden?\n-Wischen die Wischer?\n-Falls vorhanden: Funktioniert die Scheinwerferreinigungsanlage?");
        carTaskScope4.addCarTask(carTask);
        carTask = new CarTask("Sind die Kennzeichen lesbar?", "-Nicht verwittert\n-Unbeschädigt\n-Sicher befestigt");
        carTaskScope4.addCarTask(carTask);
        carTask = new CarTask("Funktioniert die Kennzeichenbeleuchtung?", "");
        carTaskScope4.addCarTask(carTask);
        carTask = new CarTask("Sind keine Roststellen an tragenden Teilen oder Rahmen vorhanden?", "");
        carTaskScope4.addCarTask(carTask);
        carTask = new CarTask("Sind die Stoßdämpfer dicht?", "");
        carTaskScope4.addCarTask(carTask);

        // Reifen/Felgen
        CarTaskScope carTaskScope5 = new CarTaskScope("Reifen/Felgen");
        carTask = new CarTask("Laufen die Felgen rund?", "-Keine Auffälligkeiten beim Fahren\n-Keine übergroßen Bordsteinschäden");
        carTaskScope5.addCarTask(carTask);
        carTask = new CarTask("Besitzen die Felgen keine schweren Beschädigungen o. Verformungen?", "");
        carTaskScope5.addCarTask(carTask);
        carTask = new CarTask("Sind die Reifen intakt?", "-Keine Risse\n-Keine Beschädigungen\n-Keine Beulen");
        carTaskScope5.addCarTask(carTask);
        carTask = new CarTask("Besitzen die Reifen genug Profil?", "-Mindestens 1,6mm");
        carTaskScope5.addCarTask(carTask);
        carTask = new CarTask("Besitzen alle Reifen den vorgeschriebenen Luftdruck?", "-Sehen Sie dazu die Herstellerangaben");
        carTaskScope5.addCarTask(carTask);
        carTask = new CarTask("Entsprechen die Reifengrößen und die Felgen denen im Fahrzeugschein?", "");
        carTaskScope5.addCarTask(carTask);
        carTask = new CarTask("Sind die Reifen über die Breite gleichmäßig abgefahren?", "");
        carTaskScope5.addCarTask(carTask);
        carTask = new CarTask("Stimmen die Laufrichtungen der Reifen?", "");
        carTaskScope5.addCarTask(carTask);

        // Motorraum
        CarTaskScope carTaskScope6 = new CarTaskScope("Motorraum");
        carTask = new CarTask("Treten keine Flüssigkeiten aus?", "-Motoröl (Zylinderkopfdichtung, Ölwanne,..)\n-Kühlflüssigkeit?\n-Hydraulikflüssigkeit/Getriebeöl?");
        carTaskScope6.addCarTask(carTask);
        carTask = new CarTask("Ist die Batterie intakt?", "-Sicher befestigt\n-Ist die Batterie dicht?");
        carTaskScope6.addCarTask(carTask);
        carTask = new CarTask("Sind die Pole der Batterie abgedeckt?", "");
        carTaskScope6.addCarTask(carTask);
        carTask = new CarTask("Sind die Befestigungen von Leitungen intakt?", "-Elektrische Leitungen\n-Kühlschläuche");
        carTaskScope6.addCarTask(carTask);
        carTask = new CarTask("Ist genügend Wischwasser vorhanden?", "");
        carTaskScope6.addCarTask(carTask);

        // Elektrik
        CarTaskScope carTaskScope7 = new CarTaskScope("Elektrik");
        carTask = new CarTask("Funktioniert der Tacho?", "-Wird die Geschwindigkeit dargestellt\n-Wird die Geschwindigkeit in km/h dargestellt");
        carTaskScope7.addCarTask(carTask);
        carTask = new CarTask("Leuchten alle Leuchten im Tacho beim Einschalten der Zündung?", "");
        carTaskScope7.addCarTask(carTask);
        carTask = new CarTask("Funktionieren alle Lampen im Amaturbereich?", "");
        carTaskScope7.addCarTask(carTask);
        carTask = new CarTask("Funktioniert die Warnblinklichtanzeige?", "");
        carTaskScope7.addCarTask(carTask);
        carTask = new CarTask("Leuchtet die Airbag-Lampe?", "");
        carTaskScope7.addCarTask(carTask);
        carTask = new CarTask("Funktionieren Heizung und Gebläse?", "");
        carTaskScope7.addCarTask(carTask);
        carTask = new CarTask("Funktioniert die Hupe?", "");
        carTaskScope7.addCarTask(carTask);
        carTask = new CarTask("Anhängerdose in Ordnung?", "");
        carTaskScope7.addCarTask(carTask);
        carTask = new CarTask("Werden Fehler in der Tachoeinheit dargestellt?", "");
        carTaskScope7.addCarTask(carTask);
        carTask = new CarTask("Leuchten bspw. Warnleuchten dauerhaft?", "");
        carTaskScope7.addCarTask(carTask);
        carTask = new CarTask("Sind die elektrischen Anschlüsse fest, isoliert und nicht oxidiert?", "");
        carTaskScope7.addCarTask(carTask);

        // Lenkung
        CarTaskScope carTaskScope8 = new CarTaskScope("Lenkung");
        carTask = new CarTask("Verhält sind das Lenkrad im Fahrbetrieb ruhig bzw. in Stellung?", "");
        carTaskScope8.addCarTask(carTask);
        carTask = new CarTask("Ist das Spiel am Lenkrad im Toleranzbereich?", "-Daumenregel: Weniger als ein Fingerbreit");
        carTaskScope8.addCarTask(carTask);
        carTask = new CarTask("Rastet das Lenkradschloss ein?", "");
        carTaskScope8.addCarTask(carTask);
        carTask = new CarTask("Funktioniert die Lenkung geräuschlos?", "");
        carTaskScope8.addCarTask(carTask);

        // Bremsen
        CarTaskScope carTaskScope9 = new CarTaskScope("Bremsen");
        carTask = new CarTask("Rastet der Hebel der Handbremse frühzeitig ein?", "");
        carTaskScope9.addCarTask(carTask);
        carTask = new CarTask("Lässt sich die Handbremse leicht lösen?", "");
        carTaskScope9.addCarTask(carTask);
        carTask = new CarTask("Rastet die Fußbremse rechtzeitig ein?", "-Daumenregel: Nach 2/3 der möglichen Fußbremsenbetätigung");
        carTaskScope9.addCarTask(carTask);
        carTask = new CarTask("Bremsen die Bremsen gleichmäßig?", "-Bleibt der Wagen bspw. bei schärferem Bremsen in der Spur?");
        carTaskScope9.addCarTask(carTask);
        carTask = new CarTask("Sind alle Komponenten der Bremse (äußerlich) intakt?",
                "-Treten keine Flüssigkeiten aus?\n-Bremsscheibe\n-Bremsschläuche\n-Bremssattel\n");
        carTaskScope9.addCarTask(carTask);
        carTask = new CarTask("Sind die Gummibeläge der Pedale in Ordnung?", "");
        carTaskScope9.addCarTask(carTask);
        carTask = new CarTask("Befindet sich die Bremsflüssigkeit im Behälter zwischen Maximum und Minimum?", "");
        carTaskScope9.addCarTask(carTask);
        carTask = new CarTask("Sind die Bremsen freigängig?", "-Kein Schleifen oder Widerstand bei langsamer Fahrt");
        carTaskScope9.addCarTask(carTask);

        // Each call inserts one scope and then its tasks, so every scope has its id before its
        // tasks reference it.
        createCarTaskScopeForCarTaskList(carTaskScope1, carHistory);
        createCarTaskScopeForCarTaskList(carTaskScope2, carHistory);
        createCarTaskScopeForCarTaskList(carTaskScope3, carHistory);
        createCarTaskScopeForCarTaskList(carTaskScope4, carHistory);
        createCarTaskScopeForCarTaskList(carTaskScope5, carHistory);
        createCarTaskScopeForCarTaskList(carTaskScope6, carHistory);
        createCarTaskScopeForCarTaskList(carTaskScope7, carHistory);
        createCarTaskScopeForCarTaskList(carTaskScope8, carHistory);
        createCarTaskScopeForCarTaskList(carTaskScope9, carHistory);
    }

    /**
     * Inserts the scope under the list, then each of its in-memory tasks with the scope's new id
     * as fk_cartaskscope. The scope returned by the insert is the same object that was passed in.
     */
    private void createCarTaskScopeForCarTaskList(CarTaskScope carTaskScope, CarTaskList carTaskList) {
        CarTaskScope carHistorieScope1 = addCarTaskScopeToCarTaskList(carTaskList, carTaskScope);
        for (CarTask carTask : carHistorieScope1.getCarTasks()) {
            addCarTaskToCarTaskScope(carHistorieScope1, carTask);
        }
    }
}
