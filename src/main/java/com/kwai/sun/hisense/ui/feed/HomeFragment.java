package com.kwai.sun.hisense.ui.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.ui.event.MsgCountUpdateEvent;
import com.kwai.sun.hisense.ui.feed.search.SearchActivity;
import com.kwai.sun.hisense.ui.imp.view.ImportCategoryView;
import com.kwai.sun.hisense.ui.imp.view.ViewStateListener;
import com.kwai.sun.hisense.ui.main.MainPagerAdapter;
import com.kwai.sun.hisense.ui.main.audio.GlobalPlayerManager;
import com.kwai.sun.hisense.ui.message.MessageCenterActivity;
import com.kwai.sun.hisense.ui.mine.task.RewardInfoResponse;
import com.kwai.sun.hisense.ui.mine.task.TaskGroupInfo;
import com.kwai.sun.hisense.ui.mine.task.UserActivityInfoResponse;
import com.kwai.sun.hisense.ui.view.CenterImageSpan;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.dialog.RewardDialog;
import com.kwai.sun.hisense.util.log.analytics.EventLogger;
import com.kwai.sun.hisense.util.log.analytics.UiLog;
import com.kwai.sun.hisense.util.message.UnreadMessageManager;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.preference.UserAssistStore;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.widget.ReceiveGiftSuccessResultView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("CheckResult")
public class HomeFragment extends BaseFragment implements ViewStateListener {

