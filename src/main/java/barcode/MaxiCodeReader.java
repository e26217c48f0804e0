/*
 * Decodes MaxiCode symbols from images that contain only the code, under the ZXing Reader
 * contract. decode samples the image's black matrix into a fixed 30 by 33 module grid with
 * extractBitMatrix. It then hands that grid and the hints to the decoder field and wraps the
 * resulting text and raw bytes in a DecodeResult. reset does nothing.
 */
package barcode;

import maxicode.MaxiCodeDecoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

import gs1.DecodeResult;
import scanresult.ResultPoint2;
import decoding.AztecDecoderResult;

public final class MaxiCodeReader implements Reader {

  public static final int MATRIX_WIDTH = 30;
  public static final int MATRIX_HEIGHT = 33;
  /**
   * Shared empty array, since decode does not report where the symbol lies.
   */
  public static final ResultPoint2[] NO_POINTS = new ResultPoint2[0];

  public final MaxiCodeDecoder decoder = new MaxiCodeDecoder();

  @Override
  public DecodeResult decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public DecodeResult decode(
      BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, ChecksumException, FormatException {
    // Only the pure-image path exists, so null hints or hints without PURE_BARCODE give not found
    // rather than a search.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundException.getNotFoundInstance();
    }
    BitMatrix bits = extractBitMatrix(image.getBlackMatrix());
    AztecDecoderResult decoderResult = decoder.decode(bits, hints);
    DecodeResult result = new DecodeResult(decoderResult.getText(),
        decoderResult.getRawBytes(),
        NO_POINTS,
        BarcodeFormat.MAXICODE);

    String ecLevel = decoderResult.getECLevel();
    // Error-correction metadata is attached only when the decoder returned a level.
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * Reads the code from a "pure" image -- that is, a pure monochrome image
   * which contains only an unrotated, unskewed image of a code, with some white border
   * around it. Odd rows are shifted by half a module.
   */
  public static BitMatrix extractBitMatrix(BitMatrix image) throws NotFoundException {
    int[] enclosingRectangle = image.getEnclosingRectangle();
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // Now just read off the bits
    BitMatrix bits = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      // Samples the centre of each of 33 row bands: for a 330-pixel-high box, row 0 reads top +
      // 165/33 = top + 5.
      int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        // (32 - y) & 1 is 1 for odd y and adds half a module: with width 300, row 0 column 0 reads
        // left + 150/30 = left + 5, and row 1 column 0 reads left + 300/30 = left + 10.
        int ix = left + (x * width + width / 2 + (MATRIX_HEIGHT - y - 1 & 0x01) * width / 2) / MATRIX_WIDTH;
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

}
