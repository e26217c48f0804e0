package com.kwai.incubation.videoengine.player;

import java.io.File;
import java.util.List;

/**
 * 音视频播放器回调
 */
public interface IVideoPlayerCallback {

    void onInitializedFromNative(int scene);

    /**
     * The arguments describe the audio format: bytes per sample, sample format code and channel
     * count.
     */
    boolean initAudioRenderCallback(final int bytesPerSample, final int sampleFormat, int channelCount);

    /**
     * The duration here is a float, while onCacheAvailable passes an int duration.
     */
    void viewStreamMetaCallback(int width, int height, float duration);

    void showLoadingDialog(int scene);

    /**
     * Takes no scene, so it carries nothing about which scene started the loading.
     */
    void hideLoadingDialog();

    /**
     * Seek回调
     * @param start 起始值
     * @param end 结束值
     */
    void onSeek(long start, long end);

    /**
     * 网络码率和网络读取状态回调
     * @param kbps 码率
     * @param cdnIp ip地址
     */
    void onReadPosition(long kbps, long cdnIp);

    /**
     * 播放完成
     */
    void onCompletion();

    /**
     * 首屏展示
     */
    void firstFrameDisplayed();

    /**
     * 真正开始播放的回调
     */
    void realStartPlay();

    /**
     * 视频统计数据回调，包含网络码率、网络读取状态、视音频读取和解码状态
     * @param cdnIp ip地址
     * @param networkKbps 网络码率
     * @param videoFps 视频帧率
     * @param audioFps 音频帧率
     * @param drop 丢帧
     * @param speed 网速
     * @param videoDecodeTimes 视频解码时间
     * @param audioDecodeTimes 音频解码时间
     * @param readTime 读数据时间
     */
    void statisticsCallbackFromNative(
            long cdnIp, float networkKbps, float videoFps, float audioFps, final int drop, float speed,
            List<Double> videoDecodeTimes, List<Double> audioDecodeTimes, List<Double> readTime);

    /**
     * 解码异常，解码失败回调
     */
    void videoDecodeException();

    /**
     * 缓存文件可用
     * @param file 缓存文件
     * @param url 源文件地址
     * @param duration 时长
     */
    void onCacheAvailable(File file, String url, int duration);
}
