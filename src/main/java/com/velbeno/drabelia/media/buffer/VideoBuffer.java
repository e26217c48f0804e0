/*
 * Declares the common contract for frame stores: format, size and count queries, adding frames
 * from bitmaps or byte arrays, reading frames back, trimming, flushing, segments, and the file
 * that backs the store. close narrows Closeable's close so that it throws no checked exception.
 */
package com.velbeno.drabelia.media.buffer;

import android.graphics.Bitmap;

import com.velbeno.drabelia.media.util.MediaUtility;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public interface VideoBuffer extends Closeable {

    public int getId();

    @MediaUtility.FfmpegPixelFormat
    public int getPixelFormat();

    public int getWidth();

    public int getHeight();

    public int getCount();

    public boolean addBitmap(Bitmap bitmap, int delay, boolean release);

    public boolean addBuffer(byte[] buffer, int offset, @MediaUtility.FfmpegPixelFormat int pixelFormat, int width, int height, int alignment, boolean revert, int delay, Object segmentFlag);

    public boolean getBitmap(int index, Bitmap buffer);

    public boolean trim(int index);

    public void release();

    public File getCacheFile();

    public VideoBuffer flush(FlushProgressListener listener);

    public void newSegment() throws IOException;

    public Object getSegmentFlag();

    public void close();

    public static interface FlushProgressListener {

        /**
         * NativeBuffer.flush calls this once, with the count as both values.
         */
        public boolean onFlushProgressUpdate(VideoBuffer buffer, long totalDuration, long duration);

    }
}
