/*
 * Debounced click handler for the cover image, created by PublishActivity_ViewBinding; each
 * accepted tap calls the activity's editCover, which opens the cover editor.
 */
package com.kwai.sun.hisense.ui.editor.publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditCoverClickListener extends DebouncingOnClickListener {
    final PublishActivity_ViewBinding binding;
    final PublishActivity activity;

    EditCoverClickListener(PublishActivity_ViewBinding binding, PublishActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.editCover();
    }

}
