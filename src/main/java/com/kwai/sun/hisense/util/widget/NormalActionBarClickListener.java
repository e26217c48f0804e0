/*
 * Click listener that forwards each click, with its view, to the action bar's handleLeftClick.
 */
package com.kwai.sun.hisense.util.widget;

import android.view.View;

class NormalActionBarClickListener implements View.OnClickListener {
    final NormalActionBar actionBar;

    NormalActionBarClickListener(NormalActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void onClick(View v) {
        this.actionBar.handleLeftClick(v);
    }
}
