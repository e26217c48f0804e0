/*
 * Binds the send-failure icon and sending spinner of the send-status child presenter and clears
 * both again; a second unbind throws IllegalStateException.
 */
package com.valtalix.im.message.chat;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.module.component.im.R;
import com.valtalix.im.message.widget.CustomLightProgressView;

public class InstantMsgPresenter$SendStatusPresenter_ViewBinding implements Unbinder {
    private InstantMsgPresenter.SendStatusPresenter target;

    public InstantMsgPresenter$SendStatusPresenter_ViewBinding(InstantMsgPresenter.SendStatusPresenter target, View source) {
        this.target = target;

        target.sendFailView = Utils.findRequiredViewAsType(source, R.id.send_fail_img, "field 'sendFailView'", ImageView.class);
        // Required, so a row layout lacking R.id.sending fails here; onBind shows or hides it by
        // message state without a null check of its own.
        target.sendingView = Utils.findRequiredViewAsType(source, R.id.sending, "field 'sendingView'", CustomLightProgressView.class);
    }

    @Override
    public void unbind() {
        InstantMsgPresenter.SendStatusPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Both views are nulled, after which onBind's sendFailView check skips the status logic
        // entirely.
        target.sendFailView = null;
        target.sendingView = null;
    }
}
