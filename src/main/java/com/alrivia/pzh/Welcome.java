/*
 * Splash screen that shows the welcome layout, then uses a background thread to open MainActivity
 * after one second and finish itself.
 */
package com.alrivia.pzh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Welcome extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.welcome);
		Intent intent = new Intent(this, MainActivity.class);
		// NEW_TASK is required because DelayedLaunchTask starts this intent from the application
		// context rather than from an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Thread timer = new Thread(new DelayedLaunchTask(this, intent));
        timer.start();
	}

}
