/*
 * Connects a GL render host to a PreviewPlayer: the host calls back on GL context creation and
 * destruction, window resizing, pause, resume, errors and rendering changes, and each callback is
 * forwarded to the player. It owns a single native context handle, where 0 means none; the handle
 * is created in createGlContext and deleted before a re-create or when the context is destroyed.
 * The last window size is kept so onResume can reattach the view at that size. Clearing
 * renderEnabled makes readiness depend only on the player's own render-ready flag.
 */
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

public class PreviewGlRenderer implements GlRenderHost.RenderCallback {
  public boolean renderEnabled;
  public PreviewPlayer player;
  public long nativeContext;
  public int width;
  public int height;

  public PreviewGlRenderer(PreviewPlayer previewPlayer) {
    renderEnabled = true;
    player = previewPlayer;
  }

  @Override
  public EGLContext createGlContext() {

    EditorSdkLogger.i("PreviewGLRender", "Create the native context");
    // A handle left from an earlier creation is deleted first, so it is not overwritten while
    // still allocated.
    if (nativeContext != 0) {
      EditorSdkLogger.i("PreviewGLRender", "Native context not null, delete first");
      EditorSdk2Utils.deleteNativeContext(nativeContext);
      nativeContext = 0;
    }
    nativeContext = player.createNativeContext();

    EditorSdkLogger.i("PreviewGLRender", "Create the native context success");
    // Returns whatever EGL context is current on the calling thread once the native context
    // exists.
    EGL10 egl10 = (EGL10) EGLContext.getEGL();
    return egl10.eglGetCurrentContext();

  }


  public void setRenderEnabled(boolean render) {
    renderEnabled = render;
  }

  @Override
  public void onPause() {
    EditorSdkLogger.i("PreviewGLRender", "onPause");
    player.onDetachedView();
  }

  @Override
  public void onResume() {
    EditorSdkLogger.i("PreviewGLRender", "onResume");
    // A zero width or height, as before any onWindowSizeChanged call, skips reattaching.
    if (width > 0 && height > 0) {
      player.onAttachedView(width, height);
    }
  }

  @Override
  public void onGlContextCreated(PreviewRenderConfig previewRenderConfig) {
    EditorSdkLogger.i("PreviewGLRender", "onGLContextCreated and set this gl context to PreviewPlayer");
    this.attachPlayer(previewRenderConfig);
  }

  @Override
  public boolean isRenderReady() {
    boolean currentRenderReady = player.isRenderReady();
    // When rendering is enabled, an errored or not yet loaded player is never ready
    return (!renderEnabled || (player.getError() == null && player.isLoaded()))
            && currentRenderReady;
  }

  @Override
  public void onWindowSizeChanged(int width, int height) {
    EditorSdkLogger.i("PreviewGLRender", "onWindowSizeChange width: " + width + "  " + "height: "
            + height);
    this.width = width;
    this.height = height;
    if (width > 0 && height > 0) {
      player.onAttachedView(width, height);
    }
  }

  @Override
  public void onRenderingChanged(boolean rendering) {
    player.setRendering(rendering);
    // After the rendering flag changes, one render is forced if the player reports that it needs
    // an update.
    if (player.needsRenderUpdate()) {
      player.forceRenderUpdateOnce();
    }
  }

  @Override
  public void onError(int code) {
    EditorSdkLogger.i("PreviewGLRender", "onError, error code: " + code);
    // On a render error the player gets the code and rendering is switched off.
    if (player != null) {
      player.onRenderError(code);
      player.setRendering(false);
    }
  }

  @Override
  public void onGlContextDestroyed() {
    EditorSdkLogger.i("PreviewGLRender", "onGLContextDestroyed");

    // The view is detached before the native context is deleted; a zero handle skips deletion, so
    // a second destroy callback frees nothing.
    if (player != null) {
      player.onDetachedView();
    }

    if (nativeContext == 0) {
      return;
    }
    EditorSdkLogger.i("PreviewGLRender", "deleteNativeContext");
    EditorSdk2Utils.deleteNativeContext(nativeContext);
    EditorSdkLogger.i("PreviewGLRender", "deleteNativeContext end"); 

    nativeContext = 0;
  }

  public final void attachPlayer(PreviewRenderConfig previewRenderConfig) {
    try {
      // An external filter listener, if set, is initialised with the preview-player request type
      // before the display, surface, context and config are passed to the player.
      ExternalFilterRequestListenerV2 externalFilterRequestListenerV2 = player.externalFilterRequestListener;
      if (externalFilterRequestListenerV2 != null) {
        FilterParams filterParams = new FilterParams();
        filterParams.setExternalFilterRequestType(ExternalFilterRequestType.EXTERNAL_REQUEST_TYPE_PREVIEW_PLAYER);
        externalFilterRequestListenerV2.init(filterParams);
      }
      player.setGlContext(previewRenderConfig.getDisplay(),
              previewRenderConfig.getSurface(),
              previewRenderConfig.getContext(),
              previewRenderConfig.getConfig());
    } catch (Exception e) {
      EditorSdkLogger.w("PreviewGLRender", "PreviewPlayer has been released:" + e);
    }
  }
}
