/*
 * Launcher that passes straight on to the dashboard and finishes itself, so back from the
 * dashboard does not come here. It also runs every module's process globals, in a fixed order with
 * settings first, at most once per process.
 */
package ir.syvero.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// The launcher: opens the dashboard.
public class main extends Activity {
    private static boolean processGlobalsRun = false;

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        startActivity(new Intent(this, dashboard.class));
        finish();
    }

    /** Runs every module's process globals, once a process. */
    public static void initializeProcessGlobals() {
        // The flag is set before the calls, so later calls return at once even if one of the calls
        // threw; that exception is rethrown unchecked.
        if (processGlobalsRun)
            return;
        processGlobalsRun = true;
        try {
            settings._process_globals();
            user._process_globals();
            last_errors._process_globals();
            globalcache._process_globals();
            starter._process_globals();
            check_server._process_globals();
            menuloader._process_globals();
            dashboard._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
