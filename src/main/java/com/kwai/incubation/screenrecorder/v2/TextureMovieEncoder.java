package com.kwai.incubation.screenrecorder.v2;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Encodes what is drawn into its input surface to an H.264 mp4 file, on its own thread. The
 * surface is handed out through {@link Callback#onInputSurfacePrepared} once the encoder runs; the
 * virtual display draws into it directly, so the whole display is encoded (the offsets of the
 * config are kept but no drawing pass crops by them).
 */
public class TextureMovieEncoder {

  private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
  private static final int FRAME_RATE = 25;
  private static final int I_FRAME_INTERVAL = 1;
  private static final long DRAIN_TIMEOUT_US = 10_000;

  public interface Callback {
    void onInputSurfacePrepared(Surface surface);
  }

  public static class EncoderConfig {
    final File outputFile;
    final int width;
    final int height;
    final float hOffset;
    final float vOffset;
    final int bitRate;
    final EGLContext sharedContext;

    public EncoderConfig(File outputFile, int width, int height, float hOffset, float vOffset,
        int bitRate, EGLContext sharedContext) {
      this.outputFile = outputFile;
      this.width = width;
      this.height = height;
      this.hOffset = hOffset;
      this.vOffset = vOffset;
      this.bitRate = bitRate;
      this.sharedContext = sharedContext;
    }
  }

  private final Object lock = new Object();
  private RecordCallback recordCallback;
  private Callback callback;
  private Surface preparedSurface;
  private HandlerThread thread;
  private volatile boolean stopRequested;

  public void setRecordCallback(RecordCallback recordCallback) {
    this.recordCallback = recordCallback;
  }

  /** A surface prepared before the callback was set is handed to it at once. */
  public void setCallback(Callback callback) {
    Surface surface;
    synchronized (lock) {
      this.callback = callback;
      surface = preparedSurface;
    }
    if (callback != null && surface != null) {
      callback.onInputSurfacePrepared(surface);
    }
  }

  public void startRecording(final EncoderConfig config) {
    synchronized (lock) {
      if (thread != null) {
        return;
      }
      stopRequested = false;
      thread = new HandlerThread("TextureMovieEncoder");
      thread.start();
    }
    new Handler(thread.getLooper()).post(() -> encode(config));
  }

  public void stopRecording() {
    stopRequested = true;
  }

  private void encode(EncoderConfig config) {
    MediaCodec codec = null;
    MediaMuxer muxer = null;
    Surface surface = null;
    long durationMs = 0;
    Throwable failure = null;
    try {
      MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, config.width, config.height);
      format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
          MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
      format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
      format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
      format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
      codec = MediaCodec.createEncoderByType(MIME_TYPE);
      codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
      surface = codec.createInputSurface();
      codec.start();
      muxer = new MediaMuxer(config.outputFile.getAbsolutePath(),
          MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

      Callback current;
      synchronized (lock) {
        preparedSurface = surface;
        current = callback;
      }
      if (current != null) {
        current.onInputSurfacePrepared(surface);
      }
      if (recordCallback != null) {
        recordCallback.onRecordStart();
      }
      durationMs = drain(codec, muxer);
    } catch (IOException | RuntimeException e) {
      failure = e;
    } finally {
      synchronized (lock) {
        preparedSurface = null;
        thread.quitSafely();
        thread = null;
      }
      if (codec != null) {
        try {
          codec.stop();
        } catch (RuntimeException ignored) {
          // already stopped by the failure
        }
        codec.release();
      }
      if (surface != null) {
        surface.release();
      }
      if (muxer != null) {
        try {
          muxer.stop();
        } catch (RuntimeException e) {
          if (failure == null) {
            failure = e;
          }
        }
        muxer.release();
      }
    }
    if (recordCallback == null) {
      return;
    }
    if (failure != null) {
      config.outputFile.delete();
      recordCallback.onRecordFailed(failure, durationMs);
    } else {
      recordCallback.onRecordSuccess(config.outputFile.getAbsolutePath(), null, durationMs);
    }
  }

  /** Writes encoded frames to the muxer until the end of stream; returns the duration in ms. */
  private long drain(MediaCodec codec, MediaMuxer muxer) {
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    int track = -1;
    long firstUs = -1;
    long lastUs = 0;
    boolean endSignaled = false;
    while (true) {
      if (stopRequested && !endSignaled) {
        codec.signalEndOfInputStream();
        endSignaled = true;
      }
      int index = codec.dequeueOutputBuffer(info, DRAIN_TIMEOUT_US);
      if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        track = muxer.addTrack(codec.getOutputFormat());
        muxer.start();
      } else if (index >= 0) {
        ByteBuffer data = codec.getOutputBuffer(index);
        boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
        if (data != null && info.size > 0 && !config && track >= 0) {
          if (firstUs < 0) {
            firstUs = info.presentationTimeUs;
          }
          lastUs = info.presentationTimeUs;
          data.position(info.offset);
          data.limit(info.offset + info.size);
          muxer.writeSampleData(track, data, info);
          if (recordCallback != null) {
            recordCallback.onRecordedDurationChanged((lastUs - firstUs) / 1000);
          }
        }
        codec.releaseOutputBuffer(index, false);
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
          break;
        }
      }
    }
    return firstUs < 0 ? 0 : (lastUs - firstUs) / 1000;
  }
}
