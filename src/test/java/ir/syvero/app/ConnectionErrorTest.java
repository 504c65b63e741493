/*
 * Points the API at a closed local port after launch and waits until the app logs
 * settings._net_connection_error under the B4A tag.
 */
package ir.syvero.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.ServerSocket;

public class ConnectionErrorTest extends AppHost {
    static String closedPortUrl() throws Exception {
        // Binding port 0 gets a free port from the system, and closing the socket when the try
        // ends leaves nothing listening on it.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
    }

    /** A failed request logs the connection error. */
    @Test
    public void failedRequestLogsTheError() throws Exception {
        launch();
        settings._server_api_url = closedPortUrl();
        run(30000);
        until(() -> ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals(settings._net_connection_error)));
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals(settings._net_connection_error)));
    }
}
