/*
 * Responds to a token refresh by starting GCMRegistrationIntentService with an explicit intent
 * that carries no extras.
 */
package com.prinera.chattok.FirebaseSupport;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class GCMTokenRefreshListenerServiceJava extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, GCMRegistrationIntentService.class);
        startService(intent);
    }
}
