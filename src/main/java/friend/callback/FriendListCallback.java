/*
 * Adapts CommonListener to an AbsFriendFragment: success passes the result object to the
 * fragment's static onAliasUpdated, and failure hands this callback and the object to
 * ListenerHelper.bindListener.
 */
package friend.callback;

import com.zalmevik.framework.common.tools.hisense.util.CommonListener;
import com.kwai.hisense.features.usercenter.fans.ui.AbsFriendFragment;

import app.util6.ListenerHelper;

public final class FriendListCallback implements CommonListener {
    public final AbsFriendFragment fragment;

    public FriendListCallback(AbsFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        AbsFriendFragment.onAliasUpdated(this.fragment, obj);
    }

    @Override
    public void onFailed(Object obj) {
        ListenerHelper.bindListener(this, obj);
    }
}
