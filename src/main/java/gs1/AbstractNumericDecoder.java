package gs1;

public abstract class AbstractNumericDecoder extends AbstractGtinDecoder {

  public AbstractNumericDecoder(com.google.zxing.common.a_2 information) {
    super(information);
  }

  public final void encodeCompressedNumeric(StringBuilder buf, int currentPos, int bitCount) {

    int numericSignature = b().f(currentPos, bitCount);

    // The prefix is chosen from the raw value, while the digits below come from the transformed
    // one.
    appendAiPrefix(buf, numericSignature);

    int d1 = transformValue(numericSignature);

    // Pads to six digits: 2345 becomes 002345, and 0 becomes 000000.
    int d2 = 100000;
    for (int i = 0; i < 5; ++i) {
      if (d1 / d2 == 0) {
        buf.append('0');
      }
      d2 /= 10;
    }
    buf.append(d1);
  }

  /**
   * Appends the AI prefix that belongs to the given value
   *
   * @param buf   the buffer to append the prefix to
   * @param value the value to determine the right AI prefix
   */
  public abstract void appendAiPrefix(StringBuilder buf, int value);

  /**
   * Maps the decoded value to the number appended after the prefix
   *
   * @param weight the weight to transform
   * @return the transformed value
   */
  public abstract int transformValue(int weight);

}
