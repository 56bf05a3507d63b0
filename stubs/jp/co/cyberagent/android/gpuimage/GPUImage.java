// Stand-in for GPUImage's GPUImage (a GPU renderer): no rendering happens here.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GPUImage {
    private GLSurfaceView mGlSurfaceView;
    private Camera mCamera;
    private GPUImageFilter mFilter;
    private Bitmap mCurrentBitmap;

    public GPUImage(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView view) {
        mGlSurfaceView = view;
        view.setEGLContextClientVersion(2);
        // Draws nothing in this stub; GPUImage's renderer draws each frame with the filter.
        view.setRenderer(new GLSurfaceView.Renderer() {
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            public void onDrawFrame(GL10 gl) {
            }
        });
    }

    public void setUpCamera(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
        mCamera = camera;
    }

    public void setFilter(GPUImageFilter filter) {
        mFilter = filter;
    }

    public void deleteImage() {
        mCurrentBitmap = null;
    }

    /**
     * Returns the input unchanged here; GPUImage returns a filtered copy.
     */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap;
    }

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }
}
