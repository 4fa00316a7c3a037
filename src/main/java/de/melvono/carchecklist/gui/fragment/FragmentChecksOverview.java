/*
 * Lists every checklist stored in the database and lets the user open one or add a new one.
 * onCreateView opens its own data source, loads all checklists once into a list that both the
 * adapter and the row click handler use, and hands the same data source to DialogCheckListAdd.
 * Choosing a row replaces the screen with FragmentCarCheckDetail for that checklist, and
 * onDestroyView closes the data source.
 */
package de.melvono.carchecklist.gui.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import de.melvono.carchecklist.R;
import de.melvono.carchecklist.db.CarTaskList;
import de.melvono.carchecklist.db.DatabaseDao;
import de.melvono.carchecklist.gui.adapter.ListAdapterCarCheckOverview;
import de.melvono.carchecklist.gui.dialog.DialogCheckListAdd;

import java.util.List;

public class FragmentChecksOverview extends Fragment {

	private DatabaseDao datasource;
	private List<CarTaskList> carTaskLists;
	private ListAdapterCarCheckOverview listAdapter;
	private ListView carTaskListView;
	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_carcheckoverview, container,
				false);
		
		// A new data source is created for each view build and closed again in onDestroyView, so
		// dialogs started here can use it until then.
		datasource = new DatabaseDao(getActivity());
		datasource.open();
		
		// The list from the data source is the same list the adapter shows and the click handler
		// indexes.
		this.carTaskLists = datasource.getAllCarTaskLists();
		
		listAdapter = new ListAdapterCarCheckOverview(getActivity(), getFragmentManager(), carTaskLists);
		
		carTaskListView = (ListView) rootView
				.findViewById(R.id.list_carchecks);

		carTaskListView.setAdapter(listAdapter);
		
		Button btnAddCarTaskList = (Button) rootView.findViewById(R.id.btn_carcheckadd);
		btnAddCarTaskList.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// The dialog saves through this already open data source and then replaces this
				// fragment, which reloads the list.
				DialogCheckListAdd cdd = new DialogCheckListAdd(getActivity(), getFragmentManager(), datasource);
	        	cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	        	cdd.show();
			}
		});
		
		carTaskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {    
		
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id){
				// List Item Click Listener
				FragmentCarCheckDetail detailFragment = new FragmentCarCheckDetail(carTaskLists.get(position).getId());
			    FragmentTransaction ft = getFragmentManager().beginTransaction();
			    ft.replace(android.R.id.content, detailFragment);
			      
			    ft.commit();
			}                 
		});
		
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the data source opened in onCreateView.
		datasource.close();
	}

}
