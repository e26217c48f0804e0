/*
 * Hides the given DragTextView when run.
 */
package com.kwai.sun.hisense.ui.view;

class DragTextViewTask implements Runnable {
  final DragTextView dragView;

  DragTextViewTask(DragTextView dragView) {
    this.dragView = dragView;
  }

  @Override public void run() {
    dragView.hide();
  }
}
