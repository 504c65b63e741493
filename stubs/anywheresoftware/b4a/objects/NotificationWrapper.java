// Stand-in for the B4A runtime: a plain notification being prepared (icon, title, text and activity).
package anywheresoftware.b4a.objects;

import android.app.Notification;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification.Builder> {
    public void Initialize() {
        setObject(new Notification.Builder(BA.applicationContext, ServiceHelper.init()));
    }

    public void setIcon(String icon) {
        getObject().setSmallIcon(ServiceHelper.drawable(icon));
    }

    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        getObject().setContentTitle(title).setContentText(body);
        if (activity instanceof Class)
            getObject().setContentIntent(ServiceHelper.activityIntent(ba, (Class<?>) activity));
    }
}
