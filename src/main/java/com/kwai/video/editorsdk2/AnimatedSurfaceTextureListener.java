/*
 * Passes TextureView surface events to the owning EditorSdk2AnimatedRenderView through that
 * class's static accessors. Each callback takes the view's surface lock, writes the surface size
 * and SurfaceTexture, and sets the surface-changed and redraw flags so the view's render side
 * picks up the new state. Destruction is reported the same way, with a size of 0 by 0 and a null
 * texture.
 */
package com.kwai.video.editorsdk2;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 素材上屏view的SurfaceTexture变化监听
 * 包括SurfaceTexture创建、尺寸变化和销毁等回调
 */
public class AnimatedSurfaceTextureListener implements TextureView.SurfaceTextureListener {

    /**
     * The view whose surface state is written; fixed at construction.
     */
    public final EditorSdk2AnimatedRenderView renderView;

    public AnimatedSurfaceTextureListener(EditorSdk2AnimatedRenderView renderView) {
        this.renderView = renderView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (PatchProxy.isSupport(AnimatedSurfaceTextureListener.class) && PatchProxy.applyVoidThreeRefs(surfaceTexture, width, height, this, AnimatedSurfaceTextureListener.class, "1")) {
            return;
        }
        // All five writes happen under one lock, so a reader holding the same lock sees a size and
        // texture from the same event.
        EditorSdk2AnimatedRenderView.getSurfaceLock(renderView).lock();
        EditorSdk2AnimatedRenderView.setSurfaceWidth(renderView, width);
        EditorSdk2AnimatedRenderView.setSurfaceHeight(renderView, height);
        EditorSdk2AnimatedRenderView.setCurrentSurfaceTexture(renderView, surfaceTexture);
        EditorSdk2AnimatedRenderView.setSurfaceChanged(renderView, true);
        EditorSdk2AnimatedRenderView.setNeedRedraw(renderView, true);
        EditorSdk2AnimatedRenderView.getSurfaceLock(renderView).unlock();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (PatchProxy.isSupport(AnimatedSurfaceTextureListener.class) && PatchProxy.applyVoidThreeRefs(surfaceTexture, width, height, this, AnimatedSurfaceTextureListener.class, "2")) {
            return;
        }
        // Same writes as onSurfaceTextureAvailable, so a resize is handled like a new surface.
        EditorSdk2AnimatedRenderView.getSurfaceLock(renderView).lock();
        EditorSdk2AnimatedRenderView.setSurfaceWidth(renderView, width);
        EditorSdk2AnimatedRenderView.setSurfaceHeight(renderView, height);
        EditorSdk2AnimatedRenderView.setCurrentSurfaceTexture(renderView, surfaceTexture);
        EditorSdk2AnimatedRenderView.setSurfaceChanged(renderView, true);
        EditorSdk2AnimatedRenderView.setNeedRedraw(renderView, true);
        EditorSdk2AnimatedRenderView.getSurfaceLock(renderView).unlock();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Object proxy = PatchProxy.applyOneRefs(surfaceTexture, this, AnimatedSurfaceTextureListener.class, "3");
        if (proxy != PatchProxyResult.class) {
            return ((Boolean) proxy).booleanValue();
        }
        // Zero size and a null texture together mark that no surface is available.
        EditorSdk2AnimatedRenderView.getSurfaceLock(renderView).lock();
        EditorSdk2AnimatedRenderView.setSurfaceWidth(renderView, 0);
        EditorSdk2AnimatedRenderView.setSurfaceHeight(renderView, 0);
        EditorSdk2AnimatedRenderView.setCurrentSurfaceTexture(renderView, null);
        EditorSdk2AnimatedRenderView.setSurfaceChanged(renderView, true);
        EditorSdk2AnimatedRenderView.setNeedRedraw(renderView, true);
        EditorSdk2AnimatedRenderView.getSurfaceLock(renderView).unlock();
        // Returning false tells TextureView not to release the SurfaceTexture itself; whoever
        // holds it must release it.
        return false;
    }

    /**
     * Per-frame updates need no action here.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
