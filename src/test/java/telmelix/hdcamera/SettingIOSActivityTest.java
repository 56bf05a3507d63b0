/*
 * Exercises the settings screen: three check boxes and a photo size picked from a dialog, all
 * stored through SaveShare. Relaunching the activity within the same test checks that stored
 * values are read back, because saved preferences outlive a single activity instance. The size
 * dialog's list is measured and laid out by hand so that its rows exist as children. The
 * highlighted row is found by its background colour.
 */
package telmelix.hdcamera;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingIOSActivityTest {

    /**
     * Every call builds a separate activity instance. Values saved by an earlier instance in the
     * same test are what the new one shows.
     */
    private static SettingIOSActivity launch() {
        return Robolectric.buildActivity(SettingIOSActivity.class).setup().get();
    }

    private static boolean checked(SettingIOSActivity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    private static String size(SettingIOSActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvSizeValue)).getText().toString();
    }

    private static ListView openSizeDialog(SettingIOSActivity activity) {
        activity.findViewById(R.id.llPhotoSize).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvPhotoSize);
        // Without a measure and layout pass the ListView creates no child rows. The 1000x2000
        // bounds leave room for one child per size entry, which the test checks.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Returns the index of the single row whose view is coloured #dd4250, or -1 if there is none.
     * It fails if two rows have that colour.
     */
    private static int highlighted(ListView list) {
        int found = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            int color = ((ColorDrawable) list.getChildAt(i).findViewById(R.id.view).getBackground()).getColor();
            if (color == Color.parseColor("#dd4250")) {
                assertEquals(-1, found);
                found = i;
            }
        }
        return found;
    }

    @Test
    public void checkBoxesAreSavedAndRestoredOnANewLaunch() {
        SettingIOSActivity activity = launch();
        // The defaults are touch-to-shoot off, sound on and location off. Each click below flips
        // one of them and saves the change at once.
        assertFalse(checked(activity, R.id.cbTouchTakePhoto));
        assertTrue(checked(activity, R.id.cbSound));
        assertFalse(checked(activity, R.id.cbLocation));
        activity.findViewById(R.id.cbTouchTakePhoto).performClick();
        activity.findViewById(R.id.cbSound).performClick();
        activity.findViewById(R.id.cbLocation).performClick();
        assertTrue(SaveShare.getTouchCamera(activity));
        assertFalse(SaveShare.getSound(activity));
        assertTrue(SaveShare.getLocation(activity));

        SettingIOSActivity again = launch();
        assertTrue(checked(again, R.id.cbTouchTakePhoto));
        assertFalse(checked(again, R.id.cbSound));
        assertTrue(checked(again, R.id.cbLocation));
    }

    @Test
    public void photoSizeStartsAtTheDefaultAndTheDialogSavesHighlightsAndCancels() {
        SettingIOSActivity activity = launch();
        assertTrue(size(activity).contains("(Default)"));
        ListView list = openSizeDialog(activity);
        assertEquals(Var.strPhotoSize.length, list.getChildCount());
        assertTrue(Var.strPhotoSize[highlighted(list)].contains("(Default)"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking row 1 saves index 1, closes the dialog and shows that entry's text.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals(1, SaveShare.getPhotoSIze(activity));
        assertEquals(Var.strPhotoSize[1], size(activity));

        assertEquals(Var.strPhotoSize[1], size(launch()));
        // This reopens the dialog on the first activity, and the highlight must follow the saved
        // index 1.
        assertEquals(1, highlighted(openSizeDialog(activity)));
        dialog = ShadowDialog.getLatestDialog();
        // btnHuy closes the dialog without changing the saved size.
        dialog.findViewById(R.id.btnHuy).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, SaveShare.getPhotoSIze(activity));
    }

    @Test
    public void backOpensTheCamera() {
        SettingIOSActivity activity = launch();
        activity.findViewById(R.id.imgBack).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
