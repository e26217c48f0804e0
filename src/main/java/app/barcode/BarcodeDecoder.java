/*
 * Declares a decoder that turns a ZXing binary bitmap, optionally guided by a hints map, into an
 * array of decode results, throwing NotFoundException when nothing is found.
 */
package app.barcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;

import java.util.Map;

import gs1.DecodeResult;

public interface BarcodeDecoder {
  DecodeResult[] decode(BinaryBitmap bitmap) throws NotFoundException;

  DecodeResult[] decode(BinaryBitmap bitmap, Map hints)
      throws NotFoundException;
}
