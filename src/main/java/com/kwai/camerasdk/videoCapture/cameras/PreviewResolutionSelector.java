/*
 * Chooses a camera preview Size for a requested width and height and works out how that preview is
 * scaled and cropped to the request. getCameraPreviewSize hands off to
 * getCameraPreviewSizeSupportCrop. That method first tries an exact or ratio match bounded by
 * maxPreviewSize and minPreviewSize, then, when cropping is allowed, the smallest size that can be
 * cut down to the request. Next it tries a 640x360 crop source for a 16:9 request, and last the
 * size with the nearest height. Checks against the requested AspectRatio go through
 * ResolutionSelector. getCropSize overwrites requestWidth and requestHeight, so getScaleRatio and
 * later selections use the refitted values.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import com.kwai.camerasdk.models.AspectRatio;
import com.kwai.camerasdk.utils.Size;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class PreviewResolutionSelector {
    public AspectRatio requestAspectRatio;
    /**
     * A positive maxPreviewSize caps the longer edge of the ratio match; minPreviewSize is a floor
     * that both edges of that match must reach.
     */
    public int maxPreviewSize;
    public int minPreviewSize;
    /**
     * Request dimensions, rewritten by getCropSize.
     */
    public int requestHeight;
    public int requestWidth;
    public boolean requestPreviewSizeCanCrop;

    /**
     * requestAspectRatio defaults to kAspectRatioNone.
     */
    public PreviewResolutionSelector(int requestWidth, int requestHeight, int maxPreviewSize, int minPreviewSize, boolean requestPreviewSizeCanCrop) {
        this(requestWidth, requestHeight, maxPreviewSize, minPreviewSize, requestPreviewSizeCanCrop, AspectRatio.kAspectRatioNone);
    }

    public PreviewResolutionSelector(int requestWidth, int requestHeight, int maxPreviewSize, int minPreviewSize, boolean requestPreviewSizeCanCrop, AspectRatio requestAspectRatio) {
        this.requestWidth = requestWidth;
        this.requestHeight = requestHeight;
        this.maxPreviewSize = maxPreviewSize;
        this.minPreviewSize = minPreviewSize;
        this.requestPreviewSizeCanCrop = requestPreviewSizeCanCrop;
        this.requestAspectRatio = requestAspectRatio;
    }

    public Size getCameraPreviewSize(Size[] supportedSizes) {
        Object result = PatchProxy.applyOneRefs(supportedSizes, this, PreviewResolutionSelector.class, "1");
        if (result != PatchProxyResult.class) {
            return (Size) result;
        }
        return getCameraPreviewSizeSupportCrop(supportedSizes);
    }

    /**
     * Gives only the ratio match, with none of the crop or nearest-height fallbacks.
     */
    public final Size getCameraPreviewSizeNotSupportCrop(Size[] supportedSizes) {
        Object result = PatchProxy.applyOneRefs(supportedSizes, this, PreviewResolutionSelector.class, "3");
        if (result != PatchProxyResult.class) {
            return (Size) result;
        }
        return getMaxSizeByRatioAndSizeLimitation(supportedSizes, this.requestAspectRatio);
    }

    public final Size getCameraPreviewSizeSupportCrop(Size[] supportedSizes) {
        Size temSize;
        Object result = PatchProxy.applyOneRefs(supportedSizes, this, PreviewResolutionSelector.class, "4");
        if (result != PatchProxyResult.class) {
            return (Size) result;
        }
        Size resultSize = getMaxSizeByRatioAndSizeLimitation(supportedSizes, this.requestAspectRatio);
        // Cropping is tried when the match is missing or smaller than the request on either edge,
        // and a cropable size then replaces even a non-null match.
        if (this.requestPreviewSizeCanCrop && (resultSize == null || resultSize.getWidth() < this.requestWidth || resultSize.getHeight() < this.requestHeight)) {
            temSize = getCropableSize(this.requestWidth, this.requestHeight, supportedSizes, this.requestAspectRatio);
            if (temSize != null) {
                resultSize = temSize;
            }
        }
        // A 16:9 request falls back to a crop from 640x360
        if (this.requestPreviewSizeCanCrop && resultSize == null && ((double) this.requestWidth) / ((double) this.requestHeight) == 1.7777777777777777d && this.requestWidth != 640) {
            resultSize = getCropableSize(640, 360, supportedSizes, AspectRatio.kAspectRatioNone);
        }
        if (resultSize == null) {
            // Last resort: the size with the nearest height.
            return getClosestSize(supportedSizes, this.requestAspectRatio);
        }
        return resultSize;
    }

    /**
     * Returns the size whose height is nearest requestHeight; a strictly closer entry always takes
     * over. On a tie, kAspectRatioNone keeps the earlier entry; otherwise the tied entry takes
     * over only if it is not shorter and its width/height is no farther from
     * ResolutionSelector.getAspectRatioValue. Example: request height 720 with 1280x700 then
     * 1280x740 and kAspectRatioNone: both are 20 away, so 1280x700 stays.
     */
    public final Size getClosestSize(Size[] supportedSizes, AspectRatio aspectRatio) {
        Object result = PatchProxy.applyTwoRefs(supportedSizes, aspectRatio, this, PreviewResolutionSelector.class, "7");
        if (result != PatchProxyResult.class) {
            return (Size) result;
        }
        com.kwai.camerasdk.utils.Size resultSize = null;
        int minDeltaHeight = Integer.MAX_VALUE;
        for (com.kwai.camerasdk.utils.Size r : supportedSizes) {
            int deltaHeight = Math.abs(r.getHeight() - this.requestHeight);
            if (deltaHeight <= minDeltaHeight) {
                if (deltaHeight == minDeltaHeight) {
                    if (AspectRatio.kAspectRatioNone == aspectRatio) {
                        continue;
                    }
                    if (resultSize != null) {
                        if (r.getHeight() < resultSize.getHeight()) {
                            continue;
                        }
                        double expectAspectRatio = ResolutionSelector.getAspectRatioValue(aspectRatio);
                        double resultAspectRatio = r.getWidth() * 1.0d / r.getHeight();
                        double lastAspectRatio = resultSize.getWidth() * 1.0d / resultSize.getHeight();
                        if (Math.abs(lastAspectRatio - expectAspectRatio) < Math.abs(resultAspectRatio - expectAspectRatio)) {
                            continue;
                        }
                    }
                }
                minDeltaHeight = Math.abs(r.getHeight() - this.requestHeight);
                resultSize = r;
            }
        }
        return resultSize;
    }

    /**
     * Scales the preview by getScaleRatio. When the scaled preview's shape differs from the
     * request, the request is refitted to it: it takes the scaled preview's height (wider preview)
     * or width, and the other edge, derived in proportion, is rounded down to a multiple of 4.
     * Both fields are overwritten. Example: preview 640x480, request 1280x720: the scale is 1 and
     * 640x480 is narrower, so the height becomes 720*640/1280 = 360 and the result is 640x360.
     */
    public Size getCropSize(Size previewSize) {
        Object result = PatchProxy.applyOneRefs(previewSize, this, PreviewResolutionSelector.class, "2");
        if (result != PatchProxyResult.class) {
            return (Size) result;
        }
        float scaleRatio = getScaleRatio(previewSize);
        float actualPreviewWidth = previewSize.getWidth() * scaleRatio;
        float actualPreviewHeight = scaleRatio * previewSize.getHeight();
        // Cross-multiplication compares the two shapes without dividing.
        if (this.requestWidth * actualPreviewHeight != this.requestHeight * actualPreviewWidth) {
            if ((((double) actualPreviewWidth) * 1.0d) / (((double) actualPreviewHeight) * 1.0d) > (((double) this.requestWidth) * 1.0d) / (((double) this.requestHeight) * 1.0d)) {
                int newHeight = (int) actualPreviewHeight;
                this.requestWidth = (this.requestWidth * newHeight) / this.requestHeight;
                this.requestWidth -= this.requestWidth % 4;
                this.requestHeight = newHeight;
            } else {
                int newWidth = (int) actualPreviewWidth;
                this.requestHeight = (this.requestHeight * newWidth) / this.requestWidth;
                this.requestHeight -= this.requestHeight % 4;
                this.requestWidth = newWidth;
            }
            return new Size(this.requestWidth, this.requestHeight);
        }
        // Equal shapes return the scaled preview, truncated to int.
        return new Size((int) actualPreviewWidth, (int) actualPreviewHeight);
    }

    /**
     * Runs three passes, each limited to sizes passing ResolutionSelector.isExpectAspectRatio:
     * same width and taller (shortest wins), then same height and wider (narrowest wins), then
     * larger on both edges (smallest area wins). The other edge must be strictly larger, so a size
     * equal to the request never qualifies. Example: request 1280x720 with 1920x1080 and 1280x960,
     * both passing the aspect check, gives 1280x960 from the first pass.
     */
    public final Size getCropableSize(int requestWidth, int requestHeight, Size[] sizes, AspectRatio aspectRatio) {
        if (PatchProxy.isSupport(PreviewResolutionSelector.class)) {
            Object result = PatchProxy.applyFourRefs(Integer.valueOf(requestWidth), Integer.valueOf(requestHeight), sizes, aspectRatio, this, PreviewResolutionSelector.class, "6");
            if (result != PatchProxyResult.class) {
                return (Size) result;
            }
        }
        com.kwai.camerasdk.utils.Size resultSize = null;
        for (com.kwai.camerasdk.utils.Size s : sizes) {
            if (ResolutionSelector.isExpectAspectRatio(s, aspectRatio) && s.getWidth() == requestWidth && s.getHeight() > requestHeight && (resultSize == null || resultSize.getHeight() > s.getHeight())) {
                resultSize = s;
            }
        }
        if (resultSize == null) {
            for (com.kwai.camerasdk.utils.Size s2 : sizes) {
                if (ResolutionSelector.isExpectAspectRatio(s2, aspectRatio) && s2.getHeight() == requestHeight && s2.getWidth() > requestWidth && (resultSize == null || resultSize.getWidth() > s2.getWidth())) {
                    resultSize = s2;
                }
            }
        }
        if (resultSize == null) {
            for (com.kwai.camerasdk.utils.Size s3 : sizes) {
                if (ResolutionSelector.isExpectAspectRatio(s3, aspectRatio) && s3.getHeight() > requestHeight && s3.getWidth() > requestWidth
                        && (resultSize == null || resultSize.getWidth() * resultSize.getHeight() > s3.getWidth() * s3.getHeight())) {
                    resultSize = s3;
                }
            }
        }
        return resultSize;
    }

    /**
     * An exact match is returned at once, bypassing every limit. Otherwise the method keeps the
     * tallest size that is within 0.1 of the request's ratio, passes
     * ResolutionSelector.isExpectAspectRatio and fits a positive maxPreviewSize. It then gives
     * null if either edge is below minPreviewSize. Example: request 1280x720, max 1920, min 480,
     * sizes 3840x2160 and 1920x1080: the first exceeds the cap, so the result is 1920x1080.
     */
    public final Size getMaxSizeByRatioAndSizeLimitation(Size[] supportedSizes, AspectRatio aspectRatio) {
        Object result = PatchProxy.applyTwoRefs(supportedSizes, aspectRatio, this, PreviewResolutionSelector.class, "5");
        if (result != PatchProxyResult.class) {
            return (Size) result;
        }
        Size resultSize = null;
        double requestSizeRatio = (1.0d * ((double) this.requestWidth)) / ((double) this.requestHeight);
        for (Size r : supportedSizes) {
            if (r.getHeight() == this.requestHeight && r.getWidth() == this.requestWidth) {
                return r;
            }
            if (Math.abs((((double) r.getWidth()) / ((double) r.getHeight())) - requestSizeRatio) > 0.1d) {
                continue;
            } else if (!ResolutionSelector.isExpectAspectRatio(r, aspectRatio)) {
                continue;
            } else if (this.maxPreviewSize <= 0 || Math.max(r.getWidth(), r.getHeight()) <= this.maxPreviewSize) {
                if (resultSize == null || r.getHeight() > resultSize.getHeight()) {
                    resultSize = r;
                }
            }
        }
        return (resultSize == null || resultSize.getWidth() < this.minPreviewSize || resultSize.getHeight() < this.minPreviewSize) ? null : resultSize;
    }

    /**
     * Uses the current request fields, which getCropSize may already have changed.
     */
    public float getScaleRatio(Size previewSize) {
        Object result = PatchProxy.applyOneRefs(previewSize, this, PreviewResolutionSelector.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        return getScaleRatioByRequestSize(previewSize, new Size(this.requestWidth, this.requestHeight));
    }

    /**
     * Same computation as PictureResolutionSelector.getScaleRatioByRequestSize. Example: src
     * 1920x1440, expected 1280x720: 0.75 > 0.5625, so the factor is 1280/1920, about 0.667,
     * scaling src to 1280x960.
     */
    public static float getScaleRatioByRequestSize(Size srcSize, Size expectedSize) {
        Object result = PatchProxy.applyTwoRefs(srcSize, expectedSize, null, PreviewResolutionSelector.class, "9");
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
}
