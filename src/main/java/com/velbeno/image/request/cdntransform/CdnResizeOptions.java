package com.velbeno.image.request.cdntransform;

import com.facebook.drawee.drawable.ScalingUtils;

/** Asks the CDN for the image at a size, fitted by mode and scale type, in a format. */
public class CdnResizeOptions extends CdnTransformOptions {
  public final int width;
  public final int height;
  public final ScalingUtils.ScaleType scaleType;
  public final String format;
  public final IImageCDNTransformer.CDNResizeMode mode;

  public CdnResizeOptions(int width, int height, ScalingUtils.ScaleType scaleType, String format,
      IImageCDNTransformer.CDNResizeMode mode) {
    this.width = width;
    this.height = height;
    this.scaleType = scaleType;
    this.format = format;
    this.mode = mode;
  }
}
