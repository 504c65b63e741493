/*
 * The menu page. On creation it fills the screen with a panel holding a customlistview, makes
 * itself menuloader's callback target, starts menuloader and posts the menu query with menuloader
 * as the job target. Each entry passed to _addmenuitem becomes a button row whose tag carries the
 * item map. A tap reads the map back and opens the item, with home as the page to return to. The
 * static subs reach the live page only through mostCurrent.
 */
package ir.syvero.app;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

// Page: the app's menu, loaded from the server by menuloader; a tap opens the item.
public class home extends page {
    public static home mostCurrent;
    public static Object returnActivity = new Object();
    BA activityBA;
    customlistview _clv_menu;

    public static Class<?> getObject() {
        return home.class;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must be set first, since _activity_create and the later callbacks reach the
        // activity only through this static.
        mostCurrent = this;
        BALayout layout = new BALayout(this);
        setContentView(layout);
        activityBA = new BA(this, layout, null, "ir.syvero.app", "ir.syvero.app.home");
        activityBA.loadHtSubs(home.class);
        try {
            // Exceptions from building the page go to BA's error handling instead of escaping
            // onCreate.
            _activity_create();
        } catch (Exception e) {
            BA.handleError(e);
        }
    }

    public static String _activity_create() throws Exception {
        PanelWrapper _base = new PanelWrapper();
        _base.Initialize(mostCurrent.activityBA, "");
        mostCurrent.activityBA.vg.addView(_base.getObject(), new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mostCurrent._clv_menu = new customlistview();
        mostCurrent._clv_menu._initialize(mostCurrent.activityBA, getObject(), "clv_menu");
        mostCurrent._clv_menu._designercreateview(_base, new LabelWrapper(), new Map());
        menuloader.menuCallbackTarget = getObject();
        Common.StartService(mostCurrent.activityBA, menuloader.getObject());
        String _qe = "select * from `app_menu` where `href` is null or `href`<>'@href' order by `id`";
        // After the placeholder is replaced, the query drops rows whose href is ::message:: and
        // keeps rows with no href, which a bare <> test would drop because it is never true for
        // NULL in SQL.
        _qe = _qe.replace("@href", "::message::");
        functions._sendrequest(mostCurrent.activityBA, _qe, "list_menus", "read.php", menuloader.getObject());
        return "";
    }

    /** Called by menuloader for each menu entry: lists it; the contact item is kept for the contact buttons. */
    public static String _addmenuitem(Map _item, Object _parent) throws Exception {
        if (BA.ObjectToString(_item.Get("type")).equals("contact")) {
            globalcache._mnu_contact = _item;
        }
        PanelWrapper _pnl = new PanelWrapper();
        _pnl.Initialize(mostCurrent.activityBA, "");
        ButtonWrapper _btn = new ButtonWrapper();
        _btn.Initialize(mostCurrent.activityBA, "btn_menu");
        // The item map rides on the button's tag, so the click handler can tell which item was
        // tapped.
        _btn.setTag(_item.getObject());
        _btn.setText(BA.ObjectToCharSequence(_item.Get("caption")));
        _pnl.AddView(_btn.getObject(), 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Every row is 56 dip high, converted to pixels for this screen.
        mostCurrent._clv_menu._add(_pnl, Common.DipToCurrent(56), _item.getObject());
        return "";
    }

    public static String _btn_menu_click() throws Exception {
        Map _item = new Map();
        // The sender is the tapped button, and its tag holds the raw map set in _addmenuitem,
        // wrapped again here as a Map.
        _item.setObject((Map.MyMap) ((Button) Common.Sender(mostCurrent.activityBA)).getTag());
        functions._open_menu(mostCurrent.activityBA, _item, getObject());
        return "";
    }
}
