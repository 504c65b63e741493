/*
 * Tests autotextsizelabel by running its designer creation on a label inside a base panel of a
 * given size and reading back the text size it sets. A single line must fit the width, with no
 * left padding, no font padding, and the label as wide as the panel. A shorter text must get a
 * larger size. Two lines must get a larger size when the panel is taller.
 */
package ir.syvero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class AutoTextSizeLabelTest extends AppHost {
    TextView label;

    /** The text size the label gets in a base panel of the size, through the designer's creation. */
    float fit(String text, int width, int height) throws Exception {
        // Each call builds a fresh bare activity and BA, so one call does not affect the next;
        // label keeps the last call's view for the asserts that follow.
        Activity a = Robolectric.setupActivity(Activity.class);
        BALayout root = new BALayout(a);
        a.setContentView(root);
        BA ba = new BA(a, root, null, "", "");
        PanelWrapper base = new PanelWrapper();
        base.Initialize(ba, "");
        base.setWidth(width);
        base.setHeight(height);
        LabelWrapper lbl = new LabelWrapper();
        lbl.Initialize(ba, "");
        lbl.setText(text);
        autotextsizelabel fit = new autotextsizelabel();
        fit._initialize(ba, null, "fit");
        fit._designercreateview(base, lbl, null);
        assertEquals(text, fit._gettext());
        label = lbl.getObject();
        return label.getTextSize();
    }

    @Test
    public void oneLineFitsWidthAndHeight() throws Exception {
        float small = fit("یک متن بلند که در این برچسب جا نمی شود", 300, 60);
        assertTrue(label.getPaint().measureText(label.getText().toString()) <= 300);
        assertEquals(0, label.getPaddingLeft());
        assertFalse(label.getIncludeFontPadding());
        assertEquals(300, label.getLayoutParams().width);
        assertTrue(fit("کوتاه", 300, 60) > small);
    }

    @Test
    public void twoLinesAreSizedByHeight() throws Exception {
        float low = fit("خط اول" + "\n" + "خط دوم", 300, 60);
        assertTrue(fit("خط اول" + "\n" + "خط دوم", 300, 120) > low);
    }
}
