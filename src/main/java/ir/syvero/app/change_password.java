/*
 * Empty page; back starts whatever class a caller put in returnActivity before opening it.
 */
package ir.syvero.app;

// Page outside this part of the app: empty.
public class change_password extends page {
    public static Object returnActivity = new Object();

    public static Class<?> getObject() {
        return change_password.class;
    }
}
