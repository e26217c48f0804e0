/*
 * Opens and hosts a video detail screen built around a two-page ViewPager. The static start
 * overloads and showUseBuilder all end in an Intent carrying only a FeedItemsStore key, an index
 * and flags. Before that Intent is built, they check IxreNixView and post CloseDetailEvent, and
 * they fetch full detail first when the item lacks author info. On the activity side, initData
 * restores the list by that key and checkData validates the index and feeds FeedViewModel.
 * initView builds page 0 (FeedDetailMainFragment) and an optional profile page 1. Page changes
 * pause or resume the foreground playback session, back presses on page 1 return to page 0, and
 * every touch is also handed to the main fragment.
 */
package com.zalmevik.features.feed.main.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.fragmentnav.SparseFragmentAdapter;

import app.analytics.KanasReporter;

import app.bridge6.AppFeatureApi;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;
import com.kwai.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.detail.event.CloseDetailEvent;
import com.zalmevik.features.feed.main.detail.ui.FeedDetailMainFragment;
import com.zalmevik.features.feed.main.detail.ui.FeedDetailViewPager;
import com.zalmevik.features.feed.main.detail.ui.SingChainsPanelFragment;
import com.zalmevik.features.feed.main.feed.event.PauseVideoEvent;
import com.zalmevik.features.feed.main.trending.ui.TrendingDetailActivity;
import com.zalmevik.framework.common.model.comment.MessageAdapter.CommentInfo;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.util.ToastUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;

import feed.FeedItemsStore;

import app.fragments.FragmentTransactions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.ktv.IxreNixView;

import launch.DetailLaunchParams;

import app.network3.ErrorManager;

import org.greenrobot.eventbus.EventBus;

import app.feed.state.ForegroundTracker;

import service.ServiceLocator;

import app.comment.FeedViewModel;

/**
 * 视频详情页
 */
public class FeedDetailActivity extends BaseActivity {

    /**
     * Intent extra keys shared by the launch helpers and initData. VIDEO_INFO_KEY holds the
     * FeedItemsStore key, not the list itself, and AUTO_OPEN_BOX holds an int.
     */
    public static final String FEATURED_TAB = "featured_tab";
    public static final String AUTO_OPEN_BOX = "auto_open_box";
    public static final String AUTO_SHOW_SING_CHAINS_PANEL = "auto_show_sing_chains_panel";   //是否自动弹出合唱接唱弹窗
    public static final String COMMENT_INFO = "comment_info";
    public static final String SOURCE_FROM = "source_from";
    public static final String VIDEO_INFO_KEY = "video_info_key";
    public static final String VIDEO_ITEM_INDEX = "video_item_index";
    public static final String FROM_PAGE_NAME = "from_page_name";
    public static final String CID = "cid";

    /**
     * Custom pager whose page 0 is the detail fragment and whose page 1, when present, is the
     * author's profile tab. setEnableScroll and onBackPressed act on it directly, so it must be
     * set by initView first.
     */
    public FeedDetailViewPager mViewPagerMain;
    public SingChainsPanelFragment mSingChainsPanelFragment;

    /**
     * Last page reported by onPageSelected. It starts at 0 to match setCurrentItem(0, false), so a
     * repeated selection of the same page does not pause or resume playback twice.
     */
    public int currentViewPagerItem = 0;
    /**
     * Values for the SOURCE_FROM extra. jumpViaBuilder always sends SOURCE_FROM_OTHER, and the
     * itemId-based start passes 0, which is the same value.
     */
    public static final int SOURCE_FROM_OTHER = 0;
    public static final int SOURCE_FROM_HAS_PLAYER = 1;
    public static final int SOURCE_FROM_PLAY_NEXT = 2;
    public static final int SOURCE_FROM_FOLLOW_TAB = 3;
    public static final int SOURCE_FROM_PROFILE = 4;

    /**
     * Activity-scoped view model that checkData gives the current FeedInfo and the auto-show flag
     * for the sing chains panel.
     */
    public FeedViewModel mSingChainsPanelViewModel;
    /**
     * Adapter over a SparseArray in which key 0 is always a FeedDetailMainFragment.
     * dispatchTouchEvent and hideBottomSheet cast index 0 to that type.
     */
    public SparseFragmentAdapter mHomePagerAdapter;
    /**
     * Entry at mVideoIndex in mVideoItems. It is set only after checkData has confirmed that the
     * index is in range.
     */
    public FeedInfo mVideoItem;
    public FeedItems mVideoItems;
    public int mVideoIndex;
    public boolean isAutoShow;
    public String mFromPageName;

