/*
 * Shows a user's works grid: published works from the server, or local drafts when the fragment
 * runs in draft mode, plus guide cards when the list is empty. requestData picks the route. Draft
 * mode loads drafts. The owner's first page reads local drafts on an IO thread, fetches published
 * videos, and puts the newest draft at the head. Later pages and other users' pages only fetch
 * feeds. Banner rows come from the parent UserPageFragment's view model and are drawn by
 * WorkListAdapter as full-width grid rows. onCreate sets draftMode and profileViewModel, which
 * every later step reads.
 */
package com.kwai.hisense.features.usercenter.works;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.UserFeedList;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.framework.common.model.UserPageBanner;
import com.zalmevik.framework.common.model.feed.SnackBarData;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.ui.component.common.ui.layoutmanager.GalleryLayoutManager;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeGridLayoutManager;
import com.kwai.hisense.features.usercenter.data.UserCenterApiService;
import com.kwai.hisense.features.usercenter.detail.ui.UserPageFragment;
import com.kwai.hisense.features.usercenter.works.list.GuideMusicInfoAdapter;
import com.kwai.hisense.features.usercenter.works.list.NewGuideMusicAdapter;
import com.kwai.hisense.features.usercenter.works.model.GuideMusicInfo;
import com.kwai.hisense.features.usercenter.works.model.GuideSingInfo;
import com.kwai.hisense.features.usercenter.works.model.NewGuideCardInfo;
import com.kwai.hisense.features.usercenter.works.model.NewGuideSingInfo;
import com.kwai.hisense.features.usercenter.works.model.NewGuideTemplateMusic;
import com.kwai.hisense.features.usercenter.works.model.NewGuideTipsInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.util6.CollectionUtils2;

import app.draft.ui.GalleryScaleTransformer;
import app.draft.ui.GridSpacingDecoration;

import display.ScreenUtils;

import usercenter.guide.GuideTextFormatter;

import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;

import app.usercenter.UserProfileCache;

import draft.model.DraftSummary;

import app.analytics.KanasReporter;

import editor.ColorAdapterFactory;
import draft.DraftServiceApi;

import app.prefs2.AppPreferences;

import app.util6.JsonUtils;

import app.fragments.PermissionRequester;

import service.ServiceLocator;

import app.network3.ErrorManager;

import app.font2.FontManager;

