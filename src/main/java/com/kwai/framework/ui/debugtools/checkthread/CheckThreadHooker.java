/*
 * Shares one CheckThreadConfig and an optional ErrorReporter with CheckThreadFrameLayout;
 * getConfig resolves the config lazily from the cached field, then configProvider, then a default
 * instance, and caches it, so it never returns null.
 */
package com.kwai.framework.ui.debugtools.checkthread;

import androidx.annotation.NonNull;

import supplier.LazySupplier;

/**
 * Holds the thread check config and the reporter for invalidations from a wrong thread.
 */
public class CheckThreadHooker {
  public static final String TAG = "ContentViewHooker";

  @NonNull
  public static CheckThreadConfig getConfig() {
    if (config != null) {
      return config;
    }
    if (configProvider != null) {
      config = configProvider.get();
    }
    if (config == null) {
      config = new CheckThreadConfig();
    }
    return config;
  }

  public static volatile CheckThreadConfig config;
  public static volatile LazySupplier<CheckThreadConfig> configProvider;

  public interface ErrorReporter {
    void report(Exception e);
  }

  public static volatile ErrorReporter reporter;
}
