/*
 * Receives JPEG bytes from the camera and turns them into a rotated bitmap, optionally cropped to
 * a square and filtered. It then saves a snapshot of the picture layout to disk. onPictureTaken
 * builds the bitmap and starts SaveTask; its onPostExecute draws rltPicture into a new bitmap, and
 * saveImage writes it under the public Pictures folder. When the media scanner reports that file,
 * mListener calls takePictureComplete. That method copies the file into DCIM/Camera, registers the
 * copy in MediaStore and loads it into the gallery thumbnail. The GL preview renders only when
 * dirty during this chain and goes back to continuous when it ends or the write fails.
 */
package telmelix.hdcamera;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class PhotoHandler implements Camera.PictureCallback {

    private final Context context;
    private GPUImage gpuImage;
    private int rotation;
    private ImageView imgGallery;
    /**
     * Runs through SaveTask's handler after the scan. namePicture is read at that moment, so it
     * must still hold the name of the picture that was just saved.
     */
    GPUImage.OnPictureSavedListener mListener = new GPUImage.OnPictureSavedListener() {
        @Override
        public void onPictureSaved(Uri uri) {
            takePictureComplete(namePicture, uri);
        }
    };
    private SharedPreferences sharedPreferences;
    /**
     * Used only to choose between the two branches of onPictureTaken.
     */
    private int current;
    private String namePicture;
    /**
     * Vertical offset of the square crop. marginTop plus the shorter side must not exceed the
     * bitmap height, or Bitmap.createBitmap throws IllegalArgumentException.
     */
    private int marginTop;
    private boolean isSquare;
    /**
     * Applied to the pixels during the square crop, with filtering turned on.
     */
    private Matrix matrix;
    private Bitmap bitmap;
    private Bitmap bitmapSticker;
    private RelativeLayout rltPicture;
    private ImageView imgPicture;
    public PhotoHandler(Context context, GPUImage gpuImage, int rotation, ImageView imgGallery, SharedPreferences sharedPreferences, int current, int marginTop, Matrix matrix, boolean isSquare, Bitmap bitmapSticker, RelativeLayout rltPicture, ImageView imgPicture) {
        this.context = context;
        this.gpuImage = gpuImage;
        this.rotation = rotation;
        this.imgGallery = imgGallery;
        this.sharedPreferences = sharedPreferences;
        this.current = current;
        this.marginTop = marginTop;
        this.isSquare = isSquare;
        this.matrix = matrix;
        this.bitmapSticker = bitmapSticker;
        this.rltPicture = rltPicture;
        this.imgPicture = imgPicture;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The camera stops its preview after a capture, so the preview is restarted before the
        // bitmap is processed.
        camera.startPreview();
        // Made visible so the later snapshot of rltPicture includes it; onPostExecute hides it
        // again.
        imgPicture.setVisibility(View.VISIBLE);
        // When the flag is true, rotatePicture negates a rotation of 270 or more. When it is false
        // or unset, rotatePictureNone uses the rotation exactly as given.
        if (sharedPreferences.getBoolean(Constand.SAVE_WITH_FILTER, false)) {
            bitmap = rotatePicture(rotation, data);
        } else {
            bitmap = rotatePictureNone(rotation, data);
        }
        if (current == 0) {
            if (isSquare) {
                // size is the shorter side. A 3000x4000 bitmap gives 3000, so marginTop may be at
                // most 1000.
                int size = bitmap.getHeight() > bitmap.getWidth() ? bitmap.getWidth() : bitmap.getHeight();
                bitmap = Bitmap.createBitmap(bitmap, 0, marginTop, size, size, matrix, true);
            }
            // Stops continuous GL redraws while saving. takePictureComplete, or an IOException in
            // saveImage, sets continuous mode again.
            CameraActivity.mPreviewView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            // The millisecond suffix keeps names apart between captures. This name plus .jpg is
            // both the file SaveTask writes and the file later copied.
            namePicture = context.getResources().getString(R.string.name_save) + System.currentTimeMillis();
            if (sharedPreferences.getBoolean(Constand.SAVE_WITH_FILTER, false)) {
                // Runs the filter currently set on gpuImage over the cropped bitmap.
                bitmap = gpuImage.getBitmapWithFilterApplied(bitmap);
                new SaveTask(bitmap, context.getResources().getString(R.string.name_save), namePicture + ".jpg", mListener).execute();
            } else {
                new SaveTask(bitmap, context.getResources().getString(R.string.name_save), namePicture + ".jpg", mListener).execute();
            }
        } else {
            if (isSquare) {
                int size = bitmap.getHeight() > bitmap.getWidth() ? bitmap.getWidth() : bitmap.getHeight();
                bitmap = Bitmap.createBitmap(bitmap, 0, marginTop, size, size, matrix, true);
            }
            // Same steps as the current == 0 branch.
            CameraActivity.mPreviewView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            namePicture = context.getResources().getString(R.string.name_save) + System.currentTimeMillis();
            if (sharedPreferences.getBoolean(Constand.SAVE_WITH_FILTER, false)) {
                bitmap = gpuImage.getBitmapWithFilterApplied(bitmap);
                new SaveTask(bitmap, context.getResources().getString(R.string.name_save), namePicture + ".jpg", mListener).execute();
            } else {
                new SaveTask(bitmap, context.getResources().getString(R.string.name_save), namePicture + ".jpg", mListener).execute();
            }

        }
    }

    /**
     * Decodes a sampled bitmap and rotates it. Rotations below 270 are used as given, and 270 or
     * more are negated. So 90 turns by 90, while 270 turns by -270, which ends at the same angle
     * as 90.
     */
    private Bitmap rotatePicture(int rotation, byte[] data) {
        Bitmap bitmap = ImageUtility.decodeSampledBitmapFromByte(context, data);

        if (rotation != 0) {
            Bitmap oldBitmap = bitmap;

            Matrix matrix = new Matrix();
            if (rotation < 270) {
                matrix.postRotate(rotation);
            } else {
                matrix.postRotate(-rotation);
            }
            // Copies without filtering, then recycles the decoded source, so oldBitmap must not be
            // touched after this.
            bitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, false);
            oldBitmap.recycle();
        }

        return bitmap;
    }

    /**
     * Unlike rotatePicture, it always turns by the given rotation, so 270 turns by 270.
     */
    private Bitmap rotatePictureNone(int rotation, byte[] data) {
        Bitmap bitmap = ImageUtility.decodeSampledBitmapFromByte(context, data);
        if (rotation != 0) {
            Bitmap oldBitmap = bitmap;

            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, false);
            oldBitmap.recycle();
        }

        return bitmap;
    }

    private void takePictureComplete(String namePicture, Uri uri) {
        CameraActivity.mPreviewView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        // DCIM/Camera is the copy target. fileSaveImage names the copy, not the file SaveTask
        // wrote.
        File filecamera = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/");
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File fileSaveImage = new File(filecamera, "/" + namePicture + ".jpg");
        // The source is Pictures/<name_save>/<name>.jpg. The copy is added to the gallery, and the
        // scanned original is deleted through its resolved path, only when moveFile returns true.
        if (moveFile(new File(path, "/" + context.getResources().getString(R.string.name_save)).getPath(), "/" + namePicture + ".jpg", filecamera.getPath() + "/")) {
            addImageToGallery(context.getContentResolver(), "jpg", fileSaveImage);
            Ultil.deleteImage(context, getRealPathFromURI(uri));
        }
        // Below API 19, a media-mounted broadcast rescans all of external storage. Later versions
        // scan only the copied file, with a callback that does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else {
            MediaScannerConnection.scanFile(context, new
                            String[]{fileSaveImage.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        }

        // Loads the copy into the thumbnail, center-cropped, whether or not the copy succeeded.
        Glide.with(context).load(filecamera.getAbsolutePath() + "/" + namePicture + ".jpg").asBitmap().centerCrop().into(imgGallery);

    }

    /**
     * Resolves a content Uri to a file path by reading the DATA column of the cursor's first row.
     * When the query returns no cursor, it falls back to the Uri's own path.
     */
    public String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = context.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String realPath = cursor.getString(idx);
            cursor.close();
            return realPath;
        }
    }

    /**
     * Inserts a MediaStore row whose DATA column points at the given file. It uses a fixed title
     * and display name, and the current time as both added and taken dates. The mime type is
     * image/ plus imgType, so "jpg" gives image/jpg.
     */
    public Uri addImageToGallery(ContentResolver cr, String imgType, File filepath) {
        ContentValues values = new ContentValues(); // create a new image to put in gallery
        values.put(MediaStore.Images.Media.TITLE, "player");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "player");
        values.put(MediaStore.Images.Media.DESCRIPTION, "");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + imgType);
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DATA,
                filepath.toString()); // use the String passed in for where we stored the file

        return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Copies inputPath + inputFile to outputPath + inputFile in 1 KB chunks, creating the target
     * folder first; the source file is not removed here. Every exception is logged and followed by
     * a scan of outputPath.
     */
    private boolean moveFile(String inputPath, String inputFile, String outputPath) {
        InputStream in = null;
        OutputStream out = null;
        boolean moved = false;
        try {
            File dir = new File(outputPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            in = new FileInputStream(inputPath + inputFile);
            try {
                out = new FileOutputStream(outputPath + inputFile);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                // write the output file
                try {
                    out.flush();
                    out.close();
                    // Success is set only after the output has been flushed and closed, so a
                    // failure at any earlier step returns false.
                    moved = true;
                } catch (FileNotFoundException fnfe1) {
                    Log.e("tag", fnfe1.getMessage());
                    scanFile(outputPath);
                } catch (Exception e) {
                    Log.e("tag", e.getMessage());
                    scanFile(outputPath);
                }
            } catch (FileNotFoundException fnfe1) {
                Log.e("tag", fnfe1.getMessage());
                scanFile(outputPath);
            } catch (Exception e) {
                Log.e("tag", e.getMessage());
                scanFile(outputPath);
            }
        } catch (FileNotFoundException fnfe1) {
            Log.e("tag", fnfe1.getMessage());
            scanFile(outputPath);
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            scanFile(outputPath);
        } finally {
            // Closes both streams whatever happened before; in may already have been closed after
            // the copy loop.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                Log.e("tag", e.getMessage());
            }
        }
        // Scans the output folder on every path, whether or not the copy succeeded.
        scanFile(outputPath);
        return moved;
    }

    /**
     * Asks the media scanner to index path and logs when it finishes. The resulting Uri is not
     * used.
     */
    private void scanFile(String path) {

        MediaScannerConnection.scanFile(context,
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("TAG", "Finished scanning " + path);
                    }
                });
    }

    /**
     * Carries the finished bitmap from onPictureTaken to the UI thread. doInBackground only passes
     * the bitmap through, so the snapshot and the file write both run in onPostExecute.
     */
    private class SaveTask extends AsyncTask<Void, Void, Bitmap> {

        /**
         * Created along with the task, so it posts to the looper of the thread that builds
         * SaveTask. mListener then runs on that thread.
         */
        private final Handler mHandler = new Handler();
        private final Bitmap mBitmap;
        private final String mFileName;
        private final String mFolderName;
        private final GPUImage.OnPictureSavedListener mListener;

        public SaveTask(final Bitmap bitmap, final String folderName, final String fileName,
                        final GPUImage.OnPictureSavedListener listener) {
            mBitmap = bitmap;
            mFolderName = folderName;
            mFileName = fileName;
            mListener = listener;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return mBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap mBitmap) {
            imgPicture.setImageBitmap(mBitmap);
            // The snapshot takes rltPicture's current width and height, and both must be above
            // zero or createBitmap throws. Drawing the layout captures imgPicture, now showing the
            // picture, together with everything else the layout holds.
            Bitmap bitmapWithSticker = Bitmap.createBitmap(rltPicture.getWidth(), rltPicture.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapWithSticker);
            rltPicture.draw(canvas);
            // Hidden right after the snapshot, undoing the change made in onPictureTaken.
            imgPicture.setVisibility(View.GONE);
            saveImage(mFolderName, mFileName, bitmapWithSticker);
            super.onPostExecute(bitmapWithSticker);
        }

        /**
         * Writes image as a JPEG at quality 80 to Pictures/<folderName>/<fileName>, creating
         * missing folders first. It then scans the file, and the scan callback posts mListener
         * with the content Uri to mHandler. On an IOException, continuous rendering is restored
         * and no callback follows.
         */
        private void saveImage(final String folderName, final String fileName, final Bitmap image) {
            final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    folderName + "/" + fileName);
            try {
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                image.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();

                MediaScannerConnection.scanFile(context, new String[]{
                                file.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {

                            @Override
                            public void onScanCompleted(String path, final Uri uri) {
                                if (mListener != null) {
                                    mHandler.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            mListener.onPictureSaved(uri);
                                        }
                                    });
                                }
                            }
                        });
            } catch (IOException e) {
                e.printStackTrace();
                CameraActivity.mPreviewView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            }
        }
    }
}
