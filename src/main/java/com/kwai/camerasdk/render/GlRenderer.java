/*
 * Draws frames for GlRenderThread through one GlDrawer: resizeView records the viewport size,
 * setDisplayLayout the layout, and renderFrame draws at origin 0,0 with those values and no
 * mirroring.
 */
package com.kwai.camerasdk.render;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.CameraSDKSoLoader;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class GlRenderer {

    public static final String TAG = "GlRenderer";

    public GlDrawer drawer;
    public DisplayLayout displayLayout = DisplayLayout.FIX_WIDTH_HEIGHT;
    public final Object frameLock = new Object();
    /**
     * Stays 0 until resizeView is called, so frames drawn before a resize get a zero-size
     * viewport.
     */
    public int viewPortWidth = 0;
    public int viewPortHeight = 0;

    static {
        // Loads the native library before any instance is built, since the GlDrawer field
        // initialiser calls native code.
        CameraSDKSoLoader.loadNative();
    }

    public GlRenderer() {
        drawer = new GlDrawer();
    }

    public void release() {
        if (PatchProxy.applyVoid(null, this, GlRenderer.class, "2")) {
            return;
        }
        if (drawer != null) {
            drawer.destroy();
            drawer = null;
        }
    }

    public boolean renderFrame(VideoFrame videoFrame) {
        Object renderFrame = PatchProxy.applyOneRefs(videoFrame, this, GlRenderer.class, "1");
        if (renderFrame != PatchProxyResult.class) {
            return ((Boolean)renderFrame);
        }
        // Returns false for a null frame so GlRenderThread skips the buffer swap.
        if (videoFrame == null) {
            return false;
        }

        drawer.drawFrame(videoFrame, 0, 0, viewPortWidth, viewPortHeight, false, displayLayout);
        return true;
    }

    public void resizeView(int w, int h) {
        viewPortWidth = w;
        viewPortHeight = h;
    }

    public void setDisplayLayout(DisplayLayout displayLayout) {
        this.displayLayout = displayLayout;
    }
}
