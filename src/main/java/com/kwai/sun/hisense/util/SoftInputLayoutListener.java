/*
 * Forwards each global layout pass to its adjuster, first recording the content view's height on
 * the very first pass as the height to restore.
 */
package com.kwai.sun.hisense.util;

import android.view.ViewTreeObserver;

class SoftInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SoftInputAdjuster adjuster;
    
    SoftInputLayoutListener(SoftInputAdjuster adjuster) {
        this.adjuster = adjuster;
    }

    @Override
    public void onGlobalLayout() {
        if (adjuster.firstLayout) {
            adjuster.originalHeight = adjuster.contentView.getHeight();
            adjuster.firstLayout = false;
        }
        adjuster.onLayoutChanged();
    }

}
