// Stand-in for the NotificationBuilder library: builds an Android notification on the app's channel and shows it.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class NotificationBuilder {
    private Notification.Builder builder;

    public void Initialize(BA ba) {
        builder = new Notification.Builder(BA.applicationContext, ServiceHelper.init());
    }

    /** An action button that opens the activity. */
    public void AddAction(BA ba, String icon, CharSequence title, CharSequence text, Object activity) {
        builder.addAction(new Notification.Action.Builder(null, title,
                ServiceHelper.activityIntent(ba, (Class<?>) activity)).build());
    }

    public void setContentTitle(CharSequence title) {
        builder.setContentTitle(title);
    }

    public void setContentText(CharSequence text) {
        builder.setContentText(text);
    }

    public void setContentInfo(CharSequence info) {
        builder.setSubText(info);
    }

    public void setAutoCancel(boolean value) {
        builder.setAutoCancel(value);
    }

    /** "true" keeps the default sound. */
    public void setCustomSound(String sound) {
        if (sound.equals("true"))
            builder.setDefaults(Notification.DEFAULT_SOUND);
    }

    public void setActivity(BA ba, Object activity) {
        builder.setContentIntent(ServiceHelper.activityIntent(ba, (Class<?>) activity));
    }

    public void setSmallIcon(String icon) {
        builder.setSmallIcon(ServiceHelper.drawable(icon));
    }

    public void setLargeIcon(Bitmap icon) {
        builder.setLargeIcon(icon);
    }

    public void Notify(BA ba, int id) {
        ((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(id, builder.build());
    }
}
