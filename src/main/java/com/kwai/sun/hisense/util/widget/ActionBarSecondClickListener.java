/*
 * Forwards a click on the action bar's second control to NormalActionBar.handleRightClick, passing
 * along the clicked view.
 */
package com.kwai.sun.hisense.util.widget;

import android.view.View;

class ActionBarSecondClickListener implements View.OnClickListener {
    final NormalActionBar actionBar;

    ActionBarSecondClickListener(NormalActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(View v) {
        actionBar.handleRightClick(v);
    }
}
