/*
 * Its registerAllExtensions has an empty body, adding nothing to the registry.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.ExtensionRegistryLite;

public final class Common {

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
