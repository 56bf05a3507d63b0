package telmelix.hdcamera;

import android.hardware.Camera;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    private CameraActivity activity;

    @Before
    public void setUp() {
        Host.addCameras();
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
    }

    private Camera camera() {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mCameraloader"), "mCameraInstance");
    }

    @Test
    public void launchOpensBackCameraIntoPreviewWithThreeFilterPages() {
        assertNotNull(camera());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        GPUImage gpuImage = ReflectionHelpers.getField(activity, "gpuImage");
        assertSame(activity.findViewById(R.id.camera_preview_view), ReflectionHelpers.getField(gpuImage, "mGlSurfaceView"));
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pagerFilter)).getAdapter().getCount());
    }
}
