/*
 * A custom view that lists rows in a scrollable vertical column. _initialize must run first so the
 * BA exists and _values is initialized, then _designercreateview puts a ScrollView holding a
 * LinearLayout into the base panel. Only after that can _add be called, since _column is null
 * until then. Each added row panel gets its own height, and its value goes into _values at the
 * same index as the row.
 */
package ir.syvero.app;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

// Class module (custom view): a scrolling column of panels in the designer's base panel.
public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

    /**
     * The BA is built only once per instance, and the sub table is loaded once per class and
     * shared through the static htSubs. Raising class_globals afterwards gives fresh _mbase and
     * _values objects, so _values exists when _initialize calls Initialize on it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.syvero.app.customlistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public PanelWrapper _mbase = null;
    public List _values = null;
    private LinearLayout _column = null;

    public String _class_globals() throws Exception {
        _mbase = new PanelWrapper();
        _values = new List();
        return "";
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        innerInitialize(_ba);
        _values.Initialize();
        return "";
    }

    public String _designercreateview(PanelWrapper _base, LabelWrapper _lbl, Map _props) throws Exception {
        _mbase = _base;
        ScrollView _scroll = new ScrollView(ba.context);
        _column = new LinearLayout(ba.context);
        _column.setOrientation(LinearLayout.VERTICAL);
        // The column's WRAP_CONTENT height lets it grow taller than the scroll view, which is what
        // makes it scroll.
        _scroll.addView(_column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        _mbase.AddView(_scroll, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return "";
    }

    public PanelWrapper _asview() throws Exception {
        return _mbase;
    }

    /** Adds the panel as the last row, with its height, and keeps its value. */
    public String _add(PanelWrapper _pnl, int _itemheight, Object _value) throws Exception {
        _column.addView(_pnl.getObject(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _itemheight));
        _values.Add(_value);
        return "";
    }

    /**
     * This class has no subs to dispatch by name. It only records the sender and reports every sub
     * as not found.
     */
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
