/*
 * Receives editor SDK export callbacks for one PublishActivity export and reports back to that
 * activity. Progress fractions become whole percents that drive the activity's progress bar.
 * Completion releases the task and then re-enables the activity's actions. Errors are logged and
 * shown as a toast, and cancellation is only logged.
 */
package com.kwai.sun.hisense.ui.editor.publish;

import android.util.Log;
import android.widget.Toast;

import com.kwai.video.editorsdk2.EncodedSegmentInfo;
import com.kwai.video.editorsdk2.ExportEventListenerV2;
import com.kwai.video.editorsdk2.ExportTask;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

class ExportListener implements ExportEventListenerV2 {
    /**
     * Last whole percent sent to the activity; it starts at -1 so the first callback, even at 0%,
     * is forwarded.
     */
    private int lastProgress;
    final PublishActivity activity;

    ExportListener(PublishActivity activity) {
        this.activity = activity;
        lastProgress = -1;
    }

    @Override
    public void onError(ExportTask task) {
        Log.e("tkraus", "Export error!" + task.getError());
        Toast.makeText(activity.getApplicationContext(), "Exported video error!" + task.getError().message(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancelled(ExportTask task) {
        Log.e("Export", "Export task cancelled!");
    }

    @Override
    public void onProgress(ExportTask task, double progress) {
        // The fraction is truncated to a percent: 0.457 becomes 45. Further callbacks within the
        // same percent are dropped below, so the UI is not redrawn for each one.
        int currentProgress = (int) (progress * 100);
        if (currentProgress != lastProgress) {
            lastProgress = currentProgress;
            activity.updateExportProgress(lastProgress);
            Log.e("tkraus", " progress=" + lastProgress);
        }
    }

    @Override
    public void onFinished(ExportTask task, EditorSdk2.RenderRange[] renderRanges) {
        Log.e("ExportFinished", " isTranscodeSkipped " + task.isTranscodeSkipped());
        for (EditorSdk2.RenderRange r : renderRanges) {
            Log.d("ExportFinished", "asset_id: " + r.assetId + " start_frame: "
                    + r.startFrame + " end_frame: " + r.endFrame);
        }

        // The task is released before the activity re-enables publishing. dismissDialog reads an
        // enabled publish button as a finished export, so it will not cancel this released task.
        task.release();
        activity.onExportFinished();
    }

    @Override
    public void onSegmentEncoded(ExportTask task, EncodedSegmentInfo encodedSegmentInfo) {
        String progress = "Exported segment from " + encodedSegmentInfo.getStartByte()
                + ", size="
                + encodedSegmentInfo.getByteLength() + " duration="
                + encodedSegmentInfo.getSegmentDuration()
                + " isVideo="
                + encodedSegmentInfo.isVideoSegment();
    }
}
