/*
 * Delivers one native export event to the export task's listener, as a Runnable that can be posted
 * to another thread. It reads the integer event type and, per type, updates the export task's
 * state and calls the matching listener method. Later event kinds reach only listeners that
 * implement the V2, V3 or V4 interfaces; for other listeners those events are dropped silently.
 * Finished, error and unknown events call onExportEnded on the task before the listener hears
 * about them.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ExportEventDispatcher implements Runnable {
    public final ExportTask exportTask;
    public final EditorSdk2.ExportEvent event;
    /**
     * Basic callbacks (finished, progress, cancelled, error, new frame, stuck) receive this task,
     * while the V2 and V3 callbacks receive exportTask.
     */
    public final ExportTask listenerTask;

    public ExportEventDispatcher(ExportTask exportTask, EditorSdk2.ExportEvent event, ExportTask listenerTask) {
        this.exportTask = exportTask;
        this.event = event;
        this.listenerTask = listenerTask;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, ExportEventDispatcher.class, "1")) {
           return;
        }
        // With no listener registered the event is discarded entirely, including the task state
        // updates below.
        ExportEventListener listener = ExportTask.getEventListener(this.exportTask);
        if (listener == null) {
            return;
        }
        switch (event.eventType()) {
            case 0: // finished
                // Task state (psnr, skip flag, output path) is filled in before onFinished so the
                // listener can read it from the task.
                this.exportTask.onExportEnded();
                ExportTask.setPsnr(this.exportTask, event.psnr());
                this.exportTask.transcodeSkipped = event.isTranscodeSkipped();
                ExportTask.setMp4FilePath(this.exportTask, event.mp4FilePath());
                // A null output path is stored as an empty string, so a later read of the path
                // returns "" rather than null.
                if (ExportTask.getMp4FilePath(this.exportTask) == null) {
                    ExportTask.setMp4FilePath(this.exportTask, "");
                }
                // The render ranges are converted to a plain array before being passed to the
                // listener.
                listener.onFinished(this.listenerTask, (EditorSdk2.RenderRange[])event.renderRanges().toNormalArray());
                break;

            case 1: // progress
                listener.onProgress(this.listenerTask, event.percent());
                break;

            case 2: // cancelled
                listener.onCancelled(this.listenerTask);
                break;

            case 3: // error
                this.exportTask.onExportEnded();
                listener.onError(this.listenerTask);
                break;

            case 4: // segment encoded
                if (listener instanceof ExportEventListenerV2) {
                    // The whole-file flag is recorded only when a V2 listener is present.
                    this.exportTask.wholeFileSegment = this.event.segmentInfo().isWholeFileSegment();
                    ((ExportEventListenerV2) listener).onSegmentEncoded(this.exportTask,
                            new EncodedSegmentInfoWrapper(event.segmentInfo()));
                }
                break;

            case 5: // mp4 overwrite file descriptor
                // The descriptor is stored for every listener type; no callback is made.
                ExportTask.setMp4OverwriteFd(this.exportTask, event.linuxFileDescriptor());
                break;

            case 6: // pipeline temporary files parsed
                if (listener instanceof ExportEventListenerV2) {
                    PipelineTempFilesWrapper pipelineTemporaryFileParsed = null;
                    // A missing temp-files state is passed to the listener as null rather than as
                    // an empty wrapper.
                    if (event.pipelineTempFilesState() != null) {
                        pipelineTemporaryFileParsed = new PipelineTempFilesWrapper(event.pipelineTempFilesState());
                    }
                    ((ExportEventListenerV2) listener).onPipelineTemporaryFileParsed(this.exportTask, pipelineTemporaryFileParsed);
                }

                break;
            // Cases run by value, so placing 9 before 7 does not change dispatch.
            case 9: // new frame
                listener.onNewFrame(this.listenerTask, event.videoPlaybackSec());
                break;
            case 7: // byte stream encoded
                if (listener instanceof ExportEventListenerV3) {
                    ((ExportEventListenerV3) listener).onByteStreamEncoded(this.exportTask,
                        new ByteStreamInfoWrapper(event.byteStreamInfo()));
                }
                break;
            case 8: // mp4 overwrite data ready
                if (listener instanceof ExportEventListenerV3) {
                    ((ExportEventListenerV3) listener).onMp4OverWriteDataReady(this.exportTask,
                        new Mp4OverWriteInfo(event.mp4OverWriteDataInfo()));
                }
                break;
            case 10: // stuck
                if (listener instanceof ExportEventListenerV4) {
                    // The task leaves the queue before onStuck runs; removeTask then drains the
                    // queue, which may start the next pending task.
                    ExportTaskQueue.removeTask(ExportTask.getNativeExportTask(this.exportTask));
                    ((ExportEventListenerV4) listener).onStuck(this.listenerTask);
                }
                break;
            // Any unrecognized event type ends the export, is logged, and is reported to the
            // listener as an error.
            default:
                this.exportTask.onExportEnded();
                EditorSdkLogger.e("ExportTask", "export onNativeEvent go to default switch");
                listener.onError(this.listenerTask);
                break;
        }
    }
}
