// Stand-in for the B4A runtime: an image view.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected View createView(Context context) {
        return new ImageView(context);
    }
}
