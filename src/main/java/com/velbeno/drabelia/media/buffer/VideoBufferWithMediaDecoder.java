/*
 * Presents a video file as a read-only VideoBuffer whose frames are decoded on demand by a
 * MediaDecoder. The decoder is sized and timed from the SDK encode config; without one it stays
 * null and the queries return 0, false or null. getCount derives a frame count from duration and
 * delay and caches it, and getBitmap maps a frame index to a seek time, seeking only when frames
 * are not read in order. Writes, trim and flush are refused; close releases the decoder.
 */
package com.velbeno.drabelia.media.buffer;

import android.graphics.Bitmap;

import com.velbeno.drabelia.media.MediaDecoder;
import com.velbeno.drabelia.media.VideoProcessorSDK;
import com.velbeno.drabelia.media.model.EncodeConfig;
import com.velbeno.drabelia.media.util.MediaUtility;

import java.io.File;
import java.io.IOException;

public class VideoBufferWithMediaDecoder implements VideoBuffer {

    MediaDecoder mDecoder;
    private File mFile;

    public VideoBufferWithMediaDecoder(File file) throws IOException {
        if (mDecoder != null) {
            mDecoder.close();
        }
        // The decoder is built only when an encode config exists, using its larger dimension and
        // its delay.
        EncodeConfig encodeConfig = VideoProcessorSDK.getContext().getEncodeConfig();
        if (encodeConfig != null) {
            mDecoder = new MediaDecoder(file, Math.max(encodeConfig.getWidth(), encodeConfig.getHeight()), encodeConfig.getDelay());
        }
        mFile = file;
    }

    public long getDuration() {
        if (mDecoder != null) {
            return mDecoder.getVideoDuration();
        }
        return 0;
    }

    public int getDelay() {
        if (mDecoder != null) {
            return mDecoder.getDelay();
        }
        return 0;
    }

    @Override
    public int getPixelFormat() {
        if (mDecoder != null) {
            return mDecoder.getPixelFormat();
        }
        return 0;
    }

    @Override
    public int getWidth() {
        if (mDecoder != null) {
            return mDecoder.getWidth();
        }
        return 0;
    }

    @Override
    public int getHeight() {
        if (mDecoder != null) {
            return mDecoder.getHeight();
        }
        return 0;
    }

    @Override
    public int getId() {
        if (mDecoder != null) {
            return mDecoder.getId();
        }
        return 0;
    }

    private int mCount = 0;

    @Override
    public int getCount() {
        // Only a positive count is cached, so a count of 0 is recomputed on every call.
        if (mCount > 0) {
            return mCount;
        }
        if (mDecoder == null || mDecoder.getDelay() == 0) {
            return 0;
        }
        // Rounded up so a partial last interval counts as a frame: duration 1000 with delay 40
        // gives 25, and 1010 gives 26.
        mCount = (int) Math.ceil((double) mDecoder.getVideoDuration() / mDecoder.getDelay());
        if (mCount < 0) {
            mCount = 0;
            VideoProcessorSDK.getContext().onEvent("ks://error", "BufferCountError", "name", "VideoBufferWithMediaDecoder", "VideoDuration", mDecoder.getVideoDuration(), "Delay", mDecoder.getDelay());
        }
        return mCount;
    }

    /**
     * Index of the frame last returned, -1 before any; a request for the next index reads on
     * without seeking.
     */
    private int mLastIndex = -1;

    @Override
    public boolean addBitmap(Bitmap bitmap, int delay, boolean release) {
        return false;
    }

    @Override
    public boolean addBuffer(byte[] buffer, int offset, @MediaUtility.FfmpegPixelFormat int pixelFormat, int width, int height, int alignment, boolean revert, int delay, Object segmentFlag) {
        return false;
    }

    @Override
    public boolean getBitmap(int index, Bitmap buffer) {
        if (mDecoder == null) {
            return false;
        }
        // Seek time is proportional to the index: duration 1000, count 25 and index 10 give 1000 *
        // 10 / 25 = 400.
        if (mLastIndex + 1 != index && getCount() != 0) {
            mDecoder.seekByTime(getDuration() * index / getCount());
        }
        boolean result = mDecoder.nextBitmap(buffer);
        // If no frame comes back, reading restarts from time 0 and the frame is recorded as index
        // 0, so sequential reads continue from there.
        if (!result) {
            index = 0;
            mDecoder.seekByTime(0);
            result = mDecoder.nextBitmap(buffer);
        }
        if (result) {
            mLastIndex = index;
        }
        return result;
    }

    @Override
    public boolean trim(int end) {
        return false;
    }

    @Override
    public void release() {
        close();
    }

    @Override
    public File getCacheFile() {
        // The source file is returned only while the decoder is open.
        if (mDecoder != null) {
            return mFile;
        }
        return null;
    }

    @Override
    public VideoBuffer flush(FlushProgressListener listener) {
        return null;
    }

    @Override
    public void newSegment() throws IOException {
    }

    @Override
    public Object getSegmentFlag() {
        return null;
    }

    @Override
    public void close() {
        if (mDecoder != null) {
            mDecoder.close();
            mDecoder = null;
        }
    }
}
