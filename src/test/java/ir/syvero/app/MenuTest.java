/*
 * Opens home from the dashboard against the test server and checks the type and href tagged on
 * each menu row. It then taps a url item and a text item, and finally the dashboard's تماس button,
 * checking which page opens and what it loads.
 */
package ir.syvero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Map;

public class MenuTest extends AppHost {
    /**
     * Assumes the WebView is the first child of the page's content view; any other layout fails
     * the cast.
     */
    static WebView web(page p) {
        return (WebView) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Home lists the server's menu (text, url and contact items); a tap opens url items in browserx, others in html_doc. */
    @Test
    public void homeListsTheMenuAndOpensItems() throws Exception {
        launch();
        serve();
        click(current(dashboard.class), "خانه");
        run(100);
        home h = current(home.class);
        // The menu comes from the server, so the test waits for its last item rather than for a
        // fixed time.
        until(() -> texts(h).contains("تماس با ما"));
        assertFalse(texts(h).contains("خوش آمدید"));
        String[][] expected = {{"درباره ما", "text", null}, {"وب سایت", "url", "http://127.0.0.1/"},
            {"فروشگاه", "url", "https://127.0.0.1/shop"}, {"تماس با ما", "contact", "::contact::"}};
        for (String[] e : expected) {
            ArrayList<View> found = new ArrayList<>();
            h.getWindow().getDecorView().findViewsWithText(found, e[0], View.FIND_VIEWS_WITH_TEXT);
            // Each row's tag is its item map; found.get(0) takes the first view whose text
            // matches, so row titles must be distinct.
            Map<?, ?> item = (Map<?, ?>) found.get(0).getTag();
            assertEquals(e[1], item.get("type"));
            assertEquals(e[2], item.get("href"));
        }
        assertEquals("contact", globalcache._mnu_contact.Get("type"));
        click(h, "وب سایت");
        run(100);
        browserx b = current(browserx.class);
        assertEquals("http://127.0.0.1/", shadowOf(web(b)).getLastLoadedUrl());
        assertEquals(home.class, browserx.returnActivity);
        b.onBackPressed();
        click(h, "درباره ما");
        run(100);
        html_doc doc = current(html_doc.class);
        assertEquals("درباره ما", doc.getTitle());
        assertTrue(shadowOf(web(doc)).getLastLoadDataWithBaseURL().data.contains("فروشگاه سیورو"));
        doc.onBackPressed();
        h.onBackPressed();
        run(100);
        // The contact page opened from the dashboard must name the dashboard, not home, as the
        // page to return to.
        click(current(dashboard.class), "تماس");
        run(100);
        doc = current(html_doc.class);
        assertEquals("تماس با ما", doc.getTitle());
        assertEquals(dashboard.class, html_doc.returnActivity);
    }
}
