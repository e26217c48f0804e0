/*
 * Wraps an Android SparseArray and exposes only int-keyed get and put, which pass straight through
 * to it. The three-argument constructor picks a capacity from a bit mask, then delegates to the
 * capacity constructor.
 */
package app.collection;

import android.util.SparseArray;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import z22.u_2;

@StabilityInferred(parameters = 0)
public final class SparseArrayWrapper<E> {
  public static final int $stable = 8;

  @NotNull
  public final SparseArray<E> array;

  public SparseArrayWrapper(SparseArray<E> sparseArray) {
    this.array = sparseArray;
  }

  @Nullable
  public final E get(int i) {
    // A key that was never put gives null, as SparseArray.get does without a default.
    return (E)this.array.get(i);
  }

  public final void put(int i, E e) {
    this.array.put(i, e);
  }

  public SparseArrayWrapper(int capacity) {
    this(new SparseArray<E>(capacity));
  }

  // 默认参数构造：mask 第 0 位置位时使用默认容量 10
  public SparseArrayWrapper(int capacity, int mask, u_2 marker) {
    // With mask 1 the capacity argument is ignored and 10 is used; with mask 0, a capacity of 32
    // stays 32.
    this((mask & 1) != 0 ? 10 : capacity);
  }
}
