/*
 * Applies the saved language before setting the splash layout, then after five seconds opens
 * either the live room or the main screen and closes itself.
 */
package com.prinera.chattok;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.prinera.chattok.openlive.ui.LiveRoomActivity;

import java.util.Locale;

public class Splash_screen extends AppCompatActivity {
	private static int SPLASH_TIME_OUT = 5000; // 5 sec

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The language chosen in Language_screen, saved as "locale" in "pref", holds from the start.
		String locale = getSharedPreferences("pref",0).getString("locale", "");
		if (!locale.isEmpty()) {
			Configuration config = getResources().getConfiguration();
			config.locale = new Locale(locale);
			getResources().updateConfiguration(config, getResources().getDisplayMetrics());
		}
		setContentView(R.layout.activity_splash_screen);

		// Handler() binds to this thread's looper, the main one in onCreate, so the switch runs on
		// the UI thread after SPLASH_TIME_OUT milliseconds.
		new Handler().postDelayed(() ->{

			// Only the exact string "1" under "value" in "pref" leads to LiveRoomActivity; a
			// missing key reads as "" and goes to MainActivity.
			if(getSharedPreferences("pref",0).getString("value","").equals("1")) {
				startActivity(new Intent(Splash_screen.this, LiveRoomActivity.class));
			}else {
				Intent i = new Intent(Splash_screen.this, MainActivity.class);
				startActivity(i);
			}
			// Finishing takes the splash off the back stack, so pressing back in the next screen
			// does not return here.
			finish();

		}, SPLASH_TIME_OUT);
	}
}
