/*
 * Value object pairing a left IntPair and an optional right IntPair with finder information.
 * SegmentEncoder reads hasNoRight to drop the last 12-bit slot when the final pair lacks a right
 * value.
 */
package app.codec;

import rss.RssFinderResult;

/**
 * A left value, an optional right value and the finder information between them.
 */
public final class SegmentPair {
  public final rss.IntPair left;
  public final rss.IntPair right;
  public final rss.RssFinderResult info;
  public final boolean reversed;

  public SegmentPair(rss.IntPair left, rss.IntPair right, rss.RssFinderResult info, boolean reversed) {
    this.left = left;
    this.right = right;
    this.info = info;
    this.reversed = reversed;
  }

  public RssFinderResult getInfo() {
    return info;
  }

  public rss.IntPair getLeft() {
    return left;
  }

  public rss.IntPair getRight() {
    return right;
  }

  /**
   * Two nulls count as equal; a null against a non-null does not.
   */
  public static boolean equalsNullSafe(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  public static int hashNullSafe(Object a) {
    return a == null ? 0 : a.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof SegmentPair)) {
      return false;
    }
    SegmentPair that = (SegmentPair) o;
    // reversed takes no part in equality or hashCode, so pairs differing only in it are equal.
    return equalsNullSafe(this.left, that.left) && equalsNullSafe(this.right, that.right) && equalsNullSafe(this.info, that.info);
  }

  public boolean hasNoRight() {
    return right == null;
  }

  @Override
  public int hashCode() {
    return hashNullSafe(left) ^ hashNullSafe(right) ^ hashNullSafe(info);
  }

  @Override
  public String toString() {
    // Prints null for missing info, otherwise info.getValue().
    return "[ " + left + " , " + right + " : " + (info == null ? "null" : info.getValue()) + " ]";
  }
}
