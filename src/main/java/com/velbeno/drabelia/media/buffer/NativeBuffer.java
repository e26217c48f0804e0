/*
 * Wraps a frame store kept in native code behind an int handle from create or open, where 0 means
 * no live handle and makes the data methods return false or 0. Writers set mWaitFlush and trim
 * raises mRecordMaxCnt; getCacheFile reads both, flushing pending frames and, when frames were
 * trimmed, saving the contents to a separate trim file that it returns instead of the backing
 * file. close frees the handle; release also deletes both files.
 */
package com.velbeno.drabelia.media.buffer;

import android.graphics.Bitmap;

import com.velbeno.drabelia.media.VideoProcessorSDK;
import com.velbeno.drabelia.media.util.MediaUtility;
import com.velbeno.drabelia.media.util.VPUtils;

import java.io.File;
import java.io.IOException;
import java.util.Random;

public class NativeBuffer implements VideoBuffer {

    static {
        VPUtils.loadLibrary("videoprocessor");
    }

    /**
     * The native handle; close resets it to 0, and open may also return 0, in which case format
     * and size stay 0.
     */
    protected int mId, mPixelFormat, mWidth, mHeight;
    protected File mCacheFile;

    /**
     * Set before every add, whatever its result, and cleared by getCacheFile when it flushes.
     */
    private boolean mWaitFlush;
    /**
     * Highest count seen when trim was called; a current count below it means frames were cut off.
     */
    private int mRecordMaxCnt;
    /**
     * Copy of the trimmed contents, named on first need and then reused.
     */
    private File mTrimFile;

    public NativeBuffer(int type, int width, int height, int itemSize) throws IOException {
        File cachePath = VideoProcessorSDK.getContext().getCacheStorageDirectory();
        cachePath.mkdirs();
        mCacheFile = new File(cachePath, "native-" + new Random().nextLong() + ".bfr");
        mCacheFile.delete();
        mCacheFile.createNewFile();
        mId = create(type, width, height, itemSize, mCacheFile != null && mCacheFile.exists() ? mCacheFile.getAbsolutePath() : null);
        mPixelFormat = type;
        mWidth = width;
        mHeight = height;
    }

    public NativeBuffer(String file) throws IOException {
        // open may throw IOException; VideoBufferUtils.openBuffer relies on that to fall back to a
        // JpegBuffer.
        mId = open(file);
        mCacheFile = new File(file);
        mPixelFormat = mId == 0 ? 0 : getPixelFormat(mId);
        mWidth = mId == 0 ? 0 : getWidth(mId);
        mHeight = mId == 0 ? 0 : getHeight(mId);
    }

    @Override
    public int getId() {
        return mId;
    }

