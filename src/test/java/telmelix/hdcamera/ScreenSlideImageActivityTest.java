/*
 * Drives the photo slideshow activity against real JPEG files written into the fake DCIM/Camera
 * folder, with the fake MediaStore, scanner and wallpaper from Host. Each test writes photos whose
 * modification times fix their order, launches the activity, and then acts through view clicks and
 * dialog confirmations. After every action the main looper is drained so that posted work has run
 * before anything is asserted. The tests check the page counter, which page is shown, the intents
 * the activity starts, the files left on disk, the toasts and the wallpaper bitmap.
 */
package telmelix.hdcamera;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * These shadows apply to every test in the class, so scanning and setting the wallpaper never
 * reach Robolectric's own versions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.Scanner.class, Host.Wallpaper.class})
public class ScreenSlideImageActivityTest {

    private ScreenSlideImageActivity activity;

    @Before
    public void setUp() {
        // The provider is registered before any launch, because the activity reads the photo list
        // from MediaStore when it starts.
        Host.mediaStore();
    }

    private static File photo(String name, long time, int color) throws IOException {
        File file = new File(Host.cameraFolder(), name);
        // Each photo is an 8x6 bitmap of one solid colour, and different tests use different
        // colours so that the bitmap comparisons can tell photos apart. JPEG is lossy, so the
        // tests compare against a decode of the written file, not against this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The time is set after the stream closes, because writing the file would otherwise
        // replace it. This time decides the newest-first order of the pages.
        file.setLastModified(time);
        return file;
    }

