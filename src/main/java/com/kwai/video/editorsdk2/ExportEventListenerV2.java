package com.kwai.video.editorsdk2;

import com.kwai.annotation.KeepInterface;

/**
 * It extends from ExportEventListener with more API.
 */
@KeepInterface
public interface ExportEventListenerV2 extends ExportEventListener {
  /**
   * A segment has been completely encoded.
   * @param task The ExportTask
   * @param encodedSegmentInfo The segment
   */
  void onSegmentEncoded(ExportTask task, EncodedSegmentInfo encodedSegmentInfo);

    /**
     * Notification of the pipeline temporary files for export task.
     *
     * @param exportTask         The ExportTask.
     * @param tempFilePipelineState The pipeline temporary files state of export task.
     */
    default void onPipelineTemporaryFileParsed(
            ExportTask exportTask, ExportedPipelineTempFilesState tempFilePipelineState){}
}
