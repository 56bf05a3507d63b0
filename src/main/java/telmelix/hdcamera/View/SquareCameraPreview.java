/*
 * GLSurfaceView that stores a Camera and a focus-ready flag handed in by callers; it has only the
 * XML-inflation constructor, so it is created from layouts.
 */
package telmelix.hdcamera.View;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class SquareCameraPreview extends GLSurfaceView {
    private Camera mCamera;
    private boolean mIsFocusReady;

    public SquareCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCamera(Camera camera) {
        mCamera = camera;
    }

    public void setIsFocusReady(final boolean isFocusReady) {
        mIsFocusReady = isFocusReady;
    }
}
