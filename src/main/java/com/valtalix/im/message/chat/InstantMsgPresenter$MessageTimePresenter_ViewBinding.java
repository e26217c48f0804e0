/*
 * Binds the time label of the message-time child presenter and clears it again; a second unbind
 * throws IllegalStateException.
 */
package com.valtalix.im.message.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.module.component.im.R;

public class InstantMsgPresenter$MessageTimePresenter_ViewBinding implements Unbinder {
    private InstantMsgPresenter.MessageTimePresenter target;

    public InstantMsgPresenter$MessageTimePresenter_ViewBinding(InstantMsgPresenter.MessageTimePresenter target, View source) {
        this.target = target;

        // Throws if message_time is missing or not a TextView; onBind later toggles this label's
        // visibility and text.
        target.timeView = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'timeView'", TextView.class);
    }

    @Override
    public void unbind() {
        InstantMsgPresenter.MessageTimePresenter target = this.target;
        // Clearing target first makes any further unbind call fail fast instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeView = null;
    }
}
