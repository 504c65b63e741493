/*
 * Points the API URL at a closed port, opens home and checks that the connection error shows as a
 * dialog titled Error that stays open until its positive button is pressed.
 */
package ir.syvero.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuErrorTest extends AppHost {
    /** A failed menu request shows the error dialog, which waits for its button. */
    @Test
    public void failedMenuRequestShowsTheError() throws Exception {
        launch();
        settings._server_api_url = ConnectionErrorTest.closedPortUrl();
        String[] title = {null};
        Handler main = new Handler(Looper.getMainLooper());
        // The check re-posts itself every 10 ms until a dialog is showing, because the dialog
        // appears only after the request fails; title is a one-element array so that the inner
        // runnable can set it.
        main.post(new Runnable() {
            public void run() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                if (d == null || !d.isShowing()) {
                    main.postDelayed(this, 10);
                    return;
                }
                title[0] = shadowOf(d).getTitle() + ": " + shadowOf(d).getMessage();
                d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        });
        click(current(dashboard.class), "خانه");
        until(() -> title[0] != null);
        assertTrue(title[0].startsWith("Error: خطا در اتصال"));
        run(100);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
