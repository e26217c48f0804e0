/*
 * Picks a still-capture Size from a camera's supported sizes. It uses the preview dimensions, a
 * requested picture size and an optional requested aspect ratio, which the constructor stores in
 * public fields. getPictureSize runs a cascade: a request-size search (plain or no-crop, chosen by
 * the aspect-ratio flag), then a ratio match capped at a 4096 edge, then the tallest size under
 * that cap, then the same two with no cap, and finally 0x0. Each helper scans the array once and
 * returns null when nothing qualifies, which lets the next stage run. getCropSize and
 * getScaleRatioByRequestSize are separate geometry helpers for fitting one size inside another.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import com.kwai.camerasdk.models.AspectRatio;
import com.kwai.camerasdk.utils.Size;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class PictureResolutionSelector {
    /**
     * When both are positive, the preview's width/height becomes the default target ratio in
     * getPictureSize.
     */
    public int cameraPreviewWidth;
    public int cameraPreviewHeight;
    /**
     * The request-size searches run only when both requested edges are positive.
     */
    public int requestPictureWidth;
    public int requestPictureHeight;
    public AspectRatio requestAspectRatio;
    /**
     * Takes effect only when requestAspectRatio is not kAspectRatioNone; it then replaces the
     * preview ratio and selects the no-crop search.
     */
    public boolean useAspectRatioForTakePicture;
    /**
     * Makes the plain request-size search keep the tallest qualifying size instead of the
     * shortest.
     */
    public boolean useMaxCaptureSizeForTakePicture;
    public final double tolerance = 0.1;

    /**
     * Returns the factor that shrinks srcSize until one edge equals expectedSize while the other
     * edge stays at least as large; it returns 1 unless src is strictly larger on both edges.
     * Example: src 4000x3000, expected 1920x1080: 0.75 > 0.5625, so the factor is 1920/4000 =
     * 0.48, which scales src to 1920x1440.
     */
    public static float getScaleRatioByRequestSize(Size srcSize, Size expectedSize) {
        // Any value PatchProxy yields other than the PatchProxyResult.class sentinel is returned
        // in place of the computation; the other size methods here open with the same guard.
        Object result = PatchProxy.applyTwoRefs(srcSize, expectedSize, null, PictureResolutionSelector.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        } else if (srcSize.getHeight() > expectedSize.getHeight() && srcSize.getWidth() > expectedSize.getWidth()) {
            if (((float) srcSize.getHeight()) * 1.0f / ((float) srcSize.getWidth()) > (((float) expectedSize.getHeight()) * 1.0f) / ((float) expectedSize.getWidth())) {
                return (((float) expectedSize.getWidth()) * 1.0f) / ((float) srcSize.getWidth());
            }
            return (((float) expectedSize.getHeight()) * 1.0f) / ((float) srcSize.getHeight());
        } else {
            return 1.0f;
        }
    }

    public PictureResolutionSelector(int cameraPreviewWidth, int cameraPreviewHeight, int requestPictureWidth, int requestPictureHeight, AspectRatio requestAspectRatio, boolean useAspectRatioForTakePicture, boolean useMaxCaptureSizeForTakePicture) {
        this.cameraPreviewWidth = cameraPreviewWidth;
        this.cameraPreviewHeight = cameraPreviewHeight;
        this.requestPictureWidth = requestPictureWidth;
        this.requestPictureHeight = requestPictureHeight;
        this.requestAspectRatio = requestAspectRatio;
        this.useAspectRatioForTakePicture = useAspectRatioForTakePicture;
        this.useMaxCaptureSizeForTakePicture = useMaxCaptureSizeForTakePicture;
    }

    /**
     * Turns an AspectRatio into width/height; kAspectRatio9x16 gives the same value as 16x9, and
     * any other value, kAspectRatioNone included, gives 0.
     */
    public final double getAspectRatioValue(AspectRatio aspectRatio) {
        if (AspectRatio.kAspectRatio1x1 == aspectRatio) {
            return 1.0d;
        }
        if (AspectRatio.kAspectRatio4x3 == aspectRatio) {
            return 1.3333333333333333d;
        }
        if (AspectRatio.kAspectRatio16x9 == aspectRatio || AspectRatio.kAspectRatio9x16 == aspectRatio) {
            return 1.7777777777777777d;
        }
        return 0.0d;
    }

    /**
     * The picture searches cap the longer edge at 4096 where a cap applies, and
     * getPictureSizeByRatio also rejects any size whose shorter edge is below 480.
     */
    public final int MAX_SIZE_EDGE = 4096;
    public final int MIN_SIZE_EDGE = 480;

    /**
     * Keeps the tallest size whose longer edge fits maxSizeLimit, with no cap when the limit is
     * zero or negative. The strict comparison keeps the earlier of equal heights, and the result
     * is null for an empty array or when nothing fits.
     */
    public final Size getMaxPictureSize(Size[] supportedSizes, int maxSizeLimit) {
        if (PatchProxy.isSupport(PictureResolutionSelector.class)) {
            Object result = PatchProxy.applyTwoRefs(supportedSizes, Integer.valueOf(maxSizeLimit), this, PictureResolutionSelector.class, "5");
            if (result != PatchProxyResult.class) {
                return (Size) result;
            }
        }
        Size resultSize = null;
        for (Size r : supportedSizes) {
            if ((maxSizeLimit <= 0 || Math.max(r.getHeight(), r.getWidth()) <= maxSizeLimit) && (resultSize == null || r.getHeight() > resultSize.getHeight())) {
                resultSize = r;
            }
        }
        return resultSize;
    }

    /**
     * Tries the requested size first, then the aspect ratio alone, then the largest size,
     * each time within the edge limit before dropping it.
     */
    public Size getPictureSize(Size[] supportedSizes) {
        Object result = PatchProxy.applyOneRefs(supportedSizes, this, PictureResolutionSelector.class, "1");
        if (result != PatchProxyResult.class) {
            return (Size) result;
        }
        Size resultPictureSize = null;
        // Default target ratio when the preview dimensions are not both positive.
        double cameraRatioFloat = 1.7777777910232544d;
        if (this.cameraPreviewWidth > 0 && this.cameraPreviewHeight > 0) {
            cameraRatioFloat = ((double) this.cameraPreviewWidth) / ((double) this.cameraPreviewHeight);
        }
        if (this.requestPictureWidth > 0 && this.requestPictureHeight > 0) {
            // kAspectRatioNone or a cleared flag sends the preview ratio to the plain search;
            // otherwise the requested ratio drives the search that avoids cropping.
            if (AspectRatio.kAspectRatioNone == this.requestAspectRatio || !this.useAspectRatioForTakePicture) {
                resultPictureSize = getPictureSizeByRatioAndRequestSize(supportedSizes, cameraRatioFloat, this.requestPictureWidth, this.requestPictureHeight);
            } else {
                resultPictureSize = getPictureSizeByRatioAndRequestSizeTryNotCrop(supportedSizes, getAspectRatioValue(this.requestAspectRatio), this.requestPictureWidth, this.requestPictureHeight);
            }
        }
        if (resultPictureSize == null) {
            // Same ratio choice, constrained only by the 0.1 ratio tolerance, the 480 shorter-edge
            // floor and the 4096 cap.
            resultPictureSize = getPictureSizeByRatio(supportedSizes, AspectRatio.kAspectRatioNone == this.requestAspectRatio || !this.useAspectRatioForTakePicture ? cameraRatioFloat : getAspectRatioValue(this.requestAspectRatio), 4096);
        }
        if (resultPictureSize == null) {
            resultPictureSize = getMaxPictureSize(supportedSizes, 4096);
        }
        if (resultPictureSize == null) {
            // The uncapped ratio match uses the raw preview ratio, not the requested one.
            resultPictureSize = getPictureSizeByRatio(supportedSizes, ((double) this.cameraPreviewWidth) / ((double) this.cameraPreviewHeight), 0);
        }
        if (resultPictureSize == null) {
            resultPictureSize = getMaxPictureSize(supportedSizes, 0);
        }
        // Callers get 0x0 rather than null when every stage fails, for example on an empty array.
        return resultPictureSize == null ? new Size(0, 0) : resultPictureSize;
    }

    /**
     * Keeps the tallest size within 0.1 of ratio whose shorter edge is at least 480 and whose
     * longer edge fits maxSize; there is no cap when maxSize is zero or negative.
     */
    public final Size getPictureSizeByRatio(Size[] supportedSizes, double ratio, int maxSize) {
        if (PatchProxy.isSupport(PictureResolutionSelector.class)) {
            Object result = PatchProxy.applyThreeRefs(supportedSizes, Double.valueOf(ratio), Integer.valueOf(maxSize), this, PictureResolutionSelector.class, "4");
            if (result != PatchProxyResult.class) {
                return (Size) result;
            }
        }
        com.kwai.camerasdk.utils.Size resultSize = null;
        for (com.kwai.camerasdk.utils.Size r : supportedSizes) {
            // A rejected entry is swapped for the current best, so the assignment below leaves the
            // best unchanged; equal heights count as rejected, so the first of them wins.
            if (Math.abs((((double) r.getWidth()) / ((double) r.getHeight())) - ratio) > 0.1d || ((maxSize > 0 && Math.max(r.getHeight(), r.getWidth()) > maxSize) || Math.min(r.getHeight(), r.getWidth()) < 480 || (resultSize != null && r.getHeight() <= resultSize.getHeight()))) {
                r = resultSize;
            }
            resultSize = r;
        }
        return resultSize;
    }

    /**
     * Among sizes within 0.1 of ratio, no longer than 4096 on either edge and covering the request
     * on both edges, keeps the shortest, or the tallest when useMaxCaptureSizeForTakePicture is
     * set. Example: a 1920x1080 request at 16:9 with 1920x1080 and 3840x2160 supported gives
     * 1920x1080, or 3840x2160 with the flag.
     */
    public final Size getPictureSizeByRatioAndRequestSize(Size[] supportedSizes, double ratio, int requestWidth, int requestHeight) {
        if (PatchProxy.isSupport(PictureResolutionSelector.class)) {
            Object result = PatchProxy.applyFourRefs(supportedSizes, Double.valueOf(ratio), Integer.valueOf(requestWidth), Integer.valueOf(requestHeight), this, PictureResolutionSelector.class, "2");
            if (result != PatchProxyResult.class) {
                return (Size) result;
            }
        }
        com.kwai.camerasdk.utils.Size resultSize = null;
        for (com.kwai.camerasdk.utils.Size r : supportedSizes) {
            if (Math.abs((((double) r.getWidth()) / ((double) r.getHeight())) - ratio) > 0.1d) {
                continue;
            } else if (!this.useMaxCaptureSizeForTakePicture) {
                if (Math.max(r.getHeight(), r.getWidth()) <= MAX_SIZE_EDGE && r.getWidth() >= requestWidth && r.getHeight() >= requestHeight && (resultSize == null || r.getHeight() < resultSize.getHeight())) {
                    resultSize = r;
                }
            } else if ((Math.max(r.getHeight(), r.getWidth()) <= MAX_SIZE_EDGE && r.getWidth() >= requestWidth && r.getHeight() >= requestHeight && (resultSize == null || r.getHeight() > resultSize.getHeight()))) {
                resultSize = r;
            }
        }
        return resultSize;
    }

    public final Size getPictureSizeByRatioAndRequestSizeTryNotCrop(Size[] supportedSizes, double ratio, int requestWidth, int requestHeight) {
        if (PatchProxy.isSupport(PictureResolutionSelector.class)) {
            Object result = PatchProxy.applyFourRefs(supportedSizes, Double.valueOf(ratio), Integer.valueOf(requestWidth), Integer.valueOf(requestHeight), this, PictureResolutionSelector.class, "3");
            if (result != PatchProxyResult.class) {
                return (Size) result;
            }
        }
        // resultSize: largest size within the request; resultSizeTryNotCrop: smallest size above it
        com.kwai.camerasdk.utils.Size resultSizeTryNotCrop = null;
        com.kwai.camerasdk.utils.Size resultSize = null;
        for (com.kwai.camerasdk.utils.Size r : supportedSizes) {
            if (Math.abs((((double) r.getWidth()) / ((double) r.getHeight())) - ratio) > 0.1d || Math.max(r.getHeight(), r.getWidth()) > MAX_SIZE_EDGE) {
                continue;
            }
            // A request wider than ratio is judged by width, otherwise by height; that edge alone
            // is compared with the request below.
            if (((double) requestWidth) / ((double) requestHeight) > ratio) {
                if (r.getWidth() <= requestWidth && (resultSize == null || r.getWidth() > resultSize.getWidth())) {
                    resultSize = r;
                    continue;
                }
                // Entries at or below the request that did not beat resultSize are dropped; larger
                // entries become the no-crop candidate only if they are smaller than the current
                // one.
                if (r.getWidth() <= requestWidth || (resultSizeTryNotCrop != null && r.getWidth() >= resultSizeTryNotCrop.getWidth())) {
                    continue;
                }
            } else {
                if (r.getHeight() <= requestHeight && (resultSize == null || r.getHeight() > resultSize.getHeight())) {
                    resultSize = r;
                    continue;
                }
                if (r.getHeight() <= requestHeight || (resultSizeTryNotCrop != null && r.getHeight() >= resultSizeTryNotCrop.getHeight())) {
                    continue;
                }
            }
            resultSizeTryNotCrop = r;
        }
        // The within-request size loses to the no-crop candidate, which may be null, when it is
        // absent or below two thirds of the request on either edge. Example at 4:3 with 800x600
        // and 1600x1200: a 1440x1080 request gets 1600x1200 since 800 < 960, while a 1200x900
        // request keeps 800x600 because 800 and 600 exactly meet the limits.
        return (resultSize == null || resultSize.getWidth() < ((requestWidth * 2) / 3) || resultSize.getHeight() < ((requestHeight * 2) / 3)) ? resultSizeTryNotCrop : resultSize;
    }

    /**
     * Returns the largest region with dst's shape inside src. If dst is taller by height/width,
     * the width shrinks to srcHeight*dstWidth/dstHeight; otherwise the height shrinks the same
     * way, truncated to int. Example: src 4000x3000, dst 1920x1080 gives 4000x2250.
     */
    public Size getCropSize(Size src, Size dst) {
        Object result = PatchProxy.applyTwoRefs(src, dst, this, PictureResolutionSelector.class, "6");
        if (result != PatchProxyResult.class) {
            return (Size) result;
        }
        int outputWidth = src.getWidth();
        int outputHeight = src.getHeight();
        if (((float) dst.getHeight()) * 1.0f / ((float) dst.getWidth()) > (((float) src.getHeight()) * 1.0f) / ((float) src.getWidth())) {
            outputWidth = (int) ((((((double) src.getHeight()) * 1.0d) * ((double) dst.getWidth())) / ((double) dst.getHeight())));
        } else {
            outputHeight = (int) ((((((double) src.getWidth()) * 1.0d) * ((double) dst.getHeight())) / ((double) dst.getWidth())));
        }
        return new Size(outputWidth, outputHeight);
    }
}
