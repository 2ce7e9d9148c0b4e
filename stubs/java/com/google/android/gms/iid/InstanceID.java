// Stand-in for GCM's InstanceID, which no registry here serves: each token it hands out is new,
// as after a refresh.
package com.google.android.gms.iid;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    public static InstanceID getInstance(Context context) {
        return new InstanceID();
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        return scope + ":" + authorizedEntity + ":" + UUID.randomUUID();
    }
}
