/*
 * Drives an Android MediaCodec video encoder (H.264 by default, HEVC on request) whose input comes
 * from a Surface, not from byte buffers. A caller runs init first, then per frame makes the
 * InputSurface current, draws, stamps a presentation time and swaps buffers. Encoded data is
 * pulled with dequeueOutputBuffer, read with getOutputBufferData and handed back with
 * releaseOutputBuffer, and the stream ends with signalEndOfInputStream and then release. Instance
 * state is the codec, its InputSurface and a started flag, while the static counter is shared by
 * all instances. Each method first offers its call to PatchProxy and returns that result instead
 * whenever it is not the PatchProxyResult.class marker.
 */
package com.kwai.video.devicepersonabenchmark.codec;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.devicepersona.DevicePersonaLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * API 18 is the level where MediaCodec.createInputSurface, which init depends on, became
 * available.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MediaCodecH264EncodeWrapper {
    public static final String TAG = "PEncMediaCodec";

    //H264 encode params
    public static final String MIME_TYPE_H264 = MediaFormat.MIMETYPE_VIDEO_AVC;
    public static final String MIME_TYPE_HEVC = MediaFormat.MIMETYPE_VIDEO_HEVC;

    /**
     * Output dequeue waits at most 10,000 microseconds, which is 10 ms per call.
     */
    public static final long DEQUEUE_TIMEOUT_USEC = 10000;

    /**
     * Counts started encoders across all instances. It goes up only after start() succeeds and
     * goes down each time a started codec is released.
     */
    public static AtomicInteger sEncoderCount = new AtomicInteger(0);

    public MediaCodec mMediaCodec;
    public InputSurface mInputSurface;
    /**
     * Set only after start() succeeds, so releaseMediaCodec decrements sEncoderCount only for
     * codecs that were counted, keeping the shared count balanced.
     */
    private boolean mCodecStarted;

    /**
     * Bitrate arrives in kbps and keyInterval in seconds; returns true only when the codec is
     * created, configured, has an input surface and is started, and each failure step frees
     * whatever was built before it.
     */
    @Keep
    public final boolean init(int width, int height, int bitrate, int fps, int keyInterval,
                         boolean useBaselineProfile, boolean encodeHEVC) {
        // Patch hook: when a patch handles the call, its Boolean is returned and none of the
        // encoder setup runs.
        if (PatchProxy.isSupport(MediaCodecH264EncodeWrapper.class)) {
            Object handledObject = PatchProxy
                    .apply(new Object[]{width, height, bitrate,
                                    fps, keyInterval, useBaselineProfile, encodeHEVC}, this,
                            MediaCodecH264EncodeWrapper.class,
                            "1");
            if (handledObject != PatchProxyResult.class) {
                return (Boolean) handledObject;
            }
        }
        // Converts kbps to the bits per second MediaFormat expects, for example 4000 becomes
        // 4,000,000.
        bitrate *= 1000;
        DevicePersonaLog.d(TAG, "Java Init Encode: " + width + "x" + height +
                " bitrate " + bitrate + " fps " + fps + " keyframeInterval " + keyInterval);

        String mime = MIME_TYPE_H264;
        if (encodeHEVC) {
            // If HEVC encoding is requested then use HEVC to encode.
            mime = MIME_TYPE_HEVC;
        }

        // Create MediaCodec encoder for the mime type
        try {
            mMediaCodec = MediaCodec.createEncoderByType(mime);
        } catch (IOException e) {
            DevicePersonaLog.e(TAG, "the codec cannot be created", e);
            return false;
        } catch (IllegalArgumentException e) {
            DevicePersonaLog.e(TAG, "the codec mime type is not a valid mime type", e);
            return false;
        } catch (Exception e) {
            DevicePersonaLog.e(TAG, "the codec creating error", e);
            return false;
        }

        try {
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(mime, width, height);
            mediaFormat.setString(MediaFormat.KEY_MIME, mime);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            // Surface color format is required because frames reach the encoder through the input
            // surface created below.
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyInterval);
            MediaCodecUtils.setMediaCodecBitrateMode(mediaFormat);

            // HEVC takes priority, so useBaselineProfile only matters for H.264; with encodeHEVC
            // and useBaselineProfile both true the HEVC profile is applied.
            if (encodeHEVC) {
                MediaCodecUtils.setMediaCodecHEVCProfile(mediaFormat, width, height);
            } else if (useBaselineProfile) {
                MediaCodecUtils.setMediaCodecProfileBaseline(mediaFormat, width, height);
            } else {
                MediaCodecUtils.setMediaCodecProfileAndLevel(mediaFormat);
            }

            DevicePersonaLog.i(TAG, "the media format is: " + mediaFormat.toString());
            // No output surface or crypto is passed because the encoder's output is read from byte
            // buffers.
            mMediaCodec.configure(
                    mediaFormat,
                    null,
                    null,
                    MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (IllegalArgumentException e) {
            // The codec was never started here, so mCodecStarted is false and the counter stays
            // unchanged on this path.
            releaseMediaCodec();
            DevicePersonaLog.e(TAG, "the media format is unacceptable", e);
            return false;
        } catch (Exception e) {
            releaseMediaCodec();
            DevicePersonaLog.e(TAG, "the codec cannot be configured", e);
            return false;
        }

        try {
            // MediaCodec allows createInputSurface only after configure and before start, which
            // fixes the order of these three blocks.
            Surface surface = mMediaCodec.createInputSurface();
            mInputSurface = new InputSurface(surface);
        } catch (Exception e) {
            releaseMediaCodec();
            DevicePersonaLog.e(TAG, "the surface cannot be created", e);
            return false;
        }

        try {
            mMediaCodec.start();
        } catch (Exception e) {
            // Start failed after the surface existed, so both the codec and the surface are freed.
            releaseMediaCodec();
            releaseInputSurface();
            DevicePersonaLog.e(TAG, "the media cannot be started", e);
            return false;
        }

        mCodecStarted = true;
        DevicePersonaLog.i(TAG, "Successfully started MediaCodec encoder");
        DevicePersonaLog.i(TAG,
                "MediaCodec encoder count: "+ sEncoderCount.incrementAndGet());

        return true;
    }

    @Keep
    public final boolean makeCurrent() {
        // Unlike init, this calls PatchProxy.apply without checking isSupport first.
        Object handledObject = PatchProxy
                .apply(null, this, MediaCodecH264EncodeWrapper.class, "2");
        if (handledObject != PatchProxyResult.class) {
            return (Boolean) handledObject;
        }
        try {
            // Returns false when there is no surface, for example before init or after release,
            // and also when the delegated call throws.
            if (mInputSurface != null) {
                return mInputSurface.makeCurrent();
            }
        } catch (Exception e) {
            DevicePersonaLog.e(TAG, "Unexpected exception in makeCurrent", e);
        }
        return false;
    }

    @Keep
    public final boolean swapBuffers() {
        Object handledObject = PatchProxy
                .apply(null, this, MediaCodecH264EncodeWrapper.class, "3");
        if (handledObject != PatchProxyResult.class) {
            return (Boolean) handledObject;
        }
        try {
            if (mInputSurface != null) {
                return mInputSurface.swapBuffers();
            }
        } catch (Exception e) {
            DevicePersonaLog.e(TAG, "Unexpected exception in swapBuffers", e);
        }
        return false;
    }

    @Keep
    public final boolean setPresentationTime(double epochSeconds) {
        if (PatchProxy.isSupport(MediaCodecH264EncodeWrapper.class)) {
            Object handledObject = PatchProxy.applyOneRefs(epochSeconds, this,
                    MediaCodecH264EncodeWrapper.class, "4");
            if (handledObject != PatchProxyResult.class) {
                return (Boolean) handledObject;
            }
        }
        try {
            if (mInputSurface != null) {
                // Seconds become nanoseconds, and the 0.001 offset keeps a product that lands just
                // under a whole number from truncating down, for example 1.5 seconds gives
                // 1,500,000,000.
                return mInputSurface.setPresentationTime(
                        (long) (1000000000L * epochSeconds + 0.001));
            }
        } catch (Exception e) {
            DevicePersonaLog.e(TAG, "Unexpected exception in setPresentationTime", e);
        }

        return false;
    }

    @Keep
    public final boolean signalEndOfInputStream() {
        Object handledObject = PatchProxy
                .apply(null, this, MediaCodecH264EncodeWrapper.class, "5");
        if (handledObject != PatchProxyResult.class) {
            return (Boolean) handledObject;
        }
        try {
            if (mMediaCodec != null) {
                // For surface input this is how end of stream is signalled, since there is no
                // input buffer on which to set the flag.
                mMediaCodec.signalEndOfInputStream();
                DevicePersonaLog.i(TAG, "MediaCodec signal end of input stream");
                return true;
            }
        } catch (Exception e) {
            DevicePersonaLog.e(TAG, "Unexpected exception in signalEndOfInputStream", e);
        }
        return false;
    }


    // Dequeue an output buffer and store its index (or the codec's status code)
    // in bufferIndex[0]; returns false if there is no codec or dequeueing failed.
    @Keep
    public final boolean dequeueOutputBuffer(MediaCodec.BufferInfo info, int[] bufferIndex) {
        Object handledObject = PatchProxy
                .applyTwoRefs(info, bufferIndex, this, MediaCodecH264EncodeWrapper.class, "6");
        if (handledObject != PatchProxyResult.class) {
            return (Boolean) handledObject;
        }
        try {
            if (mMediaCodec != null) {
                // A negative result is a codec status such as try-again-later or format-changed,
                // so callers must check it before passing it to getOutputBufferData. A null or
                // empty bufferIndex throws inside the try and yields false.
                bufferIndex[0] = mMediaCodec.dequeueOutputBuffer(info, DEQUEUE_TIMEOUT_USEC);
                return true;
            }
        } catch (Exception e) {
            DevicePersonaLog.e(TAG, "Unexpected exception in dequeueOutputBuffer", e);
        }
        return false;
    }

    // Get the ByteBuffer that backs outputBufferIndex.
    @Keep
    public final ByteBuffer getOutputBufferData(int index) {
        if (PatchProxy.isSupport(MediaCodecH264EncodeWrapper.class)) {
            Object handledObject = PatchProxy
                    .applyOneRefs(index, this, MediaCodecH264EncodeWrapper.class, "7");
            if (handledObject != PatchProxyResult.class) {
                return (ByteBuffer) handledObject;
            }
        }
        // Has no null or exception guard, so it needs a started codec and a non-negative index
        // just returned by dequeueOutputBuffer.
        return mMediaCodec.getOutputBuffers()[index];
    }

    // Release an encoded output buffer back to the codec by its index.
    @Keep
    public final boolean releaseOutputBuffer(int index) {
        if (PatchProxy.isSupport(MediaCodecH264EncodeWrapper.class)) {
            Object handledObject = PatchProxy
                    .applyOneRefs(index, this, MediaCodecH264EncodeWrapper.class, "8");
            if (handledObject != PatchProxyResult.class) {
                return (Boolean) handledObject;
            }
        }
        try {
            if (mMediaCodec != null) {
                // Render is false because an encoder has no output surface to draw to.
                mMediaCodec.releaseOutputBuffer(index, false);
                return true;
            }
        } catch (Exception e) {
            DevicePersonaLog.e(TAG, "Unexpected exception in releaseBuffer", e);
        }
        return false;
    }

    public final void releaseMediaCodec() {
        if (PatchProxy.applyVoid(null, this, MediaCodecH264EncodeWrapper.class, "9")) {
            return;
        }
        if (mMediaCodec != null) {
            // Stop and release sit in separate try blocks so a stop that throws still lets release
            // run.
            try {
                mMediaCodec.stop();
            } catch (Exception e) {
                DevicePersonaLog.e(TAG, "Unexpected MediaCodec exception in mediacodec stop", e);
            }

            try {
                mMediaCodec.release();
            } catch (Exception e) {
                DevicePersonaLog.e(TAG, "Unexpected MediaCodec exception in mediacodec release", e);
            }
            // Clearing the field makes repeated calls do nothing, so the counter cannot be
            // decremented twice.
            mMediaCodec = null;

            // Example: with two started encoders the count is 2 and releasing one leaves 1, while
            // a codec released before start leaves the count as it was.
            int currentCount = mCodecStarted ? sEncoderCount.decrementAndGet() : sEncoderCount.get();
            mCodecStarted = false;
            DevicePersonaLog.i(TAG, "MediaCodecH264EncodeWrapper Stop encoder success");
            DevicePersonaLog.i(TAG, "MediaCodec encode count: "+ currentCount);
        }
    }

    public final void releaseInputSurface() {
        if (PatchProxy.applyVoid(null, this, MediaCodecH264EncodeWrapper.class, "10")) {
            return;
        }
        try {
            if (mInputSurface != null) {
                mInputSurface.release();
                DevicePersonaLog.v(TAG, "the InputSurface released");
            }
        } catch (Exception e) {
            DevicePersonaLog.e(TAG, "the InputSurface cannot be released", e);
        }
        // Cleared even if release threw, so later calls to this method and to the surface methods
        // do nothing.
        mInputSurface = null;
    }

    @Keep
    public final void release() {
        if (PatchProxy.applyVoid(null, this, MediaCodecH264EncodeWrapper.class, "11")) {
            return;
        }
        // The codec is stopped and released before the surface that feeds it is released.
        releaseMediaCodec();
        releaseInputSurface();
    }
}
