/*
 * Shows the videos a user liked in a three-column grid. createObservable requests getLikeVideos
 * with userId and the paging cursor, and toLikeFeeds copies the like feeds, llsid and next cursor
 * into a UserFeedList. initAdapter wires a WorkListAdapter whose listener reports the fragment's
 * cursor as the source tag and ignores selection and banner events, then sets up the grid and
 * empty view. Unlike the barrage and works fragments, the request always sends userId, even on
 * one's own profile, and no total count is kept.
 */
package com.kwai.sun.hisense.ui.mine.works;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.zalmevik.components.feed.common.model.UserFeedList;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.framework.common.model.UserPageBanner;
import com.kwai.hisense.features.usercenter.data.UserCenterApiService;
import com.kwai.hisense.features.usercenter.works.WorkListAdapter;
import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;

import java.util.List;

import app.account.AccountHolder;
import decoration.GridSpacingItemDecoration;
import draft.model.DraftSummary;

public class UserLikeWorksFragment extends BaseWorksFragment {

    /**
     * Static and stateless: it records no total count and emits exactly one list per response.
     */
    public static Observable toLikeFeeds(ProfileResponse response) throws Exception {
        FeedInfoList userFeedList = new UserFeedList();
        userFeedList.feedInfos = response.getLikeFeedInfos();
        userFeedList.llsid = response.getLlsid();
        userFeedList.nextCursor = response.getNextCursor();
        return Observable.just(userFeedList);
    }

    private void onSingClick(View view) {
        MainActivity.launchTab(getActivity(), 1);
    }

    @Override
    public boolean shouldLazyInit() {
        return true;
    }

    @Override
    public Observable<UserFeedList> createObservable(String pcursor) {
        // An empty userId stops the request even when logged in; isSelf would be false then
        // anyway, since it needs a non-null userId.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        return UserCenterApiService.Companion.getApiService().getLikeVideos(userId, pcursor)
                .flatMap(response -> toLikeFeeds(response));
    }

    @Override
    public void initAdapter() {
        // Adapter type 3; unlike the barrage list it is also given userId.
        WorkListAdapter workListAdapter = new WorkListAdapter(getActivity(), 3, userId, isSelf() ? "like_list" : "other_profile_like");
        workListAdapter.setListener(new WorkListAdapter.WorkActionListener() {
            @Override
            public String getSourceTag() {
                // The source tag handed to the adapter is this fragment's current paging cursor.
                return UserLikeWorksFragment.this.getCursor();
            }

            // Selection and banner callbacks are deliberately left as no-ops for liked works.
            @Override
            public void onChangeSelect(List<DraftSummary> selectFeeds) {
            }

            @Override
            public void onBannerAction(UserPageBanner pageBanner) {
            }

            @Override
            public void onBannerClose(UserPageBanner pageBanner) {
            }
        });
        adapter = workListAdapter;
        worksRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        worksRv.addItemDecoration(new GridSpacingItemDecoration(3,
                getResources().getDimensionPixelSize(R.dimen.user_center_works_video_margin), false));
        worksRv.setAdapter(adapter);
        emptyView.setClickable(false);
        if (isSelf()) {
            emptyView.showTipIconAction("还没有喜欢的作品哦", "去浏览作品 >", R.drawable.image_placeholder_empty);
            // The own-profile action opens main tab 1, the same target the barrage list uses.
            emptyView.setOnActionClickListener(view -> onSingClick(view));
        } else {
            emptyView.showTipIcon("暂无作品", R.drawable.image_placeholder_empty);
        }
    }

    /**
     * True only when logged in and userId equals the logged-in id. A null userId is never
     * the logged-in one.
     */
    public final boolean isSelf() {
        if (!AccountHolder.isLoggedIn()) {
            return false;
        }
        String currentLogin = AccountHolder.getUserId();
        return userId != null && userId.equals(currentLogin);
    }

}
