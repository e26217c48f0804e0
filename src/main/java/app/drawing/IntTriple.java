/*
 * Immutable value holding three ints, compared and hashed field by field in the order first,
 * second, third. toString and hashCode first consult PatchProxy and use its result unless it
 * returns the PatchProxyResult.class sentinel; equals has no such hook.
 */
package app.drawing;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntTriple {

  public final int first;
  public final int second;
  public final int third;

  public IntTriple(int first, int second, int third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public final int getThird() {
    return third;
  }

  public final int getFirst() {
    return first;
  }

  public final int getSecond() {
    return second;
  }

  @NotNull
  @Override
  public String toString() {
    Object obj = PatchProxy.apply(null, this, IntTriple.class, "1");
    if (obj != PatchProxyResult.class){
      return (String) obj;
    }
    // For first 1, second 2, third 3 this prints "{1, 2, 3}".
    return "{" + first + ", " + second + ", " + third + '}';
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    // The class is final, so this accepts exactly IntTriple instances; null also fails here.
    if (!(o instanceof IntTriple)) {
      return false;
    }

    if (first != ((IntTriple) o).first) {
      return false;
    }
    if (second != ((IntTriple) o).second) {
      return false;
    }
    return third == ((IntTriple) o).third;
  }

  @Override
  public int hashCode() {
    Object obj = PatchProxy.apply(null, this, IntTriple.class, "3");
    if (obj != PatchProxyResult.class){
      return ((Number) obj).intValue();
    }
    // For (1, 2, 3): r = 1, then 31 * 1 + 2 = 33, then 31 * 33 + 3 = 1026. Overflow simply wraps,
    // and equal triples always give equal hashes, matching equals.
    int r = first;
    r = 31 * r + second;
    r = 31 * r + third;
    return r;
  }
}
