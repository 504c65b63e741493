/*
 * Shows one menu item. The caller sets _item and returnActivity and then starts this page, which
 * titles the window with the item's caption and renders its content string as HTML in a
 * full-screen web view.
 */
package ir.syvero.app;

import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

// Page: shows a menu item, its caption as the title and its content (HTML) in a web view.
public class html_doc extends page {
    public static Object returnActivity = new Object();
    public static Map _item = null;

    public static Class<?> getObject() {
        return html_doc.class;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // _item must be set before the page is started, since a null _item fails at this first
        // read.
        setTitle(BA.ObjectToString(_item.Get("caption")));
        WebViewWrapper _wb = new WebViewWrapper();
        _wb.Initialize(new BA(this, new BALayout(this), null, "ir.syvero.app", "ir.syvero.app.html_doc"), "wb");
        setContentView(_wb.getObject());
        _wb.LoadHtml(BA.ObjectToString(_item.Get("content")));
    }
}
