/*
 * A SurfaceView that adds nothing and offers only the constructor used when inflating from XML.
 */
package telmelix.hdcamera.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class AudioSurfaceView extends SurfaceView {

    public AudioSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
