/*
 * Static helpers for camera setup. They sanitize capture and recording configs, choose between the
 * Camera1 and Camera2 APIs from reported camera characteristics, and build a Matrix that carries a
 * rect from camera frame coordinates through rotation and display layout into a target area. They
 * also clamp and round rects, read rotation from JPEG EXIF data and pick a preview fps range. Most
 * methods first ask PatchProxy; when it returns something other than the PatchProxyResult.class
 * marker (or true for void methods), that answer is used and the body is skipped. No state is
 * shared between calls.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ExifInterface;
import android.os.Build;

import com.kwai.camerasdk.DebugParamHelper;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.mediarecorder.MediaRecorderConfig;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureConfig$Builder;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.utils.TimeUtils;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.CompatibleHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

public class CameraUtils {

  public static final String TAG = "CameraUtils";

  /**
   * Returns either the original config or a rebuilt copy. A copy is built only when targetFps was
   * not positive (it becomes 30) or when debug parameters changed the builder. If anything throws
   * before build, the caller gets the untouched original.
   */
  public static DaenerysCaptureConfig checkAndUpdateDaenerysCameraConfig(final DaenerysCaptureConfig config) {
    Object proxyResult = PatchProxy.applyOneRefs(config, null, CameraUtils.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (DaenerysCaptureConfig) proxyResult;
    }
    DaenerysCaptureConfig result = config;
    try {
      boolean valid = true;
      DaenerysCaptureConfig$Builder newBuilder = DaenerysCaptureConfig.newBuilder(config);
      if (config.getTargetFps() <= 0) {
        newBuilder.setTargetFps(30);
        valid = false;
        Log.w(TAG, "config error: config.targetFps <= 0");
      }
      boolean updated = DebugParamHelper.getInstance().applyDebugCaptureConfigIfNeed(newBuilder);
      if (!valid || updated) {
        result = newBuilder.build();
      } else {
        Log.i(TAG, "checkAndUpdateDaenerysRecordingConfig config valid");
      }
    } catch (Exception e) {
      Log.e(TAG, "checkAndUpdateDaenerysCameraConfig failed! return original config");
    }
    return result;
  }

  /**
   * Unlike the capture check, this one edits the given config in place, replacing a speed of zero
   * or below with 1. Exceptions are logged and swallowed.
   */
  public static void checkAndUpdateDaenerysRecordingConfig(MediaRecorderConfig.RecordVideoConfig config) {
    if (PatchProxy.applyVoidOneRefs(config, null, CameraUtils.class, "13")) {
      return;
    }
    try {
      boolean valid = true;
      if (config.getSpeed() <= 0) {
        config.setSpeed(1F);
        valid = false;
        Log.w(TAG, "config error: config.speed <= 0");
      }
      if (valid) {
        Log.i(TAG, "checkAndUpdateDaenerysRecordingConfig config valid");
      }
    } catch (Exception e) {
      Log.e(TAG, "checkAndUpdateDaenerysRecordingConfig failed!");
    }
  }

  /**
   * Returns a random value from 0 to 99999 inclusive from a fresh Random, so two calls can return
   * the same id.
   */
  public static int generateCameraSessionId() {
    Object proxyResult = PatchProxy.apply(null, null, CameraUtils.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    Random random = new Random();
    return random.nextInt(100000);
  }

  /**
   * Use to check camera1 or camera2
   */
  public static CameraApiVersion getCameraApiVersionByAuto(Context context) {
    Object proxyResult = PatchProxy.applyOneRefs(context, null, CameraUtils.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (CameraApiVersion) proxyResult;
    }
    // Camera2 is chosen only if all five flags end true. Each flag starts false, so an SDK below
    // N_MR1, or a device with no front or back camera, falls back to Camera1.
    boolean hasCameraDevice = false;
    boolean hasGreaterThanOrEqualToFull = false;
    boolean allGreaterThanOrEqualToLimited = false;
    boolean allSupportYUV420 = false;
    boolean supportCamera2 = false;

    boolean androidSDKGreaterThanOrEqualToN_MR1 = (Build.VERSION.SDK_INT >= Build
        .VERSION_CODES.N_MR1);
    if (androidSDKGreaterThanOrEqualToN_MR1) {
      CameraManager mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
      try {
        String[] cameraIds = mCameraManager.getCameraIdList();
        // Check the hardware level and YUV420 support of every front and back camera
        for (String id : cameraIds) {
          CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(id);
          if (characteristics != null) {
            // Cameras facing neither front nor back are skipped and affect no flag. LENS_FACING
            // and the hardware level are unboxed, so a missing value throws into the catch, which
            // returns Camera1.
            if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
                || characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {

              int supportLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
              // The first front or back camera below LIMITED (LEGACY or EXTERNAL) clears the flag
              // and stops the scan, so later cameras cannot set it back.
              if (supportLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED
                  && supportLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL
                  && supportLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3
              ) {
                allGreaterThanOrEqualToLimited = false;
                break;
              }
              if (supportLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL
                  || supportLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3) {
                hasGreaterThanOrEqualToFull = true;
              }
              allGreaterThanOrEqualToLimited = true;

              StreamConfigurationMap map = characteristics.get(CameraCharacteristics
                  .SCALER_STREAM_CONFIGURATION_MAP);
              // A camera with no YUV_420_888 output sizes clears allSupportYUV420 and ends the
              // scan. A missing stream map makes map null, which throws into the catch and yields
              // Camera1.
              Size[] yuv420Sizes = Size.arrayFromAndroidSize(map.getOutputSizes(ImageFormat.YUV_420_888));
              if (yuv420Sizes.length > 0) {
                allSupportYUV420 = true;
              } else {
                allSupportYUV420 = false;
                break;
              }
            }
          }
        }

        // Check if at least one camera is present
        hasCameraDevice = cameraIds.length > 0;
      } catch (Throwable e) {
        Log.d(TAG, "getCameraApiVersionByAuto error: " + e.toString());
        return CameraApiVersion.kAndroidCamera1;
      }
    }

    // Example: a LIMITED back camera and a FULL front camera, both offering YUV_420_888 sizes,
    // pass every check. If both were LIMITED, hasGreaterThanOrEqualToFull would stay false and
    // Camera1 would be returned.
    supportCamera2 = androidSDKGreaterThanOrEqualToN_MR1
        && hasCameraDevice
        && hasGreaterThanOrEqualToFull
        && allGreaterThanOrEqualToLimited
        && allSupportYUV420;

    Log.d(TAG, "getCameraApiVersionByAuto supportCamera2 : " + supportCamera2 + " " +
        "androidSDKGreaterThanOrEqualToN_MR1 = " + androidSDKGreaterThanOrEqualToN_MR1
        + " hasCameraDevice = " + hasCameraDevice
        + " hasGreaterThanOrEqualToFull = " + hasGreaterThanOrEqualToFull
        + " allGreaterThanOrEqualToLimited = " + allGreaterThanOrEqualToLimited
        + " allSupportYUV420 = " + allSupportYUV420);
    return supportCamera2 ? CameraApiVersion.kAndroidCamera2 : CameraApiVersion.kAndroidCamera1;
  }

  /**
   * Builds a matrix from camera-frame pixel coordinates into the coordinate space of rect. The
   * steps are chained with postConcat and apply in order: normalize to [-1,1], rotate, optionally
   * mirror, stretch to the laid-out size, center that inside outPutSize, offset outPutSize inside
   * previewSize, then scale previewSize onto rect.
   */
  public static Matrix getMatrixForCameraArea(boolean front,
      int sensorOrientation,
      int displayRotationDregree,
      Size cameraSize,
      Size previewSize,
      Size outPutSize,
      DisplayLayout displayLayout,
      Rect rect) {
    if (PatchProxy.isSupport(CameraUtils.class)) {
      Object proxyResult = PatchProxy.apply(new Object[]{front, sensorOrientation,
          displayRotationDregree,
          cameraSize, previewSize, outPutSize,
          displayLayout, rect}, null, CameraUtils.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (Matrix) proxyResult;
      }
    }
    // Normalized space is centered on the origin, so the rotation and mirroring that follow turn
    // the frame about its center.
    RectF tempSrc = new RectF(-1.0F, -1.0F, 1.0F, 1.0F);
    RectF cameraRectF = new RectF(0.0F, 0.0F, cameraSize.getWidth(), cameraSize.getHeight());
    RectF previewRectF = new RectF(0, 0, outPutSize.getWidth(), outPutSize.getHeight());
    RectF outPutRectF = new RectF(0, 0, previewSize.getWidth(), previewSize.getHeight());
    RectF areaRectF = rectToRectF(rect);

    Matrix matrix = new Matrix();
    mapRect(matrix, cameraRectF, tempSrc);
    // Example: with sensor 90 and display rotation 0, a back camera gets (0 - 90 + 360) % 360 =
    // 270 and a front camera gets 360 - 270 = 90. A front camera whose two values are equal gets
    // 360, which rotates the same as 0.
    int angle = front
        ? (360 - (displayRotationDregree - sensorOrientation + 360) % 360)
        : (displayRotationDregree - sensorOrientation + 360) % 360;
    matrix.postRotate(-angle);
    if (CompatibleHelper.isNeedMirrorFrontInAFAEMeteringRegions()) {
      matrix.postScale(front ? -1 : 1, 1);
    }

    float cameraRatio, previewRatio;
    RectF newRectF = new RectF(previewRectF);
    // At 90 or 270 degrees the frame lies sideways, so the ratio is height over width: a 1920x1080
    // camera at angle 90 gives 1080 / 1920 = 0.5625.
    if (angle % 180 > 0) {
      cameraRatio = cameraSize.getHeight() / (float) cameraSize.getWidth();
    } else {
      cameraRatio = cameraSize.getWidth() / (float) cameraSize.getHeight();
    }
    previewRatio = outPutSize.getWidth() / (float) outPutSize.getHeight();
    // newRectF starts as the outPutSize rect, and one side is resized to keep cameraRatio.
    // FIX_WIDTH keeps the width, FIX_HEIGHT keeps the height, FIX_WIDTH_HEIGHT fits inside and
    // CENTER fills and overflows. Example: ratio 0.75 with a 1080x1920 output (ratio 0.5625) under
    // CENTER gives right = 1920 * 0.75 = 1440. Any other layout leaves the rect unchanged.
    switch (displayLayout) {
      case FIX_WIDTH:
        if (angle % 180 > 0) {
          cameraRatio = cameraSize.getHeight() / (float) cameraSize.getWidth();
        } else {
          cameraRatio = cameraSize.getWidth() / (float) cameraSize.getHeight();
        }
        newRectF.bottom = (newRectF.width() / cameraRatio);
        break;
      case FIX_HEIGHT:
        newRectF.right = (newRectF.height() * cameraRatio);
        break;
      case FIX_WIDTH_HEIGHT:
        if (cameraRatio > previewRatio) {
          newRectF.bottom = (newRectF.width() / cameraRatio);
        } else {
          newRectF.right = (newRectF.height() * cameraRatio);
        }
        break;
      case CENTER:
        if (cameraRatio > previewRatio) {
          newRectF.right = (newRectF.height() * cameraRatio);
        } else {
          newRectF.bottom = (newRectF.width() / cameraRatio);
        }
        break;
      default:
        break;
    }
    mapRect(matrix, tempSrc, newRectF);

    // center the laid-out rect inside the output rect
    RectF alignedRectF = new RectF();
    // The offset can be negative: in the CENTER example the 1440-wide rect gets left = (1080 -
    // 1440) / 2 = -180 and overhangs both edges equally.
    alignedRectF.left = (previewRectF.width() - newRectF.width()) / 2.0F;
    alignedRectF.right = alignedRectF.left + newRectF.width();
    alignedRectF.top = (previewRectF.height() - newRectF.height()) / 2.0F;
    alignedRectF.bottom = alignedRectF.top + newRectF.height();
    mapRect(matrix, newRectF, alignedRectF);

    RectF centerRectF = new RectF();
    // Integer division truncates. previewSize 1080x2340 with outPutSize 1080x1920 gives offsets 0
    // and 210, placing the output in the middle of the preview.
    int centerX = (previewSize.getWidth() - outPutSize.getWidth()) / 2;
    int centerY = (previewSize.getHeight() - outPutSize.getHeight()) / 2;
    centerRectF.left = centerX;
    centerRectF.top = centerY;
    centerRectF.right = centerRectF.left + outPutSize.getWidth();
    centerRectF.bottom = centerRectF.top + outPutSize.getHeight();
    mapRect(matrix, previewRectF, centerRectF);

    // map preview coordinates into the target area
    mapRect(matrix, outPutRectF, areaRectF);
    return matrix;
  }

  public static RectF rectToRectF(Rect r) {
    Object proxyResult = PatchProxy.applyOneRefs(r, null, CameraUtils.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (RectF) proxyResult;
    }
    return new RectF(r.left, r.top, r.right, r.bottom);
  }

  /**
   * Clamps the rect into the available region.
   * @return whether the clamped rect still has a non-empty area
   */
  public static boolean clampValidCameraArea(Rect rectInPreview, Rect availableRegionInPreview) {
    Object proxyResult = PatchProxy.applyTwoRefs(rectInPreview, availableRegionInPreview, null, CameraUtils.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (boolean) proxyResult;
    }
    // The rect is changed in place, each edge clamped to the region's matching bounds. Example:
    // (-50, 10, 200, 300) in region (0, 0, 100, 100) becomes (0, 10, 100, 100) and returns true. A
    // rect lying wholly right of the region collapses to left == right == 100 and returns false.
    rectInPreview.left = clamp(rectInPreview.left, availableRegionInPreview.left, availableRegionInPreview.right);
    rectInPreview.right = clamp(rectInPreview.right, availableRegionInPreview.left, availableRegionInPreview.right);
    rectInPreview.top = clamp(rectInPreview.top, availableRegionInPreview.top, availableRegionInPreview.bottom);
    rectInPreview.bottom = clamp(rectInPreview.bottom, availableRegionInPreview.top, availableRegionInPreview.bottom);
    return rectInPreview.left < rectInPreview.right && rectInPreview.top < rectInPreview.bottom;
  }

  /**
   * Both bounds are inclusive: clamp(150, 0, 100) is 100, clamp(-5, 0, 100) is 0 and clamp(40, 0,
   * 100) is 40.
   */
  public static int clamp(int value, int min, int max) {
    if (value > max) {
      return max;
    } else if (value < min) {
      return min;
    } else {
      return value;
    }
  }

  /**
   * Parses EXIF from JPEG bytes. Returns null if parsing fails, if looking up the external files
   * directory throws, or if the temporary directory cannot be created.
   */
  public static ExifInterface getExifInterface(Context context, byte[] data) {
    Object proxyResult = PatchProxy.applyTwoRefs(context, data, null, CameraUtils.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (ExifInterface) proxyResult;
    }
    ExifInterface exif = null;
    // From API N, ExifInterface can read a stream, so no file is written; older versions read from
    // a path, hence the temporary file below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      ByteArrayInputStream exifInputStream = null;
      try {
        exifInputStream = new ByteArrayInputStream(data);
        exif = new ExifInterface(exifInputStream);
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      File tmpFile = null;
      File externalFilesDir = null;
      try {
        externalFilesDir = context.getExternalFilesDir(null);
      } catch (Exception e) {
        Log.d(TAG, "getExternalFilesDir exception" + e.getMessage());
        return null;
      }
      File dir = new File(externalFilesDir, "camerasdk/tmp_photo");
      if (dir.exists() || dir.mkdirs()) {
        String fileName = TimeUtils.getCpuTimeMs() + ".jpg";
        String photoPath = dir.getPath() + File.separator + fileName;
        tmpFile = new File(photoPath);

        // Write the buffer into the file.
        try (FileOutputStream outputStream = new FileOutputStream(tmpFile)) {
          outputStream.write(data);
        } catch (Exception e) {
          Log.d(TAG, "File" + fileName + "not saved: " + e.getMessage());
        }

        try {
          exif = new ExifInterface(photoPath);
          tmpFile.delete();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return exif;
  }

  /**
   * Exif orientation to rotation:
   * 1 = 0                        0
   * 8 = 90 CCW                   270
   * 3 = 180                      180
   * 6 = 90 CW                    90
   */
  public static int getJpegRotation(ExifInterface exif) {
    Object proxyResult = PatchProxy.applyOneRefs(exif, null, CameraUtils.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // Compares the tag text with each constant's decimal text, so tag "6" matches
    // ORIENTATION_ROTATE_90 and gives 90. A null exif, a missing tag, or any other orientation
    // including the mirrored ones gives 0.
    int result = 0;
    if (exif != null) {
      if (String.valueOf(ExifInterface.ORIENTATION_ROTATE_90).equalsIgnoreCase(
          exif.getAttribute(ExifInterface.TAG_ORIENTATION)
      )) {
        result = 90;
      } else if (String.valueOf(ExifInterface.ORIENTATION_ROTATE_270).equalsIgnoreCase(
          exif.getAttribute(ExifInterface.TAG_ORIENTATION))) {
        result = 270;
      } else if (String.valueOf(ExifInterface.ORIENTATION_ROTATE_180).equalsIgnoreCase(
          exif.getAttribute(ExifInterface.TAG_ORIENTATION))) {
        result = 180;
      }
    }
    return result;
  }

  /**
   * Appends a transform that takes src onto dst, stretching each axis on its own (FILL), after
   * whatever matrix already does. The order of calls therefore sets the order in which steps
   * apply.
   */
  public static void mapRect(Matrix matrix, RectF src, RectF dst) {
    boolean proxyResult = PatchProxy.applyVoidThreeRefs(matrix, src, dst, null, CameraUtils.class, "2");
    if (proxyResult) {
      return;
    }
    Matrix tempMatrix = new Matrix();
    tempMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
    matrix.postConcat(tempMatrix);
  }

  /**
   * Rounds each edge on its own with Math.round, so 1.5 becomes 2 and -1.5 becomes -1; the result
   * can be a pixel wider or narrower than the float rect.
   */
  public static void rectFToRect(RectF rectF, Rect rect) {
    boolean proxyResult = PatchProxy.applyVoidTwoRefs(rectF, rect, null, CameraUtils.class, "4");
    if (proxyResult) {
      return;
    }
    rect.left = Math.round(rectF.left);
    rect.top = Math.round(rectF.top);
    rect.right = Math.round(rectF.right);
    rect.bottom = Math.round(rectF.bottom);
  }

  public static Rect rectFToRect(RectF rectF) {
    Object proxyResult = PatchProxy.applyOneRefs(rectF, null, CameraUtils.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (Rect) proxyResult;
    }
    Rect rect = new Rect();
    rectFToRect(rectF, rect);
    return rect;
  }

  /**
   * Picks the fps range with the highest max and the lowest min seen while scanning the list.
   */
  public static int[] getOptimalPreviewFps(List<int[]> list) {
    Object proxyResult = PatchProxy.applyOneRefs(list, null, CameraUtils.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (int[]) proxyResult;
    }
    if (list == null || list.isEmpty()) {
      return null;
    }
    // A copy of the first range seeds the search, so the returned array is never one of the list's
    // own entries.
    int[] bestRate = new int[]{list.get(0)[0], list.get(0)[1]};

    for (int[] item : list) {
      // A range replaces the current best only if it contains it, with a max at least as high and
      // a min at least as low. Example: [15,30], [30,30], [7,30] yields [7,30]. [15,30], [30,60]
      // yields [15,30], because [30,60] does not reach down to 15.
      if (item[1] >= bestRate[1] && item[0] <= bestRate[0]) {
        bestRate[0] = item[0];
        bestRate[1] = item[1];
      }
    }

    return bestRate;
  }

  /**
   * Checks whether an `int` is included in an `int` array.
   */
  public static boolean isContains(int[] array, int v) {
    // A linear scan; a null or empty array returns false.
    if (array == null) {
      return false;
    }
    for (int i = 0; i < array.length; i++) {
      if (array[i] == v) {
        return true;
      }
    }

    return false;
  }
}
