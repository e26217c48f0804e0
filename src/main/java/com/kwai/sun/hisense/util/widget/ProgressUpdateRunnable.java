/*
 * ProgressDialogFragment.updateProgress posts this to set the bar's max and progress on the bar's
 * own thread, and it logs any failure.
 */
package com.kwai.sun.hisense.util.widget;

import com.velbeno.utility.Log;

class ProgressUpdateRunnable implements Runnable {
    final ProgressDialogFragment dialog;
    final int max;
    final int progress;

    ProgressUpdateRunnable(ProgressDialogFragment dialog, int max, int progress) {
        this.dialog = dialog;
        this.max = max;
        this.progress = progress;
    }

    @Override
    public void run() {
        try {
            // Checked again at run time because the view may have been destroyed after the post.
            if (dialog.progressBar != null) {
                dialog.progressBar.setMax(max);
                dialog.progressBar.setProgress(progress);
            }
        } catch (Throwable ex) {
            Log.e("@", "Fail update progress", ex);
        }
    }
}
