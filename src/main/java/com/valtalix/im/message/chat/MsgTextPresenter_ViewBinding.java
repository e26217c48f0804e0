/*
 * Connects MsgTextPresenter to its layout by looking up the required message text view and storing
 * it in the presenter. unbind nulls that field and drops the presenter reference, so a repeated
 * unbind throws.
 */
package com.valtalix.im.message.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.module.component.im.R;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;

public class MsgTextPresenter_ViewBinding implements Unbinder {

    private MsgTextPresenter target;

    public MsgTextPresenter_ViewBinding(MsgTextPresenter target, View view) {
        this.target = target;

        target.messageView = Utils.findRequiredViewAsType(view, R.id.message, "field 'messageView'", EmojiTextView.class);
    }

    @Override
    public void unbind() {
        MsgTextPresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.messageView = null;
    }
}
