/*
 * Robolectric tests of the launch screen Head_Screens. They check that it stores the settings
 * fetched from the backend, asks for phone-state and camera permissions, and opens Screen_Avail
 * exactly once, whether the fetch succeeds or not. launch() grants the permissions up front, runs
 * three simulated seconds and counts Screen_Avail in PhoneHost.opened.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class HeadScreensTest {
    /**
     * The permissions Head_Screens is expected to request, in this order. ASKED[1] is the one
     * whose rationale flag the denial test toggles.
     */
    private static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Times Screen_Avail opens; settings null: no backend. */
    private int launch(PhoneHost phone, String settings) throws Exception {
        HttpServer backend = settings == null ? null : PhoneHost.backend(settings);
        try {
            shadowOf(phone.app).grantPermissions(ASKED);
            phone.open(new Intent(phone.app, Head_Screens.class));
            phone.run(3000);
            return Collections.frequency(phone.opened, Screen_Avail.class);
        } finally {
            // Stopped even when the launch throws, so the next launch can bind port 8088 again.
            if (backend != null) backend.stop(0);
        }
    }

    @Test
    public void grantedLaunchStoresTheSettingsAndOpensScreenAvailOnce() throws Exception {
        PhoneHost phone = new PhoneHost();
        assertEquals(1, launch(phone, "stubs/backend"));
        assertEquals("test-native", PrefStore.getString(phone.app, "NATIVE_ADS", null));
        assertEquals("You have the latest version.", PrefStore.getString(phone.app, "APP_UPDATE_MASSAGE", null));
    }

    @Test
    public void failedFetchStoresNothingAndStillOpensScreenAvail() throws Exception {
        File missingKey = folder.newFolder();
        String settings = Files.readString(Path.of("stubs/backend/videocall_api_appnetwork.json"));
        // The first failing case is the served settings file with its is_Active key renamed.
        Files.writeString(new File(missingKey, "videocall_api_appnetwork.json").toPath(), settings.replace("\"is_Active\"", "\"x\""));
        // Three failures: the renamed key, an empty folder (so settings answers 404), and no
        // backend at all.
        for (File found : new File[]{missingKey, folder.newFolder(), null}) {
            PhoneHost phone = new PhoneHost();
            assertEquals(1, launch(phone, found == null ? null : found.getPath()));
            assertNull(PrefStore.getString(phone.app, "NATIVE_ADS", null));
        }
    }

    @Test
    public void aDenialAsksAgainUntilTheUserSaysNotToAsk() throws Exception {
        PhoneHost phone = new PhoneHost();
        phone.open(new Intent(phone.app, Head_Screens.class));
        // This lets Head_Screens make its first permission request without calling PhoneHost.run,
        // which would grant it automatically.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        ShadowActivity screen = shadowOf(phone.current());
        ShadowActivity.PermissionsRequest asked = null;
        for (boolean mayAsk : new boolean[]{true, false}) {
            // Java evaluates the old asked before the assignment, so each pass must see a new
            // request object.
            assertNotSame(asked, asked = screen.getLastRequestedPermission());
            // The first denial, with the rationale allowed, must lead to a new request. The
            // second, with the rationale off as after "don't ask again", must not.
            shadowOf(phone.app.getPackageManager()).setShouldShowRequestPermissionRationale(ASKED[1], mayAsk);
            phone.answer(asked, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        }
        assertArrayEquals(ASKED, asked.requestedPermissions);
        // No request follows the final denial.
        assertSame(asked, screen.getLastRequestedPermission());
        // answer() marked the last request as handled, so run() leaves the denial alone, and
        // Head_Screens must still move on to Screen_Avail.
        phone.run(1500);
        assertEquals(List.of(Head_Screens.class, Screen_Avail.class), phone.opened);
    }
}
