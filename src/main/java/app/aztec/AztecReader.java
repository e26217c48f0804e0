/*
 * Locates and decodes an Aztec symbol in a BinaryBitmap. decode runs the AztecDetector and Decoder
 * up to twice, first with detect(false) and then with detect(true) only if the first pass produced
 * no result. It then wraps the decoded text, raw bytes, bit count and detector points in a
 * DecodeResult tagged AZTEC. Optional hints can supply a callback that receives each found point,
 * and byte segments and error-correction level become metadata when present. No state survives
 * between calls.
 */
package app.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.aztec.decoder.Decoder;

import java.util.List;
import java.util.Map;

import gs1.DecodeResult;
import barcode.ResultPoint2;
import barcode.ResultPointCallback;

import decoding.AztecDecoderResult;

import detection.AztecDetector;

/**
 * 實作 Aztec Code 讀取用的類別。
 */
public final class AztecReader implements Reader {

  /**
   * 在圖片中定位並解碼 Aztec 碼。
   *
   * @param image 要解碼的圖片
   * @return 文字以及位元組區段所包含的解碼結果
   * @throws NotFoundException 出現 Aztec code 找不到的狀況
   * @throws FormatException Aztec code 所包含的位元值並非合理資料
   */
  @Override
  public DecodeResult decode(BinaryBitmap image) throws NotFoundException,
      FormatException {
    // Null hints mean no point callback is notified.
    return decode(image, null);
  }

  @Override
  public DecodeResult decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException {
    AztecDetector detector = new AztecDetector(image.a());
    AztecDecoderResult result = null;
    AztecDetectorResult detectorResult = null;
    ResultPoint2[] points = null;

    // Failures from the first pass are held here instead of thrown, so the second pass still gets
    // a chance.
    NotFoundException notFoundException = null;
    FormatException formatException = null;
    try {
      detectorResult = detector.detect(false);
      points = detectorResult.getPoints();
      result = new Decoder().decode(detectorResult);
    } catch (NotFoundException e) {
      notFoundException = e;
    } catch (FormatException e) {
      formatException = e;
    }

    if (result == null) {
      try {
        detectorResult = detector.detect(true);
        points = detectorResult.getPoints();
        result = new Decoder().decode(detectorResult);
      } catch (NotFoundException e) {
        // When both passes fail, the first pass's exception wins, NotFoundException before
        // FormatException; the second pass's own exception surfaces only if the first threw
        // nothing.
        if (notFoundException != null) {
          throw notFoundException;
        }
        if (formatException != null) {
          throw formatException;
        }
        throw e;
      } catch (FormatException e) {
        if (notFoundException != null) {
          throw notFoundException;
        }
        if (formatException != null) {
          throw formatException;
        }
        throw e;
      }
    }

    if (hints != null) {
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        // points is non-null here because the pass that set result also set points.
        for (ResultPoint2 point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }

    DecodeResult decoderResult = new DecodeResult(result.getText(),
        result.getRawBytes(),
        result.getNumBits(),
        points,
        BarcodeFormat.AZTEC,
        System.currentTimeMillis());

    List<byte[]> byteSegments = result.getByteSegments();
    // Metadata is added only for non-null values, so an absent key means the decoder reported
    // none.
    if (byteSegments != null) {
      decoderResult.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = result.getECLevel();
    if (ecLevel != null) {
      decoderResult.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    return decoderResult;
  }

  /**
   * Nothing to clear: the reader keeps no fields.
   */
  @Override
  public void reset() {

  }

}
