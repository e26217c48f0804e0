/*
 * Calls cleanUp on the retriever reached through the given
 * AudioDataRetrieverImpl.NativeEventListener. The retriever is looked up when run() executes, not
 * at construction.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;

public class NativeCleanupRunnable implements Runnable {
    public final AudioDataRetrieverImpl.NativeEventListener listener;
    public NativeCleanupRunnable(AudioDataRetrieverImpl.NativeEventListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, NativeCleanupRunnable.class, "1")) {
            return;
        }

        listener.retriever.cleanUp();
    }
}
