/*
 * Starts the split-stream remux from the generator's source path into its header path, using its
 * display duration and keyframe time. All of these are read from the generator when run()
 * executes.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;

public class TailEffectRunnable implements Runnable{
    public final TailEffectGenerator generator;
    public TailEffectRunnable(TailEffectGenerator generator){
        this.generator = generator;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, TailEffectRunnable.class, "1")) {
            return;
        }

        generator.remuxSplitStreams(TailEffectGenerator.getSourcePath(generator), TailEffectGenerator.getHeaderPath(generator),
                TailEffectGenerator.getDisplayDuration(generator),TailEffectGenerator.getKeyFrameTimeSec(generator));
    }
}
