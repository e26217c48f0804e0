/*
 * Callback that holds an AuthorFollowPresenter and passes it with each success result to
 * AuthorFollowPresenter.onUnfollowResult. Failures go to ListenerHelper.bindListener together with
 * this listener.
 */
package userwork.listener;

import com.zalmevik.features.feed.main.userwork.ui.AuthorFollowPresenter;
import com.zalmevik.framework.common.tools.hisense.util.CommonListener;

import app.util6.ListenerHelper;

public final class UserWorkSuccessListener implements CommonListener {
    /**
     * The only state, set once in the constructor and never reassigned because it is final.
     */
    public final AuthorFollowPresenter userWorkPage;

    public UserWorkSuccessListener(AuthorFollowPresenter userWorkPage) {
        this.userWorkPage = userWorkPage;
    }

    @Override
    public void onFailed(Object obj) {
        ListenerHelper.bindListener(this, obj);
    }

    @Override
    public final void onSuccess(Object obj) {
        AuthorFollowPresenter.onUnfollowResult(this.userWorkPage, obj);
    }
}
