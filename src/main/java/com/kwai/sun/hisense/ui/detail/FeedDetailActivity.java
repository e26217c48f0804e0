package com.kwai.sun.hisense.ui.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.kwai.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.comment.CommentFragment;
import com.kwai.sun.hisense.ui.comment.event.CommentCountUpdateEvent;
import com.kwai.sun.hisense.ui.detail.event.CloseDetailEvent;
import com.kwai.sun.hisense.ui.detail.model.AudioInfo2;
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager;
import com.kwai.sun.hisense.ui.detail.ui.FeedDetailFragment;
import com.kwai.sun.hisense.ui.event.BarrageCommentInvokeEvent;
import com.zalmevik.features.feed.main.feed.event.PauseVideoEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;
import com.zalmevik.features.feed.main.trending.ui.TrendingDetailActivity;
import com.kwai.sun.hisense.ui.imp.view.FeedDetailCategoryView;
import com.kwai.sun.hisense.ui.main.TabPagerAdapter;
import com.kwai.sun.hisense.ui.main.player.GlobalPlayerManager;
import com.kwai.sun.hisense.ui.message.MessageAdapter.CommentInfo;
import com.kwai.sun.hisense.ui.view.FeedDetailScrollView;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.log.kanas.FeedLogHelper;
import app.analytics.PageTracker;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

