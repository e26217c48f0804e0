/*
 * Forwards the events of a single export task straight to the generator's event listener. On
 * finish, error or cancel it releases the generator's export task and clears the reference before
 * notifying. Progress is passed through unscaled. It sets no export state and deletes no files.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class TailEffectExportListener implements ExportEventListener {
    public final TailEffectGenerator generator;
    public TailEffectExportListener(TailEffectGenerator generator){
        this.generator = generator;
    }

    @Override
    public void onFinished(ExportTask exportTask, EditorSdk2.RenderRange[] skipRanges) {
        if (PatchProxy.applyVoidTwoRefs(exportTask, skipRanges, this, TailEffectExportListener.class, "1")) {
            return;
        }

        // Releasing and nulling the task before the callback means a callback that stores a new
        // export task is not undone by this cleanup.
        TailEffectGenerator.getExportTask(generator).release();
        TailEffectGenerator.setExportTask(generator, null);
        // Skip ranges from the export are handed on exactly as received.
        TailEffectGenerator.getEventListener(generator).onFinished(generator, skipRanges);
    }

    @Override
    public void onProgress(ExportTask exportTask, double progress) {
        if ((PatchProxy.isSupport(TailEffectExportListener.class) && PatchProxy.applyVoidTwoRefs(exportTask, progress, this, TailEffectExportListener.class, "2"))) {
            return;
        }

        TailEffectGenerator.getEventListener(generator).onProgress(generator, progress);
    }

    @Override
    public void onError(ExportTask exportTask) {
        if (PatchProxy.applyVoidOneRefs(exportTask, this, TailEffectExportListener.class, "3")) {
            return;
        }

        TailEffectGenerator.getExportTask(generator).release();
        TailEffectGenerator.setExportTask(generator, null);
        TailEffectGenerator.getEventListener(generator).onError(generator);
    }

    @Override
    public void onCancelled(ExportTask exportTask) {
        if (PatchProxy.applyVoidOneRefs(exportTask, this, TailEffectExportListener.class, "4")) {
            return;
        }

        TailEffectGenerator.getExportTask(generator).release();
        TailEffectGenerator.setExportTask(generator, null);
        TailEffectGenerator.getEventListener(generator).onCancelled(generator);
    }
}
