/*
 * Each run of _process_globals gives _error_list a new, empty, initialized list, so any earlier
 * entries are dropped.
 */
package ir.syvero.app;

import anywheresoftware.b4a.objects.collections.List;

// Code module: the messages of the errors that reached starter's Application_Error.
public class last_errors {
    public static List _error_list = null;

    public static String _process_globals() throws Exception {
        _error_list = new List();
        _error_list.Initialize();
        return "";
    }
}