    @MediaUtility.FfmpegPixelFormat
    @Override
    public int getPixelFormat() {
        return mPixelFormat;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    public void newSegment() throws IOException {
    }

    public Object getSegmentFlag() {
        return null;
    }

    public VideoBuffer flush(FlushProgressListener listener) {
        boolean result = false;
        // Only the native flush runs under the lock; an IOException is printed and swallowed, and
        // the method returns this either way.
        synchronized (this) {
            if (mId != 0) {
                try {
                    flush(mId);
                    result = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    result = false;
                }
            }
        }
        // The listener hears only of a successful flush, in one call with the count as both the
        // total and the done value.
        if (listener != null && result) {
            listener.onFlushProgressUpdate(this, getCount(), getCount());
        }
        return this;
    }

    @Override
    public synchronized int getCount() {
        if (mId == 0) return 0;
        int cnt = getCount(mId);
        if (cnt < 0) {
            cnt = 0;
            VideoProcessorSDK.getContext().onEvent("ks://error", "BufferCountError", "name", "NativeBuffer");
        }
        return cnt;
    }

    @Override
    public synchronized boolean trim(int count) {
        // Records the pre-trim count so later calls can tell frames were cut: once 30 frames drop
        // to 20, mRecordMaxCnt stays 30 and 30 > 20 marks the buffer as trimmed.
        mRecordMaxCnt = Math.max(getCount(), mRecordMaxCnt);
        return mId == 0 ? false : trim(mId, count);
    }

    @Override
    public synchronized boolean addBuffer(byte[] buffer, int index, @MediaUtility.FfmpegPixelFormat int type, int width, int height, int alignment, boolean revert, int offset, Object segmentFlag) {
        if (mId == 0) return false;
        mWaitFlush = true;
        return addBuffer(mId, buffer, index, type, width, height, alignment, revert, offset);
    }

    @Override
    public synchronized boolean addBitmap(Bitmap bitmap, int offset, boolean naturalBitmap) {
        if (mId == 0) return false;
        mWaitFlush = true;
        return addBitmap(mId, bitmap, offset, naturalBitmap);
    }

    public synchronized boolean getBuffer(int offset, byte[] buffer, int index, int type, int width, int height) {
        return mId == 0 ? false : getBuffer(mId, offset, buffer, index, type, width, height);
    }

    @Override
    public synchronized boolean getBitmap(int offset, Bitmap bitmap) {
        return mId == 0 ? false : getBitmap(mId, offset, bitmap);
    }

    @Override
    public File getCacheFile() {
        // Pending adds are flushed, without a progress listener, before any file is chosen.
        if (mWaitFlush) {
            mWaitFlush = false;
            flush(null);
        }
        // When the count is below the highest count recorded by trim, the current contents are
        // saved to the trim file, replacing any earlier copy, so the caller gets only the kept
        // frames.
        boolean records = mId != 0 && mRecordMaxCnt > getCount();
        if (records) {
            if (mTrimFile == null) {
                mTrimFile = new File(VideoProcessorSDK.getContext().getCacheStorageDirectory(), "native-" + new Random().nextLong() + ".bfr");
            } else {
                mTrimFile.delete();
            }
            try {
                save(mId, mTrimFile.getAbsolutePath());
                return mTrimFile;
            } catch (IOException e) {
                // If the save fails, the trim file is deleted and forgotten and the backing file
                // is returned.
                e.printStackTrace();
                if (mTrimFile != null) {
                    mTrimFile.delete();
                    mTrimFile = null;
                }
            }
        }
        return mCacheFile;
    }

    @Override
    public synchronized void release() {
        close();
        mCacheFile.delete();
        if (mTrimFile != null) {
            mTrimFile.delete();
        }
    }

    @Override
    public synchronized void close() {
        if (mId != 0) {
            // With a trim copy present the backing file is deleted here, because getCacheFile
            // returns the trim copy instead.
            final boolean records = mRecordMaxCnt > getCount();
            if (records && mTrimFile != null && mTrimFile.exists()) {
                mCacheFile.delete();
            }
            // The finally block zeroes the handle even if native release throws, so a second close
            // does nothing.
            try {
                release(mId);
            } finally {
                mId = 0;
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

    private static native int create(int type, int width, int height, int itemSize, String tempFilePath);

    private static native int getPixelFormat(int id);

    private static native int getWidth(int id);

    private static native int getHeight(int id);

    private static native int getItemSize(int id);

    private static native void flush(int id) throws IOException;

    private static native int getCount(int id);

    private static native int open(String filePath) throws IOException;

    private static native void save(int id, String filePath) throws IOException;

    private static native boolean trim(int id, int end);

    private static native boolean addBuffer(int id, byte[] buffer, int offset, int type, int width, int height, int alignment, boolean revert, int length);

    private static native boolean addBitmap(int id, Bitmap bitmap, int length, boolean revert);

    private static native boolean getBuffer(int id, int offset, byte[] buffer, int index, int type, int width, int height);

    private static native boolean getBitmap(int id, int offset, Bitmap bitmap);

    private static native void release(int id);

}
