/*
 * Loads one checklist and its task scopes from the database and shows the scopes as an expandable
 * list with every group open. onCreateView reads the checklist id from the arguments, opens a data
 * source and hands it to the list adapter and to the dialogs started from the buttons, which
 * rebuild this screen or the overview themselves through fragment transactions. The home button
 * and the back key both replace this screen with the overview. A banner ad and an interstitial are
 * requested on each build of the view, and onDestroyView closes the data source.
 */
package de.melvono.carchecklist.gui.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import de.melvono.carchecklist.R;
import de.melvono.carchecklist.db.CarTaskList;
import de.melvono.carchecklist.db.CarTaskScope;
import de.melvono.carchecklist.db.DatabaseDao;
import de.melvono.carchecklist.gui.adapter.ListAdapterCarCheckListDetail;
import de.melvono.carchecklist.gui.adapter.ModeEnum;
import de.melvono.carchecklist.gui.dialog.DialogDelete;
import de.melvono.carchecklist.gui.dialog.DialogTaskCategoryAdd;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one checklist with its task scopes in an expandable list. The id arrives through a
 * non-default constructor, hence the lint suppression; it is also kept in the arguments, so a copy
 * that the system re-creates with the no-argument constructor shows the same checklist.
 */
@SuppressLint("ValidFragment")
public class FragmentCarCheckDetail extends Fragment {

	private ExpandableListView ExpandList;
	private ListAdapterCarCheckListDetail ExpAdapter;

	private DatabaseDao datasource;
	private Button btnCarTaskScopeAdd, btnCarTaskDelete, btnHome;
	/**
	 * Stays 0 when the no-argument constructor is used without arguments.
	 */
	private long carTaskListId = 0;
	private InterstitialAd interstitial;

	/**
	 * Used when the system re-creates the fragment; the id then comes from the arguments in
	 * onCreateView.
	 */
	public FragmentCarCheckDetail() {
	}

	public FragmentCarCheckDetail(long id) {
		this.carTaskListId = id;
		Bundle arguments = new Bundle();
		arguments.putLong("carTaskListId", id);
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Arguments take precedence over the field, so both constructors end up with the same id.
		if (getArguments() != null) {
			carTaskListId = getArguments().getLong("carTaskListId");
		}
		// A rebuild after a configuration change keeps the data source that its dialogs may hold.
		if (datasource == null) {
			datasource = new DatabaseDao(getActivity());
		}
		datasource.open();

		// If no checklist is found for the id, for example 0, the scope list stays empty and the
		// screen shows no groups instead of querying scopes.
		CarTaskList carTaskList = datasource.getCarHistoryById(carTaskListId);
		List<CarTaskScope> carTaskScopes = new ArrayList<CarTaskScope>();
		if (carTaskList != null) {
			carTaskScopes = datasource
					.getCarTaskScopeByCarTaskList(carTaskListId);
		}

		View rootView = inflater.inflate(R.layout.fragment_carcheckdetail,
				container, false);

		ExpandList = (ExpandableListView) rootView
				.findViewById(R.id.list_exp);
		// The adapter receives the same open data source and fragment manager, so actions from its
		// rows work on the same connection.
		ExpAdapter = new ListAdapterCarCheckListDetail(getActivity(),
				getFragmentManager(), carTaskScopes, datasource);
		ExpandList.setAdapter(ExpAdapter);
		// Every group is expanded so all tasks show at once; with three scopes, groups 0, 1 and 2
		// are opened.
		for (int i = 0; i < carTaskScopes.size(); i++) {
			ExpandList.expandGroup(i);
		}

		btnCarTaskScopeAdd = (Button) rootView
				.findViewById(R.id.btn_cartaskscopeadd);
		btnCarTaskDelete = (Button) rootView
				.findViewById(R.id.btn_cartaskdelete);
		btnHome = (Button) rootView.findViewById(R.id.btn_home);

		btnCarTaskScopeAdd.setOnClickListener(new View.OnClickListener() {

		
			@Override
			public void onClick(View v) {
				// The new scope is tied to this checklist through carTaskListId.
				DialogTaskCategoryAdd cdd = new DialogTaskCategoryAdd(
						getActivity(), getFragmentManager(), datasource,
						carTaskListId);
				cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				cdd.show();
			}
		});

		btnCarTaskDelete.setOnClickListener(new View.OnClickListener() {

		
			@Override
			public void onClick(View v) {
				// CARCHECK mode deletes this checklist itself; the parent id is 0 because
				// DialogDelete only logs it in that mode.
				DialogDelete dialog = new DialogDelete(getActivity(),
						getFragmentManager(), datasource, ModeEnum.CARCHECK,
						carTaskListId, 0);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
			}
		});

		btnHome.setOnClickListener(new View.OnClickListener() {

		
			@Override
			public void onClick(View v) {
				FragmentChecksOverview overviewFragment = new FragmentChecksOverview();
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(android.R.id.content, overviewFragment, "NewFragmentTag");
				
				ft.commit();
			}
		});

		// The root has to be focusable in touch mode and hold focus, or the key listener below
		// never receives the back key.
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		rootView.setOnKeyListener(new View.OnKeyListener() {

		
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only ACTION_DOWN is handled, so one press causes one replacement; returning true
				// consumes the back key so the default back handling does not run, and other keys
				// return false.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						FragmentChecksOverview overviewFragment = new FragmentChecksOverview();
						FragmentTransaction ft = getFragmentManager()
								.beginTransaction();
						ft.replace(android.R.id.content, overviewFragment);
						ft.commit();
						return true;
					}
				}
				return false;
			}
		});
		
		//##### GooglePlay AD #####
			interstitial = new InterstitialAd(getActivity());
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			AdView adView = (AdView)rootView.findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    
		    
		    
		    adView.loadAd(adRequest);
		    interstitial.loadAd(adRequest);
		    // Each build of the view requests a new interstitial and shows it as soon as
		    // onAdLoaded fires.
		    interstitial.setAdListener(new AdListener() {
		        public void onAdLoaded() {
		          displayInterstitial();
		        }
		      });
		    
		return rootView;
	}
	
	protected void displayInterstitial() {
	    // show is only called for an ad that has finished loading.
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	  }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes the data source opened in onCreateView, which the adapter and any dialog started
		// here share.
		datasource.close();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// getView() is the root built earlier; it is used as the container, so it must be a
		// ViewGroup for the cast to hold.
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		populateViewForOrientation(inflater, (ViewGroup) getView());
	}

	private void populateViewForOrientation(LayoutInflater inflater,
			ViewGroup viewGroup) {
		// On a configuration change, the current children are cleared and the screen is built
		// again through onCreateView into the same container.
		viewGroup.removeAllViewsInLayout();
		// The new layout is added as a child of the old root view, and onCreateView loads the data
		// again, which keeps the list current.
		viewGroup.addView(onCreateView(inflater, viewGroup, null));
	}
}
