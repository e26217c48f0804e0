/*
 * Wraps one native drawer per instance: its handle is created while the object is constructed,
 * drawFrame sends a frame plus viewport rectangle, mirror flag and layout to native drawing, and
 * destroy frees the handle.
 */
package com.kwai.camerasdk.render;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;

public class GlDrawer {

  public static final String TAG = "GlDrawer";

  /**
   * Created during field initialisation, so the native library must already be loaded when a
   * GlDrawer is built; GlRenderer's static block loads it first.
   */
  public long nativeDrawer = nativeCreateDrawer();

  public final native long nativeCreateDrawer();

  public final native void nativeDestroy(long drawer);

  public void destroy() {
    if (PatchProxy.applyVoid(null, this, GlDrawer.class, "1")) {
      return;
    }
    nativeDestroy(nativeDrawer);
  }

  /**
   * Uses DisplayLayout.CENTER as the layout and delegates to the seven-argument overload.
   */
  public void drawFrame(VideoFrame frame, int viewportX, int viewportY, int viewportWidth,
      int viewportHeight, boolean mirror) {
    if (PatchProxy.isSupport(GlDrawer.class)
        && PatchProxy.applyVoid(new Object[]{frame, viewportX, viewportY, viewportWidth,
            viewportHeight, mirror}, this, GlDrawer.class, "2")) {
      return;
    }
    drawFrame(frame, viewportX, viewportY, viewportWidth, viewportHeight, mirror,
        DisplayLayout.CENTER);
  }


  public long getNativeDrawer() {
    return nativeDrawer;
  }

  public void drawFrame(VideoFrame frame, int viewportX, int viewportY, int viewportWidth,
      int viewportHeight, boolean mirror, DisplayLayout layout) {
    if (PatchProxy.isSupport(GlDrawer.class)
        && PatchProxy.applyVoid(new Object[]{frame, viewportX, viewportY, viewportWidth,
            viewportHeight, mirror, layout}, this, GlDrawer.class, "3")) {
      return;
    }
    // The layout is passed as its getNumber() value, so a null layout throws NullPointerException.
    nativeDrawFrame(nativeDrawer, frame, viewportX, viewportY, viewportWidth, viewportHeight,
        mirror, layout.getNumber());
  }


  public final native void nativeDrawFrame(long drawer, VideoFrame frame, int viewportX, int viewportY,
      int viewportWidth, int viewportHeight, boolean mirror, int displayLayout);

}
