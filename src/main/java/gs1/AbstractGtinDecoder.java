/*
 * Writes a 14-digit GTIN into a StringBuilder after the "(01)" prefix. The digits are a leading
 * '9', four values from b().f, each padded to three digits, and a computed check digit.
 */
package gs1;

public abstract class AbstractGtinDecoder extends com.google.zxing.oned.rss.expanded.decoders.f_2 {

  public static final int BLOCK_SIZE = 40;

  public AbstractGtinDecoder(com.google.zxing.common.a_2 information) {
    super(information);
  }

  /**
   * Weights the 13 characters starting at currentPos as 3, 1, 3, 1 and so on, then appends the
   * digit that brings the weighted sum up to a multiple of 10. buf must hold 13 digit characters
   * from currentPos.
   */
  public static void appendCheckDigit(StringBuilder buf, int currentPos) {
    int checkDigit = 0;
    for (int i = 0; i < 13; i++) {
      int digit = buf.charAt(i + currentPos) - '0';
      checkDigit += (i & 0x01) == 0 ? 3 * digit : digit;
    }
    // For example, a weighted sum of 87 gives 10 - 7 = 3, and a sum of 90 gives 10, which is
    // turned into 0.
    checkDigit = 10 - (checkDigit % 10);
    if (checkDigit == 10) {
      checkDigit = 0;
    }
    buf.append(checkDigit);
  }

  public final void encodeCompressedGtin(StringBuilder buf, int currentPos) {
    buf.append("(01)");
    // initialPosition points at the '9', so the check digit covers the '9' and the twelve block
    // digits but not "(01)".
    int initialPosition = buf.length();
    buf.append('9');
    encodeCompressedGtinWithoutAI(buf, currentPos, initialPosition);
  }

  public final void encodeCompressedGtinWithoutAI(StringBuilder buf, int currentPos,
                                                  int initialBufferPosition) {
    for (int i = 0; i < 4; ++i) {
      int currentBlock = b().f(currentPos + 10 * i, 10);
      // Pads each block to three digits: 7 becomes 007, 45 becomes 045, and 123 stays 123.
      if (currentBlock / 100 == 0) {
        buf.append('0');
      }
      if (currentBlock / 10 == 0) {
        buf.append('0');
      }
      buf.append(currentBlock);
    }
    appendCheckDigit(buf, initialBufferPosition);
  }

}
