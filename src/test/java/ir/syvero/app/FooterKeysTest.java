/*
 * Clicks each dashboard footer button and presses the Menu and Back keys, checking which page or
 * Intent each one starts. After every page click, opens checks the new page and backs out of it,
 * so the dashboard is current again for the next click.
 */
package ir.syvero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;

public class FooterKeysTest extends AppHost {
    /**
     * Call right after the click that starts target; returnActivity is read with get(null), so
     * target must declare it as a public static field.
     */
    void opens(Class<? extends page> target) throws Exception {
        run(100);
        page p = current(target);
        assertNotNull(target.getName(), p);
        assertEquals(dashboard.class, target.getField("returnActivity").get(null));
        p.onBackPressed();
        run(100);
    }

    /** Footer buttons: browser, menu, search, shop and home; keys: menu opens the context menu, back closes. */
    @Test
    public void footerButtonsAndKeys() throws Exception {
        launch();
        serve();
        click(current(dashboard.class), "وب");
        run(100);
        // The وب button starts an outside Intent rather than a page, so the test reads the first
        // one recorded in started.
        Intent browse = started.get(0);
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(settings._main_url, browse.getDataString());
        click(current(dashboard.class), "منو");
        opens(context_menu.class);
        click(current(dashboard.class), "جستجو");
        opens(activity_search.class);
        click(current(dashboard.class), "خرید");
        opens(basket.class);
        click(current(dashboard.class), "خانه");
        opens(home.class);
        dashboard d = current(dashboard.class);
        d.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // The Menu key finishes this dashboard while opening context_menu, so d is fetched anew
        // before the Back key is tried.
        assertTrue(d.isFinishing());
        opens(context_menu.class);
        d = current(dashboard.class);
        d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(100);
        assertTrue(d.isFinishing());
        assertNull(current(dashboard.class));
    }
}
