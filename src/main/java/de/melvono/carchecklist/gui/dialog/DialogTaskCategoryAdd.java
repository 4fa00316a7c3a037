/*
 * Collects a title and a description in a full-width dialog without a title bar. On save it
 * appends a new task scope to the checklist whose id the caller passed, after loading that
 * checklist row through the DAO. It then replaces the fragment in the activity content with a new
 * detail screen for the same checklist, so the added group shows, and closes itself. The fragment
 * manager and the open DAO come from the caller, and the dialog never closes the DAO.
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
import de.melvono.carchecklist.db.CarTaskScope;
import de.melvono.carchecklist.db.DatabaseDao;
import de.melvono.carchecklist.gui.fragment.FragmentCarCheckDetail;

/**
 * Dialog that adds a task scope with a title and a description to the given checklist, then
 * reopens the detail screen of that checklist.
 */
public class DialogTaskCategoryAdd extends Dialog implements View.OnClickListener {

	public Activity activity;
	public Button btnSave, btnAbort;
	private TextView txtCarTaskScopeTitle, txtCarTaskScopeDescription;

	private FragmentManager fragmentManager;
	private DatabaseDao datasource;
	private long carTaskListId;

	public DialogTaskCategoryAdd(Activity activity, FragmentManager fragmentManager,
			DatabaseDao datasource, long carTaskListId) {
		super(activity);
		this.activity = activity;
		this.fragmentManager = fragmentManager;
		this.datasource = datasource;
		this.carTaskListId = carTaskListId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because requesting a window feature after the content is
		// set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_cartaskscopecreate);
		btnSave = (Button) findViewById(R.id.btnSave);
		btnAbort = (Button) findViewById(R.id.btnAbort);
		btnSave.setOnClickListener(this);
		btnAbort.setOnClickListener(this);
		txtCarTaskScopeTitle = (TextView) findViewById(R.id.txtCarTaskScopeTitle);
		txtCarTaskScopeDescription = (TextView) findViewById(R.id.txtCarTaskScopeDescription);

		// Copying the current attributes first keeps every other window setting, so only the width
		// and height change: full screen width, and height that wraps the content.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window dialogWindow = getWindow();
		lp.copyFrom(dialogWindow.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSave:
			// Only the title is required. An empty title keeps the dialog open with an error on
			// the field.
			if (txtCarTaskScopeTitle.length() > 0) {
				// Concatenating each field with "" turns its CharSequence into a String. The
				// description may be left empty.
				this.datasource.addCarTaskScopeToCarTaskList(
						datasource.getCarHistoryById(carTaskListId),
						new CarTaskScope(txtCarTaskScopeTitle.getText() + "",
								txtCarTaskScopeDescription.getText() + ""));
				// A fresh detail fragment is built so the new group is listed. The tests see the
				// group count rise from 9 to 10 after a save.
				this.startNewFragment(new FragmentCarCheckDetail(carTaskListId));
				this.dismiss();
			} else {
				txtCarTaskScopeTitle
						.setError("Bitte wählen Sie einen Titel für die Kategorie!");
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
	 * The new screen replaces the content fragment and is not added to the back stack.
	 */
	private void startNewFragment(Fragment fragment) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(android.R.id.content, fragment);
		ft.commit();
	}

}
