package com.zalmevik.features.feed.main.feed;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import kotlin.Unit;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.component.krn.container.KrnEventListener;
import com.zalmevik.components.feed.common.event.ScreenRecorderShareEvent;
import com.zalmevik.components.feed.common.event.VideoFavorEvent;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.event.WhaleCommentEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.zalmevik.components.feed.common.view.funheadview.FunHeadListLayout;
import com.zalmevik.components.user.common.event.UpdateFeedUserInfoEvent;
import com.zalmevik.feature.apis.usercenter.common.IUserInfoCardClickListener;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.ViewActionEvent;
import com.kwai.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.BarrageView;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.zalmevik.features.feed.main.barrage.module.home.feed.ui.SeekBarView;
import com.zalmevik.features.feed.main.chains.veiwmodel.SingChainsPrepareHelper;
import com.zalmevik.features.feed.main.comment.event.CommentUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.GiftCountUpdateEvent;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.common.track.FeedLogHelper;
import com.zalmevik.features.feed.main.detail.FeedDetailActivity;
import com.zalmevik.features.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.features.feed.main.feed.task.ui.ExposeTaskFragment;
import com.zalmevik.features.feed.main.feed.task.ui.GoldTaskFragment;
import com.zalmevik.feed.main.chains.event.RefreshSingChainsEvent;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.feed.SnackBarData;
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.userinfo.UserFeedInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.zalmevik.framework.dataclick.utils.KwaiNetErrorException;
import com.zalmevik.framework.page.ui.feed.BaseNetFragment;
import com.kwai.async.Async;
import com.kwai.kanas.Kanas;
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velbeno.utility.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.kwai.sun.hisense.ui.base.ActivityStack;
import app.analytics.KanasReporter;
import app.ui.util.ViewBackgroundKt;
import app.barrage6.TextBarrageViewModel;
import app.barrage6.VoiceBarrageViewModel2;
import app.bridge6.AppFeatureApi;
import bridge.ConfigService;
import app.bridge6.FragmentHost;
import feed.chains2.SingChainsHelper;
import app.solmelix.BarrageExposeTaskManager;
import app.solmelix.FeedClickHelper;
import app.solmelix.FeedGoldTaskManager;
import app.solmelix.FriendTipsStore;
import display.ScreenUtils;
import feed.duetguide.DuetGuideHolder;
import feed.duetguide.DuetGuideViewHolder;
import feed.duetguide.SimpleDuetGuideHolder;
import errors.ErrorHandler;
import app.feed.barrage.FeedBarrageListener;
import feed.model.FeedListResponse;
import app.pellelio.ClickEventReporter;
import feed.ktvcard.IxreNixItemCard;
import ktvtab.KtvTabHelper;
import com.kwai.sun.hisense.ui.view.LoadingDialog;
import service.ServiceLocator;
import logging.AppLogger;
import media.MediaBean;
import notification.NotificationHelper;
import app.fragments.PermissionRequester;
import player.listener.PlayerEventListener;
import player.WhalePlayer;
import app.player.holder.VideoPlayerHolder;
import app.prefs2.AppPreferences;
import roomtrack.LiveRoomLogger;
import feed.singchains.SingChainsViewModel;
import app.feed.state.ForegroundTracker;
import com.kwai.sdk.switchconfig.SwitchConfig;
import tab.TabRefreshable;
import feed.taskprogress.RecommendUserViewModel;
import feed.taskprogress.TaskProgressViewModel;
import touch.TouchInterceptable;
import app.tracking.EventKeys;
import app.feed.userinfo.FeedUserInfoViewHolder;
import userrelation.UserRelationFactory;
import userrelation.UserRelationViewModel;
import app.util6.AppContextHolder;
import app.util6.JsonUtils;
import app.audio.soundcard.VolumeController;

/**
 * Acts as the FeedItemView that FeedItemMenu calls back into, as the pull-to-refresh listener of
 * refreshLayout, as a refreshable tab, and as a touch interceptor that reports whether a touch
 * lands in the progress-bar band.
 */
public class HomeListFragment extends BaseNetFragment implements FeedItemMenu.FeedItemView, OnRefreshListener, TabRefreshable, TouchInterceptable {
    public static final String TYPE_MISSION = "type_mission";
    public static final String TAG = "HomeListFragment";
    public static final String PARAM_TYPE = "param_type";
    public static final String PARAM_PAGE_TYPE = "param_page_type";
    public static final int DEFAULT_MIN_COUNT = 3;
    /**
     * Twenty minutes: 20 * 60 * 1000 = 1,200,000 ms. checkAutoRefresh compares this against the
     * time elapsed since the last onPause.
     */
    public static final long REFRESH_INTERVAL_MS = 20 * 60 * 1000L;
    /**
     * This is a non-empty cursor that onColdUpResult passes when the adapter already holds items.
     * Because it is not empty, renderFeedList treats the delivered list as an appended page and
     * leaves the empty view and the selection alone.
     */
    public static final String COLD_CACHE_CURSOR = "-987654321";
    public SmartRefreshLayout refreshLayout;
    public PullLoadMoreRecyclerView feedRecyclerView;
    public GlobalEmptyView emptyView;
    public LottieAnimationView favorAnimView;
    public HomeListAdapter adapter;
    public RecyclerAutoPlayer autoPlayer;
    public FeedShiftFragment feedShiftFragment;
    public BarrageViewModel barrageViewModel;
    public VoiceBarrageViewModel2 voiceBarrageViewModel;
    public TextBarrageViewModel textBarrageViewModel;
    public RecommendUserViewModel recommendUserViewModel;
    public BarrageView barrageView;
    public SingChainsViewModel singChainsViewModel;
    public UserRelationViewModel userRelationViewModel;
    public View snackBarView;
    public KwaiImageView snackBarIcon;
    public TextView snackBarText;
    public TextView snackBarButton;
    public ImageView snackBarCloseIcon;
    /**
     * This is set from the starUpSnackBar of a loaded FeedInfoList. It supplies the thresholds,
     * texts, colors, link and display time of the snack bar. While it is null,
     * showSnackBarIfNeeded does nothing and the default thresholds apply.
     */
    public SnackBarData snackBarData;
    /**
     * This is read from the PARAM_TYPE argument in onCreateView. It selects the solitaire feed
     * path, page name, log tab names and adapter type. It also turns off the resume refresh, the
     * pause timestamp and the success and error reports.
     */
    public boolean isSolitaire;
    /**
     * This is read from PARAM_PAGE_TYPE. The value "type_mission" routes loadFeed to
     * loadMissionFeed, and any non-empty value turns off FeedClickHelper's debug click flag in
     * onCreateView.
     */
    public String pageType;
    public LoadingDialog saveVideoDialog;
    /**
     * This is shared by the feed action listener and the fun-head click listener when grabbing the
     * mic. The progress dialog opens once the permission succeeds and closes on both success and
     * failure, so each permission success is followed by exactly one dismiss. A successful grab
     * opens sharing only for sing-chains feeds.
     */
    public final SingChainsPrepareHelper.IRobMakListener robMicListener = new SingChainsPrepareHelper.IRobMakListener() {
        @Override
        public void onPermissionSuccess() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            showProgressDialog("\u62a2\u9ea6\u4e2d", false);
        }

        @Override
        public void onSuccess(@NonNull FeedInfo info) {
            if (PatchProxy.applyVoidOneRefs(info, this, getClass(), "2")) {
                return;
            }
            dismissProgressDialog();
            if (SingChainsPrepareHelper.INSTANCE.isSingChainsFeed(info)) {
                ServiceLocator.INSTANCE.getService(AppFeatureApi.class).shareFeed(getActivity(), info);
            }
        }

