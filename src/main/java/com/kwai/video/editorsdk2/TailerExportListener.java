/*
 * Handles the events of the tail export step, whose output file is path. Its progress fills 40% to
 * 90% of the overall progress. On finish it either cleans up after a cancel requested during the
 * export, or records path as the generator's header path and runs finishCallback to continue.
 * Error and cancel events release the tail task, delete the tail file, set the state and notify.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class TailerExportListener implements ExportEventListener {
    public final TailEffectGenerator generator;
    public final String path;
    /**
     * Runs only after a finish without cancellation, and only once the header path has been set.
     */
    public final Runnable finishCallback;
    public TailerExportListener(TailEffectGenerator generator, String exportPath, Runnable callback){
        this.generator = generator;
        this.path = exportPath;
        this.finishCallback = callback;
    }

    @Override
    public void onFinished(ExportTask exportTask, EditorSdk2.RenderRange[] skipRanges) {
        if (PatchProxy.applyVoidTwoRefs(exportTask, skipRanges, this, TailerExportListener.class, "1")) {
            return;
        }

        // When cancelled, both the tail file and this step's output are deleted and both paths
        // cleared, so nothing is left for a remux. finishCallback is not run.
        if(TailEffectGenerator.isCanceled(generator)){
            TailEffectGenerator.getTailTask(generator).release();
            TailEffectGenerator.deleteFileSafely(TailEffectGenerator.getTailPath(generator));
            TailEffectGenerator.deleteFileSafely(path);
            TailEffectGenerator.setTailPath(generator, null);
            TailEffectGenerator.setHeaderPath(generator, null);
            TailEffectGenerator.setExportState(generator, TailEffectGenerator.ExportState.Canceled);
            TailEffectGenerator.getEventListener(generator).onCancelled(generator);
        } else {
            EditorSdkLogger.i("TailEffectGenerator", "TailEffectGenerator export tailer finished , " + path);

            TailEffectGenerator.getTailTask(generator).release();

            // 0.9 marks the end of this step and the start of the remux share.
            TailEffectGenerator.getEventListener(generator).onProgress(generator, 0.9);

            // Must come before finishCallback, because a callback that reads the header path from
            // the generator, as AudioExportRunnable does, needs the new value.
            TailEffectGenerator.setHeaderPath(generator, path);
            finishCallback.run();
        }
    }

    @Override
    public void onProgress(ExportTask exportTask, double progress) {
        if ((PatchProxy.isSupport(TailerExportListener.class) && PatchProxy.applyVoidTwoRefs(exportTask, progress, this, TailerExportListener.class, "2"))) {
            return;
        }

        // Maps 0..1 into 0.4..0.9. For example, 0.5 gives 0.5 * 0.5 + 0.4 = 0.65.
        TailEffectGenerator.getEventListener(generator).onProgress(generator, progress * 0.5 + 0.4);
    }

    @Override
    public void onError(ExportTask exportTask) {
        if (PatchProxy.applyVoidOneRefs(exportTask, this, TailerExportListener.class, "3")){
            return;
        }

        EditorSdkLogger.i("TailEffectGenerator", "TailEffectGenerator export tailer onError ");

        // Only the tail file is deleted here, not the file at path.
        TailEffectGenerator.getTailTask(generator).release();
        TailEffectGenerator.deleteFileSafely(TailEffectGenerator.getTailPath(generator));

        TailEffectGenerator.setExportState(generator, TailEffectGenerator.ExportState.Error);
        TailEffectGenerator.getEventListener(generator).onError(generator);
    }

    @Override
    public void onCancelled(ExportTask exportTask) {
        if (PatchProxy.applyVoidOneRefs(exportTask, this, TailerExportListener.class, "4")) {
            return;
        }

        EditorSdkLogger.i("TailEffectGenerator", "TailEffectGenerator export tailer onCancelled ");

        TailEffectGenerator.getTailTask(generator).release();
        TailEffectGenerator.deleteFileSafely(TailEffectGenerator.getTailPath(generator));

        TailEffectGenerator.setExportState(generator, TailEffectGenerator.ExportState.Canceled);
        TailEffectGenerator.getEventListener(generator).onCancelled(generator);
    }
}
