/*
 * Wraps a native encoder instance identified by the int handle that create() returns; the add,
 * compose, mix, finish and cancel operations forward that handle to static native methods. Each of
 * these calls takes this object's mLock and then the shared MediaUtility.sNativeLock, so native
 * work from all builders runs one call at a time. A handle of 0 is treated as closed: calls then
 * return false or do nothing. Input can be raw frames, bitmaps, audio bytes, whole files, a
 * VideoBuffer or an audio mix. finish() completes the output, cancel() aborts and deletes it, and
 * finalize() cancels if neither has run.
 */
package com.velbeno.drabelia.media.builder;

import android.graphics.Bitmap;

import com.velbeno.drabelia.media.buffer.NativeBuffer;
import com.velbeno.drabelia.media.buffer.VideoBuffer;
import com.velbeno.drabelia.media.buffer.VideoBufferUtils;
import com.velbeno.drabelia.media.model.EncodeConfig;
import com.velbeno.drabelia.media.util.MediaUtility;
import com.velbeno.drabelia.media.util.VPUtils;
import com.velbeno.utility.Log;

import java.io.File;
import java.io.IOException;

public class MP4Builder implements FileBuilder {
    /**
     * Null when no listener is set; it is passed to the native calls as their callback object and
     * is also polled by pushProgress.
     */
    private ActionCallbackWrap mCallback;
    private File mFile;
    private int mHeight;
    /**
     * Guards mId; it is always taken before MediaUtility.sNativeLock, which keeps a single lock
     * order.
     */
    private final Object mLock = new Object();
    private int mPixelFormat;
    private int mWidth;
    private int mDelay;
    /**
     * Set to 0 by finish() or cancel(), after which every operation is refused.
     */
    private int mId;

    class ActionCallbackWrap {
        OnBuildListener _callback;

        ActionCallbackWrap(OnBuildListener callback) {
            this._callback = callback;
        }

        /**
         * Narrows action and total to int and ignores id; the listener's result is returned
         * unchanged, and pushProgress treats true as a request to stop.
         */
        boolean onActionCallback(int id, long action, long total) {
            return this._callback.onProgressChanged((int) action, (int) total);
        }
    }

    private static native boolean addAudio(int id, byte[] data, int offset, int length, int time, int bitRate);

    private static native boolean addAudioMix(int id, Object callback, String target, String source, float vol1, float vol2, int loop) throws IOException;

    private static native boolean addBitmap(int id, Bitmap bitmap, int bitmapId, boolean isSync);

    private static native boolean addFile(int id, Object callback, String path, boolean withVideo, boolean withAudio, boolean loop, long offset, long duration, float speed) throws IOException;

    private static native boolean addVideo(int id, byte[] data, int offset, int length, int width, int height, int pixelFormat, boolean key, int timestamp);

    private static native boolean compose(int id, Object callback, String bufferPath, String audioPath) throws IOException;

    private static native boolean composeBuffer(int id, Object callback, int bufferId, String audioPath) throws IOException;

    private static native int create(String path, String coder, int width, int height, int delay, boolean hasVideo, boolean lowDelay, EncodeConfig encodeConfig) throws IOException;

    private static native void finish(int id, boolean cancel) throws IOException;

    private static native int getPixelFormat(int id);

    /**
     * Passed to create() as hasVideo. Because the constructor calls it, a subclass override runs
     * before that subclass's own fields are initialized.
     */
    protected boolean hasVideo() {
        return true;
    }

    static {
        Log.d("MP4Builder@dev@test", "loadLibrary videoprocessor");
        // Loads the native library when the class is initialized, before any native method can be
        // called.
        VPUtils.loadLibrary("videoprocessor");
    }

    public MP4Builder(File output, String coder, int width, int height, int delay) throws IOException {
        this(output, coder, width, height, delay, new EncodeConfig());
    }

    public MP4Builder(File output, String coder, int width, int height, int delay, EncodeConfig config) throws IOException {
        this(output, coder, width, height, delay, config, true);
    }

