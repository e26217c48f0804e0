package com.kwai.sun.hisense.ui.detail.presenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

/**
 * Binds the follow view and routes its clicks to follow().
 */
public class FollowPresenter_ViewBinding implements Unbinder {
    private FollowPresenter target;

    private View followView;

    public FollowPresenter_ViewBinding(FollowPresenter target, View source) {
        this.target = target;

        View view;
        // One view serves as both the field and the click target. On the detail screen it is the
        // animated follow button that DetailNormalPresenter binds too.
        view = Utils.findRequiredView(source, R.id.follow_status, "field 'mFollowStatus' and method 'follow'");
        target.mFollowStatus = view;
        followView = view;
        // Debounced at the listener level before follow() runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.follow();
            }
        });
    }

    @Override
    public void unbind() {
        FollowPresenter target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFollowStatus = null;

        // Removing the listener stops the view from keeping a reference to the presenter after
        // unbind.
        followView.setOnClickListener(null);
        followView = null;
    }
}
