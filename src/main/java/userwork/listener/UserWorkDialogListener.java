/*
 * Callback that holds a FollowAnimationListener and passes it with each success result to
 * FollowAnimationListener.notifyFollowSuccess. A failure goes to ListenerHelper.bindListener along
 * with this listener.
 */
package userwork.listener;

import com.zalmevik.features.feed.main.userwork.ui.AuthorFollowPresenter.FollowAnimationListener;
import com.zalmevik.framework.common.tools.hisense.util.CommonListener;

import app.util6.ListenerHelper;

public final class UserWorkDialogListener implements CommonListener {
    /**
     * Fixed at construction; the listener keeps no other state.
     */
    public final FollowAnimationListener owner;

    public UserWorkDialogListener(FollowAnimationListener followAnimationListener) {
        this.owner = followAnimationListener;
    }

    @Override
    public void onFailed(Object obj) {
        ListenerHelper.bindListener(this, obj);
    }

    @Override
    public final void onSuccess(Object obj) {
        FollowAnimationListener.notifyFollowSuccess(this.owner, obj);
    }
}
