/*
 * Locates a four-corner region of set pixels in a BitMatrix, a pixel counting as set when image.d
 * returns true. The constructor fixes a small square around a start point, by default half of
 * image.j() and half of image.g(), and rejects a square that leaves the image. detect() grows that
 * square side by side (right, bottom, left, top) until every side lies on a line without set
 * pixels. It then sweeps diagonals in from each corner of the final box to pick four points, which
 * expandCorners shifts before returning.
 */
package app.barcode2;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;

import app.scanner.ResultPoint2;

public final class BoundingBoxDetector {
  public static final int MIN_STEP = 1;
  public static final int DEFAULT_SIZE = 10;

  public final BitMatrix image;
  public final int leftInit;
  public final int rightInit;
  public final int topInit;
  public final int bottomInit;
  public final int height;
  public final int width;

  public BoundingBoxDetector(BitMatrix image) throws NotFoundException {
    this(image, DEFAULT_SIZE, image.j() / 2, image.g() / 2);
  }

  /**
   * Half the size is taken with integer division, so the default 10 gives half 5 and an 11-pixel
   * square; with width 100 and height 80 the default centre (50, 40) gives left 45, right 55, top
   * 35, bottom 45.
   */
  public BoundingBoxDetector(BitMatrix image, int initialSize, int x, int y) throws NotFoundException {
    this.image = image;
    height = image.g();
    width = image.j();
    int halfSize = initialSize / 2;
    leftInit = x - halfSize;
    rightInit = x + halfSize;
    topInit = y - halfSize;
    bottomInit = y + halfSize;
    if (topInit < 0 ||
        leftInit < 0 || bottomInit >= height || rightInit >= width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  // Grows the rectangle outward until every border is free of black pixels, then locates the four corners.
  public ResultPoint2[] detect() throws NotFoundException {
    int left = leftInit;
    int right = rightInit;
    int top = topInit;
    int bottom = bottomInit;
    boolean sizeExceeded = false;
    boolean aBlackPointFoundOnBorder = true;
    boolean atLeastOneBlackPointFoundOnBorder = false;
    boolean atLeastOneBlackPointFoundOnRight = false;
    boolean atLeastOneBlackPointFoundOnBottom = false;
    boolean atLeastOneBlackPointFoundOnLeft = false;
    boolean atLeastOneBlackPointFoundOnTop = false;
    // Repeats while any side moved for a set pixel, since a moved side lengthens the lines the
    // other sides must recheck.
    while (aBlackPointFoundOnBorder) {
      aBlackPointFoundOnBorder = false;
      boolean rightBorderNotWhite = true;
      // Until this side has seen a set pixel it also moves past empty lines, then keeps moving
      // while its line holds one, so it ends just past the content; reaching the image edge ends
      // the search as not found.
      while ((rightBorderNotWhite || !atLeastOneBlackPointFoundOnRight) && right < width) {
        rightBorderNotWhite = hasBlackAlong(top, bottom, right, false);
        if (rightBorderNotWhite) {
          right++;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnRight = true;
        } else if (!atLeastOneBlackPointFoundOnRight) {
          right++;
        }
      }
      if (right >= width) {
        sizeExceeded = true;
        break;
      }
      boolean bottomBorderNotWhite = true;
      while ((bottomBorderNotWhite || !atLeastOneBlackPointFoundOnBottom) && bottom < height) {
        bottomBorderNotWhite = hasBlackAlong(left, right, bottom, true);
        if (bottomBorderNotWhite) {
          bottom++;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnBottom = true;
        } else if (!atLeastOneBlackPointFoundOnBottom) {
          bottom++;
        }
      }
      if (bottom >= height) {
        sizeExceeded = true;
        break;
      }
      boolean leftBorderNotWhite = true;
      while ((leftBorderNotWhite || !atLeastOneBlackPointFoundOnLeft) && left >= 0) {
        leftBorderNotWhite = hasBlackAlong(top, bottom, left, false);
        if (leftBorderNotWhite) {
          left--;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnLeft = true;
        } else if (!atLeastOneBlackPointFoundOnLeft) {
          left--;
        }
      }
      if (left < 0) {
        sizeExceeded = true;
        break;
      }
      boolean topBorderNotWhite = true;
      while ((topBorderNotWhite || !atLeastOneBlackPointFoundOnTop) && top >= 0) {
        topBorderNotWhite = hasBlackAlong(left, right, top, true);
        if (topBorderNotWhite) {
          top--;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnTop = true;
        } else if (!atLeastOneBlackPointFoundOnTop) {
          top--;
        }
      }
      if (top < 0) {
        sizeExceeded = true;
        break;
      }
      if (aBlackPointFoundOnBorder) {
        atLeastOneBlackPointFoundOnBorder = true;
      }
    }

    if (!sizeExceeded && atLeastOneBlackPointFoundOnBorder) {
      int maxSize = right - left;

      ResultPoint2 z = null;
      // Diagonal i runs from (left, bottom - i) to (left + i, bottom), cutting deeper into the
      // bottom-left corner; the first set pixel on the shallowest diagonal becomes z. The next
      // three loops do the same for top-left t, top-right x and bottom-right y, all capped by the
      // box width maxSize.
      for (int i = 1; i < maxSize; i++) {
        z = findBlackPointOnSegment(left, bottom - i, left + i, bottom);
        if (z != null) {
          break;
        }
      }
      if (z == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint2 t = null;
      for (int i = 1; i < maxSize; i++) {
        t = findBlackPointOnSegment(left, top + i, left + i, top);
        if (t != null) {
          break;
        }
      }
      if (t == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint2 x = null;
      for (int i = 1; i < maxSize; i++) {
        x = findBlackPointOnSegment(right, top + i, right - i, top);
        if (x != null) {
          break;
        }
      }
      if (x == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint2 y = null;
      for (int i = 1; i < maxSize; i++) {
        y = findBlackPointOnSegment(right, bottom - i, right - i, bottom);
        if (y != null) {
          break;
        }
      }
      if (y == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      // Passed as bottom-right, bottom-left, top-right, top-left; returned in the order top-left,
      // bottom-left, top-right, bottom-right.
      return expandCorners(y, z, x, t);

    } else {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  // Shifts each corner by one pixel; the direction depends on which half of the image the first corner lies in.
  public final ResultPoint2[] expandCorners(ResultPoint2 y, ResultPoint2 z, ResultPoint2 x, ResultPoint2 t) {
    float yX = y.getX();
    float yY = y.getY();
    float zX = z.getX();
    float zY = z.getY();
    float xX = x.getX();
    float xY = x.getY();
    float tX = t.getX();
    float tY = t.getY();
    if (yX < width / 2.0f) {
      return new ResultPoint2[] {new ResultPoint2(tX - 1.0f, tY + 1.0f), new ResultPoint2(zX + 1.0f, zY + 1.0f),
          new ResultPoint2(xX - 1.0f, xY - 1.0f), new ResultPoint2(yX + 1.0f, yY - 1.0f)};
    }
    // Here every point moves one pixel toward the box interior: top-left (10, 10) becomes (11,
    // 11), and bottom-right (90, 70) becomes (89, 69).
    return new ResultPoint2[] {new ResultPoint2(tX + 1.0f, tY + 1.0f), new ResultPoint2(zX + 1.0f, zY - 1.0f),
        new ResultPoint2(xX - 1.0f, xY + 1.0f), new ResultPoint2(yX - 1.0f, yY - 1.0f)};
  }

  /**
   * Checks the inclusive range from..to along row fixed when horizontal is true, else along column
   * fixed, returning at the first set pixel.
   */
  public final boolean hasBlackAlong(int from, int to, int fixed, boolean horizontal) {
    if (horizontal) {
      for (int x = from; x <= to; x++) {
        if (image.d(x, fixed)) {
          return true;
        }
      }
    } else {
      for (int y = from; y <= to; y++) {
        if (image.d(fixed, y)) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Samples dist rounded points from a toward b, never b itself: a = (5, 18), b = (7, 20) has
   * length 2.83, rounded to 3, sampling (5, 18), (6, 19), (6, 19). A length rounding to 0 samples
   * nothing and returns null.
   */
  public final ResultPoint2 findBlackPointOnSegment(float aX, float aY, float bX, float bY) {
    int dist = GeometryUtils.round(GeometryUtils.distance(aX, aY, bX, bY));
    float xStep = (bX - aX) / (float) dist;
    float yStep = (bY - aY) / (float) dist;

    for (int i = 0; i < dist; i++) {
      int x = GeometryUtils.round(aX + i * xStep);
      int y = GeometryUtils.round(aY + i * yStep);
      if (image.d(x, y)) {
        return new ResultPoint2((float) x, (float) y);
      }
    }
    return null;
  }

}
