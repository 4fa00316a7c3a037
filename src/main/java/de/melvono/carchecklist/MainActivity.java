package de.melvono.carchecklist;

import android.app.Activity;
import android.os.Bundle;

import de.melvono.carchecklist.gui.fragment.FragmentChecksOverview;

/**
 * Launcher: puts the checklist overview into the activity content; every other screen replaces it
 * there.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(android.R.id.content, new FragmentChecksOverview()).commit();
		}
	}
}
