/*
 * Shows the main menu and connects each of its six entry views to GuideListActivity, passing the
 * name of one asset text file in the "count" extra. ENTRIES and FILES are parallel arrays: the
 * view at index i opens the file at index i, so both must keep the same length and order. The
 * Airpush object is built on every onCreate and no reference to it is kept.
 */
package com.aries.sexguide;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.airpush.android.Airpush;

/**
 * Main menu: each of the six entries opens the guide list of its category
 */
public class MainActivity extends Activity {

	private static final int[] ENTRIES = { R.id.layout1, R.id.layout2, R.id.layout3,
			R.id.layout4, R.id.layout5, R.id.layout6 };

	// The asset file of each entry, in the order of ENTRIES.
	private static final String[] FILES = { "communication.txt", "dating.txt", "health.txt",
			"romance.txt", "trust.txt", "wellbeing.txt" };

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, or the platform throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.main);
		new Airpush(getApplicationContext(), "YOUR_AIRPUSH_APP_ID", "YOUR_AIRPUSH_API_KEY",
				false, true, true);
		for (int i = 0; i < ENTRIES.length; i++) {
			// Copied into a final local so each listener keeps its own file name.
			final String file = FILES[i];
			findViewById(ENTRIES[i]).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// GuideListActivity reads the asset that "count" names.
					Intent intent = new Intent(MainActivity.this, GuideListActivity.class);
					intent.putExtra("count", file);
					startActivity(intent);
				}
			});
		}
	}

}
