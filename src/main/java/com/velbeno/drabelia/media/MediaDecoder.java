/*
 * Wraps a native video decoder that is reached through an int handle from open. After
 * construction, every native call runs under mLock and only while mId is nonzero, so calls after
 * close return 0, -1, false or null instead of touching native code. Metadata getters fetch lazily
 * and cache in fields. Frames come out one at a time through nextBitmap or nextFrame, or all at
 * once through toBuffer, which fills a VideoBuffer either natively or by looping nextBitmap. close
 * releases the handle, and finalize calls it again as a fallback.
 */
package com.velbeno.drabelia.media;

import android.graphics.Bitmap;

import com.velbeno.drabelia.media.buffer.NativeBuffer;
import com.velbeno.drabelia.media.buffer.VideoBuffer;
import com.velbeno.drabelia.media.buffer.VideoBufferUtils;
import com.velbeno.drabelia.media.builder.OnBuildListener;
import com.velbeno.drabelia.media.util.VPUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class MediaDecoder implements Closeable {
    /**
     * Lazily cached metadata where 0 means not fetched yet; a genuine 0, such as an unrotated
     * video, is re-read from native code on every call.
     */
    private int mRotation, mWidth, mHeight, mDelay;
    private long mDuration, mVideoDuration;
    /**
     * Guards mId and serialises every native call; it is reentrant, so toBuffer can call the other
     * locked getters.
     */
    private final Object mLock = new Object();
    /**
     * Native handle returned by open; close resets it to 0, which every method treats as closed.
     */
    private int mId;
    /**
     * -1 marks the pixel format as not fetched, since 0 may be a real format value.
     */
    private int mPixelFormat = -1;
    private File mFile;
    /**
     * Caps the longer output side in toBuffer; 0 or less disables scaling.
     */
    private int mSizeLimit;
    private int mOutputDelay;

    private static native void close(int id);

    private static native int getDelay(int id);

    private static native long getDuration(int id);

    private static native int getPixelFormat(int id);

    private static native long getVideoDuration(int id);

    private static native int getHeight(int id);

    private static native long getPosition(int id);

    private static native int getRotation(int id);

    private static native int getWidth(int id);

    private static native boolean nextBitmap(int id, Bitmap bitmap);

    private static native boolean nextFrame(int id, byte[] buffer, int pixelFormat, int width, int height, int linesize);

    private static native int open(String inputFilename, int sizeLimit, int delay) throws IOException;

    private static native void seekByTime(int id, long timestamp);

    private static native boolean toBuffer(int id, int videoBufferId, Object callback);

    static {
        // Runs once when the class is initialised, so the native library is loaded before any
        // native method can be called.
        VPUtils.loadLibrary("videoprocessor");
    }

    /**
     * Decodes only the first frame into an ARGB_8888 bitmap at display size (after the rotation
     * swap). It returns null if open fails or no frame is produced, and the finally block always
     * releases the decoder once it was opened.
     */
    public static Bitmap getThumbBitmap(File file, int sizeLimit) {
        MediaDecoder decoder = null;
        try {
            decoder = new MediaDecoder(file, sizeLimit, 0);
            Bitmap bitmap = Bitmap.createBitmap(decoder.getWidth(), decoder.getHeight(), Bitmap.Config.ARGB_8888);
            if (decoder.nextBitmap(bitmap)) {
                return bitmap;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (decoder != null) {
                decoder.close();
            }
        }
    }

    /**
     * If open throws, no instance exists and no handle needs closing; the fields are set only
     * after open succeeds.
     */
    public MediaDecoder(File file, int sizeLimit, int delay) throws IOException {
        String inputFilename = file.getAbsolutePath();
        mId = open(inputFilename, sizeLimit, delay);
        mFile = file;
        mSizeLimit = sizeLimit;
        mOutputDelay = delay;
    }

    public int getPixelFormat() {
        // The unlocked check skips the lock once the value is cached; if the decoder is already
        // closed, the value stays -1.
        if (mPixelFormat == -1) {
            synchronized (mLock) {
                if (mId != 0) {
                    mPixelFormat = getPixelFormat(mId);
                }
            }
        }
        return mPixelFormat;
    }

    public int getWidth() {
        if (mWidth == 0) {
            synchronized (mLock) {
                if (mId != 0) {
                    // A rotation of 90 or 270 swaps the native dimensions. For example, a
                    // 1920x1080 stream at 90 reports width 1080 and height 1920. Both fields are
                    // set together, so a later getHeight is served from the cache.
                    if (getRotation() % 180 == 90) {
                        mWidth = getHeight(mId);
                        mHeight = getWidth(mId);
                    } else {
                        mWidth = getWidth(mId);
                        mHeight = getHeight(mId);
                    }
                }
            }
        }
        return mWidth;
    }

    public int getHeight() {
        if (mHeight == 0) {
            synchronized (mLock) {
                if (mId != 0) {
                    if (getRotation() % 180 == 90) {
                        mWidth = getHeight(mId);
                        mHeight = getWidth(mId);
                    } else {
                        mWidth = getWidth(mId);
                        mHeight = getHeight(mId);
                    }
                }
            }
        }
        return mHeight;
    }

    /**
     * toBuffer divides the duration by this per-frame delay to estimate the frame count.
     */
    public int getDelay() {
        if (mDelay == 0) {
            synchronized (mLock) {
                if (mId != 0) {
                    mDelay = getDelay(mId);
                }
            }
        }
        return mDelay;
    }

    public int getRotation() {
        if (mRotation == 0) {
            synchronized (mLock) {
                if (mId != 0) {
                    mRotation = getRotation(mId);
                }
            }
        }
        return mRotation;
    }

    public long getDuration() {
        if (mDuration == 0) {
            synchronized (mLock) {
                if (mId != 0) {
                    mDuration = getDuration(mId);
                }
            }
        }
        return mDuration;
    }

    /**
     * Cached in mVideoDuration, separately from the container duration of getDuration.
     */
    public long getVideoDuration() {
        if (mVideoDuration == 0) {
            synchronized (mLock) {
                if (mId != 0) {
                    mVideoDuration = getVideoDuration(mId);
                }
            }
        }
        return mVideoDuration;
    }

    /**
     * Not cached, because the position moves as frames are decoded; it returns -1 once closed.
     */
    public long getPosition() {
        synchronized (mLock) {
            if (mId != 0) {
                return getPosition(mId);
            }
            return -1;
        }
    }

    public boolean nextBitmap(Bitmap bitmap) {
        synchronized (mLock) {
            if (mId != 0) {
                return nextBitmap(mId, bitmap);
            }
            return false;
        }
    }

    public boolean nextFrame(byte[] buffer, int pixelFormat, int width, int height, int linesize) {
        synchronized (mLock) {
            if (mId != 0) {
                return nextFrame(mId, buffer, pixelFormat, width, height, linesize);
            }
            return false;
        }
    }

    public void seekByTime(long timestamp) {
        synchronized (mLock) {
            if (mId != 0) {
                seekByTime(mId, timestamp);
            }
        }
    }

    public VideoBuffer toBuffer() throws IOException {
        return toBuffer(null);
    }

    /**
     * The compound assignments truncate float to int. For example, 1920x1080 with a limit of 640
     * gives a scale of about 0.3333 and an output of 640x360, keeping the aspect ratio.
     */
    public VideoBuffer toBuffer(OnBuildListener callback) throws IOException {
        synchronized (mLock) {
            if (mId != 0) {
                int width = getWidth();
                int height = getHeight();
                if (mSizeLimit > 0) {
                    if (Math.max(width, height) > mSizeLimit) {
                        float scale = (float) mSizeLimit / (float) Math.max(width, height);
                        width *= scale;
                        height *= scale;
                    }
                }

                // Capacity is duration divided by delay (integer division) plus 5 spare frames;
                // for example, a duration of 10000 with a delay of 40 gives 255.
                VideoBuffer videoBuffer = VideoBufferUtils.create(getPixelFormat(), width, height, (int) (getDuration() / getDelay() + 5));
                if (toBuffer(videoBuffer, callback)) {
                    videoBuffer.flush(null);
                    return videoBuffer;
                } else {
                    // On failure or cancellation the buffer is closed here, and the method falls
                    // through to return null.
                    videoBuffer.close();
                }
            }
        }
        return null;
    }

    public boolean toBuffer(VideoBuffer videoBuffer, OnBuildListener callback) throws IOException {
        synchronized (mLock) {
            if (mId != 0) {
                // Native buffers are filled entirely in native code, which receives both ids and a
                // ProgressChangedWrap when a listener is given. Other buffers are filled in Java
                // by reusing one bitmap sized to the buffer.
                if (videoBuffer instanceof NativeBuffer) {
                    return toBuffer(mId, videoBuffer.getId(), callback == null ? null : new ProgressChangedWrap(callback));
                } else {
                    Bitmap bitmap = Bitmap.createBitmap(videoBuffer.getWidth(), videoBuffer.getHeight(), Bitmap.Config.ARGB_8888);
                    int total = (int) (getDuration() / getDelay());
                    int p = 0;
                    while (nextBitmap(bitmap)) {
                        videoBuffer.addBitmap(bitmap, 0, false);
                        if (callback != null) {
                            p++;
                            // The index is clamped to the estimate; for example, with a total of
                            // 250, the 252nd frame reports 250 of 250. A listener returning true
                            // stops decoding, and the method returns false without flushing.
                            if (callback.onProgressChanged(Math.min(p, total), total)) {
                                return false;
                            }
                        }
                    }
                    videoBuffer.flush(null);
                    return true;
                }
            }
        }
        return false;
    }

    public int getId() {
        return mId;
    }

    /**
     * The finally block zeroes mId even if native close throws, so later calls and finalize never
     * reuse a released handle.
     */
    @Override
    public void close() {
        synchronized (mLock) {
            if (mId != 0) {
                try {
                    close(mId);
                } finally {
                    mId = 0;
                }
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            close();
        } finally {
            super.finalize();
        }
    }


    /**
     * Adapts an OnBuildListener into the Object callback passed to native toBuffer. No Java code
     * calls onProgressChanged (hence the suppression), and it forwards the listener's answer
     * unchanged.
     */
    static class ProgressChangedWrap {
        OnBuildListener mCallback;

        ProgressChangedWrap(OnBuildListener callback) {
            mCallback = callback;
        }

        @SuppressWarnings("unused")
        boolean onProgressChanged(int index, int total) {
            return mCallback.onProgressChanged(index, total);
        }
    }
}