    @BindView(R.id.feed_vp)
    MyScrollViewPager feedVp;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.iv_home_feed_gift_tips)
    ImageView ivHomeFeedGiftTips;

    private MainPagerAdapter pagerAdapter;
    private TaskGroupInfo.TaskInfo newbieGiftInfo;
    private int unreadCount;

    private String[] tabTitles = {
            "推荐",
            "关注"
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabs();
        loadUserActivity();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("CheckResult")
    private void loadUserActivity() {
        ApiClient.getInstance().apiService
                .getUserActivityInfo()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserActivityLoaded, it -> ignoreError(it));
    }

    private void onUserActivityLoaded(UserActivityInfoResponse rsp) throws Exception {
        newbieGiftInfo = rsp.newbieGift;
        if (newbieGiftInfo != null && getContext() != null) {
            boolean newberGotten = UserAssistStore.getInstance().getHasShownNewbieGiftDialog();
            if (newberGotten) {
                showGiftTipsAnimation();
            } else {
                showNewbieGiftDialog(newbieGiftInfo);
            }
        } else if (rsp.loginReward != null && getContext() != null) {
            showLoginRewardDialog(rsp.loginReward);
        }
    }

    private void showNewbieGiftDialog(TaskGroupInfo.TaskInfo taskInfo) {
        if (taskInfo == null) {
            return;
        }
        ivHomeFeedGiftTips.setVisibility(View.GONE);
        new RewardDialog(getContext(), this::onNewbieGiftClose)
                .setCoins(taskInfo.coins)
                .setBonusCoins(taskInfo.coins)
                .setButton("收下", dialog -> onNewbieGiftReceive(dialog))
                .show();
        UserAssistStore.getInstance().setHasShownNewbieGiftDialog(true);
        UiLog.logShow("", "newer");
    }

    private Unit onNewbieGiftClose() {
        UiLog.logClick("close", "newer");
        showGiftTipsAnimation();
        return Unit.INSTANCE;
    }

    private Unit onNewbieGiftReceive(Dialog dialog) {
        UiLog.logClick("get", "newer");
        requestNewbieReward(dialog,null);
        return Unit.INSTANCE;
    }

    private void showLoginRewardDialog(TaskGroupInfo.TaskInfo taskInfo) {
        new RewardDialog(getContext(), HomeFragment::onLoginRewardClose)
                .setCoins(taskInfo.coins)
                .setBonusCoins(taskInfo.coins)
                .setButton("收下", dialog -> onLoginRewardReceive(dialog))
                .show();
        UiLog.logShow("", "log_in");
    }

    private static Unit onLoginRewardClose() {
        UiLog.logClick("close", "log_in");
        return Unit.INSTANCE;
    }

    private Unit onLoginRewardReceive(Dialog dialog) {
        UiLog.logClick("get", "log_in");
        requestLoginReward(dialog);
        return Unit.INSTANCE;
    }

    @SuppressLint("CheckResult")
    private void requestNewbieReward(Dialog dialog,TaskGroupInfo.TaskInfo newbieGiftInfo) {
        ivHomeFeedGiftTips.setEnabled(false);
        ivHomeFeedGiftTips.setAlpha(0.5f);
        ApiClient.getInstance().apiService.newbieReward()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> this.onNewbieRewardResponse(newbieGiftInfo,dialog, rsp),
                        it -> onRewardError(it));

    }

    private void onNewbieRewardResponse(TaskGroupInfo.TaskInfo newbieGiftInfo,Dialog dialog, RewardInfoResponse rsp) throws Exception {
        if (newbieGiftInfo == null){
            ((HomeListFragment) pagerAdapter.getFragment(feedVp.getCurrentItem())).resumeCurrentHolder();
            showRewardSuccessToast();
        }else if (getContext() != null){
            showLoginRewardDialog(newbieGiftInfo);
        }
        ivHomeFeedGiftTips.setVisibility(View.GONE);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onRewardError(Throwable it) throws Exception {
        ErrorHandler.showError(it);
        ivHomeFeedGiftTips.setEnabled(true);
        ivHomeFeedGiftTips.setAlpha(1f);
    }

    @SuppressLint("CheckResult")
    private void requestLoginReward(Dialog dialog) {
        ivHomeFeedGiftTips.setEnabled(false);
        ivHomeFeedGiftTips.setAlpha(0.5f);
        ApiClient.getInstance().apiService.loginReward()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> this.onLoginRewardResponse(dialog, rsp),
                        ErrorHandler::showError);

    }

    private void onLoginRewardResponse(Dialog dialog, RewardInfoResponse rsp) throws Exception {
        ((HomeListFragment) pagerAdapter.getFragment(feedVp.getCurrentItem())).resumeCurrentHolder();
        showRewardSuccessToast();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void showRewardSuccessToast() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_feed_card_gift_colorful);
        SpannableStringBuilder ssb = new SpannableStringBuilder("领取成功！点击 0 查看哦");
        if (drawable != null) {
            drawable.setBounds(0, 0, ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F));
            // the "0" placeholder is drawn as the gift icon
            CenterImageSpan drawableTextSpan = new CenterImageSpan(drawable, "");
            ssb.setSpan(drawableTextSpan, 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        ReceiveGiftSuccessResultView receiveGiftSuccessResultView = new ReceiveGiftSuccessResultView(context);
        receiveGiftSuccessResultView.showText(ssb, null);
    }

    private void onGiftTipsClick(View view) {
        showNewbieGiftDialog(newbieGiftInfo);
    }

    private void showGiftTipsAnimation() {
        ivHomeFeedGiftTips.setOnClickListener(this::onGiftTipsClick);
        ivHomeFeedGiftTips.setTranslationX(ScreenUtils.dpToPx(100.0F));
        ivHomeFeedGiftTips.animate()
                .translationX(0)
                .setDuration(280)
                .setInterpolator(new OvershootInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        ivHomeFeedGiftTips.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    @Override
    protected void dispatchVisible(boolean isInit) {
        super.dispatchVisible(isInit);
        stopAudio();
    }

    private void stopAudio() {
        GlobalPlayerManager.getInstance().setPlaybackState(1);
    }

    @Override
    protected void dispatchInvisible(boolean isInit) {
        super.dispatchInvisible(isInit);
        stopAudio();
    }

    @Override
    public void onHiddenChanged(boolean isHide) {
        super.onHiddenChanged(isHide);
        if (feedVp != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                pagerAdapter.getFragment(i).onHiddenChanged(isHide);
            }
        }
    }

    private String tag = "HomeFragment";

    /**
     * The name the page is reported under when it shows; set when the tabs are made.
     */
    private String pageTitle = "";

    @Override
    public String getPageName() {
        return pageTitle;
    }

    private void initTabs() {
        pageTitle = "首页";
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setIndicatorOnTop(true);
        commonNavigator.setHorizontalFadingEdgeEnabled(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ImportCategoryView importCategoryView = new ImportCategoryView(context);
                importCategoryView.setNormalColor(getResources().getColor(R.color.text_color_2));
                importCategoryView.setSelectedColor(getResources().getColor(R.color.text_color_1));
                importCategoryView.setNormalSize(getResources().getDimensionPixelSize(R.dimen.fontsize_16px));
                importCategoryView.setSelectedSize(getResources().getDimensionPixelSize(R.dimen.fontsize_18px));
                importCategoryView.setText(tabTitles[position]);
                importCategoryView.setTag(position);
                importCategoryView.setItemWidth(64);
                importCategoryView.setOnItemClickListener(view -> {
                    selectTab(position, view);
                });
                return importCategoryView;
            }

            private void selectTab(final int position, View view) {
                if (feedVp.getCurrentItem() == position) {
                    Fragment fragment = pagerAdapter.getFragment(position);
                    if (fragment != null && fragment instanceof ViewStateListener) {
                        ((ViewStateListener) fragment).onTabReselected();
                    }
                } else {
                    feedVp.setCurrentItem(position, true);
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        List<Fragment> fragmentList = new ArrayList<>(2);
        fragmentList.add(HomeListFragment.newInstance(false));
        fragmentList.add(HomeListFragment.newInstance(true));
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), fragmentList);
        feedVp.setAdapter(pagerAdapter);
        feedVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    EventLogger.logEvent("recommend");
                } else {
                    EventLogger.logEvent("follow");
                }
            }
        });
        ViewPagerHelper.bind(magicIndicator, feedVp);

        feedVp.setCurrentItem(0);
    }

    @OnClick(R.id.iv_message)
    protected void clickMessage() {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        MessageCenterActivity.start(getContext());
        UnreadMessageManager.getInstance().clearCount(0);
    }


    @OnClick(R.id.iv_search)
    protected void clickSearch() {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        EventLogger.logSearchEvent();
        SearchActivity.start(getContext());
    }

    /** The feed page on display (recommended or followed), or null before the tabs are made. */
    public Fragment getCurrentFragment() {
        return pagerAdapter != null ? pagerAdapter.getFragment(feedVp.getCurrentItem()) : null;
    }

    /** The unread count of the feed tabs' new items; a feed page clears it when shown. */
    public void setUnreadCount(int count) {
        unreadCount = count;
    }

    public int getUnReadCount() {
        return unreadCount;
    }

    public void setCurrentTab(int index) {
        if (feedVp != null) {
            feedVp.setCurrentItem(index);
        }
    }


    @Override
    public void hide() {
        if (feedVp != null && feedVp.getCurrentItem() >= 0 && feedVp.getCurrentItem() < pagerAdapter.getCount()) {
            Fragment fragment = pagerAdapter.getFragment(feedVp.getCurrentItem());
            if (fragment != null && fragment instanceof ViewStateListener) {
                ((ViewStateListener) fragment).hide();
            }
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void onTabReselected() {
        if (feedVp != null && feedVp.getCurrentItem() >= 0 && feedVp.getCurrentItem() < pagerAdapter.getCount()) {
            Fragment fragment = pagerAdapter.getFragment(feedVp.getCurrentItem());
            if (fragment != null && fragment instanceof ViewStateListener) {
                ((ViewStateListener) fragment).onTabReselected();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(MsgCountUpdateEvent event) {
        if (event.type != 0 && event.type != -1) {
            return;
        }
        int unreadMsgCount = UnreadMessageManager.getInstance().getMsgCount();
        if (unreadMsgCount > 0) {
            tvUnread.setText(String.valueOf(unreadMsgCount));
            tvUnread.setVisibility(View.VISIBLE);
        } else {
            tvUnread.setVisibility(View.GONE);
        }
    }


    private static void ignoreError(Throwable it) throws Exception {
    }
}
