/*
 * Shows one row per checklist with its title, car name, a status icon and an open/total count, and
 * opens that checklist's detail fragment when its title is tapped. ArrayAdapter counts rows from a
 * String array of the checklist list's size, while getView reads the data from carTaskLists by
 * position.
 */
package de.melvono.carchecklist.gui.adapter;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.melvono.carchecklist.R;
import de.melvono.carchecklist.db.CarTaskList;
import de.melvono.carchecklist.gui.fragment.FragmentCarCheckDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per checklist, showing its title, car name and open/total task counts.
 */
public class ListAdapterCarCheckOverview extends ArrayAdapter<String> {
    private final Activity activity;
    private FragmentManager fragmentManager;
    private TextView txt_carChecklistTitle;
    private TextView lbl_status;
    private TextView txt_carChecklistCarName;
    private TextView lbl_carcheckliststatuscount;
    
    private List<CarTaskList> carTaskLists = new ArrayList<CarTaskList>();

    public ListAdapterCarCheckOverview(Activity context, FragmentManager aFragmentManager, List<CarTaskList> aCarHistory) {
	// The array is sized once here, so the row count stays at the size the list had when the
	// adapter was built.
	super(context, R.layout.listformat_checkoverview, new String[aCarHistory.size()]);
	this.activity = context;
	this.fragmentManager = aFragmentManager;
	carTaskLists = aCarHistory;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
    // A new row is inflated on every call and the passed view is ignored. The TextView fields are
    // overwritten each time and hold only the last bound row.
    final View rowView = activity.getLayoutInflater().inflate(R.layout.listformat_checkoverview, null, true);
    txt_carChecklistTitle = (TextView) rowView.findViewById(R.id.txt_carchecklistname);
    txt_carChecklistCarName = (TextView) rowView.findViewById(R.id.txt_carchecklistcarname);
    lbl_status = (TextView) rowView.findViewById(R.id.lbl_carcheckliststatus);
    lbl_carcheckliststatuscount = (TextView) rowView.findViewById(R.id.lbl_carcheckliststatuscount);

    final CarTaskList carTaskList = carTaskLists.get(position);

    txt_carChecklistTitle.setText(carTaskList.getTitle());
    txt_carChecklistCarName.setText(carTaskList.getCarName());
    // Green only when the open count equals the total and the total is above zero: 3/3 is green,
    // while 2/3 and 0/0 are yellow.
    if (carTaskList.getTasksOpen() == carTaskList.getTasksSummary() && carTaskList.getTasksSummary() > 0) {
    	lbl_status.setBackgroundResource(R.drawable.ic_status_green);
    }
    else {
    	lbl_status.setBackgroundResource(R.drawable.ic_status_yellow);
    }
    	
    // For 2 open out of 5 the label reads "2/5" with "Checks" on a second line.
    lbl_carcheckliststatuscount.setText(carTaskList.getTasksOpen() + "/" + carTaskList.getTasksSummary() + "\nChecks");

	    txt_carChecklistTitle.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				navigateFragmentCarCheckDetail(carTaskList);
			}
	    	
	    });
	    txt_carChecklistTitle.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				navigateFragmentCarCheckDetail(carTaskList);
			}
	    	
	    });

	return rowView;
	}
    
    protected void navigateFragmentCarCheckDetail(CarTaskList aCarHistory) {
	// The fragment gets only the checklist id. The replace swaps out whatever fills
	// android.R.id.content, and the transaction is not added to the back stack.
	FragmentCarCheckDetail detailFragment = new FragmentCarCheckDetail(aCarHistory.getId());
	FragmentTransaction ft = fragmentManager.beginTransaction();

	// Replace the content view with this fragment.
	ft.replace(android.R.id.content, detailFragment);
	// Apply changes
	ft.commit();
}
}
