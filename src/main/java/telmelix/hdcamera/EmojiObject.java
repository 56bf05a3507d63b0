/*
 * Holds an emoji's name, key and asset path, and each field can be changed after construction. The
 * key-only constructor leaves both name and path null. The two-argument constructor leaves only
 * the path null.
 */
package telmelix.hdcamera;

public class EmojiObject {
    private String nameEmoji;
    private String keyEmoji;
    private String pathEmojiInAssert;

    public EmojiObject(String nameEmoji, String keyEmoji) {
        this.nameEmoji = nameEmoji;
        this.keyEmoji = keyEmoji;
    }

    /**
     * For when only the key is known; getNameEmoji returns null until setNameEmoji is called.
     */
    public EmojiObject(String keyEmoji) {
        this.keyEmoji = keyEmoji;
    }

    public EmojiObject(String nameEmoji, String keyEmoji, String pathEmojiInAssert) {
        this.nameEmoji = nameEmoji;
        this.keyEmoji = keyEmoji;
        this.pathEmojiInAssert = pathEmojiInAssert;
    }

    public String getNameEmoji() {
        return nameEmoji;
    }

    public void setNameEmoji(String nameEmoji) {
        this.nameEmoji = nameEmoji;
    }

    public String getKeyEmoji() {
        return keyEmoji;
    }

    public void setKeyEmoji(String keyEmoji) {
        this.keyEmoji = keyEmoji;
    }

    public String getPathEmojiInAssert() {
        return pathEmojiInAssert;
    }

    public void setPathEmojiInAssert(String pathEmojiInAssert) {
        this.pathEmojiInAssert = pathEmojiInAssert;
    }

}
