/*
 * Runs on the IntentService worker thread, one intent at a time, so the blocking getToken and
 * execute calls stay off the main thread. MainActivity starts it whenever "pref" holds no user_id.
 */
package com.prinera.chattok.FirebaseSupport;

import android.app.IntentService;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.prinera.chattok.APIHelper.APIClient;
import com.prinera.chattok.R;
import com.prinera.chattok.Response.AdduserResponse.AddUser;

import java.io.IOException;
import java.util.Locale;

/**
 * Takes a GCM token, sends it with the device's id and country through add_user, and saves the
 * user id that the server gives back, with those values, in "pref".
 */
public class GCMRegistrationIntentService extends IntentService {

    public GCMRegistrationIntentService() {
        super("GCMRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // ANDROID_ID is the value sent as imei_no and saved under that key.
        String imei_no = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Region code of the default locale, for example "FR" for fr_FR, or an empty string when
        // the locale has no region.
        String country = Locale.getDefault().getCountry();
        try {
            String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_sender_id), "GCM");
            AddUser addUser = APIClient.getApi(this).add_user(imei_no, country, token, "android").execute().body();
            // Reached only when both calls succeed. An IOException leaves "pref" without a
            // user_id, so the next MainActivity launch starts this service again.
            getSharedPreferences("pref",0).edit()
                    .putString("user_id", addUser.getResponse().getUserId())
                    .putString("imei_no", imei_no)
                    .putString("country", country)
                    .putString("device_token", token)
                    .apply();
        } catch (IOException e) {
            Log.e("registration", "" + e);
        }
    }
}
