package com.velbeno.image.request.cdntransform;

import android.net.Uri;

/** Rewrites an image URL so the CDN applies the given transform options. */
public interface IImageCDNTransformer {
  Uri transform(Uri uri, CdnTransformOptions options);

  /** How the CDN fits an image into the asked size. */
  enum CDNResizeMode {
    NONE, LFIT, MFIT, FILL, PAD, FIXED
  }
}
