// Stand-in for the B4A runtime: an exception as the B4A code sees it.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
    public String getMessage() {
        return String.valueOf(getObject());
    }
}
