/*
 * Debounced click handler that passes a tap on to FeedBackActivity.commit(). The
 * DebouncingOnClickListener base drops rapid repeat clicks, so one burst of taps commits only
 * once.
 */
package com.kwai.sun.hisense.ui.feedback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommitClickListener extends DebouncingOnClickListener {
    final FeedBackActivity_ViewBinding viewBinding;
    final FeedBackActivity activity;
    CommitClickListener(FeedBackActivity_ViewBinding viewBinding, FeedBackActivity target) {
        this.viewBinding = viewBinding;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.commit();
    }
}
