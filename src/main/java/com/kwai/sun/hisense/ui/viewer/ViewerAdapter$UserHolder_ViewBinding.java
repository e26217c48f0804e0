/*
 * Binds the five views of a ViewerAdapter.UserHolder from its item view by id, and clears them
 * again on unbind. The constructor fills the holder's fields through Utils.findRequiredViewAsType,
 * which fails if a view is missing or has the wrong type. unbind nulls those fields and the stored
 * target.
 */
package com.kwai.sun.hisense.ui.viewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnovel.image.KwaiImageView;
import com.kwai.sun.hisense.R;

public class ViewerAdapter$UserHolder_ViewBinding implements Unbinder {
    public ViewerAdapter.UserHolder target;

    @UiThread
    public ViewerAdapter$UserHolder_ViewBinding(ViewerAdapter.UserHolder target, View source) {
        this.target = target;

        target.clContainer = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'clContainer'", ConstraintLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", KwaiImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivMvp = Utils.findRequiredViewAsType(source, R.id.iv_mvp, "field 'ivMvp'", ImageView.class);
        target.followTv = Utils.findRequiredViewAsType(source, R.id.tv_follow_status, "field 'followTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewerAdapter.UserHolder target = this.target;
        // A null target means unbind has already run, so a second call fails loudly instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clContainer = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.ivMvp = null;
        target.followTv = null;
    }
}
