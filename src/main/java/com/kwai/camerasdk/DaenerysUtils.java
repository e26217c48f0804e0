/*
 * Static helpers that pass video frames, error codes, audio and media files to a native library,
 * plus small Java utilities for MD5 checks, hex encoding, bitmap building and JPEG/EXIF saving.
 * Each public method first asks PatchProxy for a replacement result and returns it unless it is
 * the PatchProxyResult.class sentinel; only then does the method's own body run. Frame conversions
 * go through nativeConvertToFormat, convertToBitmap builds on convertToRGBA, and checkMD5 builds
 * on convertByteToHex. The native library is loaded in the static initializer, so it is bound
 * before any native method here is reached.
 */
package com.kwai.camerasdk;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.utils.CameraSDKSoLoader;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.ExifHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DaenerysUtils {

    static {
        // Runs once when the class is initialized, that is on first use of any static member, so
        // the native methods declared at the bottom are bound before their first call.
        CameraSDKSoLoader.loadNative();
    }

    /**
     * 将 VideoFrame  转换为 RGBA 格式
     * @param frame 需要转换的视频帧
     */
    public static VideoFrame convertToRGBA(VideoFrame frame) {
        Object value = PatchProxy.applyOneRefs(frame,
                null, DaenerysUtils.class, "2");
        // PatchProxyResult.class is the sentinel for no replacement; any other value, null
        // included, is cast and returned instead of converting.
        if (value != PatchProxyResult.class) {
            return (VideoFrame)value;
        }
        // This wrapper passes format code 3 to the shared native call, and convertToNV21 passes 2.
        return nativeConvertToFormat(frame, 3);
    }

    /**
     * 将 VideoFrame  转换为 NV21 格式
     * @param frame 需要转换的视频帧
     */
    public static VideoFrame convertToNV21(VideoFrame frame) {
        Object value = PatchProxy.applyOneRefs(frame,
                null, DaenerysUtils.class, "3");
        if (value != PatchProxyResult.class) {
            return (VideoFrame)value;
        }
        return nativeConvertToFormat(frame, 2);
    }

    /**
     * 获取错误码对应的错误信息。具体请参考 {@link com.kwai.camerasdk.models.ErrorCode}。
     * 无法在 ErrorCode 中找到的错误码交由 native 层解析。
     * @param code 错误码
     * @return 错误码对应的错误信息
     */
    public static String getErrorMessage(int code) {
        // Here the PatchProxy lookup is guarded by isSupport, so it is skipped entirely when
        // isSupport returns false.
        if (PatchProxy.isSupport(DaenerysUtils.class)) {
            Object value = PatchProxy.applyOneRefs(code,
                    null, DaenerysUtils.class, "4");
            if (value != PatchProxyResult.class) {
                return (String)value;
            }
        }
        // Codes defined in ErrorCode resolve to the enum constant's name; forNumber gives null for
        // any other code, which is then handed to native for its message.
        ErrorCode e = ErrorCode.forNumber(code);
        if (e != null) {
            return e.name();
        } else {
            return nativeGetErrorMessage(code);
        }
    }

    public static boolean checkMD5(byte[] passwd, String md5) {
        Object value = PatchProxy.applyTwoRefs(passwd, md5,
                null, DaenerysUtils.class, "5");
        if (value != PatchProxyResult.class) {
            return (boolean)value;
        }
        // A null password or expected hash gives false before any hashing happens.
        if (passwd == null || md5 == null) {
            return false;
        }
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return true;
        }
        byte[] digestArray = digest.digest(passwd);

        // The hex digest is lowercased and compared with equals, so an expected md5 written in
        // uppercase never matches; for example, digest bytes 0xAB 0x01 become "ab01".
        String digestString = convertByteToHex(digestArray).toLowerCase();
        return md5.equals(digestString);
    }

    public static String convertByteToHex(byte[] byteArray) {
        Object value = PatchProxy.applyOneRefs(byteArray,
                null, DaenerysUtils.class, "6");
        if (value != PatchProxyResult.class) {
            return (String)value;
        }
        StringBuilder hexBuilder = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, which
            // leaves a zero-padded pair: byte 0x0a gives 266, then "10a", then "0a"; byte -1 masks
            // to 255, gives 511, then "1ff", then "ff". An empty array yields an empty string.
            hexBuilder.append(Integer
                    .toString((byteArray[i] & 0xff) + 0x100, 16)
                    .substring(1));
        }
        return hexBuilder.toString();
    }


    /**
     * 将 VideoFrame 转化为 ARGB8888 的 Bitmap
     * type 为 1 的视频帧先转化为 RGBA 格式,再转化为bitmap
     * @param frame 需要转换的视频帧
     */
    public static Bitmap convertToBitmap(VideoFrame frame) {
        Object value = PatchProxy.applyOneRefs(frame,
                null, DaenerysUtils.class, "1");
        if (value != PatchProxyResult.class) {
            return (Bitmap)value;
        }
        VideoFrame frameTemp = frame;
        // RGBA 转换
        if (frame.type == 1) {
            frameTemp = DaenerysUtils.convertToRGBA(frame);
        }
        Bitmap bmp = Bitmap.createBitmap(frameTemp.width, frameTemp.height, Bitmap.Config.ARGB_8888);
        // copyPixelsFromBuffer throws if the buffer holds fewer bytes than width*height*4.
        bmp.copyPixelsFromBuffer(frameTemp.data.byteBuffer);
        return bmp;
    }


    /**
     * convert the pcm file into aac stream and write stream to the out file
     * @param pcmFile input pcm filename in string
     * @param channel input pcm channel count;
     * @param sampleRate input pcm samplerate;
     * @param sampleSize input pcm bit depth;
     * @param aacFile output aac file
     * @param bitrate bitrate
     * @param bitmode aac encode mode
     * @return true if operate successfully, else false;
     */
    public static boolean encodePCM(String pcmFile,
                                    int  channel, int sampleRate, int sampleSize,
                                    String aacFile, int bitrate, int bitmode) {
        if (PatchProxy.isSupport(DaenerysUtils.class)) {
            // The seven arguments, with the ints boxed, are packed into one Object array for the
            // general apply call.
            Object value = PatchProxy.apply(new Object[]{pcmFile, channel, sampleRate, sampleSize, aacFile, bitrate, bitmode},
                    null, DaenerysUtils.class, "9");
            if (value != PatchProxyResult.class) {
                return (boolean)value;
            }
        }
        return nativeEncodePCM(pcmFile, channel, sampleRate, sampleSize, aacFile, bitrate, bitmode);
    }

    /**
     * mix input video and audio into the output file
     * @param videoFile input mixing video file in string
     * @param audioFile input audio file in string
     * @param mixOutputFile output mixed file in string
     * @return true if success, else false
     */
    public static boolean remuxVideoAndVideo(String videoFile, String audioFile, String mixOutputFile) {
        Object value = PatchProxy.applyThreeRefs(videoFile, audioFile, mixOutputFile,
                null, DaenerysUtils.class, "10");
        if (value != PatchProxyResult.class) {
            return (boolean)value;
        }
        // Forwards the three paths unchanged to nativeRemuxVideoAndAudio; the boolean result comes
        // straight from native.
        return nativeRemuxVideoAndAudio(videoFile, audioFile, mixOutputFile);
    }

    public static boolean remuxVideoAndPCM(String videoFile,
                                           String pcmFile,
                                           String mixOutputFile) {
        Object value = PatchProxy.applyThreeRefs(videoFile,
                pcmFile,
                mixOutputFile,
                null, DaenerysUtils.class, "11");
        if (value != PatchProxyResult.class) {
            return (boolean)value;
        }
        // Same pattern as remuxVideoAndVideo, but the audio input is a raw PCM file.
        return nativeRemuxVideoAndPCM(videoFile, pcmFile, mixOutputFile);
    }

    /**
     * 将bitmap以JPEG格式保存到本地文件中
     * @param bitmap
     * @param filePath
     */
    public static boolean saveBitmapToJpegFile(Bitmap bitmap, String filePath) {
        Object value = PatchProxy.applyTwoRefs(bitmap, filePath
                , null, DaenerysUtils.class, "7");
        if (value != PatchProxyResult.class) {
            return (boolean)value;
        }
        if (bitmap == null) {
            return false;
        }
        File file = new File(filePath);
        FileOutputStream out = null;
        try {
            // Opening the stream throws an IOException, caught below, when the path cannot be
            // opened for writing; the compress call uses JPEG quality 90 out of 100.
            out = new FileOutputStream(file);
            // compress to file
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // out stays null when the constructor threw, so close is only tried on a stream that
            // was opened; a close failure is only logged.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static boolean saveExifDataToJpegFile(ExifInterface exifInterface, String filePath) {
        Object value = PatchProxy.applyTwoRefs(exifInterface, filePath
                , null, DaenerysUtils.class, "8");
        if (value != PatchProxyResult.class) {
            return (boolean)value;
        }
        if (exifInterface == null) {
            return false;
        }
        // Writing is delegated to ExifHelper, whose boolean is returned; a null ExifInterface
        // already returned false above without touching the file.
        return ExifHelper.saveExifToFile(filePath, exifInterface);
    }

    public static native VideoFrame nativeConvertToFormat(VideoFrame frame, int format);
    public static native String nativeGetErrorMessage(int code);
    public static native boolean nativeEncodePCM(String pcmFile, int channel, int sample_rate, int sample_size, String aacFile, int bitrate, int bitmode);
    public static native boolean nativeRemuxVideoAndAudio(String videoFile, String audioFile, String mixOutputFile);
    public static native boolean nativeRemuxVideoAndPCM(String videoFile, String pcmFile, String mixOutputFile);
}
