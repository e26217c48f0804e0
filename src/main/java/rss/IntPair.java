/*
 * Immutable pair of ints whose equality and hash use both fields.
 */
package rss;

public class IntPair {
  public final int first;
  public final int second;

  public IntPair(int mFirst, int mSecond) {
    first = mFirst;
    second = mSecond;
  }

  public final int getSecond() {
    return second;
  }

  public final int getFirst() {
    return first;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof IntPair)) {
      return false;
    }
    IntPair other = (IntPair) o;
    return this.first == other.first && this.second == other.second;
  }

  @Override
  public final int hashCode() {
    // The XOR hash is symmetric, so (3,5) and (5,3) share hash 6 but are still unequal.
    return first ^ second;
  }

  @Override
  public final String toString() {
    // Formats as first(second), for example "3(5)".
    return first + "(" + second + ')';
  }

}