    private void launch() {
        activity = Robolectric.buildActivity(ScreenSlideImageActivity.class).setup().get();
        // setup() runs create, start and resume. Idling the main looper then runs any work the
        // activity posted while doing so.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickAndConfirm(int id) {
        click(id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String counter() {
        return ((TextView) activity.findViewById(R.id.tv_number_image)).getText().toString();
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.pager);
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    // Shares the shown page and returns the stream uri of the wrapped SEND intent. It uses up the
    // next started intent and fails if that intent is not a chooser carrying the app link text.
    private Uri sharedStream() {
        click(R.id.lnl_share);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Glob.app_link, send.getStringExtra(Intent.EXTRA_TEXT));
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void photosInTheCameraFolderShowAsPagesWithACounter() throws IOException {
        // The order by time is b (3000000), then c (2000000), then a (1000000), so the first page
        // is b.
        photo("a.jpg", 1000000L, 0xffff0000);
        photo("b.jpg", 3000000L, 0xff00ff00);
        photo("c.jpg", 2000000L, 0xff0000ff);
        launch();
        assertEquals(3, pager().getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_noPicture).getVisibility());
        // The position is padded to two digits, but the total is not, as in 01/3. With no photos
        // the counter reads 0/0.
        assertEquals("01/3", counter());
        pager().setCurrentItem(2);
        assertEquals("03/3", counter());
    }

    @Test
    public void emptyFolderShowsNoPicture() {
        launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_noPicture).getVisibility());
        assertEquals(View.GONE, pager().getVisibility());
        assertEquals("0/0", counter());
        // With no photos, each action button must neither start an activity nor open a dialog.
        for (int id : new int[]{R.id.lnl_share, R.id.lnl_edit, R.id.lnl_screen, R.id.lnl_delete}) {
            click(id);
        }
        assertNull(started());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPageFragmentShowsThePhotoOfItsPage() throws IOException {
        File older = photo("a.jpg", 1000000L, 0xffff0000);
        File newer = photo("b.jpg", 2000000L, 0xff00ff00);
        launch();
        // The static list is replaced before create(1), so the fragment for index 1 loads the
        // older photo.
        ScreenSlideImageFragment.listImage = Arrays.asList(new ImageShow(newer.getPath(), "b.jpg", true),
                new ImageShow(older.getPath(), "a.jpg", true));
        ScreenSlideImageFragment fragment = ScreenSlideImageFragment.create(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ImageView shown = (ImageView) fragment.getView().findViewById(R.id.item_imgSlide);
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeFile(older.getPath())));
    }

    @Test
    public void aVideoPageGetsItsFileAndThePageBesideTheShownOneDoesNotStart() throws IOException {
        photo("a.jpg", 1000000L, 0xffff0000);
        launch();
        File video = new File(Host.cameraFolder(), "b.mp4");
        // Appends a video entry to the activity's own list through reflection.
        // notifyDataSetChanged then lets the pager build a page for it beside the shown photo
        // page.
        List<ImageShow> list = ReflectionHelpers.getField(activity, "listImage");
        list.add(new ImageShow(video.getPath(), "b.mp4", false));
        pager().getAdapter().notifyDataSetChanged();
        JCVideoPlayerStandard player = null;
        // Of the pager's children, the last one whose player view is visible is taken as the video
        // page.
        for (int i = 0; i < pager().getChildCount(); i++) {
            JCVideoPlayerStandard each = (JCVideoPlayerStandard) pager().getChildAt(i).findViewById(R.id.custom_videoplayer_standard);
            if (each.getVisibility() == View.VISIBLE) {
                player = each;
            }
        }
        assertEquals("file://" + video.getPath(), player.url);
        // The video page is not the current item, so its player stays in the normal state and is
        // never started.
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
    }

    @Test
    public void wallpaperIsSetFromTheShownPhoto() throws IOException {
        File file = photo("a.jpg", 1000000L, 0xffff0000);
        launch();
        // The screen button asks for confirmation before it sets the wallpaper from the shown
        // photo.
        clickAndConfirm(R.id.lnl_screen);
        assertTrue(Host.Wallpaper.bitmap.sameAs(BitmapFactory.decodeFile(file.getPath())));
        assertEquals("Wallpaper Set Successfully!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingTheLastPhotoOpensTheCamera() throws IOException {
        File file = photo("a.jpg", 1000000L, 0xffff0000);
        launch();
        // Deleting the only photo leaves an empty list, and the test expects a toast and a start
        // of the camera activity.
        clickAndConfirm(R.id.lnl_delete);
        assertFalse(file.exists());
        assertTrue(ShadowToast.showedToast("Delete completed"));
        assertEquals(CameraActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void afterADeleteTheCounterAndNextActionsFollowThePhotoNowShown() throws IOException {
        File oldest = photo("a.jpg", 1000000L, 0xffff0000);
        File middle = photo("b.jpg", 2000000L, 0xff00ff00);
        File newest = photo("c.jpg", 3000000L, 0xff0000ff);
        launch();
        // The shown page is the newest photo, c, so deleting it leaves b then a, and the first
        // page is now b.
        clickAndConfirm(R.id.lnl_delete);
        assertFalse(newest.exists());
        assertEquals(2, pager().getAdapter().getCount());
        assertEquals("01/2", counter());
        assertEquals(Uri.fromFile(middle), sharedStream());

        // Index 1 is the oldest photo, a. After it is deleted, only b is left, at 01/1.
        pager().setCurrentItem(1);
        clickAndConfirm(R.id.lnl_delete);
        assertFalse(oldest.exists());
        assertEquals(1, pager().getAdapter().getCount());
        assertEquals("01/1", counter());
        assertEquals(Uri.fromFile(middle), sharedStream());
    }

    @Test
    public void shareSendsTheShownPhotoThroughAChooser() throws IOException {
        File older = photo("a.jpg", 1000000L, 0xffff0000);
        photo("b.jpg", 2000000L, 0xff00ff00);
        launch();
        // Index 1 is the older of the two photos, so the share must carry a.jpg.
        pager().setCurrentItem(1);
        assertEquals(Uri.fromFile(older), sharedStream());
    }

    @Test
    public void editOpensTheShownPhotoInShowPhoto() throws IOException {
        photo("a.jpg", 1000000L, 0xffff0000);
        File newer = photo("b.jpg", 2000000L, 0xff00ff00);
        launch();
        click(R.id.lnl_edit);
        Intent intent = started();
        assertEquals(ShowPhotoActivity.class.getName(), intent.getComponent().getClassName());
        // The path travels in the pathImageEdit extra. The slideshow finishes itself rather than
        // staying on the back stack.
        assertEquals(newer.getPath(), intent.getStringExtra("pathImageEdit"));
        assertTrue(activity.isFinishing());
        ShowPhotoActivity show = Robolectric.buildActivity(ShowPhotoActivity.class, intent).setup().get();
        // ShowPhotoActivity built from that same intent must show the decoded photo as the first
        // child of its content view.
        ImageView shown = (ImageView) ((ViewGroup) show.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeFile(newer.getPath())));
    }

    @Test
    public void backOpensTheCamera() {
        launch();
        activity.onBackPressed();
        assertEquals(CameraActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
