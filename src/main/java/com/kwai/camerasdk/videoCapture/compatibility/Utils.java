/*
 * Package-private helper doing a linear scan of an int array; an empty array yields false.
 */
package com.kwai.camerasdk.videoCapture.compatibility;

class Utils {
  private static final String TAG = "CompatibilityUtils";

  static boolean arrayContains(int[] arr, int target) {
    for (int element : arr) {
      if (element == target) {
        return true;
      }
    }
    return false;
  }
}
