/*
 * Logs a user in by setting user state directly, then clicks each dashboard row by its caption.
 * For each row the dashboard must finish, the row's page must open with dashboard.class as
 * returnActivity, a browserx page must load _page_url, and back must bring up a dashboard that
 * shows the user's name again. The last asserts check the values the rows left in profile._mode
 * and browserx._page_url.
 */
package ir.syvero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;

public class DashboardRowsTest extends AppHost {
    /** Each row opens its page with the dashboard as returnActivity; back there opens the dashboard again. */
    @Test
    public void rowsOpenTheirPagesAndBackReturns() throws Exception {
        launch();
        user._set_user_info(null, "name", "علی");
        user._user_is_logged = true;
        Object[][] rows = {{"تغییر رمز عبور", change_password.class}, {"مشخصات", profile.class},
                {"صورت حساب ها", list_orders.class}, {"فرمهای پر شده", userforms.class}, {"سبد خرید", basket.class},
                {"لیست مراسمات", browserx.class}, {"بانک اطلاعات", browserx.class}};
        for (Object[] row : rows) {
            // The dashboard is looked up again on each pass because back starts a new instance.
            dashboard d = current(dashboard.class);
            click(d, (String) row[0]);
            run(100);
            assertTrue(d.isFinishing());
            page p = (page) current((Class<? extends Activity>) row[1]);
            assertNotNull((String) row[0], p);
            assertEquals(dashboard.class, p.getClass().getField("returnActivity").get(null));
            if (p instanceof browserx) {
                // The web view is the first child of the content frame, where setContentView put
                // it.
                WebView web = (WebView) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
                assertEquals(browserx._page_url, shadowOf(web).getLastLoadedUrl());
            }
            p.onBackPressed();
            run(100);
            assertTrue(texts(current(dashboard.class)).contains("علی"));
        }
        assertEquals("normal", profile._mode);
        assertEquals(settings._main_url + "m/dashboard/information", browserx._page_url);
    }
}
