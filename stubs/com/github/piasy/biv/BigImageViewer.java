package com.github.piasy.biv;

import com.github.piasy.biv.loader.ImageLoader;

/**
 * Stand-in for the BigImageViewer library's entry point (not served by the registries this build
 * uses): it holds the loader that the app initializes it with.
 */
public final class BigImageViewer {

  private static volatile ImageLoader sImageLoader;

  private BigImageViewer() {
  }

  public static void initialize(ImageLoader imageLoader) {
    sImageLoader = imageLoader;
  }

  public static ImageLoader imageLoader() {
    if (sImageLoader == null) {
      throw new IllegalStateException("You must initialize BigImageViewer before use it!");
    }
    return sImageLoader;
  }
}
