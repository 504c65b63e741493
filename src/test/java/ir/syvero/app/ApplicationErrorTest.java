/*
 * Raises btn_item_click on the dashboard's process BA just after launch and expects exactly one
 * recorded error, a NullPointerException, while the test goes on running.
 */
package ir.syvero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ApplicationErrorTest extends AppHost {
    /** An exception that escapes an event sub is recorded by Application_Error, and the app goes on. */
    @Test
    public void escapedErrorIsRecorded() throws Exception {
        launch();
        dashboard.processBA.raiseEvent(null, "btn_item_click");
        assertEquals(1, last_errors._error_list.getSize());
        assertTrue(String.valueOf(last_errors._error_list.Get(0)).contains("NullPointerException"));
    }
}