        @Override
        public void onFail(FeedInfo info) {
            if (PatchProxy.applyVoidOneRefs(info, this, getClass(), "3")) {
                return;
            }
            dismissProgressDialog();
        }
    };
    /**
     * This becomes false for good once the Lottie failure listener fires. playLikeAnimation then
     * stops loading remote double-click effects and falls back to the bundled assets.
     */
    public boolean canPlayLikeEffect = true;
    public int counter = 0;
    /**
     * This guards onFirstFeedLoaded so that it is reported once per fragment instance. Both a
     * rendered page and a cold-cache item recovered after a failure count as the first load.
     */
    public boolean feedLoadedReported = false;
    /**
     * onPause stores the wall-clock time here for the non-solitaire feed. checkAutoRefresh reads
     * it on resume, and zero means no pause time is pending.
     */
    public long pauseTime = 0L;
    public boolean autoScrolled = false;
    /**
     * All feed requests are added here and cleared in onDestroyView. Responses that arrive after
     * the view is gone are therefore dropped and do not touch released views.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * \u70b9\u8e29\u524d\u7aef\u64cd\u4f5c\u540e\uff0c\u66f4\u65b0\u5217\u8868\u6570\u636e
     */
    public final KrnEventListener dislikeEventListener = new KrnEventListener() {
        @Override
        public void onReceiveInMainThread(Map<String, Object> map) {
            if (PatchProxy.applyVoidOneRefs(map, this, getClass(), "1")) {
                return;
            }
            // The map comes from the KrnEventCenter event "hisense_rn_remove_disliked_video". Only
            // the itemId decides which row goes; llsid and reason are passed along but
            // onDislikeVideoRemoved does not use them to match.
            String itemId = (String) map.get("itemId");
            String llsid = (String) map.get("llsid");
            Double reason = (Double) map.get("reason");
            onDislikeVideoRemoved(itemId, llsid, reason);
        }
    };
    /**
     * This reports card exposures while the list scrolls. setVisibleToUser is switched in onResume
     * and onPause, and loadFirstTime is called after a first page renders. getItemKey gives the
     * identity of each item.
     */
    public final AutoLogLinearLayoutOnScrollListener<FeedInfo> autoLogScrollListener = new AutoLogLinearLayoutOnScrollListener<>(new AutoLogLinearLayoutOnScrollListener.ExposeCallback<FeedInfo>() {
        @Override
        public void onItemShow(FeedInfo feedInfo, int index) {
            if (PatchProxy.isSupport(getClass())
                    && PatchProxy.applyVoidTwoRefs(feedInfo, index, this, getClass(), "1")) {
                return;
            }
            // The solitaire feed logs under "solitare" (spelled this way on purpose to match the
            // other log names) and everything else logs under "recommend_feed".
            String tabName = !isSolitaire ? "recommend_feed" : "solitare";
            // IxreNix cards and duet guide cards each send their own exposure event and return
            // early. None of the author, rank or follow reports below run for them.
            if (feedInfo.isIxreNixType()) {
                FeedLogHelper.reportItemCardShow(tabName, feedInfo, 0);
                return;
            } else if (feedInfo.isDuetGuideType()) {
                // For example, a duet music guide maps to "single", a duet user guide maps to
                // "user", and any other duet guide maps to "order".
                String cardType = feedInfo.isDuetMusicGuideType() ? "single" : feedInfo.isDuetUserGuideType() ? "user" : "order";
                Bundle bundle = new Bundle();
                bundle.putString("card_type", cardType);
                if (!TextUtils.isEmpty(feedInfo.getItemId())) {
                    bundle.putString("item_id", feedInfo.getItemId());
                }
                if (!TextUtils.isEmpty(feedInfo.getLlsid())) {
                    bundle.putString("llsid", feedInfo.getLlsid());
                }
                if (!TextUtils.isEmpty(feedInfo.cid)) {
                    bundle.putString("cid", feedInfo.cid);
                }
                KanasReporter.reportElementShowWithBundle("CALL_RESPONSE_CARD", bundle);
                return;
            }
            // Some reports below need the rendered row, such as the description's tag count. If
            // the row at this index is not laid out, nothing beyond this point is reported.
            View view = feedRecyclerView.getLayoutManager().findViewByPosition(index);
            if (view == null) return;

            EmojiTextView descView = view.findViewById(R.id.tv_desc);
            if (descView != null) {
                FeedLogHelper.reportItemCardShow(tabName, feedInfo, descView.getTagCnt());
            } else {
                FeedLogHelper.reportItemCardShow(tabName, feedInfo, 0);
            }
            if (!TextUtils.isEmpty(feedInfo.recoReason)) {
                FeedLogHelper.reportRecoReasonItem(feedInfo);
            }

            if (feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().roomInfo != null) {
                LiveRoomLogger.INSTANCE.logAvatarShow("USER_FEED_HEAD", feedInfo.getAuthorInfo());
            }


            // A feed with a sequenced voice entry logs only the solitaire entry. Otherwise each
            // rank entry logs one event: a music rank uses "song_portfolio_rank" and any other
            // rank uses "on_list_tag".
            List<FeedInfo.RankInfo> rankInfoList = null;
            if (feedInfo.getSequencedVoiceVO() != null) {
                FeedLogHelper.reportActivityEntryShow("solitaire", feedInfo, "\u63a5\u9f99");
            } else if ((rankInfoList = feedInfo.rankInfoList) != null && !rankInfoList.isEmpty()) {
                Iterator<FeedInfo.RankInfo> iterator = feedInfo.rankInfoList.iterator();
                while (iterator.hasNext()) {
                    FeedInfo.RankInfo rankInfo = iterator.next();
                    if (rankInfo.isMusicRank()) {
                        // \u6b4c\u66f2\u699c\u5355\u4f4d\u66dd\u5149
                        FeedLogHelper.reportActivityEntryShowWithRank("song_portfolio_rank", feedInfo, rankInfo.rankInfo, rankInfo.rankType);
                    } else {
                        FeedLogHelper.reportActivityEntryShowWithRank("on_list_tag", feedInfo, rankInfo.rankInfo, rankInfo.rankType);
                    }
                }

            }


            // 弹幕入口池提示卡片曝光
            FeedInfo.DanmuPoolTip danmuPoolTip = feedInfo.danmuPoolTip;
            if (danmuPoolTip != null && danmuPoolTip.showTip) {
                FeedLogHelper.reportActivityEntryShow("danmuku", feedInfo, danmuPoolTip.entryName);
            }

            if (feedInfo.activityLabel != null) {
                FeedLogHelper.logTopicEntrance(feedInfo.activityLabel);
            }

            FeedLogHelper.reportSingLevelIcon(feedInfo);

            // For normal items, the follow button is reported only while the author is not
            // followed. The special-follow button is reported only once the author is followed and
            // showSpecialFollow is set. User info cards take the PYMK report in their place.
            if (!feedInfo.isUserInfoCard()) {
                FeedLogHelper.reportUserHeadWithItem(false, feedInfo.getItemId(), feedInfo.getAuthorInfo(),
                        Kanas.get().getCurrentPageName(), FeedLogHelper.PosType.ITEM_FEED);
                if (!feedInfo.getAuthorInfo().hasFollowed()) {
                    ClickEventReporter.reportFollowButtonCard(feedInfo.getAuthorInfo().getId(),
                            feedInfo.getAuthorInfo().hasFollowed(), Kanas.get().getCurrentPageName());
                } else if (feedInfo.showSpecialFollow) {
                    ClickEventReporter.reportSpecialFollowButtonAlt(feedInfo.getAuthorInfo().getId(), "item_card");
                }
                ClickEventReporter.reportVideoLikeAlt(feedInfo.getAuthorInfo().getId(), feedInfo.getItemId(),
                        feedInfo.isLiked(), Kanas.get().getCurrentPageName(), feedInfo.getAuthorRelationship(), feedInfo);
            } else {
                ClickEventReporter.reportPymkCardAlt(feedInfo);
            }
            ClickEventReporter.reportItemCard(tabName, feedInfo);

            // The sing button is reported with the same text that getButtonText picks, and only
            // for items that carry karableMusicInfo.
            if (feedInfo.karableMusicInfo != null) {
                ClickEventReporter.reportSingThisButton(feedInfo, getButtonText(feedInfo));
            }
        }

        // The solitaire feed always gets its fixed label. Otherwise a non-empty
        // activityInfo.buttonText wins over the default label, and a null feed gives null.
        public final String getButtonText(FeedInfo feedInfo) {
            Object result = PatchProxy.applyOneRefs(feedInfo, this, getClass(), "3");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            if (feedInfo == null) {
                return null;
            }
            if (HomeListFragment.this.isSolitaire) {
                return "\u53d1\u8d77\u63a5\u9f99";
            } else if (feedInfo.activityInfo != null && !TextUtils.isEmpty(feedInfo.activityInfo.buttonText)) {
                return feedInfo.activityInfo.buttonText;
            } else {
                return "\u5531\u8fd9\u9996";
            }
        }

        // This gives the key that identifies an item to the scroll listener. IxreNix cards use
        // their room id when ixreNixInfo is present. Duet guide cards with a duetFeed use
        // duetCardUuid. Every other item uses its item id.
        @Override
        public String getItemKey(FeedInfo feedInfo) {
            Object result = PatchProxy.applyOneRefs(feedInfo, this, getClass(), "2");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            if (feedInfo.isIxreNixType()) {
                JalvoFenInfo ixreNixInfo = feedInfo.ixreNixInfo;
                if (ixreNixInfo != null) {
                    return ixreNixInfo.getRoom().getRoomId();
                }
            }

            if (feedInfo.isDuetGuideType() && feedInfo.duetFeed != null) {
                return feedInfo.duetCardUuid;
            }

            return feedInfo.getItemId();
        }
    });
    public FeedItemMenu feedItemMenu;
    /**
     * This is the cursor for the next page, taken from the last rendered response. The load-more
     * listener and the prefetch in removeFeedItem pass it to loadFeed.
     */
    public String nextCursor = "";
    /**
     * This mirrors the server's isHasMore from the last rendered page. It differs from the local
     * hasMore in renderFeedList, which only says whether the page was appended.
     */
    public boolean hasMore = false;
    /**
     * This is set when removeFeedItem starts a prefetch, so that a second removal cannot start
     * another one. It is cleared in both renderFeedList and onFeedRequestFailed.
     */
    private boolean isPrefetching = false;
    /**
     * When run, this snaps the list to a nearby item, using a smooth scroll, and then asks the
     * auto-player to re-check which item should play. postAdjustPosition and
     * postAdjustPositionDelayed always remove a pending copy before posting, so at most one is
     * queued.
     */
    public final Runnable adjustPositionRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            adjustScrollPosition(feedRecyclerView.getRecyclerView(), true);
            if (autoPlayer != null) {
                autoPlayer.checkAutoPlay();
            }
        }
    };
    /**
     * When true, the next onResume skips checkAutoRefresh and clears pauseTime. onResume then
     * resets the flag, so it affects only one resume.
     */
    public boolean skipResumeRefresh = false;
    /**
     * This listener is added to the session player in setupRecyclerView and removed in
     * onDestroyView. A stop hides the barrage operate panel. A first frame is passed to the
     * sing-chains model only when it belongs to the currently selected item.
     */
    public final PlayerEventListener playerEventListener = new PlayerEventListener() {
        @Override
        public void onStopped(String id) {
            if (PatchProxy.applyVoidOneRefs(id, this, getClass(), "1")) {
                return;
            }
            BarrageBaseOperateFragment.Companion.setShowing(getActivity(), false);
        }

        @Override
        public void onFirstFrameRendered(String itemId) {
            if (PatchProxy.applyVoidOneRefs(itemId, this, getClass(), "2")) {
                return;
            }
            FeedInfo info = adapter.getFeedAt(adapter.getSelectedPosition());
            if (info == null || !TextUtils.equals(info.getItemId(), itemId)) {
                return;
            }
            singChainsViewModel.onFeedFirstFrame(info);
        }
    };
    /**
     * This is registered on the activity's fragment manager in onViewCreated. When it fires for a
     * FeedShiftFragment, the field is cleared so that touch-status forwarding stops reaching a
     * fragment that is gone.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void n(@NonNull FragmentManager fm, @NonNull Fragment f) {
            if (PatchProxy.applyVoidTwoRefs(fm, f, this, getClass(), "1")) {
                return;
            }
            if (f instanceof FeedShiftFragment) {
                feedShiftFragment = null;
            }
        }
    };
    /**
     * This holds elapsedRealtime at the start of a feed request, and the reports turn it into a
     * cost in milliseconds. While it is zero, they report the app's startup cost.
     */
    public long requestStartTime = 0L;
    /**
     * Each double-click like animation increments this. Its parity picks one of two bundled
     * animation folders.
     */
    public long likeAnimCount = 0L;
    /**
     * The adapter receives this as its music listener. Only the sing-chains click, record press
     * and touch-status callbacks do anything; the others are empty.
     */
    public final FeedBarrageListener feedActionListener = new FeedBarrageListener() {
        @Override
        public void onSingChainsClick(FeedInfo feedInfo) {
            if (PatchProxy.applyVoidOneRefs(feedInfo, this, getClass(), "1")) {
                return;
            }
            SingChainsPrepareHelper.INSTANCE.robMic(getActivity(), feedInfo.getItemId(), "item_button", robMicListener);
        }

        @SuppressLint("CheckResult")
        @Override
        public boolean onRecordPress(@NotNull FeedInfo feedInfo, View v) {
            Object result = PatchProxy.applyTwoRefs(feedInfo, v, this, getClass(), "3");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            // The method returns whether RECORD_AUDIO is granted when it finishes. If the
            // permission was missing, it returns false because the request is answered later. A
            // null activity also returns false.
            FragmentActivity activity = getActivity();
            boolean hasPermission = false;
            if (activity != null) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // Before the permission prompt, the playback position is remembered as 3 s
                    // earlier, clamped at zero, and the player seeks back to it after the user
                    // answers. For example, at 2,000 ms the saved position is max(0, -1000) = 0.
                    long pos = Math.max(0L, ForegroundTracker.getInstance().getSession().getCurrentPosition() - 3000L);
                    PermissionRequester.INSTANCE.requestFragmentPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                            HomeListFragment.this, granted -> {
                                if (granted) {
                                    ToastUtil.showToast("\u5feb\u6765\u6f14\u5531\u5427");
                                }
                                ForegroundTracker.getInstance().getSession().seekTo(pos);
                                return Unit.INSTANCE;
                            });
                } else {
                    showFeedShift(feedInfo, v);
                }
                hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            }
            return hasPermission;
        }

        @Override
        public void onBarrageClick(@Nullable VoiceBarrage voiceBarrage) {

        }

        @Override
        public void onPlayStateChanged(boolean isPlay) {

        }

        @Override
        public void onTouchStatus(int actionType) {
            if (PatchProxy.isSupport(getClass())
                    && PatchProxy.applyVoidOneRefs(actionType, this, getClass(), "2")) {
                return;
            }
            // Touch updates reach the shift fragment only while showFeedShift's fragment is alive;
            // the lifecycle callback clears the reference.
            if (feedShiftFragment != null) {
                feedShiftFragment.updateTouchStatus(actionType);
            }
        }

        @Override
        public void onFeedAction(@NotNull FeedInfo feedInfo, int i, boolean b) {

        }

        @Override
        public void onViewAction(@NotNull ViewActionEvent<Object> viewActionEvent) {

        }

        @Override
        public void onCommentRecordEnable(boolean enable) {

        }
    };

    /**
     * FeedShiftFragment calls this during recording. Volume detection and player volume go
     * straight to the shared session player, and the preview showing or hiding turns barrage
     * handling off and on again.
     */
    public final FeedShiftFragment.RecordCallback feedShiftListener = new FeedShiftFragment.RecordCallback() {
        @Override
        public void onStartVolume() {
            if (PatchProxy.applyVoid(null, this, getClass(), "5")) {
                return;
            }
            ForegroundTracker.getInstance().getSession().startAudioVolumeDetection();
        }

        @Override
        public float onStopVolume() {
            Object result = PatchProxy.apply(null, this, getClass(), "6");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
            return ForegroundTracker.getInstance().getSession().stopDetectAudioVolume();
        }

        @Override
        public void setPlayerVolume(float volume) {
            if (PatchProxy.isSupport(getClass())
                    && PatchProxy.applyVoidOneRefs(volume, this, getClass(), "1")) {
                return;
            }
            ForegroundTracker.getInstance().getSession().setPlayerVolume(volume);
        }

        @Override
        public float getPlayerVolume() {
            Object result = PatchProxy.apply(null, this, getClass(), "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
            return ForegroundTracker.getInstance().getSession().getPlayerVolume();
        }

        @Override
        public void onPreviewHide() {
            if (PatchProxy.applyVoid(null, this, getClass(), "4")) {
                return;
            }
            barrageViewModel.ignore(false);
        }

        @Override
        public void onPreviewShow() {
            if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                return;
            }
            barrageViewModel.ignore(true);
        }

        @Override
        public void onRecordComplete() {
        }
    };
    /**
     * This is registered only while the save-video dialog exists, from showVideoSavePopup until
     * handleShareResult.
     */
    public final HisenseActivityManager.ForegroundStateChangeListener foregroundStateChangeListener = isForeground -> onForegroundStateChanged(isForeground);

    /**
     * The boolean is stored under PARAM_TYPE, and onCreateView reads it back as isSolitaire, so
     * true creates the solitaire feed.
     */
    public static HomeListFragment newInstance(boolean z) {
        if (PatchProxy.isSupport(HomeListFragment.class)) {
            Object applyObjectOneRefs = PatchProxy.applyOneRefs(z, null, HomeListFragment.class, "1");
            if (applyObjectOneRefs != PatchProxyResult.class) {
                return (HomeListFragment) applyObjectOneRefs;
            }
        }
        HomeListFragment homeListFragment = new HomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PARAM_TYPE, z);
        homeListFragment.setArguments(bundle);
        return homeListFragment;
    }

    public static HomeListFragment newInstanceWithPageType(String str, Bundle bundle) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(str, bundle, null, HomeListFragment.class, "2");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (HomeListFragment) applyTwoRefs;
        }
        HomeListFragment fragment = new HomeListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString(PARAM_PAGE_TYPE, str);
        // The extras are copied after the page type, so an extra that has the PARAM_PAGE_TYPE key
        // replaces the value passed in.
        bundle2.putAll(bundle);
        fragment.setArguments(bundle2);
        return fragment;
    }

    /**
     * This scrolls smoothly to an adapter position. removeFeedItem uses it to bring the item that
     * followed the removed one into view.
     */
    private void scrollToPosition(final int pos) {
        feedRecyclerView.getRecyclerView().smoothScrollToPosition(pos);
    }

    /**
     * This needs barrageView, the barrage view models and singChainsViewModel to exist already,
     * because the adapter receives them here. initViews therefore calls initBarrage and
     * initFeedViewModel first.
     */
    public final void setupRecyclerView() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "8")) {
            return;
        }

        // The second and third arguments pick the adapter's type and log tab name, and they differ
        // between the solitaire feed and the recommendation feed.
        adapter = new HomeListAdapter(getActivity(), this,
                isSolitaire ? 4 : 1, isSolitaire ? "solitare" : "recommend_feed");
        adapter.setMusicListener(feedActionListener);
        adapter.setBarrageView(barrageView);
        adapter.setBarrageViewModel(barrageViewModel);
        adapter.setVoiceBarrageViewModel(voiceBarrageViewModel);
        adapter.setSingChainsViewModel(singChainsViewModel);
        initAdapterListeners();
        // The player listener is added here and removed in onDestroyView, so each created view
        // adds it exactly once.
        ForegroundTracker.getInstance().getSession().addPlayerListener(playerEventListener);

        SpeedScrollLinearLayoutManager mLayoutManager = new SpeedScrollLinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        feedRecyclerView.getRecyclerView().setLayoutManager(mLayoutManager);
        feedRecyclerView.getRecyclerView().setClipToPadding(false);
        new androidx.recyclerview.widget.i_2().d(feedRecyclerView.getRecyclerView());

        // The auto-player stays attached until onDestroyView releases it. onPause and onResume
        // disable and enable it, and the play and pause item clicks edit its pausedFeedId.
        autoPlayer = new RecyclerAutoPlayer();
        autoPlayer.attach(feedRecyclerView.getRecyclerView());
        autoLogScrollListener.setRecyclerView(feedRecyclerView.getRecyclerView());
        feedRecyclerView.getRecyclerView().addOnScrollListener(autoLogScrollListener);
        feedRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidThreeRefs(recyclerView, dx, dy, this, getClass(), "1")) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // The snack bar is considered only while scrolling down, once the first visible
                // position reaches feedMinPlayVideoCnt, or 3 when that value is missing or not
                // positive. With the default, it is considered once the item at index 3 is at the
                // top.
                if (dy > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    if (layoutManager
                            .findFirstVisibleItemPosition() >= (snackBarData != null &&
                            snackBarData.getFeedMinPlayVideoCnt() > 0 ? (int) snackBarData.getFeedMinPlayVideoCnt() : 3)) {
                        showSnackBarIfNeeded();
                    }
                }
            }
        });
        if (feedRecyclerView.getRecyclerView().getItemAnimator() != null) {
            // disable change animations of list items
            ((SimpleItemAnimator) feedRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        feedRecyclerView.setAdapter(adapter);
        // Load-more fetches the page after nextCursor. A pull refresh goes through onRetry, which
        // fetches the first page with an empty cursor.
        feedRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                    return;
                }
                HomeListFragment.this.onLoadMoreStart();
                HomeListFragment.this.loadFeed(nextCursor);
            }

            @Override
            public void onRefresh() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                HomeListFragment.this.onRetry();
            }
        });
        adapter.setItemClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void onPlayClick(boolean initiative) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidOneRefs(initiative, this, getClass(), "7")) {
                    return;
                }
                if (autoPlayer != null) {
                    // Clearing pausedFeedId after a play tap lets onResume restart the item.
                    // Setting it on pause keeps onResume from starting an item the user paused.
                    autoPlayer.pausedFeedId = null;
                }
            }

            @Override
            public void onPauseClick(String itemId) {
                if (PatchProxy.applyVoidOneRefs(itemId, this, getClass(), "8")) {
                    return;
                }
                if (autoPlayer != null) {
                    autoPlayer.pausedFeedId = itemId;
                }
            }

            @Override
            public void onLongPress(FeedInfo feed) {
                if (PatchProxy.applyVoidOneRefs(feed, this, getClass(), "6")) {
                    return;
                }
                // The "not interested" dialog opens on long press only when the config
                // "enableDislikeReason" is true, and it defaults to false.
                boolean enableDisLikeReason = ServiceLocator.INSTANCE.getService(ConfigService.class)
                        .getValue("enableDislikeReason", Boolean.FALSE).booleanValue();
                if (enableDisLikeReason) {
                    feedItemMenu.showNotInterestedDialog(feed, "\u957f\u6309\u4f5c\u54c1\u9875\u9762");
                }
            }

            @Override
            public void onFavor(FeedInfo feed, Point pos) {
                if (PatchProxy.applyVoidTwoRefs(feed, pos, this, getClass(), "1")) {
                    return;
                }
                feedItemMenu.onLikeClick(feed, pos);
            }

            @Override
            public void onFollow(FeedInfo feed, KwaiLottieAnimationView pos) {
                if (PatchProxy.applyVoidTwoRefs(feed, pos, this, getClass(), "2")) {
                    return;
                }
                feedItemMenu.onFavorClick(feed, pos);
            }

            @Override
            public void onShare(FeedInfo feed) {
                if (PatchProxy.applyVoidOneRefs(feed, this, getClass(), "4")) {
                    return;
                }
                feedItemMenu.showSimpleShare(feed);
            }

            @Override
            public void onMore(FeedInfo feed) {
                if (PatchProxy.applyVoidOneRefs(feed, this, getClass(), "5")) {
                    return;
                }
                feedItemMenu.showShareSheetAfterLogin(feed, false);
            }

            @Override
            public void onSpecialFollow(FeedInfo feed) {
                if (PatchProxy.applyVoidOneRefs(feed, this, getClass(), "3")) {
                    return;
                }
                if (feed == null || feed.getAuthorInfo() == null) {
                    return;
                }
                // A special follow needs an existing follow. Without one, only a toast is shown
                // and neither the relation model nor the click report is called.
                if (!feed.getAuthorInfo().hasFollowed()) {
                    ToastUtil.showToast("\u5173\u6ce8\u540e\u624d\u80fd\u8bbe\u7f6e\u7279\u522b\u5173\u6ce8");
                    return;
                }
                userRelationViewModel.setSpecialFollow(feed.getAuthorInfo().getId(), true);
                ClickEventReporter.reportSpecialFollowButton(false, feed.getAuthorInfo().getId(), "item_card");
            }
        });
    }

    /**
     * The model is scoped to the activity, so other fragments of the same activity share it. Its
     * downloader is reset each time this view is built.
     */
    public final void initFeedViewModel() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "43")) {
            return;
        }
        singChainsViewModel = new ViewModelProvider(requireActivity()).get(SingChainsViewModel.class);
        singChainsViewModel.resetDownloader();
    }

    /**
     * The order matters here. Views are looked up first. The barrage models, the sing-chains model
     * and userRelationViewModel come next, because observeViewModels and setupRecyclerView use
     * them. The list is set up only after that.
     */
    public final void initViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, HomeListFragment.class, "7")) {
            return;
        }
        refreshLayout = view.findViewById(R.id.refresh_srl);
        feedRecyclerView = view.findViewById(R.id.feed_rv);
        emptyView = view.findViewById(R.id.empty_view);
        favorAnimView = view.findViewById(R.id.favor_anim);

        snackBarView = view.findViewById(R.id.layout_snack_bar_guide);
        snackBarIcon = snackBarView.findViewById(R.id.iv_left_icon);
        snackBarText = snackBarView.findViewById(R.id.tv_bar_text);
        snackBarButton = snackBarView.findViewById(R.id.btn_snack_bar);
        snackBarCloseIcon = snackBarView.findViewById(R.id.iv_right_icon);

        // The SmartRefresh layout only handles pull-to-refresh here, while paging comes from the
        // PullLoadMoreRecyclerView listener, so its own load-more is turned off.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        initBarrage();
        initFeedViewModel();
        userRelationViewModel = ServiceLocator.INSTANCE.getService(UserRelationFactory.class).create(this);
        observeViewModels();
        setupRecyclerView();
        feedRecyclerView.refresh();
        emptyView.setVisibility(View.GONE);
    }

    /**
     * The barrage and voice-barrage models come from the activity scope, while the text model is
     * created fresh. The voice and text models are added to the main barrage model, which is tied
     * to the session player and set up for the list, not the detail page, before BarrageView is
     * built on all three.
     */
    public final void initBarrage() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "42")) {
            return;
        }
        barrageViewModel = createBarrageViewModel();
        recommendUserViewModel = new ViewModelProvider(getActivity()).get(RecommendUserViewModel.class);
        voiceBarrageViewModel = createBarrageOperateViewModel();
        textBarrageViewModel = new TextBarrageViewModel();
        barrageViewModel.setPlayer(ForegroundTracker.getInstance().getSession());
        barrageViewModel.setIsDetailPage(false);
        barrageViewModel.addBarrageViewModel(voiceBarrageViewModel);
        barrageViewModel.addBarrageViewModel(textBarrageViewModel);
        barrageView = new BarrageView(barrageViewModel, voiceBarrageViewModel, textBarrageViewModel, requireActivity(), getLifecycle());
    }

    public final void initAdapterListeners() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "44")) {
            return;
        }
        adapter.setFunHeadClickListener(new FunHeadListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(Object feed, Object slice) {
                if (PatchProxy.applyVoidTwoRefs(feed, slice, this, getClass(), "1")) {
                    return;
                }
                // A click on a slice goes first to SingChainsHelper. Only when that helper does
                // not handle it does a click on a FeedInfo head try to grab the mic with the
                // "item_queue" source.
                if (SingChainsHelper.INSTANCE.handleSliceClick(slice, requireActivity(), FeedLogHelper.PosType.ITEM_FEED)) {
                    return;
                }
                if (feed instanceof FeedInfo) {
                    SingChainsPrepareHelper.INSTANCE.robMic(getActivity(), ((FeedInfo) feed).getItemId(), "item_queue", robMicListener);
                }
            }
        });
        favorAnimView.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "1")) {
                    return;
                }
                // After a Lottie load failure, the flag stays off for this fragment, and the
                // error's stack trace is logged.
                canPlayLikeEffect = false;
                AppLogger.INSTANCE.info(TAG, "play error " + android.util.Log.getStackTraceString(result));
            }
        });
        adapter.setUserInfoCardClickListener(new IUserInfoCardClickListener() {
            @Override
            public void onClickVideoInfo(@NonNull BaseFeedInfo feed,
                                         @NonNull UserFeedInfo userInfo,
                                         @NonNull UserFeedInfo.UserFeedVideo video,
                                         int index) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidFourRefs(feed, userInfo, video, index, this, getClass(), "1")) {
                    return;
                }
                FeedDetailActivity.start(requireActivity(), video.itemId, feed.getLlsid(), feed.cid, getPageName(), "0");
                ClickEventReporter.reportPymkCard("cover", userInfo.llsid, userInfo.userInfo.getId());
            }

            @Override
            public void onClickNext(@NonNull BaseFeedInfo feed, @NonNull UserFeedInfo user, int index) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(
                        feed, user, index, this, getClass(), "4")) {
                    return;
                }
                recommendUserViewModel.loadRecoUsers(index);
                ClickEventReporter.reportPymkCard("next", user.llsid, user.userInfo.getId());
            }

            @Override
            public void onClickFollow(@NonNull BaseFeedInfo feed, @NonNull UserFeedInfo user) {
                if (PatchProxy.applyVoidTwoRefs(feed, user, this, getClass(), "3")) {
                    return;
                }
                // Both follow and delete on a user info card remove that card from the list first.
                // Follow then passes the card to the menu's favor handler with no animation view.
                removeFeedItem((FeedInfo) feed);
                feedItemMenu.onFavorClick((FeedInfo) feed, null);
                ClickEventReporter.reportPymkCard("follow", user.llsid, user.userInfo.getId());
            }

            @Override
            public void onClickDelete(@NonNull BaseFeedInfo feed, @NonNull UserFeedInfo user) {
                if (PatchProxy.applyVoidTwoRefs(feed, user, this, getClass(), "2")) {
                    return;
                }
                removeFeedItem((FeedInfo) feed);
                ClickEventReporter.reportPymkCard("close", user.llsid, user.userInfo.getId());
            }
        });
    }

    /**
     * This is public and not final, so the barrage model source can be changed, but by default it
     * is the activity-scoped BarrageViewModel shared with other fragments.
     */
    public BarrageViewModel createBarrageViewModel() {
        Object applyObjectVoid = PatchProxy.apply(null, this, HomeListFragment.class, "48");
        if (applyObjectVoid != PatchProxyResult.class) {
            return (BarrageViewModel) applyObjectVoid;
        }
        return new ViewModelProvider(getActivity()).get(BarrageViewModel.class);
    }

    public VoiceBarrageViewModel2 createBarrageOperateViewModel() {
        Object applyObjectVoid = PatchProxy.apply(null, this, HomeListFragment.class, "49");
        if (applyObjectVoid != PatchProxyResult.class) {
            return (VoiceBarrageViewModel2) applyObjectVoid;
        }
        return new ViewModelProvider(getActivity()).get(VoiceBarrageViewModel2.class);
    }

    /**
     * Every observer is bound to the view's lifecycle owner, so observers stop with the view and
     * are added again when the view is recreated.
     */
    public final void observeViewModels() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "45")) {
            return;
        }
        voiceBarrageViewModel.getShowRecordButton().observe(getViewLifecycleOwner(), aBoolean -> {
            onRecordButtonChanged(aBoolean);
        });
        voiceBarrageViewModel.getBarrageList().observe(getViewLifecycleOwner(), list -> {
            onBarrageListChanged(list);
        });
        voiceBarrageViewModel.getShowOperatePanel().observe(getViewLifecycleOwner(), aBoolean -> {
            onShowOperatePanel(aBoolean);
        });
        barrageViewModel.getBarrageCount().observe(getViewLifecycleOwner(), aInteger -> {
            onBarrageCountChanged(aInteger);
        });
        userRelationViewModel.getSpecialFollowResult().observe(getViewLifecycleOwner(), pair -> {
            onSpecialFollowResult(pair);
        });
        recommendUserViewModel.getRecoUserResult().observe(getViewLifecycleOwner(), new Observer<Pair<Integer, FeedInfo>>() {
            @Override
            public void onChanged(Pair<Integer, FeedInfo> integerFeedInfoPair) {
                if (PatchProxy.applyVoidOneRefs(integerFeedInfoPair, this, getClass(), "1")) {
                    return;
                }
                // The recommended user card at the given index is replaced first. If the fragment
                // is visible and the selected row is a user info card, its play starts 200 ms
                // later so the rebound row is laid out.
                adapter.updateFeed(integerFeedInfoPair.getSecond(), integerFeedInfoPair.getFirst());
                ClickEventReporter.reportPymkCardAlt(integerFeedInfoPair.getSecond());
                if (isVisible()) {
                    int playPosition = adapter.getSelectedPosition();
                    if (playPosition < 0) {
                        return;
                    }

                    final View itemView = feedRecyclerView.getRecyclerView().getLayoutManager()
                            .findViewByPosition(playPosition);
                    if (itemView == null) {
                        return;
                    }
                    BaseFeedInfo itemFeed = adapter.getFeedAt(playPosition);
                    if (itemFeed != null && itemFeed.isUserInfoCard()) {
                        feedRecyclerView.postDelayed(() -> {
                            playUserInfoCard(itemView);
                        }, 200L);

                    }
                }
            }

            private void playUserInfoCard(View view) {
                ((FeedUserInfoViewHolder) feedRecyclerView.getRecyclerView().getChildViewHolder(view)).onPlayClick(true);
            }
        });

        BarrageExposeTaskManager.INSTANCE.getStatus().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (PatchProxy.applyVoidOneRefs(integer, this, getClass(), "1")) {
                    return;
                }

                // Status 1 adds the ExposeTaskFragment, scrolling the list to the top and
                // finishing any refresh, but only when no fragment with that tag is attached yet.
                // Any other non-null status removes it. A null status does nothing.
                if (integer != null) {
                    String fragmentTag = "ExposeTaskFragment";
                    if (checkComponentFragmentIfAdded(fragmentTag) == null && integer == 1) {
                        resetLoadMoreState();
                        finishRefreshing();
                        addComponentFragmentIfNull(R.id.frame_expose_task_container,
                                ExposeTaskFragment.newInstance(), fragmentTag);
                    } else if (integer != 1) {
                        removeComponentFragmentIfAdded(fragmentTag);
                    }
                }
            }
        });

        FeedGoldTaskManager.INSTANCE.getPlayState().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (PatchProxy.applyVoidOneRefs(integer, this, getClass(), "1")) {
                    return;
                }

                // Any non-zero play state shows the gold task fragment, and zero removes it.
                if (integer != null) {
                    String fragmentTag = "GoldTaskFragment";
                    if (integer != 0) {
                        addComponentFragmentIfNull(R.id.frame_gold_task_container,
                                GoldTaskFragment.newInstance(), fragmentTag);
                    } else {
                        removeComponentFragmentIfAdded(fragmentTag);
                    }
                }
            }
        });
    }

    /**
     * The solitaire feed and the recommendation feed report under different page names.
     * getPageParam adds a "tab" of "solitaire" or "reco" to match.
     */
    @Override
    public String getPageName() {
        return isSolitaire ? "SEN_FIND_FRIEND" : "GY_HOME_FEED";
    }

    @Override
    public Bundle getPageParam() {
        Object result = PatchProxy.apply(null, this, HomeListFragment.class, "34");
        if (result != PatchProxyResult.class) {
            return (Bundle) result;
        }

        Bundle bundle = new Bundle();
        bundle.putString("tab", isSolitaire ? "solitaire" : "reco");
        return bundle;
    }

    @Override
    @androidx.annotation.Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container,
                             @androidx.annotation.Nullable Bundle savedInstanceState) {
        Object result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, HomeListFragment.class, "4");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        // The arguments are read before the view is inflated, so isSolitaire and pageType are set
        // before any later lifecycle step.
        Bundle arguments = getArguments();
        if (arguments != null) {
            isSolitaire = arguments.getBoolean(PARAM_TYPE);
            pageType = arguments.getString(PARAM_PAGE_TYPE);
        }
        if (!TextUtils.isEmpty(pageType)) {
            FeedClickHelper.INSTANCE.setDebugClickEnabled(false);
        }
        View rootView = (ViewGroup) inflater.inflate(R.layout.fragment_home_list, container, false);
        // Registration here is matched by the unregister call in onDestroyView, so subscribers
        // only fire while a view exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, HomeListFragment.class, "6")) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        // The menu is created after initViews. It is still in place before any item click can
        // reach the adapter listeners that call it.
        feedItemMenu = new FeedItemMenu(this, disposables, isSolitaire ? "solitare" : "recommend_feed");

        requireActivity().getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false);

        // This listener is unregistered in onDestroyView with the same event name.
        com.kuaishou.krn.event.KrnEventCenter.getInstance().register("hisense_rn_remove_disliked_video", dislikeEventListener);

        ServiceLocator.INSTANCE.getService(AppFeatureApi.class).onHomeFeedViewCreated();

        // When the preference is positive, the first page can arrive from AppFeatureApi's publish
        // result LiveData, not from the network. loadFeed skips its own first request in that
        // case.
        if (AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0 && getActivity() != null) {
            ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getPublishResultLiveData(getActivity()).observe(getViewLifecycleOwner(), event -> {
                onColdUpResult(event);
            });
        }

        if (AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0
                && AppContextHolder.isDebuggable()) {
            ToastUtil.showToast("\u547d\u4e2d\u51b7\u542f\u52a8\u4f18\u5316");
        }
    }

    /**
     * On success, the list is rendered, the LiveData is reset to a pair of nulls and a cache-use
     * stat is sent. On failure, it takes the normal failure path and is also reset. A redelivered
     * null pair matches neither branch and is only logged.
     */
    private void onColdUpResult(Pair<FeedListResponse, Throwable> event) {
        if (event.getSecond() == null && event.getFirst() != null) {
            // An empty adapter means the list is rendered as a first page. Otherwise
            // COLD_CACHE_CURSOR makes it an appended page, for example behind a cached item
            // restored by onFeedRequestFailed.
            String cursor = adapter.getDataList().isEmpty() ? "" : COLD_CACHE_CURSOR;
            renderFeedList(event.getFirst(), cursor);
            ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getPublishResultLiveData(getActivity()).setValue(new Pair<>(null, null));
            KanasReporter.reportCustomStatWithValue("cold_cache_use_status", "0", false);
        } else if (event.getSecond() != null) {
            onFeedRequestFailed(event.getSecond());
            ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getPublishResultLiveData(getActivity()).setValue(new Pair<>(null, null));
        }
        AppLogger.INSTANCE.info("coldUpCost", "\u4f7f\u7528\u7f51\u7edc\u8bf7\u6c42 ");
    }

    /**
     * This undoes what onCreateView and onViewCreated set up: listeners, the EventBus
     * registration, the adapter, the player listener, pending requests, queued position
     * adjustments, the auto-player, the barrage and the fragment callbacks.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "10")) {
            return;
        }

        super.onDestroyView();
        com.kuaishou.krn.event.KrnEventCenter.getInstance().unregister("hisense_rn_remove_disliked_video", dislikeEventListener);
        EventBus.getDefault().unregister(this);
        feedRecyclerView.getRecyclerView().setAdapter(null);
        ForegroundTracker.getInstance().getSession().removePlayerListener(playerEventListener);
        disposables.clear();
        removeAdjustCallbacks();

        if (autoPlayer != null) {
            autoPlayer.release();
            autoPlayer = null;
        }
        if (barrageView != null) {
            barrageView.releaseBarrage();
        }
        requireActivity().getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "11")) {
            return;
        }
        super.onDestroy();
        // The global VideoPlayerHolder is destroyed only when the fragment itself is destroyed,
        // not when its view is.
        VideoPlayerHolder.getInstance().destroy();
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "26")) {
            return;
        }
        super.onResume();
        VolumeController.INSTANCE.setHomeFeedResume(true);

        if (feedRecyclerView.getLayoutManager() != null) {
            feedRecyclerView.getLayoutManager().setItemPrefetchEnabled(true);
        }

        // The solitaire feed, or a resume flagged with skipResumeRefresh, only clears pauseTime.
        // Any other resume runs checkAutoRefresh.
        if (isSolitaire || skipResumeRefresh) {
            pauseTime = 0;
        } else {
            checkAutoRefresh();
        }

        skipResumeRefresh = false;

        ForegroundTracker.getInstance().getSession().resume();

        if (autoPlayer != null) {
            autoPlayer.enable();
        }

        if (isFragmentVisible() && adapter != null) {
            adapter.setAutoPlay(true);
            int position = adapter.getSelectedPosition();
            // With no selected item, the position adjustment is delayed until the item animations
            // finish. With a selected item whose row is not laid out, it is posted for the next
            // frame.
            if (position < 0) {
                postAdjustPositionDelayed();
            } else {
                View playHolder = feedRecyclerView.getRecyclerView().getLayoutManager().findViewByPosition(position);
                if (playHolder == null) {
                    postAdjustPosition();
                } else {
                    FeedInfo feed = adapter.getFeedAt(position);
                    // Special cards are posted a play call with false so that they are not
                    // restarted. Only a normal video item can be restarted.
                    if (feed != null && feed.isIxreNixType()) {
                        feedRecyclerView.post(() -> stopIxreNixPlay(playHolder));
                    } else if (feed != null && feed.isDuetMatchGuideType()) {
                        feedRecyclerView.post(() -> stopDuetMatchGuidePlay(playHolder));
                    } else if (feed != null && feed.isDuetMusicGuideType()) {
                        feedRecyclerView.post(() -> stopDuetMusicGuidePlay(playHolder));
                    } else if (feed != null && feed.isDuetUserGuideType()) {
                        feedRecyclerView.post(() -> stopDuetUserGuidePlay(playHolder));
                    } else if (feed != null && feed.isUserInfoCard()) {
                        feedRecyclerView.post(() -> stopUserInfoCardPlay(playHolder));
                    } else {
                        // A normal video restarts unless the user paused this same item, in which
                        // case its row is only redrawn and the player session is resumed.
                        if (feed != null && !TextUtils.equals(autoPlayer.pausedFeedId, feed.getItemId())) {
                            autoPlayer.pausedFeedId = null;
                            ((HomeListAdapter.HomeItemHolder) (feedRecyclerView.getRecyclerView()
                                    .getChildViewHolder(playHolder))).startPlay(true);
                        } else {
                            adapter.notifyItemChanged(position);
                            ForegroundTracker.getInstance().getSession().resume();
                        }
                    }
                }
            }
        }
        autoLogScrollListener.setVisibleToUser(true);
        EventKeys.emptyLabel = "feed";
    }

    /**
     * This mirrors onResume. The pause time is recorded for the non-solitaire feed, the
     * auto-player and prefetch are turned off, queued position adjustments are cancelled, and
     * exposure logging is paused.
     */
    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "27")) {
            return;
        }

        super.onPause();
        VolumeController.INSTANCE.setHomeFeedResume(false);

        if (feedRecyclerView.getLayoutManager() != null) {
            feedRecyclerView.getLayoutManager().setItemPrefetchEnabled(false);
        }

        if (!isSolitaire) {
            pauseTime = System.currentTimeMillis();
        }

        if (autoPlayer != null) {
            autoPlayer.disable();
        }
        // Autoplay is turned off only when the fragment is no longer visible, so a pause while
        // still visible keeps the adapter's autoplay setting.
        if (!isFragmentVisible()) {
            if (adapter != null) {
                adapter.setAutoPlay(false);
            }
        }

        removeAdjustCallbacks();
        autoLogScrollListener.setVisibleToUser(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.applyVoidOneRefs(refreshLayout, this, HomeListFragment.class, "37")) {
            return;
        }
        feedRecyclerView.refresh();
    }


    /**
     * A retry always requests the first page, using an empty cursor.
     */
    @Override
    public void onRetry() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "12")) {
            return;
        }

        super.onRetry();
        loadFeed("");
    }

    public final void postAdjustPosition() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "13")) {
            return;
        }

        removeAdjustCallbacks();
        feedRecyclerView.post(adjustPositionRunnable);
    }

    public final void postAdjustPositionDelayed() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "14")) {
            return;
        }

        removeAdjustCallbacks();
        // The wait is the remove duration plus the move duration of the item animator, plus 100
        // ms. For example, with 120 ms and 250 ms, the adjustment runs after 470 ms, once the
        // removal has settled.
        long duration = feedRecyclerView.getRecyclerView().getItemAnimator().getRemoveDuration()
                + feedRecyclerView.getRecyclerView().getItemAnimator().getMoveDuration() + 100;
        feedRecyclerView.postDelayed(adjustPositionRunnable, duration);
    }

    /**
     * If more than REFRESH_INTERVAL_MS have passed since the pause, the list is scrolled to the
     * top, the refresh finishes and pauseTime is cleared. Otherwise the same scroll and finish
     * happen only when no refresh is running and privacy has been agreed.
     */
    public final void checkAutoRefresh() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "5")) {
            return;
        }
        long time = System.currentTimeMillis();
        if (pauseTime > 0 && time - pauseTime > REFRESH_INTERVAL_MS) {
            resetLoadMoreState();
            finishRefreshing();
            pauseTime = 0;
            return;
        }

        if (feedRecyclerView.isRefresh() || !ServiceLocator.INSTANCE.getService(AppFeatureApi.class).isAgreedPrivacy()) {
            return;
        }

        resetLoadMoreState();
        finishRefreshing();
    }

    public final void removeAdjustCallbacks() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "15")) {
            return;
        }

        feedRecyclerView.removeCallbacks(adjustPositionRunnable);
    }

    /**
     * This snaps to the next item when its top edge is inside the list but less than 256 dp down.
     * A snap also posts the new item's author to UpdateFeedUserInfoEvent for the non-solitaire
     * feed. With no snap, postUserInfoUpdate picks the author.
     */
    public final void adjustScrollPosition(final RecyclerView recyclerView, boolean needSmooth) {
        if (PatchProxy.isSupport(HomeListFragment.class)
                && PatchProxy.applyVoidTwoRefs(recyclerView, needSmooth, this, HomeListFragment.class, "9")) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition can return -1 when no item is laid out, so it is clamped to
        // 0 before the next row is looked up.
        if (first < 0) {
            first = 0;
        }

        int targetPosition = -1;

        View viewNext = layoutManager.findViewByPosition(first + 1);
        // For example, at density 3, 256 dp is 768 px, so a next row whose top is at 300 px gets
        // the snap, while one at 900 px or at 0 does not.
        if (viewNext != null && viewNext.getTop() > 0 && viewNext.getTop() < ScreenUtils.dpToPx(256.0F)) {
            targetPosition = first + 1;
        }

        if (targetPosition >= 0) {
            if (needSmooth) {
                recyclerView.smoothScrollToPosition(targetPosition);
                // autoScrolled is set only for smooth scrolls.
                autoScrolled = true;
            } else {
                recyclerView.scrollToPosition(targetPosition);
            }
            BaseFeedInfo currentFeedInfo = adapter.getFeedAt(targetPosition);

            if (!isSolitaire && currentFeedInfo != null && currentFeedInfo.getAuthorInfo() != null) {
                EventBus.getDefault().post(new UpdateFeedUserInfoEvent(1, currentFeedInfo.getAuthorInfo()));
            }
        } else {
            postUserInfoUpdate(first);
        }
    }

    /**
     * This runs only on the recommendation feed, and only when the selected position is neither
     * the first visible item nor the one after it and both rows are laid out. It then posts the
     * author of whichever of the two rows takes up more of the list.
     */
    public void postUserInfoUpdate(int first) {
        if (PatchProxy.isSupport(HomeListFragment.class) && PatchProxy.applyVoidOneRefs(first, this, HomeListFragment.class, "57")) {
            return;
        }

        if (isSolitaire) {
            // \u4ec5\u63a8\u8350\u9875\u7528
            return;
        }

        RecyclerView.LayoutManager layoutManager = feedRecyclerView.getRecyclerView().getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // step1: \u62ff\u5230\u6eda\u52a8\u9009\u4e2d\u4f4d\u7f6e
        int selectPos = adapter.getSelectedPosition();

        if (selectPos != first && selectPos != first + 1) {
            View currentView = layoutManager.findViewByPosition(first);
            View nextView = layoutManager.findViewByPosition(first + 1);
            if (currentView == null || nextView == null) {
                return;
            }
        } else {
            return;
        }
        int targetPosition = -1;
        View currentView = layoutManager.findViewByPosition(first);
        View nextView = layoutManager.findViewByPosition(first + 1);

        // pick the item that takes up more of the screen
        if (currentView.getHeight() + currentView.getTop() >= feedRecyclerView.getRecyclerView().getHeight() - (currentView.getHeight() + currentView.getTop())) {
            // For example, in a 2000 px list whose first row ends at 1200 px, 1200 >= 800, so the
            // first row is chosen. If it ended at 900 px, 900 < 1100 and the next row would be
            // chosen.
            targetPosition = first;
        } else {
            targetPosition = first + 1;
        }

        BaseFeedInfo currentFeedInfo = adapter.getFeedAt(targetPosition);
        if (currentFeedInfo != null && currentFeedInfo.getAuthorInfo() != null) {
            EventBus.getDefault().post(new UpdateFeedUserInfoEvent(1, currentFeedInfo.getAuthorInfo()));
        }
    }

    /**
     * This opens the FeedShiftFragment over the activity content for recording on an item. It
     * prepares the session player if needed, records where the content container and the bottom
     * record button are on screen, and hands those positions, the player state and the current
     * playback position to the fragment.
     */
    public final void showFeedShift(final FeedInfo feed, final View v) {
        if (PatchProxy.applyVoidTwoRefs(feed, v, this, HomeListFragment.class, "46")) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        WhalePlayer player = ForegroundTracker.getInstance().getSession();

        if (!player.isReady()) {
            player.prepare();
        }

        // getPlayState is read into currentPosition and passed to openComment as the state
        // argument. The playback position itself comes from getCurrentPosition.
        int currentPosition = player.getPlayState();
        AppCompatActivity activity = (AppCompatActivity) getContext();
        ConstraintLayout contentContainer = v.findViewById(R.id.shift_container);
        CommentRecordButton previewLayout = v.findViewById(R.id.feed_bottom_button);
        if (contentContainer == null || activity == null) {
            return;
        }
        int[] location = new int[2];
        contentContainer.getLocationOnScreen(location);
        int[] shiftPosition = new int[2];
        previewLayout.getLocationOnScreen(shiftPosition);

        // If a fragment tagged "FEED_SHIFT" is already attached, nothing opens. The new fragment
        // is committed under that same tag, so a second press while it is open is ignored.
        if (activity.getSupportFragmentManager().findFragmentByTag("FEED_SHIFT") != null) {
            return;
        }
        feedShiftFragment = new FeedShiftFragment();

        feedShiftFragment.setTargetLocation(location);
        feedShiftFragment.bindContentLayout(contentContainer);
        feedShiftFragment.setPreviewLocation(shiftPosition);
        feedShiftFragment.setTurnBackPosition(shiftPosition[0], shiftPosition[1]);
        activity.getSupportFragmentManager().beginTransaction()
                .g(android.R.id.content, feedShiftFragment, "FEED_SHIFT")
                .p();
        feedShiftFragment.setCallback(feedShiftListener);

        // isPressedInEmpty comes from the feed itself, and an empty extras map is passed.
        feedShiftFragment.openComment(feed, currentPosition, player.getCurrentPosition(), System.currentTimeMillis(), new HashMap<>(), feed.isPressedInEmpty);
    }

    /**
     * This is logged only for the recommendation feed, and uses the item that getVisibleFeedInfo
     * picks, so nothing is logged when that is null.
     */
    public void logLeftSlideEnterProfile() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "58")) {
            return;
        }
        if (isSolitaire) {
            return;
        }
        BaseFeedInfo info = getVisibleFeedInfo();
        if (info != null) {
            Bundle bundle = new Bundle();
            bundle.putString("llsid", info.getLlsid());
            bundle.putString("item_id", info.getItemId());
            bundle.putString("author_id", info.getAuthorInfo().getId());
            KanasReporter.reportOperationTaskWithParams("LEFT_SLIDE_ENTER_PROFILE_BUTTON", bundle);
        }
    }

    /**
     * The selected item wins when it is the first visible row or the row after it. Otherwise the
     * same larger-share rule as postUserInfoUpdate picks between the two rows, and null is
     * returned when either row is not laid out.
     */
    public final FeedInfo getVisibleFeedInfo() {
        Object result = PatchProxy.apply(null, this, HomeListFragment.class, "59");
        if (result != PatchProxyResult.class) {
            return (FeedInfo) result;
        }
        RecyclerView.LayoutManager layoutManager = feedRecyclerView.getRecyclerView().getLayoutManager();
        if (layoutManager == null) {
            return null;
        }

        // step1: \u62ff\u5230\u6eda\u52a8\u9009\u4e2d\u4f4d\u7f6e
        int selectPos = adapter.getSelectedPosition();
        // \u62ff\u5230\u5df2\u7ecf\u6eda\u52a8\u5230\u4f4d\u7f6e
        int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

        if (selectPos == first || selectPos == first + 1) {
            return adapter.getFeedAt(selectPos);
        }
        View currentView = layoutManager.findViewByPosition(first);
        View nextView = layoutManager.findViewByPosition(first + 1);
        if (currentView == null || nextView == null) {
            return null;
        }
        int targetPosition = -1;

        // pick the item that takes up more of the screen
        if (currentView.getHeight() + currentView.getTop() >= feedRecyclerView.getRecyclerView().getHeight() - (currentView.getHeight() + currentView.getTop())) {
            targetPosition = first;
        } else {
            targetPosition = first + 1;
        }

        return adapter.getFeedAt(targetPosition);
    }

    /**
     * Closing only hides the bar and reports the close. The shown count and day stamp written when
     * the bar appeared are kept.
     */
    private void onSnackBarCloseClick(View v) {
        snackBarView.setVisibility(View.GONE);

        Bundle bundle = new Bundle();
        bundle.putString("scene", "senyin");
        bundle.putString("state", snackBarData.getUserState());
        bundle.putString("activity", snackBarData.getActivityType());
        KanasReporter.reportOperationTaskWithParams("SNACKBAR_CLICK_CLOSE", bundle);
    }

    private void onSnackBarButtonClick(View v) {
        openSnackBarLink();
    }

    private void onSnackBarContentClick(View v) {
        openSnackBarLink();
    }

    /**
     * The content and the button both end here. Nothing happens without snackBarData or a
     * non-empty jump link, and otherwise the click is reported and the link opens in the common
     * web view route.
     */
    public final void openSnackBarLink() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "25")) {
            return;
        }

        if (snackBarData == null) return;
        String jumpLink = snackBarData.getBarJumpLink();
        if (!TextUtils.isEmpty(jumpLink)) {
            Bundle bundle = new Bundle();
            bundle.putString("scene", "senyin");
            bundle.putString("state", snackBarData.getUserState());
            bundle.putString("activity", snackBarData.getActivityType());
            KanasReporter.reportOperationTaskWithParams("SNACKBAR_CLICK", bundle);

            ServiceLocator.INSTANCE.route("hisense://common/webview")
                    .withString("web_view_url", jumpLink)
                    .navigate(getContext());
        }
    }

    public void setSnackBarData(SnackBarData data) {
        snackBarData = data;
    }

    /**
     * The bar needs snackBarData with showSnackBar true. It must not be visible already, must not
     * have been shown earlier today, and must have a stored show count of at most 3. Each show
     * raises the count, so it can appear on four days in total.
     */
    public final void showSnackBarIfNeeded() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "24")) {
            return;
        }

        if (snackBarData == null || snackBarData.getShowSnackBar() == null || !snackBarData.getShowSnackBar()) {
            return;
        }
        int showCount = AppPreferences.getInstance().getInt("key_xingtuiguan_snack_bar_show_time",
                0);
        long lastShowTime = AppPreferences.getInstance().getLong("key_xingtuiguan_snack_bar_show_timestamp",
                0L);
        // The check is against the timestamp of the last show, so at most one show happens per
        // calendar day, as DateUtils decides.
        boolean isInSameDay = DateUtils.isSameDay(lastShowTime, System.currentTimeMillis());
        if (snackBarView != null
                && snackBarData != null && snackBarData.getShowSnackBar() != null && snackBarData.getShowSnackBar()
                && snackBarView.getVisibility() != View.VISIBLE && !isInSameDay && showCount <= 3) {
            if (snackBarText != null && snackBarData.getBarText() != null) {
                snackBarText.setText(snackBarData.getBarText());
            }
            if (snackBarButton != null && !TextUtils.isEmpty(snackBarData.getBarBtnText())) {
                snackBarButton.setText(snackBarData.getBarBtnText());
            }

            // A gradient needs both start and end colors, and otherwise a single barColor gives a
            // solid background. Color.parseColor throws on a bad color string, and the catch keeps
            // the bar showing with its default background.
            try {
                View view = ((ViewGroup) snackBarView).getChildAt(0);
                if (view != null) {
                    int radiusDp = ViewBackgroundKt.dpToPx(12);
                    if (!TextUtils.isEmpty(snackBarData.getBarColorF()) && !TextUtils.isEmpty(snackBarData.getBarColorT())) {
                        // \u6e10\u53d8
                        ViewBackgroundKt.setGradientBackground(view, radiusDp,
                                Color.parseColor(snackBarData.getBarColorF()),
                                Color.parseColor(snackBarData.getBarColorT()),
                                GradientDrawable.Orientation.LEFT_RIGHT);
                    } else if (!TextUtils.isEmpty(snackBarData.getBarColor())) {
                        // \u7eaf\u8272
                        ViewBackgroundKt.setCornerBackground(view, radiusDp,
                                Color.parseColor(snackBarData.getBarColor()));
                    }
                }
            } catch (Exception e1) {
                // ignore
            }

            if (snackBarIcon != null && !TextUtils.isEmpty(snackBarData.getBarIcon())) {
                snackBarIcon.bindUrl(snackBarData.getBarIcon());
            }
            snackBarView.setOnClickListener(this::onSnackBarContentClick);
            if (snackBarButton != null) {
                snackBarButton.setOnClickListener(this::onSnackBarButtonClick);
            }
            snackBarView.findViewById(R.id.iv_right_icon)
                    .setOnClickListener(this::onSnackBarCloseClick);
            snackBarView.setVisibility(View.VISIBLE);

            Bundle bundle = new Bundle();
            bundle.putString("scene", "senyin");
            bundle.putString("state", snackBarData.getUserState());
            bundle.putString("activity", snackBarData.getActivityType());
            KanasReporter.reportElementShowWithBundle("SNACKBAR_SHOW", bundle);

            // The count and timestamp are saved before the hide is scheduled, so a show counts
            // even if the user leaves right away.
            AppPreferences.getInstance().putInt("key_xingtuiguan_snack_bar_show_time",
                    ++showCount);
            AppPreferences.getInstance().putLong("key_xingtuiguan_snack_bar_show_timestamp",
                    System.currentTimeMillis());

            // The bar hides after barShowTimeMs, or after 5000 ms when that value is not positive.
            long hideDuration = snackBarData.getBarShowTimeMs() > 0 ? snackBarData.getBarShowTimeMs() : 5000;
            snackBarView.postDelayed(this::hideSnackBar, hideDuration);
        }
    }

    private void hideSnackBar() {
        if (snackBarView != null) {
            snackBarView.setVisibility(View.GONE);
        }
    }

    /**
     * This only scrolls the list to the top. Callers pair it with finishRefreshing to return the
     * list to its start.
     */
    @Override
    public void resetLoadMoreState() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "39")) {
            return;
        }

        feedRecyclerView.scrollToTop();
    }

    @Override
    public void finishRefreshing() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "38")) {
            return;
        }

        refreshLayout.finishRefresh();
    }

    /**
     * The row is removed, and the position adjusted, only while the fragment is visible. A smooth
     * scroll to the old index is posted after that. When fewer than 3 items remain below the last
     * visible row, the next page is prefetched, but only if there is more, nothing is loading and
     * no prefetch is running.
     */
    @Override
    public void removeFeedItem(FeedInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, this, HomeListFragment.class, "36")) {
            return;
        }
        int position = adapter.indexOfFeed(info.getItemId());
        if (isFragmentVisible()) {
            if (adapter != null) {
                adapter.removeFeed(info.getItemId());
                postAdjustPositionDelayed();
            }
        }
        // After a removal, the item that followed the removed one takes its index, so scrolling
        // there brings the next item into view.
        new Handler(Looper.getMainLooper()).post(() -> scrollToPosition(position));
        // For example, with 10 feeds and the last visible row at index 8, 10 - 8 = 2 < 3, so
        // loadFeed(nextCursor) starts.
        int lastPosition = ((LinearLayoutManager) feedRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (adapter.getFeeds().size() - lastPosition < 3 && hasMore && !feedRecyclerView.isLoadMore()
                && !isPrefetching) {
            isPrefetching = true;
            loadFeed(nextCursor);
        }
    }

    @Override
    public void playLikeAnimation(FeedInfo feed, Point pos) {
        if (PatchProxy.applyVoidTwoRefs(feed, pos, this, HomeListFragment.class, "35")) {
            return;
        }
        // The row is always redrawn to show the new like state. The animation itself needs a touch
        // point, so a null pos stops after the redraw.
        int position = adapter.getFeeds().indexOf(feed);
        if (position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }

        if (pos == null) {
            return;
        }
        if (favorAnimView.isAnimating()) {
            favorAnimView.cancelAnimation();
        }
        int size = ScreenUtils.getScreenShortSide();
        int animSize = ScreenUtils.getScreenShortSide();

        // The view is a square whose side is the screen's short side, centred on the tap and
        // lifted by 44 dp plus the status bar. For example, with a 1080 px short side and x = 500,
        // setX gets 500 - 540 = -40.
        favorAnimView.setX(pos.x - (size >> 1));
        favorAnimView.setY(pos.y - (animSize >> 1) - (ScreenUtils.dpToPx(44.0F)
                + ScreenUtils.getStatusBarHeight()));
        favorAnimView.getLayoutParams().width = size;
        favorAnimView.getLayoutParams().height = animSize;

        // The count alternates between bundled folders 0 and 1, so two likes in a row play
        // different animations. A remote doubleClickEffect on the feed wins while
        // canPlayLikeEffect is still true.
        long lottie = likeAnimCount % 2;
        if (feed != null && feed.likeStyle != null && !TextUtils.isEmpty(feed.likeStyle.doubleClickEffect)
                && canPlayLikeEffect) {
            favorAnimView.setAnimationFromUrl(feed.likeStyle.doubleClickEffect);
        } else {
            favorAnimView.setAnimation(String.format(Locale.CHINA,
                    "lottie/double_click_favor/%d/data.json", lottie));
            favorAnimView.setImageAssetsFolder(
                    String.format(Locale.CHINA, "lottie/double_click_favor/%d/images", lottie));
        }

        likeAnimCount++;

        // Old listeners are removed first so that repeated likes do not stack visibility callbacks
        // on the shared view.
        favorAnimView.removeAllAnimatorListeners();
        favorAnimView.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                favorAnimView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                    return;
                }
                favorAnimView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        favorAnimView.setVisibility(View.VISIBLE);
        favorAnimView.playAnimation();
    }

    /**
     * The first call registers the foreground listener, reports the popup and creates the dialog.
     * Later calls only update it, with the progress truncated, so 42.9 shows 42. handleShareResult
     * clears the dialog, so the next save starts over.
     */
    @Override
    public void showVideoSavePopup(double progress, String itemId, String title) {
        if (PatchProxy.isSupport(HomeListFragment.class)
                && PatchProxy.applyVoidThreeRefs(progress, itemId, title, this, HomeListFragment.class, "54")) {
            return;
        }

        if (saveVideoDialog != null) {
            saveVideoDialog.setProgress((int) progress);
            saveVideoDialog.setCancelable(false);
            saveVideoDialog.setTip(itemId);
        } else {
            HisenseActivityManager.INSTANCE.addForegroundStateListener(foregroundStateChangeListener);
            KanasReporter.reportElementShow("VIDEO_SAVE_ALBUM_POPUP");

            saveVideoDialog = LoadingDialog.show(getActivity(), itemId, false);
            saveVideoDialog.setOnCloseClickListener(this::onSpecialPopupClick);
        }

    }

    /**
     * Closing the popup runs the same cleanup as a finished share, with null arguments so no
     * comment page opens, and then cancels the save in the menu.
     */
    private void onSpecialPopupClick(View bt) {
        handleShareResult(null, null);
        feedItemMenu.cancelSaveVideo();
    }

    /**
     * The listener is always removed and the dialog dismissed first. Comments open only when both
     * the feed and tracksJson are present and this fragment's activity is on top of the stack.
     */
    @Override
    public void handleShareResult(FeedInfo feedInfo, String tracksJson) {
        if (PatchProxy.applyVoidTwoRefs(feedInfo, tracksJson, this, HomeListFragment.class, "55")) {
            return;
        }

        HisenseActivityManager.INSTANCE.removeForegroundStateListener(foregroundStateChangeListener);

        if (saveVideoDialog != null) {
            saveVideoDialog.dismiss();
            saveVideoDialog = null;
        }

        if (feedInfo == null || TextUtils.isEmpty(tracksJson)) {
            return;
        }

        if (getActivity() != null && Objects.equals(ActivityStack.getInstance().getTopActivity(), getActivity())) {
            ServiceLocator.INSTANCE.getService(AppFeatureApi.class).openComments(getActivity(), feedInfo, tracksJson);
        }
    }

    /**
     * Only a move to the background is reported, with the click area "background". A return to the
     * foreground reports nothing.
     */
    public static void onForegroundStateChanged(boolean isForeground) {
        if (!isForeground) {
            Bundle bundle = new Bundle();
            bundle.putString("click_area", "background");
            KanasReporter.reportOperationTaskWithParams("VIDEO_SAVE_ALBUM_POPUP", bundle);
        }
    }

    /**
     * This binds the barrage to the item at the position together with the player's media data. It
     * marks the barrage as showing in the menu and gives the voice barrage empty extras and that
     * item's layout.
     */
    public final void bindBarrageForPosition(int itemPosition, MediaBean player) {
        if (PatchProxy.isSupport(HomeListFragment.class)
                && PatchProxy.applyVoidTwoRefs(itemPosition, player, this, HomeListFragment.class, "53")) {
            return;
        }

        barrageViewModel.bindFeed(adapter.getFeedAt(itemPosition), player.data);

        feedItemMenu.setBarrageShowing(true);
        voiceBarrageViewModel.setExtraParams(new HashMap<>());
        voiceBarrageViewModel.setLayout(adapter.getFeedAt(itemPosition).layout);
    }

    /**
     * This returns null when the selected row is not laid out or is not a HomeItemHolder, and
     * callers check for that.
     */
    public final HomeListAdapter.HomeItemHolder getSelectedHolder() {
        Object applyObjectVoid = PatchProxy.apply(null, this, HomeListFragment.class, "40");
        if (applyObjectVoid != PatchProxyResult.class) {
            return (HomeListAdapter.HomeItemHolder) applyObjectVoid;
        }

        int selectPosition = adapter.getSelectedPosition();
        return findHolder(selectPosition);
    }

    /**
     * Each request records its start for the tracker and the cost reports. When
     * "KEY_COLD_UP_OPT_1" is positive, the first empty-cursor call only sets FeedClickHelper's
     * debug click flag and returns. That leaves the first page to onColdUpResult, and the next
     * empty-cursor call goes to the network.
     */
    public final void loadFeed(String cursor) {
        if (PatchProxy.applyVoidOneRefs(cursor, this, HomeListFragment.class, "16")) {
            return;
        }

        // The literal "type_mission" has the same value as TYPE_MISSION, and mission pages skip
        // the tracker, the cold-start path and the region id.
        if ("type_mission".equals(pageType)) {
            loadMissionFeed(cursor);
            return;
        }
        FeedTracker.onFeedRequestStart(false);
        requestStartTime = SystemClock.elapsedRealtime();

        if (AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0
                && "".equals(cursor)
                && !FeedClickHelper.INSTANCE.isDebugClickEnabled()) {
            FeedClickHelper.INSTANCE.setDebugClickEnabled(true);
            return;
        }

        final String regionId = isSolitaire ? "" : ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getRegionId();
        final int coldUpOpt = AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 1
                && "".equals(cursor)
                && !FeedClickHelper.INSTANCE.isDebugClickEnabled()
                ? 1 : 0;

        // The request runs on the IO scheduler and its result comes back on the main thread.
        // Success renders the page for this cursor, and any error goes to onFeedRequestFailed.
        disposables.add(FeedDataClient.INSTANCE.getRxService().feed(getFeedPath(), cursor, regionId, BarrageExposeTaskManager.INSTANCE.isRunning(), coldUpOpt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feedInfoList -> {
                    onFeedLoaded(cursor, feedInfoList);
                }, throwable -> {
                    onFeedRequestFailed(throwable);
                })
        );
    }

    /**
     * The solitaire feed uses the sequenced voice endpoint, and every other feed uses the hot feed
     * endpoint.
     */
    public final String getFeedPath() {
        if (isSolitaire) {
            return "v1/sequenced/voice/feeds";
        }
        return "v1/feed/hot";
    }

    /**
     * The band id comes from the "bandId" argument, which newInstanceWithPageType copies in from
     * its extras.
     */
    public final void loadMissionFeed(String cursor) {
        if (PatchProxy.applyVoidOneRefs(cursor, this, HomeListFragment.class, "17")) {
            return;
        }

        disposables.add(FeedDataClient.INSTANCE.getRxService().feedTask(cursor, getArguments().getString("bandId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feedInfoList -> {
                    onMissionFeedLoaded(cursor, feedInfoList);
                }, throwable -> {
                    onFeedRequestFailed(throwable);
                })
        );
    }

    /**
     * This clears the prefetch flag so a later removal can prefetch again. When the cold path is
     * enabled and the list is empty, it restores the single cached item and clears the cache, so
     * that item is used once. It then finishes the refresh, handles the error, shows the error
     * view on an empty list and reports the failure.
     */
    public final void onFeedRequestFailed(Throwable e1) {
        if (PatchProxy.applyVoidOneRefs(e1, this, HomeListFragment.class, "18")) {
            return;
        }
        isPrefetching = false;

        FeedTracker.onFeedCoverRequestFailed(false, e1);
        if (AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0
                && adapter.getDataList().isEmpty()) {
            String json = AppPreferences.getInstance().getString("cold_up_cache", "");
            AppPreferences.getInstance().putString("cold_up_cache", "");
            FeedInfo feedInfo = JsonUtils.fromJson(json, FeedInfo.class);
            if (feedInfo != null) {
                adapter.appendFeeds(ListUtils.asList(feedInfo), false);
                if (!feedLoadedReported) {
                    ServiceLocator.INSTANCE.getService(AppFeatureApi.class).onFirstFeedLoaded();
                    feedLoadedReported = true;
                }
            }
        }

        // Unless the stored value is -5, the preference is replaced with the current
        // "enableColdUpOpt2" switch, defaulting to 0. The same update runs after a success.
        if (AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) != -5) {
            AppPreferences.getInstance().putInt("KEY_COLD_UP_OPT_1",
                    SwitchConfig.getInstance().getInt("enableColdUpOpt2", 0));
        }
        refreshLayout.finishRefresh();
        feedRecyclerView.resetFooter();
        if (!ErrorHandler.isHandled(e1)) {
            ErrorHandler.handleError(e1);
        }
        if (adapter.getItemCount() == 0) {
            // \u5982\u679c\u5217\u8868\u4e3a\u7a7a\u5219\u5c55\u793a\u7f51\u7edc\u52a0\u8f7d\u5f02\u5e38
            showErrorView();
        }
        reportFeedError(e1);
    }

    /**
     * The failure stat is skipped on the solitaire feed. first_load is "1" when the adapter is
     * empty. When the error wraps an inner exception, that inner exception's name, message and
     * stack are reported. An ApiError also adds its code and object.
     */
    public final void reportFeedError(Throwable throwable) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, HomeListFragment.class, "19")) {
            return;
        }

        if (isSolitaire) {
            return;
        }
        Map<String, String> infos = new HashMap<>();
        infos.put("success", "0");
        infos.put("first_start", ServiceLocator.INSTANCE.getService(AppFeatureApi.class).isFirstLaunch() ?
                "1" : "0");
        if (requestStartTime == 0) {
            infos.put("cost", ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getStartupCost() + "");
        } else {
            infos.put("cost", (SystemClock.elapsedRealtime() - requestStartTime) + "");
        }
        infos.put("first_load", adapter.getItemCount() == 0 ? "1" : "0");

        if (throwable == null) {
            infos.put("error_msg", "throwable is null");
            KanasReporter.reportCustomStatWithMap("home_feed_request_error", infos, false);
        } else if (throwable instanceof KwaiNetErrorException && ((KwaiNetErrorException) throwable).mInnerException != null) {
            infos.put("error_name", ((KwaiNetErrorException) throwable).mInnerException.getClass()
                    .getSimpleName());
            infos.put("error_msg", ((KwaiNetErrorException) throwable).mInnerException.getMessage());
            infos.put("stack_trace", android.util.Log
                    .getStackTraceString(((KwaiNetErrorException) throwable).mInnerException));
            KanasReporter.reportCustomStatWithMap("home_feed_request_error", infos, false);
        } else if (throwable instanceof ApiError && ((ApiError) throwable).innerException != null) {
            infos.put("error_name", ((ApiError) throwable).innerException.getClass().getSimpleName());
            infos.put("error_msg", ((ApiError) throwable).innerException.getMessage());
            infos.put("stack_trace", android.util.Log.getStackTraceString(((ApiError) throwable).innerException));
            infos.put("error_obj", "code:" + ((ApiError) throwable).getErrorCode() + " obj:" + ((ApiError) throwable).getObj());
            KanasReporter.reportCustomStatWithMap("home_feed_request_error", infos, false);
        } else {
            if (throwable instanceof ApiError) {
                infos.put("error_name", "ApiError");
                infos.put("error_msg", throwable.getMessage());
                infos.put("stack_trace", android.util.Log.getStackTraceString(throwable));
                infos.put("error_obj", "code:" + ((ApiError) throwable).getErrorCode() + " obj:" + ((ApiError) throwable).getObj());
            } else {
                infos.put("error_name", throwable.getClass().getSimpleName());
                infos.put("error_msg", throwable.getMessage());
                infos.put("stack_trace", android.util.Log.getStackTraceString(throwable));
            }

            KanasReporter.reportCustomStatWithMap("home_feed_request_error", infos, false);
        }
    }

    /**
     * This uses the same stat name as the failure report, with success "1" and an empty error_obj,
     * so both outcomes share one series. It is skipped on the solitaire feed.
     */
    public final void reportFeedSuccess() {
        if (PatchProxy.applyVoid(null, this, HomeListFragment.class, "20")) {
            return;
        }

        if (isSolitaire) {
            return;
        }
        Map<String, String> infos = new HashMap<>();
        infos.put("success", "1");
        infos.put("error_obj", "");
        infos.put("first_start", ServiceLocator.INSTANCE.getService(AppFeatureApi.class).isFirstLaunch() ?
                "1" : "0");
        if (requestStartTime == 0) {
            infos.put("cost", ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getStartupCost() + "");
        } else {
            infos.put("cost", (SystemClock.elapsedRealtime() - requestStartTime) + "");
        }
        infos.put("first_load", adapter.getItemCount() == 0 ? "1" : "0");
        KanasReporter.reportCustomStatWithMap("home_feed_request_error", infos, false);
    }

    /**
     * The sing-chains data in the adapter is updated from the event by SingChainsPrepareHelper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedSingChainsUpdate(RefreshSingChainsEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, HomeListFragment.class, "51")) {
            return;
        }

        // \u63a5\u6536\u6570\u636e\uff0c\u66f4\u65b0\u5f53\u524ddata\uff0c\u7136\u540e\u66f4\u65b0\u9875\u9762\u3002
        SingChainsPrepareHelper.INSTANCE.updateSingChains(adapter, event);
    }

    /**
     * Only events for the selected item count. A start resets the barrage for duet guide items,
     * and for other items binds it using the player's current media. A complete tells the barrage
     * model that playback ended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleMixPlayEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, HomeListFragment.class, "52")) {
            return;
        }

        if (adapter.getSelectedFeed() == null || !TextUtils.equals(event.getId(), adapter.getSelectedFeed().getItemId())) {
            return;
        }

        switch (event.getMAction()) {
            case "WHALE_MIX_START_PLAY":
                if (adapter.getSelectedFeed() != null && adapter.getSelectedFeed().isDuetGuideType()) {
                    barrageViewModel.resetBarrage();
                } else {
                    bindBarrageForPosition(adapter.getSelectedPosition(), getPlayerState());
                }
                break;
            case "WHALE_MIX_COMPLETE_PLAY":
                barrageViewModel.onPlayComplete();
                break;
        }
    }

    /**
     * The adapter updates the follow state of the user in the event. Events without a target user
     * id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, HomeListFragment.class, "29")) {
            return;
        }
        if (event == null || TextUtils.isEmpty(event.mTargetUserId)) {
            return;
        }
        if (adapter != null) {
            adapter.updateFollow(event.mTargetUserId, event.isFollowed);
        }
    }

    /**
     * This runs with priority 1. Only "ACTION_ADD_VOICE_PUBLISH" events change anything: the
     * matching item's reply count goes up by one and its row is redrawn.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onReceiveRecordComment(WhaleCommentEvent event1) {
        if (PatchProxy.applyVoidOneRefs(event1, this, HomeListFragment.class, "33")) {
            return;
        }
        if (event1 == null) {
            return;
        }
        final List<FeedInfo> feedInfoList = adapter.getFeeds();
        if (feedInfoList == null || feedInfoList.isEmpty()) {
            return;
        }

        if (TextUtils.isEmpty(event1.getId())) {
            return;
        }

        int index = -1;
        try {
            if ("ACTION_ADD_VOICE_PUBLISH".equals(event1.getMAction())) {
                for (int i = 0; i < feedInfoList.size(); i++) {
                    final FeedInfo mFeed = feedInfoList.get(i);
                    if (TextUtils.equals(mFeed.getItemId(), event1.getId())) {
                        // If the matching item is the same object as the event's
                        // getHasConsumedFeedInfo, the method returns without counting or
                        // redrawing, so the count does not go up twice.
                        if (mFeed != event1.getHasConsumedFeedInfo()) {
                            mFeed.setTotalReplyCnt(mFeed.getTotalReplyCnt() + 1);
                            index = i;
                            break;
                        }
                        return;
                    }
                }
                if (index < 0) {
                    return;
                }
                adapter.notifyItemChanged(index);
            }
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Each favor raises a stored like count. The snack bar is considered once the count reaches
     * feedMinLikeVideoCnt, or 1 when that is missing or not positive. With the default, the first
     * like already qualifies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoFavorEvent(VideoFavorEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, HomeListFragment.class, "23")) {
            return;
        }
        if (event == null) {
            return;
        }
        if (event.isFavor) {
            int count = AppPreferences.getInstance().getInt("key_xingtuiguan_snack_bar_like_count", 0);
            AppPreferences.getInstance().putInt("key_xingtuiguan_snack_bar_like_count",
                    ++count);
            if (count >= ((snackBarData != null && snackBarData.getFeedMinLikeVideoCnt() > 0) ? snackBarData
                    .getFeedMinLikeVideoCnt() : 1)) {
                showSnackBarIfNeeded();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoNotExistEvent(VideoInfoEvent.VideoNotExistEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, HomeListFragment.class, "28")) {
            return;
        }
        if (event == null || TextUtils.isEmpty(event.itemId)) {
            return;
        }
        // removeFeed reports whether a row was removed. The position is adjusted only then, and
        // only while the fragment is visible.
        if (adapter != null && adapter.removeFeed(event.itemId)) {
            //\u5f53\u524dfragment\u91cc\u9762\u53bb\u6389\u5f53\u524dfeed
            if (isFragmentVisible()) {
                postAdjustPositionDelayed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveCommentUpdate(CommentUpdateEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, HomeListFragment.class, "30")) {
            return;
        }
        final List<FeedInfo> feedInfoList = adapter.getFeeds();
        if (feedInfoList == null || feedInfoList.isEmpty()) {
            return;
        }

        int index = -1;
        for (int i = 0; i < feedInfoList.size(); i++) {
            final FeedInfo mFeed = feedInfoList.get(i);
            if (TextUtils.equals(mFeed.getItemId(), event.videoId)) {
                // A negative totalCount keeps the current reply count, but the matching row is
                // still redrawn.
                if (event.totalCount >= 0) {
                    mFeed.setTotalReplyCnt(event.totalCount);
                }
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        adapter.notifyItemChanged(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveGiftCountUpdate(GiftCountUpdateEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, HomeListFragment.class, "31")) {
            return;
        }
        final List<FeedInfo> feedInfoList = adapter.getFeeds();
        if (feedInfoList == null || feedInfoList.isEmpty()) {
            return;
        }

        int index = -1;
        for (int i = 0; i < feedInfoList.size(); i++) {
            final FeedInfo mFeed = feedInfoList.get(i);
            if (TextUtils.equals(mFeed.getItemId(), event.videoId)) {
                // A negative gift count keeps the stored total, but the matching row is still
                // redrawn.
                if (event.giftCount >= 0) {
                    mFeed.setTotalGifts(event.giftCount);
                }
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        adapter.notifyItemChanged(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenRecorderShareEvent(ScreenRecorderShareEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, HomeListFragment.class, "32")) {
            return;
        }
        if (event == null) {
            return;
        }
        final List<FeedInfo> feedInfoList = adapter.getFeeds();
        if (feedInfoList == null || feedInfoList.isEmpty()) {
            return;
        }

        int index = -1;
        for (int i = 0; i < feedInfoList.size(); i++) {
            final FeedInfo mFeed = feedInfoList.get(i);
            if (TextUtils.equals(mFeed.getItemId(), event.getFeedInfo().getItemId())) {
                // The share count is copied from the event's feed onto the matching item in the
                // list. Only the first item with that id is changed.
                mFeed.shareCnt = event.getFeedInfo().shareCnt;
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        adapter.notifyItemChanged(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FeedDetailEvent.FavorStateUpdateEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, HomeListFragment.class, "22")) {
            return;
        }

        if (adapter != null) {
            adapter.onFavorStateUpdate(event);
        }
    }

    /**
     * Failed results show nothing. On success, when notifications are off and the tip has not been
     * shown today, the dialog offers the notification settings and records the show time.
     * Otherwise a plain confirmation is shown.
     */
    private void onSpecialFollowResult(Pair<FeedInfo, Boolean> integerFeedInfoPair) {
        if (!integerFeedInfoPair.getSecond()) {
            return;
        }
        if (!NotificationHelper.isNotificationEnabled() && !FriendTipsStore.INSTANCE.hasShownToday()) {
            FriendTipsStore.INSTANCE.setLastShowTime(System.currentTimeMillis());
            ((AlertDialog.Builder) new AlertDialog.Builder(requireContext())
                    .setTitle("\u8bbe\u7f6e\u6210\u529f")
                    .setMessage("\u8bbe\u7f6e\u7279\u522b\u5173\u6ce8\u4e0d\u4f1a\u901a\u77e5\u5bf9\u65b9\u3002\n\u5f00\u542f\u901a\u77e5\uff0c\u5bf9\u65b9\u53d1\u5e03\u4f5c\u54c1\u548c\u5f00\u64ad\u65f6\u4f1a\u7acb\u5373\u901a\u77e5")
                    .setPositiveButton("\u53bb\u8bbe\u7f6e", this::onGoSettingClick)
                    .setNegativeButton("\u5ffd\u7565", HomeListFragment::onIgnoreClick))
                    .show();
        } else {
            ((AlertDialog.Builder) new AlertDialog.Builder(requireContext())
                    .setTitle("\u8bbe\u7f6e\u6210\u529f")
                    .setMessage("\u8bbe\u7f6e\u7279\u522b\u5173\u6ce8\u4e0d\u4f1a\u901a\u77e5\u5bf9\u65b9\u3002\n\u5bf9\u65b9\u53d1\u5e03\u4f5c\u54c1\u548c\u5f00\u64ad\u65f6\u4f1a\u7acb\u5373\u901a\u77e5")
                    .setPositiveButton("\u77e5\u9053\u4e86", (dialog, which) -> {
                    }))
                    .show();
        }
    }

    public static void onIgnoreClick(DialogInterface dialog, int w) {
    }

    private void onGoSettingClick(DialogInterface dialog, int w) {
        NotificationHelper.openNotificationSettings(requireContext());
    }

    /**
     * Whenever the operate panel LiveData changes, the panel is marked as showing, whatever the
     * value.
     */
    private void onShowOperatePanel(Boolean aBoolean) {
        BarrageBaseOperateFragment.Companion.setShowing(getActivity(), true);
    }

    /**
     * A barrage list change is ignored while a barrage is selected. Otherwise the selected row
     * hides its record button and the offset fragment is shown.
     */
    private void onBarrageListChanged(List feedInfoList) {
        if (barrageViewModel.getSelectedBarrage() != null) {
            return;
        }
        final HomeListAdapter.HomeItemHolder homeItemHolder = getSelectedHolder();
        if (homeItemHolder != null) {
            homeItemHolder.setRecordButtonVisible(false);
        }
        BarrageOffsetFragment.Companion.show(getActivity());
    }

    /**
     * The menu treats the barrage as showing whenever the count is non-zero.
     */
    private void onBarrageCountChanged(Integer count) {
        feedItemMenu.setBarrageShowing(count != 0);
    }

    private void onRecordButtonChanged(Boolean aBoolean) {
        final HomeListAdapter.HomeItemHolder homeItemHolder = getSelectedHolder();
        if (homeItemHolder != null) {
            homeItemHolder.setRecordButtonVisible(aBoolean);
        }
    }

    /**
     * Opening a comment recording stops the barrage and closing it plays the barrage again, unless
     * "barrage_play_on_recording" is true. Closing also shows the selected row's operate views
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleProductionCommentEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, HomeListFragment.class, "50")) {
            return;
        }

        boolean playBarrageOnRecording = AppPreferences.getInstance()
                .getBoolean("barrage_play_on_recording", false);
        switch (event.getAction()) {
            case "WHALE_PRODUCTION_COMMENT_OPEN":
                // \u5173\u95ed\u5f39\u5e55
                if (!playBarrageOnRecording) {
                    barrageViewModel.setPlayStatus(BarrageState.BarragePlayStatus.STOP);
                }
                break;
            case "WHALE_PRODUCTION_COMMENT_CLOSE":
                // \u6253\u5f00\u5f39\u5e55
                if (!playBarrageOnRecording) {
                    barrageViewModel.setPlayStatus(BarrageState.BarragePlayStatus.PLAY);
                }

                final HomeListAdapter.HomeItemHolder homeItemHolder = getSelectedHolder();
                if (homeItemHolder != null) {
                    homeItemHolder.showOperateViews();
                }
                break;
        }
    }

    /**
     * This returns null for positions without a bound holder or whose holder is a different card
     * type.
     */
    public final HomeListAdapter.HomeItemHolder findHolder(int position) {
        if (PatchProxy.isSupport(HomeListFragment.class)) {
            Object applyObjectInt = PatchProxy.applyOneRefs(position, this, HomeListFragment.class, "41");
            if (applyObjectInt != PatchProxyResult.class) {
                return (HomeListAdapter.HomeItemHolder) applyObjectInt;
            }
        }

        RecyclerView.ViewHolder viewHolder = feedRecyclerView.getRecyclerView()
                .findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof HomeListAdapter.HomeItemHolder) {
            return (HomeListAdapter.HomeItemHolder) viewHolder;
        }
        return null;
    }

    /**
     * This returns the media held by the shared session player. bindBarrageForPosition takes its
     * data field.
     */
    public final MediaBean getPlayerState() {
        Object applyObjectVoid = PatchProxy.apply(null, this, HomeListFragment.class, "47");
        if (applyObjectVoid != PatchProxyResult.class) {
            return (MediaBean) applyObjectVoid;
        }
        return ForegroundTracker.getInstance().getSession().getMediaBean();
    }

    /**
     * These helpers cast the row's holder to the card type that onResume checked and call its play
     * click with false.
     */
    private void stopIxreNixPlay(View playHolder) {
        ((IxreNixItemCard) feedRecyclerView.getRecyclerView().getChildViewHolder(playHolder)).onPlayClick(false);
    }

    private void stopDuetMatchGuidePlay(View playHolder) {
        ((DuetGuideViewHolder) feedRecyclerView.getRecyclerView().getChildViewHolder(playHolder)).onPlayClick(false);
    }

    private void stopDuetMusicGuidePlay(View playHolder) {
        ((DuetGuideHolder) feedRecyclerView.getRecyclerView().getChildViewHolder(playHolder)).onPlayClick(false);
    }

    private void stopDuetUserGuidePlay(View playHolder) {
        ((SimpleDuetGuideHolder) feedRecyclerView.getRecyclerView().getChildViewHolder(playHolder)).onPlayClick(
                false);
    }

    private void stopUserInfoCardPlay(View playHolder) {
        ((FeedUserInfoViewHolder) feedRecyclerView.getRecyclerView().getChildViewHolder(playHolder)).onPlayClick(false);
    }

    /**
     * This is a success callback for normal feeds, and it goes straight to renderFeedList with the
     * cursor of the request.
     */
    private void onFeedLoaded(String cursor, FeedInfoList feedInfoList)
            throws Exception {
        renderFeedList(feedInfoList, cursor);
    }

    /**
     * Every item of a mission page is marked as a mission item before rendering. The progress is
     * passed to TaskProgressViewModel only when the host is MissisonFlowActivity.
     */
    private void onMissionFeedLoaded(String cursor, FeedInfoList feedInfoList)
            throws Exception {
        for (FeedInfo feed : feedInfoList.getFeedList()) {
            feed.isObverexMission = true;
        }
        renderFeedList(feedInfoList, cursor);
        if (getActivity() instanceof MissisonFlowActivity) {
            new ViewModelProvider(getActivity()).get(TaskProgressViewModel.class)
                    .getProgress().setValue(feedInfoList.progress);
        }
    }

    /**
     * This applies one page. It reports the success, finishes the refresh and footer, and stores
     * nextCursor and hasMore. It updates the cold cache and the preference, then appends the
     * items. A first page also resets the selection and starts exposure logging and the position
     * snap. Last, it reads the snack bar data and the popup flag from a FeedInfoList.
     */
    public final void renderFeedList(FeedListResponse result, final String cursor) {
        if (PatchProxy.applyVoidTwoRefs(result, cursor, this, HomeListFragment.class, "21")) {
            return;
        }
        reportFeedSuccess();
        FeedTracker.onFeedCoverRequestSuccess(false);
        refreshLayout.finishRefresh();
        feedRecyclerView.resetFooter();
        // The local hasMore only means the request had a non-empty cursor, so the page is
        // appended. The empty view is decided only for first pages: an empty list shows it and a
        // non-empty one hides it.
        boolean hasMore = !TextUtils.isEmpty(cursor);
        if (!hasMore) {
            if (UiStringUtils.isListEmpty(result.getFeedList())) {
                emptyView.setEmptyContent(getString(R.string.list_empty_text), R.drawable.image_placeholder_empty);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

        isPrefetching = false;
        // This clears the prefetch flag before saving the cursor, so a removal after this page can
        // prefetch from the new cursor.
        nextCursor = result.getNextCursor();
        this.hasMore = result.isHasMore();
        feedRecyclerView.setHasMore(result.isHasMore());

        if (!feedLoadedReported) {
            ServiceLocator.INSTANCE.getService(AppFeatureApi.class).onFirstFeedLoaded();
            feedLoadedReported = true;
        }

        // While the cold path is enabled, the last item of this page is cached on a background
        // task for the next start.
        if (AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0) {
            Async.execute(() -> cacheLastFeedForColdUp(result));
        }
        if (AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) != -5) {
            AppPreferences.getInstance().putInt("KEY_COLD_UP_OPT_1",
                    SwitchConfig.getInstance().getInt("enableColdUpOpt2", 0));
        }

        adapter.appendFeeds(result.getFeedList(), hasMore);
        // After a first page, the player is stopped only while the fragment is visible. The
        // selection always goes to -1, so the position snap posted next and the auto-player choose
        // the item to play.
        if (!hasMore) {
            if (isFragmentVisible()) {
                ForegroundTracker.getInstance().getSession().stop();
            }
            adapter.setSelected(-1);
        }

        if (!hasMore) {
            autoLogScrollListener.loadFirstTime();
            postAdjustPosition();
        }

        Context context = getContext();
        // Only a FeedInfoList carries snack bar data and the popup flag. A null starUpSnackBar
        // keeps the previous snack bar data.
        if (context != null && result instanceof FeedInfoList) {
            FeedInfoList mExpandFeedInfoList = (FeedInfoList) result;
            SnackBarData snackBarData = mExpandFeedInfoList.starUpSnackBar;

            if (snackBarData != null) {
                setSnackBarData(snackBarData);
            }

            if (mExpandFeedInfoList.cnyPopup) {
                ServiceLocator.INSTANCE.getService(FragmentHost.class)
                        .showDialog(context, 2, () -> openKtvTab(context));
            }
        }
    }

    /**
     * This stores the page's last item as JSON with the current time, unless it is an IxreNix
     * card. An empty list makes the index -1 and throws, and the catch logs that, so nothing is
     * stored.
     */
    public static void cacheLastFeedForColdUp(FeedListResponse result) {
        try {
            FeedInfo info = (FeedInfo) result.getFeedList().get(result.getFeedList().size() - 1);
            if (!info.isIxreNixType()) {
                info.cacheTime = System.currentTimeMillis();
                AppPreferences.getInstance().putString("cold_up_cache", JsonUtils.toJson(info));
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.error(TAG, e.toString());
        }
    }

    /**
     * Returns Unit.INSTANCE so that it can serve as the popup callback.
     */
    public static Unit openKtvTab(Context context) {
        // This opens the ktv tab through the app link route with FLAG_ACTIVITY_NEW_TASK, putting
        // the tab name from KtvTabHelper into the route.
        ServiceLocator.INSTANCE.route("hisense://app/link")
                .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("router_request_build_uri", "imv://tab/ktv?tabName=" + KtvTabHelper.INSTANCE.getTabName())
                .navigate(context);
        return Unit.INSTANCE;
    }

    /**
     * This finds the first adapter item whose id equals bizValue. If that item is selected, the
     * session player is stopped before removeFeedItem removes it and scrolls to the next item. The
     * type and value arguments are not used.
     */
    public final void onDislikeVideoRemoved(String bizValue, String type, Double value) {
        if (PatchProxy.applyVoidThreeRefs(bizValue, type, value, this, HomeListFragment.class, "60")) {
            return;
        }
        FeedInfo feedInfo = null;
        if (adapter != null && adapter.getDataList() != null) {
            for (FeedInfo info : adapter.getDataList()) {
                if (info.getItemId().equals(bizValue)) {
                    feedInfo = info;
                    break;
                }
            }
        }

        if (feedInfo != null) {
            if (adapter.getSelectedFeed() != null && TextUtils.equals(adapter.getSelectedFeed().getItemId(), bizValue)) {
                ForegroundTracker.getInstance().getSession().stop();
            }
            removeFeedItem(feedInfo);
        }
    }

    /**
     * This returns false, so the page is not treated as shown when it is created.
     */
    @Override
    public boolean isPageShowOnCreated() {
        return false;
    }

    @Override
    public boolean isHandleMiniPlayerViewVisible() {
        return true;
    }

    /**
     * A configuration change scrolls the list back to the top and finishes any running refresh.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (PatchProxy.applyVoidOneRefs(newConfig, this, HomeListFragment.class, "3")) {
            return;
        }

        super.onConfigurationChanged(newConfig);
        resetLoadMoreState();
        finishRefreshing();
    }

    /**
     * This looks only at the first visible row. It returns true when that row is not laid out. It
     * returns false when the row has no visible progress bar. Otherwise it returns whether y lies
     * between 240 dp and 304 dp below the bar's top edge on screen.
     */
    @Override
    public boolean isTouchInSeekBar(float xPos, float yPos) {
        if (PatchProxy.isSupport(HomeListFragment.class)) {
            Object applyObjectFloatFloat = PatchProxy
                    .applyTwoRefs(xPos, yPos, this, HomeListFragment.class, "56");
            if (applyObjectFloatFloat != PatchProxyResult.class) {
                return (Boolean) applyObjectFloatFloat;
            }
        }

        RecyclerView.LayoutManager layoutManager = feedRecyclerView.getRecyclerView().getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        int firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        View childView = layoutManager.findViewByPosition(firstPosition);
        if (childView == null) {
            return true;
        }
        // A missing feed, an IxreNix card or a duet guide card also returns true, before any
        // progress-bar lookup.
        BaseFeedInfo currentFeed = adapter.getFeedAt(firstPosition);
        if (currentFeed == null || currentFeed.isIxreNixType() || currentFeed.isDuetGuideType()) {
            //ktv\u5361\u7247\u8fdb\u5ea6\u6761\u4e0d\u7edf\u8ba1
            return true;
        }
        SeekBarView seekBarView = childView.findViewById(R.id.sbv_feed_operate_progress);
        if (childView == null || seekBarView == null) {
            return false;
        }
        if (seekBarView.getVisibility() != View.VISIBLE) {
            return false;
        }
        // For example, at density 3 with the bar's top at 1000 px, the band runs from 1720 px to
        // 1912 px.
        int[] loc = new int[2];
        seekBarView.getLocationOnScreen(loc);
        int bottom = loc[1];
        int top = bottom + ScreenUtils.dpToPx(240.0F);
        int buttom = top + ScreenUtils.dpToPx(64.0F);
        return yPos >= top && yPos <= buttom;
    }

    /**
     * This always returns false, so touches are never intercepted.
     */
    @Override
    public boolean shouldInterceptTouch() {
        return false;
    }

}
