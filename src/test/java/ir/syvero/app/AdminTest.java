/*
 * Checks when starting the starter also starts admin_service. It does not start by default, nor
 * with only the manufacturer host and the flag set. It starts once the member row also has a
 * domain and a key, and these are then copied into settings.
 */
package ir.syvero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AdminTest extends AppHost {
    /** Administration starts only on the manufacturer's host, when enabled and the member has a domain and key. */
    @Test
    public void adminServiceNeedsHostAndKeys() throws Exception {
        launch();
        assertNull(services.get(admin_service.class));
        settings._server_host = settings._manufacturer_host;
        settings._administration_enabled = true;
        // The starter is rebuilt here so that it reads the changed settings and member table
        // again.
        restartStarter();
        assertNull(services.get(admin_service.class));
        starter._database.ExecQuerySingleResult2("update `member` set `admin_domain`=?, `admin_key`=?",
                new String[]{"shop.example", "k1"});
        restartStarter();
        assertNotNull(services.get(admin_service.class));
        assertEquals("shop.example", settings._administration_host);
        assertEquals("k1", settings._administration_key);
    }
}
