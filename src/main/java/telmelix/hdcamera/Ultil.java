/*
 * Static helpers for an Android camera and editor app. They show toasts, load bitmaps and file
 * listings from assets, and launch share or email intents. They also toggle the soft keyboard,
 * vibrate, and collect camera photos and videos from external storage or MediaStore. Other helpers
 * delete a file and refresh the media index, and build fixed lists of FilterObjectCamera entries
 * that pair a GPUImage filter with a FilterType and drawables. The methods share no state and each
 * takes the Context it needs; every filter-list call builds new filter instances, and page 3 uses
 * createBlendFilter for a two-input filter whose second input is a bundled drawable.
 */
package telmelix.hdcamera;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

import telmelix.hdcamera.Filter.IFAmaroFilter;
import telmelix.hdcamera.Filter.IFBrannanFilter;
import telmelix.hdcamera.Filter.IFEarlybirdFilter;
import telmelix.hdcamera.Filter.IFHefeFilter;
import telmelix.hdcamera.Filter.IFHudsonFilter;
import telmelix.hdcamera.Filter.IFInkwellFilter;
import telmelix.hdcamera.Filter.IFLomoFilter;
import telmelix.hdcamera.Filter.IFLordKelvinFilter;
import telmelix.hdcamera.Filter.IFNashvilleFilter;
import telmelix.hdcamera.Filter.IFSierraFilter;
import telmelix.hdcamera.Filter.IFSutroFilter;
import telmelix.hdcamera.Filter.IFToasterFilter;
import telmelix.hdcamera.Filter.IFValenciaFilter;
import telmelix.hdcamera.Filter.IFWaldenFilter;
import telmelix.hdcamera.Filter.IFXprollFilter;
import telmelix.hdcamera.GPUImageFilterTools.FilterType;

