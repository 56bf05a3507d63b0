/*
 * Robolectric tests that launch CameraActivity and drive it through clicks, touch events and
 * camera callbacks, then check camera parameters, views, files, toasts and dialogs. setUp makes
 * AsyncTask work run inline and prepares cameras and a media store record before any test calls
 * launch, which builds the activity and drains the main looper. Private state is reached by
 * reflection: the photo camera sits inside a loader object, while the video camera and GPUImage
 * sit directly on the activity. Delayed work such as countdowns is advanced with idleFor, since
 * idle runs only tasks already due.
 */
package telmelix.hdcamera;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import telmelix.hdcamera.Filter.IFAmaroFilter;
import telmelix.hdcamera.View.DrawingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Scanner shadow from Host is installed for every test here, on top of any per-test shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class CameraActivityTest {

    /**
     * Null until launch runs, so every helper that reads it must come after launch.
     */
    private CameraActivity activity;
    private Host.MediaStoreProvider mediaStore;

    @Before
    public void setUp() {
        // Background work of paused AsyncTasks runs on the calling thread; their main-thread
        // completions still wait for the looper to be idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Cameras must exist before launch, because the activity opens one while it is set up.
        Host.addCameras();
        mediaStore = Host.mediaStore();
    }

    private void launch() {
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Runs only tasks due now; posted delays are not reached, which is why timer tests use
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void touch(int action, float x) {
        // Down and event times are 0 and y is fixed at 300, so swipes differ only in x; the event
        // goes straight to onTouchEvent.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 300, 0));
        idle();
    }

    private Camera camera() {
        // Reads two private levels, the loader and then its camera; null once photo mode has
        // released its camera.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mCameraloader"), "mCameraInstance");
    }

    private Camera videoCamera() {
        // Separate camera used in video mode; it is null again after returning to photo mode.
        return ReflectionHelpers.getField(activity, "mCamera");
    }

    private GPUImage gpuImage() {
        return ReflectionHelpers.getField(activity, "gpuImage");
    }

    private Object jpegCallback() {
        // Stays null until a picture has been requested, so tests use it to tell whether a shot
        // was taken.
        return ReflectionHelpers.getField(camera(), "mJpegCallback");
    }

    /** The camera focuses, then hands the shot over as JPEG bytes. */
    private void focusAndShoot() {
        // A successful focus is what lets the activity request the picture; a blank 40×30 JPEG is
        // then fed to the stored callback by hand.
        shadowOf(camera()).invokeAutoFocusCallback(true, camera());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ((Camera.PictureCallback) jpegCallback()).onPictureTaken(jpeg.toByteArray(), camera());
        idle();
    }

    private GridView filterGrid(String firstFilterName) {
        ViewPager pagerFilter = (ViewPager) activity.findViewById(R.id.pagerFilter);
        // Only pages the pager has attached as children are searched; the first filter name tells
        // them apart and differs between photo mode (1977) and video mode (filter_1977).
        for (int i = 0; i < pagerFilter.getChildCount(); i++) {
            GridView grid = (GridView) pagerFilter.getChildAt(i);
            if (((FilterObjectCamera) grid.getAdapter().getItem(0)).getNameFilter().equals(firstFilterName)) {
                return grid;
            }
        }
        throw new AssertionError("no filter page starts with " + firstFilterName);
    }

    private static Bitmap bitmapOf(View imageView) {
        // Assumes an ImageView holding a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    private static int drawableOf(int id, CameraActivity activity) {
        // Icons are compared by the resource id the drawable was inflated from, not by pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launchOpensBackCameraIntoPreviewWithThreeFilterPages() throws Exception {
        // A stored timer value of 6 must show the 5-second icon checked at the end.
        SaveShare.addTimeCame(RuntimeEnvironment.getApplication(), 6);
        FileOutputStream photo = new FileOutputStream(new File(Host.cameraFolder(), "HDCamera1.jpg"));
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        photo.close();
        launch();
        ImageView imgGallery = (ImageView) activity.findViewById(R.id.imgGallery);
        // Waits real time, at most 100 rounds of 20 ms, because the gallery thumbnail can appear
        // after launch returns.
        for (int i = 0; i < 100 && imgGallery.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(imgGallery.getDrawable());
        assertNotNull(camera());
        // Id 0 is the camera opened at launch; switching opens id 1.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // GPUImage renders into the preview view and drives the same camera object the loader
        // holds.
        assertSame(activity.findViewById(R.id.camera_preview_view), ReflectionHelpers.getField(gpuImage(), "mGlSurfaceView"));
        assertSame(camera(), ReflectionHelpers.getField(gpuImage(), "mCamera"));
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pagerFilter)).getAdapter().getCount());
        assertEquals(R.drawable.carema_index_btn_time_5s_normal, drawableOf(R.id.imgTimeCam, activity));
    }

    /** A camera that another app holds: it will not open. */
    @Implements(Camera.class)
    public static class CameraInUse extends ShadowCamera {
        /**
         * Every open call throws a RuntimeException; the test below needs the activity to catch it
         * and keep running.
         */
        @Implementation
        protected static Camera open(int cameraId) {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = CameraInUse.class)
    public void aCameraThatWillNotOpenLeavesTheScreenUpWithAToast() {
        launch();
        assertNull(camera());
        // The exact message is matched, newline and trailing space included.
        assertEquals("Something went wrong ..!! \n Please restart HD Camera App ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePreviewIsTurnedByTheOpenCamerasOwnOrientation() {
        // An extra back camera reporting 270 degrees; the preview's display orientation must end
        // up as that same 270.
        Host.addCamera(Camera.CameraInfo.CAMERA_FACING_BACK, 270);
        launch();
        assertEquals(270, shadowOf(camera()).getDisplayOrientation());
    }

    @Test
    public void photoIsSavedMovedToCameraFolderAndAddedToGalleryWithShutterSound() {
        launch();
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The shadow player accepts only a data source with registered media info, so the raw
        // shutter resource is registered first.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + activity.getPackageName()
                + "/" + R.raw.screen_sound), new ShadowMediaPlayer.MediaInfo());

        click(R.id.img_Camera);
        focusAndShoot();

        // Exactly one HDCamera<digits>.jpg must land in the camera folder, decodable and recorded
        // in the media store by its path.
        File[] saved = Host.cameraFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("HDCamera\\d+\\.jpg"));
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
        assertEquals(saved[0].getPath(), mediaStore.inserted.get(0).getAsString("_data"));
        // Pictures/HDCamera ends empty here but keeps the file when the copy fails, so the shot is
        // written there first and then moved.
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "HDCamera");
        assertEquals(0, pictures.list().length);
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void aPhotoThatCannotBeCopiedToTheCameraFolderStaysInPictures() throws Exception {
        launch();
        File cameraFolder = Host.cameraFolder();
        // Replaces the camera folder with a plain file of the same name, so nothing can be copied
        // into it.
        cameraFolder.delete();
        new FileOutputStream(cameraFolder).close();
        click(R.id.img_Camera);
        focusAndShoot();
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "HDCamera");
        assertEquals(1, pictures.list().length);
        assertTrue(mediaStore.inserted.isEmpty());
    }

    @Test
    public void selfTimerCyclesAndCountsDownBeforeTheShot() {
        launch();
        // One press from the default moves the stored timer to 4, shown by the 3-second icon.
        click(R.id.imgTimeCam);
        assertEquals(4, SaveShare.getPTimeCame(activity));
        assertEquals(R.drawable.carema_index_btn_time_3s_normal, drawableOf(R.id.imgTimeCam, activity));

        click(R.id.img_Camera);
        // Advancing the looper clock 2.5 s runs the posted countdown steps; the imgTime counter
        // then shows 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(R.drawable.carema_index_icon_time_2, drawableOf(R.id.imgTime, activity));
        // A focus success mid-countdown must not request the picture.
        shadowOf(camera()).invokeAutoFocusCallback(true, camera());
        assertNull(jpegCallback());
        // At 3.5 s the counter shows 1, and a focus success now requests the shot with a
        // PhotoHandler as JPEG callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(R.drawable.carema_index_icon_time_1, drawableOf(R.id.imgTime, activity));
        shadowOf(camera()).invokeAutoFocusCallback(true, camera());
        assertTrue(jpegCallback() instanceof PhotoHandler);

        // The setting cycles 4, 6, 0; 0 shows the no-timer icon.
        click(R.id.imgTimeCam);
        assertEquals(6, SaveShare.getPTimeCame(activity));
        click(R.id.imgTimeCam);
        assertEquals(0, SaveShare.getPTimeCame(activity));
        assertEquals(R.drawable.carema_index_btn_time_none_normal, drawableOf(R.id.imgTimeCam, activity));
    }

    @Test
    public void flashTurnsTorchOnAndOffOrSaysItIsMissing() {
        launch();
        // With no flash feature reported, pressing flash only shows the not-supported toast.
        click(R.id.lnl_Flash);
        assertEquals(activity.getString(R.string.not_flash_suport), ShadowToast.getTextOfLatestToast());

        // Once the feature is reported, presses toggle the open camera between torch and off.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        click(R.id.lnl_Flash);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());
        assertEquals(R.drawable.carema_index_btn_flashlight_on_normal, drawableOf(R.id.imgFlash, activity));
        click(R.id.lnl_Flash);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera().getParameters().getFlashMode());
    }

    @Test
    public void switchCameraOpensTheFrontCamera() {
        launch();
        Camera back = camera();
        // Switching opens camera id 1 as a new object and rebinds GPUImage to it.
        click(R.id.lnl_ChangeCam);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertNotNull(camera());
        assertTrue(camera() != back);
        assertSame(camera(), ReflectionHelpers.getField(gpuImage(), "mCamera"));
    }

    @Test
    public void tappedFilterGoesToGpuImageAndThePhotoIsSavedWithIt() {
        launch();
        click(R.id.imgFilter);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPagerFilter).getVisibility());
        // Clicks position 1 (id 1, no view) of the page beginning with 1977, which must install an
        // IFAmaroFilter.
        filterGrid("1977").performItemClick(null, 1, 1);
        assertTrue(ReflectionHelpers.getField(gpuImage(), "mFilter") instanceof IFAmaroFilter);
        // Choosing a filter closes the panel and sets SAVE_WITH_FILTER true in the
        // Constand.APPLECAMERA preferences.
        assertEquals(View.GONE, activity.findViewById(R.id.llPagerFilter).getVisibility());
        assertTrue(activity.getSharedPreferences(Constand.APPLECAMERA, 0).getBoolean(Constand.SAVE_WITH_FILTER, false));
    }

    @Test
    public void zoomBarZoomsTheCamera() {
        launch();
        Camera.Parameters parameters = camera().getParameters();
        // Camera.Parameters reads zoom support and the maximum from these raw keys, so the camera
        // now reports zoom 0 to 10.
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "10");
        camera().setParameters(parameters);
        ((android.widget.SeekBar) activity.findViewById(R.id.seekbarZoom)).setMax(10);
        ((android.widget.SeekBar) activity.findViewById(R.id.seekbarZoom)).setProgress(4);
        // setProgress notifies the seek bar listener although no user dragged it, and the zoom
        // must follow to 4.
        assertEquals(4, camera().getParameters().getZoom());
    }

    @Test
    public void touchFocusesThereAndShowsTheSquare() {
        launch();
        DrawingView drawingView = (DrawingView) activity.findViewById(R.id.drawing_surface);
        // After 2 s of looper time the activity has chosen macro focus and requested autofocus.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(Camera.Parameters.FOCUS_MODE_MACRO, camera().getParameters().getFocusMode());
        assertTrue(shadowOf(camera()).hasRequestedAutoFocus());

        // A touch at (150, 300) gives a 200×200 square centred there: 150 − 100 = 50 to 250, and
        // 300 − 100 = 200 to 400.
        touch(MotionEvent.ACTION_DOWN, 150);
        assertTrue(ReflectionHelpers.<Boolean>getField(drawingView, "haveTouch"));
        assertEquals(new Rect(50, 200, 250, 400), ReflectionHelpers.getField(drawingView, "touchArea"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(ReflectionHelpers.<Boolean>getField(drawingView, "haveTouch"));
    }

    @Test
    public void tapTakesAPhotoOnlyWhenTouchToShootIsOn() {
        launch();
        // Down and up at the same x is a tap, not a swipe; with touch-to-shoot off, a focus
        // success requests no picture.
        touch(MotionEvent.ACTION_DOWN, 150);
        touch(MotionEvent.ACTION_UP, 150);
        shadowOf(camera()).invokeAutoFocusCallback(true, camera());
        assertNull(jpegCallback());

        SaveShare.addTouchCamera(activity, true);
        touch(MotionEvent.ACTION_DOWN, 150);
        touch(MotionEvent.ACTION_UP, 150);
        shadowOf(camera()).invokeAutoFocusCallback(true, camera());
        assertTrue(jpegCallback() instanceof PhotoHandler);
    }

    @Test
    public void swipeRightOpensVideoModeWithColourEffectsAndSwipeLeftReturns() {
        launch();
        // Robolectric does not create surfaces, so the surface callback is called by hand with the
        // preview holder.
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.camera_preview_view)).getHolder());
        // Down at x 10 and up at x 200 is a 190 px rightward swipe; it is sent twice.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_UP, 200);
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_UP, 200);
        assertNotNull(videoCamera());
        // The video camera previews onto the separate surfaceView_camera holder while the photo
        // camera is released.
        assertSame(((SurfaceView) activity.findViewById(R.id.surfaceView_camera)).getHolder(), shadowOf(videoCamera()).getPreviewDisplay());
        assertNull(camera());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.surfaceView_camera).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.camera_preview_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgVideo).getVisibility());

        click(R.id.imgFilter);
        // Position 3 of the video-mode page maps to the negative colour effect on the video
        // camera.
        filterGrid("filter_1977").performItemClick(null, 3, 3);
        assertEquals(Camera.Parameters.EFFECT_NEGATIVE, videoCamera().getParameters().getColorEffect());

        // The leftward swipe from 200 to 10 releases the video camera and reopens the photo camera
        // with three filter pages.
        touch(MotionEvent.ACTION_DOWN, 200);
        touch(MotionEvent.ACTION_UP, 10);
        assertNull(videoCamera());
        assertNotNull(camera());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_preview_view).getVisibility());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pagerFilter)).getAdapter().getCount());
    }

    @Test
    public void recordingWritesTheVideoToTheCameraFolderAndRefreshesTheGallery() throws Exception {
        launch();
        // Registers a QUALITY_HIGH profile for camera 0 before video mode is entered and recording
        // starts.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(0, 0, 2, 8000000, 30, 1280, 720, 2, 96000, 44100, 2, CamcorderProfile.QUALITY_HIGH));
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_UP, 200);

        click(R.id.imgVideo);
        assertEquals(activity.getString(R.string.recording), ShadowToast.getTextOfLatestToast());
        MediaRecorder recorder = ReflectionHelpers.getField(activity, "mRecorder");
        ShadowMediaRecorder shadowRecorder = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowRecorder.getState());
        File video = new File(shadowRecorder.getOutputPath());
        // The output is HDCamera<digits>.mp4 directly in the camera folder.
        assertEquals(Host.cameraFolder(), video.getParentFile());
        assertTrue(video.getName().matches("HDCamera\\d+\\.mp4"));
        // The timer reads elapsed real time, so a real second passes before a short looper advance
        // refreshes it to 00:01.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("00:01", ((TextView) activity.findViewById(R.id.tvTime)).getText().toString());

        // Back during recording asks a different question; the negative button dismisses it and
        // recording continues.
        activity.onBackPressed();
        assertEquals("Video not saved, Are you sure want to exit?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // Creates the output file at the recorder's path before stopping, as the shadow recorder
        // writes no data.
        new FileOutputStream(video).close();
        click(R.id.imgVideo);
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        // Stopping shows the saved toast and leaves the recorder released, not just stopped.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowRecorder.getState());
        // The first broadcast asks the media scanner to scan the new video by its path.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(video.getPath(), scan.getData().getPath());
    }

    @Test
    public void stickerFromThePanelLandsOnThePicture() {
        launch();
        click(R.id.imgAddSticker);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rltEmoji).getVisibility());
        ViewPager vpEmoji = (ViewPager) activity.findViewById(R.id.vpEmoji);
        // Jumps to the third emoji page without animation, then idles so the pager lays out its
        // children.
        vpEmoji.setCurrentItem(2, false);
        idle();
        GridView grid = (GridView) vpEmoji.getChildAt(0);
        assertEquals(3, grid.getAdapter().getCount());
        Bitmap nature2 = Ultil.getBitmapFromAsset(activity, "nature/nature_2.png");
        // sameAs compares pixels, so the second cell must show the asset nature/nature_2.png
        // unchanged.
        assertTrue(bitmapOf(grid.getAdapter().getView(1, null, grid)).sameAs(nature2));

        ViewGroup rltSticker = (ViewGroup) activity.findViewById(R.id.rltSticker);
        grid.performItemClick(null, 1, 1);
        assertEquals(1, rltSticker.getChildCount());
        assertTrue(bitmapOf(rltSticker.getChildAt(0)).sameAs(nature2));
    }

    @Test
    public void backClosesTheFilterPanelThenAsksAndReleasesTheCamera() {
        launch();
        click(R.id.imgFilter);
        // With the filter panel open, back only closes it and shows no dialog.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.llPagerFilter).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A second back asks to exit; confirming releases the camera and opens the rating dialog,
        // whose text is matched exactly.
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to exit?", shadowOf(exit).getMessage().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(camera());
        assertEquals("Please go to the Play Store and rate your 5 favorite apps",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void settingsButtonOpensSettings() {
        launch();
        click(R.id.lnl_MoreSet);
        // The next started activity's class name tells which screen the button launched.
        assertEquals(SettingIOSActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryButtonOpensTheGallery() {
        launch();
        click(R.id.imgGallery);
        assertEquals(ScreenSlideImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
