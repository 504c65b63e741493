/*
 * Empty page; back starts whatever class a caller put in returnActivity.
 */
package ir.syvero.app;

// Page outside this part of the app: empty.
public class context_menu extends page {
    public static Object returnActivity = new Object();

    public static Class<?> getObject() {
        return context_menu.class;
    }
}
