/*
 * Holds no state; it only offers an extension-registration hook that does nothing.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.ExtensionRegistryLite;

public  final class Error {
  /**
   * The private constructor keeps the class from being instantiated.
   */
  private Error() {}
  /**
   * Leaves the given registry unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
