/*
 * Thin wrapper over the static android.hardware.Camera API that also works out how far to rotate
 * the preview for the current screen rotation.
 */
package telmelix.hdcamera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;

public class CameraHelper {

    public CameraHelper(final Context context) {
    }

    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    public Camera openCamera(final int id) {
        return Camera.open(id);
    }

    public int getCameraDisplayOrientation(final Activity activity, final int cameraId) {
        // getRotation returns 0 to 3, so this gives 0, 90, 180 or 270; e.g. a back camera with
        // orientation 90 and the screen at 90 gives (90 - 90 + 360) % 360 = 0, and the +360 keeps
        // the result from going negative.
        int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
        CameraInfo2 info = new CameraInfo2();
        getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public void getCameraInfo(final int cameraId, final CameraInfo2 cameraInfo) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        cameraInfo.facing = info.facing;
        cameraInfo.orientation = info.orientation;
    }

    public static class CameraInfo2 {
        public int facing;
        public int orientation;
    }
}
