/*
 * Reads media properties of a file through a native engine. The static checks validateVideoFile
 * and isSupportFileFormat need no instance. The instance getters read the native state that
 * initWithMediaFile opens and that is tied to mHandle, and destroy releases that state.
 * getMediaInfo gathers every getter into one text report. Each Java method forwards straight to
 * its native counterpart, so results and error values come directly from native code.
 */
package com.sl.whale.audioengine.mediainfo;

import android.annotation.SuppressLint;

import com.kwai.incubation.audioengine.AudioEngineInstance;

public class MediaInfoHelper {
    static {
        AudioEngineInstance.loadLibrariesOnce();
    }

    private long mHandle = 0; // this variable is used by native code

    /**
     * Returns the native result unchanged; the instance getters describe the file opened here.
     */
    public int initWithMediaFile(String filePath) {
        return nativeInitWithMediaFile(filePath);
    }

    private static native boolean nativeIsSupportFileFormat(String filePath);

    private static native int nativeValidateVideoFile(String filePath);

    public static int validateVideoFile(String filePath) {
        return nativeValidateVideoFile(filePath);
    }

    public static boolean isSupportFileFormat(String filePath) {
        return nativeIsSupportFileFormat(filePath);
    }



    // 获取音频时长
    public float getAudioDuration() {
        return nativeGetAudioDuration();
    }

    // 获取码率
    public int getBitrate() {
        return nativeGetBitrate();
    }

    // 获取视频的FPS
    public float getFps() {
        return nativeGetFps();
    }

    // 获取视频时长
    public float getVideoDuration() {
        return nativeGetVideoDuration();
    }

    // 获取视频起始时间
    public float getVideoStartTime() {
        return nativeGetVideoStartTime();
    }

    // 获取视频码率
    public int getVideoBitrate() {
        return nativeGetVideoBitrate();
    }

    // 获取视频宽度
    public int getVideoFrameWidth() {
        return nativeGetVideoFrameWidth();
    }

    // 获取视频高度
    public int getVideoFrameHeight() {
        return nativeGetVideoFrameHeight();
    }

    public void destroy() {
        nativeDestroy();
    }

    /**
     * String.format uses the default locale, which this annotation keeps lint from flagging; in
     * some locales %f prints a comma, as in "30,000000".
     */
    @SuppressLint("DefaultLocale")
    public String getMediaInfo() {
        String result = "";
        // Each entry ends in a newline and %f prints six decimals, so an fps of 30 becomes "fps:
        // 30.000000"; audio duration comes from the native method directly, which is the same call
        // getAudioDuration makes.
        result += String.format("audio duration: %f\n", nativeGetAudioDuration());
        result += String.format("fps: %f\n", getFps());
        result += String.format("bitrate: %d\n", getBitrate());
        result += String.format("video duration: %f\n", getVideoDuration());
        result += String.format("video start time: %f\n", getVideoStartTime());
        result += String.format("video bitrate: %d\n", getVideoBitrate());
        result += String.format("video frame width: %d\n", getVideoFrameWidth());
        result += String.format("video frame height: %d\n", getVideoFrameHeight());

        return result;
    }

    public native int nativeInitWithMediaFile(String filePath);
    public native float nativeGetAudioDuration();    // get audio duration
    public native float nativeGetFps();            // get video frame rate
    public native int nativeGetBitrate();
    public native float nativeGetVideoStartTime();
    public native float nativeGetVideoDuration();    // get video duration
    public native int nativeGetVideoBitrate();
    public native int nativeGetVideoFrameWidth();
    public native int nativeGetVideoFrameHeight();
    public native void nativeDestroy();
}
