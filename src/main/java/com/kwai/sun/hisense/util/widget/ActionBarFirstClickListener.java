/*
 * Forwards a click on the action bar's first control to NormalActionBar.handleLeftClick, passing
 * along the clicked view.
 */
package com.kwai.sun.hisense.util.widget;

import android.view.View;

class ActionBarFirstClickListener implements View.OnClickListener {
    final NormalActionBar actionBar;

    ActionBarFirstClickListener(NormalActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(View v) {
        actionBar.handleLeftClick(v);
    }
}
