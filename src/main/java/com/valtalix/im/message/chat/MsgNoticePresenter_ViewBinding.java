/*
 * Connects MsgNoticePresenter to its layout by looking up the required notice text view, failing
 * if it is absent. unbind clears that field and the presenter reference, and it throws on a second
 * call.
 */
package com.valtalix.im.message.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.module.component.im.R;

public class MsgNoticePresenter_ViewBinding implements Unbinder {

    private MsgNoticePresenter target;

    public MsgNoticePresenter_ViewBinding(MsgNoticePresenter target, View view) {
        this.target = target;

        target.tvNotice = Utils.findRequiredViewAsType(view, R.id.notice, "field 'tvNotice'", TextView.class);
    }

    @Override
    public void unbind() {
        MsgNoticePresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvNotice = null;
    }
}
