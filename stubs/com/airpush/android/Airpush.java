/*
 * Stand-in for the Airpush ad SDK, an outside ad service that is not rebuilt here.
 * It shows no ads: it only logs that it started, so that a start can be seen.
 */
package com.airpush.android;

import android.content.Context;
import android.util.Log;

public class Airpush {

	public Airpush(Context context, String appId, String apiKey,
			boolean option1, boolean option2, boolean option3) {
		Log.i("Airpush", "started for " + context.getPackageName());
	}

}
