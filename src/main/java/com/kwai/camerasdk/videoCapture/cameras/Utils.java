/*
 * Static helpers for camera sizes and frame geometry. They sort and pick preview and picture sizes
 * from a list, and fit a picture inside a requested box. They also scale an input size to cover a
 * requested preview size, read the display rotation in degrees, and write scale and centred-crop
 * values into a frame's Transform. Every method except needSwapResolution first asks PatchProxy
 * for a result. When the answer is anything other than PatchProxyResult.class, that value is
 * returned and the body below is skipped.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.models.Transform$Builder;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Utils {
    public static final String TAG = "CamerasUtils";
    public static int mOrientation = -1;

    /**
     * Compares two {@code Size}s based on their areas.
     */
    public static class CompareSizesArea implements Comparator<Size> {
        /**
         * Returns only -1, 0 or 1. For 640x480 (307200) against 1280x720 (921600) the long
         * difference is negative, so the result is -1 and the smaller size comes first in
         * ascending order.
         */
        @Override
        public int compare(Size lhs, Size rhs) {
            Object proxyResult = PatchProxy.applyTwoRefs(lhs, rhs, this, CompareSizesArea.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            // We cast here to ensure the multiplications won't overflow
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() -
                    (long) rhs.getWidth() * rhs.getHeight());
        }

    }


    /**
     * Converts the Camera.Size entries to Size through Size.listFromCameraSize, then hands the
     * sorting and copying to CameraSizeToOrderedSizeArray, so both entry points order sizes the
     * same way.
     */
    public static Size[] CameraSizeToOrderedSizeArray1(List<Camera.Size> nativeSizeList,
                                                       boolean descending){
        if (PatchProxy.isSupport(Utils.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(nativeSizeList, descending, null, Utils.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (Size[]) proxyResult;
            }
        }
        return CameraSizeToOrderedSizeArray(Size.listFromCameraSize(nativeSizeList), descending);
    }

    /**
     * The array holds new Size objects built from each entry's width and height, not the list's
     * own instances. An empty list gives a zero-length array.
     */
    public static Size[] CameraSizeToOrderedSizeArray(List<Size> nativeSizeList,
                                                      boolean descending) {
        if (PatchProxy.isSupport(Utils.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(nativeSizeList, descending, null, Utils.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Size[]) proxyResult;
            }
        }
        // Sorts the caller's list in place, smallest area first, or largest first when descending.
        // Collections.sort is stable, so sizes with equal area keep their input order.
        Collections.sort(nativeSizeList, descending ? Collections.reverseOrder(new CompareSizesArea()) : new CompareSizesArea());
        Size[] orderedSizeList = new Size[nativeSizeList.size()];
        for (int i = 0; i < nativeSizeList.size(); i++) {
            orderedSizeList[i] = new Size(nativeSizeList.get(i).getWidth(),
                    nativeSizeList.get(i).getHeight());
        }
        return orderedSizeList;
    }

    /**
     * Maps the default display's Surface rotation constant to 0, 90, 180 or 270 degrees. If
     * reading the rotation throws, the exception is logged and ROTATION_0 is used. A value outside
     * the four cases matches no branch and keeps the initial 0.
     */
    public static int getDeviceOrientation(Context context) {
        Object proxyResult = PatchProxy.applyOneRefs(context, null, Utils.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int orientation = 0;
        int rotation;
        try {
            rotation = wm.getDefaultDisplay().getRotation();
        } catch (Exception e) {
            Log.e(TAG, "get rotation exception : " + e);
            rotation = Surface.ROTATION_0;
        }
        switch (rotation) {
            case Surface.ROTATION_0:
                orientation = 0;
                break;
            case Surface.ROTATION_90:
                orientation = 90;
                break;
            case Surface.ROTATION_180:
                orientation = 180;
                break;
            case Surface.ROTATION_270:
                orientation = 270;
                break;
        }
        return orientation;
    }

    /**
     * An exact width and height match is returned first. Otherwise the ratio overload is called
     * with recordWidth / recordHeight, for example 1280x720 gives about 1.7778. A null list
     * returns null.
     */
    public static Size getOptimalPictureSize(List<Size> sizes, int recordWidth, int recordHeight) {
        if (PatchProxy.isSupport(Utils.class)) {
            Object proxyResult = PatchProxy.applyThreeRefs(sizes, recordWidth, recordHeight, null, Utils.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (Size) proxyResult;
            }
        }
        if (sizes == null) {
            return null;
        }
        for (Size size : sizes) {
            if (size.getHeight() == recordHeight && size.getWidth() == recordWidth) {
                return size;
            }
        }
        return getOptimalPictureSize(sizes, (double) recordWidth / recordHeight);
    }

    /**
     * Sorts the caller's list in place, largest area first, and returns the first size whose area
     * does not exceed the record's area. If every size is larger, record itself is returned.
     * Example: for 1920x1080, 1280x720 and 960x720 with record 1280x720, 1920x1080 is skipped
     * (2073600 > 921600) and 1280x720 is returned.
     */
    public static Size getOptimalPreviewSize(List<Size> sizes, final Size record) {
        Object proxyResult = PatchProxy.applyTwoRefs(sizes, record, null, Utils.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (Size) proxyResult;
        }
        Collections.sort(sizes, new Comparator<Size>() {
            @Override
            public int compare(Size lhs, Size rhs) {
                Object proxyResult = PatchProxy.applyTwoRefs(lhs, rhs, this, getClass(), "1");
                if (proxyResult != PatchProxyResult.class) {
                    return ((Number) proxyResult).intValue();
                }
                // The returned value is rhs area minus lhs area, so larger areas sort first. Equal
                // areas fall back to width, so the wider size comes first.
                int result = lhs.getWidth() * lhs.getHeight() - rhs.getWidth() * rhs.getHeight();
                if (result == 0) {
                    return rhs.getWidth() - lhs.getWidth(); // 大于0则交换位置 等于0则不交换
                } else {
                    return rhs.getWidth() * rhs.getHeight() - lhs.getWidth() * lhs.getHeight();
                }
            }
        });

        for (Size size : sizes) {
            if (size.getHeight() * size.getWidth() <= record.getWidth() * record.getHeight()) {
                if (size.getWidth() < record.getWidth() || size.getHeight() * size.getWidth() <= record.getWidth() * record.getHeight()) {
                    return size;
                }
            }
        }

        return record;
    }

    /**
     * Among sizes whose width/height is within 0.01 of targetRatio, picks the widest. If none
     * qualifies, it logs a warning and picks the widest size overall. Because the width test is
     * strict, a tie keeps the earlier size, and an empty list returns null. Example: target 1.7778
     * accepts 1920x1080 and 1280x720 and returns 1920x1080, while 1440x1080 (1.333) is skipped.
     */
    public static Size getOptimalPictureSize(List<Size> sizes, double targetRatio) {
        if (PatchProxy.isSupport(Utils.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(sizes, targetRatio, null, Utils.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (Size) proxyResult;
            }
        }
        final double ASPECT_TOLERANCE = 0.01;

        Size optimalSize = null;

        // Try to find an size match aspect ratio and size
        for (Size size : sizes) {
            double ratio = (double) (size.getWidth()) / size.getHeight();
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                continue;
            if (optimalSize == null || size.getWidth() > optimalSize.getWidth()) {
                optimalSize = size;
            }
        }

        // Cannot find the one match the aspect ratio, ignoring the requirement
        if (optimalSize == null) {
            Log.w(TAG, "No picture size match the aspect ratio");
            for (Size size : sizes) {
                if (optimalSize == null || size.getWidth() > optimalSize.getWidth()) {
                    optimalSize = size;
                }
            }
        }
        return optimalSize;
    }

    /**
     * Shrinks the picture size to fit within the expected size, keeping the picture's aspect ratio.
     **/
    public static Size adjustPictureCropSize(int expectWidth, int expectHeight, Size pictureSize) {
        if (PatchProxy.isSupport(Utils.class)) {
            Object proxyResult = PatchProxy.applyThreeRefs(expectWidth, expectHeight, pictureSize, null, Utils.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Size) proxyResult;
            }
        }
        // Sizes already inside the box are returned unchanged. Otherwise the height/width ratios
        // decide which side is bound. With expect 1080x1920 (1.778) and picture 3000x4000 (1.333),
        // the expected ratio is larger, so the width stays 1080 and the height becomes
        // (int)(1080*4000/3000) = 1440.
        if (pictureSize.getHeight() > expectHeight || pictureSize.getWidth() > expectWidth) {
            if ((expectHeight * 1.0f / expectWidth * 1.0f) < (pictureSize.getHeight() * 1.0f / pictureSize.getWidth() * 1.0f)) {
                // Keep the expected height and scale the width
                pictureSize = new Size((int) (expectHeight * 1.0 * pictureSize.getWidth() / pictureSize.getHeight()), expectHeight);
            } else {
                // Keep the expected width and scale the height
                pictureSize = new Size(expectWidth, (int) (expectWidth * 1.0 * pictureSize.getHeight() / pictureSize.getWidth()));
            }
        }
        return pictureSize;
    }

    /**
     * Scales inputSize, keeping its aspect ratio, so it reaches requestPreviewSize on both axes,
     * up to integer truncation. Whichever side is relatively tighter is matched exactly, and the
     * other is derived from srcRatio. A non-positive input, or a missing or non-positive request,
     * returns inputSize unchanged.
     */
    public static Size getScaleSizeByResolutionRequest(CameraResolutionRequest requestConfig, Size inputSize) {
        Object proxyResult = PatchProxy.applyTwoRefs(requestConfig, inputSize, null, Utils.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (Size) proxyResult;
        }
        if (inputSize.getWidth() <= 0 || inputSize.getHeight() <= 0 || requestConfig == null || requestConfig.requestPreviewSize == null ||
                requestConfig.requestPreviewSize.getWidth() <= 0 || requestConfig.requestPreviewSize.getHeight() <= 0) {
            return inputSize;
        }

        Size targetSize;
        double cropRatio = requestConfig.requestPreviewSize.getHeight() * 1.0 / requestConfig.requestPreviewSize.getWidth();
        double srcRatio = inputSize.getHeight() * 1.0 / inputSize.getWidth();
        // Example: request 720x1280 (cropRatio 1.778) and input 1080x1440 (srcRatio 1.333). Since
        // cropRatio >= srcRatio, the height is 1280 and the width is (int)(1280 / 1.333) = 960,
        // giving 960x1280.
        if (cropRatio >= srcRatio) {
            int srcHeight = requestConfig.requestPreviewSize.getHeight();
            int srcWidth = (int) (srcHeight / srcRatio);
            targetSize = new Size(srcWidth, srcHeight);
        } else {
            int srcWidth = requestConfig.requestPreviewSize.getWidth();
            int srcHeight = (int) (srcWidth * srcRatio);
            targetSize = new Size(srcWidth, srcHeight);
        }

        return targetSize;
    }

    /**
     * True for 90 and 270, where width and height trade places, and false for 0 and 180. Negative
     * multiples of 90 give the same answers, since -90 % 180 is -90.
     */
    public static boolean needSwapResolution(int videoRotation) {
        return videoRotation % 180 != 0;
    }

    /**
     * Edits a copy of the frame's current Transform through a builder and stores the rebuilt one
     * back on frame.attributes. A scale other than 1 sets the scaled width and height. Crop
     * fractions are set only when targetSize has positive width and either its height/width ratio
     * differs from the frame's by more than 0.00001 or orientation is non-zero. Otherwise the
     * earlier crop values are kept.
     */
    public static void updateFrameTransform(VideoFrame frame, float scale, Size targetSize, int orientation) {
        if (PatchProxy.isSupport(Utils.class) && PatchProxy.applyVoidFourRefs(frame, scale, targetSize, orientation, null, Utils.class, "7")) {
            return;
        }
        Transform$Builder transBuilder = frame.attributes.getTransform().toBuilder();

        if (scale != 1) {
            transBuilder.setScaledWidth((int) (frame.width * scale));
            transBuilder.setScaledHeight((int) (frame.height * scale));
        }

        float ratio = targetSize.getHeight() * 1.0f / targetSize.getWidth();
        float originRatio = frame.height * 1.0f / frame.width;

        if (targetSize.getWidth() > 0 && (Math.abs(ratio - originRatio) > 0.00001f || orientation != 0)) {
            // Crop values are fractions of the scaled frame. With frame 1280x720, scale 1, target
            // 960x720 and orientation 0, the width fraction is 0.75 and the height fraction is
            // 1.0. The X offset is (1280-960)/1280/2 = 0.125, which centres the crop, and the Y
            // offset is 0.
            transBuilder.setCropWidthFrac(targetSize.getWidth() * 1.0f / frame.width / scale);
            transBuilder.setCropHeightFrac(targetSize.getHeight() * 1.0f / frame.height / scale);
            //横屏左右留边不完全
            transBuilder.setCropXFrac(((frame.width - orientation) * scale - targetSize.getWidth()) * 1.0f / frame.width / scale / 2);
            transBuilder.setCropYFrac((frame.height * scale - targetSize.getHeight()) * 1.0f / frame.height / scale / 2);
        }
        frame.attributes.setTransform(transBuilder.build());
    }
}
