/*
 * Calls the settings and user modules directly, with no activity launched, after giving BA the app
 * context and initialising the process globals.
 */
package ir.syvero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import anywheresoftware.b4a.BA;

public class ModulesTest extends AppHost {
    /** settings: security questions once, administration URLs, the welcome name; user: the info map on first use. */
    @Test
    public void settingsAndUserCalls() throws Exception {
        BA.applicationContext = app;
        main.initializeProcessGlobals();
        settings._populate_sec_questions(null);
        assertEquals(5, settings._security_questions.getObject().size());
        // Adding a key and populating again must keep that key, so a second populate does not
        // refill the map.
        settings._security_questions.Put("10", "?");
        settings._populate_sec_questions(null);
        assertEquals("?", settings._security_questions.Get("10"));
        settings._administration_host = "shop.example";
        settings._administration_key = "k1";
        assertEquals("https://shop.example/lib/k1/", settings._administration_api_url(null));
        assertEquals("http://shop.example/", settings._administration_site_url(null));
        assertEquals("", settings._user_wellcome(null));
        assertTrue(!user._user_info.IsInitialized());
        user._set_user_info(null, "name", "علی");
        user._user_is_logged = true;
        assertEquals("علی", settings._user_wellcome(null));
    }
}
