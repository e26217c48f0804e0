/*
 * Shows a user's sing-barrage works in a three-column grid on top of BaseWorksFragment.
 * createObservable requests a page from getSingBarrageVideos, and toDanmuFeeds repackages each
 * ProfileResponse into a UserFeedList while saving the server's total in danmuCount. initAdapter
 * builds the WorkListAdapter, grid and empty view; only on one's own profile does the empty view
 * offer an action that opens main tab 1. updateCount pushes danmuCount into a parent
 * UserPageFragment's badge. authorInfo may arrive before or after initAdapter, and both paths hand
 * it to the adapter.
 */
package com.kwai.sun.hisense.ui.mine.works;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.zalmevik.components.feed.common.model.UserFeedList;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.hisense.features.usercenter.detail.ui.UserPageFragment;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.kwai.hisense.features.usercenter.data.UserCenterApiService;
import com.kwai.hisense.features.usercenter.works.WorkListAdapter;
import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;

import app.account.AccountHolder;
import decoration.GridSpacingItemDecoration;

public class UserBarrageWorksFragment extends BaseWorksFragment {

  private static final String TAG = "UserBarrageWorksFragment";

  public int danmuCount;
  public AuthorInfo authorInfo;

  /**
   * Runs for every page and overwrites danmuCount with the server total each time, so later
   * updateCount adjustments start from the newest total.
   */
  private Observable toDanmuFeeds(ProfileResponse response) throws Exception {
    danmuCount = response.totalPublishDanmuCnt;
    FeedInfoList userFeedList = new UserFeedList();
    userFeedList.feedInfos = response.getDanmuFeedInfos();
    userFeedList.llsid = response.getLlsid();
    userFeedList.nextCursor = response.getNextCursor();
    return Observable.just(userFeedList);
  }

  @Override
  public boolean shouldLazyInit() {
    return true;
  }

  private void onSingClick(View view) {
    MainActivity.launchTab(requireActivity(), 1);
  }

  @Override
  public Observable<UserFeedList> createObservable(String pcursor) {
    // Another user's tab with no userId makes no request and returns null instead of an
    // Observable.
    if (!isSelf() && TextUtils.isEmpty(userId)) {
      return null;
    }
    LogManager.getTaggedLogger(TAG).log("getVideos");
    // The own profile is requested with the id "0" rather than userId; isSelf already guarantees
    // userId is non-null there.
    return UserCenterApiService.Companion.getApiService().getSingBarrageVideos(isSelf() ? "0" : userId, pcursor)
        .flatMap(response -> toDanmuFeeds(response));
  }

  @Override
  public void initAdapter() {
    // The adapter type is 2 here, and its source string depends on whether the profile is the
    // viewer's own.
    adapter = new WorkListAdapter(getActivity(), 2, isSelf() ? "profile" : "other_profile_work");
    worksRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
    worksRv.addItemDecoration(new GridSpacingItemDecoration(3,
        getResources().getDimensionPixelSize(R.dimen.user_center_works_video_margin), false));
    worksRv.setAdapter(adapter);
    emptyView.setClickable(false);
    if (isSelf()) {
      emptyView.showTipIconAction("还没有唱弹幕作品哦", "去唱弹幕 >", R.drawable.image_placeholder_empty);
      emptyView.setOnActionClickListener(view -> onSingClick(view));
    } else {
      emptyView.showTipIcon("暂无唱弹幕作品", R.drawable.image_placeholder_empty);
    }
    // Covers authorInfo set before the adapter existed; setAuthorInfo covers the later case.
    if (authorInfo !=null && adapter instanceof WorkListAdapter){
      adapter.setAuthorInfo(authorInfo);
    }
  }

  @Override
  public void updateCount(int loadSize){
      Fragment fragment = getParentFragment();
      if (fragment instanceof UserPageFragment){
          // Only a known positive total is adjusted, so a zero count stays zero; loadSize is added
          // as given, e.g. total 10 and loadSize -1 give a badge of 9.
          if (danmuCount > 0){
            danmuCount += loadSize;
          }
        ((UserPageFragment) fragment).updateTabBadge("弹幕", danmuCount);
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

  public void setLocalData(boolean draftMode) {
    // Only stores the inherited flag, unlike UserWorksFragment, which passes it through the
    // fragment arguments.
    this.draftMode = draftMode;
  }


  public void setAuthorInfo(AuthorInfo authorInfo) {
    this.authorInfo = authorInfo;
    // Before initAdapter the adapter is not a WorkListAdapter, so nothing happens here and
    // initAdapter applies the stored value later.
    if (adapter instanceof WorkListAdapter) {
      adapter.setAuthorInfo(authorInfo);
    }
  }
}
