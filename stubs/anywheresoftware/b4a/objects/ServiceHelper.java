// Stand-in for the B4A runtime: services' helper. StarterHelper keeps B4A's order: the starter service is created
// before an activity's first layout runs and before another service's create event; what comes earlier waits.
package anywheresoftware.b4a.objects;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    public static final String CHANNEL = "default";
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Creates the app's notification channel; returns its id. */
    public static String init() {
        NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        return CHANNEL;
    }

    public static int drawable(String name) {
        return BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.applicationContext.getPackageName());
    }

    public static PendingIntent activityIntent(BA ba, Class<?> activity) {
        Intent intent = new Intent(BA.applicationContext, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(BA.applicationContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static class StarterHelper {
        private static boolean starterCreated;
        private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

        /** True when the activity may lay out now; else its runnable waits for the starter. */
        public static boolean startFromActivity(BA ba, Runnable waitForLayout, boolean always) {
            if (starterCreated)
                return true;
            addWaitForLayout(waitForLayout);
            return false;
        }

        /** True when the service may raise its create event now. */
        public static boolean startFromServiceCreate(BA ba, boolean always) {
            if (!starterCreated)
                startStarter();
            return starterCreated;
        }

        /** Runs the start now when the starter is ready; false when the caller must wait for it. */
        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            if (!starterCreated)
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
            startStarter();
        }

        /** The waiting run that is being run is done. */
        public static void removeWaitForLayout() {
            if (!waiting.isEmpty())
                waiting.remove(0);
        }

        /** The starter has been created: what waited for it runs, in order. */
        public static void runWaitForLayouts() {
            starterCreated = true;
            while (!waiting.isEmpty()) {
                Runnable r = waiting.get(0);
                r.run();
                waiting.remove(r);
            }
        }

        private static void startStarter() {
            try {
                Context c = BA.applicationContext;
                c.startService(new Intent(c, Class.forName(c.getPackageName() + ".starter")));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean starter, Class<?> ba) {
            context.startService(intent);
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(inner != null ? inner : intent);
            return iw;
        }
    }
}