import app.listener4.UserProfileViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserWorksFragment extends BaseWorksFragment {
  /**
   * Read once when the instance is built, with false as the default. It decides which of the two
   * exposure scroll listeners is attached to the guide music list in onLazyViewCreated and toggled
   * in onResume and onPause.
   */
  public boolean enableDebutSongCard =
      ServiceLocator.INSTANCE.get(UserProfileProvider.class)
          .getConfig("enableUserDebutSongCard", Boolean.FALSE).booleanValue();
  /**
   * Overwritten by every server response in convertProfileResponse. onItemCountChanged then adds
   * deltas to it for the tab badge.
   */
  public int totalPublishedCount;
  public SnackBarData snackBarData;
  public View emptyGuideView;
  public RecyclerView musicRecyclerView;
  public KwaiImageView payTypeIcon;
  public TextView payCountText;
  public TextView guideTitleText;
  @Nullable
  public NewGuideMusicAdapter newGuideMusicAdapter;
  /**
   * Size of the local draft list found on the owner's last first-page load. loadFeedWithDrafts
   * sets it before the request is built, so createFeedObservable and showNewGuideSing both see the
   * current value.
   */
  public int localDraftCount = 0;

  @Nullable
  public UserProfileViewModel profileViewModel;

  public AuthorInfo authorInfo;
  public OnUpdateTabTitleListener tabTitleListener;

  /**
   * Host callback. onUpdateTabTitle receives the adapter's item count, and only in draft mode.
   * onChangeSelect forwards the drafts the adapter reports as selected.
   */
  public interface OnUpdateTabTitleListener {
    void onUpdateTabTitle(int count);
    void onChangeSelect(List<DraftSummary> selectList);
  }

  @Override
  public int getLayoutId() {
    return R.layout.uc_fragment_user_page_works;
  }

  public void setTabTitleListener(OnUpdateTabTitleListener tabTitleListener) {
    this.tabTitleListener = tabTitleListener;
  }

  @Override
  public void requestData(String cursor, boolean loadFromCallback) {
    // Example: on the owner's page an empty cursor goes through loadFeedsWithDrafts, while a later
    // page's non-empty cursor goes straight to subscribeFeeds. Drafts are therefore only merged
    // into the first page.
    if (PatchProxy.isSupport(UserWorksFragment.class) && PatchProxy.applyVoidTwoRefs(cursor, Boolean.valueOf(loadFromCallback), this, UserWorksFragment.class, "4")) {
      return;
    }
    if (draftMode) {
      loadDraftList();
    } else if (com.velbeno.utility.TextUtils.equals(userId, ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId())) {
      //如果是自己的页面需要加载草稿
      if (com.velbeno.utility.TextUtils.isEmpty(cursor)) {
        loadFeedsWithDrafts(cursor, loadFromCallback);
      } else {
        subscribeFeeds(cursor, loadFromCallback);
      }
    } else {
      subscribeFeeds(cursor, loadFromCallback);
    }
  }

  @Override
  public void initAdapter() {
    if (PatchProxy.applyVoid(null, this, UserWorksFragment.class, "11")) {
      return;
    }
    // Clipping is turned off on the list and its parent, so children may draw past their bounds
    // and into the padding area.
    recyclerView.setClipChildren(false);
    recyclerView.setClipToPadding(false);
    ((ViewGroup) recyclerView.getParent()).setClipChildren(false);
    ((ViewGroup) recyclerView.getParent()).setClipToPadding(false);

    //通过是不是本人的页面来决定adapter场景
    adapter = new WorkListAdapter(getActivity(), 1, userId, isSelfPage() ? "profile" : "other_profile_work");
    if (adapter instanceof WorkListAdapter) {
      WorkListAdapter workListAdapter = (WorkListAdapter) adapter;
      // The instanceof check always passes because adapter was just assigned a WorkListAdapter.
      // The listener links adapter events back to this fragment's listener, view model and
      // reporting.
      workListAdapter.setListener(new WorkListAdapter.WorkActionListener() {
        @Override
        public void onChangeSelect(List<DraftSummary> selectList) {
          if (PatchProxy.applyVoidOneRefs(selectList, this, getClass(), "2")) {
            return;
          }
          if (tabTitleListener != null) {
            tabTitleListener.onChangeSelect(selectList);
          }
        }

        @Override
        public void onBannerClose(UserPageBanner pageBanner) {
          if (PatchProxy.applyVoidOneRefs(pageBanner, this, getClass(), "4")) {
            return;
          }
          ((WorkListAdapter) adapter).updateBanner(null);
          if (profileViewModel != null) {
            profileViewModel.cancelBanner(pageBanner.getBarId());
          }
          Bundle params = new Bundle();
          params.putString("activity_id", pageBanner.getBarId());
          params.putString("click_area", "close");
          params.putString("state", UserProfileCache.getInstance().getProfile().userState);
          KanasReporter.reportOperationTaskWithParams("MY_SPACE_BANNER", params);
        }

        @Override
        public void onBannerAction(UserPageBanner pageBanner) {
          if (PatchProxy.applyVoidOneRefs(pageBanner, this, getClass(), "3")) {
            return;
          }
          // Every banner action opens the banner's link through the router in a new task before
          // any reporting happens.
          ServiceLocator.INSTANCE.route("demoapp://app/link")
              .putIntExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
              .putExtra("router_request_build_uri", pageBanner.getLink())
              .open(getContext());
          // The first_work_guide banner is built locally in showNewGuideSing. It is never sent to
          // the view model and is reported under its own event name.
          if (profileViewModel != null && !com.velbeno.utility.TextUtils.equals(pageBanner.getBarId(), "first_work_guide")){
            profileViewModel.clickBanner(pageBanner.getBarId());
          }
          if (com.velbeno.utility.TextUtils.equals(pageBanner.getBarId(), "first_work_guide")) {
            KanasReporter.reportOperationTask("DRAFT_BOX_GUIDE_CLICK");
          } else {
            Bundle params = new Bundle();
            params.putString("activity_id", pageBanner.getBarId());
            params.putString("click_area", "banner");
            params.putString("state", UserProfileCache.getInstance().getProfile().userState);
            KanasReporter.reportOperationTaskWithParams("MY_SPACE_BANNER", params);
          }
        }
  
        @Override
        public String getSourceTag() {
          Object apply = PatchProxy.apply(null, this, getClass(), "1");
          if (apply != PatchProxyResult.class) {
            return (String) apply;
          }
          // The adapter uses the current paging cursor as its source tag.
          return getNextCursor();
        }
      });
    }
    // The grid has three columns. GridSpacingDecoration and the span lookup in setupBannerLayout
    // both assume a span of 3, so a banner row fills one whole row. Change all three together.
    SafeGridLayoutManager layoutManager = new SafeGridLayoutManager(getContext(), 3);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(new GridSpacingDecoration(3,
            getResources().getDimensionPixelSize(R.dimen.user_center_works_video_margin), false));
    recyclerView.setAdapter(adapter);
    emptyView.setClickable(false);

    recyclerView.setClipToPadding(false);
    // Only the owner's empty state gets an action button; other users' pages show just the tip and
    // icon.
    if (isSelfPage()) {
      emptyView.showTipIconAction(getString(R.string.work_null_tip),
              getString(R.string.work_publish), R.drawable.image_placeholder_empty);
     emptyView.setOnActionClickListener(this::onEmptyActionClick);
    } else {
      emptyView.showTipIcon(getString(R.string.work_null),
              R.drawable.image_placeholder_empty);
    }

    // setAuthorInfo may run before the adapter exists. Reapplying the stored value here keeps the
    // new adapter in step.
    if (authorInfo != null && adapter instanceof WorkListAdapter) {
      adapter.setAuthorInfo(authorInfo);
    }
  }

  private void onEmptyActionClick(View v) {
    ServiceLocator.INSTANCE.get(AppFeatureApi.class).dismissLoading(getActivity());
  }

  public void setAuthorInfo(AuthorInfo authorInfo) {
    if (PatchProxy.applyVoidOneRefs(authorInfo, this, UserWorksFragment.class, "18")) {
      return;
    }
    // The value is stored for initAdapter and pushed to the adapter only if one already exists.
    this.authorInfo = authorInfo;
    if (adapter instanceof WorkListAdapter) {
      adapter.setAuthorInfo(authorInfo);
    }
  }

  @Override
  public Observable<UserFeedList> createFeedObservable(String cursor) {
    Object apply = PatchProxy.applyOneRefs(cursor, this, UserWorksFragment.class, "12");
    if (apply != PatchProxyResult.class) {
      return (Observable<UserFeedList>) apply;
    }
    // A null return reaches loadFeedWithDrafts, which turns it into an empty observable.
    if (!isSelfPage() && com.velbeno.utility.TextUtils.isEmpty(userId)) {
      return null;
    }

    // Drafts are requested only for the first page and only when local drafts were found. For
    // example, an empty cursor with 2 drafts sends 1; any later cursor sends 0. The owner's own
    // page passes "0" as the user id.
    boolean needLocalDraft = com.velbeno.utility.TextUtils.isEmpty(cursor) && localDraftCount > 0;

    return UserCenterApiService.Companion.getApiService()
        .getPublishVideos(isSelfPage() ? "0" : userId, cursor, needLocalDraft ? 1 : 0)
        .flatMap(this::convertProfileResponse);
  }

  private Observable convertProfileResponse(ProfileResponse response) throws Exception {
    // Side effect: each page's response replaces the published total used by the tab badge.
    totalPublishedCount = response.totalPublished;
    UserFeedList list = new UserFeedList();
    list.feedInfos = response.getFeedInfos();
    list.llsid = response.getLlsid();
    list.nextCursor = response.getNextCursor();
    return Observable.just(list);
  }

  @Override
  public boolean isKaraGuideNeeded() {
    return !draftMode;
  }

  @Override
  public void onItemsReady() {
    if (PatchProxy.applyVoid(null, this, UserWorksFragment.class, "7")) {
      return;
    }
    super.onItemsReady();
    // Once items exist, the empty guide card is hidden.
    emptyGuideView.setVisibility(View.GONE);
  }

  public void deleteAllDrafts() {
    if (PatchProxy.applyVoid(null, this, UserWorksFragment.class, "20")) {
      return;
    }
    // In draft mode the confirm dialog belongs to the adapter; with any other adapter type this
    // does nothing.
    if (adapter instanceof WorkListAdapter) {
      ((WorkListAdapter)adapter).showDeleteAllDialog();
    }
  }

  public void setSelectMode(boolean isSelect) {
    if (PatchProxy.isSupport(UserWorksFragment.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(isSelect), this, UserWorksFragment.class, "19")) {
      return;
    }
    if (adapter instanceof WorkListAdapter) {
      ((WorkListAdapter)adapter).setSelectMode(isSelect);
    }
  }

  @Override
  public void showGuideSing(GuideSingInfo guideSingInfo) {
    if (PatchProxy.applyVoidOneRefs(guideSingInfo, this, UserWorksFragment.class, "6")) {
      return;
    }
    super.showGuideSing(guideSingInfo);
    // Null input hides the guide. Otherwise the title and award fields are filled, the count gets
    // a "+" prefix, and a new GuideMusicInfoAdapter is built on each call.
    if (guideSingInfo == null) {
      emptyGuideView.setVisibility(View.GONE);
    } else {
      emptyGuideView.setVisibility(View.VISIBLE);
      guideTitleText.setText(guideSingInfo.guide);
      payCountText.setText("+" + guideSingInfo.awardCnt);
      payTypeIcon.I(guideSingInfo.awardIcon);
      GuideMusicInfoAdapter adapter = new GuideMusicInfoAdapter();
      adapter.setOnItemClickListener(new GuideMusicInfoAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull GuideMusicInfo musicInfo, int position) {
          if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(musicInfo, Integer.valueOf(position), this, getClass(), "1")) {
            return;
          }
          handleGuideMusicClick(musicInfo, position, "card");
        }

        @Override
        public void onButtonClick(@NonNull GuideMusicInfo musicInfo, int position) {
          if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(musicInfo, Integer.valueOf(position), this, getClass(), "2")) {
            return;
          }
          handleGuideMusicClick(musicInfo, position, "button");
        }
      });
      adapter.setData(guideSingInfo.musics);
      guideMusicScrollListener.loadFirstTime();
      musicRecyclerView.setAdapter(adapter);
      // While a guide card is shown, the parent's lockViewPagerScroll is called.
      if (getParentFragment() instanceof UserPageFragment) {
        ((UserPageFragment) getParentFragment()).lockViewPagerScroll();
      }
    }
  }

  @Override
  public void showNewGuideSing(NewGuideSingInfo guideSingInfo) {

    if (PatchProxy.applyVoidOneRefs(guideSingInfo, this, UserWorksFragment.class, "8")) {
      return;
    }
    super.showNewGuideSing(guideSingInfo);
    // A null info, or one without cards, hides the empty guide.
    if (guideSingInfo == null || CollectionUtils2.isEmpty(guideSingInfo.cards)) {
      emptyGuideView.setVisibility(View.GONE);
    } else {
      // With local drafts present, the guide is shown as a banner inside the works list
      if (localDraftCount > 0) {
        emptyGuideView.setVisibility(View.GONE);
        NewGuideTipsInfo guideTipsInfo = guideSingInfo.draftTips;
        // With no draftTips, or an adapter that is not a WorkListAdapter, nothing is shown at all;
        // the empty guide has already been hidden.
        if (guideTipsInfo == null || !(adapter instanceof WorkListAdapter)) {
          return;
        }
        CharSequence chars;
        chars = GuideTextFormatter.buildGuideText(guideTipsInfo.text);
        // Null icon, button text and link each fall back to an empty string before being passed to
        // the banner constructor.
        String icon = guideSingInfo.draftTips.icon != null ? guideSingInfo.draftTips.icon : "";
        String link = guideSingInfo.draftTips.buttonText != null ? guideSingInfo.draftTips.buttonText : "";
        String dest = guideSingInfo.draftTips.link != null ? guideSingInfo.draftTips.link : "";
        UserPageBanner banner = new UserPageBanner("first_work_guide", link, icon, dest, "");
        banner.setRichText(chars);
        // The item animator is removed before the banner is inserted and restored after 300 ms
        // with a new DefaultItemAnimator, so the banner appears without an animation.
        recyclerView.setItemAnimator(null);
        ((WorkListAdapter) adapter).updateBanner(banner);
        recyclerView.postDelayed(() -> {
          resetItemAnimator();
        }, 300);

        return;
      }
      // Without drafts the guide card is restyled for this flow: the award count is hidden, the
      // icon becomes 16 dp square with a 2 dp left margin, and the title and list get new top
      // margins.
      emptyGuideView.setVisibility(View.VISIBLE);
      payCountText.setVisibility(View.GONE);
      int dp16 = ScreenUtils.dpToPx(16);
      ViewGroup.LayoutParams layoutParams = payTypeIcon.getLayoutParams();
      layoutParams.width = dp16;
      layoutParams.height = dp16;
      if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
        ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = ScreenUtils.dpToPx(2);
      }
      payTypeIcon.setLayoutParams(layoutParams);
      if (guideSingInfo.publishTips != null) {
        guideTitleText.setText(GuideTextFormatter.buildGuideText(guideSingInfo.publishTips.text));
        payTypeIcon.I(guideSingInfo.publishTips.icon);
      }
      ViewGroup.LayoutParams titleTextLayoutParams = guideTitleText.getLayoutParams();
      if (titleTextLayoutParams instanceof ViewGroup.MarginLayoutParams) {
        ((ViewGroup.MarginLayoutParams) titleTextLayoutParams).topMargin = ScreenUtils.dpToPx(4);
        guideTitleText.setLayoutParams(titleTextLayoutParams);
      }
      ViewGroup.LayoutParams musicLayoutParams = musicRecyclerView.getLayoutParams();
      if (musicLayoutParams instanceof ViewGroup.MarginLayoutParams) {
        ((ViewGroup.MarginLayoutParams) musicLayoutParams).topMargin = ScreenUtils.dpToPx(10);
        musicRecyclerView.setLayoutParams(musicLayoutParams);
      }

      // The adapter is created once and reused across calls. Its Tk instance is created only when
      // an activity is attached, and onLazyDestroyView releases it and clears the field.
      if (newGuideMusicAdapter == null) {
        newGuideMusicAdapter = new NewGuideMusicAdapter();
        FragmentActivity activity = getActivity();
        if (activity != null) {
          newGuideMusicAdapter.createTkInstance(activity);
        }
      }
      newGuideMusicAdapter.setData(guideSingInfo.cards);
      newGuideScrollListener.loadFirstTime();
      musicRecyclerView.setAdapter(newGuideMusicAdapter);

      // If the gallery's selection is not the first card, the list smooth-scrolls back to position
      // 0 so new data starts on its first card.
      RecyclerView.LayoutManager layoutManager = musicRecyclerView.getLayoutManager();
      if (layoutManager instanceof GalleryLayoutManager) {
        int selectedPosition = ((GalleryLayoutManager) layoutManager).getSelectedPosition();
        if (selectedPosition != 0) {
          musicRecyclerView.smoothScrollToPosition(0);
        }
      }

      if (getParentFragment() instanceof UserPageFragment) {
        ((UserPageFragment) getParentFragment()).lockViewPagerScroll();
      }
    }
  }

  @Override
  public void handleFeedResult(UserFeedList feedLists, String refreshState) {
    if (PatchProxy.applyVoidTwoRefs(feedLists, refreshState, this, UserWorksFragment.class, "10")) {
      return;
    }
    // When the result's first item has no draft info, a locally built first_work_guide banner is
    // cleared before the base class renders the list.
    if (feedLists.feedInfos != null && !feedLists.feedInfos.isEmpty() && feedLists.feedInfos.get(0).getDraftInfo() == null && ((WorkListAdapter) adapter).pageBanner != null
            && com.velbeno.utility.TextUtils.equals(((WorkListAdapter) adapter).pageBanner.getBarId(), "first_work_guide")) {
      ((WorkListAdapter) adapter).pageBanner = null;
    }
    super.handleFeedResult(feedLists, refreshState);

    // Other users' pages get 98 dp of bottom padding once no more pages remain; all other cases
    // reset the padding to zero.
    if (!feedLists.isHasMore() && !isSelfPage()) {
      recyclerView.setPadding(0, 0, 0, ScreenUtils.dpToPx(98));
    } else {
      recyclerView.setPadding(0, 0, 0, 0);
    }
  }

  @Override
  public void updatePinTop(String feedId, boolean pinTop) {
    if (PatchProxy.isSupport(UserWorksFragment.class) && PatchProxy.applyVoidTwoRefs(feedId, Boolean.valueOf(pinTop), this, UserWorksFragment.class, "16")) {
      return;
    }
    // The list is searched in order by item id and changed in place, followed by notify calls. In
    // draft mode only the pinTop flag changes.
    if (adapter == null) {
      return;
    }
    List<FeedInfo> data = adapter.getDataList();
    for (int i = 0; i < data.size(); i++) {
      FeedInfo feedInfo = data.get(i);
      if (com.velbeno.utility.TextUtils.equals(feedId, feedInfo.getItemId())) {
        feedInfo.pinTop = pinTop;
        if (draftMode) {
          return;
        }
        if (pinTop) {
          // Pinned works go after the leading items of type 0
          int needPinTopPos = 0;
          if (adapter instanceof WorkListAdapter) {
            if (data.get(0).getItemType() == 0) {
              needPinTopPos++;
            }
            if (data.size() > 1 && data.get(1).getItemType() == 0) {
              needPinTopPos++;
            }
          }
          // Example: [type0, type0, A, B, C] with C pinned (i = 4) gives needPinTopPos 2 and
          // [type0, type0, C, A, B], with the move reported as 4 to 2. If the insert index is out
          // of range, the item is appended instead.
          data.remove(i);
          try {
            data.add(needPinTopPos, feedInfo);
          } catch (Exception e) {
            data.add(feedInfo);
          }

          adapter.notifyItemMoved(i, needPinTopPos);
          adapter.notifyItemChanged(needPinTopPos);
          recyclerView.scrollToPosition(needPinTopPos);
        } else {
          adapter.notifyItemChanged(i);
          // An unpinned item moves to just before the first unpinned item, and only the first six
          // positions are checked. Example: [P1, P2, P3, A, B] with P1 unpinned: j = 3 finds A, so
          // P1 goes to index 2, giving [P2, P3, P1, A, B]. If every scanned item is pinned,
          // nothing moves.
          for (int j = i + 1; j < Math.min(6, data.size()); j++) {
            FeedInfo temp = data.get(j);
            if (!temp.pinTop) {
              int insertIndex = j - 1;
              if (insertIndex >= 0) {
                data.remove(i);
                data.add(insertIndex, feedInfo);
                adapter.notifyItemMoved(i, j - 1);
              }
              break;
            }
          }
        }
        break;
      }
    }
  }

  @Override
  public void onItemCountChanged(int count) {
    if (PatchProxy.isSupport(UserWorksFragment.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(count), this, UserWorksFragment.class, "15")) {
      return;
    }
    Fragment parent = getParentFragment();
    // In draft mode the adapter's item count drives both the listener and the badge. Otherwise
    // count is added to totalPublishedCount, but only when the total is already positive: 5 with
    // -1 becomes 4, while 0 stays 0.
    int itemCount = adapter.getItemCount();
    if (draftMode && tabTitleListener != null) {
      tabTitleListener.onUpdateTabTitle(itemCount);
    }
    if (parent instanceof UserPageFragment) {
      if (draftMode) {
        ((UserPageFragment) parent).updateTabBadge("草稿", itemCount);
      } else {
        if (totalPublishedCount > 0) {
          totalPublishedCount += count;
        }
        ((UserPageFragment) parent).updateTabBadge("作品", totalPublishedCount);
      }
    }
  }

  @Override
  public void onLazyDestroyView() {
    if (PatchProxy.applyVoid(null, this, UserWorksFragment.class, "21")) {
      return;
    }
    super.onLazyDestroyView();
    // The Tk instance is released together with the view. Clearing the field makes the next
    // showNewGuideSing build a fresh adapter.
    if (newGuideMusicAdapter != null) {
      newGuideMusicAdapter.destroyTkInstance();
      newGuideMusicAdapter = null;
    }
  }

  @Override
  public boolean shouldLazyInit() {
    // Because lazy init is enabled, view setup happens in onLazyViewCreated, not when the view is
    // first created.
    return true;
  }

  @Override
  public void onLazyViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, UserWorksFragment.class, "2")) {
      return;
    }
    super.onLazyViewCreated(view, savedInstanceState);
    // Binds the guide card views, then configures the gallery layout manager with auto-select and
    // an empty selection callback.
    emptyGuideView = view.findViewById(R.id.layout_empty_guide_music);
    musicRecyclerView = view.findViewById(R.id.list_music);
    payTypeIcon = view.findViewById(R.id.iv_pay_type);
    payCountText = view.findViewById(R.id.tv_pay_count);
    guideTitleText = view.findViewById(R.id.tv_guide_title);
    payCountText.setTypeface(FontManager.getOswaldRegular());

    GalleryLayoutManager layoutManager = new GalleryLayoutManager(0);
    layoutManager.setAutoSelect(true);
    layoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
      @Override
      public void onItemSelected(RecyclerView recyclerView, View item, int position) {
      }
    });
    layoutManager.attachToRecyclerView(musicRecyclerView, 0);
    layoutManager.setItemTransformer(new GalleryScaleTransformer());
    // Both listeners get the same RecyclerView, but only the one chosen by enableDebutSongCard is
    // added as a scroll listener.
    guideMusicScrollListener.setRecyclerView(musicRecyclerView);
    newGuideScrollListener.setRecyclerView(musicRecyclerView);
    if (enableDebutSongCard) {
      musicRecyclerView.addOnScrollListener(newGuideScrollListener);
    } else {
      musicRecyclerView.addOnScrollListener(guideMusicScrollListener);
    }
    // setupBannerLayout reads the grid layout manager from recyclerView, so it has to run after
    // that manager is set.
    setupBannerLayout();
  }

  /**
   * Exposure is keyed by music id. Each card seen is reported as a FIRST_ITEM_CARD show together
   * with its card style type.
   */
  public final AutoLogLinearLayoutOnScrollListener<GuideMusicInfo> guideMusicScrollListener =
      new AutoLogLinearLayoutOnScrollListener<>(new AutoLogLinearLayoutOnScrollListener.ExposeCallback<GuideMusicInfo>() {
        @Override
        public String getExposeKey(GuideMusicInfo guideMusicInfo) {
          return guideMusicInfo.id;
        }

        @Override
        public void onExpose(GuideMusicInfo item, int position) {
          if (PatchProxy.isSupport(getClass())) {
            if (PatchProxy.applyVoidTwoRefs(item, position, this, getClass(), "1")) {
              return;
            }
          }
          Bundle bundle = new Bundle();
          bundle.putString("user_id", UserProfileCache.getInstance().getUserId());
          bundle.putString("music_id", item.id);
          bundle.putInt("card_style_type", item.cardStyleType);
          KanasReporter.reportElementShowWithBundle("FIRST_ITEM_CARD", bundle);
        }
      });

  /**
   * Exposure is keyed by card uuid. music_id is sent only for a template music with a non-zero id,
   * and is_new marks these reports apart from the older card flow.
   */
  public final AutoLogLinearLayoutOnScrollListener<NewGuideCardInfo> newGuideScrollListener =
      new AutoLogLinearLayoutOnScrollListener<>(new AutoLogLinearLayoutOnScrollListener.ExposeCallback<NewGuideCardInfo>() {
        @Override
        public String getExposeKey(NewGuideCardInfo newGuideCardInfo) {
          return newGuideCardInfo.uuid;
        }

        @Override
        public void onExpose(NewGuideCardInfo item, int position) {
          if (PatchProxy.isSupport(getClass())) {
            if (PatchProxy.applyVoidTwoRefs(item, position, this, getClass(), "1")) {
              return;
            }
          }
          Bundle bundle = new Bundle();
          bundle.putString("user_id", UserProfileCache.getInstance().getUserId());
          bundle.putInt("card_type", item.cardType);

          NewGuideTemplateMusic templateMusic = item.templateMusic;
          if (templateMusic != null && templateMusic.id != 0) {
            bundle.putString("music_id", String.valueOf(templateMusic.id));
          }
          bundle.putBoolean("is_new", true);
          KanasReporter.reportElementShowWithBundle("FIRST_ITEM_CARD", bundle);
        }
      });

  public static int compareByModifyTime(DraftSummary lhs, DraftSummary rhs) {
    // The arguments are swapped so the newest comes first. With lhs at 100 and rhs at 200, the
    // result is compare(200, 100) = 1, so lhs sorts after rhs.
    return Long.compare(rhs.lastModifyTime(), lhs.lastModifyTime());
  }

  /**
   * Combines drafts from the two draft services, newest first. Any exception is swallowed, and the
   * method returns whatever was collected by then, which may be unsorted.
   */
  public static List loadLocalDrafts() throws Exception {
    List localDrafts = new ArrayList();
    try {
      localDrafts.addAll(ServiceLocator.INSTANCE.get(DraftServiceApi.class).getDrafts("UserWorksFragment"));
      localDrafts.addAll(ServiceLocator.INSTANCE.get(ColorAdapterFactory.class).getDrafts());
      //单一按照修改时间排序
      Collections.sort(localDrafts, (left, right) -> compareByModifyTime((DraftSummary) left, (DraftSummary) right));
    } catch (Exception e) {
    }

    return localDrafts;
  }


  private UserFeedList mergeDraftIntoFeed(List localDrafts, UserFeedList feedList)
      throws Exception {
    // The adapter's draft count gets the full number of converted drafts, but only the newest one
    // is inserted at the head, with its draft flag cleared. Example: 3 drafts set the count to 3
    // and prepend 1 item. A null feed list is replaced by an empty one before insertion.
    List<FeedInfo> draftInfos = convertDrafts(localDrafts);
    if (!CollectionUtils2.isEmpty(draftInfos)) {
      if (adapter instanceof WorkListAdapter) {
        ((WorkListAdapter) adapter).setDraftCount(draftInfos.size());
      }
      if (feedList.getFeedInfos() == null) {
        feedList.setFeedInfos(new ArrayList<>());
      }
      FeedInfo feedInfo = draftInfos.get(0);
      feedInfo.setDraft(false);
      feedList.getFeedInfos().add(0, feedInfo);
    }
    return feedList;
  }

  private ObservableSource loadFeedWithDrafts(String cursor, List list) throws Exception {
    // Must be set before createFeedObservable runs, because that method reads it to decide whether
    // to request drafts.
    localDraftCount = list.size();
    Observable<UserFeedList> observable =
        createFeedObservable(cursor);
    if (observable != null) {
      // A server error becomes an empty UserFeedList, so local drafts still show. A null
      // observable becomes Observable.empty, which completes without an item, so neither
      // onFeedLoaded nor onFeedError runs.
      return observable.onErrorReturnItem(new UserFeedList())
          .subscribeOn(Schedulers.io()).map(t -> mergeDraftIntoFeed(list, t));
    }

    return Observable.empty();
  }

  private void onFeedLoaded(String loadState, UserFeedList feedLists) throws Exception {
    // The request cursor is passed to handleFeedResult as the load state.
    finishRefreshing(true);
    handleFeedResult(feedLists, loadState);
  }

  private void onFeedError(boolean loadtoCallback, Throwable err) throws Exception {
    finishRefreshing(false);
    // Errors are shown through ErrorManager only when the caller asked for it; refreshing always
    // ends.
    if (loadtoCallback) {
      ErrorManager.handleError(err);
    }
  }

  public final void loadFeedsWithDrafts(String cursor, boolean loadtoCallback) {
    if (PatchProxy.isSupport(UserWorksFragment.class) && PatchProxy.applyVoidTwoRefs(cursor, Boolean.valueOf(loadtoCallback), this, UserWorksFragment.class, "5")) {
      return;
    }
    // The drafts are read on an IO thread and then drive the feed request. The chain is bound to
    // DESTROY_VIEW, so results arriving after the view is destroyed are dropped, and successful
    // results are handled on the main thread.
    Observable.fromCallable(
          UserWorksFragment::loadLocalDrafts)
          .subscribeOn(Schedulers.io())
          .flatMap(t -> loadFeedWithDrafts(cursor, (List) t))
          .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(t -> onFeedLoaded(cursor, (UserFeedList) t), t -> onFeedError(loadtoCallback, (Throwable) t));
  }

  public final void setupBannerLayout() {
    if (PatchProxy.applyVoid(null, this, UserWorksFragment.class, "3")) {
      return;
    }
    // Only runs when the fragment sits under a UserPageFragment. Banner rows span all 3 columns:
    // with a banner at position 0, position 0 gets 3 and later positions get 1.
    if (profileViewModel != null) {
      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      if (layoutManager instanceof GridLayoutManager) {
        GridLayoutManager gridLayout = (GridLayoutManager) layoutManager;
        // Banner items take the full row
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
          @Override
          public int getSpanSize(int position) {
            if (PatchProxy.isSupport(getClass())) {
              Object apply = PatchProxy.applyOneRefs(Integer.valueOf(position), this, getClass(), "1");
              if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
              }
            }
            List<FeedInfo> dataList = adapter.getDataList();
            if (dataList != null && position >= 0 && position < dataList.size()
                && dataList.get(position).userPageBanner != null) {
              return 3;
            }
            return 1;
          }
        });
      }
     // Existing observers are removed first, so repeated calls never stack duplicate observers.
     profileViewModel.getBannerLive().removeObservers(this);
     profileViewModel.getBannerLive().observe(this, this::updateBannerState);
    }
  }

  private void updateBannerState(@Nullable UserPageBanner Banner) {
    // Reads the live value directly. The banner shows only when the host is the main activity, the
    // page was not entered by left scroll, and the bar id is non-empty; otherwise the row is
    // cleared.
    UserPageBanner banner = profileViewModel.getBannerLive().getValue();
    boolean showbanner = ServiceLocator.INSTANCE.get(AppFeatureApi.class).isMainActivity(getActivity()) && !profileViewModel.getLeftScrollEnter() && banner != null && !TextUtils.isEmpty(banner.getBarId());
    if (showbanner) {
      ((WorkListAdapter) adapter).updateBanner(banner);
    } else {
      ((WorkListAdapter) adapter).updateBanner(null);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, UserWorksFragment.class, "1")) {
      return;
    }
    super.onCreate(savedInstanceState);
    // draftMode comes from the is_local_data argument. The view model exists only under a
    // UserPageFragment, and snackBarData is parsed from a stored JSON preference.
    draftMode = getArguments() != null && getArguments().getBoolean("is_local_data", false);
    profileViewModel = getParentFragment() instanceof UserPageFragment
        ? ((UserPageFragment) getParentFragment()).getViewModel() : null;
    snackBarData =
        JsonUtils.fromJson(AppPreferences.getInstance().getString("key_xingtuiguan_snack_bar_data", ""), SnackBarData.class);
  }

  public final boolean isSelfPage() {
    Object apply = PatchProxy.apply(null, this, UserWorksFragment.class, "17");
    if (apply != PatchProxyResult.class) {
      return (Boolean) apply;
    }
    // Requires both membership and an id match, which is stricter than the plain id comparison in
    // requestData. userId must be non-null here because equals is called on it.
    return ServiceLocator.INSTANCE.get(UserProfileProvider.class).isMember() && userId
        .equals(ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId());
  }

  private void resetItemAnimator() {
    recyclerView.setItemAnimator(new DefaultItemAnimator());
  }

  public final void handleGuideMusicClick(GuideMusicInfo musicInfo, int position,
      String clickArea) {
    if (PatchProxy.isSupport(UserWorksFragment.class) && PatchProxy.applyVoidThreeRefs(musicInfo, Integer.valueOf(position), clickArea, this, UserWorksFragment.class, "9")) {
      return;
    }
    // With RECORD_AUDIO granted, the jump link opens at once. Otherwise the permission dialog is
    // shown and the link opens only if permission is granted.
    if (ContextCompat.checkSelfPermission(requireContext(),
        Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
      ServiceLocator.INSTANCE.route("demoapp://app/link")
          .putExtra("router_request_build_uri", musicInfo.jumpLink).open(requireContext());
    } else {
      PermissionRequester.INSTANCE.showFragmentPermissionDialog(
          new String[]{Manifest.permission.RECORD_AUDIO}, this, granted -> onRecordPermissionResult(musicInfo, (Boolean) granted));
    }

    // The click is reported right away, whatever the permission outcome.
    Bundle bundle = new Bundle();
    bundle.putString("user_id", UserProfileCache.getInstance().getUserId());
    bundle.putString("music_id", musicInfo.id);
    bundle.putString("click_area", clickArea);
    bundle.putInt("card_style_type", musicInfo.cardStyleType);
    KanasReporter.reportOperationTaskWithParams("FIRST_ITEM_CARD", bundle);
  }

  private Unit onRecordPermissionResult(GuideMusicInfo musicInfo, Boolean granted) {
    if (granted) {
      ServiceLocator.INSTANCE.route("demoapp://app/link")
          .putExtra("router_request_build_uri", musicInfo.jumpLink).open(requireContext());
    }
    // Returns Unit because the permission callback is a Kotlin function type.
    return Unit.INSTANCE;
  }

  @Override
  public void onResume() {
    if (PatchProxy.applyVoid(null, this, UserWorksFragment.class, "13")) {
      return;
    }
    super.onResume();
    // Only the listener attached in onLazyViewCreated is marked visible; onPause below reverses
    // this.
    if (enableDebutSongCard) {
      newGuideScrollListener.setVisibleToUser(true);
    } else {
      guideMusicScrollListener.setVisibleToUser(true);
    }
  }

  @Override
  public void onPause() {
    if (PatchProxy.applyVoid(null, this, UserWorksFragment.class, "14")) {
      return;
    }
    super.onPause();
    if (enableDebutSongCard) {
      newGuideScrollListener.setVisibleToUser(false);
    } else {
      guideMusicScrollListener.setVisibleToUser(false);
    }
  }
}
