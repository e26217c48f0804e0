package com.velbeno.image.cdn;

/** How the image CDN resizes an image to the requested size; NONE asks for no resize mode. */
public enum CdnResizeMode {
  NONE, LFIT, MFIT, FILL, PAD, FIXED
}
