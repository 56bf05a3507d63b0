/*
 * Static helpers that each read or write one app setting in SharedPreferences. Every setting
 * except the selected image position lives in the private file named by Constand.APPLECAMERA. Each
 * write opens the file, puts one key and commits at once. Each read returns a fixed default when
 * the key is absent. The selected position is kept in a separate file.
 */
package telmelix.hdcamera;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveShare {

    public static void addPath(Context context, String s) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constand.APPLECAMERA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("pathPhoto", s);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    public static String getPath(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constand.APPLECAMERA, Context.MODE_PRIVATE);
        // Returns an empty string when no path has been stored.
        return sharedPreferences.getString("pathPhoto", "");
    }

    public static void addTouchCamera(Context context, boolean isTouchCamera) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constand.APPLECAMERA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("touch_take_camera", isTouchCamera);
        editor.commit();
    }

    public static boolean getTouchCamera(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constand.APPLECAMERA, Context.MODE_PRIVATE);
        // Returns false until addTouchCamera stores a value.
        return sharedPreferences.getBoolean("touch_take_camera", false);
    }

    public static void addSound(Context context, boolean isSound) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constand.APPLECAMERA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("sound_take_camera", isSound);
        editor.commit();
    }

    public static boolean getSound(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constand.APPLECAMERA, Context.MODE_PRIVATE);
        // Returns true when unset, so sound stays on until addSound(false) is stored.
        return sharedPreferences.getBoolean("sound_take_camera", true);
    }

    public static void addLocation(Context context, boolean isLocation) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constand.APPLECAMERA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("location", isLocation);
        editor.commit();
    }

    public static boolean getLocation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constand.APPLECAMERA, Context.MODE_PRIVATE);
        // Returns false until addLocation stores a value.
        return sharedPreferences.getBoolean("location", false);
    }

    public static void addPhotoSIze(Context context, int size) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constand.APPLECAMERA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("photo_size", size);
        editor.commit();
    }

    public static int getPhotoSIze(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constand.APPLECAMERA, Context.MODE_PRIVATE);
        // Returns 4 when nothing has been saved with addPhotoSIze.
        return sharedPreferences.getInt("photo_size", 4);
    }

    public static void addTimeCame(Context context, int time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constand.APPLECAMERA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("time_cam", time);
        editor.commit();
    }

    public static int getPTimeCame(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constand.APPLECAMERA, Context.MODE_PRIVATE);
        // Reads the time_cam value stored by addTimeCame, or 0 when it is unset.
        return sharedPreferences.getInt("time_cam", 0);
    }

    public static void savePositionImageSelected(Context context, int position) {
        // Uses its own positionImage file, so this key never shares a file with the other
        // settings.
        SharedPreferences sharedPreferences = context.getSharedPreferences("positionImage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("position", position);
        editor.commit();
    }

    public static Integer getPositionImageSelected(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("positionImage", Context.MODE_PRIVATE);
        // The stored int is boxed, so the result is never null and is 0 when unset.
        return sharedPreferences.getInt("position", 0);
    }
}
