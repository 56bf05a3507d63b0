package telmelix.hdcamera;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    private static Bitmap bitmapOf(View imageView) {
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    @Test
    public void stickerFromThePanelLandsOnThePicture() {
        activity.findViewById(R.id.imgAddSticker).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rltEmoji).getVisibility());
        ViewPager vpEmoji = (ViewPager) activity.findViewById(R.id.vpEmoji);
        vpEmoji.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) vpEmoji.getChildAt(0);
        assertEquals(3, grid.getAdapter().getCount());
        Bitmap nature2 = Ultil.getBitmapFromAsset(activity, "nature/nature_2.png");
        assertTrue(bitmapOf(grid.getAdapter().getView(1, null, grid)).sameAs(nature2));

        ViewGroup rltSticker = (ViewGroup) activity.findViewById(R.id.rltSticker);
        grid.performItemClick(null, 1, 1);
        assertEquals(1, rltSticker.getChildCount());
        assertTrue(bitmapOf(rltSticker.getChildAt(0)).sameAs(nature2));
    }
}
