/*
 * Sends a click on a message's content text to the adapter's onItemClick with the holder's item,
 * read at click time rather than when the listener was made.
 */
package com.kwai.sun.hisense.ui.message;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
    final MessageAdapter$NormalViewHolder holder;

    ContentClickListener(MessageAdapter$NormalViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.onItemClick(holder.item);
    }
}
