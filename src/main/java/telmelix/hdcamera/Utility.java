/*
 * Holds one public, non-final static string naming a folder; any code may reassign it.
 */
package telmelix.hdcamera;

public class Utility {
    public static String Edit_Folder_name = "HD Camera Editor";

    public Utility() {
    }
}
