/*
 * Decodes H.264 or other video with the platform MediaCodec into a SurfaceTexture-backed OpenGL
 * texture. Input comes either from a file opened with OpenFile, where a MediaExtractor supplies
 * samples, or from encoded frames pushed through DecodeFrame after CreateVideoDecoder. Decoded
 * output buffers are released to the Surface, and onFrameAvailable signals m_frameSyncObject so
 * that AwaitNewImage can block until the texture holds the new image. Seek and playback calls use
 * the timestamps of the last decoded and last rendered frames to choose between decoding forward,
 * flushing, or rebuilding the decoder. Most methods first call PatchProxy, and any result other
 * than PatchProxyResult.class is returned in place of running the body.
 */
package com.kwai.incubation.videoengine.decoder;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;

@TargetApi(16)
public class MediaCodecDecoder implements SurfaceTexture.OnFrameAvailableListener {

    public static final String TAG = "MediaCodecDecoder";
    public static final boolean m_verbose = false;

    public static final String VIDEO_MIME_TYPE = "video/avc";

    /**
     * Return codes of the int methods: 0 means a frame is now in the texture, 1 means end of
     * stream or out of range, 2 means failure. DecodeFrame can also return 3.
     */
    public static final int ERROR_OK                  = 0;
    public static final int ERROR_EOF              = 1;
    public static final int ERROR_FAIL              = 2;
    public static final int ERROR_UNUSUAL            = 3;

