/*
 * Static helpers that IFrogGLView views delegate to. resolveGLView prefers the view's SurfaceView
 * and falls back to its TextureView only when the SurfaceView is null.
 */
package com.ralnetra.engine.view.surface;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

/**
 * Default implementations shared by {@link IFrogGLView} views.
 */
public final class FrogGLViewResolver {

    public static View resolveGLView(IFrogGLView glView) {
        View view = glView.getSurfaceView();
        return view != null ? view : glView.getTextureView();
    }

    public static SurfaceView resolveSurfaceView(IFrogGLView glView) {
        return null;
    }

    public static TextureView resolveTextureView(IFrogGLView glView) {
        return null;
    }

    public static void applyFrameResult(IFrogGLView glView, boolean needSwap) {
    }
}
