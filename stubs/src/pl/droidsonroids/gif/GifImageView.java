// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif). The real artifact is
// served, but it decodes every image through a native library (ARM/x86 Android .so files) that
// cannot load on the JVM under Robolectric. This one is a plain ImageView: a GIF shows its
// first frame, still.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
