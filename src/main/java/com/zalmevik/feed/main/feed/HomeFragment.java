/*
 * Hosts the home screen: a tab strip above a ViewPager of feed pages. The pages are a
 * picture-and-text list, the recommend list and, when enabled, an extra expand tab. onCreateView
 * finds the views. onViewCreated builds the tabs and pager and registers for EventBus events;
 * onDestroyView unregisters. Every page change, whether by swipe, tab click or the initial intent
 * extra, goes through selectTabAt. It lazily initializes the page, reports it, remembers whether
 * it is the recommend tab and shows or hides the header buttons. Follow and bottle unread badges
 * come from a network call made on resume and on each tab change. An event also clears the bottle
 * badge.
 */
package com.zalmevik.feed.main.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import adapter.FeedDetailPagerAdapter;

import analytics.AnalyticsLogger;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.feed.main.common.data.FeedDataClient;
import com.zalmevik.feed.main.feed.model.UnreadTrendingModel;
import com.zalmevik.feed.main.feed.picfeed.HomeListPicTextFragment;
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.view.HomeCategoryView;
import com.kwai.sun.hisense.ui.moment.MomentEditActivity;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;
import com.trello.rxlifecycle3.android.FragmentEvent;

import event.BottleUnreadClearEvent;

import expand.ExpandTabService;

import app.util6.ClickThrottle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import locator.ServiceLocator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import playback.PlaybackController;

import report.ReportReserveUtils;

import resume.HomeResumeService;

import service.ChestService;
import service.FeatureConfig;
import service.UserService;

import tab.RefreshableTab;

import tabs.HomeTabs;

import touch.TouchScrollChecker;

import tracking.SingChainsViewModel;
import tracking.TrackingLogger;

import com.kwai.sun.hisense.util.util.DisplayUtils;

@SuppressLint("CheckResult")
public class HomeFragment extends BaseFragment implements RefreshableTab {
    /**
     * Request code for the moment editor, matched in onActivityResult.
     */
    private static final int REQUEST_PUBLISH_MOMENT = 3000;

    public MagicIndicator magicIndicator;
    public ImageView searchIcon;
    public View momentEditView;
    public FrameLayout goldView;
    public View giftRankingView;
    public HomeListPicTextFragment picTextFragment;
    public HomeCategoryView followTab;
    public HomeCategoryView bottleTab;
    public MyScrollViewPager viewPager;
    public FeedDetailPagerAdapter pagerAdapter;

    @Override
    public void prepareRefresh() {
        RefreshableTab.super.prepareRefresh();
    }

    /**
     * Forwards the refresh to the current page if it supports it; does nothing before the view
     * exists.
     */
    @Override
    public void refresh() {
        if (viewPager == null) {
            return;
        }
        // The bounds check keeps a current index that is past the adapter's count from reaching
        // findFragment.
        if (viewPager.getCurrentItem() >= 0 && viewPager.getCurrentItem() < pagerAdapter.getCount()) {
            Fragment fragment = pagerAdapter.findFragment(viewPager.getCurrentItem());
            if (fragment instanceof RefreshableTab) {
                RefreshableTab fragment2 = ((RefreshableTab) fragment);
                fragment2.prepareRefresh();
                fragment2.refresh();
            }
        }
    }

    @Override
    public void onVisibleChanged(boolean z) {
        super.onVisibleChanged(z);
        // Passes the same scene value whether the fragment became visible or hidden.
        PlaybackController.getInstance().setScene(1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_home, container, false);

        magicIndicator = contentView.findViewById(R.id.magic_indicator);
        searchIcon = contentView.findViewById(R.id.iv_search);
        momentEditView = contentView.findViewById(R.id.tv_moment_edit);
        giftRankingView = contentView.findViewById(R.id.iv_gift_ranking);
        goldView = contentView.findViewById(R.id.vw_gold);
        viewPager = contentView.findViewById(R.id.feed_vp);

        // Only the search click is wired here; the other header clicks are set in initTabs.
        searchIcon.setOnClickListener(this::onSearchClick);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so a recreated view registers only once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabs();
        // The bottle tab field is filled only when the navigator builds its title views, so
        // onEvent must tolerate a null bottleTab.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshTabBadges only resets the playback scene; the badges themselves come from
        // loadUnreadFollows.
        refreshTabBadges();
        //未读动态
        loadUnreadFollows();
        // The page-show log fires only when the recommend page (position 1) is current.
        if (viewPager != null && viewPager.getCurrentItem() == 1) {
            AnalyticsLogger.logPageShow("home");
        }
        ServiceLocator.INSTANCE.get(HomeResumeService.class).onHomeResume(requireActivity());
        ServiceLocator.INSTANCE.get(ChestService.class).refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BottleUnreadClearEvent e) {
        if (bottleTab != null) {
            bottleTab.setUnReadCount(0);
        }
    }

