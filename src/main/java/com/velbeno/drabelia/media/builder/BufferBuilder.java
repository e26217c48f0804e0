/*
 * Collects a recording in two parts: audio samples go to a MultiSegmentAudioBuilder writing to the
 * given output file, and video frames are stored in a VideoBuffer instead of being encoded.
 * finish() completes the audio, then moves the buffer's cache file to a timestamped .bfr file in
 * the SDK cache directory. cancel() discards both parts instead.
 */
package com.velbeno.drabelia.media.builder;

import com.velbeno.drabelia.media.VideoProcessorSDK;
import com.velbeno.drabelia.media.buffer.VideoBuffer;
import com.velbeno.drabelia.media.buffer.VideoBufferUtils;
import com.velbeno.drabelia.media.util.VPFileUtils;
import com.velbeno.utility.Log;

import java.io.File;
import java.io.IOException;

public class BufferBuilder implements FileBuilder {
    private MultiSegmentAudioBuilder mAudioBuilder;
    private File mVideoBufferFile;
    protected int mDelay;
    protected int mHeight;
    protected final VideoBuffer mVideoBuffer;
    protected int mWidth;

    public BufferBuilder(File output, int type, int width, int height, int delay, int maxCache) throws IOException {
        this.mAudioBuilder = new MultiSegmentAudioBuilder(output);
        this.mVideoBuffer = VideoBufferUtils.create(type, width, height, maxCache);
        Log.a("Recorder2", String.format("%s %d %d", new Object[]{this.mVideoBuffer.getClass().getName(), Integer.valueOf(width), Integer.valueOf(height)}));
        this.mWidth = width;
        this.mHeight = height;
        this.mDelay = delay;
        // Only the name is fixed here; the file gets its contents when finish() renames the
        // buffer's cache file onto it.
        this.mVideoBufferFile = new File(VideoProcessorSDK.getContext().getCacheStorageDirectory(), System.currentTimeMillis() + "-video.bfr");
    }

    public File getVideoBuffer() {
        return this.mVideoBufferFile;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public int getHeight() {
        return this.mHeight;
    }

    public int getDelay() {
        return this.mDelay;
    }

    /**
     * Returns true whatever the buffer does with the frame; width, height, format, key flag,
     * timestamp and userData are passed on unchanged, and the time taken in milliseconds is
     * logged.
     */
    public boolean addVideo(byte[] data, int offset, int length, int width, int height, int pixelFormat, boolean key, int timestamp, Object userData) {
        long begin = System.currentTimeMillis();
        this.mVideoBuffer.addBuffer(data, offset, length, width, height, pixelFormat, key, timestamp, userData);
        Log.a("Recorder2", "addVideo cost " + (System.currentTimeMillis() - begin));
        return true;
    }

    public boolean addAudio(byte[] data, int offset, int length, int frequency, int sampleBit) {
        return this.mAudioBuilder.addAudio(data, offset, length, frequency, sampleBit);
    }

    /**
     * The video trim runs first, so an IOException from the audio side leaves the video buffer
     * already trimmed.
     */
    public void trimFrom(int framePos, int audioPos) throws IOException {
        this.mVideoBuffer.trim(framePos);
        this.mAudioBuilder.trimAudioFrom(audioPos);
    }

    public int getAudioFrameCount() {
        return this.mAudioBuilder.getAudioFrameCount();
    }

    public VideoBuffer getBuffer() {
        return this.mVideoBuffer;
    }

    public void finish() throws IOException {
        this.mAudioBuilder.finish();
        // MP4Builder.compose(VideoBuffer, ...) holds this same monitor while reading the buffer,
        // so the rename and close cannot happen in the middle of composing it.
        synchronized (this.mVideoBuffer) {
            VPFileUtils.renameTo(this.mVideoBuffer.getCacheFile(), this.mVideoBufferFile);
            this.mVideoBuffer.close();
        }
    }

    public void cancel() {
        this.mAudioBuilder.cancel();
        this.mVideoBuffer.release();
    }
}
