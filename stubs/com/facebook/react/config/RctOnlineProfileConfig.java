package com.facebook.react.config;

import java.util.List;

/**
 * Stand-in for the React Native (KRN) engine's online profiling switch model, which no registry serves:
 * the app builds its default (off, no pages, a sample count) and reads it from the switch store.
 */
public class RctOnlineProfileConfig {
  public final boolean enabled;
  public final List<String> pages;
  public final int sampleCount;

  public RctOnlineProfileConfig(boolean enabled, List<String> pages, int sampleCount) {
    this.enabled = enabled;
    this.pages = pages;
    this.sampleCount = sampleCount;
  }
}
