/*
 * Binds the avatar image of the avatar child presenter and clears it again; a second unbind throws
 * IllegalStateException.
 */
package com.valtalix.im.message.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.module.component.im.R;
import com.valtalix.im.message.image.KwaiImageView;

public class InstantMsgPresenter$TargetAvatarPresenter_ViewBinding implements Unbinder {
    private InstantMsgPresenter.TargetAvatarPresenter target;

    public InstantMsgPresenter$TargetAvatarPresenter_ViewBinding(InstantMsgPresenter.TargetAvatarPresenter target, View source) {
        this.target = target;

        // Throws if R.id.avatar is missing or not a KwaiImageView; onBind hides, shows and loads
        // into this view.
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", KwaiImageView.class);
    }

    @Override
    public void unbind() {
        InstantMsgPresenter.TargetAvatarPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, onBind would throw when it reaches avatarView, so rebinding must precede
        // reuse.
        target.avatarView = null;
    }
}