import feed.FeedItemsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedDetailActivity extends BaseActivity {

  private MagicIndicator magicIndicator;
  private MyScrollViewPager commentPager;
  private FeedDetailScrollView feedDetailScrollView;
  private View titleBarPart;
  private View titleBar;
  private View backButton;

  private FeedDetailFragment detailFragment;

  private BottomSheetBehavior<View> bottomSheetBehavior;

  private int savedScrollY;

  private int collapsedOffset;
  private int fadeDistance;

  private TabPagerAdapter pagerAdapter;
  private FeedDetailCategoryView commentCountView;
  private FeedDetailCategoryView danmuCountView;
  private FeedDetailActivity.HideAnimationListener animationListener = new FeedDetailActivity.HideAnimationListener();

  private int bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED;

  private final String[] tabTitles = {
      "", ""
  };

  public static Intent createIntent(Context context, FeedItems info, int position,
      CommentInfo commentInfo, int from, String fromPageName) {
    // A moment (a user's dynamic) opens TrendingDetailActivity with the same extras.
    FeedInfo item = position >= 0 && position < info.getSize() ? info.list.get(position) : null;
    Intent intent = new Intent(context,
        item != null && item.isUserDynamicType() ? TrendingDetailActivity.class : FeedDetailActivity.class);
    intent.putExtra("video_info_key",
        FeedItemsStore.getInstance().save(info));
    intent.putExtra("video_item_index",
        position);
    intent.putExtra("source_from", from);
    intent.putExtra("comment_info", commentInfo);
    intent.putExtra("from_page_name", fromPageName);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    return intent;
  }

  public static void launchWithCloseEvent(Context context, FeedItems info, int position,
      CommentInfo commentInfo, int from, String fromPageName) {
    EventBus.getDefault().post(new CloseDetailEvent());
    context.startActivity(createIntent(context, info, position, commentInfo, from, fromPageName));
  }

  public static void launch(Context context, FeedItems info, int position, int from,
      String fromPageName) {
    FeedDetailActivity.launchWithCloseEvent(context, info, position, null, from, fromPageName);
  }

  public static void launchForItemId(Context context, String itemId, String fromPageName) {
    FeedItems info = new FeedItems();
    FeedInfo feedInfo = new FeedInfo();
    feedInfo.setItemId(itemId);
    info.list.add(feedInfo);
    FeedDetailActivity.launchWithCloseEvent(context, info, 0, null, 0, fromPageName);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feed_detail_new);
    ButterKnife.bind(this);

    titleBarPart = findViewById(R.id.cl_title_part);

    ImmersionBar.with(this)
        .transparentStatusBar()
        .statusBarDarkFont(true)
        .titleBar(titleBarPart)
        .init();

    PageTracker.INSTANCE.trackPage(getClass().getSimpleName(), null);
    initViews();

    EventBus.getDefault().register(this);
  }

  @SuppressLint("CheckResult")
  private void initViews() {
    backButton = findViewById(com.kwai.hisense.R.id.iv_back);
    ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).topMargin = ScreenUtils.getStatusBarHeight(this);
    backButton.requestLayout();
    backButton.setOnClickListener(v -> {
      onBackClick(v);
    });

    titleBar = findViewById(R.id.title_bar);
    // 调整初始底部评论位置
    View bottomSheetView = findViewById(R.id.bottomSheetView);
    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) bottomSheetView.getLayoutParams();
    mlp.bottomMargin = 2 * ScreenUtils.getShortSide() / 3;
    bottomSheetView.requestLayout();
    RxView.clicks(bottomSheetView).map(e -> markDragging(e))
        .debounce(120, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY))
        .filter(e -> isDetailReady((Object) e))
        .subscribe(e -> onBottomSheetSubscribe((Object) e), e -> {
        });

    magicIndicator = findViewById(R.id.magic_indicator);
    commentPager = findViewById(R.id.comment_pager);
    feedDetailScrollView = findViewById(R.id.feed_detail_scroll);
    feedDetailScrollView.setScrollingEnabled(false);
    feedDetailScrollView.post(() -> applyTitleBarPadding());
    feedDetailScrollView.setOnOverScrollListener(this::expandBottomSheet);
    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);

    detailFragment = new FeedDetailFragment();
    Bundle args = new Bundle();
    // The list stays in FeedItemsStore; only its key is handed on to the fragment.
    args.putString("video_info_key", getIntent().getStringExtra("video_info_key"));

    detailFragment.setArguments(args);
    detailFragment.setUserVisibleHint(true);

    FragmentManager supportFragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
    fragmentTransaction.replace(R.id.feed_detail_frame, detailFragment);
    fragmentTransaction.commit();

    bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(View bottomSheet, int newState) {
        if (pagerAdapter == null) return;
        CommentRecordButton bottomButton = findViewById(R.id.feed_bottom_button);
        switch (newState) {
          case BottomSheetBehavior.STATE_DRAGGING:
            if (bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED)
              savedScrollY = feedDetailScrollView.getScrollY();
            if (bottomButton != null) bottomButton.setDragging(true);
            hideBackButton();
            break;
          case BottomSheetBehavior.STATE_EXPANDED:
            detailFragment.onCommentPanelShown();
            ImmersionBar.with(FeedDetailActivity.this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
            feedDetailScrollView.setScrollingEnabled(false);
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
              if (pagerAdapter.getFragment(i) instanceof CommentFragment) {
                ((CommentFragment) pagerAdapter.getFragment(i))
                    .notifyScrolled();
              }
            }
            FeedLogHelper.showCommentPanelShow(getPageParam());
            showBackButton();
            break;
          case BottomSheetBehavior.STATE_COLLAPSED:
            detailFragment.onCommentPanelHidden();
            ImmersionBar.with(FeedDetailActivity.this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
            feedDetailScrollView.setScrollingEnabled(true);
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
              if (pagerAdapter.getFragment(i) instanceof CommentFragment) {
                ((CommentFragment) pagerAdapter.getFragment(i)).resetInput();
              }
            }
            ToastUtils.hideSoftKeyboard(commentPager);
            if (bottomButton != null) bottomButton.setDragging(false);
            FeedLogHelper.showCommentPanelHidden(getPageParam());
          default:
            hideBackButton();
        }
        bottomSheetState = newState;
      }

      @Override
      public void onSlide(View bottomSheet, float slideOffset) {
        if (pagerAdapter == null) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        params.topMargin = -(int) (titleBar.getHeight() * slideOffset);
        titleBar.requestLayout();
        // Scroll the card back towards the top as the sheet slides.
        feedDetailScrollView.scrollTo(0, (int) (savedScrollY * (1 - slideOffset)));
        feedDetailScrollView.setPadding(0, (int) (titleBar.getHeight() * (1 - slideOffset)), 0, 0);
        if (collapsedOffset <= 0) {
          collapsedOffset = bottomSheet.getHeight() - ScreenUtils.dpToPx(65.0F);
          fadeDistance = ScreenUtils.dpToPx(16.0F);
        }
        float topSpace = collapsedOffset * (1 - slideOffset);
        float fadeFactor = topSpace < fadeDistance
            ? (1 - topSpace / fadeDistance) : 0;
        detailFragment.onCommentPanelSlide(slideOffset, fadeFactor);
      }
    });

    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setIndicatorOnTop(true);
    commonNavigator.setHorizontalFadingEdgeEnabled(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return tabTitles.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, int index) {
        final FeedDetailCategoryView titleView = new FeedDetailCategoryView(context);

        titleView.setText(tabTitles[index]);
        titleView.setTag(index);
        titleView.setItemWidth(72);

        titleView.setOnClickListener(view -> {
          onTabClicked(index, view);
        });
        if (index == 0) {
          commentCountView = titleView;
        } else if (index == 1) {
          danmuCountView = titleView;
        }
        return titleView;
      }

      private void onTabClicked(int index, View view) {
        if (commentPager.getCurrentItem() != index) {
          commentPager.setCurrentItem(index, true);
        }
        expandBottomSheet();
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        return null;
      }
    });
    magicIndicator.setNavigator(commonNavigator);

    detailFragment.setOnFeedInfoLoadedListener(e -> setupComments(bottomSheetView, e));
  }

  private void onBackClick(View view) {
    finish();
  }

  private Object markDragging(Object e) throws Exception {
    CommentRecordButton bottomButton = findViewById(R.id.feed_bottom_button);
    if (bottomButton != null) {
      bottomButton.setDragging(true);
    }
    return e;
  }

  private boolean isDetailReady(Object e) throws Exception {
    return detailFragment != null && !detailFragment.isCommentDisabled();
  }

  private void onBottomSheetSubscribe(Object e) throws Exception {
    expandBottomSheet();
  }

  private void applyTitleBarPadding() {
    feedDetailScrollView.setPadding(
        feedDetailScrollView.getPaddingLeft(),
        titleBarPart.getHeight() + ScreenUtils.getStatusBarHeight(this),
        feedDetailScrollView.getPaddingRight(),
        feedDetailScrollView.getPaddingBottom());
  }

  private void setupComments(View bottomSheetView, FeedInfo detailInfo) {
    if (isFinishing()) {
      return;
    }
    feedDetailScrollView.setScrollingEnabled(true);
    bottomSheetView.setVisibility(View.VISIBLE);

    View ivComment = findViewById(R.id.iv_comment);
    View commentText = findViewById(R.id.tv_comment_count);
    View.OnClickListener listener = this::onCommentClick;
    ivComment.setOnClickListener(listener);
    commentText.setOnClickListener(listener);

    CommentInfo commentInfo = (CommentInfo) getIntent()
        .getSerializableExtra("comment_info");
    List<Fragment> fragments = new ArrayList<>(2);
    fragments.add(CommentFragment.newInstance(0, detailInfo, null,
        tabTitles[0]));
    fragments.add(CommentFragment.newInstance(1, detailInfo, () -> onBackClick(null),
        tabTitles[1]));
    CommentFragment commentFragment = (CommentFragment) fragments.get(0);
    Bundle commentFragmentArguments = new Bundle();
    CommentInfo temp = new CommentInfo();
    if (commentInfo != null && commentInfo.operateType == 1) {
      temp.operateType = commentInfo.operateType;
      temp.commentId = commentInfo.commentId;
      temp.invokeKeyboard = commentInfo.invokeKeyboard;
    }
    commentFragmentArguments.putSerializable("commentInfo", temp);
    commentFragment.setArguments(commentFragmentArguments);
    CommentFragment commentFragment1 = (CommentFragment) fragments.get(1);
    Bundle danmuFragmentArguments = new Bundle();
    temp = new CommentInfo();
    if (commentInfo != null && commentInfo.operateType != 1) {
      temp.operateType = commentInfo.operateType;
      temp.commentId = commentInfo.commentId;
    }
    danmuFragmentArguments.putSerializable("commentInfo", temp);
    commentFragment1.setArguments(danmuFragmentArguments);

    commentFragment.setPanelListener(this::expandBottomSheet);
    commentFragment1.setPanelListener(this::expandBottomSheet);
    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
    commentPager.setAdapter(pagerAdapter);
    ViewPagerHelper.bind(magicIndicator, commentPager);
    if (commentInfo != null && commentInfo.operateType != 1) {
      commentPager.setCurrentItem(1);
    } else {
      commentPager.setCurrentItem(0);
    }
    commentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        commentPager.requestLayout();
        ToastUtils.hideSoftKeyboard(commentPager);
        FeedLogHelper
            .clickTabButton(getPageParam(), tabTitles[position]);
      }
    });
    updateCommentCount(0, detailInfo.getCmtCnt());
    updateCommentCount(1, detailInfo.getDanmuCnt());
  }

  private void onCommentClick(View ignore) {
    expandBottomSheet();
  }

  private void hideBackButton() {
    if (backButton.getVisibility() != View.VISIBLE) return;
    if (animationListener.animating) return;
    backButton.clearAnimation();
    Animation animation = AnimationUtils
        .loadAnimation(this, R.anim.button_alpha_hide_anim);
    animation.setAnimationListener(animationListener);
    backButton.startAnimation(animation);
  }

  private void showBackButton() {
    backButton.clearAnimation();
    Animation animation = AnimationUtils
        .loadAnimation(this, R.anim.button_alpha_show_anim);
    animation.setAnimationListener(new com.velbeno.utility.AnimationUtils.SimpleAnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        backButton.setVisibility(View.VISIBLE);
      }
    });
    backButton.startAnimation(animation);
  }

  private void updateCommentCount(int type, long number) {
    if (type == 0) {
      commentCountView.setNumText(ToastUtils.formatCount(number));
    } else if (type == 1) {
      danmuCountView.setNumText(ToastUtils.formatCount(number));
    }
  }

  /** Locks or unlocks swiping between the comment tabs, as while the comment keyboard is up. */
  public void setEnableScroll(boolean value) {
    commentPager.swipeEnabled = value;
  }

  /** The mini player may show here only while this page's own video is not playing. */
  public boolean isMiniPlayerAllowed() {
    return detailFragment == null || !detailFragment.isVideoPlaying();
  }

  public boolean expandBottomSheet() {
    if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
      savedScrollY = feedDetailScrollView.getScrollY();
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      return true;
    }
    return false;
  }

  public boolean collapseBottomSheet() {
    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      return true;
    }
    return false;
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (detailFragment != null) {
      detailFragment.onHostStart();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    GlobalPlayerManager.getInstance().setMode(1);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (isFinishing()) {
      DetailPlaybackManager.getInstance().getPlayer().resetPlay();
      if (detailFragment != null) {
        GlobalPlayerManager.getInstance()
            .setPlaylist(new AudioInfo2(
                    detailFragment.getFeedItems(),
                    detailFragment.getCurrentIndex(),
                    detailFragment.getCurrentPosition(),
                    detailFragment.isVideoPlaying()
                )
            );
      }
    }
  }

  @Override
  public void finish() {
    if (!DetailPlaybackManager.getInstance().getPlayer().isPaused()) {
      String feedId = DetailPlaybackManager.getInstance().getPlayer().getItemId();
      if (!TextUtils.isEmpty(feedId)) {
        EventBus.getDefault().post(new PauseVideoEvent(feedId));
      }
    }
    super.finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      if (pagerAdapter != null && pagerAdapter.getCount() == 2
          && pagerAdapter
          .getFragment(1) instanceof CommentFragment) {
        ((CommentFragment) pagerAdapter.getFragment(1))
            .removeRestoredChildFragments();
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCommentTypeCountUpdate(CommentCountUpdateEvent event) {
    updateCommentCount(event.commentType, event.count);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBarrageCommentInvokeEvent(BarrageCommentInvokeEvent event) {
    if (event.commentInfo != null) {
      commentPager.setCurrentItem(1);
    }
  }

  @Override
  public Bundle getPageParam() {
    return detailFragment.getPageParam();
  }

  protected boolean hasCustomTitleBar() {
    return true;
  }

  protected boolean enableDefaultStatusBar() {
    return false;
  }

  private class HideAnimationListener extends com.velbeno.utility.AnimationUtils.SimpleAnimationListener {
    boolean animating;

    @Override
    public void onAnimationStart(Animation animation) {
      animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      animating = false;
      backButton.setVisibility(View.GONE);
    }
  }
}
