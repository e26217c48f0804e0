/*
 * Records a virtual display into a video file through a TextureMovieEncoder. start() builds the
 * encoder config from the calling thread's EGL context, the destination file and a vertical
 * offset. Once the encoder reports its input surface, that surface becomes the virtual display's
 * output. detachRecorder() and quit() stop the encoder and clear the display's surface. Encoder
 * events are forwarded to the ScreenRecorderCallback, where success and failure both become
 * onStop, with null or the throwable. Each patched method first asks PatchProxy, and a result
 * other than PatchProxyResult.class replaces the method body.
 */
package com.kwai.incubation.screenrecorder.v2;

import android.hardware.display.VirtualDisplay;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.view.Surface;

import com.kwai.incubation.screenrecorder.ScreenRecorderCallback;
import com.kwai.incubation.screenrecorder.encoder.video.VideoEncodeConfig;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

public class ScreenVideoRecorder {

  public static final String TAG = "ScreenCapture";
  /**
   * These sizes and the bitrate are only defaults; the constructor overwrites all three from the
   * video config.
   */
  public int width = 720;
  public int height = 960;
  public int mBitRate = 15 * 1024 * 1024;
  /**
   * Set by start() and cleared by detachRecorder(), so a repeated start or detach returns false
   * and does nothing.
   */
  public boolean recording;
  public String dstPath;
  public ScreenRecorderCallback mCallback;
  public TextureMovieEncoder mRecorder;
  public VirtualDisplay virtualDisplay;
  public VideoEncodeConfig mVideoConfig;
  public ScreenVideoRecorder(VideoEncodeConfig videoConfig, VirtualDisplay virtualDisplay, String path) {
    this.dstPath = path;
    this.virtualDisplay = virtualDisplay;
    mVideoConfig = videoConfig;
    this.width = mVideoConfig.getScreenRecorderVirtualDisplayWidth();
    this.height = mVideoConfig.getScreenRecorderVirtualDisplayHeight();
    this.mBitRate = mVideoConfig.getBitrate();
    mRecorder = new TextureMovieEncoder();
    // mCallback is read at each event rather than captured here, so setCallback can be called
    // after construction.
    mRecorder.setRecordCallback(new RecordCallback() {

      @Override
      public void onRecordStart() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        if (mCallback != null) {
          mCallback.onStart();
        }
      }

      @Override
      public void onRecordedDurationChanged(long durationInMillseconds) {
        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(durationInMillseconds, this, getClass(), "4")) {
          return;
        }
        if (mCallback != null) {
          mCallback.onRecording(durationInMillseconds);
        }
      }

      @Override
      public void onRecordSuccess(String filepath, String coverPath, long durationInMillseconds) {
        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(filepath, coverPath, durationInMillseconds, this, getClass(), "2")) {
          return;
        }
        if (mCallback != null) {
          // Success reaches the caller as onStop(null); the file path, cover path and duration are
          // not passed on.
          mCallback.onStop(null);
        }
      }

      @Override
      public void onRecordFailed(Throwable throwable, long durationInMillseconds) {
        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(throwable, durationInMillseconds, this, getClass(), "3")) {
          return;
        }
        if (mCallback != null) {
          mCallback.onStop(throwable);
        }
      }
    });
  }


  public void setCallback(ScreenRecorderCallback callback) {
    mCallback = callback;
  }

  public synchronized boolean detachRecorder() {
    // A non-sentinel patch result replaces the whole detach, including the recording check.
    Object result = PatchProxy.apply(null, this, ScreenVideoRecorder.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (!recording) {
      return false;
    }
    recording = false;
    mRecorder.stopRecording();
    virtualDisplay.setSurface(null);
    return true;
  }


  public synchronized boolean start() {
    Object result = PatchProxy.apply(null, this, ScreenVideoRecorder.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (recording) return false;

    // Takes the EGL context current on the calling thread; on a thread with no current context,
    // EGL14 returns EGL_NO_CONTEXT.
    final EGLContext context = EGL14.eglGetCurrentContext();
    final File file = getFile();
    // This is the fraction of the virtual display height that the config height leaves uncovered.
    // For example, a config height of 960 on a display 1280 tall gives 1 - 0.75 = 0.25.
    final float vOffset = 1.0f * (1.0f - (1.0f * mVideoConfig.getHeight() / mVideoConfig.getScreenRecorderVirtualDisplayHeight()));

    final TextureMovieEncoder.EncoderConfig config = new TextureMovieEncoder.EncoderConfig(file, width, height, 0.0f, vOffset, mBitRate, context);
    mRecorder.startRecording(config);
    // The virtual display gets a surface only when the encoder reports one through this callback.
    mRecorder.setCallback(new TextureMovieEncoder.Callback() {
      @Override
      public void onInputSurfacePrepared(final Surface surface) {
        if (PatchProxy.applyVoidOneRefs(surface, this, getClass(), "1")) return;
        virtualDisplay.setSurface(surface);
      }
    });
    recording = true;
    return true;
  }


  public final File getFile() {
    Object result = PatchProxy.apply(null, this, ScreenVideoRecorder.class, "4");
    if (result != PatchProxyResult.class) {
      return (File) result;
    }
    File file = new File(dstPath);
    // Creates any missing parent directories of dstPath before the file is handed to the encoder.
    if (!file.getParentFile().exists())
      file.getParentFile().mkdirs();
    return file;
  }


  public boolean isRecording() {
    return recording;
  }

  /**
   * Returns true unless patched, and stops the recording only if one is running.
   */
  public boolean quit() {
    Object result = PatchProxy.apply(null, this, ScreenVideoRecorder.class, "3");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (recording) {
      detachRecorder();
    }
    return true;
  }
}
