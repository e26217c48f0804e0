/*
 * Keeps a copy of every audio frame and also streams each frame into a SoundBuilder that writes
 * the output file. When trailing frames are trimmed, the streaming builder is cancelled and
 * dropped, and finish rebuilds the file from the frames that remain. Every method that reads or
 * changes the frame list or the builder is synchronized on this object.
 */
package com.velbeno.drabelia.media.builder;

import com.velbeno.drabelia.media.audio.SoundBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 每一断provideSound的片段，都保存下来，以支持多段录制情况下删除某一段视频时，音乐也会正确删除
 */
public class MultiSegmentAudioBuilder {

    /**
     * Holds the arguments of one addAudio call so the frame can be replayed later.
     */
    public static class AudioFrame {
        public byte[] buffer;
        public int length, audioFormat, channel, sampleRate;

        public AudioFrame setBuffer(byte[] buffer) {
            this.buffer = buffer;
            return this;
        }

        public AudioFrame setLength(int length) {
            this.length = length;
            return this;
        }

        public AudioFrame setAudioFormat(int audioFormat) {
            this.audioFormat = audioFormat;
            return this;
        }

        public AudioFrame setChannel(int channel) {
            this.channel = channel;
            return this;
        }

        public AudioFrame setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }
    }

    private final List<AudioFrame> mAudioFrames;
    private SoundBuilder mSegmentsSumBuilder;
    private final File mFinalOutputFile;

    public MultiSegmentAudioBuilder(File output) throws IOException {
        mAudioFrames = new ArrayList<AudioFrame>();
        mFinalOutputFile = output;
        mSegmentsSumBuilder = new SoundBuilder(output, null);
    }

    public synchronized boolean addAudio(byte[] frame, int size, int sampleBit, int channels, int rate) {
        // clone() stores a private copy, so later changes to the caller's array don't alter the
        // saved frame.
        mAudioFrames.add(new AudioFrame()
                .setBuffer(frame.clone()).setLength(size)
                .setAudioFormat(sampleBit).setChannel(channels)
                .setSampleRate(rate));
        // Null after a trim or cancel. The frame is then only kept in the list and gets written
        // when finish rebuilds the file.
        if (mSegmentsSumBuilder != null) {
            mSegmentsSumBuilder.addAudio(frame, size, sampleBit, channels, rate);
        }
        return true;
    }

    public synchronized int getAudioFrameCount() {
        return mAudioFrames.size();
    }

    /**
     * startIndex counts frames in the same way as getAudioFrameCount. With 10 frames,
     * trimAudioFrom(6) removes indices 9 down to 6 and leaves 6 frames. An index outside 0..size-1
     * changes nothing and keeps the streaming builder.
     */
    public synchronized void trimAudioFrom(int startIndex) throws IOException {
        if (startIndex >= mAudioFrames.size() || startIndex < 0) {
            return;
        }
        // Removing from the end keeps the lower indices from shifting during the loop.
        for (int i = mAudioFrames.size() - 1; i >= startIndex; i--) {
            mAudioFrames.remove(i);
        }
        // 丢弃当前的合并构建器，finish时会用剩余的片段重新生成
        if (mSegmentsSumBuilder != null) {
            mSegmentsSumBuilder.cancel();
            mSegmentsSumBuilder = null;
        }
    }

    public synchronized void finish() throws IOException {
        if (mSegmentsSumBuilder == null) {
            // Deletes whatever the discarded builder had partly written before a fresh builder
            // rewrites the file.
            mFinalOutputFile.delete();
            mSegmentsSumBuilder = new SoundBuilder(mFinalOutputFile, null);
            for (AudioFrame audioFrame : mAudioFrames) {
                mSegmentsSumBuilder.addAudio(audioFrame.buffer, audioFrame.length,
                        audioFrame.audioFormat, audioFrame.channel, audioFrame.sampleRate);
            }
        }
        mSegmentsSumBuilder.finish();
    }

    public synchronized void cancel() {
        // Once the list is cleared, a later finish builds a new, empty SoundBuilder and finishes
        // it.
        mAudioFrames.clear();
        if (mSegmentsSumBuilder != null) {
            mSegmentsSumBuilder.cancel();
        }
        mSegmentsSumBuilder = null;
    }

}
