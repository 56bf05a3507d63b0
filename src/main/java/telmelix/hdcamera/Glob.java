/*
 * One public, non-final static string holding the app's store listing link.
 */
package telmelix.hdcamera;

public class Glob {
    public static String app_link = "https://play.google.com/store/apps/details?id=telmelix.hdcamera";
}
