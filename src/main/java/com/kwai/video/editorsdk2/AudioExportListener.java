/*
 * Handles the events of the audio export step of the tail effect pipeline and drives the generator
 * from them. Progress in this step fills the first 40% of the generator's overall progress. On
 * finish it releases the audio task and records the exported audio file as the generator's tail
 * path. If the generator was cancelled in the meantime, it cleans up; otherwise it starts the tail
 * export through exportTail and hands over an AudioExportRunnable for the later remux. Error and
 * cancel events release the audio task, set the matching export state and forward the event.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.IOException;

public class AudioExportListener implements ExportEventListener {
    public final TailEffectGenerator generator;
    public final String audioPath;
    /**
     * audioPath is the exported audio file. outputPath is passed on as the destination of the tail
     * export.
     */
    public final String outputPath;

    public AudioExportListener(TailEffectGenerator generator, String exportAudio, String tailPath){
        this.generator = generator;
        this.audioPath = exportAudio;
        this.outputPath = tailPath;
    }

    @Override
    public void onFinished(ExportTask exportTask, EditorSdk2.RenderRange[] skipRanges) {
        // PatchProxy may take over the call. When it reports that it handled the call, the body is
        // skipped. Most methods in these classes start with the same guard.
        if (PatchProxy.applyVoidTwoRefs(exportTask, skipRanges, this, AudioExportListener.class, "1")) {
            return;
        }

        EditorSdkLogger.i("TailEffectGenerator", "TailEffectGenerator export audio finished , " + audioPath);

        // The audio task is released before branching, so it is freed on both the cancel path and
        // the continue path.
        TailEffectGenerator.getAudioTask(generator).release();

        // 0.4 marks the end of the audio step's share of the overall progress.
        TailEffectGenerator.getEventListener(generator).onProgress(generator, 0.4);
        TailEffectGenerator.setTailPath(generator, audioPath);

        // A cancel requested while the audio export ran is handled here. The audio file just
        // written is deleted and the path cleared, so no later step picks it up.
        if(TailEffectGenerator.isCanceled(generator)){
            TailEffectGenerator.deleteFileSafely(TailEffectGenerator.getTailPath(generator));
            TailEffectGenerator.setTailPath(generator, null);
            TailEffectGenerator.setExportState(generator, TailEffectGenerator.ExportState.Canceled);
            TailEffectGenerator.getEventListener(generator).onCancelled(generator);
        } else {
            try {
                // The keyframe time, project and export options come from the generator. The
                // AudioExportRunnable built from this listener is what later calls remuxOverlap.
                generator.exportTail(outputPath, TailEffectGenerator.getKeyFrameTimeSec(generator),
                        TailEffectGenerator.getProject(generator), TailEffectGenerator.getExportOptions(generator),
                        new AudioExportRunnable(this));
            } catch (IOException e) {
                // An IOException here is printed and reported to the listener as an error.
                e.printStackTrace();
                TailEffectGenerator.setExportState(generator, TailEffectGenerator.ExportState.Error);
                TailEffectGenerator.getEventListener(generator).onError(generator);
            }
        }
    }

    @Override
    public void onProgress(ExportTask exportTask, double progress) {
        if ((PatchProxy.isSupport(AudioExportListener.class) && PatchProxy.applyVoidTwoRefs(exportTask, progress, this, AudioExportListener.class, "2"))) {
            return;
        }

        // Scales this step's 0..1 progress into 0..0.4 of the total. For example, 0.5 becomes 0.2.
        TailEffectGenerator.getEventListener(generator).onProgress(generator, progress * 0.4);
    }

    @Override
    public void onError(ExportTask exportTask) {
        if (PatchProxy.applyVoidOneRefs(exportTask, this, AudioExportListener.class, "3")) {
            return;
        }

        EditorSdkLogger.i("TailEffectGenerator", "TailEffectGenerator export audio onError ");

        // No temporary file is deleted here. The task is released, the state is set to Error and
        // the listener is told.
        TailEffectGenerator.getAudioTask(generator).release();
        TailEffectGenerator.setExportState(generator, TailEffectGenerator.ExportState.Error);
        TailEffectGenerator.getEventListener(generator).onError(generator);
    }

    @Override
    public void onCancelled(ExportTask exportTask) {
        if (PatchProxy.applyVoidOneRefs(exportTask, this, AudioExportListener.class, "4")) {
            return;
        }

        EditorSdkLogger.i("TailEffectGenerator", "TailEffectGenerator export audio onCancelled");

        TailEffectGenerator.getAudioTask(generator).release();
        TailEffectGenerator.setExportState(generator, TailEffectGenerator.ExportState.Canceled);
        TailEffectGenerator.getEventListener(generator).onCancelled(generator);
    }
}
