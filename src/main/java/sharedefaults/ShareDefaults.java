package sharedefaults;

import com.kwai.sun.hisense.R;

/**
 * What a share uses when the page or feed gives none of its own.
 */
public final class ShareDefaults {
    private ShareDefaults() {
    }

    /** The picture shared when the share's image is neither a URL nor a drawable id. */
    public static final int DEFAULT_IMAGE_RES = R.drawable.share_default_image;
}
