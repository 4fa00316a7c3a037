/*
 * Feeds an expandable list in which each group is a task scope and each child is one of that
 * scope's tasks, read directly from the scope list handed in. getGroupView binds the scope title
 * and opens a delete or add-task dialog from its two buttons. getChildView binds a task row,
 * strikes through finished titles and writes checkbox changes back through the DatabaseDao. Long
 * presses on a task row go through editClickEvent, which opens the delete dialog in task mode.
 */
package de.melvono.carchecklist.gui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import de.melvono.carchecklist.R;
import de.melvono.carchecklist.db.CarTask;
import de.melvono.carchecklist.db.CarTaskScope;
import de.melvono.carchecklist.db.DatabaseDao;
import de.melvono.carchecklist.gui.dialog.DialogDelete;
import de.melvono.carchecklist.gui.dialog.DialogTaskAdd;

import java.util.List;

public class ListAdapterCarCheckListDetail extends BaseExpandableListAdapter {
    private Activity activity;
    private FragmentManager fragmentManager;
    private List<CarTaskScope> carTaskScopes;
    private DatabaseDao datasource;
	/**
	 * A single span instance serves every row; it is set on a finished title from index 0 to the
	 * title's length.
	 */
	private static final StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();

    /**
     * contains and indexOf rely on CarTaskScope.equals. An unknown scope is appended as the new
     * last group, then the task is appended to that scope's list. The view shows the change only
     * after notifyDataSetChanged is called.
     */
    public void addItem(CarTask aTask, CarTaskScope taskScope) {
    	if (!carTaskScopes.contains(taskScope)) {
    		carTaskScopes.add(taskScope);
    	}
    	int position = carTaskScopes.indexOf(taskScope);
        List<CarTask> ch = carTaskScopes.get(position).getCarTasks();
        ch.add(aTask);
        carTaskScopes.get(position).setCarTasks(ch);
    }

    /**
     * The group list is kept by reference, so addItem and outside changes to that list act on the
     * same groups this adapter shows.
     */
    public ListAdapterCarCheckListDetail(Activity act, FragmentManager aFragmentManager, List<CarTaskScope> groups, DatabaseDao aCarHistoryDatasource) {
        activity = act;
        this.fragmentManager = aFragmentManager;
        this.carTaskScopes = groups;
        this.datasource = aCarHistoryDatasource;
    }
    
    /**
     * The first position indexes the scope list and the second indexes that scope's tasks. A
     * position out of range throws IndexOutOfBoundsException.
     */
    public Object getChild(int groupPosition, int childPosition) {
        List<CarTask> chList = carTaskScopes.get(groupPosition).getCarTasks();
        return chList.get(childPosition);
    }

