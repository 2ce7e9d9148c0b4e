/*
 * Handles incoming GCM messages: reads the payload fields, rebroadcasts them inside this app, then
 * shows a system notification. The broadcast goes out before the notification, so open receivers
 * get the data even if the user never taps it.
 */
package com.prinera.chattok.FirebaseSupport;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.prinera.chattok.MainActivity;
import com.prinera.chattok.R;

public class GCMPushReceiverService extends GcmListenerService {
    public GCMPushReceiverService() {
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Bundle.getString returns null for any key the payload lacks, and those nulls are passed
        // on unchanged.
        String message = data.getString("message");
        Log.e("msg",""+data);
        String imei_no = data.getString("imei_no");
        String notification_type = data.getString("notification_type");
        String country = data.getString("country");
        String user_id = data.getString("user_id");
        // The same Bundle is attached under three extra keys below, and imei_no is stored in it
        // twice, under msgBody and imei_no.
        Bundle b= new Bundle();
        b.putString("msgBody", imei_no);
        b.putString("message", message);
        b.putString("notification_type", notification_type);
        b.putString("country", country);
        b.putString("join_id", user_id);
        b.putString("imei_no", imei_no);
        // Receivers match on this action string, so it must stay identical to the one their
        // filters register; only this app's receivers get it.
        Intent local= new Intent();
        local.setAction("ACTION_STRING_ACTIVITY");
        local.setPackage(getPackageName());
        local.putExtra("msg",b);
        local.putExtra("message",b);
        local.putExtra("country",b);
        // These values also go out as plain string extras, so receivers can read them without
        // unpacking the Bundle.
        local.putExtra("join_id",user_id);
        local.putExtra("imei_no",imei_no);
        local.putExtra("notification_type",notification_type);
        this.sendBroadcast(local);
        sendNotification(message);
    }

    private void sendNotification(String message) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT makes the PendingIntent work for only one launch.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 , intent, PendingIntent.FLAG_ONE_SHOT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 0 means each new message replaces the notification already showing instead
        // of adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
