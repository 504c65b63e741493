/*
 * Lets the 30 s poll run twice against the test server. The first run must post one notification
 * for the newest unread message, aimed at inbox, and store the read ids as 5,4; the second run
 * must post none.
 */
package ir.syvero.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class MessagesTest extends AppHost {
    /** Every 30 s the newest messages are fetched; the first unread one is notified once, and all are marked read. */
    @Test
    public void unreadMessagesAreNotifiedOnce() throws Exception {
        launch();
        serve();
        run(30000);
        until(() -> !shown().isEmpty());
        assertEquals(1, shown().size());
        Notification n = shown().get(0);
        assertEquals("تخفیف ویژه", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("تخفیف ویژه این هفته", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(inbox.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("5,4", starter._database.ExecQuerySingleResult("select `readed_messages` from `member`"));
        run(30000);
        // The second poll is awaited through its B4A log line [5, 4], since with no new
        // notification there is nothing else to wait for.
        until(() -> ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("[5, 4]")));
        assertEquals(1, shown().size());
    }

    List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
