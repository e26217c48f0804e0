/*
 * Debounced click handler for the publish button, created by PublishActivity_ViewBinding; each
 * accepted tap calls the activity's publish, which checks the title before uploading.
 */
package com.kwai.sun.hisense.ui.editor.publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishClickListener extends DebouncingOnClickListener {
    final PublishActivity_ViewBinding binding;
    final PublishActivity activity;

    PublishClickListener(PublishActivity_ViewBinding binding, PublishActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.publish();
    }

}
