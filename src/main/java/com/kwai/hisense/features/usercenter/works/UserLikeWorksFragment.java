/*
 * Profile tab that lists the works a user has liked, in a three-column grid. createFeedObservable
 * requests liked videos for userId with a paging cursor and maps each ProfileResponse through the
 * static buildLikeFeedList into a UserFeedList. initAdapter builds a WorkListAdapter whose
 * listener reports the fragment's next cursor as its source tag and ignores banner and
 * draft-selection callbacks. isSelf chooses the adapter's source label and the empty-state
 * content.
 */
package com.kwai.hisense.features.usercenter.works;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalmevik.components.feed.common.model.UserFeedList;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.framework.common.model.UserPageBanner;
import com.kwai.hisense.features.usercenter.data.UserCenterApiService;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.TextUtils;

import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;
import decoration.GridSpacingItemDecoration;
import draft.model.DraftSummary;
import io.reactivex.Observable;
import service.ServiceLocator;

import java.util.List;

public class UserLikeWorksFragment extends BaseWorksFragment {

  /**
   * Static so it can serve as a method reference. It copies the like feeds, llsid and next cursor
   * from the response and emits them as a single-item Observable.
   */
  public static Observable buildLikeFeedList(ProfileResponse profileResponse) throws Exception {
    UserFeedList feedList = new UserFeedList();
    feedList.feedInfos = profileResponse.getLikeFeedInfos();
    feedList.llsid = profileResponse.getLlsid();
    feedList.nextCursor = profileResponse.getNextCursor();
    return Observable.just(feedList);
  }

  @Override
  public void initAdapter() {
    if (PatchProxy.applyVoid(null, this, UserLikeWorksFragment.class, "1")) {
      return;
    }
    // userId goes to the adapter, and the label is "like_list" for the owner or
    // "other_profile_like" for anyone else.
    WorkListAdapter workListAdapter = new WorkListAdapter(getActivity(), 3, userId, isSelf() ? "like_list" : "other_profile_like");

    workListAdapter.setListener(new WorkListAdapter.WorkActionListener() {
      @Override
      public String getSourceTag() {
        // the patch key is the listener's own class
        Object result = PatchProxy.apply(null, this, getClass(), "1");
        if (result != PatchProxyResult.class) {
          return (String) result;
        }
        // The source tag is the fragment's current next cursor, so it changes as pages load.
        return UserLikeWorksFragment.this.getNextCursor();
      }

      // Banner and draft-selection callbacks do nothing on this tab.
      @Override
      public void onBannerAction(UserPageBanner banner) {

      }

      @Override
      public void onBannerClose(UserPageBanner banner) {

      }

      @Override
      public void onChangeSelect(List<DraftSummary> selected) {

      }
    });


    // Assigned before setAdapter, so the inherited field and the RecyclerView hold the same
    // adapter.
    this.adapter = workListAdapter;
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
    recyclerView.setLayoutManager(layoutManager);
    // The span count 3 matches the GridLayoutManager, so the spacing lines up with the columns.
    recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.user_center_works_video_margin), false));

    recyclerView.setAdapter(this.adapter);
    emptyView.setClickable(false);
    // The owner sees an action that switches to tab 0; others get a plain tip.
    if (isSelf()) {
      emptyView.showTipIconAction("还没有喜欢的作品哦","去浏览作品 >",R.drawable.image_placeholder_empty);
      // The cast gives the method reference the View.OnClickListener type.
      emptyView.setOnActionClickListener((View.OnClickListener) this::onEmptyActionClick);
    } else {
      emptyView.showTipIcon("暂无作品",R.drawable.image_placeholder_empty);
    }
  }

  private void onEmptyActionClick(View view) {
    ServiceLocator.INSTANCE.get(AppFeatureApi.class).switchTab(getActivity(), 0);
  }

  @Override
  public Observable<UserFeedList> createFeedObservable(final String cursor) {
    Object result = PatchProxy.applyOneRefs(cursor, this, UserLikeWorksFragment.class, "2");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }
    // The owner is also requested by userId here, with no "0" substitute, so an empty userId
    // returns null for everyone.
    if (TextUtils.isEmpty(userId)) {
      return null;
    }
    return UserCenterApiService.Companion.getApiService().getLikeVideos(userId, cursor).flatMap(UserLikeWorksFragment::buildLikeFeedList);
  }

  /**
   * UserProfileProvider is looked up on every call, so the answer follows the current login state.
   */
  public final boolean isSelf() {
    Object result = PatchProxy.apply(null, this, UserLikeWorksFragment.class, "3");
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
}
