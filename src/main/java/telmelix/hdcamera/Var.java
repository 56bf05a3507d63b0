/*
 * Holds static helpers shared by the camera screens: picking camera ids, building an output file
 * under the public DCIM folder, and rotating, saving and registering captured photos. They also
 * cover the torch, simple view show, hide and animation calls, dp-to-pixel and height scaling, and
 * a rate prompt. A captured photo goes from `rotatePicture` to `savePicture`, which hands the
 * bitmap to `ImageUtility` and then uses the returned URI for both the media scan broadcast and
 * the path list in `SaveShare`. The rate flag lives in the private preferences named by
 * `Constand.APPLECAMERA`.
 */
package telmelix.hdcamera;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.easyandroidanimations.library.FlipHorizontalAnimation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Var {

    /**
     * Six size labels, indexed 0 to 5.
     */
    public static String[] strPhotoSize = {"2M pixels(16:9) ", "3M pixels(4:3) ", "4M pixels(16:9) ", "5M pixels(4:3) "
            , "6M pixels(16:9)(Default) ", "8M pixels(4:3) "};

    /**
     * Falls back to the back-facing constant when the device reports no front camera feature.
     */
    public static int getFrontCameraID(Context mContext) {
        boolean cameraFront = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        return (cameraFront) ? Camera.CameraInfo.CAMERA_FACING_FRONT : getBackCameraID();
    }

    public static int getBackCameraID() {
        return Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * Builds a file named `IMG_` plus a year-month-day-hour-minute-second stamp inside `DCIM/<app
     * name>`, and creates that folder if needed. It returns null after a toast if the folder is
     * missing and cannot be created. The `mFile` argument is overwritten and its incoming value is
     * not read.
     */
    public static File initFile(Context mContext, File mFile) {

        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                mContext.getResources().getString(R
                        .string.squarecamera__app_name));

        if (!path.exists() && !path.mkdirs()) {
            Toast.makeText(mContext, R.string.cannot_record, Toast.LENGTH_SHORT).show();
            return null;
        }

        String timeStamp = new SimpleDateFormat("'IMG_'yyyyMMddHHmmss'.m4v'").format(new Date());
        mFile = new File(path.getAbsolutePath(), timeStamp);

        return mFile;
    }


    /**
     * Decodes a downsampled bitmap from the JPEG bytes and, only for a non-zero rotation such as
     * 90, builds a rotated copy. It then saves the result; `front` is passed through unchanged.
     */
    public static Uri rotatePicture(Context mContext, int rotation,
                                    byte[] data, boolean front) {
        Bitmap bitmap = ImageUtility.decodeSampledBitmapFromByte(mContext, data);
        if (rotation != 0) {
            Bitmap oldBitmap = bitmap;
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            matrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
            bitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(),
                    oldBitmap.getHeight(), matrix, false);
            // Frees the original's pixel memory as soon as the rotated copy exists, so two full
            // bitmaps are not kept.
            oldBitmap.recycle();
        }

        return savePicture(mContext, bitmap, front);
    }

    /**
     * The URI from `ImageUtility` is used twice: first to ask the media scanner to index the file,
     * then to resolve a file path that is appended to the path list in `SaveShare`.
     */
    public static Uri savePicture(Context mContext, Bitmap img, boolean front) {
        Uri uri = ImageUtility.savePicture(mContext, img, front);
        refreshGallery(mContext, uri);
        SaveShare.addPath(mContext, getPath(mContext, uri));
        return uri;
    }

    public static void refreshGallery(Context mContext, Uri uri) {
        final Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        i.setData(uri);
        mContext.sendBroadcast(i);
    }

    /**
     * Reads the `_data` column of the first row for the URI. When the resolver returns no cursor,
     * it falls back to the URI's own path part.
     */
    public static String getPath(Context mContext, Uri uri) {
        Cursor cursor = mContext.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        cursor.close();
        return path;
    }


    /**
     * Hides the view with `GONE` so it also stops taking layout space; `startZoomIn` makes it
     * visible again.
     */
    public static void startZoomOut(final View v, final int animDuration) {

        v.setVisibility(View.GONE);
    }

    public static void startZoomIn(final View v, final int animDuration) {
        v.setVisibility(View.VISIBLE);
    }

    public static void FlipAnim(View view) {
        FlipHorizontalAnimation flip = new FlipHorizontalAnimation(view);
        flip.animate();
    }

    public static void MoveView(Context mContext, View view, int animation) {
        Animation moveAnimation = AnimationUtils.loadAnimation(mContext, animation);
        view.startAnimation(moveAnimation);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel; for example, 16 dip at
     * density 2.625 gives 42.0 + 0.5, which truncates to 42.
     */
    public static int convertDipToPixels(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * Scales linearly by `screenHeight / 1134`; for example, an input of 100 with a screen height
     * of 2268 gives 200.
     */
    public static int setSize(int input, float screenHeight) {
        return (int) (input * (screenHeight / 1134.0));
    }

    /**
     * Both branches write the parameters back, because changing the fetched `Camera.Parameters`
     * alone does not affect the camera.
     */
    public static void startFlashLight(boolean isCheck, Camera camera) {
        Camera.Parameters p = camera.getParameters();
        if (isCheck) {
            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(p);
        } else {
            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
        }
    }

    /**
     * Opens the store listing for this package with a `market:` URI and only logs the error when
     * no app can handle it.
     */
    public static void rateMyApplication(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * On the first call the stored `check` value is 0, so a dialog appears. Choosing Yes saves 1
     * and opens the store listing. Choosing Later or any call once the value is 1 sends the user
     * to the home screen and ends the process with `System.exit(0)`.
     */
    public static void rateApp(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constand.APPLECAMERA,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        int count = sharedPreferences.getInt("check", 0);
        if (count == 0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Please go to the Play Store and rate your 5 favorite apps");
            builder.setNeutralButton("Later",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            Intent startMain = new Intent(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            context.startActivity(startMain);
                            System.exit(0);
                        }
                    });
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            // `commit` writes synchronously, so the flag is saved before the store
                            // activity opens.
                            editor.putInt("check", 1);
                            editor.commit();
                            rateMyApplication(context);

                        }
                    });

            builder.create().show();
        } else {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            context.startActivity(startMain);
            System.exit(0);

        }
    }
}
