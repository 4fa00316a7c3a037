/*
 * Adds one task, made of a title and a description, to a given task scope and then rebuilds the
 * detail screen of the checklist that scope belongs to. onCreate inflates the layout, routes both
 * buttons to onClick and widens the window to the screen width. The scope, the data source and the
 * fragment manager come from the four-argument constructor, and the save path needs all three.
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
import de.melvono.carchecklist.db.CarTask;
import de.melvono.carchecklist.db.CarTaskScope;
import de.melvono.carchecklist.db.DatabaseDao;
import de.melvono.carchecklist.gui.fragment.FragmentCarCheckDetail;

public class DialogTaskAdd extends Dialog implements View.OnClickListener {

	public Activity activity;
	public Button btnSave, btnAbort;
	private TextView txtCarTaskTitle, txtCarTaskDescription;

	private FragmentManager fragmentManager;
	private DatabaseDao datasource;
	private CarTaskScope carTaskScope;

	/**
	 * The type argument is not kept; only the activity is stored.
	 */
	public DialogTaskAdd(Activity activity, String type) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * carTaskScope both receives the new task and, through getFK_CARHISTORY, names the checklist
	 * whose detail screen is opened after saving.
	 */
	public DialogTaskAdd(Activity activity, FragmentManager fragmentManager,
			DatabaseDao datasource, CarTaskScope carTaskScope) {
		super(activity);
		this.activity = activity;
		this.fragmentManager = fragmentManager;
		this.datasource = datasource;
		this.carTaskScope = carTaskScope;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_cartaskcreate);
		btnSave = (Button) findViewById(R.id.btnSave);
		btnAbort = (Button) findViewById(R.id.btnAbort);
		btnSave.setOnClickListener(this);
		btnAbort.setOnClickListener(this);
		txtCarTaskTitle = (TextView) findViewById(R.id.txtCarTaskTitle);
		txtCarTaskDescription = (TextView) findViewById(R.id.txtCarTaskDescription);

		// Copying the current attributes first means only width and height change, giving a
		// full-width dialog whose height follows its content.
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
			// Only the title is required; an empty description is saved as an empty string.
			if (txtCarTaskTitle.length() > 0) {
				// Both fields become Strings by appending ""; the scope passed alongside decides
				// where the task is stored.
				this.datasource.addCarTaskToCarTaskScope(carTaskScope,
						new CarTask(txtCarTaskTitle.getText() + "",
								txtCarTaskDescription.getText() + ""));
				// The detail fragment takes a checklist id, so the scope's foreign key is passed
				// rather than the scope id; the user returns to the same checklist with the new
				// task loaded.
				FragmentCarCheckDetail fragement = new FragmentCarCheckDetail(
						carTaskScope.getFK_CARHISTORY());
				this.startNewFragment(fragement);
				this.dismiss();
			} else {
				// With an empty title nothing is saved and the dialog stays open with an error on
				// the title field.
				txtCarTaskTitle
						.setError("Bitte wählen Sie einen Titel für die Aufgabe!");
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
	 * Replaces the content of android.R.id.content; commit schedules the swap rather than running
	 * it at once.
	 */
	private void startNewFragment(Fragment fragment) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(android.R.id.content, fragment);
		ft.commit();
	}

}
