/*
 * Gathers static helpers for image and media processing around a native library that is loaded
 * when the class initializes. They cover mappings between Android audio and pixel format codes and
 * the library's numeric codes, native bitmap, image, crop and merge operations, duration and codec
 * queries, and a pure-Java vertical flip for YUV 4:2:0 buffers. Several native wrappers serialize
 * their calls on one shared lock object, while others call straight through. Formats without a
 * mapping convert to -1 rather than throwing.
 */
package com.velbeno.drabelia.media.util;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.media.AudioFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import com.velbeno.drabelia.media.MediaDecoder;

import java.io.File;
import java.io.IOException;

public final class MediaUtility {
  static {
    // Runs before any static method of this class is first called, so the library is loaded before
    // any native method here can run.
    VPUtils.loadLibrary("videoprocessor");
  }

  /**
   * Public, so other code can hold it to serialize against getNumberBytes, getDurationByMMR,
   * getVideoDuration, getAudioDuration and getDelay, which synchronize on it.
   */
  public static final Object sNativeLock = new Object();

  public static final int JPEG_QUALITY_MAX = 100;

  /**
   * Pixel-format codes handed to the native library. pixelFormatToFfmpeg and
   * ffmepgFormatToPixelFormat translate them to and from Android ImageFormat and PixelFormat
   * values.
   */
  public static final int PIX_FMT_RGB565 = 44;

  public static final int PIX_FMT_NV21 = 26;

  public static final int PIX_FMT_RGBA = 28;

  public static final int PIX_FMT_YV12 = 0;

  public static final int PIX_FMT_RGB24 = 2;

  /**
   * Sample-format and channel-layout codes returned by sampleFormatToFfmpeg and
   * channelLayoutToFfmpeg.
   */
  public static final int AV_SAMPLE_FMT_U8 = 0;

  public static final int AV_SAMPLE_FMT_S16 = 1;

  public static final int AV_CH_LAYOUT_STEREO = 3;

  public static final int AV_CH_LAYOUT_MONO = 4;

  public static final int AV_CODEC_ID_DEFAULT = -1;

  public @interface CodecId {
  }

  /**
   * Codec IDs checked by isSystemMediaplayerSupportVideoCodec.
   */
  public static final int AV_CODEC_ID_H263 = 5;

  public static final int AV_CODEC_ID_H264 = 28;

  public static final int AV_CODEC_ID_H265 = 0x48323635;

  public static final int AV_CODEC_ID_MPEG4SYSTEMS = 0x20001;

  public static final int AV_CODEC_ID_VP8 = 141;

  public static final int AV_CODEC_ID_VP9 = 169;

  public @interface FfmpegPixelFormat {
  }

  /**
   * Only the mono and stereo input channel masks map. Any other value returns -1.
   */
  public static int channelLayoutToFfmpeg(int channelLayout) {
    switch (channelLayout) {
      case AudioFormat.CHANNEL_IN_MONO:
        return AV_CH_LAYOUT_MONO;
      case AudioFormat.CHANNEL_IN_STEREO:
        return AV_CH_LAYOUT_STEREO;
      default:
        return -1;
    }
  }

  /**
   * Only 8-bit and 16-bit PCM map. Float or any other encoding returns -1.
   */
  public static int sampleFormatToFfmpeg(int sampleFormat) {
    switch (sampleFormat) {
      case AudioFormat.ENCODING_PCM_8BIT:
        return AV_SAMPLE_FMT_U8;
      case AudioFormat.ENCODING_PCM_16BIT:
        return AV_SAMPLE_FMT_S16;
      default:
        return -1;
    }
  }

  /**
   * Inverse of ffmepgFormatToPixelFormat for these five formats, so NV21 maps to PIX_FMT_NV21 and
   * back to NV21. Any other format gives -1.
   */
  public static int pixelFormatToFfmpeg(int pixelFormat) {
    switch (pixelFormat) {
      case ImageFormat.NV21:
        return PIX_FMT_NV21;
      case ImageFormat.RGB_565:
        return PIX_FMT_RGB565;
      case ImageFormat.YV12:
        return PIX_FMT_YV12;
      case PixelFormat.RGBA_8888:
        return PIX_FMT_RGBA;
      case PixelFormat.RGB_888:
        return PIX_FMT_RGB24;
      default:
        return -1;
    }
  }

