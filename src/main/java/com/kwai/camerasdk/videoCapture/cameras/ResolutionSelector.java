/*
 * Picks the camera preview size, capture picture size, their crop sizes and scale ratios from a
 * resolution request and the sizes the camera supports. The constructor copies the request, swaps
 * it for portrait, stores the supported size arrays and runs calculate at once, so a built
 * instance already holds its results. calculate runs fixed steps in which each step reads fields
 * set by the ones before it. For example, the picture step needs previewSize, and the crop steps
 * need the two selector objects and cropPreviewSize. Callers then read the results through the
 * getters.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import com.kwai.camerasdk.models.AspectRatio;
import com.kwai.camerasdk.utils.Size;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ResolutionSelector {
    public static class InvalidParametersException extends RuntimeException {
        public InvalidParametersException() {
            super("Invalid Parameters");
        }
    }

    /**
     * Largest absolute gap between width/height ratios that still counts as a match; e.g. 1280x720
     * gives 1.778, which matches 16/9 exactly, while 960x720 gives 1.333, a gap of 0.444 from
     * 16/9, so it does not match.
     */
    public static final double tolerance = 0.1;

    public CameraResolutionRequest resolutionRequest;

    public final Size[] supportPreviewSizes;
    public final Size[] supportPictureSizes;

    public Size previewSize;
    public Size pictureSize;

    public Size cropPreviewSize;
    public Size cropPictureSize;

    public float previewScaleRatio = 1.0f;
    public float pictureScaleRatio = 1.0f;

    public PreviewResolutionSelector previewResolutionSelector;
    public PictureResolutionSelector pictureResolutionSelector;

    /**
     * 16x9 and 9x16 both map to 16/9 because sizes are compared as width/height after any portrait
     * swap; kAspectRatioNone and any other value map to 0.
     */
    public static double getAspectRatioValue(AspectRatio aspectRatio) {
        if (AspectRatio.kAspectRatio1x1 == aspectRatio) {
            return 1.0;
        }

        if (AspectRatio.kAspectRatio4x3 == aspectRatio) {
            return 4.0 / 3.0;
        }

        if (AspectRatio.kAspectRatio16x9 == aspectRatio ||
                AspectRatio.kAspectRatio9x16 == aspectRatio) {
            return 16.0 / 9.0;
        }

        return 0;
    }

    /**
     * The ratio is width*1.0/height, so a zero height gives Infinity or NaN rather than an
     * exception; kAspectRatioNone matches every size.
     */
    public static boolean isExpectAspectRatio(Size size, AspectRatio aspectRatio) {
        Object patchResult = PatchProxy.applyTwoRefs(size, aspectRatio, null, ResolutionSelector.class, "8");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        double previewAspectRatio = size.getWidth() * 1.0 / size.getHeight();
        double requestAspectRatio = ResolutionSelector.getAspectRatioValue(aspectRatio);
        if (AspectRatio.kAspectRatioNone == aspectRatio) {
            return true;
        }
        double dx = Math.abs(previewAspectRatio - requestAspectRatio);
        if (dx < tolerance) {
            return true;
        }

        return false;
    }

    /**
     * Works on a clone of the request, so the portrait swap and the aspect-ratio default set later
     * act on the copy. Because calculate runs here, the constructor can throw
     * InvalidParametersException.
     */
    public ResolutionSelector(CameraResolutionRequest request,
                              boolean isPortrait,
                              Size[] supportPreviewSizes,
                              Size[] supportPictureSizes) {
        //clone request
        this.resolutionRequest = request.clone();
        if (isPortrait) {
            resolutionRequest.swapResolution();
        }

        this.supportPreviewSizes = supportPreviewSizes;
        this.supportPictureSizes = supportPictureSizes;
        calculate();
    }

    /**
     * Only fills in a missing ratio: null becomes kAspectRatioNone, an explicit ratio returns
     * unchanged, and None becomes 4x3 when the requested preview is within 0.1 of 1:1 or 4:3. For
     * example, 960x720 (1.333) picks 4x3, while 1280x720 stays None.
     */
    public final void setPreferCaptureAspectRatio(CameraResolutionRequest request) {
        if (PatchProxy.applyVoidOneRefs(request, this, ResolutionSelector.class, "1")) {
            return;
        }
        if (null == request.requestCaptureAspectRatio) {
            request.requestCaptureAspectRatio = AspectRatio.kAspectRatioNone;
        } else if (AspectRatio.kAspectRatioNone != request.requestCaptureAspectRatio) {
            return;
        }

        if (isExpectAspectRatio(request.requestPreviewSize, AspectRatio.kAspectRatio1x1) ||
                isExpectAspectRatio(request.requestPreviewSize, AspectRatio.kAspectRatio4x3)) {
            request.requestCaptureAspectRatio = AspectRatio.kAspectRatio4x3;
        }
    }

    /**
     * Needs non-empty preview and picture size arrays and a request with a preview size; otherwise
     * it throws before any size is computed.
     */
    public final void verifyParameters() throws InvalidParametersException {
        if (PatchProxy.applyVoid(null, this, ResolutionSelector.class, "3")) {
            return;
        }
        boolean isParameterValid = supportPreviewSizes != null && 0 < supportPreviewSizes.length &&
                supportPictureSizes != null && 0 < supportPictureSizes.length &&
                resolutionRequest != null && null != resolutionRequest.requestPreviewSize;

        if (!isParameterValid) {
            throw new InvalidParametersException();
        }
    }

    /**
     * The order matters: the picture step reads previewSize, the crop-preview step reuses
     * previewResolutionSelector, and the crop-picture step reads pictureResolutionSelector and
     * cropPreviewSize.
     */
    public void calculate() throws InvalidParametersException {
        if (PatchProxy.applyVoid(null, this, ResolutionSelector.class, "2")) {
            return;
        }
        verifyParameters();
        setPreferCaptureAspectRatio(this.resolutionRequest);
        calculatePreviewSize();
        calculatePictureSize();

        calculateCropPreviewSize();
        calculateCropPictureSize();

    }

    public final void calculatePreviewSize() {
        if (PatchProxy.applyVoid(null, this, ResolutionSelector.class, "4")) {
            return;
        }
        // Kept in a field because calculateCropPreviewSize reuses it unless a change-preview size
        // is requested.
        previewResolutionSelector =
                new PreviewResolutionSelector(resolutionRequest.requestPreviewSize.getWidth(),
                        resolutionRequest.requestPreviewSize.getHeight(),
                        resolutionRequest.requestMaxPreviewSize,
                        resolutionRequest.requestMinPreviewSize,
                        resolutionRequest.requestPreviewSizeCanCrop,
                        resolutionRequest.requestCaptureAspectRatio);

        // A non-zero capture size that exactly equals a supported preview size is used as the
        // preview directly; requestCaptureSize is dereferenced here, so it must be non-null.
        if (!resolutionRequest.requestCaptureSize.equals(Size.SIZE_ZERO)) {
            for (Size supportPreviewSize: supportPreviewSizes) {
                if (supportPreviewSize.equals(resolutionRequest.requestCaptureSize)) {
                    previewSize = supportPreviewSize ;
                    return ;
                }
            }
        }
        previewSize = previewResolutionSelector.getCameraPreviewSize(supportPreviewSizes);
    }

    public final void calculatePictureSize() {
        if (PatchProxy.applyVoid(null, this, ResolutionSelector.class, "5")) {
            return;
        }
        // A missing requested picture size is passed on as 0x0.
        int requestPictureSizeWidth = (resolutionRequest.requestPictureSize == null ?
                0 : resolutionRequest.requestPictureSize.getWidth());
        int requestPictureSizeHeight = (resolutionRequest.requestPictureSize == null ?
                0 : resolutionRequest.requestPictureSize.getHeight());
        pictureResolutionSelector = new PictureResolutionSelector(previewSize.getWidth(),
                previewSize.getHeight(),
                requestPictureSizeWidth,
                requestPictureSizeHeight,
                resolutionRequest.requestCaptureAspectRatio,
                resolutionRequest.useAspectRatioForTakePicture,
                resolutionRequest.useMaxCaptureSizeForTakePicture);
        pictureSize = pictureResolutionSelector.getPictureSize(supportPictureSizes);
    }

    public final void calculateCropPreviewSize() {
        if (PatchProxy.applyVoid(null, this, ResolutionSelector.class, "6")) {
            return;
        }
        // A change-preview size with positive width and height replaces the selector with one
        // built without the capture aspect ratio; otherwise the selector from calculatePreviewSize
        // is reused.
        if (resolutionRequest.requestChangePreviewSize != null &&
                resolutionRequest.requestChangePreviewSize.getWidth() > 0 &&
                resolutionRequest.requestChangePreviewSize.getHeight() > 0) {
            previewResolutionSelector =
                    new PreviewResolutionSelector(resolutionRequest.requestChangePreviewSize.getWidth(),
                            resolutionRequest.requestChangePreviewSize.getHeight(),
                            resolutionRequest.requestMaxPreviewSize,
                            resolutionRequest.requestMinPreviewSize,
                            resolutionRequest.requestPreviewSizeCanCrop);
        }
        previewScaleRatio = previewResolutionSelector.getScaleRatio(previewSize);
        cropPreviewSize = previewResolutionSelector.getCropSize(previewSize);
    }

    public final void calculateCropPictureSize() {
        if (PatchProxy.applyVoid(null, this, ResolutionSelector.class, "7")) {
            return;
        }
        // The crop reference is the requested preview size when the aspect ratio drives the
        // picture; otherwise it is the preview crop computed just before.
        if (resolutionRequest.useAspectRatioForTakePicture) {
            cropPictureSize = pictureResolutionSelector.getCropSize(pictureSize, resolutionRequest.requestPreviewSize);
        } else {
            cropPictureSize = pictureResolutionSelector.getCropSize(pictureSize, cropPreviewSize);
        }

        int w = (resolutionRequest.requestPictureSize == null ?
                0 : resolutionRequest.requestPictureSize.getWidth());
        int h = (resolutionRequest.requestPictureSize == null ?
                0 : resolutionRequest.requestPictureSize.getHeight());

        // Each factor is crop size over requested size on one axis, and a zero requested side
        // leaves its factor at 1. Taking the larger factor makes both sides fit: a 4000x3000 crop
        // for 2000x1000 gives factors 2 and 3, so the crop becomes 1333x1000.
        float scale_h = 1.0f;
        float scale_w = 1.0f;
        if (w > 0) {
            scale_w = (float) (cropPictureSize.getWidth()) / w;
        }

        if (h > 0) {
            scale_h = (float) cropPictureSize.getHeight() / h;
        }

        float scale = Math.max(scale_w, scale_h);
        // Only shrinks, never enlarges, and only when the picture is not tied to an aspect ratio
        // or the ratio is None; the int cast truncates.
        if ((!resolutionRequest.useAspectRatioForTakePicture ||
                AspectRatio.kAspectRatioNone == resolutionRequest.requestCaptureAspectRatio) &&
                scale > 1.0f) {
            cropPictureSize = new Size(
                    (int) (cropPictureSize.getWidth() / scale),
                    (int) (cropPictureSize.getHeight() / scale));
        }
        pictureScaleRatio = PictureResolutionSelector.getScaleRatioByRequestSize(pictureSize,
                cropPictureSize);

    }

    /**
     * The getters return what the last calculate run produced; calculate is public, so a rerun
     * overwrites them.
     */
    public Size getCropPictureSize() {
        return cropPictureSize;
    }

    public Size getCropPreviewSize() {
        return cropPreviewSize;
    }

    public float getPictureScaleRatio() {
        return pictureScaleRatio;
    }

    public Size getPictureSize() {
        return pictureSize;
    }

    public float getPreviewScaleRatio() {
        return previewScaleRatio;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

}
