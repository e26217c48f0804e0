package app.codec;

import java.util.List;

/**
 * Packs the 12-bit values of a list of {@link SegmentPair} into bits.
 */
public final class SegmentEncoder {

  /**
   * Writes the right value of the first pair, then left and (if present) right values of the rest.
   */
  public static com.google.zxing.common.BitArray buildBits(List<SegmentPair> segments) {
    // One 12-bit value per half, minus the first pair's unused left. For example, 3 pairs with no
    // final right give 3*2-1-1 = 4 values, or 48 bits. The size assumes only the last pair may
    // lack a right value. An empty list throws.
    int barcodeSize = segments.size() * 2 - 1;
    if (segments.get(segments.size() - 1).hasNoRight()) {
      barcodeSize--;
    }

    com.google.zxing.common.BitArray result = new com.google.zxing.common.BitArray(barcodeSize * 12);
    int offset = 0;
    SegmentPair first = segments.get(0);
    // The first pair's left value is never written, and its right value must be present.
    int firstEncodeValue = first.getRight().getFirst();
    // Only the low 12 bits are written, most significant first, with set called for each set bit.
    for (int i = 11; i >= 0; i--) {
      if ((1 << i & firstEncodeValue) != 0) {
        result.set(offset);
      }
      offset++;
    }
    for (int segIndex = 1; segIndex < segments.size(); segIndex++) {
      SegmentPair segment = segments.get(segIndex);
      int leftValue = segment.getLeft().getFirst();
      for (int i = 11; i >= 0; i--) {
        if ((1 << i & leftValue) != 0) {
          result.set(offset);
        }
        offset++;
      }
      if (!segment.hasNoRight()) {
        int rightValue = segment.getRight().getFirst();
        for (int i = 11; i >= 0; i--) {
          if ((1 << i & rightValue) != 0) {
            result.set(offset);
          }
          offset++;
        }
      }
    }
    return result;
  }
}
