// Stand-in for the B4A runtime (no registry serves it), written for this project from its callers:
// one BA per module, activity or class instance; it finds the module's event subs by name and raises them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import anywheresoftware.b4a.objects.B4AException;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    /** The newest activity that made a BA: dialogs of services show on it. */
    public static WeakReference<Activity> lastActivity = new WeakReference<Activity>(null);
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final Object eventsTarget;
    public final SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public Service service;
    private boolean activityPaused;
    private Exception lastException;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.vg = vg;
        this.eventsTarget = null;
        applicationContext = context.getApplicationContext();
        activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null)
            lastActivity = new WeakReference<Activity>(activity);
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (processBA != null)
            htSubs = processBA.htSubs;
    }

    /** A class instance's BA: the subs are the instance's, the views go to its creator's activity. */
    public BA(BA ba, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        context = ba.context;
        vg = ba.vg;
        activity = ba.activity;
        sharedProcessBA = ba.sharedProcessBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
    }

    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<String, Method>();
        for (Method m : c.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
                              Object... params) {
        if (activityPaused && !allowDuringPause)
            return null;
        Method m = htSubs == null ? null : htSubs.get(event.toLowerCase(cul));
        if (m == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        return invokeSub(eventsTarget, m, sender, params == null ? new Object[0] : params);
    }

    /** Runs a sub with Sender set; an exception that escapes it goes to the starter's Application_Error. */
    public static Object invokeSub(Object target, Method m, Object sender, Object[] params) {
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            return m.invoke(target, params);
        } catch (InvocationTargetException e) {
            handleError(e.getCause());
            return null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(old);
        }
    }

    public static void handleError(Throwable t) {
        Exception e = t instanceof Exception ? (Exception) t : new RuntimeException(t);
        Object handled = Boolean.TRUE;
        try {
            Method m = Class.forName(applicationContext.getPackageName() + ".starter")
                    .getMethod("_application_error", B4AException.class, String.class);
            B4AException error = new B4AException();
            error.setObject(e);
            handled = m.invoke(null, error, Log.getStackTraceString(e));
        } catch (Exception notHandled) {
            Log.e("B4A", "Application_Error failed", notHandled);
        }
        // Application_Error returns True to let the error stop the app
        if (Boolean.TRUE.equals(handled))
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        LogInfo("Error handled: " + e);
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
                                              boolean throwErrorIfMissingSub, Object[] params) {
        raiseEventFromUI(sender, event, params);
    }

    /** A hook is a sub named after the Android callback; it returns True when it has done the work. */
    public boolean runHook(String hook, Object target, Object[] args) {
        if (!subExists(hook))
            return false;
        return Boolean.TRUE.equals(raiseEvent2(null, true, hook, false, args));
    }

    public void setActivityPaused(boolean value) {
        activityPaused = value;
    }

    /**
     * Only logs in this stub; the B4A runtime hands the result on to the object that started the
     * activity for it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogInfo("Activity result " + requestCode + ": " + resultCode);
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    /** The debugger's shell mode does not exist here. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    /** Decodes nothing: the key is the text (see README). */
    public static String __b(byte[] data, int key) {
        return String.valueOf(key);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i].equals(test))
                return i;
        return -1;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A sub that can wait (Sleep, Msgbox): resume runs its state machine on. */
    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
}
