package telmelix.hdcamera;

import android.hardware.Camera;

import org.robolectric.shadows.ShadowCamera;

/** The phone's part that Robolectric leaves to the test: the cameras. */
public class Host {

    public static void addCameras() {
        addCamera(Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
    }

    private static void addCamera(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(facing, info);
    }
}
