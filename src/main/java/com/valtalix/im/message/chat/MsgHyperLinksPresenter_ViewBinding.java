/*
 * Fills MsgHyperLinksPresenter's title text view and view stub from the inflated layout, failing
 * if either required view is missing. unbind nulls both fields again. The binding holds its
 * presenter only until unbind, and a second unbind throws because the target reference is already
 * cleared.
 */
package com.valtalix.im.message.chat;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.module.component.im.R;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;

public class MsgHyperLinksPresenter_ViewBinding implements Unbinder {

    private MsgHyperLinksPresenter target;

    public MsgHyperLinksPresenter_ViewBinding(MsgHyperLinksPresenter target, View view) {
        this.target = target;

        target.mHypeLinksView = Utils.findRequiredViewAsType(view, R.id.message_hype_links, "field 'mHypeLinksView'", EmojiTextView.class);
        target.mMessageCustomVS = Utils.findRequiredViewAsType(view, R.id.message_custom_vs, "field 'mMessageCustomVS'", ViewStub.class);
    }

    @Override
    public void unbind() {
        MsgHyperLinksPresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHypeLinksView = null;
        target.mMessageCustomVS = null;
    }
}
