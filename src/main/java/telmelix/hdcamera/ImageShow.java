/*
 * Value holder for one media entry: file path, name and whether it is an image, all set once in
 * the constructor.
 */
package telmelix.hdcamera;

public class ImageShow {
    private String pathImage;
    private String nameImage;
    private boolean isImage;

    public ImageShow(String pathImage, String nameImage, boolean isImage) {
        this.pathImage = pathImage;
        this.nameImage = nameImage;
        this.isImage = isImage;
    }

    public String getPathImage() {
        return pathImage;
    }

    public boolean isImage() {
        return isImage;
    }
}
