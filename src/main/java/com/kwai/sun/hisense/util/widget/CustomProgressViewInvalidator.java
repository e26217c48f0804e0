/*
 * Runnable that calls invalidate on its stored view each time it runs, requesting a redraw.
 */
package com.kwai.sun.hisense.util.widget;

class CustomProgressViewInvalidator implements Runnable {
    final CustomProgressView view;

    CustomProgressViewInvalidator(CustomProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.invalidate();
    }
}
