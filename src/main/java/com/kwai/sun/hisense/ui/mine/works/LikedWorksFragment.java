/*
 * Shows the works a given user liked in a two-column grid. The constructor turns off the refresh
 * layout, the setup override installs the adapter and grid, and requestFeeds pages through the
 * liked list by cursor.
 */
package com.kwai.sun.hisense.ui.mine.works;

import android.support.v7.widget.GridLayoutManager;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.feed.model.UserFeedList;
import com.kwai.sun.hisense.ui.view.decoration.GridSpacingItemDecoration;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.velbeno.utility.StringUtils;

import io.reactivex.q;

public class LikedWorksFragment extends BaseWorksFragment {
    public LikedWorksFragment() {
        useRefreshLayout = false;
    }

    @Override
    protected void removeChildFragments() {
        // Creates a new adapter each time, with a GridSpacingItemDecoration that is two columns
        // wide and uses the works margin dimension as its spacing.
        adapter = new UserWorkAdapter(getContext());
        worksRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        worksRv.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.user_center_works_video_margin), false));
        worksRv.setAdapter(adapter);
    }

    @Override
    protected q<UserFeedList> requestFeeds(String cursor) {
        // Returns null and makes no request while requestSource is empty; otherwise it passes 1
        // where MyWorksFragment passes 0, and maps the result with LikedWorksFeedMapper.
        return StringUtils.isEmpty(requestSource) ? null : ApiClient.getInstance().apiService
                .getProfileFeeds(requestSource, 1, cursor).flatMap(new LikedWorksFeedMapper(this));
    }
}