  public static int ffmepgFormatToPixelFormat(int ffmepgFormat) {
    switch (ffmepgFormat) {
      case PIX_FMT_RGB565:
        return ImageFormat.RGB_565;
      case PIX_FMT_NV21:
        return ImageFormat.NV21;
      case PIX_FMT_YV12:
        return ImageFormat.YV12;
      case PIX_FMT_RGBA:
        return PixelFormat.RGBA_8888;
      case PIX_FMT_RGB24:
        return PixelFormat.RGB_888;
      default:
        return -1;
    }
  }

  public static native String compressBitmap(Bitmap outBitmap, int offsetX, int offsetY, int length,
                                             byte[] filename, boolean optimize);

  public static void compressBitmapToJpeg(Bitmap source, int offsetX, int offsetY, int length,
                                          String filename, boolean optimize) {
    // The filename reaches native code as bytes in the platform default charset.
    compressBitmap(source, offsetX, offsetY, length, filename.getBytes(), optimize);
  }

  public static native boolean convertToBitmap(byte[] ar, int lineWidth, int height, int format,
                                               int rotateDegree, int offsetY, boolean inverseRgb, Bitmap bitmap);


  private static native int nativeGetNumberBytes(int linewidth, int height, int format);

  public static int getNumberBytes(int linewidth, int height, int format) {
    synchronized (sNativeLock) {
      return nativeGetNumberBytes(linewidth, height, format);
    }
  }

  public static native boolean rotateImage(byte[] data, int width, int height, int format,
                                           int rotateDegree, int offsetY, boolean mirror);

  public static native int scaleYUV(byte[] src, int srcWidth, int srcHeight, int srcFormat,
                                    int srcColorFormat, byte[] dst, int dstWidth, int dstHeight,
                                    int dstFormat, boolean fast);

  public static native int clipAudio(String srcPath, String dstPath, long begin, long end);

  /**
   * Reads the duration, in milliseconds, through the platform retriever rather than the native
   * library. It returns 0 on any failure, including a file without a duration key, where
   * Integer.valueOf(null) throws NumberFormatException. The retriever is released in finally
   * whether or not extraction succeeds.
   */
  public static int getDurationByMMR(String path) {
    synchronized (sNativeLock) {
      int duration = 0;
      MediaMetadataRetriever retriever = null;
      try {
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        duration = Integer
                .valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
      } catch (Throwable e) {
        e.printStackTrace();
      } finally {
        if (retriever != null) {
          try {
            retriever.release();
          } catch (Throwable e) {
            e.printStackTrace();
          }
        }
      }

      return duration;
    }
  }

  private static native int nativeGetVideoDuration(String path);

  public static int getVideoDuration(String path) {
    synchronized (sNativeLock) {
      return nativeGetVideoDuration(path);
    }
  }

  private static native int nativeGetAudioDuration(String path);

  public static int getAudioDuration(String path) {
    synchronized (sNativeLock) {
      return nativeGetAudioDuration(path);
    }
  }

  public static native int mergeVideos(String[] sources, String outfile);

  public static native int cropYUVData(byte[] srcData, int srcWidth, int srcHeight, byte[] dstData,
                                       int dstWidth, int dstHeight);

  public static native int cropRGBData(byte[] srcData, int srcWidth, int srcHeight,
                                       int srcLineWidth, byte[] dstData, int dstWidth,
                                       int dstHeight);

  public static native int centerCropData(int format, byte[] srcData, int srcWidth, int srcHeight,
                                          byte[] dstData, int dstWidth, int dstHeight);

  public static native int centerCropYUVData(byte[] srcData, int srcWidth, int srcHeight,
                                             byte[] dstData, int dstWidth, int dstHeight);

