package telmelix.hdcamera;

import android.support.v4.view.ViewPager;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts HD Camera the way the phone would: Robolectric is the host, and this class does the
 * host's part only (the two cameras). Run it by name: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // The cameras are added before the activity is built, so they exist when it starts.
        Host.addCameras();
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();

        // The loader and its camera are read through reflection from private fields.
        Object cameraLoader = ReflectionHelpers.getField(activity, "mCameraloader");
        ViewPager pagerFilter = (ViewPager) activity.findViewById(R.id.pagerFilter);
        // The results are printed, not asserted, so the run fails only on an exception.
        System.out.println(activity.getClass().getSimpleName() + ": "
                + ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
        System.out.println("Camera " + ShadowCamera.getLastOpenedCameraId() + " open: "
                + (ReflectionHelpers.getField(cameraLoader, "mCameraInstance") != null));
        System.out.println("Filter pages: " + pagerFilter.getAdapter().getCount());
    }
}
