/*
 * Every subclass must declare a public static returnActivity, because getField looks it up on the
 * runtime class and a missing field ends in an unchecked exception. The page finishes before the
 * next one is started.
 */
package ir.syvero.app;

import android.app.Activity;

import anywheresoftware.b4a.keywords.Common;

/**
 * Base of the pages opened from the dashboard and the menus: back finishes the page and starts the activity kept
 * in the page module's returnActivity (a plain placeholder Object starts nothing).
 */
public abstract class page extends Activity {
    @Override
    public void onBackPressed() {
        finish();
        try {
            Common.StartActivity(null, getClass().getField("returnActivity").get(null));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
