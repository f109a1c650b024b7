/*
 * Drives one Robolectric app in simulated time. open() builds and shows a screen, re-delivering to
 * a singleTop screen already on top. run() advances the main looper in 100 ms ticks, and on each
 * tick it grants new permission requests, starts queued services, opens queued activities and
 * prints new toasts. answer() delivers a permission result by hand. These calls share the current
 * screen controller, the opened list the tests assert on, and the last hand-answered request,
 * which run() must not grant again.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;
import android.widget.TextView;

import com.galdato.randomvideochatadvice.realchatwithgirl.Mission_Controll.SessionManager;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.net.*;
import java.nio.file.Path;
import java.time.Duration;
import java.util.*;

import backend.Backend;
import unnamed.RtcClient;

/** The phone: grants what is asked, lets time pass, starts services and screens, prints each. */
public class PhoneHost {
    /**
     * Robolectric gives each test method a fresh Application, and every PhoneHost in one test
     * shares it.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every Activity class opened, in order and including repeats; a singleTop re-delivery is not
     * added.
     */
    public final List<Class<?>> opened = new ArrayList<>();
    public ActivityController<? extends Activity> screen;
    /**
     * The request last passed to answer(). run() compares by identity and skips it.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * How many toasts have already been printed.
     */
    private int toasts;

    public PhoneHost() throws Exception {
        // Both classes keep static instances. A kept SessionManager would hold the previous app's
        // session, and its null check would then ignore new sessions.
        for (Class<?> singleton : new Class<?>[]{SessionManager.class, RtcClient.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null); // one per test's app
        }
        // Screen_Avail reads this fixed id, so backend requests carry android_id=this-phone.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "this-phone");
    }

    /** Null where a backend runs already. */
    public static HttpServer backend(String settings) throws Exception {
        try {
            return Backend.start(8088, Path.of(settings));
        } catch (BindException running) {
            return null;
        }
    }

    public static String get(String path) throws Exception {
        // Blocking GET to the local backend, used to register other devices and to inspect its
        // state.
        return new String(new URL("http://127.0.0.1:8088/" + path).openStream().readAllBytes());
    }

    public Activity current() {
        return screen.get();
    }

    public void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch mode comes from the manifest as Robolectric parsed it.
        int mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        // Same class on top with singleTop: the intent goes to onNewIntent, and nothing is created
        // or added to opened.
        if (mode == ActivityInfo.LAUNCH_SINGLE_TOP && screen != null && current().getClass() == type) {
            screen.newIntent(intent);
            return;
        }
        // The old screen is paused and stopped, and destroyed only if it is finishing. It is never
        // resumed by this host.
        if (screen != null) {
            screen.pause().stop();
            if (current().isFinishing()) screen.destroy();
        }
        // setup() takes the new screen through create, start, postCreate, resume and visible.
        screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(type);
        // Services started in onCreate run before the looper idles, so their main-thread callbacks
        // can land during that idle.
        startServices();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder text = new StringBuilder("== " + type.getSimpleName());
        collect(current().getWindow().getDecorView(), text);
        System.out.println(text);
    }

    /**
     * Depth-first walk that adds the text of every shown, non-empty TextView, buttons included, so
     * the log lists each screen's text.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            text.append("\n   ").append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    private void startServices() throws Exception {
        // Drains the shadow's queue of started services. Each gets a new instance with onCreate
        // and onStartCommand(flags 0, startId 1), and none is destroyed here.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            Class<?> type = Class.forName(started.getComponent().getClassName());
            Robolectric.buildService(type.asSubclass(Service.class), started).create().startCommand(0, 1);
        }
    }

    /** As the system's permission dialog answers. */
    public void answer(ShadowActivity.PermissionsRequest asked, int... results) {
        // Recorded first so that run(), which looks at the last request on every tick, treats this
        // one as handled.
        answered = asked;
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Delivers the result through the activity-result path Android uses for
        // requestPermissions, which ends in the screen's onRequestPermissionsResult.
        shadowOf(current()).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, answer);
    }

    public void run(long ms) throws Exception {
        // Each 100 ms tick also sleeps 25 ms of real time, so OkHttp's threads can receive backend
        // replies before the looper idles. For example, run(6000) makes 60 ticks, about 1.5 s of
        // real time.
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ShadowActivity.PermissionsRequest asked = screen == null ? null : shadowOf(current()).getLastRequestedPermission();
            // Identity comparison: a request answered by hand, such as a denial, is never turned
            // into a grant.
            if (asked != null && asked != answered) {
                System.out.println("-- grants " + Arrays.toString(asked.requestedPermissions));
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                answer(asked, granted); // all PERMISSION_GRANTED, 0
            }
            startServices();
            Deque<Intent> started = new ArrayDeque<>(); // in the order started
            // getNextStartedActivity yields the most recent intent first, so pushing each onto the
            // front restores start order.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.push(next);
            for (Intent next : started) {
                if (next.getComponent() != null) open(next); // none: permission dialog
            }
            // Catches up with toasts shown since the previous tick.
            for (; toasts < ShadowToast.shownToastCount(); toasts++) {
                System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
