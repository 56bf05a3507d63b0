/*
 * Callback that receives a clicked emoji's name and key.
 */
package telmelix.hdcamera;

public interface EmojiClickCallback {
    void emojiClickedListenner(String nameEmoji,String keyEmoji);
}
