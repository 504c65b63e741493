/*
 * Service with no binding: onBind returns null, so it can only be started, never bound.
 */
package ir.syvero.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// Administration service: outside this part of the app; the starter starts it when administration is set up.
public class admin_service extends Service {
    public static Class<?> getObject() {
        return admin_service.class;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
