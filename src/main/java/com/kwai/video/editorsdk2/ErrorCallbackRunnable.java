/*
 * Wraps a single call to the generator's event listener onError, so the error report can run as a
 * Runnable. It changes no export state itself.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;

public class ErrorCallbackRunnable implements Runnable {
    public final TailEffectGenerator generator;
    public ErrorCallbackRunnable(TailEffectGenerator generator){
        this.generator = generator;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, ErrorCallbackRunnable.class, "1")) {
            return;
        }

        TailEffectGenerator.getEventListener(generator).onError(generator);
    }
}
