/*
 * Holds heap and physical memory totals that Gson serializes; merge adds another instance's totals
 * into this one and ignores null.
 */
package perf.stats;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class MemoryStats {
  /**
   * Heap
   */
  @SerializedName("totalHeapSize")
  public int totalHeapSize;

  @SerializedName("totalPhysicalSize")
  public int totalPhysicalSize;

  /**
   * Takes the physical size before the heap size, the reverse of the field declaration order.
   */
  public MemoryStats(int totalPhysicalSize, int totalHeapSize) {
    this.totalPhysicalSize = totalPhysicalSize;
    this.totalHeapSize = totalHeapSize;
  }

  public final int getTotalHeapSize() {
    return totalHeapSize;
  }

  public final int getTotalPhysicalSize() {
    return totalPhysicalSize;
  }

  public final void merge(@Nullable MemoryStats other) {
    if (other == null) {
      return;
    }

    this.totalPhysicalSize += other.totalPhysicalSize;
    this.totalHeapSize += other.totalHeapSize;
  }
}
