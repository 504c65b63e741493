// Stand-in for the B4A runtime: modal dialogs. The sub that shows one waits, while the main thread's
// messages keep running, until a button closes it.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing = false;
    static AlertDialog visible;
    static ProgressDialog progress;

    /** Returns the button pressed as a DialogResponse value (BUTTON_NEUTRAL, cancel, when the dialog is dismissed). */
    public static int showModal(BA ba, CharSequence message, CharSequence title, String positive, String cancel,
                                String negative, Bitmap icon) {
        Context context = ba.activity != null ? ba.activity : BA.lastActivity.get();
        final int[] result = {0};
        if (context == null)
            return DialogInterface.BUTTON_NEUTRAL;
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result[0] = which;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setTitle(title)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        result[0] = DialogInterface.BUTTON_NEUTRAL;
                    }
                });
        if (positive.length() > 0)
            builder.setPositiveButton(positive, listener);
        if (cancel.length() > 0)
            builder.setNeutralButton(cancel, listener);
        if (negative.length() > 0)
            builder.setNegativeButton(negative, listener);
        if (icon != null)
            builder.setIcon(new BitmapDrawable(context.getResources(), icon));
        visible = builder.show();
        isDismissing = false;
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            MessageQueue queue = Looper.myQueue();
            while (result[0] == 0 && !isDismissing) {
                if (queue.isIdle()) {
                    SystemClock.sleep(10);
                    continue;
                }
                Message m = (Message) next.invoke(queue);
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        visible = null;
        return result[0] == 0 ? DialogInterface.BUTTON_NEUTRAL : result[0];
    }

    public static void showProgress(BA ba, CharSequence text) {
        hideProgress();
        Context context = ba.activity != null ? ba.activity : BA.lastActivity.get();
        if (context != null)
            progress = ProgressDialog.show(context, "", text);
    }

    public static void hideProgress() {
        if (progress != null)
            progress.dismiss();
        progress = null;
    }

    /** Closes the open dialogs; a waiting Msgbox returns BUTTON_NEUTRAL (cancel). */
    public static void dismiss(boolean closing) {
        if (visible != null) {
            isDismissing = closing;
            visible.dismiss();
        }
        hideProgress();
    }
}
