/*
 * Mutable orientation settings; createCopy builds a new instance field by field, and since all
 * three fields are primitives the copy shares nothing with the original.
 */
package telmelix.hdcamera.utilll;

public class ImageParameters {
    public boolean mIsPortrait;
    public int mDisplayOrientation;
    public int mLayoutOrientation;

    public ImageParameters createCopy() {
        ImageParameters imageParameters = new ImageParameters();
        imageParameters.mIsPortrait = mIsPortrait;
        imageParameters.mDisplayOrientation = mDisplayOrientation;
        imageParameters.mLayoutOrientation = mLayoutOrientation;
        return imageParameters;
    }
}
