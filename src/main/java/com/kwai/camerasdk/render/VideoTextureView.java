/*
 * The TextureView counterpart of the surface view: each constructor registers the view as its own
 * SurfaceTextureListener through init. When a SurfaceTexture becomes available it goes to impl,
 * followed by the same resize-and-resume path used on size changes. On destruction the surface is
 * released in impl and the texture is handed back with false. Frames and settings are forwarded
 * unchanged to impl.
 */
package com.kwai.camerasdk.render;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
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

/**
 * TextureView needs API level 14. The annotation only silences lint and checks nothing at runtime.
 */
@TargetApi(14)
public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener, MediaSink, IVideoView {
  public static final String TAG = "VideoTextureView";
  /**
   * Created in every constructor before init registers the listener, so the callbacks never see it
   * as null.
   */
  public VideoViewImpl impl;

  static {
    CameraSDKSoLoader.loadNative();
  }

  public VideoTextureView(Context context) {
    super(context);
    this.impl = new VideoViewImpl();
    init();
  }

  public VideoTextureView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.impl = new VideoViewImpl();
    init();
  }

  public VideoTextureView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.impl = new VideoViewImpl();
    init();
  }

  /**
   * Because it is final, a subclass cannot override this method while the constructor that calls
   * it is still running.
   */
  public final void init() {
    if (PatchProxy.applyVoid(null, this, VideoTextureView.class, "1")) {
      return;
    }
    setSurfaceTextureListener(this);
  }

  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    if (PatchProxy.isSupport(VideoTextureView.class) && PatchProxy.applyVoidThreeRefs(surface, Integer.valueOf(width), Integer.valueOf(height), this, VideoTextureView.class, "2")) {
      return;
    }
    Log.d(TAG, "onSurfaceTextureAvailable width = " + width + " height = " + height + " surfaceTexture = " + surface.toString());
    this.impl.setSurfaceTexture(surface);
    // First-time setup reuses the size-change handler, so a new texture is also resized and
    // resumed. That handler runs through its own PatchProxy guard.
    onSurfaceTextureSizeChanged(surface, width, height);
  }

  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    if (PatchProxy.isSupport(VideoTextureView.class) && PatchProxy.applyVoidThreeRefs(surface, Integer.valueOf(width), Integer.valueOf(height), this, VideoTextureView.class, "3")) {
      return;
    }
    Log.d(TAG, "onSurfaceTextureSizeChanged width = " + width + " height = " + height + " surfaceTexture = " + surface.toString());
    // The resize comes before resume, so impl has the dimensions before it restarts.
    this.impl.resize(width, height);
    resume();
  }

  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    Object thiz = PatchProxy.applyOneRefs(surface, this, VideoTextureView.class, "4");
    if (thiz != PatchProxyResult.class) {
      return ((Boolean) thiz).booleanValue();
    }
    Log.d(TAG, "onSurfaceTextureDestroyed");
    this.impl.releaseSurface();
    // Returning false tells TextureView not to release the SurfaceTexture itself. Under the
    // platform contract, the listener side then owns its release.
    return false;
  }

  /**
   * Per-frame texture updates are ignored; nothing in this view depends on them.
   */
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
  }

  @Override
  public void setDisplayLayout(DisplayLayout layout) {
    if (PatchProxy.applyVoidOneRefs(layout, this, VideoTextureView.class, "5")) {
      return;
    }
    this.impl.setDisplayLayout(layout);
  }

  @Override
  public void setGlBlendEnabled(boolean enabled) {
    if (PatchProxy.isSupport(VideoTextureView.class) && PatchProxy.applyVoidOneRefs(enabled, this, VideoTextureView.class, "6")) {
      return;
    }
    this.impl.setGlBlendEnabled(enabled);
  }

  public Point convertFacePoint(Point point) {
    Object thiz = PatchProxy.applyOneRefs(point, this, VideoTextureView.class, "7");
    if (thiz != PatchProxyResult.class) {
      return (Point) thiz;
    }
    return this.impl.convertFacePoint(point);
  }

  @Override
  public Point reversetTransformPoint(Point point) {
    Object thiz = PatchProxy.applyOneRefs(point, this, VideoTextureView.class, "8");
    if (thiz != PatchProxyResult.class) {
      return (Point) thiz;
    }
    return this.impl.reversetTransformPoint(point);
  }

  @Override
  public void needDrawLastFrameWhenSurfaceCreated(boolean needDrawLastFrameWhenSurfaceCreated) {
    if (PatchProxy.isSupport(VideoTextureView.class) && PatchProxy.applyVoidOneRefs(needDrawLastFrameWhenSurfaceCreated, this, VideoTextureView.class, "9")) {
      return;
    }
    this.impl.needDrawLastFrameWhenSurfaceCreated(needDrawLastFrameWhenSurfaceCreated);
  }

  @Override
  public void setRenderThread(RenderThread renderThread) {
    if (PatchProxy.applyVoidOneRefs(renderThread, this, VideoTextureView.class, "10")) {
      return;
    }
    this.impl.setRenderThread(renderThread);
  }

  @Override
  public void release() {
    if (PatchProxy.applyVoid(null, this, VideoTextureView.class, "11")) {
      return;
    }
    this.impl.release();
  }

  @Override
  public void renderFrame(VideoFrame frame) {
    if (PatchProxy.applyVoidOneRefs(frame, this, VideoTextureView.class, "12")) {
      return;
    }
    this.impl.renderFrame(frame);
  }

  @Override
  public void setOnNextFrameRenderedCallback(Runnable callback) {
    if (PatchProxy.applyVoidOneRefs(callback, this, VideoTextureView.class, "13")) {
      return;
    }
    this.impl.setOnNextFrameRenderedCallback(callback);
  }

  public void onMediaFrame(MediaData mediaData) {
    if (PatchProxy.applyVoidOneRefs(mediaData, this, VideoTextureView.class, "14")) {
      return;
    }
    this.impl.onMediaFrame(mediaData);
  }

  @Override
  public void resume() {
    if (PatchProxy.applyVoid(null, this, VideoTextureView.class, "15")) {
      return;
    }
    this.impl.resume();
  }

  @Override
  public void pause() {
    if (PatchProxy.applyVoid(null, this, VideoTextureView.class, "16")) {
      return;
    }
    this.impl.pause();
  }

  @Override
  public DisplayLayout getDisplayLayout() {
    Object thiz = PatchProxy.apply(null, this, VideoTextureView.class, "17");
    if (thiz != PatchProxyResult.class) {
      return (DisplayLayout) thiz;
    }
    return this.impl.getDisplayLayout();
  }

  @Override
  public void setBackgroundColor(float r, float g, float b, float a) {
    if (PatchProxy.isSupport(VideoTextureView.class) && PatchProxy.applyVoidFourRefs(Float.valueOf(r), Float.valueOf(g), Float.valueOf(b), Float.valueOf(a), this, VideoTextureView.class, "18")) {
      return;
    }
    this.impl.setBackgroundColor(r, g, b, a);
  }

  @Override
  public void setBackgroundColor(int color) {
    if (PatchProxy.isSupport(VideoTextureView.class) && PatchProxy.applyVoidOneRefs(color, this, VideoTextureView.class, "19")) {
      return;
    }
    // Unpacks ARGB the same way as the surface view. For 0xFF336699, a = 255, r = 51, g = 102 and
    // b = 153, which become 1.0, 0.2, 0.4 and 0.6. The unsigned shift keeps alpha positive.
    int a = ((-16777216) & color) >>> 24;
    int r = (16711680 & color) >> 16;
    int g = (65280 & color) >> 8;
    int b = color & 255;
    // Goes through the float overload, so the value passes that overload's PatchProxy guard before
    // reaching impl.
    setBackgroundColor(r / 255.0f, g / 255.0f, b / 255.0f, a / 255.0f);
  }

  public void setListener(VideoViewListener videoViewListener) {
    if (PatchProxy.applyVoidOneRefs(videoViewListener, this, VideoTextureView.class, "20")) {
      return;
    }
    this.impl.setListener(videoViewListener);
  }

  @Override
  public void saveVideoFrameForSurfaceCreated() {
    if (PatchProxy.applyVoid(null, this, VideoTextureView.class, "21")) {
      return;
    }
    this.impl.saveVideoFrameForSurfaceCreated();
  }

  @Override
  public View getView() {
    return this;
  }
}