    /**
     * Only an exact, case-sensitive match on both Build.MANUFACTURER and Build.MODEL against one
     * of the listed pairs gives true, since compareTo returns 0 only for equal strings.
     */
    public static boolean IsInAndriodHardwareBlacklist() {
        Object result = PatchProxy.apply(null, null, MediaCodecDecoder.class, "18");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        String Build_MANUFACTURER = Build.MANUFACTURER;
        String Build_MODEL = Build.MODEL;
        if ((Build_MANUFACTURER.compareTo("Meizu") == 0 && Build_MODEL.compareTo("m2") == 0)
                || (Build_MANUFACTURER.compareTo("Meizu") == 0 && Build_MODEL.compareTo("M351") == 0)
                || (Build_MANUFACTURER.compareTo("HUAWEI") == 0 && Build_MODEL.compareTo("SUR-TL01H") == 0)
                || (Build_MANUFACTURER.compareTo("Xiaomi") == 0 && Build_MODEL.compareTo("MI 4W") == 0)
                || (Build_MANUFACTURER.compareTo("HUAWEI") == 0 && Build_MODEL.compareTo("HUAWEI TAG-AL00") == 0)
                || (Build_MANUFACTURER.compareTo("samsung") == 0 && Build_MODEL.compareTo("SM-G9250") == 0)
                || (Build_MANUFACTURER.compareTo("Coolpad") == 0 && Build_MODEL.compareTo("Coolpad 8720L") == 0)
                || (Build_MANUFACTURER.compareTo("samsung") == 0 && Build_MODEL.compareTo("GT-I9500") == 0)
                || (Build_MANUFACTURER.compareTo("BBK") == 0 && Build_MODEL.compareTo("vivo X5L") == 0)
                ) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same exact-match test as the blacklist, against its own two manufacturer/model
     * pairs.
     */
    public static boolean IsInAndriodHardwareWhitelist() {
        Object result = PatchProxy.apply(null, null, MediaCodecDecoder.class, "19");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        String Build_MANUFACTURER = Build.MANUFACTURER;
        String Build_MODEL = Build.MODEL;
        if ((Build_MANUFACTURER.compareTo("samsung") == 0 && Build_MODEL.compareTo("GT-I9152") == 0)
                || (Build_MANUFACTURER.compareTo("HUAWEI") == 0 && Build_MODEL.compareTo("HUAWEI P6-C00") == 0)
                ) {
            return true;
        }
        return false;
    }

    public MediaExtractor m_extractor = null;
    public int m_videoTrackIndex = -1;
    public MediaFormat m_format = null;
    public long m_duration = 0;
    public boolean m_extractorInOriginalState = true;  // gets set to false after advance()

    /**
     * The SurfaceTexture wraps the caller's GL texture, and m_surface is the decoder's output
     * target built on it, so decoded frames land in that texture.
     */
    public SurfaceTexture m_surfaceTexture = null;
    public Surface m_surface = null;

    public MediaCodec.BufferInfo m_bufferInfo = null;
    public MediaCodec m_decoder = null;
    public boolean m_decoderStarted = false;
    public ByteBuffer [] m_decoderInputBuffers = null;

    /**
     * Lock and flag used for the handoff between onFrameAvailable and AwaitNewImage. The flag is
     * set by the callback and cleared when AwaitNewImage consumes a frame.
     */
    public Object m_frameSyncObject = new Object();
    public boolean m_frameAvailable = false;

    /**
     * Long.MIN_VALUE means no frame yet. The first field is the presentation time of the newest
     * output buffer, rendered or dropped. The second is the time of the frame actually delivered
     * to the texture.
     */
    public long m_timestampOfLastDecodedFrame = Long.MIN_VALUE;
    public long m_timestampOfCurTexFrame = Long.MIN_VALUE;
    /**
     * Set when StartPlayback has already put the first frame in the texture. The next
     * GetNextVideoFrameForPlayback then returns that frame instead of decoding another.
     */
    public boolean m_firstPlaybackTexFrameUnconsumed = false;

    /**
     * m_inputBufferQueued records whether a flush is needed before the decoder is reused.
     * m_pendingInputFrameCount counts inputs queued minus frames decoded, and it controls the
     * output wait.
     */
    public boolean m_inputBufferQueued = false;
    public int m_pendingInputFrameCount = 0;

    public boolean m_sawInputEOS = false;
    public boolean m_sawOutputEOS = false;


    public MediaCodecDecoder()
    {
        m_bufferInfo = new MediaCodec.BufferInfo();
    }

    /**
     * Fails at once if a decoder already exists, so CloseFile must come first. srcWidth is passed
     * as the GL texture name of the SurfaceTexture. Every failure path calls CloseFile, so a
     * partial setup never stays behind.
     */
    public boolean OpenFile(String sourceFile, int srcWidth) {
        if (PatchProxy.isSupport(MediaCodecDecoder.class)) {
            Object result = PatchProxy.applyTwoRefs(sourceFile, srcWidth, this, MediaCodecDecoder.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        if (IsValid()) {
            return false;
        } else {

            try {
                m_extractor = new MediaExtractor();
                m_extractor.setDataSource(sourceFile);
                m_extractorInOriginalState = true;
            } catch (Exception e) {
                e.printStackTrace();
                CloseFile();
                return false;
            }

            int trackCount = m_extractor.getTrackCount();

            // Picks the first track whose MIME type starts with "video/". m_videoTrackIndex keeps
            // -1 if none matches, which the next check treats as failure.
            for(int i = 0; i < trackCount; ++i) {
                MediaFormat trackFormat = m_extractor.getTrackFormat(i);
                String mimeType = trackFormat.getString("mime");
                if (mimeType.startsWith("video/")) {
                    m_videoTrackIndex = i;
                    break;
                }
            }

            if (this.m_videoTrackIndex < 0) {
                CloseFile();
                return false;
            } else {
                m_extractor.selectTrack(this.m_videoTrackIndex);
                this.m_format = m_extractor.getTrackFormat(this.m_videoTrackIndex);
                // The max-input-size override is applied only on API level 16.
                if (Build.VERSION.SDK_INT == 16) {
                    this.m_format.setInteger("max-input-size", 0);
                }

                this.m_duration = this.m_format.getLong("durationUs");
                String mimeType = this.m_format.getString("mime");

                try {
                    this.m_surfaceTexture = new SurfaceTexture(srcWidth);
                    this.m_surfaceTexture.setOnFrameAvailableListener(this);
                    this.m_surface = new Surface(this.m_surfaceTexture);
                } catch (Exception e) {
                    e.printStackTrace();
                    CloseFile();
                    return false;
                }

                if (!SetupDecoder(mimeType)) {
                    CloseFile();
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Builds a decoder that has no extractor. The SPS and PPS become the codec-specific data csd-0
     * and csd-1. Frames must then be fed through DecodeFrame. m_duration stays 0 here, so
     * SeekVideoFrame and StartPlayback always return 1 for such a decoder.
     */
    public boolean CreateVideoDecoder(int width, int height, int outTextureId, byte[] sps, int spsBufLen, byte[] pps, int ppsBufLen) {

        if (PatchProxy.isSupport(MediaCodecDecoder.class)) {
            Object result = PatchProxy.apply(new Object[]{
                    width, height, outTextureId, sps, spsBufLen, pps, ppsBufLen}, this, MediaCodecDecoder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        if(IsValid()) {
            return false;
        }

        this.m_format = MediaFormat.createVideoFormat("video/avc", width, height);

        this.m_format.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
        this.m_format.setByteBuffer("csd-1", ByteBuffer.wrap(pps));

        if (Build.VERSION.SDK_INT == 16) {
            this.m_format.setInteger("max-input-size", 0);
        }

        try {
            this.m_surfaceTexture = new SurfaceTexture(outTextureId);
            this.m_surfaceTexture.setOnFrameAvailableListener(this);
            this.m_surface = new Surface(this.m_surfaceTexture);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (!SetupDecoder(VIDEO_MIME_TYPE)) {
            CloseFile();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Queues one encoded frame and then tries to take one decoded frame. 0 means a frame reached
     * the texture and 1 means output end of stream. If no frame is ready, it returns 2 when the
     * input was accepted and 3 when no input buffer was free within 4 ms.
     */
    public int DecodeFrame(byte[] src, int srcLen, long timeStampUs) {
        if (PatchProxy.isSupport(MediaCodecDecoder.class)) {
            Object result = PatchProxy.applyThreeRefs(src, srcLen, timeStampUs, this, MediaCodecDecoder.class, "15");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        if(m_decoderInputBuffers == null) {
            return 2;
        } else {

            int errorCode = 0;
            // Sets the backlog threshold for waiting on output. With 12 input buffers it is 4;
            // with 3 buffers, 3/3=1 is raised to 2.
            int MAX_INPUT_BUFFERS = Math.max(m_decoderInputBuffers.length / 3, 2);
            try {
                if (!m_sawInputEOS) {
                    int InputBufferIndex = m_decoder.dequeueInputBuffer(4000);
                    if(InputBufferIndex < 0) {
                        errorCode = 1;
                    } else {
                        // Feed more data to the decoder.
                        ByteBuffer InputBuffer = m_decoderInputBuffers[InputBufferIndex];

                        // A zero-length call signals end of input. Flag 4 is MediaCodec's
                        // BUFFER_FLAG_END_OF_STREAM. After it, no further input is queued.
                        if(srcLen == 0) {
                            m_decoder.queueInputBuffer(InputBufferIndex, 0, 0, 0L, 4);
                            m_sawInputEOS = true;
                        } else {
                            InputBuffer.clear();
                            // If srcLen exceeds the buffer's capacity, put throws. The exception
                            // is caught below and the call returns 2.
                            InputBuffer.put(src, 0, srcLen);

                            m_decoder.queueInputBuffer(InputBufferIndex, 0, srcLen, timeStampUs, 0);
                            m_inputBufferQueued = true;
                            ++m_pendingInputFrameCount;
                        }
                    }
                }

                int timeoutUs = 0;
                int outputBufferIndex = 0;
                // Output is polled without waiting while the backlog is small. After input ends,
                // or when more than MAX_INPUT_BUFFERS frames are pending, it waits up to 4 ms so
                // the decoder can drain.
                if(m_pendingInputFrameCount > MAX_INPUT_BUFFERS || m_sawInputEOS) {
                    timeoutUs = 4000;
                }

                outputBufferIndex = m_decoder.dequeueOutputBuffer(this.m_bufferInfo, (long)timeoutUs);
                // The values -3, -2 and -1 are MediaCodec's output-buffers-changed, format-changed
                // and try-again-later codes. All three fall through to the final return and do not
                // render.
                switch(outputBufferIndex) {
                    case  -3:
                        break;
                    case -2:
                        m_decoder.getOutputFormat();
                        break;
                    case -1:
                        break;
                    default:
                        if(outputBufferIndex < 0) {
                            return 2;
                        }

                        if((m_bufferInfo.flags & 4) != 0) {
                            m_sawOutputEOS = true;
                        }

                        boolean doRender = false;
                        if(!m_sawOutputEOS) {
                            doRender = true;
                            m_timestampOfLastDecodedFrame = m_bufferInfo.presentationTimeUs;
                            --m_pendingInputFrameCount;
                        }

                        // Rendering sends the buffer to the Surface. The call then blocks in
                        // AwaitNewImage until the SurfaceTexture reports the frame, and only then
                        // records its timestamp.
                        m_decoder.releaseOutputBuffer(outputBufferIndex, doRender);
                        if(doRender) {
                            if(AwaitNewImage()) {
                                m_timestampOfCurTexFrame = this.m_bufferInfo.presentationTimeUs;
                                return 0;
                            }
                            return 2;
                        }
                        return 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return errorCode == 0 ? 2 : 3;
        }
    }

    /**
     * Releases in dependency order: decoder first, then the Surface and SurfaceTexture it renders
     * into, then the extractor. Fields are reset so that OpenFile can be called again.
     */
    public void CloseFile() {
        if (PatchProxy.applyVoid(null, this, MediaCodecDecoder.class, "2")) {
            return;
        }
        CleanupDecoder();
        if(m_surface != null) {
            m_surface.release();
            this.m_surface = null;
        }

        if(m_surfaceTexture != null) {
            m_surfaceTexture.release();
            this.m_surfaceTexture = null;
        }

        if(this.m_extractor != null) {
            m_extractor.release();
            this.m_extractor = null;
            this.m_videoTrackIndex = -1;
            this.m_format = null;
            this.m_duration = 0L;
            this.m_extractorInOriginalState = true;
        }
    }

    /**
     * Negative targets are clamped to 0. If the current texture frame is within lastMSecLimit of
     * the target, it returns 0 without decoding. That limit is compared directly against the
     * microsecond difference: with current 990000, target 1000000 and limit 20000, nothing is
     * decoded.
     */
    public int SeekVideoFrame(long timestampUs, long lastMSecLimit) {
        if (PatchProxy.isSupport(MediaCodecDecoder.class)) {
            Object result = PatchProxy.applyTwoRefs(timestampUs, lastMSecLimit, this, MediaCodecDecoder.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        if(!IsValid()) {
            return 1;
        } else {
            timestampUs = Math.max(timestampUs, 0L);
            if(timestampUs >= m_duration) {
                return 1;
            } else if (m_timestampOfCurTexFrame != Long.MIN_VALUE && Math.abs(timestampUs - this.m_timestampOfCurTexFrame) <= lastMSecLimit) {
                return 0;
            } else {
                return SeekInternal(timestampUs, lastMSecLimit);
            }
        }
    }

    /**
     * Positions playback at timestampUs and marks the resulting texture frame as not yet consumed.
     * If that exact frame is already both the newest decoded frame and the texture frame, no seek
     * is done.
     */
    public int StartPlayback(long timestampUs, long lastMSecLimit) {
        if (PatchProxy.isSupport(MediaCodecDecoder.class)) {
            Object result = PatchProxy.applyTwoRefs(timestampUs, lastMSecLimit, this, MediaCodecDecoder.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        if(!IsValid()) {
            return 1;
        } else {
            timestampUs = Math.max(timestampUs, 0L);
            if(timestampUs >= m_duration) {
                return 1;
            } else if (timestampUs == this.m_timestampOfCurTexFrame && this.m_timestampOfCurTexFrame == this.m_timestampOfLastDecodedFrame) {
                m_firstPlaybackTexFrameUnconsumed = true;
                return 0;
            } else {
                int seekError = SeekInternal(timestampUs, lastMSecLimit);
                if (seekError != 0) {
                    return seekError;
                }
                m_firstPlaybackTexFrameUnconsumed = true;
                return 0;
            }
        }
    }

    /**
     * Hands out the frame StartPlayback prepared on the first call. Each later call decodes the
     * next frame, since Long.MIN_VALUE makes DoDecodeToFrame render the first output it gets.
     */
    public int GetNextVideoFrameForPlayback() {
        Object result = PatchProxy.apply(null, this, MediaCodecDecoder.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if(!IsValid()) {
            return 1;
        } else if (!m_firstPlaybackTexFrameUnconsumed) {
            int decodeError = DecodeToFrame(Long.MIN_VALUE, 0L);
            if (decodeError != 0) {
                return decodeError;
            }
        } else {
            m_firstPlaybackTexFrameUnconsumed = false;
        }
        return 0;
    }

    public long GetTimestampOfCurrentTextureFrame() {
        return m_timestampOfCurTexFrame;
    }

    public void GetTransformMatrixOfSurfaceTexture(float[] mtx) {
        if (PatchProxy.applyVoidOneRefs(mtx, this, MediaCodecDecoder.class, "6")) {
            return;
        }
        if(this.m_surfaceTexture != null) {
            this.m_surfaceTexture.getTransformMatrix(mtx);
        }
    }

    /**
     * Latches the newest frame into the GL texture. SurfaceTexture requires this call on the
     * thread that owns the texture's GL context. It returns the stored timestamp rather than the
     * SurfaceTexture's own, and a failure is only printed.
     */
    public long updateTexImage() {
        Object result = PatchProxy.apply(null, this, MediaCodecDecoder.class, "16");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        try {
            this.m_surfaceTexture.updateTexImage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this.m_timestampOfCurTexFrame;
    }

    /**
     * Runs when the SurfaceTexture receives a frame. notifyAll wakes the thread blocked in
     * AwaitNewImage.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surface) {
        if (PatchProxy.applyVoidOneRefs(surface, this, MediaCodecDecoder.class, "7")) {
            return;
        }

        synchronized (this.m_frameSyncObject) {
            this.m_frameAvailable = true;
            this.m_frameSyncObject.notifyAll();
        }
    }

    public final boolean IsValid() {
        return this.m_decoder != null;
    }

    public final boolean SetupDecoder(String mimeType) {
        Object result = PatchProxy.applyOneRefs(mimeType, this, MediaCodecDecoder.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        try {
            this.m_decoder = MediaCodec.createDecoderByType(mimeType);
            this.m_decoder.configure(this.m_format, this.m_surface, null, 0);
            this.m_decoder.start();
            this.m_decoderStarted = true;
            this.m_decoderInputBuffers = this.m_decoder.getInputBuffers();
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            CleanupDecoder();
            return false;
        }
    }

    /**
     * Moves the decoder to timeStampUs. The extractor is reseeked only when decoding forward
     * cannot reach the target cheaply. With the last decoded frame at 2000000, a target of 3000000
     * is within 1.5 s ahead and is decoded forward; a target of 1000000 seeks to the previous sync
     * frame.
     */
    public final int SeekInternal(long timeStampUs, long msecTol) {
        if (PatchProxy.isSupport(MediaCodecDecoder.class)) {
            Object result = PatchProxy.applyTwoRefs(timeStampUs, msecTol, this, MediaCodecDecoder.class, "10");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }

        // Only seek the extractor when the target is not reachable by decoding forward
        boolean closeEnoughForward = this.m_timestampOfLastDecodedFrame != Long.MIN_VALUE && timeStampUs > this.m_timestampOfLastDecodedFrame && timeStampUs < this.m_timestampOfLastDecodedFrame + 1500000L;
        boolean closeEnoughNearStart = this.m_extractorInOriginalState && timeStampUs < 1500000L;
        if(!closeEnoughForward && !closeEnoughNearStart) {
            try {
                m_extractor.seekTo(timeStampUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                // Before the end of stream, a flush drops buffered frames from the old position.
                // Once either EOS flag is set, DoDecodeToFrame's loop would never run, so the
                // decoder is rebuilt; CleanupDecoder clears the flags and timestamps.
                if(!this.m_sawInputEOS && !this.m_sawOutputEOS) {
                    if(this.m_inputBufferQueued) {
                        this.m_decoder.flush();
                        this.m_inputBufferQueued = false;
                        this.m_pendingInputFrameCount = 0;
                    }
                } else {
                    CleanupDecoder();
                    if(!SetupDecoder(this.m_format.getString("mime"))) {
                        return 2;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 2;
            }
        }

        return DecodeToFrame(timeStampUs, msecTol);
    }

    /**
     * Alternates feeding extractor samples and draining output until a frame at or after toTimeUs
     * minus lastMSecLimit is rendered. Earlier frames are released without rendering: with target
     * 5000000 and limit 40000, a frame at 4960000 is shown and one at 4900000 is dropped. Returns
     * 1 at end of stream or after more than 100 passes without output.
     */
    public final int DoDecodeToFrame(long toTimeUs, long lastMSecLimit) {
        if (PatchProxy.isSupport(MediaCodecDecoder.class)) {
            Object result = PatchProxy.applyTwoRefs(toTimeUs, lastMSecLimit, this, MediaCodecDecoder.class, "12");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        int loopCount = 0;
        int MAX_INPUT_BUFFERS = Math.max(this.m_decoderInputBuffers.length / 3, 2);

        while(!this.m_sawOutputEOS) {
            if(!m_sawInputEOS) {
                int InputBufferIndex = this.m_decoder.dequeueInputBuffer(4000L);
                if(InputBufferIndex >= 0) {
                    ByteBuffer InputBuffer = this.m_decoderInputBuffers[InputBufferIndex];
                    int sampleSize = this.m_extractor.readSampleData(InputBuffer, 0);
                    // A negative sample size means the extractor has no more data, so an
                    // end-of-stream buffer is queued instead of a sample.
                    if(sampleSize < 0) {
                        this.m_decoder.queueInputBuffer(InputBufferIndex, 0, 0, 0L, 4);
                        this.m_sawInputEOS = true;
                    } else {
                        long presentationTimeUs = this.m_extractor.getSampleTime();
                        this.m_decoder.queueInputBuffer(InputBufferIndex, 0, sampleSize, presentationTimeUs, 0);
                        this.m_inputBufferQueued = true;
                        ++this.m_pendingInputFrameCount;
                        this.m_extractor.advance();
                        this.m_extractorInOriginalState = false;
                    }
                }
            }

            int timeoutUs = 0;
            int outputBufferIndex = 0;
            if(m_pendingInputFrameCount > MAX_INPUT_BUFFERS || this.m_sawInputEOS) {
                timeoutUs = 4000;
            }

            outputBufferIndex = this.m_decoder.dequeueOutputBuffer(this.m_bufferInfo, (long)timeoutUs);
            ++loopCount;
            switch(outputBufferIndex) {
                case  -3:
                    break;
                case  -2:
                    this.m_decoder.getOutputFormat();
                    break;
                case -1:
                    break;
                default:
                    if(outputBufferIndex < 0) {
                        return 2;
                    }

                    if((this.m_bufferInfo.flags & 4) != 0 ) {
                        this.m_sawOutputEOS = true;
                    }

                    boolean doRender = false;
                    if(!this.m_sawOutputEOS) {
                        // loopCount restarts on each decoded frame, so the 100-pass limit counts
                        // only consecutive passes that produce no frame.
                        loopCount = 0;
                        this.m_timestampOfLastDecodedFrame = this.m_bufferInfo.presentationTimeUs;
                        --this.m_pendingInputFrameCount;
                        if(toTimeUs == Long.MIN_VALUE || (this.m_timestampOfLastDecodedFrame >= toTimeUs - lastMSecLimit)) {
                            doRender = true;
                        }
                    }

                    this.m_decoder.releaseOutputBuffer(outputBufferIndex, doRender);
                    if(doRender) {
                        if(this.AwaitNewImage()) {
                            this.m_timestampOfCurTexFrame = this.m_bufferInfo.presentationTimeUs;
                            return 0;
                        }

                        return 2;
                    }
            }

            if(loopCount > 100) {
                break;
            }
        }

        return 1;
    }

    /**
     * Any exception during decoding tears the decoder down and returns 2. IsValid is then false,
     * so later calls return 1 or fail until a new open.
     */
    public final int DecodeToFrame(long toTimeUs, long lastMSecLimit) {
        if (PatchProxy.isSupport(MediaCodecDecoder.class)) {
            Object result = PatchProxy.applyTwoRefs(toTimeUs, lastMSecLimit, this, MediaCodecDecoder.class, "11");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        try {
            return DoDecodeToFrame(toTimeUs, lastMSecLimit);
        } catch (Exception e) {
            e.printStackTrace();

            this.CleanupDecoder();
            return 2;
        }
    }

    /**
     * Applies the same flush-or-rebuild reset as SeekInternal without moving the extractor. The
     * result of SetupDecoder is ignored here.
     */
    public void beforeSeek() {
        if (PatchProxy.applyVoid(null, this, MediaCodecDecoder.class, "17")) {
            return;
        }
        if(!this.m_sawInputEOS && !this.m_sawOutputEOS) {
            if(this.m_inputBufferQueued) {
                this.m_decoder.flush();
                this.m_inputBufferQueued = false;
                this.m_pendingInputFrameCount = 0;
            }
        } else {
            CleanupDecoder();
            SetupDecoder(this.m_format.getString("mime"));
        }
    }

    /**
     * Waits on m_frameSyncObject for onFrameAvailable, up to 3000 ms per wait. It returns false if
     * the flag is still unset after a wake-up or if interrupted. Clearing the flag consumes the
     * frame, so each render must be matched by one callback.
     */
    public final boolean AwaitNewImage() {
        Object result = PatchProxy.apply(null, this, MediaCodecDecoder.class, "13");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        int INTERNAL_MS_TIMEOUT = 3000;

        synchronized (this.m_frameSyncObject) {
            while (!this.m_frameAvailable) {
                try {
                    this.m_frameSyncObject.wait((long)INTERNAL_MS_TIMEOUT);
                    if(!this.m_frameAvailable) {
                        // timed out without a new frame
                        return false;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            this.m_frameAvailable = false;
            return true;
        }
    }

    /**
     * Stops and releases the codec, flushing first if input was queued. It then resets all decode
     * progress: timestamps, pending count and both EOS flags. The extractor and surfaces are left
     * alone, so SetupDecoder can rebuild onto them.
     */
    public void CleanupDecoder() {
        if (PatchProxy.applyVoid(null, this, MediaCodecDecoder.class, "9")) {
            return;
        }
        if(this.m_decoder != null) {
            if(this.m_decoderStarted) {
                try {
                    if(this.m_inputBufferQueued) {
                        this.m_decoder.flush();
                        this.m_inputBufferQueued = false;
                    }

                    this.m_decoder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.m_decoderStarted = false;
                this.m_decoderInputBuffers = null;
            }

            this.m_decoder.release();
            this.m_decoder = null;
        }

        this.m_timestampOfLastDecodedFrame = Long.MIN_VALUE;
        this.m_timestampOfCurTexFrame = Long.MIN_VALUE;
        this.m_firstPlaybackTexFrameUnconsumed = false;
        this.m_pendingInputFrameCount = 0;
        this.m_sawInputEOS = false;
        this.m_sawOutputEOS = false;
    }


}