    /**
     * Created in onCreate after initView. onPause and onResume call it without a null check.
     */
    public BarrageViewModel mBarrageViewModel;

    @SuppressLint("CheckResult")
    public static void start(Context context, FeedItems videoItems, int videoIndex, CommentInfo commentInfo,
                             int sourceFrom,
                             int autoOpenBox, boolean autoShowSingChainsPanel, String fromPageName, String fromId, String ptFrom,
                             String fromType) {
        // When PatchProxy.applyVoid reports that it handled the call, the local body is skipped;
        // every method below opens with the same kind of check.
        if (PatchProxy.isSupport(FeedDetailActivity.class) && PatchProxy.applyVoid(new Object[]{context, videoItems,
                Integer.valueOf(videoIndex), commentInfo, Integer.valueOf(sourceFrom), Integer.valueOf(autoOpenBox),
                Boolean.valueOf(autoShowSingChainsPanel), fromPageName, fromId, ptFrom, fromType}, null,
                FeedDetailActivity.class, "2")) {
            return;
        }
        // No video can be opened while IxreNixView reports muted; the user gets a toast instead.
        if (ServiceLocator.INSTANCE.get(IxreNixView.class).isMuted()) {
            ToastUtil.showToast("玩法直播中，无法播放视频");
            return;
        }
        // Posted before the empty-list check, so listeners of CloseDetailEvent react even when no
        // detail page opens afterwards.
        EventBus.getDefault().post(new CloseDetailEvent());
        // An empty list opens nothing. videoIndex must lie inside the list, because list.get below
        // throws for any other value.
        if (videoItems.list.isEmpty()) {
            return;
        }
        FeedInfo videoItem = videoItems.list.get(videoIndex);
        // An item without author info is treated as incomplete, such as the stub built by the
        // itemId overload. Full detail is fetched on the io scheduler and handled on the main
        // thread before the page is launched.
        if (videoItem.getAuthorInfo() == null) {
            FeedDataClient.INSTANCE.getRxService().getVideoDetailInfo(videoItem.getItemId(), videoItem.getLlsid(),
                            videoItem.cid, videoItem.passbackParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Merges local state into the fetched item. multiLikedEffect is copied
                        // only when both sides have a likeStyle, and fromFeaturedTab is always
                        // carried over. The local MusicInfo is kept only if the response has none;
                        // for a stub that means the MusicInfo holding just the musicId.
                        if (videoItem.likeStyle != null && response.feedInfo.likeStyle != null) {
                            response.feedInfo.likeStyle.multiLikedEffect = videoItem.likeStyle.multiLikedEffect;
                        }
                        response.feedInfo.fromFeaturedTab = videoItem.fromFeaturedTab;
                        if (response.feedInfo.getMusicInfo() == null) {
                            response.feedInfo.setMusicInfo(videoItem.getMusicInfo());
                        }
                        // Replaces the stub inside the caller's own list, so the list that
                        // getShowIntent saves to the store holds the fetched item.
                        videoItems.list.set(videoIndex, response.feedInfo);
                        context.startActivity(getShowIntent(context, videoItems, videoIndex, commentInfo,
                                sourceFrom, autoOpenBox, autoShowSingChainsPanel, fromPageName, fromId,
                                ptFrom, fromType));
                    }, ErrorManager::handleError);
        } else {
            context.startActivity(getShowIntent(context, videoItems, videoIndex, commentInfo,
                    sourceFrom, autoOpenBox, autoShowSingChainsPanel, fromPageName, fromId, ptFrom, fromType));
        }
    }

    /**
     * Returns null when videoIndex is not below getSize() or the entry is null; otherwise it
     * returns an Intent carrying all launch arguments as extras.
     */
    public static Intent getShowIntent(Context context, FeedItems videoItems, int videoIndex, CommentInfo commentInfo,
                                       int sourceFrom, int autoOpenBox, boolean autoShowSingChainsPanel,
                                       String fromPageName, String fromId, String ptFrom, String fromType) {
        if (PatchProxy.isSupport(FeedDetailActivity.class)) {
            Object result = PatchProxy.apply(new Object[]{context,
                    videoItems, Integer.valueOf(videoIndex), commentInfo, Integer.valueOf(sourceFrom),
                    Integer.valueOf(autoOpenBox), Boolean.valueOf(autoShowSingChainsPanel), fromPageName, fromId, ptFrom,
                    fromType}, null, FeedDetailActivity.class, "1");
            if (result != PatchProxyResult.class) {
                return (Intent) result;
            }
        }
        BaseFeedInfo videoInfo = null;
        if (videoItems.getSize() > videoIndex) {
            videoInfo = videoItems.list.get(videoIndex);
        }
        if (videoInfo == null) {
            return null;
        }
        Intent intent = new Intent(context,
                !videoInfo.isUserWorkType() ? TrendingDetailActivity.class : FeedDetailActivity.class);
        // The list stays in FeedItemsStore and the extra holds the returned key; initData passes
        // that key to restore to get the list back on the other side.
        intent.putExtra(VIDEO_INFO_KEY, FeedItemsStore.getInstance().save(videoItems));
        intent.putExtra(VIDEO_ITEM_INDEX, videoIndex);
        intent.putExtra(COMMENT_INFO, commentInfo);
        intent.putExtra(SOURCE_FROM, sourceFrom);
        intent.putExtra(AUTO_OPEN_BOX, autoOpenBox);
        intent.putExtra(AUTO_SHOW_SING_CHAINS_PANEL, autoShowSingChainsPanel);
        intent.putExtra(FROM_PAGE_NAME, fromPageName);
        // These three extras use literal keys rather than the constants above, so readers must use
        // the same literals.
        intent.putExtra("fromId", fromId);
        intent.putExtra("EXTRA_FROM_TYPE", fromType);
        intent.putExtra("ptfrom", ptFrom);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context that
        // is not an Activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Shortcut with no comment info, sing chains panel off, and null fromId and ptFrom; only
     * autoOpenBox is passed through as the caller gave it.
     */
    public static void startWithAutoOpenBox(Context context, FeedItems videoItems, int videoIndex, int sourceFrom,
                                            String fromPageName, int autoOpenBox, String fromType) {
        if (PatchProxy.isSupport(FeedDetailActivity.class) && PatchProxy.applyVoid(new Object[]{context, videoItems,
                Integer.valueOf(videoIndex), Integer.valueOf(sourceFrom), fromPageName, Integer.valueOf(autoOpenBox),
                fromType}, null, FeedDetailActivity.class, "3")) {
            return;
        }
        start(context, videoItems, videoIndex, null, sourceFrom, autoOpenBox, false, fromPageName, null,
                null, fromType);
    }

    /**
     * Shortcut that sets the auto-show flag to true and autoOpenBox to 0. initData reads the flag
     * back as isAutoShow and hands it to FeedViewModel.
     */
    public static void startWithAutoOpenSingChainsPanel(Context context, FeedItems videoItems, int videoIndex,
                                                        int sourceFrom, String fromPageName, String fromType) {
        if (PatchProxy.isSupport(FeedDetailActivity.class) && PatchProxy.applyVoid(new Object[]{context, videoItems,
                Integer.valueOf(videoIndex), Integer.valueOf(sourceFrom), fromPageName, fromType}, null,
                FeedDetailActivity.class, "4")) {
            return;
        }
        start(context, videoItems, videoIndex, null, sourceFrom, 0, true, fromPageName, null,
                null, fromType);
    }

    /**
     * Fills autoOpenBox with 0 and the sing chains flag with false, then calls the full start.
     */
    public static void start(Context context, FeedItems videoItems, int videoIndex, CommentInfo commentInfo,
                             int sourceFrom, String fromPageName, String fromId, String ptFrom, String fromType) {
        if (PatchProxy.isSupport(FeedDetailActivity.class) && PatchProxy.applyVoid(new Object[]{context, videoItems,
                Integer.valueOf(videoIndex), commentInfo, Integer.valueOf(sourceFrom), fromPageName, fromId, ptFrom,
                fromType}, null, FeedDetailActivity.class, "5")) {
            return;
        }
        start(context, videoItems, videoIndex, commentInfo, sourceFrom, 0, false, fromPageName, fromId,
                ptFrom, fromType);
    }

    /**
     * Same as the overload above but with ptFrom left null.
     */
    public static void start(Context context, FeedItems videoItems, int videoIndex, CommentInfo commentInfo,
                             int sourceFrom, String fromPageName, String fromId, String fromType) {
        if (PatchProxy.isSupport(FeedDetailActivity.class) && PatchProxy.applyVoid(new Object[]{context, videoItems,
                Integer.valueOf(videoIndex), commentInfo, Integer.valueOf(sourceFrom), fromPageName, fromId,
                fromType}, null, FeedDetailActivity.class, "6")) {
            return;
        }
        start(context, videoItems, videoIndex, commentInfo, sourceFrom, 0, false, fromPageName, fromId, null,
                fromType);
    }

    /**
     * Call chain: this overload, then the nine-argument start with null comment info, fromId and
     * ptFrom, then the full start.
     */
    public static void start(Context context, FeedItems videoItems, int videoIndex, int sourceFrom,
                             String fromPageName,
                             String fromType) {
        if (PatchProxy.isSupport(FeedDetailActivity.class) && PatchProxy.applyVoid(new Object[]{context, videoItems,
                Integer.valueOf(videoIndex), Integer.valueOf(sourceFrom), fromPageName, fromType}, null,
                FeedDetailActivity.class, "7")) {
            return;
        }
        start(context, videoItems, videoIndex, null, sourceFrom, fromPageName, null, null, fromType);
    }

    /**
     * Launch from ids alone. passBackParam and musicId are empty strings, and featuredTab and
     * itemType are 0.
     */
    public static void start(Context context, String itemId, String llsid, String cid, String fromPageName,
                             String fromType) {
        if (PatchProxy.isSupport(FeedDetailActivity.class) && PatchProxy.applyVoid(new Object[]{context, itemId,
                llsid, cid, fromPageName, fromType}, null, FeedDetailActivity.class, "8")) {
            return;
        }
        // fromId and ptFrom are passed as null.
        start(context, itemId, llsid, cid, "", fromPageName, null, null, fromType, 0, "",0);
    }

    public static void start(Context context, String itemId, String llsid, String cid, String passBackParam,
                             String fromPageName,
                             String fromType) {
        if (PatchProxy.isSupport(FeedDetailActivity.class) && PatchProxy.applyVoid(new Object[]{context, itemId,
                llsid, cid, passBackParam, fromPageName, fromType}, null, FeedDetailActivity.class, "9")) {
            return;
        }
        start(context, itemId, llsid, cid, passBackParam, fromPageName, null, null, fromType, 0, "",0);
    }

    /**
     * Wraps the ids in a one-item list. The stub has no author info, so the full start always
     * fetches detail for it before launching, at index 0 with source 0.
     */
    public static void start(Context context, String itemId, String llsid, String cid, String passBackParam,
                             String fromPageName, String fromId, String ptFrom, String fromType, int featuredTab, String musicId, int itemType) {
        if (PatchProxy.isSupport(FeedDetailActivity.class) && PatchProxy.applyVoid(new Object[]{context, itemId,
                llsid, cid, passBackParam, fromPageName, fromId, ptFrom, fromType, featuredTab, musicId, itemType}, null, FeedDetailActivity.class, "10")) {
            return;
        }
        FeedItems videoItems = new FeedItems();
        FeedInfo videoItem = new FeedInfo();
        videoItem.setItemId(itemId);
        videoItem.setLlsid(llsid);
        videoItem.cid = cid;
        videoItem.passbackParam = passBackParam;
        videoItem.fromFeaturedTab = featuredTab;
        // The MusicInfo carries only the id. It survives in the launched item only when the
        // fetched detail has no music info of its own.
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.setId(musicId);
        videoItem.setMusicInfo(musicInfo);
        videoItem.setItemType(itemType);
        videoItems.list.add(videoItem);
        start(context, videoItems, 0, null, 0, fromPageName, fromId, ptFrom, fromType);
    }

    /**
     * Same mute check and CloseDetailEvent as start. Detail is fetched when videoInfo is null or
     * has no author info, and unlike start the response replaces videoInfo whole, with no fields
     * merged from the old one.
     */
    @SuppressLint("CheckResult")
    public static void showUseBuilder(DetailLaunchParams builder) {
        if (PatchProxy.applyVoidOneRefs(builder, null, FeedDetailActivity.class, "11")) {
            return;
        }
        if (ServiceLocator.INSTANCE.get(IxreNixView.class).isMuted()) {
            ToastUtil.showToast("玩法直播中，无法播放视频");
            return;
        }
        EventBus.getDefault().post(new CloseDetailEvent());
        if (builder.videoInfo == null || builder.videoInfo.getAuthorInfo() == null) {
            FeedDataClient.INSTANCE.getRxService().getVideoDetailInfo(builder.itemId, builder.llsid,
                            builder.cid, builder.passbackParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        builder.videoInfo = response.feedInfo;
                        jumpViaBuilder(builder);
                    }, ErrorManager::handleError);
        } else {
            jumpViaBuilder(builder);
        }
    }

    /**
     * Always targets FeedDetailActivity, whatever the item type. It uses index 0 and
     * SOURCE_FROM_OTHER and sets no AUTO_SHOW_SING_CHAINS_PANEL extra. A null videoInfo opens
     * nothing.
     */
    public static void jumpViaBuilder(DetailLaunchParams detailLaunchParams) {
        if (PatchProxy.applyVoidOneRefs(detailLaunchParams, null, FeedDetailActivity.class, "12")) {
            return;
        }
        if (detailLaunchParams.videoInfo == null) {
            return;
        }
        Intent intent = new Intent(detailLaunchParams.context, FeedDetailActivity.class);
        final FeedItems videoItems = new FeedItems();
        videoItems.list.add(detailLaunchParams.videoInfo);
        intent.putExtra(VIDEO_INFO_KEY, FeedItemsStore.getInstance().save(videoItems));
        intent.putExtra(VIDEO_ITEM_INDEX, 0);
        intent.putExtra(SOURCE_FROM, SOURCE_FROM_OTHER);
        intent.putExtra(AUTO_OPEN_BOX, detailLaunchParams.autoShop);
        // An empty page name matches none of the names in isAllowLeftScroll, so pages opened this
        // way never get the profile page.
        intent.putExtra(FROM_PAGE_NAME, "");
        if (!(detailLaunchParams.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The context from the params is used both for the NEW_TASK test and for the launch.
        detailLaunchParams.context.startActivity(intent);
    }

    /**
     * The layout must be set before initView, because initView looks up the pager and the sing
     * chains panel container in it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, FeedDetailActivity.class, "13")) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail_scroll);
        initView();
        mBarrageViewModel = new ViewModelProvider(this).get(BarrageViewModel.class);
    }

    /**
     * Restores the launch list by the store key and reads the index, auto-show flag and page name.
     * checkData then validates them and may finish the activity.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, FeedDetailActivity.class, "14")) {
            return;
        }
        final Intent intent = getIntent();
        mSingChainsPanelViewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        mVideoItems =
                FeedItemsStore.getInstance().restore(this, getIntent().getStringExtra(VIDEO_INFO_KEY));
        // A missing index extra defaults to 0, the first item.
        mVideoIndex = intent.getIntExtra(VIDEO_ITEM_INDEX, 0);
        isAutoShow = intent.getBooleanExtra(AUTO_SHOW_SING_CHAINS_PANEL, false);
        mFromPageName = intent.getStringExtra(FROM_PAGE_NAME);
        checkData(isAutoShow);
    }

    /**
     * Finishes the activity when the list or its backing list is missing or empty, or when the
     * index is negative or not below the size. For example, three items with index 3 finish the
     * activity. The view model is skipped when it has not been created yet.
     */
    public final void checkData(boolean autoShowSingChainsPanel) {
        if (PatchProxy.isSupport(FeedDetailActivity.class) && PatchProxy.applyVoidOneRefs(autoShowSingChainsPanel,
                this, FeedDetailActivity.class, "15")) {
            return;
        }
        if (mVideoItems == null || mVideoItems.list == null || mVideoItems.list.isEmpty()
                || mVideoIndex >= mVideoItems.list.size() || mVideoIndex < 0) {
            finish();
            return;
        }
        mVideoItem = mVideoItems.list.get(mVideoIndex);
        if (mSingChainsPanelViewModel != null) {
            mSingChainsPanelViewModel.setFeedInfo(mVideoItem);
            mSingChainsPanelViewModel.setAutoShowPanel(autoShowSingChainsPanel);
        }
    }

    /**
     * Adds the sing chains panel fragment to its container, then builds the pager pages. initView
     * reads mVideoItem and mFromPageName, so the profile page appears only if initData has already
     * set them when this runs.
     */
    @SuppressLint("CheckResult")
    public final void initView() {
        if (PatchProxy.applyVoid(null, this, FeedDetailActivity.class, "16")) {
            return;
        }
        mSingChainsPanelFragment = new SingChainsPanelFragment();
        FragmentTransactions.addFragmentSimple(getSupportFragmentManager(), mSingChainsPanelFragment,
                "SingChainsPanelFragment", R.id.sing_chains_panel_container);

        mViewPagerMain = findViewById(R.id.viewPager_main);
        mViewPagerMain.setOverScrollMode(View.OVER_SCROLL_NEVER);
        SparseArray<Fragment> fragments = new SparseArray<>();
        fragments.put(0, new FeedDetailMainFragment());
        // The profile page needs left scrolling allowed and a known author id; otherwise the pager
        // holds only page 0.
        if (isAllowLeftScroll() &&
                mVideoItem != null && mVideoItem.getAuthorInfo() != null
        ) {
            fragments.put(1,
                    ServiceLocator.INSTANCE.get(AppFeatureApi.class)
                            .createTabFragment(mVideoItem.getAuthorInfo().getId(), true,
                                    null, null, false));
        }
        mHomePagerAdapter = new SparseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPagerMain.setAdapter(mHomePagerAdapter);
        // Opens on the detail page with no scroll animation.
        mViewPagerMain.setCurrentItem(0, false);
        mViewPagerMain.setPageTransformer(false, new DetailPageTransformer());
        mViewPagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(position, this,
                        getClass(), "1")) {
                    return;
                }
                // Page 1 reports the left-swipe analytics event and pauses the foreground session.
                // Any other page resumes it.
                if (currentViewPagerItem != position) {
                    currentViewPagerItem = position;
                    if (currentViewPagerItem == 1) {
                        //发送跳转到个人主页的打点
                        if (mVideoItem != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("llsid", mVideoItem.getLlsid());
                            bundle.putString("item_id", mVideoItem.getItemId());
                            // getAuthorInfo is not null-checked here; page 1 is only created when
                            // author info was present in initView.
                            bundle.putString("author_id", mVideoItem.getAuthorInfo().getId());
                            KanasReporter
                                    .reportOperationTaskWithParams("LEFT_SLIDE_ENTER_PROFILE_BUTTON", bundle);//打点：左滑进入个人主页
                        }
                        if (ForegroundTracker.getInstance().getSession() != null) {
                            //暂停当前流播放逻辑
                            ForegroundTracker.getInstance().getSession().pausePlay();
                        }
                    } else {
                        //恢复播放本页视频播放逻辑
                        if (ForegroundTracker.getInstance().getSession() != null) {
                            ForegroundTracker.getInstance().getSession().resumePlay();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    /**
     * Fragments get the back press first. If none consumes it, page 1 scrolls back to the detail
     * page and page 0 falls through to the default back action.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.applyVoid(null, this, FeedDetailActivity.class, "18")) {
            return;
        }
        if (super.checkFragmentBackPressed()) {
            return;
        }
        if (mViewPagerMain.getCurrentItem() == 1) {
            scrollBackToHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean clearFragmentStateWhenRestoreInstanceState() {
        // Always true; BaseActivity decides what this flag does on restore.
        return true;
    }

    @Override
    public void onStop() {
        if (PatchProxy.applyVoid(null, this, FeedDetailActivity.class, "19")) {
            return;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, FeedDetailActivity.class, "20")) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, FeedDetailActivity.class, "26")) {
            return;
        }
        super.onPause();
        // Barrage playback stops whenever the activity pauses and restarts in onResume.
        mBarrageViewModel.setPlayStatus(BarrageState.BarragePlayStatus.STOP);
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, FeedDetailActivity.class, "27")) {
            return;
        }
        super.onResume();
        mBarrageViewModel.setPlayStatus(BarrageState.BarragePlayStatus.PLAY);
    }

    /**
     * Animated return from the profile page to page 0. The page listener then resumes playback.
     */
    public void scrollBackToHome() {
        if (PatchProxy.applyVoid(null, this, FeedDetailActivity.class, "17")) {
            return;
        }
        mViewPagerMain.setCurrentItem(0, true);
    }

    /**
     * Runs for every finish, including the one in checkData. When a session exists and
     * shouldKeepPlaying is false, its current item id is posted in PauseVideoEvent; an empty id is
     * skipped. The keyboard is hidden before the activity closes.
     */
    @Override
    public void finish() {
        if (PatchProxy.applyVoid(null, this, FeedDetailActivity.class, "21")) {
            return;
        }
        if (ForegroundTracker.getInstance().getSession() != null
                && !ForegroundTracker.getInstance().getSession().shouldKeepPlaying()) {
            String itemId = ForegroundTracker.getInstance().getSession().getCurrentItemId();
            if (!TextUtils.isEmpty(itemId)) {
                EventBus.getDefault().post(new PauseVideoEvent(itemId));
            }
        }
        ToastUtils.hideKeyboard(this);
        super.finish();
    }

    /**
     * Every touch reaches handleCommentTouch on the page-0 fragment before normal dispatch,
     * whichever page is showing, so the adapter must already be set.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Object result = PatchProxy.applyOneRefs(ev, this, FeedDetailActivity.class, "22");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        FeedDetailMainFragment mainFragment = (FeedDetailMainFragment)mHomePagerAdapter.getFragmentAt(0);
        mainFragment.handleCommentTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns whatever collapseBottomSheet on the page-0 fragment reports.
     */
    public boolean hideBottomSheet() {
        Object result = PatchProxy.apply(null, this, FeedDetailActivity.class, "23");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        FeedDetailMainFragment mainFragment = (FeedDetailMainFragment)mHomePagerAdapter.getFragmentAt(0);
        return mainFragment.collapseBottomSheet();
    }

    /**
     * Toggles swiping on the custom pager, for example so that gestures inside a child view do not
     * turn the page.
     */
    public void setEnableScroll(boolean value) {
        if (PatchProxy.isSupport(FeedDetailActivity.class) && PatchProxy.applyVoidOneRefs(value, this,
                FeedDetailActivity.class, "24")) {
            return;
        }
        mViewPagerMain.setEnableScroll(value);
    }

    /**
     * Low-end devices never get the profile page. Otherwise only the four exact, case-sensitive
     * page names allow it, so "TOPIC" passes, "topic" fails and null fails.
     */
    public boolean isAllowLeftScroll() {
        Object result = PatchProxy.apply(null, this, FeedDetailActivity.class, "25");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        if (DeviceLevelManager.INSTANCE.isLowEndDevice()) {
            return false;
        }

        return mFromPageName != null && (mFromPageName.equals("recommend_feed")
                || mFromPageName.equals("followed_feed")
                || mFromPageName.equals("TOPIC")
                || mFromPageName.equals("search_result"));
    }

    @Override
    public boolean needPausePlayer() {
        // Always false; BaseActivity uses this answer when deciding about the player.
        return false;
    }


    /**
     * Gives the swipe a parallax look. position is the page's offset from the centre, in page
     * widths. Worked example with a width of 1080 at position -0.5: the leaving page is shifted by
     * 1080 × 0.5 × 0.6 = 324 px against its natural 540 px move, so it travels only 216 px. While
     * entering, between 0 and 1, a page gets 20 dp elevation and a black background so it draws
     * over the leaving page. Pages beyond one width either side are made fully transparent.
     */
    public static class DetailPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (PatchProxy.isSupport(DetailPageTransformer.class) && PatchProxy.applyVoidTwoRefs(page, Float.valueOf(position),
                    this, DetailPageTransformer.class, "1")) {
                return;
            }
            int pageWidth = page.getWidth();
            if (position < -1f) {
                page.setAlpha(0f);
            } else if (position <= 0f) {
                page.setTranslationX(pageWidth * -position * .6f);
            } else if (position <= 1f) {
                page.setTranslationX(0f);
                if (position > 0f && position < 1f) {
                    page.setElevation(ScreenUtils.dpToPx(20f));
                    page.setBackgroundColor(Color.BLACK);
                } else {
                    page.setElevation(0f);
                }
            } else {
                page.setAlpha(0f);
            }
        }
    }
}
