/*
 * Robolectric tests of the partner search and call flow against the local backend on port 8088.
 * They cover native ads, polling until another device is online and then calling it, stopping when
 * no coins are left, the fallback when chat or microphone is missing, and incoming sessions. Each
 * test starts a fresh PhoneHost with the call permissions granted. Another device, android_id
 * "peer", is made online by a direct GET to the backend, and the flow is advanced with
 * PhoneHost.run.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.*;
import android.widget.*;

import com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers.*;
import com.galdato.randomvideochatadvice.realchatwithgirl.Live_Cliantes.PreferenceHelper;
import com.galdato.randomvideochatadvice.realchatwithgirl.Mission_Controll.*;
import com.quickblox.users.model.QBUser;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class CustomerDatabseTest {
    private HttpServer backend;
    private PhoneHost phone;

    @Before
    public void start() throws Exception {
        // This is null if a backend still holds the port. That one keeps its online table, so
        // state can carry over between tests.
        backend = PhoneHost.backend("stubs/backend");
        phone = new PhoneHost();
        shadowOf(phone.app).grantPermissions(CallPermissions.PERMSSION);
    }

    @After
    public void stop() throws Exception {
        Thread.sleep(300); // lets the last requests land
        if (backend != null) backend.stop(0);
    }

    private void tapFindAPartner() throws Exception {
        phone.current().findViewById(R.id.find_partner).performClick();
        // Half a second lets the click's screen change and first requests complete.
        phone.run(500);
    }

    private String text(int id) {
        return ((TextView) phone.current().findViewById(id)).getText().toString();
    }

    @Test
    public void showsBothNativeAds() throws Exception {
        PrefStore.setString(phone.app, "NATIVE_ADS", "test-native");
        phone.open(new Intent(phone.app, Customer_Databse.class));
        ViewGroup frame = phone.current().findViewById(R.id.admob_loutes);
        // The native ad is inflated as the single child of admob_loutes only when NATIVE_ADS is
        // set; the no-coins test checks that the frame stays empty without it.
        assertEquals(1, frame.getChildCount());
        assertEquals("Test ad: test-native", text(R.id.radiums));
        assertEquals(View.INVISIBLE, frame.findViewById(R.id.advbodyes).getVisibility());
        assertEquals(View.GONE, frame.findViewById(R.id.icon_Adv).getVisibility());
        assertEquals("Test app 1", text(R.id.txfree));
        ImageView image = phone.current().findViewById(R.id.img_free);
        assertEquals(150, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // run() is not called after the click, so the ACTION_VIEW intent is still queued in the
        // shadow and can be read here.
        image.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(phone.app).getNextStartedActivity().getAction());
    }

    @Test
    public void fromTheLauncherItPollsUntilSomebodyIsOnlineAndCallsThem() throws Exception {
        phone.open(new Intent(phone.app, Head_Screens.class));
        // Three seconds cover Head_Screens' move to Screen_Avail, as HeadScreensTest also expects.
        phone.run(3000);
        tapFindAPartner();
        // With nobody else online, search answers status false and the app stays on
        // Customer_Databse, still polling.
        phone.run(6000);
        assertTrue(phone.current() instanceof Customer_Databse);
        // Registers peer directly with the backend, which numbers devices in the order they first
        // report online. Peer, reporting after this phone, gets id 2, hence "Calling user 2" and
        // the push to [2].
        PhoneHost.get("online?android_id=peer");
        phone.run(6200);
        assertEquals("Calling user 2", text(R.id.call_state));
        RtcSession session = SessionManager.getInstance(phone.app).getCurrentSession();
        assertEquals(RtcTypes.ConferenceType.QB_CONFERENCE_TYPE_VIDEO, session.getConferenceType());
        assertEquals("[2]: " + Build.MODEL + " is calling", PushServer.SENT.get(PushServer.SENT.size() - 1));
        // A false search for peer means no other device is in the backend's online list. Only
        // /logout removes entries, so this phone must have logged out once the call started.
        assertEquals("{\"status\":false}", PhoneHost.get("search?android_id=peer"));
    }

    @Test
    public void withNoCoinsLeftItStopsAndCallsNobody() throws Exception {
        // With COIN "0" and peer already online, the screen must still be Customer_Databse
        // afterwards with BUSY set.
        PreferenceHelper.setPreference(PreferenceHelper.COIN, "0", phone.app);
        PhoneHost.get("online?android_id=peer");
        phone.open(new Intent(phone.app, Screen_Avail.class));
        tapFindAPartner();
        phone.run(6000);
        assertTrue(phone.current() instanceof Customer_Databse);
        assertTrue(PreferenceHelper.getPreferenceBoolean(PreferenceHelper.BUSY, false, phone.app));
        assertEquals(0, ((ViewGroup) phone.current().findViewById(R.id.admob_loutes)).getChildCount()); // no NATIVE_ADS
    }

    @Test
    public void withoutChatOrMicrophoneItSignalsInsteadOfCalling() throws Exception {
        // Logs chat out, then sets a bare QBUser so hasCurrentUser is true while ChatConnection is
        // not logged in.
        UserDataCleaner.removeUserData(phone.app);
        UserHelper.saveCurrentUser(new QBUser());
        // The camera stays granted from start(); only the microphone is refused.
        shadowOf(phone.app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        PhoneHost.get("online?android_id=peer");
        phone.open(new Intent(phone.app, Customer_Databse.class));
        phone.run(500);
        // Expected: a signal-error toast, the chat login restored, and Requested_Show opened
        // instead of any call screen.
        assertEquals(phone.app.getString(R.string.dlg_signal_error), ShadowToast.getTextOfLatestToast());
        assertTrue(ChatConnection.getInstance().isLoggedIn());
        assertEquals(List.of(Customer_Databse.class, Requested_Show.class), phone.opened);
    }

    @Test
    public void anIncomingSessionOpensTheCallAsIncoming() throws Exception {
        // Runs once with no screen and once with Customer_Databse already on top. Each pass builds
        // a new PhoneHost, which resets the SessionManager and RtcClient singletons.
        for (boolean screenOpen : new boolean[]{false, true}) {
            phone = new PhoneHost();
            if (screenOpen) phone.open(new Intent(phone.app, Customer_Databse.class));
            // Creating the manager registers its session listener before the session is delivered.
            SessionManager.getInstance(phone.app);
            RtcClient.getInstance(phone.app).receiveSession(new RtcSession(List.of(7), RtcTypes.ConferenceType.QB_CONFERENCE_TYPE_VIDEO));
            phone.run(200);
            assertEquals("Incoming call from user 7", text(R.id.call_state));
        }
    }
}
