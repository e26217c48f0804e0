package com.kwai.sun.hisense.util.widget;

import com.velbeno.utility.Log;

/**
 * Runnable that applies a captured max and progress to a ProgressDialogFragment's progress bar, so
 * an update computed elsewhere can be posted to run later.
 */
class ProgressUpdateTask implements Runnable {
    final ProgressDialogFragment owner;
    final int max;
    final int progress;

    ProgressUpdateTask(ProgressDialogFragment owner, int max, int progress) {
        this.owner = owner;
        this.max = max;
        this.progress = progress;
    }

    @Override
    public void run() {
        try {
            // A null bar means the fragment has no bar to update, and the update is then dropped.
            if (owner.progressBar != null) {
                // Max is set before progress because ProgressBar clamps progress to the current
                // max; with an old max of 100, a progress of 150 would otherwise stick at 100.
                owner.progressBar.setMax(max);
                owner.progressBar.setProgress(progress);
            }
        } catch (Throwable e) {
            // Any failure is logged and swallowed, so a bad update never propagates out of the
            // posted task.
            Log.e("@", "Fail update progress", e);
        }
    }
}