    /**
     * Ids are the child positions themselves, e.g. the third task of any group gets id 2.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Rows are recycled, so each branch resets the text, span and typeface left by an earlier
     * task. A dummy task gets the row cleared of the text, check and listeners of an earlier task.
     */
    @SuppressLint("InflateParams")
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        final CarTask carTask = (CarTask) getChild(groupPosition, childPosition);
        // A recycled row is kept as it is; only when no view is passed is one inflated from
        // listformat_cartask.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.listformat_cartask,null);
        }
        final TextView txtTitle = (TextView) view.findViewById(R.id.txtContent);
        final TextView txtDescription = (TextView) view.findViewById(R.id.txtCarTaskDescription);

        if (!carTask.isDummy()) {
            txtTitle.setText(carTask.getTitle());
            txtDescription.setText(carTask.getDescription());

            if (carTask.isDone()) {
                // The SPANNABLE buffer type makes getText return a Spannable, which the cast below
                // depends on. For a title "Oil" the span covers indices 0 to 3.
                txtTitle.setText(carTask.getTitle(), BufferType.SPANNABLE);
                Spannable spannable = (Spannable) txtTitle.getText();
                spannable.setSpan(STRIKE_THROUGH_SPAN, 0, carTask.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtTitle.setTypeface(null, Typeface.NORMAL);
            } else {
                txtTitle.setText(carTask.getTitle(), BufferType.SPANNABLE);
                Spannable spannable = (Spannable) txtTitle.getText();
                spannable.removeSpan(txtTitle);
                txtTitle.setTypeface(null, Typeface.BOLD);
            }
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkDone);
            // Runs after the click has toggled the box. It sets the status to done or not-done,
            // restyles the title as in the binding above, and saves the task with updateCarTask.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View aView) {
                    CheckBox checkBoxTemp = (CheckBox) aView.findViewById(R.id.checkDone);
                    if (checkBoxTemp.isChecked()) {
                        carTask.setStatus("done");
                        txtTitle.setText(carTask.getTitle(), BufferType.SPANNABLE);
                        Spannable spannable = (Spannable) txtTitle.getText();
                        spannable.setSpan(STRIKE_THROUGH_SPAN, 0, carTask.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        txtTitle.setTypeface(null, Typeface.NORMAL);
                    } else if (!checkBoxTemp.isChecked()) {
                        carTask.setStatus("not-done");
                        txtTitle.setText(carTask.getTitle(), BufferType.SPANNABLE);
                        Spannable spannable = (Spannable) txtTitle.getText();
                        spannable.removeSpan(txtTitle);
                        txtTitle.setTypeface(null, Typeface.BOLD);
                    }
                    datasource.updateCarTask(carTask);
                }
            });
            // setChecked does not fire an OnClickListener, so binding a row only shows the stored
            // state and never writes to the database.
            checkBox.setChecked(carTask.isDone());

            // Both the title and the whole row call editClickEvent, so a long press on either
            // opens the same dialog.
            txtTitle.setOnLongClickListener(new OnLongClickListener(){

                @Override
                public boolean onLongClick(View v) {
                    editClickEvent(carTask);
                    // Returning false leaves the long press unconsumed, so other handling of the
                    // event can still run.
                    return false;
                }
            });
            view.setOnLongClickListener(new OnLongClickListener(){

                @Override
                public boolean onLongClick(View v) {
                    editClickEvent(carTask);
                    return false;
                }
            });
        } else {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkDone);
            checkBox.setOnClickListener(null);
            checkBox.setChecked(false);
            txtTitle.setText("");
            txtDescription.setText("");
            txtTitle.setOnLongClickListener(null);
            view.setOnLongClickListener(null);
        }
        return view;
    }

    /**
     * A scope with no tasks shows as a group with zero children.
     */
    public int getChildrenCount(int groupPosition) {
        List<CarTask> chList = carTaskScopes.get(groupPosition).getCarTasks();
        return chList.size();
    }

    public Object getGroup(int groupPosition) {
        return carTaskScopes.get(groupPosition);
    }

    public int getGroupCount() {
        return carTaskScopes.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View view,
            ViewGroup parent) {
        final CarTaskScope carTaskScope = (CarTaskScope) getGroup(groupPosition);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.expandlist_group_item,null);
        }
        // The title and both button listeners are replaced on every bind, so a recycled header
        // never acts on the scope it showed before.
        TextView txt_taskcatname = (TextView) view.findViewById(R.id.txt_taskcatname);
        txt_taskcatname.setText(carTaskScope.getTitle());
        
        TextView btnDelete = (TextView) view.findViewById(R.id.btnDelete);
        TextView btnTaskAdd = (TextView) view.findViewById(R.id.btnAddTask);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Log.d("AdapterCarCheckScope", "click delete Group header");
            	// Deletion runs in CARTASKSCOPE mode with the scope id and its checklist id from
            	// getFK_CARHISTORY.
            	final DialogDelete dialog = new DialogDelete(activity, fragmentManager, datasource, ModeEnum.CARTASKSCOPE, carTaskScope.getId(), carTaskScope.getFK_CARHISTORY());
            	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            	dialog.show();
            }
        });
        btnTaskAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The dialog receives the scope object itself, so a task added there can be tied
            	// to this group.
            	final DialogTaskAdd cdd = new DialogTaskAdd(activity, fragmentManager, datasource, carTaskScope);
            	cdd.getWindow().setBackgroundDrawable(new ColorDrawable(
            			Color.TRANSPARENT));
            	cdd.show();
            }
        });

        return view;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    protected void editClickEvent(CarTask aCarTask) {
	// Null tasks and tasks with id 0 are ignored. Any other task opens the delete dialog in
	// CARTASK mode, with its id and the checklist id reached through its scope.
	if (aCarTask != null && aCarTask.getId() != 0) {
		final DialogDelete dialog = new DialogDelete(activity, fragmentManager, datasource, ModeEnum.CARTASK, aCarTask.getId(), aCarTask.getCarTaskScope().getFK_CARHISTORY());
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();
	}
    }
}
