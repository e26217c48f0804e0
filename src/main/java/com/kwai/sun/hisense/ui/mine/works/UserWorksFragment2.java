/*
 * Shows one user's works in a two-column grid and loads each page from the server by cursor.
 * requestPage uses the current user's own works endpoint, and turns on mergeDrafts, when the
 * logged-in account matches targetUserId. Otherwise it uses the per-user endpoint for
 * targetUserId, or returns null when that id is empty. User info can arrive before or after
 * setupList builds the adapter, because both setupList and setUserInfo pass it on.
 */
package com.kwai.sun.hisense.ui.mine.works;

import android.support.v7.widget.GridLayoutManager;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.feed.model.VideoListItem;
import com.kwai.sun.hisense.ui.login.model.UserInfoModel;
import com.kwai.sun.hisense.ui.view.decoration.GridSpacingItemDecoration;
import app.account.AccountHolder;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.velbeno.utility.TimeFormatter;

import io.reactivex.q;

public class UserWorksFragment2 extends BaseWorksFragment {

    /**
     * Starts as an empty string so the equals call in isCurrentUser never runs on null; an empty
     * id matches no logged-in account.
     */
    public String targetUserId = "";

    {
        // Turns the base fragment's refresh layout off for this list.
        useRefreshLayout = false;
    }

    // True when the logged-in user is the owner of the shown works
    private boolean isCurrentUser() {
        boolean userSelf;
        if (!AccountHolder.isLoggedIn()) {
            userSelf = false;
        } else {
            String currentUserId = AccountHolder.getUserId();
            userSelf = targetUserId.equals(currentUserId);
        }
        return userSelf;
    }

    UserInfoModel userInfo;

    @Override
    protected void setupList() {
        adapter = new UserWorkAdapter(getContext());
        worksRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        worksRv.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.user_center_works_video_margin), false));
        worksRv.setAdapter(adapter);
        // Covers setUserInfo having been called before the adapter existed.
        if (userInfo != null && adapter instanceof UserWorkAdapter) {
            ((UserWorkAdapter) adapter).setUserInfo(userInfo);
        }
    }

    public void setUserInfo(UserInfoModel userInfo) {
        this.userInfo = userInfo;
        if (adapter instanceof UserWorkAdapter) {
            ((UserWorkAdapter) adapter).setUserInfo(userInfo);
        }
    }

    @Override
    protected q<VideoListItem> requestPage(String cursor) {
        q<VideoListItem> observable = null;
        if (isCurrentUser()) {
            // Drafts are merged only into the owner's own list.
            mergeDrafts = true;
            observable = ApiClient.getInstance().serverApi.getMyWorks(cursor);
        } else if (!TimeFormatter.isEmpty(targetUserId)) {
            mergeDrafts = false;
            observable = ApiClient.getInstance().serverApi.getUserWorks(targetUserId, cursor);
        }
        // Null when the viewer is not the owner and no target id is set.
        return observable;
    }
}
