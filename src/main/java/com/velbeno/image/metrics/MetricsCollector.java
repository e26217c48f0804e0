package com.velbeno.image.metrics;

/** Collector of the image library's request metrics; one instance for the app. */
public class MetricsCollector {

  private static final MetricsCollector INSTANCE = new MetricsCollector();

  public static MetricsCollector getInstance() {
    return INSTANCE;
  }
}
