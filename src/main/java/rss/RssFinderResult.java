/*
 * A matched finder pattern: its value, its start and end array, and two result points on one row.
 */
package rss;

import com.google.zxing.ResultPoint;

public final class RssFinderResult {

  public final int value;
  public final int[] startEnd;
  public final ResultPoint[] resultPoints;

  public RssFinderResult(int value, int[] startEnd, int x1, int x2, int y) {
    this.value = value;
    this.startEnd = startEnd;
    this.resultPoints = new ResultPoint[] { new ResultPoint(x1, y), new ResultPoint(x2, y) };
  }

  public ResultPoint[] getResultPoints() {
    return resultPoints;
  }

  public int[] getStartEnd() {
    return startEnd;
  }

  public int getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof RssFinderResult)) {
      return false;
    }
    RssFinderResult that = (RssFinderResult) o;
    // Equality and the hash use only value, so two results found at different positions compare
    // equal when their values match.
    return this.value == that.value;
  }

  @Override
  public int hashCode() {
    return value;
  }

}
