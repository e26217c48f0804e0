/*
 * Debounced click handler for the draft button, created by PublishActivity_ViewBinding; each
 * accepted tap calls saveDraft, which stores the draft and opens the main screen.
 */
package com.kwai.sun.hisense.ui.editor.publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveDraftClickListener extends DebouncingOnClickListener {
    final PublishActivity_ViewBinding binding;
    final PublishActivity activity;

    SaveDraftClickListener(PublishActivity_ViewBinding binding, PublishActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.saveDraft();
    }

}
