package com.kwai.camerasdk.render;

/** Told by the render thread (Java or native) when the surface or the frame size changes. */
public interface RenderThreadListener {
  void onPreviewSizeChange(int surfaceWidth, int surfaceHeight, int frameWidth, int frameHeight);
}
