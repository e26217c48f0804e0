/*
 * Holds a copied list of segment pairs together with a mode and a flag, and compares groups by
 * list and flag only.
 */
package app.codec;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of segment pairs with a mode and a flag.
 */
public final class SegmentGroup {
  public final List<SegmentPair> segments;
  public final int mode;
  public final boolean flag;
  public SegmentGroup(List<SegmentPair> segments, int mode, boolean flag) {
    // Copying means later changes to the caller's list do not reach this group, though getSegments
    // hands out the copy itself.
    this.segments = new ArrayList<>(segments);
    this.mode = mode;
    this.flag = flag;
  }

  public List<SegmentPair> getSegments() {
    return segments;
  }

  public int getMode() {
    return mode;
  }

  public boolean matchesSegments(List<SegmentPair> pairs) {
    return segments.equals(pairs);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof SegmentGroup)) {
      return false;
    }
    SegmentGroup that = (SegmentGroup) o;
    // mode is ignored here and in hashCode, so groups differing only in mode are equal.
    return this.segments.equals(that.getSegments()) && this.flag == that.flag;
  }

  @Override
  public int hashCode() {
    return this.segments.hashCode() ^ ((Boolean) flag).hashCode();
  }

  @Override
  public String toString() {
    return "{ " + segments + " }";
  }
}
