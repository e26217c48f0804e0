/*
 * Decodes a pair of read format-info words into an error correction level and a data mask by
 * matching them against FORMAT_INFO_TABLE. decodeFormatInfo tries the words as given, then XORed
 * with the mask value. doDecodeFormatInfo accepts an exact match, or the closest row within 3
 * differing bits, and otherwise returns null. Instances compare and hash by those two fields.
 */
package qrcode.format;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public final class FormatInformation {
  public static final int FORMAT_INFO_MASK = 21522;
  /**
   * Each row pairs a table pattern with the format value passed to the constructor.
   */
  public static final int[][] FORMAT_INFO_TABLE = new int[][]{
          {21522, 0}, {20773, 1}, {24188, 2}, {23371, 3}, {17913, 4}, {16590, 5}, {20375, 6},
          {19104, 7}, {30660, 8}, {29427, 9}, {32170, 10}, {30877, 11}, {26159, 12}, {25368, 13}, {27713, 14},
          {26998, 15}, {5769, 16}, {5054, 17}, {7399, 18}, {6608, 19}, {1890, 20}, {597, 21}, {3340, 22}, {2107, 23},
          {13663, 24}, {12392, 25}, {16177, 26}, {14854, 27}, {9396, 28}, {8579, 29}, {11994, 30}, {11245, 31}
  };

  public final ErrorCorrectionLevel errorCorrectionLevel;
  public final byte dataMask;

  public FormatInformation(int formatInfo) {
    // Bits 3–4 pick the level and bits 0–2 the mask: for 13 (binary 01101) the level bits are 1
    // and the mask is 5.
    this.errorCorrectionLevel = ErrorCorrectionLevel.forBits(formatInfo >> 3 & 3);
    this.dataMask = (byte) (formatInfo & 7);
  }

  public static int numBitsDiffering(int a, int b) {
    // Hamming distance: 5 and 3 differ in bitCount(6) = 2 bits.
    return Integer.bitCount(a ^ b);
  }

  public static FormatInformation decodeFormatInfo(int maskedFormatInfo1, int maskedFormatInfo2) {
    FormatInformation formatInfo = doDecodeFormatInfo(maskedFormatInfo1, maskedFormatInfo2);
    if (formatInfo != null) {
      return formatInfo;
    } else {
      // Retries with both words XORed by 21522, the same value as FORMAT_INFO_MASK; returns null
      // if that also fails.
      return doDecodeFormatInfo(maskedFormatInfo1 ^ 21522, maskedFormatInfo2 ^ 21522);
    }
  }

  public static FormatInformation doDecodeFormatInfo(int maskedFormatInfo1, int maskedFormatInfo2) {
    int bestDifference = Integer.MAX_VALUE;
    int bestFormatInfo = 0;
    int[][] formatInfoTable = FORMAT_INFO_TABLE;
    int length = formatInfoTable.length;

    for (int i = 0; i < length; ++i) {
      int targetInfo = formatInfoTable[i][0];
      if (targetInfo == maskedFormatInfo1 || targetInfo == maskedFormatInfo2) {
        return new FormatInformation(formatInfoTable[i][1]);
      }

      int bitsDifference = numBitsDiffering(maskedFormatInfo1, targetInfo);
      int bitsDifferenceSigned;
      // Strict less-than keeps the earliest row on ties across both words.
      if (bitsDifference < bestDifference) {
        bestFormatInfo = formatInfoTable[i][1];
        bestDifference = bitsDifference;
      }

      // The second word is measured only when it differs from the first.
      if (maskedFormatInfo1 != maskedFormatInfo2) {
        bitsDifferenceSigned = numBitsDiffering(maskedFormatInfo2, targetInfo);
        if (bitsDifferenceSigned < bestDifference) {
          bestFormatInfo = formatInfoTable[i][1];
          bestDifference = bitsDifferenceSigned;
        }
      }
    }

    if (bestDifference <= 3) {
      return new FormatInformation(bestFormatInfo);
    } else {
      return null;
    }
  }

  public ErrorCorrectionLevel getErrorCorrectionLevel() {
    return this.errorCorrectionLevel;
  }

  public byte getDataMask() {
    return this.dataMask;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof FormatInformation)) {
      return false;
    } else {
      FormatInformation other = (FormatInformation) o;
      return this.errorCorrectionLevel == other.errorCorrectionLevel && this.dataMask == other.dataMask;
    }
  }

  @Override
  public int hashCode() {
    // dataMask stays within 0–7 and fills the low three bits, so distinct pairs give distinct
    // hashes.
    return this.errorCorrectionLevel.ordinal() << 3 | this.dataMask;
  }
}
