/*
 * Decodes PDF417 barcodes from an image. decodeAllResults runs the detector, then for each set of
 * result points decodes one symbol and wraps it as an f_2 tagged PDF_417, adding error-correction
 * and extra metadata. getMinWidth and getMaxWidth derive the two width bounds handed to the
 * decoder from distances between paired points. Method a asks for one symbol and returns the first
 * result, d asks for all and reports format or checksum failures as NotFoundException, and b and c
 * are the no-hints forms of d and a.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.d_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import og.f_2;
import og.g_2;

public final class Pdf417Reader implements d_2, ch.a_2 {

    /**
     * multiple is passed straight to the detector. Every points array must hold at least eight
     * entries, since indexes 0 to 7 are read; entries 4 to 7 also go to the decoder as they are.
     */
    public static f_2[] decodeAllResults(com.google.zxing.b_2 image, Map hints, boolean multiple) throws NotFoundException, FormatException, ChecksumException {

        List results = new ArrayList();
        mh.b_2 detectorResult = mh.a_2.c(image, hints, multiple);
        Iterator iterator = detectorResult.b().iterator();
        while (iterator.hasNext()) {
            g_2[] points = (g_2[]) iterator.next();
            ug.b_2 decoderResult = com.google.zxing.pdf417.decoder.b_2.i(
                    detectorResult.a(),
                    points[4],
                    points[5],
                    points[6],
                    points[7],
                    getMinWidth(points),
                    getMaxWidth(points)
            );
            f_2 result = new f_2(decoderResult.h(), decoderResult.e(),
                    points,
                    BarcodeFormat.PDF_417);
            result.h(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.b());
            // The decoder's d() value is cast to Pdf417ResultMetadata and attached under
            // PDF417_EXTRA_METADATA only when it is non-null.
            Pdf417ResultMetadata pdf417ResultMetadata =
                    (Pdf417ResultMetadata) decoderResult.d();
            if (pdf417ResultMetadata != null) {
                result.h(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            results.add(result);
        }
        return (f_2[]) results.toArray(new f_2[results.size()]);

    }

    /**
     * Pairs 0–4 and 1–5 are used as they are, while pairs 6–2 and 7–3 are scaled by 17/18 in
     * integer arithmetic. For example, c() values 10 and 110 give 100, and 20 and 128 give
     * 108*17/18 = 102, so that half yields 102. A null point gives distance 0, which cannot raise
     * the maximum.
     */
    public static int getMaxWidth(g_2[] resultPoints) {
        int contentWidth = Math.max(distanceBetween(resultPoints[0], resultPoints[4]), distanceBetween(resultPoints[6], resultPoints[2]) * 17 / 18);
        int watermarkWidth = Math.max(distanceBetween(resultPoints[1], resultPoints[5]), distanceBetween(resultPoints[7], resultPoints[3]) * 17 / 18);
        return Math.max(contentWidth, watermarkWidth);
    }

    public static int distanceBetween(g_2 point1, g_2 point2) {
        // Absolute difference of the two points' c() values, truncated to int.
        return point1 == null || point2 == null ? 0 : (int) Math.abs(point1.c() - point2.c());
    }

    /**
     * Works like getMaxWidth but with Math.min and distanceOrMax, so a missing point in an
     * unscaled pair yields Integer.MAX_VALUE and the other estimate wins.
     */
    public static int getMinWidth(g_2[] resultPoints) {
        int contentWidth = Math.min(distanceOrMax(resultPoints[0], resultPoints[4]), distanceOrMax(resultPoints[6], resultPoints[2]) * 17 / 18);
        int watermarkWidth = Math.min(distanceOrMax(resultPoints[1], resultPoints[5]), distanceOrMax(resultPoints[7], resultPoints[3]) * 17 / 18);
        return Math.min(contentWidth, watermarkWidth);
    }

    public static int distanceOrMax(g_2 point1, g_2 point2) {
        return point1 == null || point2 == null ? Integer.MAX_VALUE : (int) Math.abs(point1.c() - point2.c());
    }

    @Override
    public f_2 a(com.google.zxing.b_2 image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException, ChecksumException {
        // Runs with multiple set to false; decode exceptions propagate, and an empty result array,
        // or one whose first entry is null, becomes NotFoundException.
        f_2[] results = decodeAllResults(image, hints, false);
        if (results == null || results.length == 0 || results[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results[0];
    }

    @Override
    public f_2[] b(com.google.zxing.b_2 image) throws NotFoundException {
        return d(image, null);
    }

    @Override
    public f_2 c(com.google.zxing.b_2 image) throws NotFoundException, FormatException, ChecksumException {
        return a(image, null);
    }

    @Override
    public f_2[] d(com.google.zxing.b_2 image, Map hints) throws NotFoundException {
        // Format and checksum failures are rethrown as NotFoundException, the only exception this
        // method declares.
        try {
            return decodeAllResults(image, hints, true);
        } catch (FormatException | ChecksumException e) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * The reader keeps no state between calls, so there is nothing to reset.
     */
    @Override
    public void reset() {

    }
}
