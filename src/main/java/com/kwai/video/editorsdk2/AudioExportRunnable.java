/*
 * Runs the overlap remux with the generator's tail path, source path, header path, display
 * duration and keyframe time. All of these are read from the generator when run() executes, not
 * when the runnable is built.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;

public class AudioExportRunnable implements Runnable {
    public final AudioExportListener listener;
    public AudioExportRunnable(AudioExportListener runnable){
        this.listener = runnable;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, AudioExportRunnable.class, "1")) {
            return;
        }
        listener.generator.remuxOverlap(TailEffectGenerator.getTailPath(listener.generator), TailEffectGenerator.getSourcePath(listener.generator),
                TailEffectGenerator.getHeaderPath(listener.generator),TailEffectGenerator.getDisplayDuration(listener.generator),
                TailEffectGenerator.getKeyFrameTimeSec(listener.generator));
    }
}
