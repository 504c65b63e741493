/*
 * Test harness that plays Android's part in launching. In 10 ms steps, run builds each started
 * service once and passes every start to it, sets up each started activity, and keeps intents for
 * other apps in started. It also tears down activities that have finished. Tests find pages with
 * current, read them with texts and press views with click.
 */
package ir.syvero.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ReadServer;

/**
 * Base of the tests: does the Android host's part under Robolectric (creates what the app starts, runs the main
 * thread and the clock). Each test class runs in a JVM of its own, as the app's state lives in statics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppHost {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * One instance is kept per service class, so a second start goes to onStartCommand on the
     * existing service, as it does on Android.
     */
    final HashMap<Class<?>, Service> services = new HashMap<>();
    final List<ActivityController<?>> activities = new ArrayList<>();
    /** Intents for other apps. */
    final List<Intent> started = new ArrayList<>();
    ReadServer server;

    /** Launches the app as Android does: main, then all that it starts. */
    void launch() {
        app.startActivity(new Intent(app, main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Leaves 200 ms for main to start the dashboard and for the services it starts to be
        // created.
        run(200);
    }

    /** Destroys the starter service and starts it again, as Android may. */
    void restartStarter() {
        // The starter must already be running, since remove returns null otherwise and onDestroy
        // then throws. The new start is built fresh by run because the map no longer holds a
        // starter.
        services.remove(starter.class).onDestroy();
        app.startService(new Intent(app, starter.class));
        run(100);
    }

    /** Starts the server stand-in with the sample data and points the app's settings at it. */
    void serve() throws Exception {
        server = new ReadServer(0, "stubs/server/sample.sql");
        settings._server_api_url = "http://127.0.0.1:" + server.port() + "/";
        settings._main_url = settings._server_api_url;
    }

    @After
    public void stopServer() throws Exception {
        if (server != null)
            server.stop();
    }

    /** Runs the main thread for the given time, creating what is started, and ends finished activities. */
    void run(long millis) {
        // The loop takes millis/10 + 1 steps, e.g. run(100) idles the main looper 11 times for 110
        // ms of clock in all.
        for (long t = 0; t <= millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                // The while polls again after each start, so a service started from another
                // service's start is handled in the same step.
                Class<?> c = type(intent);
                if (!services.containsKey(c))
                    services.put(c, Robolectric.buildService(c.asSubclass(Service.class), intent).create().get());
                services.get(c).onStartCommand(intent, 0, 1);
            }
            // Intents with no component are meant for other apps and are only recorded.
            while ((intent = shadowOf(app).getNextStartedActivity()) != null)
                if (intent.getComponent() != null)
                    activities.add(Robolectric.buildActivity(type(intent).asSubclass(Activity.class), intent).setup());
                else
                    started.add(intent);
            // Nothing else drives the lifecycle here, so finished activities are paused, stopped
            // and destroyed; the isDestroyed check makes this happen once, and the controllers
            // stay in the list.
            for (ActivityController<?> c : activities)
                if (c.get().isFinishing() && !c.get().isDestroyed())
                    c.pause().stop().destroy();
        }
    }

    /** Runs until the condition holds (work on other threads included), at most 10 s. */
    void until(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 20 ms sleep and a 20 ms run; the sleep lets other threads finish
        // their work. The condition is never asserted, so callers check it afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            run(20);
        }
    }

    /** The newest activity of the type that is not finishing, or null. */
    <T extends Activity> T current(Class<T> type) {
        // The scan goes from the newest, so after a page returns, the latest instance of a type
        // wins over older ones still in the list.
        for (int i = activities.size() - 1; i >= 0; i--)
            if (type.isInstance(activities.get(i).get()) && !activities.get(i).get().isFinishing())
                return type.cast(activities.get(i).get());
        return null;
    }

    private static Class<?> type(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts of the shown views, in order. */
    static List<String> texts(View v, List<String> out) {
        // Views that are not visible are skipped together with their children.
        if (v.getVisibility() != View.VISIBLE)
            return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    /** Clicks the shown view with just the text. */
    static void click(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches substrings without regard to case, so only exact matches are
        // kept; get(0) throws if none is left.
        found.removeIf(v -> !((TextView) v).getText().toString().equals(text));
        found.get(0).performClick();
    }
}
