/*
 * Callback that keeps an AuthorInfo and passes each success result, together with that author, to
 * CardEventHandler.unfollowCallback. Failures go to ListenerHelper.bindListener with this listener
 * and the failure object.
 */
package recommend;

import com.zalmevik.features.feed.main.feed.picfeed.rec_user.CardRecommendFriendsFragment.CardEventHandler;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.hisense.util.CommonListener;

import app.util6.ListenerHelper;

public final class AuthorInfoListener implements CommonListener {
    /**
     * Set once in the constructor and passed unchanged to every success callback.
     */
    public final AuthorInfo author;

    public AuthorInfoListener(AuthorInfo authorInfo) {
        this.author = authorInfo;
    }

    @Override
    public void onFailed(Object obj) {
        ListenerHelper.bindListener(this, obj);
    }

    @Override
    public final void onSuccess(Object obj) {
        CardEventHandler.unfollowCallback(this.author, obj);
    }
}
