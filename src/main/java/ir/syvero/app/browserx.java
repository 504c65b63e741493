/*
 * Shows a web address full screen. Callers set returnActivity and _page_url and then start this
 * page; onCreate wraps a web view in its own BA and loads that address.
 */
package ir.syvero.app;

import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.WebViewWrapper;

// Page: loads _page_url in a web view.
public class browserx extends page {
    public static Object returnActivity = new Object();
    public static String _page_url = "";

    public static Class<?> getObject() {
        return browserx.class;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WebViewWrapper _wb = new WebViewWrapper();
        _wb.Initialize(new BA(this, new BALayout(this), null, "ir.syvero.app", "ir.syvero.app.browserx"), "wb");
        setContentView(_wb.getObject());
        // The static is read only at creation, so it must be set before the page is started; a
        // later change does not reload an open page.
        _wb.LoadUrl(_page_url);
    }
}
