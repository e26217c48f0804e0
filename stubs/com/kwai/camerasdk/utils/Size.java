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