    public MP4Builder(File output, String coder, int _width, int _height, int delay, EncodeConfig config, boolean lowDelay) throws IOException {
        // Dimensions are first rounded down to even numbers, e.g. 641x361 becomes 640x360.
        int width = _width - (_width % 2);
        int height = _height - (_height % 2);
        synchronized (this.mLock) {
            synchronized (MediaUtility.sNativeLock) {
                try {
                    this.mId = create(output.getAbsolutePath(), coder, width, height, delay, hasVideo(), lowDelay, config);
                } catch (IOException e) {
                    // retry once with dimensions aligned to a multiple of 8
                    if (width % 8 == 0 && height % 8 == 0) {
                        // When the sizes are already multiples of 8, a retry would pass the same
                        // values, so the first error is rethrown.
                        throw e;
                    }
                    // For example, 642x362 becomes 640x360. The stored mWidth and mHeight take
                    // these aligned values, so getWidth() and getHeight() can differ from the
                    // requested size. An error from the second create() propagates.
                    width -= width % 8;
                    height -= height % 8;
                    this.mId = create(output.getAbsolutePath(), coder, width, height, delay, hasVideo(), lowDelay, config);
                }
            }
            // Queried once after creation and cached for getPixelFormat().
            this.mPixelFormat = getPixelFormat(this.mId);
        }
        this.mFile = output;
        this.mWidth = width;
        this.mHeight = height;
        this.mDelay = delay;
    }

    /**
     * The native calls receive mCallback as it is at call time, and pushProgress reads it again at
     * each compose step.
     */
    public void setOnActionCallback(OnBuildListener callback) {
        ActionCallbackWrap actionCallbackWrap;
        if (callback != null) {
            actionCallbackWrap = new ActionCallbackWrap(callback);
        } else {
            actionCallbackWrap = null;
        }
        this.mCallback = actionCallbackWrap;
    }

    public int getPixelFormat() {
        return this.mPixelFormat;
    }

    /**
     * userData is not used here. Returns false once the handle is 0; otherwise returns the native
     * result.
     */
    public boolean addVideo(byte[] data, int offset, int length, int width, int height, int pixelFormat, boolean key, int timestamp, Object userData) {
        synchronized (this.mLock) {
            if (this.mId == 0) {
                return false;
            }
            boolean addVideo;
            synchronized (MediaUtility.sNativeLock) {
                addVideo = addVideo(this.mId, data, offset, length, width, height, pixelFormat, key, timestamp);
            }
            return addVideo;
        }
    }

    public boolean addBitmap(Bitmap bitmap, int id, boolean isSync) {
        synchronized (this.mLock) {
            if (this.mId == 0) {
                return false;
            }
            boolean addBitmap;
            synchronized (MediaUtility.sNativeLock) {
                addBitmap = addBitmap(this.mId, bitmap, id, isSync);
            }
            return addBitmap;
        }
    }

    public boolean addAudio(byte[] data, int offset, int length, int time, int bitRate) {
        synchronized (this.mLock) {
            if (this.mId == 0) {
                return false;
            }
            boolean addAudio;
            synchronized (MediaUtility.sNativeLock) {
                addAudio = addAudio(this.mId, data, offset, length, time, bitRate);
            }
            return addAudio;
        }
    }

    /**
     * Delegates with a speed of 1.0f.
     */
    public boolean addFile(File file, boolean withVideo, boolean withAudio, boolean loop, long offset, long duration) throws IOException {
        return addFile(file, withVideo, withAudio, loop, offset, duration, 1.0f);
    }

    public boolean addFile(File file, boolean withVideo, boolean withAudio, boolean loop, long offset, long duration, float speed) throws IOException {
        synchronized (this.mLock) {
            if (this.mId == 0) {
                return false;
            }
            boolean addFile;
            synchronized (MediaUtility.sNativeLock) {
                addFile = addFile(this.mId, this.mCallback, file.getAbsolutePath(), withVideo, withAudio, loop, offset, duration, speed);
            }
            return addFile;
        }
    }

