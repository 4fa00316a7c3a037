/*
 * Drives the app through Robolectric as a user would. Each test seeds data through DatabaseDao,
 * starts MainActivity, clicks buttons and fills dialogs, then checks both what the views show and
 * what the DAO reads back. One DAO is opened before each test and closed after it. The screen
 * helpers build a fresh activity, so a test must call start or openFirstChecklist before it
 * touches views. Every click and item press is followed by idling the main looper, because
 * fragment commits and dialog work are posted there.
 */
package de.melvono.carchecklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import de.melvono.carchecklist.db.CarTask;
import de.melvono.carchecklist.db.CarTaskList;
import de.melvono.carchecklist.db.CarTaskScope;
import de.melvono.carchecklist.db.DatabaseDao;
import de.melvono.carchecklist.gui.fragment.FragmentCarCheckDetail;
import de.melvono.carchecklist.gui.fragment.FragmentChecksOverview;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Each job as a user does it, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * The activity reads what this DAO writes through the same application, as the overview row
     * counts show.
     */
    private DatabaseDao dao;
    /**
     * Set only by start(). It is kept so a test can drive configuration changes and recreation.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Must be reassigned after recreate(), because the controller then holds a new activity
     * instance.
     */
    private Activity activity;

    @Before
    public void openDatabase() {
        dao = new DatabaseDao(RuntimeEnvironment.getApplication());
        dao.open();
    }

    @After
    public void closeDatabase() {
        dao.close();
    }

    /**
     * Seeds the template list first and then a one-check list whose only check is done. The later
     * list fills row 0. Its 1/1 checks give the green status, and 0/59 gives yellow.
     */
    @Test
    public void startShowsEveryChecklistNewestFirstWithStatus() {
        createHuChecklist("HU 2026");
        CarTaskList newer = new CarTaskList();
        newer.setTitle("Ölwechsel");
        // The returned list carries the stored id, which the new scope must reference, so it
        // replaces the local object.
        newer = dao.createCarHistory(newer);
        CarTaskScope scope = dao.addCarTaskScopeToCarTaskList(newer, new CarTaskScope("Motor"));
        CarTask done = new CarTask("Öl nachgefüllt?", "");
        done.setStatus("done");
        dao.addCarTaskToCarTaskScope(scope, done);

        start();
        ListView list = activity.findViewById(R.id.list_carchecks);
        assertEquals(2, list.getCount());
        assertRow(list.getChildAt(0), "Ölwechsel", "1/1\nChecks", R.drawable.ic_status_green);
        assertRow(list.getChildAt(1), "HU 2026", "0/59\nChecks", R.drawable.ic_status_yellow);
    }

    /**
     * Starts from an empty database, so the created list is the only row. Its 59 checks in 9
     * categories come from the HU template that the create dialog applies.
     */
    @Test
    public void createChecklistStoresHuChecksAndShowsTheRow() {
        start();
        assertEquals(0, ((ListView) activity.findViewById(R.id.list_carchecks)).getCount());

        click(activity.findViewById(R.id.btn_carcheckadd));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.txt_carchecklistname, "HU 2027");
        type(dialog, R.id.txt_carchecklistcarname, "VW Golf");
        click(dialog.findViewById(R.id.btnSave));

        // Saving closes the dialog and leaves the overview in place. It does not open the new
        // list.
        assertFalse(dialog.isShowing());
        assertTrue(screen() instanceof FragmentChecksOverview);
        View row = ((ListView) activity.findViewById(R.id.list_carchecks)).getChildAt(0);
        assertRow(row, "HU 2027", "0/59\nChecks", R.drawable.ic_status_yellow);
        assertEquals("VW Golf", text(row, R.id.txt_carchecklistcarname));
        List<CarTaskList> stored = dao.getAllCarTaskLists();
        assertEquals(1, stored.size());
        assertEquals(59, stored.get(0).getTasksSummary());
        assertEquals(9, dao.getCarTaskScopeByCarTaskList(stored.get(0).getId()).size());
    }

    /**
     * Opens the create dialog for a list, a category and a check in turn and saves each with an
     * empty title. The stored counts must stay at 1 list, 9 categories and 6 checks in the first
     * category.
     */
    @Test
    public void emptyTitleSetsAnErrorAndStoresNothing() {
        long id = createHuChecklist("HU 2026");
        start();
        click(activity.findViewById(R.id.btn_carcheckadd));
        assertRefused(ShadowDialog.getLatestDialog(), R.id.txt_carchecklistname);
        assertEquals(1, dao.getAllCarTaskLists().size());

        ExpandableListView groups = openFirstChecklist();
        click(activity.findViewById(R.id.btn_cartaskscopeadd));
        assertRefused(ShadowDialog.getLatestDialog(), R.id.txtCarTaskScopeTitle);
        assertEquals(9, dao.getCarTaskScopeByCarTaskList(id).size());

        // View index 0 is the first category's header row, which holds the add-check and delete
        // buttons.
        click(groups.getChildAt(0).findViewById(R.id.btnAddTask));
        assertRefused(ShadowDialog.getLatestDialog(), R.id.txtCarTaskTitle);
        assertEquals(6, dao.getCarTaskScopeByCarTaskList(id).get(0).getCarTasks().size());
    }

    @Test
    public void openChecklistShowsItsCategoriesExpandedWithChecks() {
        createHuChecklist("HU 2026");
        ExpandableListView groups = openFirstChecklist();

        assertTrue(screen() instanceof FragmentCarCheckDetail);
        assertEquals(9, groups.getExpandableListAdapter().getGroupCount());
        for (int i = 0; i < 9; i++) {
            assertTrue(groups.isGroupExpanded(i));
        }
        assertEquals("Allgemeines", text(groups.getChildAt(0), R.id.txt_taskcatname));
        // View index 1 is the first check of the first group, because index 0 is the group header.
        // An open check is drawn bold.
        TextView title = groups.getChildAt(1).findViewById(R.id.txtContent);
        assertEquals("Sind alle Fahrzeug-Papiere vorhanden?", title.getText().toString());
        assertTrue(bold(title));
        // The row is built straight from the adapter, so the check is found without relying on
        // what is on screen. Its description keeps the line break from the template.
        View belts = groups.getExpandableListAdapter().getChildView(0, 4, false, null, groups);
        assertEquals("-Leisten die Gurte bei ruckartigem Ziehen Widerstand?\n"
                + "-Rollen sich die Gurte selbständig und schnell wieder auf?",
                text(belts, R.id.txtCarTaskDescription));
        // The detail layout must inflate an AdView in its adView slot.
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    /**
     * Each tick writes the status at once, with no save button. Done adds a strikethrough and
     * drops bold, and not-done reverses both. The third tick leaves the check done, so the
     * overview then reads 1/59.
     */
    @Test
    public void tickAndUntickWriteTheStatusAtOnce() {
        long id = createHuChecklist("HU 2026");
        ExpandableListView groups = openFirstChecklist();
        View row = groups.getChildAt(1);
        TextView title = row.findViewById(R.id.txtContent);

        click(row.findViewById(R.id.checkDone));
        assertEquals("done", firstTask(id).getStatus());
        // Exactly one strikethrough span covers the title while the check is done.
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, title.length(), StrikethroughSpan.class).length);
        assertFalse(bold(title));

        click(row.findViewById(R.id.checkDone));
        assertEquals("not-done", firstTask(id).getStatus());
        assertEquals(0, ((Spanned) title.getText()).getSpans(0, title.length(), StrikethroughSpan.class).length);
        assertTrue(bold(title));

        click(row.findViewById(R.id.checkDone));
        click(activity.findViewById(R.id.btn_home));
        View overviewRow = ((ListView) activity.findViewById(R.id.list_carchecks)).getChildAt(0);
        assertEquals("1/59\nChecks", text(overviewRow, R.id.lbl_carcheckliststatuscount));
    }

    /**
     * The new category goes last, at index 9 after the nine template categories, both in the
     * database and in the adapter.
     */
    @Test
    public void addCategoryStoresItAndShowsTheNewGroup() {
        long id = createHuChecklist("HU 2026");
        openFirstChecklist();
        click(activity.findViewById(R.id.btn_cartaskscopeadd));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.txtCarTaskScopeTitle, "Innenraum");
        type(dialog, R.id.txtCarTaskScopeDescription, "Sitze und Verkleidung");
        click(dialog.findViewById(R.id.btnSave));

        assertFalse(dialog.isShowing());
        List<CarTaskScope> scopes = dao.getCarTaskScopeByCarTaskList(id);
        assertEquals(10, scopes.size());
        assertEquals("Innenraum", scopes.get(9).getTitle());
        assertEquals("Sitze und Verkleidung", scopes.get(9).getDescription());
        // Looked up again, because saving replaced the detail fragment and the old views belong to
        // the removed screen.
        ExpandableListView groups = activity.findViewById(R.id.list_exp);
        assertEquals(10, groups.getExpandableListAdapter().getGroupCount());
        assertEquals("Innenraum", ((CarTaskScope) groups.getExpandableListAdapter().getGroup(9)).getTitle());
    }

    /**
     * The new check lands at index 6, after the six template checks of the first category.
     */
    @Test
    public void addCheckStoresItUnderItsCategory() {
        long id = createHuChecklist("HU 2026");
        ExpandableListView groups = openFirstChecklist();
        click(groups.getChildAt(0).findViewById(R.id.btnAddTask));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.txtCarTaskTitle, "Wagenheber vorhanden?");
        type(dialog, R.id.txtCarTaskDescription, "-Im Kofferraum");
        click(dialog.findViewById(R.id.btnSave));

        List<CarTask> tasks = dao.getCarTaskScopeByCarTaskList(id).get(0).getCarTasks();
        assertEquals(7, tasks.size());
        assertEquals("Wagenheber vorhanden?", tasks.get(6).getTitle());
        assertEquals("-Im Kofferraum", tasks.get(6).getDescription());
        groups = activity.findViewById(R.id.list_exp);
        assertEquals(7, groups.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void deleteChecklistRemovesItWithCategoriesAndChecks() {
        long id = createHuChecklist("HU 2026");
        // The first scope id is read before the delete, so its checks can still be queried
        // afterwards.
        long scopeId = dao.getCarTaskScopeByCarTaskList(id).get(0).getId();
        openFirstChecklist();
        click(activity.findViewById(R.id.btn_cartaskdelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));

        assertTrue(screen() instanceof FragmentChecksOverview);
        assertEquals(0, ((ListView) activity.findViewById(R.id.list_carchecks)).getCount());
        assertNull(dao.getCarHistoryById(id));
        assertTrue(dao.getCarTaskScopeByCarTaskList(id).isEmpty());
        assertTrue(dao.getCarTaskByCarTaskScope(scopeId, null).isEmpty());
    }

    /**
     * Abort must leave the detail screen showing and all 59 checks stored.
     */
    @Test
    public void abortInDeleteDialogDeletesNothing() {
        long id = createHuChecklist("HU 2026");
        openFirstChecklist();
        click(activity.findViewById(R.id.btn_cartaskdelete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btnAbort));

        assertFalse(dialog.isShowing());
        assertTrue(screen() instanceof FragmentCarCheckDetail);
        assertNotNull(dao.getCarHistoryById(id));
        assertEquals(59, dao.getAllCarTaskLists().get(0).getTasksSummary());
    }

    /**
     * Removing the first category and its 6 checks leaves 8 groups with Unterboden first, and the
     * task total drops from 59 to 53.
     */
    @Test
    public void deleteCategoryRemovesItAndItsChecks() {
        long id = createHuChecklist("HU 2026");
        long scopeId = dao.getCarTaskScopeByCarTaskList(id).get(0).getId();
        ExpandableListView groups = openFirstChecklist();
        click(groups.getChildAt(0).findViewById(R.id.btnDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));

        assertTrue(screen() instanceof FragmentCarCheckDetail);
        groups = activity.findViewById(R.id.list_exp);
        assertEquals(8, groups.getExpandableListAdapter().getGroupCount());
        assertEquals("Unterboden", text(groups.getChildAt(0), R.id.txt_taskcatname));
        assertNull(dao.getCarTaskScopeById(scopeId));
        assertTrue(dao.getCarTaskByCarTaskScope(scopeId, null).isEmpty());
        assertEquals(53, dao.getAllCarTaskLists().get(0).getTasksSummary());
    }

    @Test
    public void longPressDeletesThatCheck() {
        long id = createHuChecklist("HU 2026");
        ExpandableListView groups = openFirstChecklist();
        // The confirm dialog is posted, so the looper is idled before the dialog is fetched. Yes
        // removes the first check, and the old second check moves to index 0, leaving 5.
        groups.getChildAt(1).performLongClick();
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));

        List<CarTask> tasks = dao.getCarTaskScopeByCarTaskList(id).get(0).getCarTasks();
        assertEquals(5, tasks.size());
        assertEquals("Warndreieck vorhanden?", tasks.get(0).getTitle());
        groups = activity.findViewById(R.id.list_exp);
        assertEquals(5, groups.getExpandableListAdapter().getChildrenCount(0));
    }

    /**
     * The back key is sent as a down and up pair. It must return to the overview without finishing
     * the activity.
     */
    @Test
    public void homeButtonAndBackKeyReturnToTheOverview() {
        createHuChecklist("HU 2026");
        openFirstChecklist();
        click(activity.findViewById(R.id.btn_home));
        assertTrue(screen() instanceof FragmentChecksOverview);

        ListView list = activity.findViewById(R.id.list_carchecks);
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        assertTrue(screen() instanceof FragmentCarCheckDetail);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(screen() instanceof FragmentChecksOverview);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void turningTheDeviceKeepsTheChecklistWorking() {
        long id = createHuChecklist("HU 2026");
        openFirstChecklist();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // assertSame holds only if the activity takes the orientation change itself and is not
        // recreated.
        controller.configurationChange(landscape);
        idle();

        assertSame(activity, controller.get());
        ExpandableListView groups = activity.findViewById(R.id.list_exp);
        assertEquals(9, groups.getExpandableListAdapter().getGroupCount());
        assertTrue(groups.isGroupExpanded(8));
        click(groups.getChildAt(1).findViewById(R.id.checkDone));
        assertEquals("done", firstTask(id).getStatus());

        // recreate() builds a new activity, so the field is refreshed before views are found.
        // MainActivity sees a saved state and adds no overview, so the restored detail screen
        // stays.
        controller.recreate();
        activity = controller.get();
        idle();
        groups = activity.findViewById(R.id.list_exp);
        assertEquals(9, groups.getExpandableListAdapter().getGroupCount());
    }

    /**
     * Returns index 0 of getAllCarTaskLists, the newest list, so each call yields the id of the
     * list it just created.
     */
    private long createHuChecklist(String title) {
        CarTaskList carTaskList = new CarTaskList();
        carTaskList.setTitle(title);
        dao.createHuChecklist(carTaskList);
        return dao.getAllCarTaskLists().get(0).getId();
    }

    /**
     * Read fresh from the database, not from any view.
     */
    private CarTask firstTask(long checklistId) {
        return dao.getCarTaskScopeByCarTaskList(checklistId).get(0).getCarTasks().get(0);
    }

    /**
     * setup() takes the activity through create, start and resume with no saved state, so
     * MainActivity adds the overview.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Opens the newest list, which is the first overview row, and returns the detail screen's
     * expandable list.
     */
    private ExpandableListView openFirstChecklist() {
        start();
        ListView list = activity.findViewById(R.id.list_carchecks);
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        return activity.findViewById(R.id.list_exp);
    }

    /**
     * Every screen change replaces this content fragment, so its type tells which screen is
     * showing.
     */
    private Object screen() {
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Saves with the title still empty and expects an error on that field while the dialog stays
     * open. Then it aborts, so the next dialog can be tried.
     */
    private void assertRefused(Dialog dialog, int titleId) {
        click(dialog.findViewById(R.id.btnSave));
        assertNotNull(((TextView) dialog.findViewById(titleId)).getError());
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btnAbort));
    }

    private static void assertRow(View row, String title, String count, int statusDrawable) {
        assertEquals(title, text(row, R.id.txt_carchecklistname));
        assertEquals(count, text(row, R.id.lbl_carcheckliststatuscount));
        View status = row.findViewById(R.id.lbl_carcheckliststatus);
        // The Robolectric shadow records which resource a drawable was created from, so the status
        // colour is checked by resource id.
        assertEquals(statusDrawable, shadowOf(status.getBackground()).getCreatedFromResId());
    }

    private static boolean bold(TextView view) {
        // A null typeface counts as not bold.
        return view.getTypeface() != null && view.getTypeface().getStyle() == Typeface.BOLD;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private static void click(View view) {
        // Idling after each click lets posted fragment commits and dialog shows run before the
        // assertions.
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
