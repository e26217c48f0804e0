/*
 * Calls the generator's event listener onError when run, and touches neither export state nor
 * files. The listener is looked up at run time.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;

public class ErrorNotifyRunnable implements Runnable {
    public final TailEffectGenerator generator;
    public ErrorNotifyRunnable(TailEffectGenerator generator){
        this.generator = generator;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, ErrorNotifyRunnable.class, "1")) {
            return;
        }

        TailEffectGenerator.getEventListener(generator).onError(generator);
    }
}
