/*
 * Accumulates layout measurements: the deepest layout and the largest view count, which Gson
 * serializes, plus layout and view totals kept transient so they stay out of the JSON. merge folds
 * another instance in by keeping the larger maxima and adding the totals.
 */
package perf.stats;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * @Title: LayoutStats
 * <p>
 * 布局信息
 */
public final class LayoutStats {
  /**
   * 最大布局深度
   */
  @SerializedName("maxLayoutDepth")
  public int maxLayoutDepth;
  /**最大ViewCount数量*/
  @SerializedName("maxViewCounts")
  public int maxViewCounts;
  /**布局次数*/
  public transient int layoutTimes;
  /**
   * Transient like layoutTimes, so merge sums it but it is never serialized.
   */
  public transient int viewCount;

  public LayoutStats(int maxLayoutDepth, int maxViewCounts, int layoutTimes, int viewCount) {
    this.maxLayoutDepth = maxLayoutDepth;
    this.maxViewCounts = maxViewCounts;
    this.layoutTimes = layoutTimes;
    this.viewCount = viewCount;
  }

  /**布局次数*/
  public final int getLayoutTimes() {
    return layoutTimes;
  }

  /**
   * 最大布局深度
   */
  public final int getMaxLayoutDepth() {
    return maxLayoutDepth;
  }

  /**最大ViewCount数量*/
  public final int getMaxViewCounts() {
    return maxViewCounts;
  }

  public final int getViewCount() {
    return viewCount;
  }

  /**
   * Null is ignored. Example: this has depth 5 and viewCount 10, other has depth 7 and viewCount
   * 4; afterwards this has depth 7 and viewCount 14.
   */
  public final void merge(@Nullable LayoutStats other) {
    if (other == null) {
      return;
    }

    if (other.maxLayoutDepth > this.maxLayoutDepth) {
      this.maxLayoutDepth = other.maxLayoutDepth;
    }
    if (other.maxViewCounts > this.maxViewCounts) {
      this.maxViewCounts = other.maxViewCounts;
    }
    this.viewCount += other.viewCount;
    this.layoutTimes += other.layoutTimes;
  }
}
