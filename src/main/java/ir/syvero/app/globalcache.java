/*
 * Process-wide values; _process_globals sets _mnu_contact to a new Map that is not initialized
 * until home stores a contact item in it.
 */
package ir.syvero.app;

import anywheresoftware.b4a.objects.collections.Map;

// Code module: values kept for the whole process.
public class globalcache {
    // the menu item of type "contact", kept by home when the menu loads
    public static Map _mnu_contact = null;

    public static String _process_globals() throws Exception {
        _mnu_contact = new Map();
        return "";
    }
}
