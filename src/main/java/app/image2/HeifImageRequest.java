/*
 * Decode options for the HEIF decoder that carry a unique key and an animated flag. The key is
 * copied from the HeifRequestBuilder at construction and can be replaced with setUniqueKey. The
 * flag starts false and is changed only through setIsAnimatedImage. enableFirstLoadThumbnail
 * returns false for every format.
 */
package app.image2;

import com.facebook.imageformat.ImageFormat;
import com.kwai.video.ksheifdec.HeifDecodeOptionsInterface;

import core.DecodeOptions;

public class HeifImageRequest extends DecodeOptions implements HeifDecodeOptionsInterface {

    public String uniqueKey = "undefine";

    public boolean animatedImage = false;

    public HeifImageRequest(HeifRequestBuilder builder) {
        super(builder);
        uniqueKey = builder.getUniqueKey();

    }

    public boolean isAnimatedImage() {
        return animatedImage;
    }

    public void setUniqueKey(String key) {
        uniqueKey = key;

    }

    @Override
    public String getUniqueKey() {
        return uniqueKey;
    }

    @Override
    public boolean enableFirstLoadThumbnail(ImageFormat imageFormat) {
        return false;
    }


    @Override
    public void setIsAnimatedImage(boolean animated) {
        animatedImage = animated;

    }


}
