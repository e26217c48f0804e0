/*
 * Binds the presenter's follow view: the constructor looks up the required follow_status view,
 * casts it into mFollowStatus and routes debounced clicks to follow(); unbind undoes both.
 */
package com.zalmevik.feed.main.detail.presenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;

public class FollowPresenter_ViewBinding implements Unbinder {
    public FollowPresenter target;

    public View followStatusView;

    @UiThread
    public FollowPresenter_ViewBinding(final FollowPresenter target, View source) {
        this.target = target;

        View view;
        // Fails immediately with the given description if the layout has no follow_status view.
        view = Utils.findRequiredView(source, R.id.follow_status, "field 'mFollowStatus' and method 'follow'");
        target.mFollowStatus = Utils.castView(view, R.id.follow_status, "field 'mFollowStatus'", KwaiLottieAnimationView.class);
        followStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.follow();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowPresenter target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFollowStatus = null;

        // Removing the click listener drops the view's reference to the presenter, so the view
        // cannot keep it alive.
        followStatusView.setOnClickListener(null);
        followStatusView = null;
    }
}
