package de.melvono.carchecklist.db;

/**
 * A single check of a CarTaskScope; FK_CARTASKSCOPE holds the _id of the cartaskscope row that owns
 * it. Status is "done" or "not-done".
 */
public class CarTask {

    private long id;
    /**
     * Text fields start as empty strings, because every cartask text column is not null.
     */
    private String status = "";
    private String title = "";
    private String description = "";
    private String dateCreation = "";
    private String dateUpdate = "";
    private long FK_CARTASKSCOPE;
    private CarTaskScope carTaskScope;
    private boolean dummy = false;

    public CarTask() {
    }

    public CarTask(long id) {
        this.id = id;
    }

    public CarTask(String title, String description) {
        this.title = title;
        this.description = description;
    }

    /**
     * @return true when the status is "done"
     */
    public boolean isDone() {
        return "done".equals(status);
    }

    /**
     * @return the dummy flag
     */
    public boolean isDummy() {
        return dummy;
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
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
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
     * @return the dateCreation
     */
    public String getDateCreation() {
        return dateCreation;
    }

    /**
     * @param dateCreation the dateCreation to set
     */
    public void setDateCreation(String dateCreation) {
        this.dateCreation = dateCreation;
    }

    /**
     * @return the dateUpdate
     */
    public String getDateUpdate() {
        return dateUpdate;
    }

    /**
     * @param dateUpdate the dateUpdate to set
     */
    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    /**
     * @param fK_CARTASKSCOPE the fK_CARTASKSCOPE to set
     */
    public void setFK_CARTASKSCOPE(long fK_CARTASKSCOPE) {
        FK_CARTASKSCOPE = fK_CARTASKSCOPE;
    }

    /**
     * @return the carTaskScope
     */
    public CarTaskScope getCarTaskScope() {
        return carTaskScope;
    }

    /**
     * @param carTaskScope the carTaskScope to set
     */
    public void setCarTaskScope(CarTaskScope carTaskScope) {
        this.carTaskScope = carTaskScope;
    }

    @Override
    public String toString() {
        return "CarTask [id=" + id + ", status=" + status + ", title=" + title
                + ", description=" + description + ", dateCreation=" + dateCreation
                + ", dateUpdate=" + dateUpdate + ", FK_CARTASKSCOPE=" + FK_CARTASKSCOPE + "]";
    }
}
