/*
 * Runnable that hides the given DragTextView when run.
 */
package com.kwai.sun.hisense.ui.view;

class DragTextRunnable implements Runnable {
    final DragTextView dragView;
    DragTextRunnable(DragTextView dragView) {
        this.dragView = dragView;
    }
    @Override
    public void run() {
        dragView.hide();
    }
}
