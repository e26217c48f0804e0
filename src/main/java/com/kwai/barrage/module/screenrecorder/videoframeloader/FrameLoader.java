package com.kwai.barrage.module.screenrecorder.videoframeloader;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Loads evenly spaced frames of a local video for the range bar's covers, on its own thread:
 * after {@link #setFrameConfig} and {@link #setVideoPath}, {@link #start} delivers frame i of
 * count (at duration * i / count) scaled to the cover width, through the listener, off the main
 * thread.
 */
public class FrameLoader {

  public interface VideoFrameListener {
    void onFrame(Bitmap frame, long timeMs, int index);

    void onFail();
  }

  private final Object lock = new Object();
  private int frameCount;
  private int coverWidth;
  private String videoPath;
  private VideoFrameListener listener;
  private HandlerThread thread;
  private volatile int generation;

  public void setFrameConfig(int frameCount, int coverWidth) {
    this.frameCount = frameCount;
    this.coverWidth = coverWidth;
  }

  public void setVideoFrameListener(VideoFrameListener listener) {
    this.listener = listener;
  }

  public String getVideoPath() {
    return videoPath;
  }

  public void setVideoPath(String videoPath) {
    this.videoPath = videoPath;
  }

  /** Starts loading the frames of the path set; a load already running is dropped. */
  public void start() {
    final String path = videoPath;
    final int count = frameCount;
    final int width = coverWidth;
    final int run;
    Handler handler;
    synchronized (lock) {
      run = ++generation;
      if (thread == null) {
        thread = new HandlerThread("FrameLoader");
        thread.start();
      }
      handler = new Handler(thread.getLooper());
    }
    handler.post(() -> load(run, path, count, width));
  }

  public void release() {
    synchronized (lock) {
      generation++;
      if (thread != null) {
        thread.quitSafely();
        thread = null;
      }
    }
  }

  private void load(int run, String path, int count, int width) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(path);
      String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      long durationMs = duration == null ? 0 : Long.parseLong(duration);
      for (int i = 0; i < count && run == generation; i++) {
        long timeMs = durationMs * i / count;
        Bitmap frame = retriever.getFrameAtTime(timeMs * 1000,
            MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (frame == null) {
          continue;
        }
        if (width > 0 && frame.getWidth() > width) {
          int height = Math.max(1, frame.getHeight() * width / frame.getWidth());
          Bitmap scaled = Bitmap.createScaledBitmap(frame, width, height, true);
          if (scaled != frame) {
            frame.recycle();
          }
          frame = scaled;
        }
        VideoFrameListener current = listener;
        if (current != null && run == generation) {
          current.onFrame(frame, timeMs, i);
        }
      }
    } catch (RuntimeException e) {
      VideoFrameListener current = listener;
      if (current != null && run == generation) {
        current.onFail();
      }
    } finally {
      try {
        retriever.release();
      } catch (Exception ignored) {
        // nothing left to free
      }
    }
  }
}
