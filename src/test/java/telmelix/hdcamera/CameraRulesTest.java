/*
 * Robolectric tests that call private methods of CameraActivity and PhotoHandler by reflection to
 * pin down preview-size choice, orientation snapping, photo rotation, the recording-time text and
 * the filter-type mapping. Native graphics mode gives bitmaps real pixels, which the rotation test
 * reads back.
 */
package telmelix.hdcamera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraRulesTest {

    private CameraActivity activity;

    @Before
    public void setUp() {
        Host.addCameras();
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
    }

    /**
     * The second argument is always 640 here; the list keeps the given order, which decides the
     * result when no size is 4:3.
     */
    private Camera.Size bestSize(Camera.Size... sizes) {
        return ReflectionHelpers.callInstanceMethod(activity, "determineBestSize",
                ClassParameter.from(List.class, Arrays.asList(sizes)), ClassParameter.from(int.class, 640));
    }

    @Test
    public void bestSizeIsTheWidestFourByThreeElseTheLast() {
        // A camera is opened only because Camera.Size is an inner class that needs an instance.
        Camera camera = Camera.open(0);
        // Of the 4:3 sizes 320×240, 800×600 and 640×480 the widest, 800, wins over 1280×720; with
        // no 4:3 size the last entry, 1920×1080, is taken.
        assertEquals(800, bestSize(camera.new Size(320, 240), camera.new Size(1280, 720),
                camera.new Size(800, 600), camera.new Size(640, 480)).width);
        assertEquals(1920, bestSize(camera.new Size(1280, 720), camera.new Size(1920, 1080)).width);
    }

    @Test
    public void deviceOrientationSnapsToRightAnglesAndTurnsThePhoto() {
        Object listener = ReflectionHelpers.getField(activity, "mOrientationListener");
        // Pairs of device degrees and expected result: 45 still snaps to 0 and 46 to 90, each
        // band's upper edge is inclusive, and 316 wraps to 0.
        int[][] degrees = {{0, 0}, {45, 0}, {46, 90}, {135, 90}, {136, 180}, {225, 180}, {226, 270}, {315, 270}, {316, 0}};
        for (int[] d : degrees) {
            assertEquals(d[1], (int) ReflectionHelpers.callInstanceMethod(listener, "normalize", ClassParameter.from(int.class, d[0])));
        }
        // 100 snaps to 90, giving a back-camera photo rotation of 180; the -1 that follows, the
        // unknown-orientation value, leaves it unchanged.
        ReflectionHelpers.callInstanceMethod(listener, "onOrientationChanged", ClassParameter.from(int.class, 100));
        ReflectionHelpers.callInstanceMethod(listener, "onOrientationChanged", ClassParameter.from(int.class, -1));
        assertEquals(180, (int) ReflectionHelpers.callInstanceMethod(activity, "getPhotoRotation"));
        // After switching to the front camera the same device angle still gives 180, but device
        // angle 0 gives 270.
        activity.findViewById(R.id.lnl_ChangeCam).performClick();
        assertEquals(180, (int) ReflectionHelpers.callInstanceMethod(activity, "getPhotoRotation"));
        ReflectionHelpers.callInstanceMethod(listener, "onOrientationChanged", ClassParameter.from(int.class, 0));
        assertEquals(270, (int) ReflectionHelpers.callInstanceMethod(activity, "getPhotoRotation"));
    }

    @Test
    public void photoIsTurnedClockwiseByTheRotation() {
        // A 40×20 image, left half red and right half blue; PNG keeps the colours exact.
        Bitmap shot = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                shot.setPixel(x, y, Color.RED);
            }
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.PNG, 100, data);
        PhotoHandler photoHandler = new PhotoHandler(activity, null, 0, null, null, 0, 0, null, false, null, null, null);

        // Turning 90 degrees clockwise makes it 20×40 and moves the left half to the top: red at y
        // 5, blue at y 35.
        Bitmap turned = ReflectionHelpers.callInstanceMethod(photoHandler, "rotatePictureNone",
                ClassParameter.from(int.class, 90), ClassParameter.from(byte[].class, data.toByteArray()));
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(10, 5));
        assertEquals(Color.BLUE, turned.getPixel(10, 35));
    }

    @Test
    public void recordingTimeShowsMinutesAndSeconds() {
        // Minutes and seconds only: 65000 ms reads 01:05, and 3661000 ms, one hour, one minute and
        // one second, reads 01:01 since hours are not shown.
        float[] millis = {0, 9000, 65000, 3661000};
        String[] shown = {"00:00", "00:09", "01:05", "01:01"};
        for (int i = 0; i < millis.length; i++) {
            ReflectionHelpers.callInstanceMethod(activity, "updateTimer", ClassParameter.from(float.class, millis[i]));
            assertEquals(shown[i], ((TextView) activity.findViewById(R.id.tvTime)).getText().toString());
        }
    }

    @Test
    public void everyFilterTypeMakesTheFilterItsListPairsItWith() {
        // Every filter on the three pages must rebuild from its FilterType as the same class, and
        // together the pages must use each FilterType at least once.
        List<FilterObjectCamera> filters = new ArrayList<>(Ultil.prepareFilterPage1(activity));
        filters.addAll(Ultil.prepareFilterPage2(activity));
        filters.addAll(Ultil.prepareFilterPage3(activity));
        Set<GPUImageFilterTools.FilterType> types = EnumSet.noneOf(GPUImageFilterTools.FilterType.class);
        for (FilterObjectCamera filter : filters) {
            assertEquals(filter.getNameFilter(), filter.getFilter().getClass(),
                    GPUImageFilterTools.createFilterForType(activity, filter.getFilterType()).getClass());
            types.add(filter.getFilterType());
        }
        assertEquals(GPUImageFilterTools.FilterType.values().length, types.size());
    }
}
