/*
 * Tests the DAO directly, without screens. It checks the HU template's categories and checks in
 * order, that deleting one list leaves another whole, that unknown ids read as null, and that
 * updating one check changes only its row. A DAO is opened before each test and closed after it.
 * The helper returns the id of the newest list.
 */
package de.melvono.carchecklist.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DatabaseDao rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseDaoTest {

    private DatabaseDao dao;

    @Before
    public void openDatabase() {
        dao = new DatabaseDao(RuntimeEnvironment.getApplication());
        dao.open();
    }

    @After
    public void closeDatabase() {
        dao.close();
    }

    @Test
    public void huChecklistHasNineCategoriesWith59ChecksInOrder() {
        long id = createHuChecklist("HU 2026");
        List<CarTaskScope> scopes = dao.getCarTaskScopeByCarTaskList(id);
        List<String> titles = Arrays.asList("Allgemeines", "Unterboden", "Licht", "Karosse",
                "Reifen/Felgen", "Motorraum", "Elektrik", "Lenkung", "Bremsen");
        // These counts add up to the 59 checks the overview shows: 6+3+4+10+8+5+11+4+8.
        int[] checks = {6, 3, 4, 10, 8, 5, 11, 4, 8};
        assertEquals(9, scopes.size());
        for (int i = 0; i < 9; i++) {
            assertEquals(titles.get(i), scopes.get(i).getTitle());
            assertEquals(checks[i], scopes.get(i).getCarTasks().size());
        }
        assertEquals("Sind alle Fahrzeug-Papiere vorhanden?", scopes.get(0).getCarTasks().get(0).getTitle());
        assertEquals("Sind die Bremsen freigängig?", scopes.get(8).getCarTasks().get(7).getTitle());
    }

    @Test
    public void deleteListRemovesOnlyItsCategoriesAndChecks() {
        // A second template list is created so the delete can be checked against a neighbour that
        // still has all 59 checks.
        long doomed = createHuChecklist("HU 2026");
        long kept = createHuChecklist("HU 2027");
        // Read before the delete, because afterwards the scope query returns nothing to iterate.
        List<CarTaskScope> doomedScopes = dao.getCarTaskScopeByCarTaskList(doomed);

        dao.deleteCarTaskList(dao.getCarHistoryById(doomed));

        assertNull(dao.getCarHistoryById(doomed));
        assertTrue(dao.getCarTaskScopeByCarTaskList(doomed).isEmpty());
        for (CarTaskScope scope : doomedScopes) {
            assertTrue(dao.getCarTaskByCarTaskScope(scope.getId(), scope).isEmpty());
        }
        List<CarTaskList> lists = dao.getAllCarTaskLists();
        assertEquals(1, lists.size());
        assertEquals(kept, lists.get(0).getId());
        assertEquals(59, lists.get(0).getTasksSummary());
    }

    @Test
    public void unknownIdsGiveNull() {
        createHuChecklist("HU 2026");
        // No row has id 999, so both lookups must return null.
        assertNull(dao.getCarHistoryById(999));
        assertNull(dao.getCarTaskScopeById(999));
    }

    @Test
    public void updateTaskChangesOnlyItsOwnRow() {
        long first = createHuChecklist("HU 2026");
        long second = createHuChecklist("HU 2027");
        // The second check of the first category. Both lists start from the same template, so the
        // same position in the second list shows whether the update reached it.
        CarTask task = dao.getCarTaskScopeByCarTaskList(first).get(0).getCarTasks().get(1);
        task.setTitle("Warndreieck und Warnweste vorhanden?");
        tick(task);

        List<CarTask> tasks = dao.getCarTaskScopeByCarTaskList(first).get(0).getCarTasks();
        assertEquals("Warndreieck und Warnweste vorhanden?", tasks.get(1).getTitle());
        assertTrue(tasks.get(1).isDone());
        assertEquals("Sind alle Fahrzeug-Papiere vorhanden?", tasks.get(0).getTitle());
        // Here getTasksOpen counts checks marked done. Newest comes first, so index 1 is the first
        // list with its one ticked check, and index 0 has none.
        assertEquals(1, dao.getAllCarTaskLists().get(1).getTasksOpen());
        assertEquals(0, dao.getAllCarTaskLists().get(0).getTasksOpen());
        assertEquals("Warndreieck vorhanden?",
                dao.getCarTaskScopeByCarTaskList(second).get(0).getCarTasks().get(1).getTitle());
    }

    private long createHuChecklist(String title) {
        CarTaskList carTaskList = new CarTaskList();
        carTaskList.setTitle(title);
        dao.createHuChecklist(carTaskList);
        return dao.getAllCarTaskLists().get(0).getId();
    }

    /**
     * The single update call stores both the status and the title changed before it.
     */
    private void tick(CarTask task) {
        task.setStatus("done");
        dao.updateCarTask(task);
    }
}
