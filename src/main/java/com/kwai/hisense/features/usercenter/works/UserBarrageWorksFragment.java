/*
 * Profile tab that lists a user's sing-barrage works in a three-column grid. createFeedObservable,
 * called with a paging cursor, fetches from UserCenterApiService; the profile owner is requested
 * as "0". buildFeedList turns each ProfileResponse into a UserFeedList and also records the total
 * barrage count. onItemCountChanged pushes that count to the parent UserPageFragment's "弹幕" tab
 * badge. isSelf decides both the request id and the empty-state content. authorInfo reaches the
 * adapter whether it arrives before or after initAdapter.
 */
package com.kwai.hisense.features.usercenter.works;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalmevik.components.feed.common.model.UserFeedList;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.kwai.hisense.features.usercenter.data.UserCenterApiService;
import com.kwai.hisense.features.usercenter.detail.ui.UserPageFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.TextUtils;

import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;
import decoration.GridSpacingItemDecoration;
import io.reactivex.Observable;
import service.ServiceLocator;

public class UserBarrageWorksFragment extends BaseWorksFragment {
  
  /**
   * Holds the published barrage total from the latest response. buildFeedList overwrites it on
   * every page, and onItemCountChanged adds to it.
   */
  public int danmuCount;
  /**
   * Kept so that initAdapter can pass it to an adapter created after setAuthorInfo has run.
   */
  public AuthorInfo authorInfo;

  @Override
  public void initAdapter() {
    // When a patch handles this call, none of the setup below happens, including adapter creation.
    if (PatchProxy.applyVoid(null, this, UserBarrageWorksFragment.class, "1")) {
      return;
    }
    // The source label depends on ownership: "profile" for the owner and "other_profile_work" for
    // anyone else.
    this.adapter = new WorkListAdapter(getActivity(), 2, isSelf() ? "profile" : "other_profile_work");

    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
    recyclerView.setLayoutManager(layoutManager);
    // The span count 3 matches the GridLayoutManager above, so the spacing lines up with the
    // columns.
    recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.user_center_works_video_margin), false));

    recyclerView.setAdapter(this.adapter);
    emptyView.setClickable(false);
    // Only the owner gets an action button, which switches to tab 0 through onEmptyActionClick;
    // others see a plain tip.
    if (isSelf()) {
      emptyView.showTipIconAction("还没有唱弹幕作品哦","去唱弹幕 >",R.drawable.image_placeholder_empty);
      emptyView.setOnActionClickListener(this::onEmptyActionClick);
    } else {
      emptyView.showTipIcon("暂无唱弹幕作品",R.drawable.image_placeholder_empty);
    }

    // If setAuthorInfo ran before this adapter existed, the saved info is applied now.
    if (authorInfo != null && adapter instanceof WorkListAdapter) {
      ((WorkListAdapter) adapter).setAuthorInfo(authorInfo);
    }
  }

  private void onEmptyActionClick(View view) {
    // requireActivity throws IllegalStateException if the fragment is not attached.
    ServiceLocator.INSTANCE.get(AppFeatureApi.class).switchTab(requireActivity(), 0);
  }

  private Observable buildFeedList(ProfileResponse profileResponse) throws Exception {
    // This runs for every page, so the badge total comes from the most recent response.
    danmuCount = profileResponse.totalPublishDanmuCnt;
    UserFeedList feedList = new UserFeedList();
    feedList.feedInfos = profileResponse.getDanmuFeedInfos();
    feedList.llsid = profileResponse.getLlsid();
    feedList.nextCursor = profileResponse.getNextCursor();
    // Wrapped in Observable.just, so flatMap emits exactly one UserFeedList per response.
    return Observable.just(feedList);
  }

  @Override
  public Observable<UserFeedList> createFeedObservable(final String cursor) {
    Object result = PatchProxy.applyOneRefs(cursor, this, UserBarrageWorksFragment.class, "2");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }
    // For a non-owner, an empty userId yields null instead of a request.
    if (!isSelf() && TextUtils.isEmpty(userId)) {
      return null;
    }
    LogManager.getTaggedLogger(TAG).debug("getVideos");
    // the own profile is requested with "0" instead of the user id
    return UserCenterApiService.Companion.getApiService().getSingBarrageVideos(isSelf() ? "0" : userId, cursor)
            .flatMap(this::buildFeedList);
  }

  @Override
  public void onItemCountChanged(int itemCount) {
    // The body runs unless a patch is supported and reports that it handled the call.
    if (!PatchProxy.isSupport(UserBarrageWorksFragment.class) || !PatchProxy.applyVoidOneRefs(itemCount, this, UserBarrageWorksFragment.class, "3")) {
      Fragment parent = getParentFragment();
      if (parent instanceof UserPageFragment) {
        // The total only grows when it is already positive: with danmuCount 5 and itemCount 2 the
        // badge shows 7, while with 0 it stays 0 whatever itemCount is. The badge is updated in
        // both cases.
        if (danmuCount > 0) {
          danmuCount += itemCount;
        }
        ((UserPageFragment) parent).updateTabBadge("弹幕", danmuCount);
      }
    }
  }

  /**
   * UserProfileProvider is looked up on every call, so the answer follows the current login state.
   */
  public final boolean isSelf() {
    Object result = PatchProxy.apply(null, this, UserBarrageWorksFragment.class, "4");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // The owner is a logged-in member whose id equals userId. A missing userId is never the owner.
    return ServiceLocator.INSTANCE.get(UserProfileProvider.class).isMember()
            && userId != null
            && userId.equals(ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId());
  }

  @Override
  public boolean shouldLazyInit() {
    // Opts this tab into the lazy initialization path.
    return true;
  }

  public void setLoadEnabled(boolean enabled) {
    // Stores the flag in the inherited draftMode field.
    draftMode = enabled;
  }

  public void setAuthorInfo(AuthorInfo info) {
    if (PatchProxy.applyVoidOneRefs(info, this, UserBarrageWorksFragment.class, "5")) {
      return;
    }
    // Saved first, so that a later initAdapter can also apply it.
    this.authorInfo = info;
    if (adapter instanceof WorkListAdapter) {
      ((WorkListAdapter) adapter).setAuthorInfo(info);
    }
  }
}
