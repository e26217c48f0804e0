// Stand-in for the camera SDK's Size, which the tree does not hold: an immutable width and height,
// equal when both match.
package com.kwai.camerasdk.utils;

public class Size {
  public static final Size SIZE_ZERO = new Size(0, 0);

  private final int width;
  private final int height;

  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** The sizes of an android.util.Size array, in order; an empty array for null. */
  public static Size[] arrayFromAndroidSize(android.util.Size[] sizes) {
    if (sizes == null) {
      return new Size[0];
    }
    Size[] result = new Size[sizes.length];
    for (int i = 0; i < sizes.length; i++) {
      result[i] = new Size(sizes[i].getWidth(), sizes[i].getHeight());
    }
    return result;
  }

  /** The sizes of a camera1 size list, in order; an empty list for null. */
  public static java.util.List<Size> listFromCameraSize(java.util.List<android.hardware.Camera.Size> sizes) {
    java.util.List<Size> result = new java.util.ArrayList<>();
    if (sizes != null) {
      for (android.hardware.Camera.Size size : sizes) {
        result.add(new Size(size.width, size.height));
      }
    }
    return result;
  }

  public static Size[] arrayFromCameraSize(java.util.List<android.hardware.Camera.Size> sizes) {
    return listFromCameraSize(sizes).toArray(new Size[0]);
  }

  /** True when both are null or both hold the same width and height. */
  public static boolean isEquals(Size a, Size b) {
    return a == null ? b == null : a.equals(b);
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Size)) {
      return false;
    }
    Size size = (Size) other;
    return width == size.width && height == size.height;
  }

  @Override
  public int hashCode() {
    return 31 * width + height;
  }

  @Override
  public String toString() {
    return width + "x" + height;
  }
}
