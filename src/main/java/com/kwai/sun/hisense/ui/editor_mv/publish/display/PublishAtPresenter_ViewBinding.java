/*
 * Finds the description edit text, the mention text and an optional character-count text in the
 * root view and stores them on the presenter, and unbind clears all three. The first two lookups
 * throw if the view is missing or has the wrong type, while the count view may be missing.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish.display;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevik.component.component.emoji.widget.EmojiEditText;
import com.kwai.sun.hisense.R;

public final class PublishAtPresenter_ViewBinding implements Unbinder {
    public PublishAtPresenter target;

    @UiThread
    public PublishAtPresenter_ViewBinding(PublishAtPresenter target, View source) {
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'editText'", EmojiEditText.class);
        target.tvAt = Utils.findRequiredViewAsType(source, R.id.tv_at, "field 'tvAt'", TextView.class);
        // Optional lookup: it returns null when the layout has no view with this id, so the
        // presenter must handle a null textCountView.
        target.textCountView = Utils.findOptionalViewAsType(source, R.id.tv_text_cnt, "field 'textCountView'", TextView.class);
    }

    @Override
    public void unbind() {
        PublishAtPresenter target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.tvAt = null;
        target.textCountView = null;
    }
}
