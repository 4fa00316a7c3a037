/*
 * Asks for confirmation and, on yes, deletes one record whose kind is chosen by the ModeEnum, then
 * rebuilds the screen that showed it. A checklist (CARCHECK) is loaded by itemId, deleted, and
 * followed by the overview. A task scope (CARTASKSCOPE) is loaded and deleted, and a task
 * (CARTASK) is deleted through a new object built from its id alone; both then open the detail
 * fragment for parentId. The dialog closes after any button.
 */
package de.melvono.carchecklist.gui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import de.melvono.carchecklist.R;
import de.melvono.carchecklist.db.CarTask;
import de.melvono.carchecklist.db.CarTaskList;
import de.melvono.carchecklist.db.CarTaskScope;
import de.melvono.carchecklist.db.DatabaseDao;
import de.melvono.carchecklist.gui.adapter.ModeEnum;
import de.melvono.carchecklist.gui.fragment.FragmentCarCheckDetail;
import de.melvono.carchecklist.gui.fragment.FragmentChecksOverview;

public class DialogDelete extends Dialog implements View.OnClickListener {

	public Activity activity;
	public Button btnYes, btnAbort;

	private FragmentManager fragmentManager;
	private DatabaseDao datasource;
	private ModeEnum modeEnum;
	private long itemId;
	private long parentId;

	/**
	 * itemId picks the record to delete; parentId is passed to FragmentCarCheckDetail for scopes
	 * and tasks and only logged for checklists, where FragmentCarCheckDetail passes 0.
	 */
	public DialogDelete(Activity activity, FragmentManager fragmentManager,
			DatabaseDao datasource, ModeEnum modeEnum, long itemId, long parentId) {
		super(activity);
		this.fragmentManager = fragmentManager;
		this.datasource = datasource;
		this.modeEnum = modeEnum;
		this.itemId = itemId;
		this.parentId = parentId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_delete);

		btnYes = (Button) findViewById(R.id.btnYes);
		btnAbort = (Button) findViewById(R.id.btnAbort);
		btnYes.setOnClickListener(this);
		btnAbort.setOnClickListener(this);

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
		case R.id.btnAbort:
			dismiss();
			break;
		case R.id.btnYes:
			// Any other mode deletes nothing and leaves the screen as it is, but the dialog is
			// still dismissed below.
			if (modeEnum.equals(ModeEnum.CARCHECK)) {
				Log.i("DialogDelete", "Delete CarTaskList with id: " + itemId
						+ " and carId: " + parentId);
				// Checklists and scopes are fetched first because the delete methods take whole
				// entities; for a task, a CarTask holding only the id is enough to delete it.
				CarTaskList carHistory = datasource.getCarHistoryById(itemId);
				datasource.deleteCarTaskList(carHistory);
				FragmentChecksOverview fragement = new FragmentChecksOverview();
				// The overview is rebuilt from the database, so the deleted checklist no longer
				// appears.
				this.startNewFragment(fragement);
			} else if (modeEnum.equals(ModeEnum.CARTASKSCOPE)) {
				Log.i("DialogDelete", "Delete CARTASKSCOPE with id: " + itemId
						+ " and carId: " + parentId);
				CarTaskScope carTaskScope = datasource.getCarTaskScopeById(itemId);
				datasource.deleteCarTaskScope(carTaskScope);
				// Opening the detail screen again reloads its scopes and tasks, so the removed
				// scope disappears.
				FragmentCarCheckDetail fragement = new FragmentCarCheckDetail(
						parentId);
				this.startNewFragment(fragement);
			} else if (modeEnum.equals(ModeEnum.CARTASK)) {
				Log.i("DialogDelete", "Delete CARTASK with id: " + itemId
						+ " and carTaskScope: " + parentId);
				CarTask carTask = new CarTask(itemId);
				datasource.deleteCarTask(carTask);
				FragmentCarCheckDetail fragement = new FragmentCarCheckDetail(
						parentId);
				this.startNewFragment(fragement);
			}
			break;
		default:
			break;
		}
		// Runs for every button, so the dialog also closes after a deletion; for Abort it follows
		// the dismiss already made in that case.
		dismiss();
	}

	/**
	 * Swaps the fragment in the activity's root content view; commit schedules the change rather
	 * than applying it immediately.
	 */
	private void startNewFragment(Fragment fragment) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(android.R.id.content, fragment);
		ft.commit();
	}

}
