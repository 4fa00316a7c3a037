/*
 * Defines the app's SQLite schema as name constants and builds each create statement from them
 * through two column helpers. SQLiteOpenHelper runs onCreate when the database has no tables yet
 * and onUpgrade when the stored version is below DATABASE_VERSION. Here onUpgrade drops all seven
 * tables and calls onCreate again, so every upgrade starts from an empty schema.
 */
package de.melvono.carchecklist.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseStructure extends SQLiteOpenHelper {

  /**
   * Stored in the database file. Raising it sends existing installs through onUpgrade, which
   * discards every stored row, so a schema change here loses user data unless onUpgrade is changed
   * too.
   */
  private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "huchecklist.db";
    /**
     * DATABASE_CREATE_CAR builds this table with a comment, title, manufacturer, model and image
     * count per row.
     */
    public static final String TABLE_COMMENTS = "comments";
    public static final String TABLE_TASKLIST = "carhistory";
    public static final String TABLE_CARTODO = "cartodo";
    public static final String TABLE_CARIMAGE = "carimage";
    public static final String TABLE_CARTASKSCOPE = "cartaskscope";
    public static final String TABLE_CARTASK = "cartask";
    public static final String TABLE_CARAPPOINTMENT = "carappointment";

    /**
     * fk_carhistory and fk_cartaskscope are created as integer columns and fk_car as text. No
     * statement declares a references clause, so SQLite never checks that the linked row exists.
     */
    public static final String FK_COLUMN_CARTASKSCOPE = "fk_cartaskscope";
    public static final String FK_COLUMN_CARHISTORY = "fk_carhistory";
    public static final String FK_COLUMN_CAR = "fk_car";
    /**
     * Every table uses _id as its autoincrement integer key, the column name Android cursor
     * adapters require.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_MANUFACTURER = "manufacturer";
    public static final String COLUMN_MODEL = "model";
    public static final String CARTASKLIST_COLUMN_TITLE = "title";
    public static final String CARHTASKLIST_COLUMN_CARNAME = "carname";
    public static final String CARTASKLIST_COLUMN_DESCRIPTION = "description";
    public static final String CARTASKLIST_COLUMN_DATE = "date";
    public static final String CARTASKLIST_COLUMN_CATGORY = "category";
    public static final String CARTODO_COLUMN_STATUS = "status";
    public static final String CARTODO_COLUMN_TITLE = "title";
    public static final String CARTODO_COLUMN_DESCRIPTION = "description";
    public static final String CARTODO_COLUMN_SOLUTION = "date";
    public static final String CARTODO_COLUMN_DATEUPDATE = "dateUpdate";
    public static final String CARTODO_COLUMN_DATECREATION = "dateCreation";
    public static final String CARIMAGE_FILE = "file";
    public static final String CARIMAGE_DATE = "uploaded";
    public static final String CARTASKSCOPE_COLUMN_TITLE = "title";
    public static final String CARTASKSCOPE_COLUMN_DESCRIPTION = "description";
    public static final String CARTASK_COLUMN_STATUS = "status";
    public static final String CARTASK_COLUMN_TITLE = "title";
    public static final String CARTASK_COLUMN_DESCRIPTION = "description";
    public static final String CARTASK_COLUMN_DATECREATION = "datecreation";
    public static final String CARTASK_COLUMN_DATEUPDATE = "dateupdate";

    public static final String CARAPPOINTMENT_COLUMN_TITLE = "title";
    public static final String CARAPPOINTMENT_COLUMN_STATUS = "status";
    public static final String CARAPPOINTMENT_COLUMN_DESCRIPTION = "description";
    public static final String CARAPPOINTMENT_COLUMN_SOLUTION = "solution";
    public static final String CARAPPOINTMENT_COLUMN_DATEFROM = "datefrom";
    public static final String CARAPPOINTMENT_COLUMN_DATEUNTIL = "dateuntil";
    public static final String CARAPPOINTMENT_COLUMN_DATECREATION = "datecreation";
    public static final String CARAPPOINTMENT_COLUMN_DATEUPDATE = "dateupdate";


    
    public static final String COLUMN_COMMENT = "comment";
    public static final String COLUMN_IMAGECOUNT = "imagecount";

    // Database creation sql statements
    private static final String DATABASE_CREATE_CAR = "create table "
	    + TABLE_COMMENTS + "(" + COLUMN_ID
	    + " integer primary key autoincrement," + createColumn(COLUMN_COMMENT)
	    + "," + createColumn(COLUMN_TITLE) + "," + createColumn(COLUMN_MANUFACTURER)
	    + "," + createColumn(COLUMN_MODEL) + "," + createColumnNumber(COLUMN_IMAGECOUNT) + ");";
    
    
    
    /**
     * Expands to create table carhistory(_id integer primary key autoincrement,title text not
     * null,carname text not null,...,fk_car text not null). It can be built during static
     * initialization because the column names are compile-time constants.
     */
    private static final String DATABASE_CREATE_CARHISTORY = "create table "
    	    + TABLE_TASKLIST + "(" + COLUMN_ID
    	    + " integer primary key autoincrement," + createColumn(CARTASKLIST_COLUMN_TITLE)
    	    + "," + createColumn(CARHTASKLIST_COLUMN_CARNAME) + "," + createColumn(CARTASKLIST_COLUMN_DESCRIPTION)
    	    + "," + createColumn(CARTASKLIST_COLUMN_DATE) + "," + createColumn(CARTASKLIST_COLUMN_CATGORY) + ","  + createColumn(FK_COLUMN_CAR) +  ");";
    
    
    private static final String DATABASE_CREATE_CARTODO = "create table "
    		+ TABLE_CARTODO + "(" + COLUMN_ID
    		+ " integer primary key autoincrement," + createColumn(CARTODO_COLUMN_STATUS)
    		+ "," + createColumn(CARTODO_COLUMN_TITLE) + "," + createColumn(CARTODO_COLUMN_DESCRIPTION)
    		+ "," + createColumn(CARTODO_COLUMN_SOLUTION) + "," + createColumn(CARTODO_COLUMN_DATECREATION)
    		+ "," + createColumn(CARTODO_COLUMN_DATEUPDATE) + "," + createColumn(FK_COLUMN_CAR) +  ");";
    
    private static final String DATABASE_CREATE_CARIMAGE = "create table "
    		+ TABLE_CARIMAGE + "(" + COLUMN_ID
    		+ " integer primary key autoincrement," + createColumn(CARIMAGE_FILE)
    		+ "," + createColumn(CARIMAGE_DATE) + ","  + createColumn(FK_COLUMN_CAR) +  ");";

    /**
     * A task scope points to its checklist through an integer fk_carhistory, and the task table
     * below points to its scope the same way through fk_cartaskscope.
     */
    private static final String DATABASE_CREATE_CARTASKSCOPE = "create table "
    		+ TABLE_CARTASKSCOPE + "(" + COLUMN_ID
    		+ " integer primary key autoincrement," + createColumn(CARTASKSCOPE_COLUMN_TITLE)
    		+ "," + createColumn(CARTASKSCOPE_COLUMN_DESCRIPTION) + "," + createColumnNumber(FK_COLUMN_CARHISTORY) +  ");";
    
    private static final String DATABASE_CREATE_CARTASK = "create table "
    		+ TABLE_CARTASK + "(" + COLUMN_ID
    		+ " integer primary key autoincrement," + createColumn(CARTASK_COLUMN_STATUS)
    		+ "," + createColumn(CARTASK_COLUMN_TITLE) + "," + createColumn(CARTASK_COLUMN_DESCRIPTION) + "," + createColumn(CARTASK_COLUMN_DATECREATION)
    		+ "," + createColumn(CARTASK_COLUMN_DATEUPDATE)+ "," + createColumnNumber(FK_COLUMN_CARTASKSCOPE) +  ");";

    /**
     * All four appointment dates are text columns, so any SQL ordering or comparison on them
     * follows string order of whatever format the writer stores.
     */
    private static final String DATABASE_CREATE_CARAPPOINTMENT = "create table "
    		+ TABLE_CARAPPOINTMENT + "(" + COLUMN_ID
    		+ " integer primary key autoincrement," + createColumn(CARAPPOINTMENT_COLUMN_TITLE)
    		+ "," + createColumn(CARAPPOINTMENT_COLUMN_STATUS) + "," + createColumn(CARAPPOINTMENT_COLUMN_SOLUTION) 
    		+ "," + createColumn(CARAPPOINTMENT_COLUMN_DESCRIPTION) + "," + createColumn(CARAPPOINTMENT_COLUMN_DATEFROM)
    		+ "," + createColumn(CARAPPOINTMENT_COLUMN_DATEUNTIL)+ "," + createColumn(CARAPPOINTMENT_COLUMN_DATEUPDATE)
    		+ "," + createColumn(CARAPPOINTMENT_COLUMN_DATECREATION) + "," + createColumn(FK_COLUMN_CAR) +  ");";
    
    /**
     * For example, "title" becomes "title text not null". An insert that omits such a column or
     * passes null fails with a constraint error.
     */
    private static String createColumn(String aColumnName) {
    	return aColumnName + " text not null";
    }
    
    /**
     * Same not-null rule for integer columns, e.g. createColumnNumber("imagecount") gives
     * "imagecount integer not null".
     */
    private static String createColumnNumber(String aColumnName) {
    	return aColumnName + " integer not null";
    }    
   

    /**
     * The null cursor factory selects default cursors. The file is opened or created only when a
     * readable or writable database is first requested.
     */
    public DatabaseStructure(Context context) {
	super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
	// No statement references another table, so the creation order is free. An SQL error in any
	// statement throws, and SQLiteOpenHelper's surrounding transaction is not committed.
	database.execSQL(DATABASE_CREATE_CAR);
	database.execSQL(DATABASE_CREATE_CARHISTORY);
	database.execSQL(DATABASE_CREATE_CARTODO);
	database.execSQL(DATABASE_CREATE_CARIMAGE);
	database.execSQL(DATABASE_CREATE_CARTASKSCOPE);
	database.execSQL(DATABASE_CREATE_CARTASK);
	database.execSQL(DATABASE_CREATE_CARAPPOINTMENT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Any older version, e.g. 1 or 2 going to 3, gets the same treatment: nothing is migrated.
    Log.w(DatabaseStructure.class.getName(),
	"Upgrading database from version " + oldVersion + " to "
	+  newVersion + ", which will destroy all old data");
    // IF EXISTS keeps a drop from failing when an older schema lacked a table. A table left off
    // this list would survive and make its create statement in onCreate fail.
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMENTS);
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_TASKLIST);
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CARTODO);
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CARIMAGE);
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CARTASKSCOPE);
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CARTASK);
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CARAPPOINTMENT);
    onCreate(db);
}

}
