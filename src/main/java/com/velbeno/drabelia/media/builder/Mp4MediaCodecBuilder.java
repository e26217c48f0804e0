/*
 * Writes Bitmap frames into a file through MediaCodecEncoder, as a FileBuilder with a fixed width,
 * height and delay. Only the Bitmap overload of addVideo feeds the encoder: the raw-buffer
 * overload returns false and addAudio throws. finish closes the encoder and marks the builder
 * done. If the object is collected before that, finalize cancels the encoder and deletes the file.
 */
package com.velbeno.drabelia.media.builder;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

public class Mp4MediaCodecBuilder implements FileBuilder {

    private MediaCodecEncoder mEncoder;

    private File mFile;
    private int mWidth, mHeight, mDelay;
    /**
     * volatile because finalize runs on the finalizer thread and reads this flag.
     */
    private volatile boolean mFinished;

    public Mp4MediaCodecBuilder(File file, String comment, String audioFg, int width, int height, int delay) throws IOException {
        this.mEncoder = new MediaCodecEncoder(file.getAbsolutePath(), comment, width, height, delay);
        this.mFile = file;
        this.mWidth = width;
        this.mHeight = height;
        this.mDelay = delay;
    }

    public void addVideo(Bitmap bitmap) throws IOException {
        this.mEncoder.addFrame(bitmap);
    }

    @Override
    public boolean addVideo(byte[] buffer, int length, int width, int height, int rotation, int type, boolean mirror, int delay, Object extra) {
        // Rejects raw-buffer frames by returning false without touching the encoder.
        return false;
    }

    @Override
    public boolean addAudio(byte[] frame, int size, int sampleBit, int channels, int rate) {
        throw new UnsupportedOperationException("addAudio");
    }

    @Override
    public void finish() throws IOException {
        this.mEncoder.finish();
        this.mFinished = true;
    }

    @Override
    public void cancel() {
        // Leaves mFinished false, so a cancelled builder's file is still deleted when the builder
        // is finalized.
        this.mEncoder.cancel();
    }

    @Override
    public int getWidth() {
        return this.mWidth;
    }

    @Override
    public int getHeight() {
        return this.mHeight;
    }

    @Override
    public int getDelay() {
        return this.mDelay;
    }

    public File getOutput() {
        return this.mFile;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Calling finish first is what keeps the output file from being deleted here.
            if (!mFinished) {
                cancel();
                mFile.delete();
            }
        } finally {
            super.finalize();
        }
    }
}
