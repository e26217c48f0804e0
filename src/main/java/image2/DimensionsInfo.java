/*
 * Mutable holder for viewport, encoded and decoded image sizes and a scale type, all public with
 * no validation. toString prints them in the order viewport, encoded, decoded, scale, using
 * m-prefixed labels.
 */
package image2;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public class DimensionsInfo {

    public int viewportWidth;
    public int viewportHeight;
    /**
     * If scaleType is left null, toString prints mScaleType='null'.
     */
    public String scaleType;

    @Override
    public String toString() {
        return "DimensionsInfo{" +
                "mViewportWidth=" + viewportWidth +
                ", mViewportHeight=" + viewportHeight +
                ", mEncodedImageWidth=" + encodedImageWidth +
                ", mEncodedImageHeight=" + encodedImageHeight +
                ", mDecodedImageWidth=" + decodedImageWidth +
                ", mDecodedImageHeight=" + decodedImageHeight +
                ", mScaleType='" + scaleType + '\'' +
                '}';
    }

    public int encodedImageWidth;
    public int encodedImageHeight;
    public int decodedImageWidth;
    public int decodedImageHeight;

}
