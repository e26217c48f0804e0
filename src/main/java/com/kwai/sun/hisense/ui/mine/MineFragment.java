/*
 * Shows a user's profile page: header fields, level badge and a tab pager of works, drafts (own
 * profile only) and liked works. It runs either as a main-screen tab for the logged-in user or
 * inside a user-center activity for any user id passed in the arguments. The profile is fetched
 * with RxJava, stored in UserInfoStore for the own user or in a static cache for others, and then
 * written to the views by bindProfile. Login, logout, profile-update, draft-save and delete events
 * arrive over EventBus between onViewCreated and onDestroyView and trigger reloads of the profile
 * or the child tabs.
 */
package com.kwai.sun.hisense.ui.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterAppBarStateChangeListener;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.module.component.media.gallery.GalleryActivity;
import com.kwai.module.component.media.gallery.config.SelectType;
import com.kwai.module.component.media.gallery.custom.HisensePhotoPickConfigFactory;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.detail.event.DeleteEvent;
import com.kwai.sun.hisense.ui.editor.draft.SaveDraftEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;
import com.kwai.sun.hisense.ui.event.MsgCountUpdateEvent;
import com.kwai.sun.hisense.ui.event.UpdateUserInfoEvent;
import com.kwai.sun.hisense.ui.feed.BaseNetFragment;
import com.kwai.sun.hisense.ui.login.EditUserInfoActivity;
import com.kwai.sun.hisense.ui.login.LoginActivity;
import com.kwai.sun.hisense.ui.main.MainPagerAdapter;
import com.kwai.sun.hisense.ui.message.MessageCenterActivity;
import com.kwai.hisense.features.usercenter.fans.ui.FansActivity;
import com.kwai.hisense.features.usercenter.fans.ui.FollowsActivity;
import com.kwai.hisense.features.usercenter.friend.ui.SearchFriendActivity;
import com.kwai.hisense.features.usercenter.detail.ui.ImageViewerActivity;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;
import com.kwai.sun.hisense.ui.mine.presenter.UserFollowPresenter;
import com.kwai.sun.hisense.ui.mine.works.WorksRefreshListener;
import com.kwai.sun.hisense.ui.mine.works.UserLikeWorksFragment;
import com.kwai.sun.hisense.ui.mine.works.UserWorksFragment;
import com.kwai.sun.hisense.ui.new_editor.multitrack.activity.MultiVideoEditActivity;
import com.kwai.sun.hisense.ui.setting.SettingActivity;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.ui.view.UserInfoCategoryView;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;
import com.kwai.sun.hisense.ui.webView.WebViewUrls;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.download.ImageLoader;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.log.analytics.EventLogger;
import com.kwai.sun.hisense.util.log.analytics.UiLog;
import com.kwai.sun.hisense.util.message.UnreadMessageManager;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import app.logging5.LogReporter;
import app.share3.ShareHelper;
import com.zalmevik.components.feed.common.share.ShareInfo;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.util.GsonUtils;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("CheckResult")
public class MineFragment extends BaseNetFragment implements WorksRefreshListener, OnRefreshListener {
  /**
   * Shared by every instance and keyed by the requested user id. initViews reads it to show
   * another user's last fetched profile at once, before the network result arrives. Entries are
   * only added or replaced, never removed.
   */
  private static final Map<String, ProfileResponse> profileCache = new HashMap<>();
  @BindView(R.id.top_bar_cl)
  ConstraintLayout topBarCl;
  @BindView(R.id.share_iv)
  ImageView shareIv;
  @BindView(R.id.setting_iv)
  ImageView settingIv;
  @BindView(R.id.search_iv)
  ImageView searchIv;
  @BindView(com.kwai.hisense.R.id.close_iv)
  ImageView closeIv;
  @BindView(R.id.message_iv)
  ImageView messageIv;
  @BindView(R.id.unread_tv)
  TextView unReadTv;
  @BindView(R.id.user_image_iv)
  ImageView userImageIv;
  @BindView(R.id.show_id_tv)
  TextView showIdTv;
  @BindView(R.id.fans_count_tv)
  TextView fansCountTv;
  @BindView(R.id.follow_count_tv)
  TextView followCountTv;
  @BindView(R.id.info_cl)
  ConstraintLayout infoCl;
  @BindView(R.id.top_info_cl)
  ConstraintLayout topInfoCl;
  @BindView(R.id.mvp_tv)
  TextView mvpTv;
  @BindView(R.id.name_tv)
  TextView nameTv;
  @BindView(R.id.follow_status_tv)
  TextView followStatusTv;
  @BindView(R.id.iv_level)
  ImageView ivLevel;
  @BindView(R.id.tv_level)
  TextView tvLevel;
  @BindView(R.id.tv_no_title_level)
  TextView tvNoTitleLevel;
  @BindView(R.id.ll_level)
  LinearLayout llLevel;
  @BindView(R.id.edit_tv)
  TextView editTv;
  @BindView(R.id.introduction_tv)
  TextView introductionTv;
  @BindView(R.id.sex_tv)
  TextView sexTv;
  @BindView(R.id.age_tv)
  TextView ageTv;

