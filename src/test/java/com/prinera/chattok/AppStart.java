package com.prinera.chattok;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinera.chattok.FirebaseSupport.GCMRegistrationIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: starts the app from Splash_screen under Robolectric, its host here, against the
 * stub server already running, and prints what each screen shows. Run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A phone has its ANDROID_ID, the device id the app registers with; this host has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-host");
        Activity splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        System.out.println("Splash_screen shows " + ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("then opens " + next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Robolectric.buildIntentService(GCMRegistrationIntentService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        System.out.println("registered as user " + app.getSharedPreferences("pref", 0).getString("user_id", ""));
        TextView count = home.findViewById(R.id.online_count);
        AppTest.waitFor(() -> count.length() > 0);
        System.out.println("home shows " + count.getText());
    }
}
