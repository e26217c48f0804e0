package com.velbeno.drabelia.media.buffer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.velbeno.drabelia.media.VideoProcessorSDK;
import com.velbeno.drabelia.media.util.MediaUtility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A VideoBuffer that keeps each frame as a JPEG in one cache file, for buffers too long to hold as
 * raw frames. The file holds a header (width, height) and then one record a frame: delay, length,
 * JPEG bytes. Opening an existing file indexes its records.
 */
public class JpegBuffer implements VideoBuffer {
    private static final int JPEG_QUALITY = 90;

    private final File mCacheFile;
    private final int mWidth;
    private final int mHeight;
    private final List<Long> mOffsets = new ArrayList<>();
    private final List<Integer> mLengths = new ArrayList<>();
    private RandomAccessFile mFile;

    public JpegBuffer(int width, int height) throws IOException {
        File cachePath = VideoProcessorSDK.getContext().getCacheStorageDirectory();
        cachePath.mkdirs();
        mCacheFile = new File(cachePath,
                "jpeg-" + new Random().nextLong() + ".bfr");
        mCacheFile.delete();
        mWidth = width;
        mHeight = height;
        mFile = new RandomAccessFile(mCacheFile, "rw");
        mFile.writeInt(width);
        mFile.writeInt(height);
    }

    public JpegBuffer(String path) throws IOException {
        mCacheFile = new File(path);
        mFile = new RandomAccessFile(mCacheFile, "rw");
        try {
            mWidth = mFile.readInt();
            mHeight = mFile.readInt();
        } catch (IOException e) {
            mFile.close();
            throw e;
        }
        long length = mFile.length();
        long position = mFile.getFilePointer();
        while (position + 8 <= length) {
            mFile.seek(position + 4);
            int size = mFile.readInt();
            if (position + 8 + size > length) {
                break;
            }
            mOffsets.add(position + 8);
            mLengths.add(size);
            position += 8 + size;
        }
    }

    @Override
    public int getId() {
        return 0;
    }

    @MediaUtility.FfmpegPixelFormat
    @Override
    public int getPixelFormat() {
        return MediaUtility.PIX_FMT_RGBA;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public synchronized int getCount() {
        return mOffsets.size();
    }

    @Override
    public synchronized boolean addBitmap(Bitmap bitmap, int delay, boolean release) {
        if (mFile == null || bitmap == null) {
            return false;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                return false;
            }
            byte[] jpeg = out.toByteArray();
            long position = mFile.length();
            mFile.seek(position);
            mFile.writeInt(delay);
            mFile.writeInt(jpeg.length);
            mFile.write(jpeg);
            mOffsets.add(position + 8);
            mLengths.add(jpeg.length);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (release) {
                bitmap.recycle();
            }
        }
    }

    /** Raw frames are not kept in this buffer; only bitmaps are. */
    @Override
    public boolean addBuffer(byte[] buffer, int offset, int pixelFormat, int width, int height,
            int alignment, boolean revert, int delay, Object segmentFlag) {
        return false;
    }

    @Override
    public synchronized boolean getBitmap(int index, Bitmap buffer) {
        if (mFile == null || buffer == null || index < 0 || index >= mOffsets.size()) {
            return false;
        }
        try {
            byte[] jpeg = new byte[mLengths.get(index)];
            mFile.seek(mOffsets.get(index));
            mFile.readFully(jpeg);
            Bitmap frame = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            if (frame == null) {
                return false;
            }
            new Canvas(buffer).drawBitmap(frame, null,
                    new Rect(0, 0, buffer.getWidth(), buffer.getHeight()), null);
            frame.recycle();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Keeps the frames before index and drops the rest. */
    @Override
    public synchronized boolean trim(int index) {
        if (mFile == null || index < 0 || index > mOffsets.size()) {
            return false;
        }
        try {
            long end = index == 0 ? 8 : mOffsets.get(index - 1) + mLengths.get(index - 1);
            mFile.setLength(end);
            while (mOffsets.size() > index) {
                mOffsets.remove(mOffsets.size() - 1);
                mLengths.remove(mLengths.size() - 1);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public synchronized void release() {
        close();
        mCacheFile.delete();
    }

    @Override
    public File getCacheFile() {
        return mCacheFile;
    }

    /** Every frame is written when added, so there is nothing left to flush. */
    @Override
    public VideoBuffer flush(FlushProgressListener listener) {
        return this;
    }

    @Override
    public void newSegment() throws IOException {
    }

    @Override
    public Object getSegmentFlag() {
        return null;
    }

    @Override
    public synchronized void close() {
        if (mFile != null) {
            try {
                mFile.close();
            } catch (IOException e) {
                // closing a cache file
            }
            mFile = null;
        }
    }
}