  public static native int centerCropRGBData(byte[] srcData, int srcWidth, int srcHeight,
                                             int srcLineWidth, byte[] dstData, int dstWidth,
                                             int dstHeight);


  /**
   * Returns the larger of the decoder's width and height, so a 1080x1920 video gives 1920. If
   * opening throws IOException it returns 0, and the decoder is closed in either case.
   */
  public static int getVideoMaxSize(String videoPath) {
    MediaDecoder videoDecoder = null;
    int size = 0;
    try {
      videoDecoder = new MediaDecoder(new File(videoPath), 0,
          0);
      size = videoDecoder.getWidth() > videoDecoder.getHeight() ?
          videoDecoder.getWidth() : videoDecoder.getHeight();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (videoDecoder != null) {
        videoDecoder.close();
      }
    }
    return size;
  }

  public static int getDelay(String videoPath) {
    synchronized (sNativeLock) {
      return nativeGetDelay(videoPath);
    }
  }

  private static native int nativeGetDelay(String videoPath);

  /**
   * Unlike getDelay, this method and getVideoCodecId call native code without holding sNativeLock.
   */
  public static String getDescription(String videoPath) {
    return nativeGetDescription(videoPath);
  }

  private static native String nativeGetDescription(String videoPath);

  public static int getVideoCodecId(String videoPath) {
    return nativeGetVideoCodecId(videoPath);
  }

  private static native int nativeGetVideoCodecId(String videoPath);

  /**
   * H.263, H.264, VP8 and MPEG-4 systems are accepted on every API level, VP9 from API 19 (KitKat)
   * and H.265 from API 21 (Lollipop). Any other ID, including AV_CODEC_ID_DEFAULT, returns false.
   */
  public static boolean isSystemMediaplayerSupportVideoCodec(int codecId) {
    switch (codecId) {
      case MediaUtility.AV_CODEC_ID_H263:
      case MediaUtility.AV_CODEC_ID_H264:
        return true;
      case MediaUtility.AV_CODEC_ID_VP8:
        return true;
      case MediaUtility.AV_CODEC_ID_VP9:
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
      case MediaUtility.AV_CODEC_ID_H265:
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
      case MediaUtility.AV_CODEC_ID_MPEG4SYSTEMS:
        return true;
    }
    return false;
  }

  private MediaUtility() {
  }

  /**
   * Swaps row i with row height-1-i through a one-row buffer, for height/2 pairs. Rows are width
   * bytes long and begin at start. With height 3, only rows 0 and 2 swap and the middle row stays
   * in place.
   */
  private static void flipVerticalArray(byte[] array, int start, int width, int height) {
    byte[] row = new byte[width];

    for (int i = 0; i < height / 2; i++) {
      System.arraycopy(array, width * i + start, row, 0, width);
      System.arraycopy(array, width * (height - 1 - i) + start, array, width * i + start, width);
      System.arraycopy(row, 0, array, width * (height - 1 - i) + start, width);
    }
  }

  /**
   * Flips the chroma first, then the luma plane at offset 0. For NV21 the interleaved chroma after
   * width*height bytes is treated as height/2 rows of width bytes. For YV12 each of the two
   * following planes is flipped as height/2 rows of width/2 bytes. With width 4 and height 4, NV21
   * chroma is bytes 16 to 23, handled as two rows of 4.
   */
  public static void flipVerticalYuv420Image(int colorSpace, byte[] data, int width, int height) {
    if (colorSpace == ImageFormat.NV21) {
      flipVerticalArray(data, width * height, width, height / 2);
    } else if (colorSpace == ImageFormat.YV12) {
      int offset = width * height;
      int size = (width / 2) * (height / 2);

      flipVerticalArray(data, offset, width / 2, height / 2);
      flipVerticalArray(data, offset + size, width / 2, height / 2);
    } else {
      // Thrown before any byte is moved, so a call with an unsupported format leaves the data
      // unchanged.
      throw new UnsupportedOperationException();
    }

    flipVerticalArray(data, 0, width, height);
  }
}
