package com.kwai.sun.hisense.ui.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the avatar that calls the holder's gotoUser;
 * DebouncingOnClickListener drops clicks arriving too soon after the previous one, so rapid taps
 * open the user page once.
 */
class UserImageClickListener extends DebouncingOnClickListener {
    final MessageAdapter$NormalViewHolder_ViewBinding binding;
    final MessageAdapter$NormalViewHolder holder;

    UserImageClickListener(MessageAdapter$NormalViewHolder_ViewBinding binding, MessageAdapter$NormalViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        holder.gotoUser();
    }
}
