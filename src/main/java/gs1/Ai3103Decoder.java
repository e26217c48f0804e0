/*
 * Fills in the two hooks of its base class: h always appends "(3103)", and i returns its argument
 * unchanged.
 */
package gs1;

public final class Ai3103Decoder extends com.google.zxing.oned.rss.expanded.decoders.d_2 {

  public Ai3103Decoder(com.google.zxing.common.a_2 information) {
    super(information);
  }

  @Override
  public void h(StringBuilder buf, int remaining) {
    buf.append("(3103)");
  }

  @Override
  public int i(int weight) {
    return weight;
  }

}