    public boolean compose(File file, File audio) throws IOException {
        return compose(VideoBufferUtils.openBuffer(file.getAbsolutePath()), audio);
    }

    public boolean compose(VideoBuffer buffer, File audio) throws IOException {
        synchronized (this.mLock) {
            if (this.mId == 0) {
                return false;
            }
            boolean addFile;
            // flush(null) is called before the buffer's id or count is read, while the buffer's
            // monitor is held.
            synchronized (buffer) {
                buffer.flush(null);
                // A NativeBuffer is handed to native code by its id in a single call; any other
                // buffer is read out frame by frame below.
                if (buffer instanceof NativeBuffer) {
                    synchronized (MediaUtility.sNativeLock) {
                        int id = buffer.getId();
                        addFile = composeBuffer(this.mId, this.mCallback, id, audio != null ? audio.getAbsolutePath() : null);
                    }
                } else {
                    if (audio != null) {
                        // The audio length is getDelay() times the frame count, e.g. a delay of 40
                        // and 250 frames gives 10000, taken from offset 0, audio only and without
                        // looping. addFile takes mLock again, which works because monitors are
                        // reentrant.
                        addFile = addFile(audio, false, true, false, 0, getDelay() * buffer.getCount());
                    } else {
                        // Without an audio file the result is true, whatever happens with the
                        // frames.
                        addFile = true;
                    }
                    // A single ARGB_8888 bitmap at the builder's size is reused for every frame.
                    Bitmap bitmap = Bitmap.createBitmap(this.mWidth, this.mHeight, Bitmap.Config.ARGB_8888);
                    int i = 0;
                    int count = buffer.getCount();
                    // Progress is checked before each frame, and a true result stops the loop
                    // early; the method still returns addFile in that case.
                    while (i < count && !pushProgress(i, count)) {
                        buffer.getBitmap(i, bitmap);
                        synchronized (MediaUtility.sNativeLock) {
                            addBitmap(this.mId, bitmap, 0, false);
                        }
                        i++;
                    }
                }
            }
            return addFile;
        }
    }

    /**
     * Returns false when no listener is set, so without one the frame loop always runs to the end.
     */
    private boolean pushProgress(int action, int total) {
        ActionCallbackWrap callback = this.mCallback;
        if (callback == null) {
            return false;
        }
        return callback.onActionCallback(this.mId, (long) action, (long) total);
    }

    public boolean mix(File target, File source, float vol1, float vol2, int loop) throws IOException {
        synchronized (this.mLock) {
            if (this.mId == 0) {
                return false;
            }
            boolean addAudioMix;
            synchronized (MediaUtility.sNativeLock) {
                addAudioMix = addAudioMix(this.mId, this.mCallback, target.getAbsolutePath(), source.getAbsolutePath(), vol1, vol2, loop);
            }
            return addAudioMix;
        }
    }

    /**
     * mId is cleared in finally, so even if the native finish throws, the handle is never used
     * again and a later cancel() or finalize() does nothing.
     */
    public void finish() throws IOException {
        synchronized (this.mLock) {
            if (this.mId == 0) {
                return;
            }
            try {
                synchronized (MediaUtility.sNativeLock) {
                    finish(this.mId, false);
                }
            } finally {
                this.mId = 0;
            }
        }
    }

    /**
     * Cancelling with cancel=true is followed by deleting the output. If the native call throws,
     * the delete is skipped and the Throwable is swallowed, so cancel() never throws, and mId
     * always ends up 0.
     */
    public void cancel() {
        synchronized (this.mLock) {
            if (this.mId == 0) {
                return;
            }
            try {
                synchronized (MediaUtility.sNativeLock) {
                    finish(this.mId, true);
                }
                this.mFile.delete();
            } catch (Throwable th) {
                this.mId = 0;
            } finally {
                this.mId = 0;
            }
        }
    }

    public File getOutput() {
        return this.mFile;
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
     * Cancels when the object is collected; after finish() the handle is 0, so a finished output
     * file is left in place.
     */
    protected void finalize() throws Throwable {
        try {
            cancel();
        } finally {
            super.finalize();
        }
    }
}
