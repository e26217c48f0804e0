/*
 * Shows a user's posted works in a two-column grid. Each page request first checks whether
 * requestSource matches the logged-in user's id: if it does, the request uses source "0" with
 * drafts shown; if not, the request uses that source without drafts. Author info can be set before
 * or after the adapter exists, and both paths end up passing it to the adapter.
 */
package com.kwai.sun.hisense.ui.mine.works;

import android.support.v7.widget.GridLayoutManager;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.feed.model.UserFeedList;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.ui.view.decoration.GridSpacingItemDecoration;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.userinfo.UserInfoStore;
import com.velbeno.utility.StringUtils;

import io.reactivex.q;

public class MyWorksFragment extends BaseWorksFragment {

    /**
     * Held here so that an adapter created later still receives it.
     */
    AuthorInfo authorInfo;

    public MyWorksFragment() {
        useRefreshLayout = false;
    }

    @Override
    protected q<UserFeedList> requestFeeds(String cursor) {
        q<UserFeedList> feedObs = null;
        // For example, a user logged in with id "42" who views requestSource "42" takes this
        // branch and requests with "0" instead of the id.
        if (getLayoutResId()) {
            showDrafts = true;
            feedObs = ApiClient.getInstance().apiService.getProfileFeeds("0", 0, cursor)
                    .flatMap(new CurrentUserWorksMapper(this));
        } else {
            // An empty source leaves feedObs null and leaves showDrafts unchanged.
            if (!StringUtils.isEmpty(requestSource)) {
                showDrafts = false;
                feedObs = ApiClient.getInstance().apiService
                        .getProfileFeeds(requestSource, 0, cursor).flatMap(new OtherUserWorksMapper(this));
            }
        }
        return feedObs;
    }

    @Override
    protected void removeChildFragments() {
        adapter = new UserWorkAdapter(getContext());
        worksRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        worksRv.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.user_center_works_video_margin), false));
        worksRv.setAdapter(adapter);
        // Applies author info that was set before the adapter was built.
        if (authorInfo != null && adapter instanceof UserWorkAdapter) {
            ((UserWorkAdapter) adapter).setAuthorInfo(authorInfo);
        }
    }

    /**
     * Returns true only when a user is logged in and requestSource equals their new user id; when
     * nobody is logged in, requestSource is never read.
     */
    private boolean getLayoutResId() {
        boolean isCurrentUser = false;
        if (!UserInfoStore.getInstance().isLoggedIn()) {
            isCurrentUser = false;
        } else {
            String id = UserInfoStore.getInstance().getNewUserId();
            if (requestSource.equals(id)) {
                isCurrentUser = true;
            }
        }

        return isCurrentUser;
    }

    /**
     * The adapter gets the value at once if it already exists; otherwise the stored field is
     * applied when the adapter is created.
     */
    public void setAuthorInfo(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
        if (adapter instanceof UserWorkAdapter) {
            ((UserWorkAdapter) adapter).setAuthorInfo(authorInfo);
        }
    }
}
