/*
 * Binds the activity's root WindowInsetsFrameLayout from the inflated tree and clears it again; a
 * second unbind throws IllegalStateException.
 */
package com.valtalix.im.message.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.module.component.im.R;
import com.valtalix.im.message.widget.WindowInsetsFrameLayout;

public class InstantMessageActivity_ViewBinding implements Unbinder {
    private InstantMessageActivity activity;

    public InstantMessageActivity_ViewBinding(InstantMessageActivity activity, View source) {
        this.activity = activity;

        // R.id.root is also the container that setupFragment and onPreviewMessage place fragments
        // into, so this field and those fragments share one view.
        activity.mWindowInsetsFrameLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mWindowInsetsFrameLayout'", WindowInsetsFrameLayout.class);
    }

    @Override
    public void unbind() {
        InstantMessageActivity activity = this.activity;
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.mWindowInsetsFrameLayout = null;
    }
}
