/*
 * Shows one story by filling the title and story TextViews from the "title" and "story" extras
 * that GuideListActivity sets, and giving both the asset font. An Airpush instance is created
 * first, and the window feature and orientation are set before setContentView as requestFeature
 * requires.
 */
package com.aries.sexguide;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.airpush.android.Airpush;

public class GuidePageActivity extends Activity {

public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	setContentView(R.layout.guidepage);
	new Airpush(getApplicationContext(), "YOUR_AIRPUSH_APP_ID", "YOUR_AIRPUSH_API_KEY",
			false, true, true);
	TextView text = (TextView) findViewById(R.id.story);
	text.setText(getIntent().getStringExtra("story"));
	text.setTypeface(Typeface.createFromAsset(getAssets(), "iphone.ttf"));
	// The same variable is reused for the title view.
	text = (TextView) findViewById(R.id.title);
	text.setText(getIntent().getStringExtra("title"));
	text.setTypeface(Typeface.createFromAsset(getAssets(), "iphone.ttf"));
}

}
