/*
 * Click listener that forwards each click, with its view, to the action bar's handleRightClick.
 */
package com.kwai.sun.hisense.util.widget;

import android.view.View;

class NormalActionBarSecondaryClickListener implements View.OnClickListener {
    final NormalActionBar actionBar;

    NormalActionBarSecondaryClickListener(NormalActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void onClick(View v) {
        this.actionBar.handleRightClick(v);
    }
}
