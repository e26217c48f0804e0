package cdn;

import android.net.Uri;

import com.velbeno.image.request.cdntransform.IImageCDNTransformer;

/**
 * Picks the CDN transformer for an image URL. The tree holds no transformer implementation, so no
 * URL has one and request builders keep their URLs unchanged.
 */
public class CdnTransformerFactory {
  public IImageCDNTransformer getTransformer(Uri uri, boolean animated) {
    return null;
  }
}
