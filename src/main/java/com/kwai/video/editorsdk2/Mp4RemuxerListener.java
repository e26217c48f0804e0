/*
 * Receives events from the final MP4 remux and maps them onto the generator. Progress in this step
 * fills the last 10% of the overall progress. On finish, error or cancel, both the tail file and
 * the header file are deleted first. After that the export state is set and the generator's event
 * listener is notified.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

public class Mp4RemuxerListener implements Mp4RemuxerEventListener {
    public final TailEffectGenerator generator;
    public Mp4RemuxerListener(TailEffectGenerator generator){
        this.generator = generator;
    }

    @Override
    public void onFinished() {
        if (PatchProxy.applyVoid(null, this, Mp4RemuxerListener.class, "3")) {
            return;
        }

        EditorSdkLogger.i("TailEffectGenerator", "TailEffectGenerator mergeTempFiles onFinished");

        // The tail and header files are intermediates and are removed once the remux has finished
        // with them.
        TailEffectGenerator.deleteFileSafely(TailEffectGenerator.getTailPath(generator));
        TailEffectGenerator.deleteFileSafely(TailEffectGenerator.getHeaderPath(generator));

        // The state goes back to Prepareing. 1.0 is reported before onFinished, so listeners see
        // full progress first, and no skip ranges are passed.
        TailEffectGenerator.setExportState(generator, TailEffectGenerator.ExportState.Prepareing);
        TailEffectGenerator.getEventListener(generator).onProgress(generator, 1.0);

        TailEffectGenerator.getEventListener(generator).onFinished(generator, null);
    }

    /**
     * Maps remux progress p to 0.9 + p * 0.1. For example, 0.5 reports 0.95 and 1.0 reports 1.0.
     */
    @Override
    public void onProgress(double progress) {
        if (PatchProxy.isSupport(Mp4RemuxerListener.class) && PatchProxy.applyVoidOneRefs(progress, this, Mp4RemuxerListener.class, "1")) {
            return;
        }

        // 合并进度占10%
        TailEffectGenerator.getEventListener(generator).onProgress(generator, progress * (1.0 - 0.9) + 0.9);
    }

    @Override
    public void onError( Mp4RemuxerException exception) {
        if (PatchProxy.applyVoidOneRefs(exception, this, Mp4RemuxerListener.class, "2")) {
            return;
        }

        EditorSdkLogger.i("TailEffectGenerator", "TailEffectGenerator mergeTempFiles onError");

        // Same cleanup as on finish, but the state becomes Error.
        TailEffectGenerator.deleteFileSafely(TailEffectGenerator.getTailPath(generator));
        TailEffectGenerator.deleteFileSafely(TailEffectGenerator.getHeaderPath(generator));

        TailEffectGenerator.setExportState(generator, TailEffectGenerator.ExportState.Error);
        TailEffectGenerator.getEventListener(generator).onError(generator);
    }

    @Override
    public void onCancelled() {
        if (PatchProxy.applyVoid(null, this, Mp4RemuxerListener.class, "4")) {
            return;
        }

        EditorSdkLogger.i("TailEffectGenerator", "TailEffectGenerator onCancelled ");

        TailEffectGenerator.deleteFileSafely(TailEffectGenerator.getTailPath(generator));
        TailEffectGenerator.deleteFileSafely(TailEffectGenerator.getHeaderPath(generator));

        TailEffectGenerator.setExportState(generator, TailEffectGenerator.ExportState.Canceled);
        TailEffectGenerator.getEventListener(generator).onCancelled(generator);
    }
}
