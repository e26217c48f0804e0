package com.github.piasy.biv.loader.fresco;

import android.content.Context;

import com.github.piasy.biv.loader.ImageLoader;

/**
 * Stand-in for BigImageViewer's Fresco-backed loader (not served by the registries this build uses).
 * Its constructor is private as in the library, so the app creates it by reflection; it keeps the
 * application context and loads nothing itself.
 */
public final class FrescoImageLoader implements ImageLoader {

  private final Context mAppContext;

  private FrescoImageLoader(Context context) {
    mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public Context getContext() {
    return mAppContext;
  }
}
