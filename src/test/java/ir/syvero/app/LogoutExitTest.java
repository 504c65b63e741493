/*
 * With forced login, answering yes to logout must kill the app's own process within 2100 ms; the
 * answer is posted before the click so that it reaches the dialog while it waits.
 */
package ir.syvero.app;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Process;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class LogoutExitTest extends AppHost {
    /** With forced login, logout ends the app. */
    @Test
    public void forcedLoginLogoutExits() throws Exception {
        launch();
        user._set_user_info(null, "name", "علی");
        settings._forced_login = true;
        LogoutTest.answer(AlertDialog.BUTTON_POSITIVE);
        click(current(dashboard.class), "خروج");
        run(2100);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