  @BindView(R.id.top_appbar)
  AppBarLayout topAppbar;
  @BindView(R.id.mi_user_info_works)
  MagicIndicator mMagicIndicator;
  @BindView(R.id.refresh_srl)
  SmartRefreshLayout refreshSrl;
  @BindView(R.id.user_center_vp)
  ViewPager userCenterVp;
  @BindView(R.id.login_view)
  GlobalEmptyView mLoginView;
  @BindView(R.id.import_video)
  TextView importVideoTv;
  private MainPagerAdapter pagerAdapter;
  /**
   * Set in onAttach, before onCreateView runs. It picks between the user-center layout (close
   * button, immediate load, follow presenter) and the main-tab layout (search button, login gate,
   * reload on visibility change).
   */
  private boolean isUserCenterPage;
  private UserWorksFragment worksFragment;
  private UserWorksFragment draftFragment;
  private UserLikeWorksFragment likeFragment;
  /**
   * Never null after onCreateView. It is the argument id or, when that is missing or empty, the
   * logged-in user's id. The login and logout handlers later replace it.
   */
  private String userId = "";
  /**
   * Created only in the user-center branch of initViews, so only that mode has a presenter to bind
   * and unregister.
   */
  private UserFollowPresenter followPresenter;
  private List<String> categoryTitles;
  private List<SimplePagerTitleView> categoryViews;
  /**
   * Cleared after the first pull-to-refresh, so only that first pull reloads every tab.
   */
  private boolean firstRefresh = true;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // The host activity's type alone decides the mode; the fragment's arguments play no part in
    // it.
    isUserCenterPage = context instanceof UserCenterActivity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_mine, container, false);
    ButterKnife.bind(this, view);

    // Only the user-center activity gets a transparent status bar with dark icons, and the top bar
    // is padded below it.
    if (isUserCenterPage) {
      ImmersionBar.with(this)
          .transparentStatusBar()
          .statusBarDarkFont(true)
          .titleBar(topBarCl)
          .init();
    }

    // An argument value of null or "" falls back to the stored id. When nobody is logged in, the
    // stored id may also be empty, and isSelfProfile then returns false.
    Bundle args = getArguments();
    if (args != null) {
      userId = args.getString("userId");
    }
    if (TextUtils.isEmpty(userId)) {
      userId = UserInfoStore.getInstance().getUserId();
    }

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initViews(view);
    // Registered after initViews, so the tab fragments that the event handlers touch already
    // exist. onDestroyView unregisters it.
    EventBus.getDefault().register(MineFragment.this);
  }

  private void initViews(View view) {
    showIdTv.setTypeface(FontManager.getOswaldRegularFor(getContext()));
    fansCountTv.setTypeface(FontManager.getOswaldMediumFor(getContext()));
    followCountTv.setTypeface(FontManager.getOswaldMediumFor(getContext()));
    nameTv.setTypeface(FontManager.getOswaldMediumFor(getContext()));
    importVideoTv.getPaint().setFakeBoldText(true);
    // Importing is offered only on your own profile. isSelfProfile needs the userId resolved in
    // onCreateView.
    importVideoTv.setVisibility(isSelfProfile() ? View.VISIBLE : View.GONE);

    // Clips the avatar to a rounded rectangle with a 40dp corner radius, recomputed from the
    // view's current size on each outline query.
    userImageIv.setOutlineProvider(new ViewOutlineProvider() {
      @Override
      public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dp2px(40));
      }
    });
    userImageIv.setClipToOutline(true);

    // The user-center page shows a close button in place of search; the main tab shows search and
    // no close button.
    if (isUserCenterPage) {
      closeIv.setVisibility(View.VISIBLE);
      searchIv.setVisibility(View.GONE);
    } else {
      closeIv.setVisibility(View.GONE);
      searchIv.setVisibility(View.VISIBLE);
    }
    // Settings and the edit button appear only for your own profile. Another user's profile gets
    // the follow status instead, which bindProfile makes visible.
    if (isSelfProfile()) {
      messageIv.setVisibility(View.GONE);
      settingIv.setVisibility(View.VISIBLE);
      editTv.setVisibility(View.VISIBLE);
      followStatusTv.setVisibility(View.GONE);
    } else {
      messageIv.setVisibility(View.GONE);
      settingIv.setVisibility(View.GONE);
      editTv.setVisibility(View.GONE);
    }

    setupNavigator();
    topAppbar.addOnOffsetChangedListener(new UserCenterAppBarStateChangeListener() {
      @Override
      public void onStateChanged(AppBarLayout appBarLayout, State state) {
        // On an IDLE state the list in the current tab is scrolled to the top. The tab is found
        // through its title, so a page index maps to the right fragment whether or not the drafts
        // tab exists.
        if (state == State.IDLE) {
          switch (categoryTitles.get(userCenterVp.getCurrentItem())) {
            case "作品":
              worksFragment.scrollToTop();
              break;
            case "草稿":
              draftFragment.scrollToTop();
              break;
            case "喜欢":
              likeFragment.scrollToTop();
              break;
            default:
              break;
          }
        }
      }

    });

    // The login prompt is set up in every mode, but only the main tab shows it, through
    // showLoginView, when nobody is logged in.
    mLoginView.showTipWithBtn(getString(R.string.no_login), getString(R.string.to_login));
    mLoginView.setOnBtnActionClickListener((v) -> {
      onLoginClick(v);
    });
    refreshSrl.setOnRefreshListener(MineFragment.this);
    // The user-center page loads at once rather than waiting for a visibility change. Before the
    // network result arrives, it shows the stored own profile or a cached copy of another user's
    // profile.
    if (isUserCenterPage) {
      loadData();

      followPresenter = new UserFollowPresenter(getPageName());
      followPresenter.create(view);
      if (!EventBus.getDefault().isRegistered(followPresenter)) {
        EventBus.getDefault().register(followPresenter);
      }

      // With no cache entry for another user, the header keeps its layout defaults until
      // fetchProfile returns.
      if (isSelfProfile()) {
        bindProfile(UserInfoStore.getInstance().getProfile());
      } else {
        ProfileResponse cache = profileCache.get(userId);
        if (cache != null) {
          bindProfile(cache);
        }
      }
    } else {
      // On the main tab a logged-out user sees only the login view. Pull-to-refresh is disabled
      // there until onLoginEvent hides it again.
      if (UserInfoStore.getInstance().isLoggedIn()) {
        bindProfile(UserInfoStore.getInstance().getProfile());

        loadData();
      } else {
        showLoginView();
      }
    }
  }

  private void onLoginClick(View v) {
    LoginActivity.show(getContext());
  }

  /**
   * Builds the title view for the tab at index, reading its text from categoryTitles. That list
   * must therefore be filled before this is called. Tapping the title scrolls the pager to that
   * page.
   */
  public SimplePagerTitleView createCategoryView(int index) {
    Context context = getContext();
    SimplePagerTitleView categoryTv = new UserInfoCategoryView(context);

    categoryTv.setNormalColor(
        ContextCompat.getColor(context, R.color.text_color_2));
    categoryTv.setSelectedColor(
        ContextCompat.getColor(context, R.color.text_color_1));
    categoryTv.setText(categoryTitles.get(index));
    categoryTv.setOnClickListener((v) -> {
      onCategoryClick(index, v);
    });

    return categoryTv;
  }

  private void onCategoryClick(int position, View v) {
    userCenterVp.setCurrentItem(position, true);
  }

  private void setupNavigator() {
    CommonNavigator commonNavigator = new CommonNavigator(getContext());
    commonNavigator.setAdjustMode(false);
    commonNavigator.setIndicatorOnTop(true);
    commonNavigator.setHorizontalFadingEdgeEnabled(true);
    commonNavigator.setReselectWhenLayout(false);
    // The tab titles, the title views and the fragment list must stay the same length and order. A
    // position is mapped back to a tab through categoryTitles.get(position), and the string cases
    // in the app-bar idle listener, onPageSelected and onRefresh must match these literals. The
    // "草稿" tab exists only on your own profile, so index 1 is either drafts or likes.
    categoryTitles = new ArrayList<>();
    categoryTitles.add("作品");
    if (isSelfProfile()) {
      categoryTitles.add("草稿");
    }
    categoryTitles.add("喜欢");
    categoryViews = new ArrayList<>();
    for (int i = 0; i < categoryTitles.size(); i++) {
      categoryViews.add(createCategoryView(i));
    }

    // All three child fragments are always created and given this fragment and the user id, but
    // the draft fragment joins the pager only for your own profile. Code such as bindProfile and
    // the event handlers still calls the draft fragment when it is off the pager.
    List<Fragment> fragmentList = new ArrayList<>(3);
    worksFragment = new UserWorksFragment();
    worksFragment.mineFragment = MineFragment.this;
    worksFragment.userId = userId;
    worksFragment.setDraftMode(false);
    draftFragment = new UserWorksFragment();
    draftFragment.mineFragment = this;
    draftFragment.userId = userId;
    draftFragment.setDraftMode(true);
    likeFragment = new UserLikeWorksFragment();
    likeFragment.mineFragment = MineFragment.this;
    likeFragment.userId = userId;
    fragmentList.add(worksFragment);
    if (isSelfProfile()) {
      fragmentList.add(draftFragment);
    }
    fragmentList.add(likeFragment);
    pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), fragmentList);
    userCenterVp.setAdapter(pagerAdapter);

    userCenterVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(final int position) {
        switch (categoryTitles.get(position)) {
          case "作品":
            EventLogger.logEvent("portfolio");
            break;
          case "草稿":
            EventLogger.logEvent("draft");
            break;
          case "喜欢":
            EventLogger.logEvent("like");
            break;
          default:
            break;
        }
      }
    });
    // With at most three pages, a limit of 2 keeps every tab alive next to the current one, so
    // tryRefresh calls reach fragments that are not on screen.
    userCenterVp.setOffscreenPageLimit(2);
    userCenterVp.setCurrentItem(0);


    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return categoryTitles.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        // getCount returns categoryTitles.size() and categoryViews has the same length, so the
        // index is always in range and the modulo leaves it unchanged.
        return categoryViews.get(index % categoryViews.size());
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The indicator line is 16dp wide and 2dp high, with a rounded radius of 3 and a single
        // color parsed from a hex string.
        indicator.setMode(2);
        indicator.setColors(Color.parseColor("#611CDC"));
        indicator.setRoundRadius(3);
        indicator.setLineWidth(ScreenUtils.dp2px(16));
        indicator.setLineHeight(ScreenUtils.dp2px(2));
        return indicator;
      }
    });
    mMagicIndicator.setNavigator(commonNavigator);
    // Binding keeps the indicator's selection in step with the pager's scrolling in both
    // directions.
    ViewPagerHelper.bind(mMagicIndicator, userCenterVp);
  }

  @Override
  protected void onUserVisibleChanged(boolean visibleToUser) {
    super.onUserVisibleChanged(visibleToUser);

    // The main tab reloads whenever visibility changes, whether it is being shown or hidden,
    // unless a load is already running. The user-center page loaded once in initViews and never
    // reloads here.
    if (isLoading()) {
      return;
    }
    if (isUserCenterPage) {
      return;
    }

    loadData();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    if (userCenterVp != null) {
      // Each pager page is told of the hidden state, because the parent's hide or show is not
      // passed down to child fragments by the framework.
      for (int i = 0; i < pagerAdapter.getCount(); i++) {
        pagerAdapter.getFragment(i).onHiddenChanged(hidden);
      }
    }
  }

  @OnClick(R.id.close_iv)
  protected void clickClose() {
    Activity activity = getActivity();
    // Closing finishes the host activity only in user-center mode. On the main tab the button is
    // hidden, so this returns without effect.
    if (!isUserCenterPage || activity == null) {
      return;
    }
    activity.finish();
  }

  @OnClick(R.id.search_iv)
  protected void clickSearch() {
    // Taps that come too soon after the last one are dropped, so one tap cannot open two
    // activities.
    if (ClickDebouncer.isRapidClick()) {
      return;
    }
    SearchFriendActivity.start(getContext());
  }

  @OnClick(R.id.share_iv)
  protected void clickShare() {
    if (ClickDebouncer.isRapidClick()) {
      return;
    }
    // Shares the profile itself: the item id is empty, the target is the shown user id, and the
    // type is TYPE_USER. The log source comes from the logged-in user's id, not the shown user's.
    ShareInfo info = new ShareInfo();
    info.itemId = "";
    info.userId = userId;
    info.shareType = ShareInfo.TYPE_USER;
    ShareHelper
        .showShareDialog(getActivity(), info,
            LogReporter.fromItemId(UserInfoStore.getInstance().getUserId()), null, new ArrayList<>(), null);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void showMsgCount(MsgCountUpdateEvent event) {
    // The badge count is the total unread count minus the comment, like and follow counts. For
    // example, 10 total with 3 comments, 2 likes and 1 follow gives 4. The count is written into
    // the text only when it is above zero.
    int msgCount = UnreadMessageManager.getInstance().getMsgCount()
        - UnreadMessageManager.getInstance().getCommentCount()
        - UnreadMessageManager.getInstance().getLikeCount()
        - UnreadMessageManager.getInstance().getFollowCount();
    if (isSelfProfile()) {
      if (msgCount > 0) {
        unReadTv.setVisibility(View.GONE);
        unReadTv.setText(String.valueOf(msgCount));
      } else {
        unReadTv.setVisibility(View.GONE);
      }
    } else {
      unReadTv.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.message_iv)
  protected void clickMessage() {
    if (ClickDebouncer.isRapidClick()) {
      return;
    }

    // The unread counter is cleared before the message screen opens.
    UnreadMessageManager.getInstance().clearCount(0);
    MessageCenterActivity.start(getContext());
  }

  @OnClick(R.id.user_image_iv)
  protected void clickUserImage() {
    if (ClickDebouncer.isRapidClick()) {
      return;
    }
    // Opens the viewer with the head URL that bindProfile stored as a tag. The tag is set only
    // when a show-head URL exists, so without one it holds whatever an earlier bind left, or
    // nothing.
    ImageViewerActivity.show(getContext(), (String) userImageIv.getTag(R.id.tag_item_data), ImageViewerActivity.TIPS_TYPE_NONE);
  }

  @OnClick(R.id.edit_tv)
  protected void clickEdit() {
    if (ClickDebouncer.isRapidClick()) {
      return;
    }
    // Editing is allowed only for your own profile. Other users' pages hide this button.
    if (isSelfProfile()) {
      String data = UserInfoStore.getInstance().loadProfileJson();
      // The edit screen gets a fresh copy parsed from the stored JSON rather than the bound
      // profile object.
      // Parsed into the profile model that the edit screen takes.
      com.zalmevik.feature.apis.common.model.ProfileResponse profileResponse = GsonUtils.getGson()
          .fromJson(data, com.zalmevik.feature.apis.common.model.ProfileResponse.class);
      ActivityOptionsCompat sharedElements =
          ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), userImageIv
              , "transition_user_avatar");
      sharedElements.toBundle();
      EditUserInfoActivity
          .start(getContext(), userId, profileResponse);
    }
  }

  @OnClick(R.id.setting_iv)
  public void goSetting() {
    if (ClickDebouncer.isRapidClick()) {
      return;
    }
    SettingActivity.start(getContext());
  }

  @OnClick(R.id.fans_count_tv)
  protected void clickFansCount() {
    if (ClickDebouncer.isRapidClick()) {
      return;
    }
    // Opens the fan list for the shown user, whether that is yourself or another user, with an
    // empty second argument.
    FansActivity.start(getContext(), userId, "");
  }

  @OnClick(R.id.follow_count_tv)
  protected void clickFollow() {
    if (ClickDebouncer.isRapidClick()) {
      return;
    }
    FollowsActivity.start(getContext(), userId, "");
  }

  @OnClick({R.id.tv_no_title_level, R.id.ll_level})
  public void gotoLevelPage() {
    if (ClickDebouncer.isRapidClick()) {
      return;
    }
    // The level page URL is the grade base URL with the shown user's id appended.
    WebViewActivity.start(getContext(), WebViewUrls.GRADE_URL + userId, "");
  }


  @OnClick(R.id.import_video)
  protected void importVideo() {
    UiLog.importEntranceButtonClick();
    // Opens the gallery in video-selection mode. The chosen media come back through onMediaPicked.
    HisensePhotoPickConfigFactory factory = new HisensePhotoPickConfigFactory(
        SelectType.SELECT_VIDEO,
        (activity, medias) -> onMediaPicked(activity, medias)
    );
    GalleryActivity.Companion.start(getActivity(), factory, null);
  }

  /**
   * Logs the import, hands the picked media to the editor, and then finishes the gallery activity.
   * It returns true.
   */
  private boolean onMediaPicked(Activity activity, List<? extends QMedia> medias) {
    UiLog.importButtonClick();
    importMedia(medias);

    activity.finish();
    return true;
  }

  private void importMedia(List<? extends QMedia> medias) {
    List<ImportVideoEntity> entities = new ArrayList<>();
    for (QMedia media : medias) {
      ImportVideoEntity entity = new ImportVideoEntity();
      entity.videoPath = media.path;
      entity.durationTime = media.duration;
      // Each picked item keeps its path and duration. Images get type 0 and every other media type
      // gets type 1. The order of the entities follows the gallery's result list.
      entity.type = media.isImage() ? 0 : 1;

      entities.add(entity);
    }
    ImportVideoEditData data = new ImportVideoEditData();
    data.videoEntities.addAll(entities);
    MultiVideoEditActivity.Launcher.launch(getActivity(), data);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Every pull re-fetches the profile. After that, the tab on screen is refreshed, found by its
    // title.
    loadProfile();

    // On the first pull every tab is reloaded
    if (firstRefresh) {
      worksFragment.tryRefresh();
      if (isSelfProfile()) {
        draftFragment.tryRefresh();
      }
      likeFragment.tryRefresh();

      firstRefresh = false;
    }
    // Selects the tab by title rather than index, because index 1 is drafts on your own profile
    // and likes on anyone else's.
    switch (categoryTitles.get(userCenterVp.getCurrentItem())) {
      case "作品":
        worksFragment.tryRefresh();
        break;
      case "草稿":
        draftFragment.tryRefresh();
        break;
      case "喜欢":
        likeFragment.tryRefresh();
        break;
      default:
        break;
    }
  }

  @Override
  public void stopRefresh() {
    // Called by the child tabs when they finish loading. The null check covers a call that arrives
    // when no view is bound.
    if (refreshSrl != null) {
      refreshSrl.finishRefresh();
    }
  }

  private void loadProfile() {
    // Your own profile is requested with the id "0" instead of your real id. onProfileFetched
    // still stores the result in UserInfoStore, because isSelfProfile is checked again there.
    if (isSelfProfile()) {
      fetchProfile("0");
    } else {
      fetchProfile(userId);
    }
  }

  private void fetchProfile(String userId) {
    // An empty id is never sent, so a logged-out main tab with no stored id makes no request.
    if (TextUtils.isEmpty(userId)) {
      return;
    }

    // The request runs on the IO scheduler and the result is delivered on the main thread, where
    // both callbacks touch views. The parameter shadows the field, so the lambda carries the
    // requested id, not the current field value.
    ApiClient.getInstance().apiService.getUserProfile(userId, -1)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            (response) -> onProfileFetched(userId, response),
            this::onProfileError
        );
  }

  private void onProfileFetched(String userId, ProfileResponse response)
      throws Exception {
    // A null response changes nothing. Otherwise your own profile replaces the stored one, and
    // another user's is cached under the requested id before binding.
    if (response != null) {
      if (isSelfProfile()) {
        UserInfoStore.getInstance().saveProfile(response);
      } else {
        profileCache.put(userId, response);
      }
      bindProfile(response);
    }
  }

  private void onProfileError(Throwable e) {
    // The base class's handleError gets the first chance at the error. Only when it returns false
    // does the generic error display run. Your own profile keeps its current content, while
    // another user's page switches to the error view.
    if (!handleError(e)) {
      ErrorHandler.showError(e);
    }
    if (!isSelfProfile()) {
      showErrorView();
    }
  }

  /**
   * The profile counts as your own only when someone is logged in and the shown id is non-empty
   * and equal to the stored id. For example, a shown id "42" with stored id "42" gives true; a
   * logged-out user or an empty shown id gives false.
   */
  private boolean isSelfProfile() {
    if (!UserInfoStore.getInstance().isLoggedIn()) {
      return false;
    }
    if (userId == null || userId.isEmpty()) {
      return false;
    }
    String id = UserInfoStore.getInstance().getUserId();
    return userId.equals(id);
  }

  @SuppressLint("SetTextI18n")
  private void bindProfile(ProfileResponse response) {
    // A missing response or author block shows the error view and leaves every header field as it
    // was. onLogoutEvent relies on this path when the stored profile is gone.
    if (response == null || response.getAuthorInfo() == null) {
      showErrorView();
      return;
    }

    AuthorInfo authorInfo = response.getAuthorInfo();

    showIdTv.setText("回森号：" + authorInfo.getShowId());
    if (!TextUtils.isEmpty(authorInfo.getShowHeadUrl())) {
      String showHeadUrl = authorInfo.getShowHeadUrl();
      // An avatar path beginning with "/" goes through loadGlideImage; any other value goes
      // through loadUserPhoto. The viewer tag gets getHeadUrl, a different field from the one
      // displayed.
      if (showHeadUrl.startsWith("/")) {
        ImageLoader.loadGlideImage(getContext(), userImageIv, showHeadUrl);
      } else {
        ImageLoader.loadUserPhoto(getContext(), userImageIv, showHeadUrl);
      }
      // With no show-head URL the placeholder image is shown, and the tag keeps any earlier value.
      userImageIv.setTag(R.id.tag_item_data, authorInfo.getHeadUrl());
    } else {
      userImageIv.setImageResource(R.drawable.pic_user_photo);
    }

    // The works tabs take the framework's author model: the same server JSON read into it.
    com.zalmevik.framework.common.model.userinfo.AuthorInfo worksAuthor = GsonUtils.getGson().fromJson(
        GsonUtils.getGson().toJson(authorInfo), com.zalmevik.framework.common.model.userinfo.AuthorInfo.class);
    worksFragment.setAuthorInfo(worksAuthor);
    draftFragment.setAuthorInfo(worksAuthor);

    if (!TextUtils.isEmpty(authorInfo.getNickname())) {
      nameTv.setText(authorInfo.getNickname());
    }

    // Nicknames longer than 20 characters are drawn at 20sp, so a 25-character name gets 20sp and
    // a 10-character name gets 22sp. A null or empty nickname leaves the text as it was but still
    // resets the size to 22sp.
    if (authorInfo.getNickname() != null && authorInfo.getNickname().length() > 20) {
      nameTv.setTextSize(20);
    } else {
      nameTv.setTextSize(22);
    }

    fansCountTv.setText(authorInfo.getFansCnt() + " 粉丝");
    followCountTv.setText(authorInfo.getFollowingCnt() + " 关注");

    // Only another user's profile shows the follow button and binds the presenter. The presenter
    // exists only on the user-center page, where other users' profiles are opened.
    if (!isSelfProfile()) {
      followStatusTv.setVisibility(View.VISIBLE);
      followPresenter.bind(authorInfo);
    }

    // An MVP value of 1 shows the MVP label with its description. The same flag later sets the
    // size of the level icon.
    if (authorInfo.getMvp() == 1) {
      mvpTv.setVisibility(View.VISIBLE);
      mvpTv.setText(authorInfo.getMvpDesc());
    } else {
      mvpTv.setVisibility(View.GONE);
    }

    if (TextUtils.isEmpty(authorInfo.getIntroduction())) {
      introductionTv.setText("音乐不孤单");
    } else {
      introductionTv.setText(authorInfo.getIntroduction());
    }
    // Gender 1 maps to the male icon and text and 2 to the female ones. Any other value, including
    // 0, falls to the unknown icon and text.
    if (authorInfo.getGender() == 1) {
      sexTv.setCompoundDrawablesWithIntrinsicBounds(
          ContextCompat.getDrawable(getContext(), R.drawable.icon_gender_male),
          null, null, null);
      sexTv.setText("男");
    } else if (authorInfo.getGender() == 2) {
      sexTv.setCompoundDrawablesWithIntrinsicBounds(
          ContextCompat.getDrawable(getContext(), R.drawable.icon_gender_female),
          null, null, null);
      sexTv.setText("女");
    } else {
      sexTv.setCompoundDrawablesWithIntrinsicBounds(
          ContextCompat.getDrawable(getContext(), R.drawable.icon_gender_unknown),
          null, null, null);
      sexTv.setText("未知");
    }

    if (TextUtils.isEmpty(authorInfo.getAge())) {
      ageTv.setVisibility(View.GONE);
    } else {
      ageTv.setVisibility(View.VISIBLE);
      ageTv.setText(authorInfo.getAge() + "岁");
    }

    // Without a title image, the row with image and level is hidden. The plain level label is
    // shown instead when a level string exists, with a gradient chosen from its value.
    if (TextUtils.isEmpty(authorInfo.getTitleImg())) {
      llLevel.setVisibility(View.GONE);
      if (TextUtils.isEmpty(authorInfo.getLevel())) {
        tvNoTitleLevel.setVisibility(View.GONE);
      } else {
        tvNoTitleLevel.setVisibility(View.VISIBLE);
        tvNoTitleLevel.setText(authorInfo.getLevel());
        updateLevelBackground(authorInfo.getLevel());
      }
    } else {
      llLevel.setVisibility(View.VISIBLE);
      tvNoTitleLevel.setVisibility(View.GONE);
      ImageLoader.loadPlaceholderImage(ivLevel, 0, authorInfo.getTitleImg());
      updateLevelIconSize(authorInfo.getMvp() == 1);
      tvLevel.setText(authorInfo.getLevel());
    }
  }

  private void updateLevelBackground(String level) {
    // The comparison is case-insensitive, so both "LV0" and "lv0" get the first color pair. Every
    // other level, including unexpected strings, gets the second pair. Callers must pass a
    // non-null level, which bindProfile checks first.
    if ("lv0".equals(level.toLowerCase())) {
      tvNoTitleLevel.setBackground(createLevelBackground(R.color.color_C2C2C2, R.color.color_DDDDDD
          , 7));
    } else {
      tvNoTitleLevel.setBackground(createLevelBackground(R.color.color_F7AA03, R.color.color_FFDC1D
          , 7));
    }
  }

  /**
   * Builds a two-color gradient running from bottom to top between the two color resources. The
   * third argument is a corner radius in dp, converted to pixels through the application context,
   * so 7 becomes 7dp.
   */
  public GradientDrawable createLevelBackground(int startColorRes, int endColorRes,
      float radiusRes) {
    int[] colors = new int[]{ContextCompat.getColor(getContext(), startColorRes),
        ContextCompat.getColor(getContext(), endColorRes)};
    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP
        , colors);
    gradientDrawable
        .setCornerRadius(UIUtil.dip2px(GlobalData.app(), radiusRes));
    return gradientDrawable;
  }

  private void updateLevelIconSize(boolean hasMVPTag) {
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) ivLevel.getLayoutParams();
    // The title icon is 80dp square when the MVP label is shown and 70dp square otherwise. The
    // parent row is laid out again so that it wraps the new size.
    int normalSize = ScreenUtils.dp2px(80);
    int smallerSize = ScreenUtils.dp2px(70);
    layoutParams.width = hasMVPTag ? normalSize : smallerSize;
    layoutParams.height = hasMVPTag ? normalSize : smallerSize;
    ivLevel.setLayoutParams(layoutParams);
    llLevel.requestLayout();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Balances the registration in onViewCreated. The presenter, registered only in user-center
    // mode, is released under the same condition.
    EventBus.getDefault().unregister(MineFragment.this);
    if (isUserCenterPage && EventBus.getDefault().isRegistered(followPresenter)) {
      EventBus.getDefault().unregister(followPresenter);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginEvent(LoginEvent event) {
    // After login the fragment always shows the logged-in user and reloads everything. It then
    // hides the login view, so the main tab turns into your own profile.
    userId = UserInfoStore.getInstance().getUserId();
    worksFragment.userId = userId;
    draftFragment.userId = userId;
    likeFragment.userId = userId;
    loadData();

    hideLoginView();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogoutEvent(LogoutEvent event) {
    // The tabs lose their user id, and the header is re-bound from the stored profile. When that
    // profile is gone, bindProfile shows the error view before the login view covers the page.
    worksFragment.userId = "";
    draftFragment.userId = "";
    likeFragment.userId = "";
    bindProfile(UserInfoStore.getInstance().getProfile());

    showLoginView();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUpdateEvent(UpdateUserInfoEvent event) {
    // An edited profile is re-fetched only when your own profile is shown, using the same "0" id
    // as loadProfile.
    if (isSelfProfile()) {
      fetchProfile("0");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSaveDraft(SaveDraftEvent event) {
    // Saving a draft reloads the works tab and, for your own profile, the drafts tab. The likes
    // tab is left as it is.
    if (event != null) {
      worksFragment.tryRefresh();
      if (isSelfProfile()) {
        draftFragment.tryRefresh();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDelete(DeleteEvent event) {
    // A deletion reloads only the works tab.
    if (event != null) {
      worksFragment.tryRefresh();
    }
  }


  @Override
  protected void loadData() {
    super.loadData();

    // Runs the base class's load first and then stops when nobody is logged in. Otherwise it
    // fetches the profile and refreshes each tab, including drafts only for your own profile.
    if (!UserInfoStore.getInstance().isLoggedIn()) {
      return;
    }

    loadProfile();
    worksFragment.tryRefresh();
    if (isSelfProfile()) {
      draftFragment.tryRefresh();
    }
    likeFragment.tryRefresh();
  }


  /**
   * Showing the login view also disables pull-to-refresh, so a logged-out user cannot trigger
   * onRefresh.
   */
  private void showLoginView() {
    mLoginView.setVisibility(View.VISIBLE);
    refreshSrl.setEnableRefresh(false);
  }

  private void hideLoginView() {
    mLoginView.setVisibility(View.GONE);
    refreshSrl.setEnableRefresh(true);
  }

  @SuppressLint("SetTextI18n")
  public void updateCategoryCount(String name, int count) {
    // Appends the count to the matching tab's title, so "作品" with 12 becomes "作品12". A name that
    // matches no tab changes nothing, and a name found in several entries updates each of them.
    for (int i = 0; i < categoryViews.size(); i++) {
      if (TextUtils.equals(categoryTitles.get(i), name)) {
        categoryViews.get(i).setText(name + count);
      }
    }
  }

  @Override
  public String getPageName() {
    // The user-center page reports an empty page name and the main tab reports "AUTHOR_PROFILE".
    // The follow presenter is created with this value.
    return isUserCenterPage ? "" : "AUTHOR_PROFILE";
  }

  @Override
  public Bundle getPageParam() {
    Bundle bundle = new Bundle();
    // The author id always comes from the stored own profile, even when another user's profile is
    // shown. It is empty when no profile is stored.
    if (UserInfoStore.getInstance().getProfile() != null) {
      bundle.putString("author_id", UserInfoStore.getInstance().getProfile().getAuthorInfo().getId());

    } else {
      bundle.putString("author_id", "");
    }
    return bundle;
  }
}
