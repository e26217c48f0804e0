/*
 * Installs the helper's pending listener as the active one and empties the pending slot, then
 * performs a flagged texture update and clears the flag.
 */
package com.kwai.camerasdk.render.OpengGL;

import com.kwai.camerasdk.log.Log;

class SetListenerRunnable implements Runnable {

    final SurfaceTextureHelper surfaceTextureHelper;

    SetListenerRunnable(SurfaceTextureHelper surfaceTextureHelper) {
        this.surfaceTextureHelper = surfaceTextureHelper;
    }

    @Override
    public void run() {
        Log.d("SurfaceTextureHelper", "Setting listener to " + surfaceTextureHelper.pendingListener);
        // A null pending listener leaves the helper with no active listener.
        surfaceTextureHelper.listener = surfaceTextureHelper.pendingListener;
        surfaceTextureHelper.pendingListener = null;
        if (surfaceTextureHelper.hasPendingTexture) {
            surfaceTextureHelper.updateTexImage();
            surfaceTextureHelper.hasPendingTexture = false;
        }
    }
}
