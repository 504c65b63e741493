// Stand-in for the B4A runtime: the language's keywords (dialogs, starting components, Sleep, scaling, files).
package anywheresoftware.b4a.keywords;

import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.KeyEvent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Random;

public class Common {
    /**
     * Stays 1 unless set, so DipToCurrent returns its input unchanged; B4A sets Density from the
     * device's display scale.
     */
    public static float Density = 1f;
    public static final Object Null = null;
    public static final boolean True = true, False = false;
    public static final String CRLF = "\n";
    private static final Random random = new Random();

    public static class File extends anywheresoftware.b4a.objects.streams.File {
    }

    public static class Colors extends anywheresoftware.b4a.keywords.constants.Colors {
    }

    public static class Gravity {
        public static final int CENTER = android.view.Gravity.CENTER;
        public static final int RIGHT = android.view.Gravity.RIGHT;
        public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
        public static final int BOTTOM = android.view.Gravity.BOTTOM;
        public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
    }

    public static class KeyCodes {
        public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
        public static final int KEYCODE_MENU = KeyEvent.KEYCODE_MENU;
    }

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    }

    public static void Log(String text) {
        Log.i("B4A", text);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static int DipToCurrent(int length) {
        return Math.round(length * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return Math.round(ba.vg.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return Math.round(ba.vg.getHeight() * percent / 100);
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox.showModal(ba, message, title, "OK", "", "", null);
    }

    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
                              String negative, Bitmap icon, BA ba) {
        return Msgbox.showModal(ba, message, title, positive, cancel, negative, icon);
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        Msgbox.showProgress(ba, text);
    }

    public static void ProgressDialogHide() {
        Msgbox.hideProgress();
    }

    /** The sub returns now; after the delay its state machine goes on. */
    public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    sub.resume(ba, null);
                } catch (Exception e) {
                    BA.handleError(e);
                }
            }
        }, milliseconds);
    }

    /** Ends the process, as Android does when the app kills itself. */
    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** Starts a module (its class), an Intent or an IntentWrapper; anything else starts nothing. */
    public static void StartActivity(BA ba, Object activity) {
        // A string naming the activity starts nothing here, unlike B4A, which also accepts the
        // activity's name as a string.
        Context context = ba == null ? BA.applicationContext : ba.context;
        Intent intent;
        if (activity instanceof Class)
            intent = new Intent(context, (Class<?>) activity);
        else if (activity instanceof IntentWrapper)
            intent = ((IntentWrapper) activity).getObject();
        else if (activity instanceof Intent)
            intent = (Intent) activity;
        else
            return;
        if (!(context instanceof android.app.Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void StartService(BA ba, Object service) {
        ba.context.startService(new Intent(ba.context, (Class<?>) service));
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
        callSubDelayed(component, sub, argument);
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object argument1, Object argument2) {
        callSubDelayed(component, sub, argument1, argument2);
    }

    /**
     * Runs the sub of a module (its class) or of a class instance once the main thread is free. A service module
     * that is not running is started first, and the sub runs once it has been created.
     */
    private static void callSubDelayed(final Object component, String sub, final Object... arguments) {
        final String name = "_" + sub.toLowerCase(BA.cul);
        final Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
        for (final Method m : c.getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                BA.handler.post(new Runnable() {
                    boolean starting;

                    public void run() {
                        // Only a service module is started here; an activity that is not running
                        // is called as it is, unlike B4A, which starts the target activity first.
                        if (Service.class.isAssignableFrom(c) && !running(c)) {
                            if (!starting)
                                BA.applicationContext.startService(new Intent(BA.applicationContext, c));
                            starting = true;
                            BA.handler.postDelayed(this, 10);
                            return;
                        }
                        BA.invokeSub(component instanceof Class ? null : component, m, null, arguments);
                    }
                });
                return;
            }
        }
        Log("Sub " + sub + " was not found in " + c.getName());
    }

    private static boolean running(Class<?> service) {
        try {
            java.lang.reflect.Field f = service.getDeclaredField("mostCurrent");
            f.setAccessible(true);
            return f.get(null) != null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
                                                               boolean keepAspectRatio) throws Exception {
        InputStream in = File.OpenInput(dir, fileName);
        Bitmap bmp;
        try {
            bmp = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (keepAspectRatio) {
            float scale = Math.min((float) width / bmp.getWidth(), (float) height / bmp.getHeight());
            width = Math.max(1, Math.round(bmp.getWidth() * scale));
            height = Math.max(1, Math.round(bmp.getHeight() * scale));
        }
        CanvasWrapper.BitmapWrapper result = new CanvasWrapper.BitmapWrapper();
        result.setObject(Bitmap.createScaledBitmap(bmp, Math.max(1, width), Math.max(1, height), true));
        return result;
    }
}
