/*
 * Answers the logout dialog twice on one dashboard. The negative answer must leave the logged_in
 * column and user._user_is_logged as they were set. The positive one must clear both flags and the
 * user info at once and show a progress dialog, and the dashboard must finish only after about 2
 * s.
 */
package ir.syvero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class LogoutTest extends AppHost {
    /**
     * Posts the press instead of doing it now, since the dialog exists only once click runs; call
     * it before click so the press runs while the modal dialog waits on the main queue.
     */
    static void answer(int button) {
        new Handler(Looper.getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick());
    }

    /** "No" leaves all as it was; "yes" logs out in the database and the app, and after 2 s opens main. */
    @Test
    public void logoutAsksThenLogsOutAndOpensMain() throws Exception {
        launch();
        user._set_user_info(null, "name", "علی");
        user._user_is_logged = true;
        starter._database.ExecQuerySingleResult2("update `member` set `logged_in`=?", new String[]{"1"});
        dashboard d = current(dashboard.class);
        answer(AlertDialog.BUTTON_NEGATIVE);
        click(d, "خروج");
        run(2100);
        assertFalse(d.isFinishing());
        assertTrue(user._user_is_logged);
        assertEquals("1", starter._database.ExecQuerySingleResult("select `logged_in` from `member`"));
        answer(AlertDialog.BUTTON_POSITIVE);
        click(d, "خروج");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals("0", starter._database.ExecQuerySingleResult("select `logged_in` from `member`"));
        assertFalse(user._user_is_logged);
        assertEquals(0, user._user_info.getObject().size());
        // 1900 ms and then 200 ms bracket the 2 s delay: the dashboard is still open at 1900 and
        // finished by 2100.
        run(1900);
        assertFalse(d.isFinishing());
        run(200);
        assertTrue(d.isFinishing());
        assertNotSame(d, current(dashboard.class));
    }
}
