/*
 * Collects a title and a car name, saves them as a new checklist through the data source and then
 * replaces the whole screen with a fresh checklist overview. onCreate inflates the layout, routes
 * both buttons to this dialog's onClick and widens the window, and onClick branches on the id of
 * the clicked button. The save path uses the fragment manager and data source that only the
 * three-argument constructor sets.
 */
package de.melvono.carchecklist.gui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import de.melvono.carchecklist.R;
import de.melvono.carchecklist.db.CarTaskList;
import de.melvono.carchecklist.db.DatabaseDao;
import de.melvono.carchecklist.gui.fragment.FragmentChecksOverview;

import java.util.Date;

public class DialogCheckListAdd extends Dialog implements View.OnClickListener {

	public Activity activity;
	public Button btnSave, btnAbort;
	private TextView txtTitle, txtCarName;

	private FragmentManager fragmentManager;
	private DatabaseDao datasource;

	/**
	 * The type argument is not kept; only the activity is stored.
	 */
	public DialogCheckListAdd(Activity activity, String type) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * The data source is the caller's, already opened by FragmentChecksOverview before it creates
	 * this dialog.
	 */
	public DialogCheckListAdd(Activity activity, FragmentManager fragmentManager, DatabaseDao datasource) {
		super(activity);
		this.activity = activity;
		this.fragmentManager = fragmentManager;
		this.datasource = datasource;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_carchecklistadd);
		btnSave = (Button) findViewById(R.id.btnSave);
		btnAbort = (Button) findViewById(R.id.btnAbort);
		btnSave.setOnClickListener(this);
		btnAbort.setOnClickListener(this);
		txtTitle = (TextView) findViewById(R.id.txt_carchecklistname);
		txtCarName = (TextView) findViewById(R.id.txt_carchecklistcarname);

		// Copying the current attributes first means only width and height change; MATCH_PARENT
		// spans the screen width while the height follows the content.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window dialogWindow = getWindow();
		lp.copyFrom(dialogWindow.getAttributes());

		/* add parameters for placement and size */

		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialogWindow.setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSave:
			CarTaskList carHistory = new CarTaskList();
			// The date is stored as the Date.toString() text of the moment of saving.
			carHistory.setDate(new Date().toString());
			// Appending "" turns the CharSequence into a String; an empty field gives an empty
			// string.
			carHistory.setTitle(txtTitle.getText() + "");
			carHistory.setCarName(txtCarName.getText() + "");
			// The record is always built, but it is saved only if the title has at least one
			// character, so a title of a single space passes.
			if(txtTitle.length() > 0){
				this.datasource.createHuChecklist(carHistory);
				FragmentChecksOverview fragement = new FragmentChecksOverview();
				// A new overview fragment reloads the list from the database, so the new checklist
				// shows up once the transaction runs.
				this.startNewFragment(fragement);
				this.dismiss();
			} else {
				// With an empty title nothing is saved and the dialog stays open with an error on
				// the title field.
				txtTitle.setError("Bitte wählen Sie einen Titel für die Prüfung!");
			}
			
			break;
		case R.id.btnAbort:
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Replaces whatever fills the activity's root content view; commit schedules the change
	 * instead of running it at once.
	 */
	private void startNewFragment(Fragment fragment) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(android.R.id.content, fragment);
		ft.commit();
	}

}
