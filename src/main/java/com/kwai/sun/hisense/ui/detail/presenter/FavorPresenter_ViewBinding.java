/*
 * Butter Knife binding that copies the three like views from the source layout into
 * FavorPresenter's fields, checking each view's type, and clears them again on unbind.
 */
package com.kwai.sun.hisense.ui.detail.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.sun.hisense.R;

public class FavorPresenter_ViewBinding implements Unbinder {
    private FavorPresenter target;

    public FavorPresenter_ViewBinding(FavorPresenter target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing or the view
        // has another type.
        target.mFavorStatus = Utils.findRequiredViewAsType(source, R.id.iv_favor, "field 'mFavorStatus'", ImageView.class);
        target.mFavorCount = Utils.findRequiredViewAsType(source, R.id.tv_favor_count, "field 'mFavorCount'", TextView.class);
        target.mFavorAnim = Utils.findRequiredViewAsType(source, R.id.favor_anim, "field 'mFavorAnim'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        FavorPresenter target = this.target;
        // A second unbind throws instead of silently succeeding, and target is nulled before the
        // fields so that check holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFavorStatus = null;
        target.mFavorCount = null;
        target.mFavorAnim = null;
    }
}
