package de.melvono.carchecklist.db;

/**
 * A checklist (carhistory row) that owns CarTaskScope sections. tasksOpen and tasksSummary are not
 * stored; getAllCarTaskLists counts them.
 */
public class CarTaskList {

    private long id;
    /**
     * Text fields start as empty strings, because every carhistory text column is not null.
     */
    private String title = "";
    private String carName = "";
    private String description = "";
    private String date = "";
    private String category = "";
    private long FK_CAR;
    private int tasksOpen;
    private int tasksSummary;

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
     * @return the carName
     */
    public String getCarName() {
        return carName;
    }

    /**
     * @param carName the carName to set
     */
    public void setCarName(String carName) {
        this.carName = carName;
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
     * @return the date
     */
    public String getDate() {
        return date;
    }

    /**
     * @param date the date to set
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @return the category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param category the category to set
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return the fK_CAR
     */
    public long getFK_CAR() {
        return FK_CAR;
    }

    /**
     * @param fK_CAR the fK_CAR to set
     */
    public void setFK_CAR(long fK_CAR) {
        FK_CAR = fK_CAR;
    }

    /**
     * @return the tasksOpen
     */
    public int getTasksOpen() {
        return tasksOpen;
    }

    /**
     * @param tasksOpen the tasksOpen to set
     */
    public void setTasksOpen(int tasksOpen) {
        this.tasksOpen = tasksOpen;
    }

    /**
     * @return the tasksSummary
     */
    public int getTasksSummary() {
        return tasksSummary;
    }

    /**
     * @param tasksSummary the tasksSummary to set
     */
    public void setTasksSummary(int tasksSummary) {
        this.tasksSummary = tasksSummary;
    }

    @Override
    public String toString() {
        return "CarTaskList [id=" + id + ", title=" + title + ", carName=" + carName
                + ", description=" + description + ", date=" + date + ", category=" + category
                + ", FK_CAR=" + FK_CAR + ", tasksOpen=" + tasksOpen
                + ", tasksSummary=" + tasksSummary + "]";
    }
}
