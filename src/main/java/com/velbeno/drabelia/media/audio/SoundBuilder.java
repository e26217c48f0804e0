/*
 * Builds audio-only MP4 output on top of MP4Builder. The video paths are switched off because
 * compose, addVideo and hasVideo return false, and every addFile call is forced to take audio
 * only. Each static helper constructs a builder, appends file spans, then calls finish, which
 * comes last.
 */
package com.velbeno.drabelia.media.audio;

import com.velbeno.drabelia.media.builder.MP4Builder;

import java.io.File;
import java.io.IOException;

/**
 * 适用于android平台的音频处理类
 * 主要用于将音频信息合成到视频中
 *
 */
public class SoundBuilder extends MP4Builder {
    /**
     * 将音频信息合成到视频中
     *
     * @param video
     *            原始视频文件
     * @param videoDuration
     *            原始视频时长
     * @param out
     *            合成后输出的文件
     * @param from
     *            音频截取开始时间
     * @param duration
     *            音频截取时长
     * @throws IOException
     */
    public static void build(File video, long videoDuration, File out,
            long from, long duration) throws IOException {
        SoundBuilder builder = new SoundBuilder(out, null);

        // loop sound to fit video duration
        while (duration > 0) {
            long to = from + duration;
            if (to > videoDuration) {
                to = videoDuration;
            }

            // add sound to video
            builder.addFile(video, from, to);
            duration -= (to - from);
        }

        builder.finish();
    }

    /**
     * 改变视频的速度
     * @throws IOException
     */
    public static void changeSpeedRate(File input, File output, float speedRate) throws IOException {
        SoundBuilder builder = new SoundBuilder(output, null);
        // Uses the seven-argument overload: audio only, unmuted, from and to both 0, and the rate
        // passed through.
        builder.addFile(input, false, true, false, 0, 0, speedRate);
        builder.finish();
    }

    public SoundBuilder(File file, String audioFile) throws IOException {
        super(file, audioFile, 240, 320, 50);
    }

    @Override
    public boolean compose(File v, File a) throws IOException {
        return false;
    }

    @Override
    public boolean addVideo(byte[] src, int left, int top, int width,
            int height, int imageWidth, boolean horizontal, int format,
            Object tag) {
        return false;
    }

    @Override
    protected boolean hasVideo() {
        return false;
    }

    public boolean addFile(File video, long from, long to) throws IOException {
        return super.addFile(video, false, true, false, from, to);
    }

    @Override
    public boolean addFile(File video, boolean hasVideo, boolean hasAudio,
            boolean mute, long from, long to) throws IOException {
        // The caller's hasVideo and hasAudio are ignored; only mute and the span are kept.
        return super.addFile(video, false, true, mute, from, to);
    }
}
