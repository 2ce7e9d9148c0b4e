/*
 * Each test starts a fresh stub ChatServer on the port taken from base_url and stops it
 * afterwards, so user ids count up from "1" in the order that devices register. The helpers
 * register extra devices, put users in the waiting pool, and build a chat room with prefs set the
 * way MainActivity would set them. The app's own device is "device-a", set as ANDROID_ID. Replies
 * are delivered through the main looper, so tests poll with waitFor, which idles the looper while
 * it waits.
 */
package com.prinera.chattok;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.prinera.chattok.APIHelper.APIClient;
import com.prinera.chattok.FirebaseSupport.GCMPushReceiverService;
import com.prinera.chattok.FirebaseSupport.GCMRegistrationIntentService;
import com.prinera.chattok.FirebaseSupport.GCMTokenRefreshListenerServiceJava;
import com.prinera.chattok.common.Constant;
import com.prinera.chattok.openlive.ui.LiveRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import chatserver.ChatServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each feature tried from its screen as a user would, against the stub server on the port of
 * base_url; other devices register and pair through the app's own client.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    ChatServer server;
    Application app;
    SharedPreferences pref;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // The port is read from base_url so that the app's own client reaches the stub, which
        // serves its texts from stubs/texts.
        server = ChatServer.start(URI.create(app.getString(R.string.base_url)).getPort(), Paths.get("stubs/texts"));
        pref = app.getSharedPreferences("pref", 0);
        // The registration service sends this value as imei_no, so the app's own device registers
        // as "device-a".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
    }

    @After
    public void tearDown() {
        // The stub is stopped after each test so that the next setUp can bind the same port again.
        server.stop();
    }

    /**
     * Polls up to 500 times with a 10 ms sleep each, about five seconds in all, idling the main
     * looper after each sleep so that queued callbacks run. The final assertTrue fails the test if
     * the condition never held.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the registration service that was started last, as the system would. */
    void runRegistration() {
        // getNextStartedService removes the intent it returns, so each call consumes exactly one
        // service start.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMRegistrationIntentService.class.getName(), started.getComponent().getClassName());
        // handleIntent runs on the test thread, so the service's blocking token and network calls
        // finish before this returns.
        Robolectric.buildIntentService(GCMRegistrationIntentService.class, started).create().handleIntent();
    }

    /**
     * Registers another device straight through add_user and returns its new user id; the country
     * "FR" and token "token" are fixed.
     */
    String device(String imei) throws IOException {
        return APIClient.getApi(app).add_user(imei, "FR", "token", "android").execute().body().getResponse().getUserId();
    }

    /**
     * A start with no free partner leaves the user waiting, so the next start by someone else
     * pairs with them.
     */
    void waiting(String userId) throws IOException {
        APIClient.getApi(app).start("", "FR", userId).execute();
    }

    Intent nextActivity() throws InterruptedException {
        // peek waits without consuming the intent; get then removes it so the next check sees only
        // later starts.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** This device, registered as user 1, in the room with a new partner, user 2. */
    ActivityController<LiveRoomActivity> room(String partnerImei) throws IOException {
        String me = device("device-a"), partner = device(partnerImei);
        waiting(partner);
        // device-a starts while the partner waits, so the server pairs the two before the room
        // opens.
        APIClient.getApi(app).start("device-a", "US", me).execute();
        // These are the keys LiveRoomActivity reads; join_country is left unset, so the partner
        // label shows an empty country.
        pref.edit().putString("user_id", me).putString("imei_no", "device-a").putString("value", "1")
                .putString("join_user_id", partner).putString("join_imei_no", partnerImei).apply();
        // setup runs create, start and resume, so the room's broadcast receiver is already
        // registered.
        return Robolectric.buildActivity(LiveRoomActivity.class).setup();
    }

    @Test
    public void splashShowsLogoThenOpensHomeOrRoom() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        RoundedImageView logo = (RoundedImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(logo.getDrawable() instanceof BitmapDrawable);
        // Advances five seconds of looper time so that splash's delayed step runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // With "value" "1", as MainActivity.start leaves it, splash opens the room instead of
        // home.
        pref.edit().putString("value", "1").apply();
        Robolectric.buildActivity(Splash_screen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(LiveRoomActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void logoKeepsItsSizeAndDrawsTheWholeImage() {
        Bitmap image = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        // Top half red, bottom half blue, so two sampled pixels show whether the whole image was
        // drawn rather than a crop.
        for (int y = 5; y < 10; y++) for (int x = 0; x < 10; x++) image.setPixel(x, y, Color.BLUE);
        RoundedImageView logo = new RoundedImageView(app);
        logo.setImageBitmap(image);
        logo.setBorderWidth(5);
        // AT_MOST 500 lets the view pick its own size; measuring twice checks that a set border
        // gives the same width each pass.
        int wrap = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST);
        logo.measure(wrap, wrap);
        int width = logo.getMeasuredWidth();
        logo.measure(wrap, wrap);
        assertTrue(width > 0);
        assertEquals(width, logo.getMeasuredWidth());

        logo.setBorderWidth(0);
        int exact = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        logo.measure(exact, exact);
        logo.layout(0, 0, 200, 200);
        Bitmap drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        logo.draw(new Canvas(drawn));
        // In the 200 by 200 view, y 60 falls in the red upper half and y 150 in the blue lower
        // half of the scaled image.
        assertEquals(Color.RED, drawn.getPixel(100, 60));
        assertEquals(Color.BLUE, drawn.getPixel(100, 150));
    }

    @Test
    public void homeRegistersShowsCountAndStartsAChat() throws Exception {
        // device-b registers first as user "1" and waits; this device becomes user "2" when its
        // registration runs.
        String partner = device("device-b");
        waiting(partner);
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity started the service because "pref" had no user_id yet.
        runRegistration();
        // The server keys users by id, and device-a's ANDROID_ID is stored as imei.
        assertEquals("device-a", server.users.get(pref.getString("user_id", "")).imei);
        waitFor(() -> ((TextView) home.findViewById(R.id.online_count)).getText().toString().equals("Online: 1"));

        home.findViewById(R.id.start).performClick();
        assertEquals(LiveRoomActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals("1", pref.getString("value", ""));
        assertEquals(partner, pref.getString("join_user_id", ""));

        // The first click paired the only waiting user, so the second start returns no random user
        // and the toast appears.
        home.findViewById(R.id.start).performClick();
        waitFor(() -> app.getString(R.string.nobody_free).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tokenRefreshRegistersTheSameUserAgain() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first registration creates user "1" and saves its id in "pref".
        runRegistration();
        String token = server.users.get("1").token;
        // onTokenRefresh starts the registration service again, and the next runRegistration
        // consumes that start.
        Robolectric.buildService(GCMTokenRefreshListenerServiceJava.class).create().get().onTokenRefresh();
        runRegistration();
        // The same ANDROID_ID registers again, so the server keeps one user and only its token
        // changes.
        assertEquals(1, server.users.size());
        assertEquals("1", pref.getString("user_id", ""));
        assertNotEquals(token, server.users.get("1").token);
    }

    @Test
    public void chatRoomSendsNextsReportsAndStops() throws Exception {
        Activity room = room("device-b").get();
        TextView partner = room.findViewById(R.id.partner);
        // The partner label holds join_user_id, which is "2" here.
        assertTrue(partner.getText().toString().contains("2"));

        ((TextView) room.findViewById(R.id.message)).setText("hello");
        room.findViewById(R.id.send).performClick();
        waitFor(() -> server.users.get("2").inbox.size() == 1);
        // Each inbox entry is an array whose element 1 is the message text.
        assertEquals("hello", server.users.get("2").inbox.get(0)[1]);

        // device-c becomes user "3" and waits, so next has someone free; user "2" is left without
        // a partner.
        waiting(device("device-c"));
        room.findViewById(R.id.next).performClick();
        waitFor(() -> partner.getText().toString().contains("3"));
        assertNull(server.users.get("2").partner);

        room.findViewById(R.id.report).performClick();
        waitFor(() -> server.reports.size() == 1);
        byte[] image = (byte[]) server.reports.get(0)[2];
        // JPEG data begins with the start-of-image marker FF D8, which shows that report sent a
        // JPEG.
        assertEquals((byte) 0xFF, image[0]);
        assertEquals((byte) 0xD8, image[1]);

        room.findViewById(R.id.stop).performClick();
        // The stop reply runs ended, which opens MainActivity and resets "value".
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals("0", pref.getString("value", ""));
        assertNull(server.users.get("1").partner);
    }

    @Test
    public void backEndsTheChatThroughForceStop() throws Exception {
        Activity room = room("device-b").get();
        room.onBackPressed();
        // onBackPressed does not finish by itself; isFinishing turns true only once the forceStop
        // reply arrives.
        waitFor(room::isFinishing);
        assertEquals("0", pref.getString("value", ""));
        assertNull(server.users.get("2").partner);
    }

    @Test
    public void pushShowsMessageNotifiesAndStopsTheRoom() throws Exception {
        Activity room = room("device-b").get();
        Intent push = new Intent(app, GCMPushReceiverService.class)
                .putExtra("message", "hi there").putExtra("notification_type", "message").putExtra("user_id", "2");
        // The intent extras play the role of the push payload; the service rebroadcasts them to
        // the open room.
        Robolectric.buildService(GCMPushReceiverService.class, push).create().startCommand(0, 1);
        // Idling delivers the broadcast to the room's receiver, which appends the message line.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) room.findViewById(R.id.messages)).getText().toString().contains("hi there"));
        // The broadcast is limited to the app's own package.
        assertEquals(app.getPackageName(), shadowOf(app).getBroadcastIntents().get(0).getPackage());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content intent opens MainActivity.
        Intent opens = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());

        // The same push with type "stop" makes the room's receiver call end, so the room finishes.
        Robolectric.buildService(GCMPushReceiverService.class, push.putExtra("notification_type", "stop")).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.isFinishing());
    }

    @Test
    public void settingsBlocksAndShowsServerTexts() throws Exception {
        String me = device("device-a");
        pref.edit().putString("user_id", me).apply();
        Activity setting = Robolectric.buildActivity(Setting.class).setup().get();
        Switch block = setting.findViewById(R.id.block);
        // No "block" key is saved yet, so the switch starts off.
        assertFalse(block.isChecked());
        // The click toggles the switch and fires its listener, which sends status "1" and saves it
        // once accepted.
        block.performClick();
        waitFor(() -> "1".equals(pref.getString("block", "")));
        // Blocked user "1" waits, then user "2" starts; the blocked user is skipped, so user "2"
        // stays unpaired.
        waiting(me);
        waiting(device("device-b"));
        assertNull(server.users.get("2").partner);

        TextView text = setting.findViewById(R.id.text);
        setting.findViewById(R.id.chat_rules).performClick();
        // The texts come from files under stubs/texts, served by the stub started in setUp.
        waitFor(() -> text.getText().toString().startsWith("Be kind."));
        setting.findViewById(R.id.privacy_policy).performClick();
        waitFor(() -> text.getText().toString().startsWith("Chats are not stored"));
        setting.findViewById(R.id.contact_us).performClick();
        waitFor(() -> text.getText().toString().equals("support@localhost"));
    }

    @Test
    public void languageChoiceIsSavedAndKeptAtStart() throws Exception {
        Activity languages = Robolectric.buildActivity(Language_screen.class).setup().get();
        ListView list = languages.findViewById(R.id.list);
        assertEquals(12, list.getAdapter().getCount());
        // Visibility 0 is View.VISIBLE; before any choice, the check mark shows on row 2.
        assertEquals(0, list.getAdapter().getView(2, null, list).findViewById(R.id.imge).getVisibility());
        list.getAdapter().getView(3, null, list).performClick();
        // Clicking row 3 saves that position in "MyPref" and the locale "fr" in "pref", then opens
        // Setting.
        assertEquals(3, app.getSharedPreferences("MyPref", 0).getInt("position", 0));
        assertEquals("fr", pref.getString("locale", ""));
        assertEquals(Setting.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals("fr", app.getResources().getConfiguration().locale.getLanguage());
        assertEquals(0, list.getAdapter().getView(3, null, list).findViewById(R.id.imge).getVisibility());
        languages.findViewById(R.id.language_back).performClick();
        assertTrue(languages.isFinishing());

        // After the qualifiers switch back to "en", splash applies the saved "fr" locale again at
        // start.
        RuntimeEnvironment.setQualifiers("en");
        Activity splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        assertEquals("fr", splash.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void serverRefusesUnknownUser() throws IOException {
        // User id "99" was never registered, so start answers with status "0".
        assertEquals("0", APIClient.getApi(app).start("x", "FR", "99").execute().body().getResponse().getStatus());
    }

    @Test
    public void mediaSdkVersionComesFromTheSdk() {
        // The constant must match the version that the linked RtcEngine reports.
        assertEquals(io.agora.rtc.RtcEngine.getSdkVersion(), Constant.MEDIA_SDK_VERSION);
    }
}
