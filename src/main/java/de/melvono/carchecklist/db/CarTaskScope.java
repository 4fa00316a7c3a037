package de.melvono.carchecklist.db;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled section of a checklist that groups CarTask items; FK_CARHISTORY holds the _id of the
 * carhistory row that owns this section.
 */
public class CarTaskScope {

    private long id;
    /**
     * Title and description start as empty strings rather than null, but the setters and
     * constructors store whatever they are given, null included.
     */
    private String title = "";
    private String description = "";
    private long FK_CARHISTORY;
    private List<CarTask> carTasks;

    public CarTaskScope() {
        // Every constructor creates the list, so addCarTask works on any new instance; setCarTasks
        // can later swap in another list.
        carTasks = new ArrayList<>();
    }

    public CarTaskScope(long id) {
        carTasks = new ArrayList<>();
        this.id = id;
    }

    public CarTaskScope(String title) {
        carTasks = new ArrayList<>();
        this.title = title;
    }


    public CarTaskScope(String title, String description) {
        carTasks = new ArrayList<>();
        this.title = title;
        this.description = description;
    }

    /**
     * Only changes memory; DatabaseDao writes these tasks when the scope is persisted.
     */
    public void addCarTask(CarTask carTask) {
        carTasks.add(carTask);
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the fK_CARHISTORY
     */
    public long getFK_CARHISTORY() {
        return FK_CARHISTORY;
    }

    /**
     * @param fK_CARHISTORY the fK_CARHISTORY to set
     */
    public void setFK_CARHISTORY(long fK_CARHISTORY) {
        FK_CARHISTORY = fK_CARHISTORY;
    }

    /**
     * @return the carTasks
     */
    public List<CarTask> getCarTasks() {
        // Returns the held list itself, so changes made by the caller show up in this scope.
        return carTasks;
    }

    /**
     * @param carTasks the carTasks to set
     */
    public void setCarTasks(List<CarTask> carTasks) {
        this.carTasks = carTasks;
    }

    @Override
    public String toString() {
        return "CarTaskScope [id=" + id + ", title=" + title
                + ", description=" + description + ", FK_CARHISTORY=" + FK_CARHISTORY
                + ", carTasks=" + carTasks + "]";
    }


}
