/*
 * Fakes the device pieces that the activity tests need: two cameras registered with Robolectric's
 * camera shadow, a DCIM/Camera folder on the emulated external storage, a media scanner shadow
 * that echoes each path back, a wallpaper shadow that records its bitmap, and a content provider
 * that answers MediaStore queries by listing that folder. The folder is the shared state. Tests
 * write files into it, and each query lists it again, so a file deleted from disk is gone from the
 * next query. The provider has to be registered through mediaStore() before an activity queries
 * it.
 */
package telmelix.hdcamera;

import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** The phone's part that Robolectric leaves to the test: the cameras, the media scanner and the MediaStore. */
public class Host {

    /**
     * Registers the back camera with orientation 90 and the front camera with 270.
     */
    public static void addCameras() {
        addCamera(Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
    }

    static void addCamera(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        // The facing constant doubles as the camera id, so the back camera gets id 0 and the front
        // camera gets id 1.
        ShadowCamera.addCameraInfo(facing, info);
    }

    public static File cameraFolder() {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // The folder is created so that listFiles() in query() returns an array rather than null.
        // The result of mkdirs is false when the folder already exists, and it is ignored.
        dir.mkdirs();
        return dir;
    }

    public static MediaStoreProvider mediaStore() {
        // Registering under MediaStore.AUTHORITY sends resolver calls for MediaStore uris to a new
        // instance of the provider below, and the test can read that instance's inserted list.
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** The scanner: reports each path as scanned, with its file uri. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        /**
         * The context and the mime types are ignored. The callback runs synchronously, once per
         * path, and is skipped when it is null.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                if (callback != null) {
                    callback.onScanCompleted(path, Uri.fromFile(new File(path)));
                }
            }
        }
    }

    /** The wallpaper: Robolectric 4.18.1's ShadowWallpaperManager names an SDK 36 class and fails to load at SDK 35. */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * The field is static, so a test can read the last bitmap handed to any WallpaperManager
         * without holding the instance.
         */
        public static Bitmap bitmap;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            Wallpaper.bitmap = bitmap;
        }
    }

    /** The MediaStore: a row for each .jpg (media_type 1) and .mp4 (3) in DCIM/Camera, newest first; keeps what is inserted. */
    public static class MediaStoreProvider extends ContentProvider {
        public final List<ContentValues> inserted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The selection, its arguments and the sort order are ignored. RowBuilder.add(name,
            // value) fills only the columns that appear in the projection, so each column the
            // caller did not ask for is dropped.
            MatrixCursor cursor = new MatrixCursor(projection);
            File[] files = cameraFolder().listFiles();
            // Sorting is newest first by modification time, so files modified at 1000000, 3000000
            // and 2000000 come out as the second, third, first.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            for (File file : files) {
                // The match is case sensitive, so a file named X.JPG gets 0 and is skipped like
                // any other file.
                int mediaType = file.getName().endsWith(".jpg") ? 1 : file.getName().endsWith(".mp4") ? 3 : 0;
                if (mediaType == 0) {
                    continue;
                }
                MatrixCursor.RowBuilder row = cursor.newRow();
                // newRow has already counted this row, so ids run 1, 2, 3 in the sorted order.
                row.add("_id", cursor.getCount());
                row.add("_data", file.getPath());
                // The date is File.lastModified, in milliseconds.
                row.add("date_added", file.lastModified());
                row.add("media_type", mediaType);
                row.add("mime_type", mediaType == 1 ? "image/jpeg" : "video/mp4");
                row.add("title", file.getName());
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // The id is the number of inserts so far, so the first insert returns the given uri
            // with /1 appended.
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Nothing is removed here. A deleted row disappears from later queries only when its
            // file is gone from the folder.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
