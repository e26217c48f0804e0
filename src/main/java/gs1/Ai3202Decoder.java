/*
 * Chooses the prefix by size. Below 10000, h appends "(3202)" and i returns the value as it is.
 * Otherwise h appends "(3203)" and i subtracts 10000, so 12345 gives "(3203)" and 2345.
 */
package gs1;

public final class Ai3202Decoder extends com.google.zxing.oned.rss.expanded.decoders.d_2 {

  public Ai3202Decoder(com.google.zxing.common.a_2 information) {
    super(information);
  }

  @Override
  public void h(StringBuilder buf, int remaining) {
    if (remaining < 10000) {
      buf.append("(3202)");
    } else {
      buf.append("(3203)");
    }
  }

  @Override
  public int i(int lastAValue) {
    if (lastAValue < 10000) {
      return lastAValue;
    } else {
      return lastAValue - 10000;
    }
  }

}