public class Ultil {
    public static void showToastShort(String content, Context context) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(String content, Context context) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    /**
     * Decodes the asset at filePath, a path relative to the assets root. The result is null when
     * opening throws IOException or when BitmapFactory cannot decode the stream.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        Bitmap bitmap = null;
        try {
            InputStream inputStream = context.getAssets().open(filePath);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            return bitmap;
        }
        return bitmap;
    }

    /**
     * Wraps each entry of an asset folder as an EmojiObject with an empty first argument and a
     * folder-relative path, e.g. folder "emoji" holding "a.png" yields "emoji/a.png". If listing
     * throws, the stack trace is printed and the list comes back empty, because files keeps its
     * zero-length array.
     */
    public static ArrayList<EmojiObject> getAllNameImageByType(Context context, String nameFolder) {
        ArrayList<EmojiObject> listEmoji = new ArrayList<>();
        String[] files = new String[0];
        try {
            files = context.getAssets().list(nameFolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < files.length; i++) {
            listEmoji.add(new EmojiObject("", nameFolder + "/" + files[i]));
        }
        return listEmoji;
    }

    /**
     * Sends plain text with a fixed subject through the system chooser, so the user picks the
     * receiving app.
     */
    public static void shareTextFunction(String content, Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Great app!");
        share.putExtra(Intent.EXTRA_TEXT, content);
        context.startActivity(Intent.createChooser(share, "Share to..."));
    }

    public static void shareImageFunction(String content, Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, Glob.app_link);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(content)));
        context.startActivity(Intent.createChooser(share, "Share to..."));
    }

    /**
     * ACTION_SENDTO with a mailto: data Uri limits handlers to apps that accept mailto links; it
     * starts directly, without a chooser, using a fixed recipient and subject.
     */
    public static void sendFeedbackToEmail(Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@studio.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "My feedback about your Font Studio app!");
        emailIntent.setData(Uri.parse("mailto:feedback@studio.example"));
        context.startActivity(emailIntent);
    }

    /**
     * Same as shareImageFunction, but it sends a fixed subject instead of the app link text.
     */
    public static void shareImagetoEmail(String content, Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "Great app!");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(content)));
        context.startActivity(Intent.createChooser(share, "Share to..."));
    }

    /**
     * Targets one app through setPackage. The resolveActivity check keeps startActivity from being
     * called when no installed activity matches; in that case a short toast shows
     * R.string.dont_install followed by the app name.
     */
    public static void shareImageInstagram(Context context, String path) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "YOUR TEXT TO SHARE IN INSTAGRAM");
        shareIntent.setPackage("com.instagram.android");
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(shareIntent, "Share to INSTAGRAM"));
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.dont_install) + " Instagram.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pattern as shareImageInstagram, with a different package and app name in the fallback
     * toast.
     */
    public static void shareImageFacebook(Context context, String path) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "YOUR TEXT TO SHARE IN FACEBOOK");
        shareIntent.setPackage("com.facebook.katana");
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(shareIntent, "Share to Facebook"));
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.dont_install) + " Facebook.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * toggleSoftInput flips the keyboard's current visibility rather than setting it, so the
     * outcome depends on whether the keyboard is already showing.
     */
    public static void showKeyBoard(Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Calls the same toggle as showKeyBoard, only with SHOW_IMPLICIT, so it also acts on the
     * current keyboard state rather than forcing a hidden one.
     */
    public static void hideKeyBoard(Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Lists the DCIM/Camera folder on primary external storage without recursing into subfolders.
     * It returns null, not an empty list, when listFiles returns null (folder missing or
     * unreadable), so callers must check for null.
     */
    public static List<ImageShow> loadfileSD(Context context) {
        List<ImageShow> arrfile = new ArrayList<>();
        String end = ".jpg";
        String endMp4 = ".mp4";
        String pathCamera = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
        File[] fileList = new File(pathCamera).listFiles();
        if (fileList == null) {
            arrfile = null;
        } else {
            for (File f : fileList) {
                if (!f.isDirectory()) {
                    // Matching is a case-insensitive substring test, so "IMG_1.JPG" counts as a
                    // photo (flag true) and "V.MP4" as a video (flag false). Each match goes in at
                    // index 0, so the list ends up in the reverse of listFiles order.
                    if (f.getName().toLowerCase().contains(end)) {
                        arrfile.add(0, new ImageShow(f.getPath(), f.getName(), true));
                    } else if (f.getName().toLowerCase().contains(endMp4)) {
                        arrfile.add(0, new ImageShow(f.getPath(), f.getName(), false));
                    }
                }
            }
        }
        return arrfile;
    }

    /**
     * Queries the MediaStore files table for images and videos (media_type 1 and 3), newest first
     * by date_added. It keeps only rows whose _data path contains one of three DCIM folder names,
     * compared in upper case. Every entry gets the same name string and a true flag.
     * CursorLoader.loadInBackground runs the query on the calling thread.
     */
    public static List<ImageShow> getAllShownImagesPath(Context context) {
        List<ImageShow> listOfAllImages = new ArrayList<>();
        String[] projection = new String[]{"_id", "_data", "date_added", "media_type", "mime_type", "title"};
        Cursor cursor = new CursorLoader(context, MediaStore.Files.getContentUri("external"), projection, "media_type=1 OR media_type=3", null, "date_added DESC").loadInBackground();
        // getColumnIndexOrThrow throws IllegalArgumentException if _data is missing from the
        // result columns.
        int column_index_data = cursor.getColumnIndexOrThrow("_data");
        while (cursor.moveToNext()) {
            String absolutePathOfImage = cursor.getString(column_index_data);
            if (absolutePathOfImage.toUpperCase().contains("DCIM/CAMERA") || absolutePathOfImage.toUpperCase().contains("DCIM/100ANDRO") || absolutePathOfImage.toUpperCase().contains("DCIM/100MEDIA")) {
                listOfAllImages.add(new ImageShow(absolutePathOfImage, "hjhjhehe", true));
            }
        }
        cursor.close();
        return listOfAllImages;
    }

    /**
     * Vibrates for 500 ms; runVibrateDot below uses a 50 ms pulse.
     */
    public static void runVibrate(Context context) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
    }

    public static void runVibrateDot(Context context) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
    }

    /**
     * Deletes the file and ignores delete's boolean result, then updates the media index. Before
     * KitKat, it broadcasts ACTION_MEDIA_MOUNTED for the whole external storage root to set off a
     * full rescan and returns early. From KitKat on, it scans only the deleted path, and the empty
     * listener means the caller is not told when the scan ends.
     */
    public static void deleteImage(Context context, String path) {
        new File(path).delete();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    /**
     * Builds nine entries. Each takes a display label, a new filter instance, a drawable resource,
     * a FilterType and a thumbnail drawable, and list order is display order. Labels and
     * thumbnails are fixed strings and resources, and do not always match the filter class name,
     * e.g. "1977" uses IFInkwellFilter.
     */
    public static List<FilterObjectCamera> prepareFilterPage1(Context context) {
        List<FilterObjectCamera> listFilter = new ArrayList<>();
        listFilter.add(new FilterObjectCamera("1977", new IFInkwellFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_INKWELL, R.drawable.filter_1977));
        listFilter.add(new FilterObjectCamera("Amaro", new IFAmaroFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_AMARO, R.drawable.filter_amoro));
        listFilter.add(new FilterObjectCamera("Brannan", new IFBrannanFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_BRANNAN, R.drawable.filter_brannan));
        listFilter.add(new FilterObjectCamera("Earlybird", new IFEarlybirdFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_EARLYBIRD, R.drawable.filter_easybird));
        listFilter.add(new FilterObjectCamera("Hefe", new IFHefeFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_HEFE, R.drawable.filter_hefe));
        listFilter.add(new FilterObjectCamera("Hubson", new IFHudsonFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_HUDSON, R.drawable.filter_hudson));
        listFilter.add(new FilterObjectCamera("Lomo", new IFLomoFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_LOMO, R.drawable.filter_lomo));
        listFilter.add(new FilterObjectCamera("LordKelvin", new IFLordKelvinFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_LORDKELVIN, R.drawable.filter_lordkelvin));
        listFilter.add(new FilterObjectCamera("Nashville", new IFNashvilleFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_NASHVILLE, R.drawable.filter_nashville));
        return listFilter;
    }

    /**
     * Nine more entries. The six IF filters take the context; the GPUImage entries are built from
     * library classes with fixed arguments.
     */
    public static List<FilterObjectCamera> prepareFilterPage2(Context context) {
        List<FilterObjectCamera> listFilter = new ArrayList<>();
        listFilter.add(new FilterObjectCamera("Sierra", new IFSierraFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_SIERRA, R.drawable.filter_sierra));
        listFilter.add(new FilterObjectCamera("sutro", new IFSutroFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_SUTRO, R.drawable.filter_sutro));
        listFilter.add(new FilterObjectCamera("Toaster", new IFToasterFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_TOASTER, R.drawable.filter_toast));
        listFilter.add(new FilterObjectCamera("Valencia", new IFValenciaFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_VALENCIA, R.drawable.filter_valencia));
        listFilter.add(new FilterObjectCamera("Walden", new IFWaldenFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_WALDEN, R.drawable.filter_rise));
        listFilter.add(new FilterObjectCamera("Xproll", new IFXprollFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_XPROII, R.drawable.filter_xproll));
        // A contrast of 2.0 doubles contrast, since the library's neutral value is 1.0.
        listFilter.add(new FilterObjectCamera("Contrast", new GPUImageContrastFilter(2.0f), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.CONTRAST, R.drawable.filter_contrast));
        // This entry passes 0 in place of a drawable resource, unlike its neighbours; no lookup
        // bitmap is set on the filter here.
        listFilter.add(new FilterObjectCamera("Fasion", new GPUImageLookupFilter(), 0, FilterType.LOOKUP_AMATORKA, R.drawable.filter_fashion));
        // Pairs a color-invert filter with FilterType.BLEND_COLOR_DODGE and the shadow_new_92
        // drawable, so the FilterType stored in an entry need not match the filter class it holds.
        listFilter.add(new FilterObjectCamera("Start", new GPUImageColorInvertFilter(), R.drawable.com_rcplatform_opengl_filter_shadow_new_92, FilterType.BLEND_COLOR_DODGE, R.drawable.filter_star));
        return listFilter;
    }

    /**
     * Seven entries of library distortion, stylize and blend filters, ending with a dissolve blend
     * built by createBlendFilter.
     */
    public static List<FilterObjectCamera> prepareFilterPage3(Context context) {
        List<FilterObjectCamera> listFilter = new ArrayList<>();
        listFilter.add(new FilterObjectCamera("Bulge Distortion", new GPUImageBulgeDistortionFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.BULGE_DISTORTION, R.drawable.filter_bulge_distortion));
        listFilter.add(new FilterObjectCamera("Toon", new GPUImageToonFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.TOON, R.drawable.filter_toon));
        listFilter.add(new FilterObjectCamera("Sketch", new GPUImageSketchFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.SKETCH, R.drawable.filter_sketch));
        listFilter.add(new FilterObjectCamera("Dilation", new GPUImageDilationFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.DILATION, R.drawable.filter_dilation));
        listFilter.add(new FilterObjectCamera("Invert", new GPUImageColorInvertFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.INVERT, R.drawable.filter_invert));
        // The vignette centre (0.5, 0.5) is in normalized texture coordinates, i.e. the image
        // centre. The color is black, and darkening starts at 0.3 and is full at 0.75 of the
        // distance from the centre.
        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;
        listFilter.add(new FilterObjectCamera("Vignette", new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f), 0, FilterType.VIGNETTE, R.drawable.filter_vignette));
        // createBlendFilter returns null if instantiation or decoding fails, and the entry then
        // holds a null filter.
        listFilter.add(new FilterObjectCamera("Blend (Dissolve)", createBlendFilter(context, GPUImageDissolveBlendFilter.class), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.BLEND_DISSOLVE, R.drawable.filter_dissolve));
        return listFilter;
    }

    /**
     * Reuses the page-2 filter classes and FilterTypes in the same order, but with labels from
     * Constand and different thumbnails. Every call creates new filter instances.
     */
    public static List<FilterObjectCamera> listFilterVideo(Context context) {
        List<FilterObjectCamera> listFilter = new ArrayList<>();
        listFilter.add(new FilterObjectCamera(Constand.FILTER_1977, new IFSierraFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_SIERRA, R.drawable.filter_1977));
        listFilter.add(new FilterObjectCamera(Constand.Balackboard, new IFSutroFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_SUTRO, R.drawable.filter_sutro));
        listFilter.add(new FilterObjectCamera(Constand.White_board, new IFToasterFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_TOASTER, R.drawable.filter_fashion));
        listFilter.add(new FilterObjectCamera(Constand.Negative, new IFValenciaFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_VALENCIA, R.drawable.filter_invert));
        listFilter.add(new FilterObjectCamera(Constand.None, new IFWaldenFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_WALDEN, R.drawable.filter_nashville));
        listFilter.add(new FilterObjectCamera(Constand.Chrome, new IFXprollFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.I_XPROII, R.drawable.filter_easybird));
        listFilter.add(new FilterObjectCamera(Constand.Blue, new GPUImageContrastFilter(2.0f), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterType.CONTRAST, R.drawable.filter_dilation));
        listFilter.add(new FilterObjectCamera(Constand.Transfer, new GPUImageLookupFilter(), 0, FilterType.LOOKUP_AMATORKA, R.drawable.filter_toon));
        listFilter.add(new FilterObjectCamera(Constand.Posterize, new GPUImageColorInvertFilter(), R.drawable.com_rcplatform_opengl_filter_shadow_new_92, FilterType.BLEND_COLOR_DODGE, R.drawable.filter_toon));
        return listFilter;
    }

    /**
     * Instantiates the given two-input filter class through its no-argument constructor and sets
     * the shadow_new_93 drawable as the second input bitmap. Any exception (no accessible
     * no-argument constructor, failed construction, or setBitmap failing) prints a stack trace and
     * returns null.
     */
    private static GPUImageFilter createBlendFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass) {
        GPUImageTwoInputFilter filter;
        try {
            filter = filterClass.newInstance();
            filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.com_rcplatform_opengl_filter_shadow_new_93));
        } catch (Exception e) {
            e.printStackTrace();
            filter = null;
        }
        return filter;
    }
}
