/*
 * Runnable that redraws a CustomProgressView by invalidating it, so a repaint can be posted to run
 * later.
 */
package com.kwai.sun.hisense.util.widget;

class ProgressInvalidateTask implements Runnable {
    final CustomProgressView view;

    ProgressInvalidateTask(CustomProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
