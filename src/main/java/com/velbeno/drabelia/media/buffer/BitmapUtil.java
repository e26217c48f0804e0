/*
 * Bitmap file helpers: saving by extension, decoding with EXIF rotation applied, and allocation
 * with a lower-memory fallback. decodeFile uses getImageRotation to turn the decoded image upright
 * before returning it.
 */
package com.velbeno.drabelia.media.buffer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.velbeno.drabelia.media.util.MediaUtility;
import com.velbeno.drabelia.media.util.VPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class BitmapUtil {

  /**
   * 将Bitmap对象保存为文件文件
   *
   * @param bitmap       Bitmap对象
   * @param file         目标文件
   * @param quality 压缩率
   * @throws IOException 保存失败
   */
  public static void saveToFile(Bitmap bitmap, String file, int quality) throws IOException {
    Bitmap.CompressFormat type;

    // The extension match is case-insensitive, and anything other than .jpg, .jpeg or .png is
    // rejected before any file is written.
    String path = file.toUpperCase();
    if (path.endsWith(".JPEG") || path.endsWith(".JPG")) {
      type = Bitmap.CompressFormat.JPEG;
    } else if (path.endsWith(".PNG")) {
      type = Bitmap.CompressFormat.PNG;
    } else {
      throw new IOException("Unknown file extension");
    }

    if (type == Bitmap.CompressFormat.JPEG) {
      // JPEG goes through MediaUtility at the bitmap's full size; PNG is written directly with
      // Bitmap.compress to a stream closed quietly.
      MediaUtility.compressBitmapToJpeg(bitmap, bitmap.getWidth(), bitmap.getHeight(),
          quality, file, true);
    } else {
      FileOutputStream out = new FileOutputStream(file);
      try {
        bitmap.compress(type, quality, out);
      } finally {
        VPUtils.closeQuietly(out);
      }
    }
  }

  /**
   * 从文件解码Bitmap
   *
   * @param file 图片文件
   * @return 解码后的Bitmap对象
   */
  public static Bitmap decodeFile(File file) {
    Bitmap bitmap = null;
    if (file != null && file.exists()) {
      String name = file.getAbsolutePath().toUpperCase();
      // This suffix check has no dot, so any path ending in these letters is attempted; missing
      // files and other suffixes return null.
      if (name.endsWith("JPEG") || name.endsWith("JPG") || name.endsWith("PNG")) {
        try {
          bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
          // Rotation is read after decoding, so an EXIF read failure is caught below and the
          // already decoded, unrotated bitmap is returned.
          int rotate = getImageRotation(file);
          if (rotate != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotate);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, false);
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return bitmap;
  }

  /**
   * 获取图片旋转角度
   *
   * @param file 图片文件
   * @return 图片旋转角度
   * @throws IOException 图片读取错误
   */
  public static int getImageRotation(File file) throws IOException {
    ExifInterface exif = new ExifInterface(file.getAbsolutePath());
    // The default of -1 applies when the tag is absent, which falls to the default branch and
    // yields 0; flip and transpose orientations also yield 0.
    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
    switch (orientation) {
      case ExifInterface.ORIENTATION_ROTATE_180:
        return 180;
      case ExifInterface.ORIENTATION_ROTATE_90:
        return 90;
      case ExifInterface.ORIENTATION_ROTATE_270:
        return 270;
      default:
        return 0;
    }
  }

  public static Bitmap createBitmapSafty(int width, int height, Bitmap.Config config) {
    try {
      return Bitmap.createBitmap(width, height, config);
    } catch (Throwable e) {
      // Only an OutOfMemoryError at ARGB_8888 retries, once, at RGB_565, whose retry cannot
      // recurse again; every other failure returns null.
      if ((e instanceof OutOfMemoryError) &&
          config == Bitmap.Config.ARGB_8888) {
        return createBitmapSafty(width, height, Bitmap.Config.RGB_565);
      }
    }
    return null;
  }
}
