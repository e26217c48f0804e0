/*
 * Finds the description edit text, the tag text, the topic hint, a mask view and a load-more list
 * wrapper in the root view and stores them on the presenter, and unbind sets all five back to
 * null. No listeners are attached here, so unbind only clears fields. Every lookup is required, so
 * the layout must contain all five ids with matching types.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish.display;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevik.component.component.emoji.widget.EmojiEditText;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.LoadMoreWrapperRecyclerView;

public final class PublishTagPresenter_ViewBinding implements Unbinder {
    public PublishTagPresenter target;

    @UiThread
    public PublishTagPresenter_ViewBinding(PublishTagPresenter target, View source) {
        this.target = target;

        // Uses the same description id as the mention binding, so both presenters can point at one
        // edit text when they are bound to the same root.
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'editText'", EmojiEditText.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvTagHint = Utils.findRequiredViewAsType(source, R.id.tv_topic_hint, "field 'tvTagHint'", TextView.class);
        // Bound as a plain View, so the mask may be any view type.
        target.maskView = Utils.findRequiredView(source, R.id.mask_v, "field 'maskView'");
        target.wrapperRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_wrapper, "field 'wrapperRecyclerView'", LoadMoreWrapperRecyclerView.class);
    }

    @Override
    public void unbind() {
        PublishTagPresenter target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.tvTag = null;
        target.tvTagHint = null;
        target.maskView = null;
        target.wrapperRecyclerView = null;
    }
}
