/*
 * Click handler for one item of a bubble pop option menu; it keeps a fixed position for that item.
 */
package com.kwai.sun.hisense.ui.view;

import android.view.View;

class BubbleItemClickListener implements View.OnClickListener {

    final BubblePopOptionMenu owner;
    final int position;
    BubbleItemClickListener(BubblePopOptionMenu owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after this handler was built still gets
        // the call, and with none the click is ignored.
        if (owner.listener != null) {
            owner.listener.onItemClick(position);
        }
    }
}
