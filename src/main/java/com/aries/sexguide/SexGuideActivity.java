package com.aries.sexguide;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.airpush.android.Airpush;

/**
 * Splash screen that opens MainActivity after a short delay
 */
public class SexGuideActivity extends Activity {
	
    /**
     * show the splash screen and start the splash screen handler which will
     * start a new Activity
     */
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.welcome);
        new Airpush(getApplicationContext(), "YOUR_AIRPUSH_APP_ID", "YOUR_AIRPUSH_API_KEY",
				false, true, true);
        // A Handler created here is bound to the main thread, so run() executes on the UI thread.
        Handler handler = new Handler();
        // After 2000 ms MainActivity opens and the splash finishes, so Back does not return to it.
        handler.postDelayed(new spalshHandler(), 2000);
    }
    
    /**
     * splash screen handler class and implementation of Runnable
     */
    class spalshHandler implements Runnable {
  	  public void run() {
  		startActivity(new Intent(SexGuideActivity.this, MainActivity.class));
  		finish();
  	  }
  }
}
