/*
 * Mutable record of a measured range: Gson serializes only the average, maximum and increment,
 * while sum, total, count, minimum and sample count are transient working values that stay out of
 * the JSON. Each field is a public int with a plain getter or setter, and no setter updates any
 * other field, so setting sum or count leaves average unchanged.
 */
package perf.stats;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

/**
 * @Title: RangeStats
 * <p>
 * 通用数据结构
 */
public final class RangeStats implements Cloneable {

  @SerializedName("avg")
  public int average;

  public transient int sum;

  public transient int total;

  /**
   * 最大值
   */
  @SerializedName("max")
  public int maximum = Integer.MIN_VALUE;

  @SerializedName("incr")
  public int increment;

  public transient int count;

  /**
   * Starts at Integer.MAX_VALUE, as maximum starts at Integer.MIN_VALUE, so any int sample is at
   * most the initial minimum and at least the initial maximum.
   */
  public transient int minimum = Integer.MAX_VALUE;

  public transient int sampleCount;

  public final int getSum() {
    return sum;
  }

  public final int getTotal() {
    return total;
  }

  public final int getMaximum() {
    return maximum;
  }

  public final int getMinimum() {
    return minimum;
  }

  public final int getCount() {
    return count;
  }

  public final int getSampleCount() {
    return sampleCount;
  }

  public final void setAverage(int average) {
    this.average = average;
  }

  public final void setSum(int sum) {
    this.sum = sum;
  }

  public final void setTotal(int total) {
    this.total = total;
  }

  public final void setIncrement(int increment) {
    this.increment = increment;
  }

  public final void setMaximum(int maximum) {
    this.maximum = maximum;
  }

  public final void setMinimum(int minimum) {
    this.minimum = minimum;
  }

  public final void setCount(int count) {
    this.count = count;
  }

  public final void setSampleCount(int sampleCount) {
    this.sampleCount = sampleCount;
  }

  @NotNull
  @Override
  public Object clone() throws CloneNotSupportedException {
    // A non-sentinel patch result replaces the copy; otherwise Object.clone copies field by field,
    // which is complete because every field is a primitive int, and implementing Cloneable keeps
    // it from throwing.
    Object patched = PatchProxy.apply(null, this, RangeStats.class, "1");
    if (patched != PatchProxyResult.class) {
      return patched;
    }
    return super.clone();
  }
}
