// Stand-in for the B4A runtime: the activity's root panel. LoadLayout inflates res/layout/NAME.xml and gives each
// view whose id names a field of the module (_id) to that field; a custom view's class builds it in the view.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper(BA ba, String name) {
        setObject(ba.vg);
        innerInitialize(ba, name);
    }

    public void reinitializeForShell(BA ba, String name) {
        innerInitialize(ba, name);
    }

    public void Finish() {
        ba.activity.finish();
    }

    /**
     * Reads an Android XML layout from the resources, unlike B4A, which loads a designer .bal file
     * from the assets and runs its script.
     */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        int id = ba.context.getResources().getIdentifier(layoutFile, "layout", ba.context.getPackageName());
        LayoutInflater.from(ba.context).inflate(id, ba.vg, true);
        ArrayList<View> named = new ArrayList<View>();
        collectNamed(ba.vg, named);
        Object module = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
        for (View v : named) {
            String name = v.getResources().getResourceEntryName(v.getId());
            Object wrapper;
            try {
                wrapper = module.getClass().getField("_" + name).get(module);
            } catch (NoSuchFieldException e) {
                continue;
            }
            if (wrapper instanceof ViewWrapper) {
                @SuppressWarnings("unchecked")
                ViewWrapper<View> w = (ViewWrapper<View>) wrapper;
                w.setObject(v);
                w.innerInitialize(ba, name);
            } else {
                PanelWrapper base = new PanelWrapper();
                base.setObject((BALayout) v);
                LabelWrapper label = new LabelWrapper();
                label.setObject(new TextView(ba.context));
                // props stays empty and the label blank; B4A passes the designer's properties and
                // text to DesignerCreateView.
                Map props = new Map();
                props.Initialize();
                wrapper.getClass().getMethod("_initialize", BA.class, Object.class, String.class)
                        .invoke(wrapper, ba, module, name);
                wrapper.getClass().getMethod("_designercreateview", PanelWrapper.class, LabelWrapper.class, Map.class)
                        .invoke(wrapper, base, label, props);
            }
        }
    }

    private static void collectNamed(ViewGroup group, ArrayList<View> named) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() != View.NO_ID)
                named.add(child);
            if (child instanceof ViewGroup)
                collectNamed((ViewGroup) child, named);
        }
    }
}
