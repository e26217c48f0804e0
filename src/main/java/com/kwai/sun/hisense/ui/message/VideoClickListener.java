package com.kwai.sun.hisense.ui.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the video thumbnail that calls the holder's gotoDetail, so a quick
 * double tap opens the video detail once rather than twice.
 */
class VideoClickListener extends DebouncingOnClickListener {
    final MessageAdapter$NormalViewHolder_ViewBinding binding;
    final MessageAdapter$NormalViewHolder holder;

    VideoClickListener(MessageAdapter$NormalViewHolder_ViewBinding binding, MessageAdapter$NormalViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        holder.gotoDetail();
    }
}
