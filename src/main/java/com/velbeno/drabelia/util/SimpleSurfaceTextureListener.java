/*
 * No-op adapter for every TextureView surface callback, so a subclass overrides only the events it
 * cares about.
 */
package com.velbeno.drabelia.util;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public class SimpleSurfaceTextureListener implements TextureView.SurfaceTextureListener {
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture, so an overriding
        // class that returns false owns releasing it.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
