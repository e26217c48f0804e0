/*
 * Helpers for the microphone: a clamped 0 to 100 percentage of elapsed against maximum duration,
 * and opening and releasing an AudioRecord, where opening returns null instead of throwing when
 * the device cannot be created.
 */
package com.velbeno.drabelia.media.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * 音频工具类
 */
public class AudioUtils {

    /**
     * The share of the longest recording that duration has reached, as a level from 0 to 100.
     */
    public static int getVolumeLevelByDuration(int duration, int maxDuration) {
        // Integer division truncates before clamping, e.g. 1500 of 6000 gives 25, and maxDuration
        // must be non-zero because division by zero throws.
        return Math.max(0, Math.min(100, duration * 100 / maxDuration));
    }

    /**
     * 打开系统声音录音设备
     */
    @SuppressWarnings("deprecation")
    public static AudioRecord openAudio() {
        AudioRecord audio = null;
        try {

            int rate = 44100;
            int cfg = AudioFormat.CHANNEL_IN_MONO;
            int fmt = AudioFormat.ENCODING_PCM_16BIT;

            int size_in = AudioRecord.getMinBufferSize(rate, cfg, fmt);
            // Four times the minimum buffer size; SoundRecorderFfmpegImpl sizes its read buffer
            // the same way from this record's settings.
            int size = size_in * 4;
            audio = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, cfg,
                    fmt, size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return audio;
    }

    /**
     * 释放录音设备
     */
    public static void closeAudio(AudioRecord audio) {
        if (audio != null) {
            try {
                audio.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
