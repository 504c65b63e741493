/*
 * Empty page; callers set _mode and returnActivity before starting it.
 */
package ir.syvero.app;

// Page outside this part of the app: empty. _mode tells it how it was opened ("normal" from the dashboard).
public class profile extends page {
    public static Object returnActivity = new Object();
    public static String _mode = "";

    public static Class<?> getObject() {
        return profile.class;
    }
}
