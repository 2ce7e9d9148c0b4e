// Stand-in for GCM's InstanceIDListenerService, which no registry here serves: GCM calls
// onTokenRefresh when the device's token changes.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
