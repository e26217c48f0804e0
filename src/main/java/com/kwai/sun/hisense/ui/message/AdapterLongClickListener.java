/*
 * Relays a long press to the adapter's long-click listener, passing the view captured at
 * construction rather than the clicked one; with no listener set it returns false, leaving the
 * event unconsumed.
 */
package com.kwai.sun.hisense.ui.message;

import android.view.View;

class AdapterLongClickListener implements View.OnLongClickListener {
    final MessageAdapter adapter;
    final View view;

    AdapterLongClickListener(MessageAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            return adapter.listener.onItemLongClick(this.view);
        }
        return false;
    }
}
