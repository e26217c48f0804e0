/*
 * A SurfaceView that hands all rendering to a VideoViewImpl and drives it from its own
 * SurfaceHolder callbacks. surfaceCreated passes the Surface to impl, surfaceChanged resizes and
 * then resumes, and surfaceDestroyed releases the surface. Frames from renderFrame or
 * onMediaFrame, like every setting, are forwarded unchanged to impl. The native library is loaded
 * when the class is initialised.
 */
package com.kwai.camerasdk.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.media.MediaData;
import com.kwai.camerasdk.media.MediaSink;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.Point;
import com.kwai.camerasdk.utils.CameraSDKSoLoader;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback, MediaSink, IVideoView {
  public static final String TAG = "VideoSurfaceView";
  /**
   * All three constructors assign this before registering the holder callback, so the callbacks
   * never see it as null.
   */
  public VideoViewImpl impl;

  static {
    CameraSDKSoLoader.loadNative();
  }

  public VideoSurfaceView(Context context) {
    super(context);
    this.impl = new VideoViewImpl();
    // The view registers itself to receive its own surface lifecycle events.
    getHolder().addCallback(this);
  }

  public VideoSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.impl = new VideoViewImpl();
    getHolder().addCallback(this);
  }

  public VideoSurfaceView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.impl = new VideoViewImpl();
    getHolder().addCallback(this);
  }

  @Override
  public void setDisplayLayout(DisplayLayout layout) {
    if (PatchProxy.applyVoidOneRefs(layout, this, VideoSurfaceView.class, "1")) {
      return;
    }
    this.impl.setDisplayLayout(layout);
  }

  @Override
  public void setGlBlendEnabled(boolean enabled) {
    // The boolean is boxed for PatchProxy only after isSupport returns true.
    if (PatchProxy.isSupport(VideoSurfaceView.class) && PatchProxy.applyVoidOneRefs(enabled, this, VideoSurfaceView.class, "2")) {
      return;
    }
    this.impl.setGlBlendEnabled(enabled);
  }

  public Point convertFacePoint(Point point) {
    Object thiz = PatchProxy.applyOneRefs(point, this, VideoSurfaceView.class, "3");
    if (thiz != PatchProxyResult.class) {
      return (Point) thiz;
    }
    return this.impl.convertFacePoint(point);
  }

  @Override
  public Point reversetTransformPoint(Point point) {
    Object thiz = PatchProxy.applyOneRefs(point, this, VideoSurfaceView.class, "4");
    if (thiz != PatchProxyResult.class) {
      return (Point) thiz;
    }
    return this.impl.reversetTransformPoint(point);
  }

  @Override
  public void needDrawLastFrameWhenSurfaceCreated(boolean needDrawLastFrameWhenSurfaceCreated) {
    if (PatchProxy.isSupport(VideoSurfaceView.class) && PatchProxy.applyVoidOneRefs(needDrawLastFrameWhenSurfaceCreated, this, VideoSurfaceView.class, "5")) {
      return;
    }
    this.impl.needDrawLastFrameWhenSurfaceCreated(needDrawLastFrameWhenSurfaceCreated);
  }

  @Override
  public void setRenderThread(RenderThread renderThread) {
    if (PatchProxy.applyVoidOneRefs(renderThread, this, VideoSurfaceView.class, "6")) {
      return;
    }
    this.impl.setRenderThread(renderThread);
  }

  @Override
  public void release() {
    if (PatchProxy.applyVoid(null, this, VideoSurfaceView.class, "7")) {
      return;
    }
    this.impl.release();
  }

  public void surfaceCreated(SurfaceHolder holder) {
    if (PatchProxy.applyVoidOneRefs(holder, this, VideoSurfaceView.class, "8")) {
      return;
    }
    Log.d(TAG, "surface created: ");
    // Only the Surface is passed here; its size arrives later through surfaceChanged.
    this.impl.setSurface(holder.getSurface());
  }

  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    if (PatchProxy.isSupport(VideoSurfaceView.class) && PatchProxy.applyVoidFourRefs(holder, Integer.valueOf(format), Integer.valueOf(width), Integer.valueOf(height), this, VideoSurfaceView.class, "9")) {
      return;
    }
    Log.d(TAG, "surface changed: " + format + "size: " + width + "x" + height);
    // The resize goes in before resume, so impl already has the new size when it resumes. The call
    // goes through this class's resume, which has its own PatchProxy guard.
    this.impl.resize(width, height);
    resume();
  }

  public void surfaceDestroyed(SurfaceHolder holder) {
    if (PatchProxy.applyVoidOneRefs(holder, this, VideoSurfaceView.class, "10")) {
      return;
    }
    // Detaches the surface in impl. The rest of impl's state is kept until release.
    this.impl.releaseSurface();
  }

  @Override
  public void renderFrame(VideoFrame frame) {
    if (PatchProxy.applyVoidOneRefs(frame, this, VideoSurfaceView.class, "11")) {
      return;
    }
    this.impl.renderFrame(frame);
  }

  @Override
  public void setOnNextFrameRenderedCallback(Runnable callback) {
    if (PatchProxy.applyVoidOneRefs(callback, this, VideoSurfaceView.class, "12")) {
      return;
    }
    this.impl.setOnNextFrameRenderedCallback(callback);
  }

  public void onMediaFrame(MediaData mediaData) {
    if (PatchProxy.applyVoidOneRefs(mediaData, this, VideoSurfaceView.class, "13")) {
      return;
    }
    this.impl.onMediaFrame(mediaData);
  }

  @Override
  public void resume() {
    if (PatchProxy.applyVoid(null, this, VideoSurfaceView.class, "14")) {
      return;
    }
    this.impl.resume();
  }

  @Override
  public void pause() {
    if (PatchProxy.applyVoid(null, this, VideoSurfaceView.class, "15")) {
      return;
    }
    this.impl.pause();
  }

  @Override
  public DisplayLayout getDisplayLayout() {
    Object thiz = PatchProxy.apply(null, this, VideoSurfaceView.class, "16");
    if (thiz != PatchProxyResult.class) {
      return (DisplayLayout) thiz;
    }
    return this.impl.getDisplayLayout();
  }

  @Override
  public void setBackgroundColor(float r, float g, float b, float a) {
    if (PatchProxy.isSupport(VideoSurfaceView.class) && PatchProxy.applyVoidFourRefs(Float.valueOf(r), Float.valueOf(g), Float.valueOf(b), Float.valueOf(a), this, VideoSurfaceView.class, "17")) {
      return;
    }
    this.impl.setBackgroundColor(r, g, b, a);
  }

  @Override
  public void setBackgroundColor(int color) {
    if (PatchProxy.isSupport(VideoSurfaceView.class) && PatchProxy.applyVoidOneRefs(color, this, VideoSurfaceView.class, "18")) {
      return;
    }
    // Splits a packed ARGB int. The shift is unsigned because alpha sits in the sign bit. For
    // 0x80FF4000, a = 128, r = 255, g = 64 and b = 0, which become 0.502, 1.0, 0.251 and 0.0. A
    // signed shift would make a equal -128.
    int a = ((-16777216) & color) >>> 24;
    int r = (16711680 & color) >> 16;
    int g = (65280 & color) >> 8;
    int b = color & 255;
    // Goes through the float overload, so the value passes that overload's PatchProxy guard before
    // reaching impl.
    setBackgroundColor(r / 255.0f, g / 255.0f, b / 255.0f, a / 255.0f);
  }

  public void setListener(VideoViewListener videoViewListener) {
    if (PatchProxy.applyVoidOneRefs(videoViewListener, this, VideoSurfaceView.class, "19")) {
      return;
    }
    this.impl.setListener(videoViewListener);
  }

  @Override
  public void saveVideoFrameForSurfaceCreated() {
    if (PatchProxy.applyVoid(null, this, VideoSurfaceView.class, "20")) {
      return;
    }
    this.impl.saveVideoFrameForSurfaceCreated();
  }

  @Override
  public View getView() {
    // The view itself is the Android View returned for this IVideoView.
    return this;
  }
}
