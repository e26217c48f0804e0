/*
 * Turns AppBarLayout scroll offsets into three states and calls the subclass's onStateChanged only
 * when the state changes. An offset of 0 means EXPANDED, an absolute offset reaching
 * getTotalScrollRange means COLLAPSED, and anything between means IDLE; with a range of 300,
 * offsets 0, -150 and -300 give EXPANDED, IDLE and COLLAPSED.
 */
package com.kwai.hisense.features.usercenter.detail.ui;

import androidx.annotation.CallSuper;

import com.google.android.material.appbar.AppBarLayout;
import com.kwai.robust.PatchProxy;

public abstract class UserCenterAppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public State mCurrentState = State.IDLE;

    @CallSuper
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (PatchProxy.isSupport(UserCenterAppBarStateChangeListener.class) && PatchProxy.applyVoidTwoRefs(appBarLayout, i, this, UserCenterAppBarStateChangeListener.class, "1")) {
            return;
        }
        if (i == 0) {
            // onStateChanged runs before mCurrentState is updated, so inside the callback
            // mCurrentState still holds the previous state.
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

}
