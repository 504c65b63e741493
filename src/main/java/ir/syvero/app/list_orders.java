/*
 * Empty page; back starts whatever class a caller put in returnActivity.
 */
package ir.syvero.app;

// Page outside this part of the app: empty.
public class list_orders extends page {
    public static Object returnActivity = new Object();

    public static Class<?> getObject() {
        return list_orders.class;
    }
}
