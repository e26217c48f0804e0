/*
 * Holds registerAllExtensions, whose body is empty, so calling it leaves the registry unchanged.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.ExtensionRegistryLite;

public final class StatsOuterClass {
  private StatsOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
