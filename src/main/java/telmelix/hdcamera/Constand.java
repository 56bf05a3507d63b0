/*
 * Shared string constants. They give the SharedPreferences file name that SaveShare uses, keys for
 * item types and for the save-with-filter setting, and filter names. PhotoHandler reads
 * SAVE_WITH_FILTER as a boolean that is false when unset.
 */
package telmelix.hdcamera;

public class Constand {

    public final static String APPLECAMERA = "HDcamera";

    public static final String TYPE_BACKGROUND = "type_background";
    public static final String TYPE_COLOR = "type_color";
    public final static String TYPE_STICKER = "type_sticker";
    public final static String SAVE_WITH_FILTER = "save_with_filter";

    public static final String FILTER_1977 = "filter_1977";
    public static final String Blue = "Blue";
    public static final String Negative = "Negative";
    public static final String Posterize = "Posterize";
    public static final String White_board = "White_board";
    public static final String Transfer = "Transfer";
    public static final String Chrome = "Chrome";
    public static final String Balackboard = "balackboard";
    public static final String None = "None";
}