    /**
     * Relies on the views found in onCreateView, so it must run after it; onViewCreated calls it.
     */
    public final void initTabs() {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setIndicatorOnTop(true);
        navigator.setHorizontalFadingEdgeEnabled(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count comes from the titles, not from the fragment list, which holds two
                // or three pages.
                return HomeTabs.INSTANCE.getTitles().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                HomeCategoryView item = new HomeCategoryView(context);
                item.setNormalSize(getResources().getDimensionPixelSize(R.dimen.fontsize_18px));
                item.setSelectedSize(getResources().getDimensionPixelSize(R.dimen.fontsize_18px));
                item.setText(HomeTabs.INSTANCE.getTitles()[index]);
                item.setTag(index);
                item.setItemWidth(60);
                item.setOnClickListener((v) -> {
                    selectTab(index, v);

                });
                // The first and third tabs sit at the strip's edges: each gets 15dp of outer
                // padding, and their references are kept for the unread badges.
                if (index == 0) {
                    followTab = item;
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) item.getTextUnreadHint().getLayoutParams();
                    params.rightMargin = 0;
                    item.getViewItem().setPadding(DisplayUtils.dpToPx(15.0F), 0, 0, 0);
                } else if (index == 2) {
                    bottleTab = item;
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) item.getTextUnreadHint().getLayoutParams();
                    params.rightMargin = DisplayUtils.dpToPx(15.0F);
                    item.getViewItem().setPadding(0, 0, DisplayUtils.dpToPx(15.0F), 0);
                }
                return item;
            }

            // Tapping the current tab refreshes its page; tapping another tab scrolls to it with
            // animation.
            private void selectTab(int index, View v) {
                if (viewPager.getCurrentItem() == index) {
                    Fragment f = pagerAdapter.getFragment(index);
                    if (f instanceof RefreshableTab) {
                        RefreshableTab imp = ((RefreshableTab) f);
                        imp.prepareRefresh();
                        imp.refresh();
                    }
                } else {
                    viewPager.setCurrentItem(index, true);
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(navigator);

        // List order fixes the pager positions: 0 is the picture-and-text page, 1 the recommend
        // list, 2 the expand tab when it is enabled.
        List<Fragment> list = new ArrayList<>(2);
        picTextFragment = new HomeListPicTextFragment();
        list.add(picTextFragment);
        list.add(HomeListFragment.newInstance(false));
        if (ServiceLocator.INSTANCE.get(UserService.class).isExpandTabEnabled()) {
            list.add(ServiceLocator.INSTANCE.get(ExpandTabService.class).createFragment());
        }

        pagerAdapter = new FeedDetailPagerAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(pagerAdapter);
        // Defaults to the recommend page; the intent extra arg_select_feed_tab overrides it.
        int selectTabAction = 1;
        if (getActivity() != null && getActivity().getIntent() != null) {
            selectTabAction = getActivity().getIntent().getIntExtra("arg_select_feed_tab", 1);
        }
        // Set before the page listener is added, so the initial page is handled by the explicit
        // selectTabAt call below.
        viewPager.setCurrentItem(selectTabAction);

        // A limit of 2 keeps all three possible pages alive while any one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTabAt(position);
            }
        });
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Sync the indicator with the initial tab
        magicIndicator.c(selectTabAction);

        // Needed because setCurrentItem ran before the listener existed, so onPageSelected did not
        // fire for the first page.
        selectTabAt(selectTabAction);
        momentEditView.setOnClickListener(this::onMomentEditClick);
        giftRankingView.setOnClickListener(this::onRankClick);

        // Puts the chest entry fragment into the gold container; selectTabAt decides its
        // visibility.
        addComponentFragment(R.id.vw_gold, ServiceLocator.INSTANCE.get(
                ChestService.class).createEntryFragment(), "ChestEntryTipsFragment");
    }

    private void onMomentEditClick(View v) {
        // Fast repeat taps are ignored so the editor does not open twice.
        if (ClickThrottle.isFastClick()) return;
        SingChainsViewModel.reportMomentEdit();
        MomentEditActivity.Companion.startForResult(this, REQUEST_PUBLISH_MOMENT);
    }

    private void onRankClick(View v) {
        ReportReserveUtils.reportClick("ITEM_RANK_BUTTON");
        // Opens the ranking web page. selectTabAt hides this button when the URL is empty.
        ServiceLocator.INSTANCE.build("hisense://common/webview")
                .withString("web_view_url", ServiceLocator.INSTANCE.get(FeatureConfig.class).getGalvoVioUrl())
                .withString("web_view_title", "")
                .navigate(getActivity());
    }

    private void onSearchClick(View v) {
        if (ClickThrottle.isFastClick()) return;
        TrackingLogger.reportSearchClick();
        ServiceLocator.INSTANCE.build("hisense://search/search")
                .navigate(requireContext());
    }

    /**
     * Maps a position to its report name; any other position is not reported.
     */
    public static void reportTabClick(int index) {
        if (index == 0) {
            TrackingLogger.reportTabShow("follow");
        } else if (index == 1) {
            TrackingLogger.reportTabShow("recommend");
        } else if (index == 2) {
            TrackingLogger.reportTabShow("kuolie");
        }
    }

    /**
     * Returns false whenever the expand tab is enabled, whichever page is shown.
     */
    public boolean isRecommendTabSelected() {
        if (ServiceLocator.INSTANCE.get(UserService.class).isExpandTabEnabled()) {
            return false;
        }
        return viewPager != null && viewPager.getCurrentItem() == 1;
    }


    /**
     * 交给推荐页判断当前是否可以滑动
     *
     * @return boolean
     */
    public boolean dispatchTouch(float y, float x) {
        // The page at position 1 must implement TouchScrollChecker or the cast throws; when there
        // is no fragment at that position, the method returns false.
        Fragment fragment = pagerAdapter.getFragment(1);
        if (fragment != null) {
            return ((TouchScrollChecker) fragment).canScroll(y, x);
        }
        return false;
    }

    /**
     * Central page-change handler, called from onPageSelected and once from initTabs.
     */
    public final void selectTabAt(int position) {
        Fragment fragment = pagerAdapter.getFragment(position);
        if (fragment instanceof BaseLazyInitFragment) {
            ((BaseLazyInitFragment) fragment).lazyInit();
        }
        // Posted to the view's message queue, so the report runs after the current main-thread
        // work.
        momentEditView.post(() -> reportTabClick(position));
        WhaleSharePreference.d().h("KEY_LAST_HOME_TAB_IS_RECOMMEND", position == 1);
        // Moment edit shows only on page 0. Gold shows only on page 1 with the chest entry
        // enabled. Ranking shows only on page 1 when a URL is configured.
        momentEditView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        goldView.setVisibility(ServiceLocator.INSTANCE.get(ChestService.class).isEntryEnabled() && position == 1 ? View.VISIBLE : View.GONE);
        giftRankingView.setVisibility(position == 1 && !TextUtils.isEmpty(ServiceLocator.INSTANCE.get(FeatureConfig.class).getGalvoVioUrl()) ? View.VISIBLE : View.GONE);
        // Every tab change refetches the unread counts.
        loadUnreadFollows();
    }

    public Fragment getCurrentFragment() {
        // Returns null before the adapter is set or when the current index is past the adapter's
        // count.
        if (pagerAdapter != null && viewPager != null && pagerAdapter.getCount() > viewPager.getCurrentItem()) {
            return pagerAdapter.getFragment(viewPager.getCurrentItem());
        }
        return null;
    }

    public void refreshRecommendList() {
        Fragment f = pagerAdapter.getFragment(1);
        // Reloads only when page 1 is the recommend list.
        if (f instanceof HomeListFragment) {
            ((HomeListFragment) f).reload();
        }
    }

    public void setCurrentTab(int index) {
        // Negative indexes are ignored; the upper bound is left to the ViewPager.
        if (viewPager != null && index >= 0) {
            viewPager.setCurrentItem(index);
        }
    }

    public final void refreshTabBadges() {
        PlaybackController.getInstance().setScene(1);
    }

    public void updateUnreadCount(int count) {
        // A zero count from the server does not clear a shown follow badge unless the follow tab
        // (position 0) is current.
        if (count == 0 && followTab.getUnReadCount() > 0
                && viewPager.getCurrentItem() != 0) {
            return;
        }
        if (followTab != null) {
            followTab.setUnReadCount(count);
        }
    }

    @SuppressLint("CheckResult")
    public final void loadUnreadFollows() {
        // Fetched on the io scheduler and delivered on the main thread. The subscription is
        // dropped at DESTROY. Errors are swallowed, so the badges keep their previous values.
        FeedDataClient.INSTANCE.getRxService().getFeedUnreadFollows()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> onUnreadUpdated(model), e -> {
                });
    }

    /**
     * The general unread count feeds the follow badge; the bottle count feeds the bottle badge.
     */
    private void onUnreadUpdated(UnreadTrendingModel model) throws Exception {
        updateUnreadCount(model.getUnreadCount());
        if (bottleTab != null) {
            bottleTab.setUnReadCount(model.getBottleUnreadCnt());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the moment editor is handled.
        if (requestCode == REQUEST_PUBLISH_MOMENT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                FeedInfo feedInfo = (FeedInfo) data.getSerializableExtra("published_feedinfo");
                // The published feed is handed to the picture-and-text page so it appears there
                // without a reload.
                if (feedInfo != null && picTextFragment != null) {
                    picTextFragment.addPublishedFeed(feedInfo);
                }
            }
        }
    }
}
