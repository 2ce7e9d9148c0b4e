/*
 * Every action is a request built from ids in "pref": the user's own user_id and imei_no, and the
 * partner's join_user_id and join_imei_no. MainActivity writes the partner ids before opening this
 * screen, and next overwrites them. Replies arrive on the main thread, so callbacks change views
 * directly. Partner messages and stop notices come in as broadcasts, which are taken only while
 * the screen is resumed. The stop button and Back share one callback, so both end the room the
 * same way once the server answers.
 */
package com.prinera.chattok.openlive.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prinera.chattok.APIHelper.API;
import com.prinera.chattok.APIHelper.APIClient;
import com.prinera.chattok.MainActivity;
import com.prinera.chattok.R;
import com.prinera.chattok.Response.AbuseReportReponse.AbuseReportReponse;
import com.prinera.chattok.Response.NextResponse.Next;
import com.prinera.chattok.Response.NextResponse.RandomUser;
import com.prinera.chattok.Response.SendMessageResponse.SendMessageResponse;
import com.prinera.chattok.Response.StopResponse.Stop;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chat room with the partner saved in "pref". Stop, Back and a partner's stop end it: "value"
 * goes back to "0" and home opens.
 */
public class LiveRoomActivity extends AppCompatActivity {
    SharedPreferences pref;
    API api;
    TextView partner, messages;
    EditText message;

    /**
     * Takes what GCMPushReceiverService rebroadcasts: notification_type "stop" when the partner
     * stopped, else a message from the partner.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The literal comes first, so an intent without notification_type is treated as a
            // message.
            if ("stop".equals(intent.getStringExtra("notification_type"))) {
                end();
            } else {
                // The message text sits under the key "message" inside the "message" bundle. Each
                // line gets the stranger prefix and a trailing newline.
                messages.append(getString(R.string.stranger, intent.getBundleExtra("message").getString("message")) + "\n");
            }
        }
    };

    /**
     * Any HTTP reply ends the room, whatever its status code or body. A network failure only logs,
     * and the user stays in the room.
     */
    Callback<Stop> ended = new Callback<Stop>() {
        @Override
        public void onResponse(Call<Stop> call, Response<Stop> response) {
            end();
        }

        @Override
        public void onFailure(Call<Stop> call, Throwable t) {
            Log.e("stop", "" + t);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        pref = getSharedPreferences("pref",0);
        api = APIClient.getApi(this);
        partner = (TextView) findViewById(R.id.partner);
        messages = (TextView) findViewById(R.id.messages);
        message = (EditText) findViewById(R.id.message);
        // Must come after the findViewById calls, since it writes into partner.
        showPartner();

        findViewById(R.id.send).setOnClickListener((v) -> send());
        findViewById(R.id.next).setOnClickListener((v) -> next());
        // The ids are read when the button is clicked, so a partner replaced by next is the one
        // that gets stopped.
        findViewById(R.id.stop).setOnClickListener((v) -> api.stop(pref.getString("imei_no",""),
                pref.getString("country",""), pref.getString("user_id",""), pref.getString("join_user_id","")).enqueue(ended));
        findViewById(R.id.report).setOnClickListener((v) -> report());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The action string must match the one the push service broadcasts. Broadcasts that arrive
        // while the screen is paused are not delivered here.
        registerReceiver(receiver, new IntentFilter("ACTION_STRING_ACTIVITY"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    /**
     * Back does not close the screen itself. It waits for ended, so a failed forceStop keeps the
     * room open.
     */
    @Override
    public void onBackPressed() {
        // forceStop takes user_id first.
        api.forceStop(pref.getString("user_id",""), pref.getString("imei_no",""), pref.getString("join_user_id","")).enqueue(ended);
    }

    private void showPartner() {
        // Fills the partner format string with join_user_id and join_country; a missing key shows
        // as an empty string.
        partner.setText(getString(R.string.partner, pref.getString("join_user_id",""), pref.getString("join_country","")));
    }

    private void end() {
        // Only "value" is reset; the join_ keys keep the old partner until a later start
        // overwrites them.
        pref.edit().putString("value", "0").apply();
        startActivity(new Intent(this, MainActivity.class));
        // finish takes the room off the back stack, so Back from home does not return to it.
        finish();
    }

    private void send() {
        // The text is read once and captured for the callback; an empty field is still sent.
        String text = message.getText().toString();
        api.send_message(pref.getString("user_id",""), text, pref.getString("join_user_id","")).enqueue(new Callback<SendMessageResponse>() {
            @Override
            public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                // The line is appended and the field cleared only after the server replies, so a
                // failed send keeps the typed text for another try.
                messages.append(getString(R.string.me, text) + "\n");
                message.setText("");
            }

            @Override
            public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                Log.e("send_message", "" + t);
            }
        });
    }

    /**
     * Leaves the partner for a new one; with nobody free, says so.
     */
    private void next() {
        // Passes the current join_user_id so the server can unpair that partner before choosing
        // another.
        api.next(pref.getString("imei_no",""), pref.getString("country",""), pref.getString("user_id",""),
                pref.getString("join_user_id",""), "1").enqueue(new Callback<Next>() {
            @Override
            public void onResponse(Call<Next> call, Response<Next> response) {
                RandomUser user = response.body().getResponse().getRandomUser();
                if (user == null) {
                    Toast.makeText(LiveRoomActivity.this, R.string.nobody_free, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the partner keys change; "value" stays "1" because the user is still in a
                // room.
                pref.edit().putString("join_user_id", user.getUserId())
                        .putString("join_imei_no", user.getImeiNo())
                        .putString("join_country", user.getCountry())
                        .apply();
                // Clears the old conversation so lines from the previous partner do not appear
                // under the new one.
                messages.setText("");
                showPartner();
            }

            @Override
            public void onFailure(Call<Next> call, Throwable t) {
                Log.e("next", "" + t);
            }
        });
    }

    /**
     * Reports the partner with a JPEG snapshot of the room and shows the server's reply.
     */
    private void report() {
        // The decor view covers the whole window, so the snapshot includes the message list and
        // any typed text.
        View room = getWindow().getDecorView();
        // The size comes from the current layout; a view that has not been laid out has zero width
        // and height, and createBitmap rejects those.
        Bitmap bitmap = Bitmap.createBitmap(room.getWidth(), room.getHeight(), Bitmap.Config.ARGB_8888);
        room.draw(new Canvas(bitmap));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        // Form field image_url carries the JPEG bytes with file name report.jpg and type
        // image/jpeg. The user's and partner's imei_no values go alongside.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image_url", "report.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray()));
        api.report_abuse(pref.getString("imei_no",""), pref.getString("join_imei_no",""), image).enqueue(new Callback<AbuseReportReponse>() {
            @Override
            public void onResponse(Call<AbuseReportReponse> call, Response<AbuseReportReponse> response) {
                Toast.makeText(LiveRoomActivity.this, response.body().getResponse().getResponseMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<AbuseReportReponse> call, Throwable t) {
                Log.e("report_abuse", "" + t);
            }
        });
    }
}
