/*
 * Shows a vertically scrolling feed of user and work cards for one tab, plays the first visible
 * card, and sends follow, share, favor, voice-comment and recording actions to a FeedPresenter and
 * to barrage view models shared with the host activity. tabType 0 requests the "cards" endpoint
 * and any other value requests "danmu/cards". loadCards either appends the response to the adapter
 * or replaces its data, depending on from and pendingUserIds, and then posts checkVisibleItem to
 * start playback; each time scrolling goes idle, the same delayed check is posted again. EventBus
 * subscribers, registered in onCreateView and unregistered in onDestroyView, update like, comment,
 * share and follow data inside the adapter's list and refresh only the changed row.
 */
package com.kwai.sun.hisense.ui.sen_friends;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;
import androidx.recyclerview.widget.u_2;

import app.account2.ApiManager;
import b80.RxErrorLogger;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.barrage.WhaleSharePreference;
import com.kwai.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.kwai.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment;
import com.kwai.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent;
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.kwai.hisense.framework.model.userinfo.DiscoverFriendsList;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.manager.HisenseActivityManager;
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.ui.comment.event.CommentDeleteEvent;
import com.kwai.sun.hisense.ui.comment.event.CommentUpdateEvent;
import com.kwai.sun.hisense.ui.detail.model.FeedDetailEvent;
import com.kwai.sun.hisense.ui.event.FollowEvent;
import com.kwai.sun.hisense.ui.event.RefreshUserCardEvent;
import com.kwai.sun.hisense.ui.feed.FeedPresenter;
import com.kwai.sun.hisense.ui.feed.FeedShiftFragment;
import com.kwai.sun.hisense.ui.feed.HomeListAdapter;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.kwai.hisense.features.usercenter.friend.ui.DiscoverFriendActivity;
import com.kwai.sun.hisense.ui.recoder.model.ScreenRecorderShareEvent;
import com.kwai.sun.hisense.ui.sen_friends.model.UserWorkCard;
import com.kwai.sun.hisense.ui.sen_friends.model.UserWorkCardListResponse;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.util.dialog.AlertDialog;
import com.kwai.sun.hisense.util.log.kanas.FeedLogHelper;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;

import gi0.p_2;

import com.velbeno.utility.ScreenUtil;

import hh0.PlayerController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import k70.PermissionRequester;

import l60.SaveAlbumPopup;

import o50.FeedViewHolder;
import o50.FindFriendsAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import qg.BarrageEditHost;
import qg.BarrageInputHelper;

import uc0.i_2;

import v70.BarrageStatLogger;
import v70.CardStatLogger;

import xg.FeedItemListener;

import z00.FriendSyncHelper;

import c0.PermissionHelper;

import c00.PlayerManager;

import com.kwai.sun.hisense.ui.base.ActivityStack;

import da.KanasLogger;

import ea.PageSourceHolder;

import com.kwai.sun.hisense.util.share.ShareDialogHelper;

import o80.FeedStore;

/**
 * @description 发现好友Tab逻辑复用的Fragment
 */
@SuppressLint("CheckResult")
public class FindFriendsListFragment extends BaseFragment implements FeedPresenter.Callback  {
    /**
     * User ids taken from a sticky RefreshUserCardEvent and sent with the card request. While this
     * is non-empty, the next successful load replaces the list instead of appending to it, and
     * then sets this back to null.
     */
    public String pendingUserIds;
    /**
     * Passed to the FeedPresenter in onViewCreated. The card and config requests in this class are
     * bound to the view lifecycle instead of being added here.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Empty until the first successful load, then set to a new random UUID after every success. An
     * empty value means nothing has loaded yet: onCardLoadError shows the retry dialog only then,
     * and onRefreshCardEvent waits for the first load. Load-more passes this as from, so a
     * non-empty from means append.
     */
    public String requestId = "";
    /**
     * Created in onCreateView with tabType. The event handlers below edit its data list in place
     * and then notify single rows.
     */
    public FindFriendsAdapter adapter;

    public SmartRefreshLayout refreshLayout;
    public PullLoadMoreRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public ProgressBar loadingBar;
    public GlobalEmptyView emptyView;
    /**
     * Set only by newInstance, before the view is built. 0 selects the "cards" endpoint, normal
     * playback and the relation-sync check. Any other value selects "danmu/cards" and danmu
     * playback. logItem also tests separately for 2.
     */
    public int tabType = 0; // 0: 全部
    public FeedPresenter feedPresenter;

    /**
     * These four are created in initViewModels and handed to the adapter through setters in
     * onCreateView.
     */
    public BarrageViewModel barrageViewModel;
    public BarrageEditHost commentViewModel;
    public BarrageInputHelper barrageInputHelper;
    public BarrageView barrageView;

    /**
     * The most recent overlay added by showFeedShift, kept so onTouchStatus can forward touch
     * positions to it.
     */
    public FeedShiftFragment feedShiftFragment;

    /**
     * Runs the delayed visibility check on the main thread. Callbacks are always removed before a
     * new post, so at most one check is waiting.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Runnable checkVisibleRunnable = () -> {
        checkVisibleItem();
    };

    /**
     * Item id the user paused through the adapter's onPauseClick. checkVisibleItem does not rebind
     * that item, and onPlayClick clears this field.
     */
    public String pausedItemId;
    /**
     * Reports cards as they scroll into view. An item's key is its hashCode as a string, or an
     * empty string for a null card.
     */
    public final AutoLogLinearLayoutOnScrollListener<UserWorkCard> autoLogScrollListener = new AutoLogLinearLayoutOnScrollListener<>(
            new AutoLogLinearLayoutOnScrollListener.Callback<UserWorkCard>() {
                @Override
                public String getItemKey(UserWorkCard item) {
                    return item == null ? "" : String.valueOf(item.hashCode());
                }

                @Override
                public void logItem(UserWorkCard item, int position) {
                    // The feed and user are read only from cardType 3 cards, and both must be
                    // non-null. cardType 1 logs a song click with the card's llsid. Every other
                    // type logs nothing.
                    if (item.cardType == 3) {
                        FeedInfo feedInfo = item.getFeedInfo();
                        if (item.userInfo != null && feedInfo != null) {
                            // On tab 2 the tag count comes from the row's tv_user_desc view. If no
                            // row is laid out at this position, the method returns here, which
                            // also skips the follow, expose and like calls below.
                            if (tabType == 2) {
                                View view = recyclerView.getLayoutManager().findViewByPosition(position);
                                if (view == null) {
                                    return;
                                }
                                EmojiTextView tvUserDesc = view.findViewById(R.id.tv_user_desc);
                                if (tvUserDesc != null) {
                                    FeedLogHelper.showItemCard("wait_danmu", feedInfo, tvUserDesc.getTagCnt());
                                } else {
                                    FeedLogHelper.showItemCard("wait_danmu", feedInfo, 0);
                                }
                            } else {
                                // Every tab other than 2, including tab 0, logs the user id, item
                                // id, llsid, cid and reco reason type through CardStatLogger
                                // instead.
                                CardStatLogger.logRecommendClick(item.userInfo.getId(), feedInfo.getItemId(), item.llsid, feedInfo.cid, item.userInfo.recoReasonType);
                            }
                            // Runs only when the author is not followed yet, so the followed flag
                            // passed here is always false.
                            if (!feedInfo.getAuthorInfo().hasFollowed()) {
                                BarrageStatLogger.logFollowClick(feedInfo, feedInfo.getAuthorInfo().getId(), feedInfo.getAuthorInfo().hasFollowed());
                            }
                            BarrageStatLogger.logCardExpose(feedInfo, item.userInfo.getId());
                            BarrageStatLogger.logLikeClick(item.userInfo.getId(), feedInfo.getItemId(), feedInfo.isLiked(), getPageName(), feedInfo.getAuthorRelationship(), feedInfo);
                        }
                    } else if (item.cardType == 1) {
                        CardStatLogger.logSongClick("song", item.llsid);
                    }
                }
            });

    /**
     * Inflates the layout, connects refresh, empty-view retry, barrage view models and the
     * adapter, and sets up the RecyclerView. It loads no data; the first load happens in
     * onViewCreated. It also registers this fragment on EventBus, so each call must be matched by
     * the unregister in onDestroyView.
     */
    @Override
    @androidx.annotation.Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sen_find_friends_list, container, false);

        RelativeLayout rlLocationTip = rootView.findViewById(R.id.relative_location_permission_tip);

        refreshLayout = rootView.findViewById(R.id.refresh_srl);
        recyclerView = rootView.findViewById(R.id.rv_find_friends_feed);

        loadingBar = rootView.findViewById(R.id.pb_find_friends_loading);
        emptyView = rootView.findViewById(R.id.empty_view);

        // Must be assigned before the scroll listener or playFavorAnimation can reach it.
        favorAnim = rootView.findViewById(R.id.favor_anim);
        // Registration follows the view lifecycle, so events arrive only while the views exist.
        // EventBus throws if the same subscriber is registered twice while still registered.
        EventBus.getDefault().register(this);

        // onRefreshAction reloads with an empty from, so a refresh always replaces the list.
        refreshLayout.K(this::onRefreshAction);
        emptyView.setOnBtnActionClickListener(this::onEmptyRetryClick);
        //弹幕相关
        initViewModels();
        observeViewModels();

        // The adapter reads tabType when it is built, so newInstance must have set it first.
        adapter = new FindFriendsAdapter(getActivity(), tabType);
        adapter.setOnItemClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public boolean isVisible() {
                // A row counts as visible only while the fragment is resumed.
                return isResumed();
            }

            @Override
            public void onFollow(FeedInfo mFeed, KwaiLottieAnimationView mBtnFollow) {
                feedPresenter.toggleFollow(mFeed, mBtnFollow);
            }

            @Override
            public void onShare(FeedInfo mFeed) {
                feedPresenter.shareFeed(mFeed);
            }

            @Override
            public void onMore(FeedInfo feedInfo) {
                feedPresenter.showMore(feedInfo, true);
            }

            @Override
            public void onFavor(FeedInfo feed, Point point) {
                feedPresenter.favorFeed(feed, point);
            }

            @Override
            public void onPlayClick(boolean result) {
                // Pressing play clears the paused mark, so the next visibility check rebinds that
                // item normally.
                pausedItemId = null;
            }

            @Override
            public void onPauseClick(String mValue) {
                // Records the paused item's id so checkVisibleItem will not restart it.
                pausedItemId = mValue;
            }
        });
        adapter.setFeedItemListener(recordCallback);
        adapter.setBarrageView(barrageView);
        adapter.setBarrageViewModel(barrageViewModel);
        adapter.setCommentViewModel(commentViewModel);
        // 200dp of extra layout space on both sides keeps nearby rows laid out ahead of the
        // scroll.
        int extraSpace = ScreenUtil.dp2px(200.0F);
        recyclerView.setAdapter(adapter);
        // The auto-log listener needs the inner RecyclerView both to follow scrolling and to find
        // the visible rows.
        autoLogScrollListener.setRecyclerView(recyclerView.getRecyclerView());
        recyclerView.getRecyclerView().addOnScrollListener(autoLogScrollListener);
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (favorAnim != null && favorAnim.v()) {
                    favorAnim.n();
                    favorAnim.setVisibility(View.GONE);
                }
            }
        });
        // getPaddingBottom returns 0, so the layout manager lays rows out over the full height
        // instead of stopping at the 160dp padding set below.
        recyclerView.getRecyclerView().setLayoutManager(layoutManager = new LinearLayoutManager(null) {
            @Override
            public void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
                extraLayoutSpace[0] = extraSpace;
                extraLayoutSpace[1] = extraSpace;
            }

            @Override
            public int getPaddingBottom() {
                return 0;
            }
        });
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the idle state triggers the check, which runs 300ms later. Removing the
                // pending check first merges repeated idle events into a single check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mainHandler.removeCallbacks(checkVisibleRunnable);
                    mainHandler.postDelayed(checkVisibleRunnable, 300);
                }
            }
        });

        if (recyclerView.getRecyclerView().getItemAnimator() != null) {
            ((u_2) recyclerView.getRecyclerView().getItemAnimator()).S(false);
        }
        // With clipToPadding off, the 160dp bottom padding lets the last card scroll above the
        // bottom of the screen while it still draws behind the padding area.
        recyclerView.getRecyclerView().setPadding(0, 0, 0, ScreenUtil.dp2px(160.0F));
        recyclerView.getRecyclerView().setClipToPadding(false);
        recyclerView.getRecyclerView().setFocusable(false);
        recyclerView.getRecyclerView().setFocusableInTouchMode(false);
        // Pull-to-refresh is handled by refreshLayout, so onRefresh here does nothing.
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more passes requestId, which is non-empty after any successful load, so
                // onCardsLoaded appends unless user ids are pending.
                loadCards(requestId);
            }
        });
        new k_2().a(recyclerView.getRecyclerView());
        return rootView;
    }

    /**
     * Unregisters from EventBus and detaches the adapter from the RecyclerView when the view is
     * torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        recyclerView.getRecyclerView().setAdapter(null);
    }

    /**
     * The only place tabType is set. It must happen before the fragment creates its view.
     */
    public static FindFriendsListFragment newInstance(int tabType) {
        FindFriendsListFragment fragment = new FindFriendsListFragment();
        fragment.tabType = tabType;
        return fragment;
    }

    /**
     * Completion callback for FriendSyncHelper.requestSync. It opens DiscoverFriendActivity only
     * while the activity exists and is not finishing, and always returns p_2.a as the callback
     * result.
     */
    private p_2 openDiscoverFriends() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            startActivity(new Intent(getActivity(), DiscoverFriendActivity.class));
        }
        return p_2.a;
    }

    /**
     * Asks for a relation sync only when the server config does not allow the sync. The false
     * argument is passed through to requestSync unchanged.
     */
    private void handleRecoConfig(DiscoverFriendsList.RecoConfig recoConfig) throws Exception {
        if (!recoConfig.allowSyncKsRelation) {
            FriendSyncHelper.INSTANCE.requestSync(requireActivity(), false, this::openDiscoverFriends);
        }
    }

    /**
     * Retry from the failure dialog reloads with an empty from, which replaces the list.
     */
    private void onRetryClick(DialogInterface dialog, int which) {
        loadCards("");
    }

    /**
     * The dialog appears only while requestId is empty, meaning no load has succeeded yet. Later
     * failures, such as load-more, are only logged. The dialog cannot be cancelled, so the user
     * must choose cancel, which does nothing, or retry.
     */
    private void onCardLoadError(Throwable throwable) throws Exception {
        if (TextUtils.isEmpty(requestId)) {
            new AlertDialog.Builder(getContext())
                    .setTitle("卡片获取失败啦")
                    .setCancelable(false)
                    .setNegativeButton(R.string.cancel, (dialog, which) -> onCancelClick(dialog, which))
                    .setPositiveButton("重试", (dialog, which) -> onRetryClick(dialog, which))
                    .show();
        } else {
            RxErrorLogger.log(throwable);
        }
    }

    /**
     * Attached through doOnTerminate, so it runs after both success and error. It hides the
     * spinner, ends refresh and load-more, dismisses any progress dialog and shows or hides the
     * empty view.
     */
    private void onLoadFinished() throws Exception {
        loadingBar.setVisibility(View.GONE);
        refreshLayout.f();
        recyclerView.finishLoadMore();
        dismissProgressDialog();
        updateEmptyState();
    }

    /**
     * First copies likedMe onto the userInfo of each cardType 3 card; when userInfo is missing, it
     * uses the feed's author instead. Then it appends when no user ids are pending and from is
     * non-empty; otherwise it replaces the list, clears pendingUserIds and tells the auto-logger
     * this is a first load. Example: load-more passes from = requestId with pendingUserIds null,
     * so the cards are appended; a refresh passes "" and the cards replace the list.
     */
    private void onCardsLoaded(String from, UserWorkCardListResponse response) throws Exception {
        for (UserWorkCard feedItem : response.cardInfo) {
            if (feedItem.cardType == 3 && feedItem.userInfo != null) {
                feedItem.userInfo.likedMe = feedItem.likedMe;
            } else if (feedItem.cardType == 3 && feedItem.getFeedInfo() != null) {
                feedItem.userInfo = feedItem.getFeedInfo().getAuthorInfo();
            }
        }
        if (TextUtils.isEmpty(pendingUserIds) && !TextUtils.isEmpty(from)) {
            adapter.addData(response.cardInfo);
        } else {
            adapter.setData(response.cardInfo);
            pendingUserIds = null;
            autoLogScrollListener.loadFirstTime();
        }
        // A new id after every success makes later load-more calls append, and lets
        // onCardLoadError tell the first load apart from later ones.
        requestId = UUID.randomUUID().toString();
        // Only while the page is visible does it refresh the player's playlist and schedule
        // playback of the first visible row.
        if (isFragmentVisible()) {
            PlayerManager.getInstance().getPlayer().refreshPlayList();
            mainHandler.removeCallbacks(checkVisibleRunnable);
            mainHandler.postDelayed(checkVisibleRunnable, 300);
        }
    }

    /**
     * Sends the playback flag from the comment host to the first visible row, if that row is a
     * FeedViewHolder.
     */
    private void onPlaybackChanged(Boolean it) {
        FeedViewHolder holder = getCurrentHolder();
        if (holder != null) {
            holder.setPlaybackState(it);
        }
    }

    /**
     * Acts only when the barrage list is null: the current row's playback state is set to false
     * and the offset panel is hidden. A non-null list changes nothing here.
     */
    private void onBarrageListChanged(List it) {
        // 监听弹幕列表变化
        if (barrageViewModel.getBarrageList() == null) {
            FeedViewHolder holder = getCurrentHolder();
            if (holder != null) {
                holder.setPlaybackState(false);
            }
            BarrageOffsetFragment.Companion.hidePanel(getActivity());
        }

    }

    /**
     * The new value is not read; every change calls updateOperateState with true.
     */
    private void onRecordingStateChanged(Boolean it) {
        BarrageBaseOperateFragment.Companion.updateOperateState(getActivity(), true);
    }

    /**
     * Barrage is enabled for any feed state except 0.
     */
    private void onFeedStateChanged(Integer it) {
        feedPresenter.setBarrageEnabled(it != 0);
    }

    /**
     * Listens only while the save-album popup is shown. Moving to the background logs a click on
     * that popup event with click_area "background"; returning to the foreground logs nothing.
     */
    public static void onForegroundStateChanged(boolean isForeground) {
        if (!isForeground) {
            Bundle bundle = new Bundle();
            bundle.putString("click_area", "background");
            KanasLogger.logClick("VIDEO_SAVE_ALBUM_POPUP", bundle);
        }
    }

    /**
     * Pull-to-refresh and the empty-view retry below both reload from scratch with an empty from.
     */
    private void onRefreshAction(i_2 layout) {
        loadCards("");
    }

    private void onEmptyRetryClick(View view) {
        loadCards("");
    }

    /**
     * Goes through onCommentClosed with null arguments, which removes the foreground listener and
     * dismisses the popup but never opens the share dialog. It then cancels the save in the
     * presenter.
     */
    private void onPopupCloseClick(View view) {
        onCommentClosed(null, null);
        feedPresenter.cancelVideoSave();
    }

    /**
     * Non-null only while the save-album popup is shown. showVoicePopup creates it and
     * onCommentClosed dismisses it and clears it.
     */
    public SaveAlbumPopup popup;
    public LottieAnimationView favorAnim;
    /**
     * Kept as one field so the same instance that was added can later be removed.
     */
    public final HisenseActivityManager.ForegroundStateChangeListener foregroundListener =
            isForeground -> onForegroundStateChanged(isForeground);

    /**
     * A missing or empty adapter always shows the network error state, even when the request
     * succeeded and returned zero cards.
     */
    public final void updateEmptyState() {
        if (adapter == null || adapter.getItemCount() == 0) {
            showNetworkError();
        } else {
            hideEmptyView();
        }
    }

    /**
     * Continues only when FeedStore's current feed has an author whose allowSyncKsRelation is
     * false, and FriendSyncHelper does not ask to skip. It then fetches the reco config on the io
     * scheduler, handles it on the main thread, and drops it if the view is destroyed first.
     * Errors go to ignoreError, which does nothing.
     */
    @SuppressLint("CheckResult")
    public final void checkSyncKsRelation() {
        if (getActivity() == null || getActivity().isFinishing() || FeedStore.getInstance().getCurrentFeed() == null ||
                FeedStore.getInstance().getCurrentFeed().getAuthorInfo() == null ||
                FeedStore.getInstance().getCurrentFeed().getAuthorInfo().allowSyncKsRelation) {
            return;
        }

        if (FriendSyncHelper.INSTANCE.checkSyncSkip(false)) {
            return;
        }

        ApiManager.getInstance().service.getRecoConfig()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recoConfig -> handleRecoConfig(recoConfig), ignored -> ignoreError(ignored));
    }

    /**
     * Plays the first visible row. If the fragment is not resumed or has no items, the player is
     * reset. For a FeedViewHolder, an item the user did not pause is rebound; a paused item, or
     * one without feed info, has its row refreshed and the player reset. Playback then starts in
     * both cases: normal playback on tab 0, danmu playback on other tabs. Any other holder type
     * resets the player.
     */
    public final void checkVisibleItem() {
        if (layoutManager == null) {
            return;
        }
        // Can be RecyclerView.NO_POSITION when no row is laid out.
        int visibleIndex = layoutManager.findFirstVisibleItemPosition();
        if (!isResumed() || adapter == null || adapter.getItemCount() <= 0) {
            PlayerManager.getInstance().getPlayer().resetPlayer();
            return;

        } else {
            RecyclerView.ViewHolder viewHolder = recyclerView.getRecyclerView().findViewHolderForAdapterPosition(visibleIndex);
            if (viewHolder instanceof FeedViewHolder) {
                FeedViewHolder holder = (FeedViewHolder) viewHolder;
                BaseFeedInfo feedInfo = holder.getFeedInfo();
                // Example: after the user pauses item "a" and scrolls back to it, pausedItemId is
                // still "a", so the else branch refreshes the row and resets the player. Any other
                // item clears pausedItemId and is rebound.
                if (feedInfo != null && !TextUtils.equals(pausedItemId, feedInfo.getItemId())) {
                    pausedItemId = null;
                    holder.rebindFeed();
                } else {
                    adapter.notifyItemChanged(visibleIndex);
                    PlayerManager.getInstance().getPlayer().resetPlayer();
                }

                if (tabType == 0) {
                    holder.startPlayback();
                } else {
                    holder.startDanmuPlayback();
                }
            } else {
                PlayerManager.getInstance().getPlayer().resetPlayer();
            }
        }
    }

    /**
     * Acts only when the first visible item has this id and its row is a FeedViewHolder. Items
     * that are not first on screen keep their comment state.
     */
    public final void refreshItemComment(String id, boolean hasGeneratedComment) {
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        int visibleIndex = layoutManager.findFirstVisibleItemPosition();
        BaseFeedInfo baseFeedInfo = adapter.getItem(visibleIndex);
        if (baseFeedInfo != null && TextUtils.equals(baseFeedInfo.getItemId(), id)) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getRecyclerView().findViewHolderForAdapterPosition(visibleIndex);
            if (viewHolder instanceof FeedViewHolder) {
                FeedViewHolder holder = (FeedViewHolder) viewHolder;
                holder.setCommentsEnabled(hasGeneratedComment);
            }
        }
    }

    /**
     * from only controls how onCardsLoaded merges the result. pendingUserIds is sent with the
     * request, the request is tied to the view lifecycle, and both result handlers run on the main
     * thread.
     */
    public final void loadCards(String from) {
        ApiManager.getInstance().service.getCardList(tabType == 0 ? "cards" : "danmu/cards",
                pendingUserIds, "", false)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    onLoadFinished();
                })
                .subscribe(response -> onCardsLoaded(from, response),
                        throwable -> onCardLoadError(throwable));
    }

    /**
     * Returns the holder of the first visible row, or null when there is no layout manager or that
     * row is not a FeedViewHolder.
     */
    public final FeedViewHolder getCurrentHolder() {
        if (layoutManager != null) {
            int visibleIndex = layoutManager.findFirstVisibleItemPosition();
            RecyclerView.ViewHolder viewHolder = recyclerView.getRecyclerView().findViewHolderForAdapterPosition(visibleIndex);
            if (viewHolder instanceof FeedViewHolder) {
                return (FeedViewHolder) viewHolder;
            }
        }
        return null;
    }

    /**
     * Finds the card whose FeedInfo is the same instance, not merely the same id, and refreshes
     * that row. If a tap point is given, it places favorAnim centred on the point and plays one of
     * two asset sets, chosen by likeAnimIndex.
     */
    @Override
    public void playFavorAnimation(FeedInfo feedInfo, Point point) {
        int position = -1;
        List<UserWorkCard> dataList = adapter.getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            FeedInfo data = dataList.get(i).getFeedInfo();
            if (data != null && data == feedInfo) {
                position = i;
                break;
            }
        }
        if (position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
        if (point == null) {
            return;
        }

        if (favorAnim.v()) {
            favorAnim.n();
        }

        int width = ScreenUtil.getScreenWidth();
        int height = ScreenUtil.getScreenWidth();
        // Example: with a 1080px screen width, a tap at (540, 900) puts the view's left edge at 0
        // and its top at 900 - 540 - (44dp + top inset).
        favorAnim.setX(point.x - (width >> 1));
        favorAnim.setY(point.y - (height >> 1) - (ScreenUtil.dp2px(44.0F) + ScreenUtil.getTopInset()));
        favorAnim.getLayoutParams().width = width;
        favorAnim.getLayoutParams().height = height;

        // Alternates between asset folders 0 and 1 on successive calls: 0, 1, 0, 1, and so on.
        long index = likeAnimIndex % 2;
        favorAnim.setAnimation(String.format(Locale.CHINA,
                "lottie/double_click_favor/%d/data.json", index));
        favorAnim.setImageAssetsFolder(String.format(Locale.CHINA,
                "lottie/double_click_favor/%d/images", index));
        likeAnimIndex++;
        favorAnim.z();
        // The listener shows the view when the animation starts and sets it INVISIBLE when it
        // ends; cancel and repeat do nothing.
        favorAnim.k(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                favorAnim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                favorAnim.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        favorAnim.setVisibility(View.VISIBLE);
        favorAnim.y();
    }

    /**
     * Both view models come from the host activity's ViewModelProvider, so other fragments of that
     * activity share them. The barrage model is bound to the shared player with auto-play off, and
     * notifies the comment host and the input helper.
     */
    public final void initViewModels() {
        barrageViewModel = createBarrageViewModel();
        commentViewModel = createCommentViewModel();
        barrageInputHelper = new BarrageInputHelper();

        barrageViewModel.bindPlayer(PlayerManager.getInstance().getPlayer());
        barrageViewModel.setAutoPlay(false);
        barrageViewModel.addListener(commentViewModel);
        barrageViewModel.addListener(barrageInputHelper);
        barrageView = new BarrageView(barrageViewModel, commentViewModel, barrageInputHelper, requireActivity(), getLifecycle());
    }

    /**
     * Public and non-final, so subclasses can supply a different instance. The instance is scoped
     * to the activity.
     */
    public BarrageViewModel createBarrageViewModel() {
        return new ViewModelProvider(requireActivity()).get(BarrageViewModel.class);
    }

    public BarrageEditHost createCommentViewModel() {
        return new ViewModelProvider(requireActivity()).get(BarrageEditHost.class);
    }

    /**
     * All four observers use the view lifecycle owner, so they stop when the view is destroyed.
     */
    public final void observeViewModels() {
        commentViewModel.getPlaybackLiveData().observe(getViewLifecycleOwner(), it -> onPlaybackChanged(it));
        commentViewModel.getBarrageListLiveData().observe(getViewLifecycleOwner(), it -> onBarrageListChanged(it));
        commentViewModel.getRecordingLiveData().observe(getViewLifecycleOwner(), it -> onRecordingStateChanged(it));
        barrageViewModel.getFeedStateLiveData().observe(getViewLifecycleOwner(), it -> onFeedStateChanged(it));
    }

    /**
     * The first call creates the popup with the title, logs its appearance and starts listening
     * for foreground changes. Later calls only update the title, turn loading off and set the
     * progress, with the decimal part dropped by the int cast.
     */
    @Override
    public void showVoicePopup(double progress, String title, String subTitle) {
        if (popup != null) {
            popup.setProgress((int) progress);
            popup.setLoading(false);
            popup.setTitle(title);
        } else {
            HisenseActivityManager.INSTANCE.addForegroundListener(foregroundListener);
            KanasLogger.logEvent("VIDEO_SAVE_ALBUM_POPUP");
            popup = SaveAlbumPopup.create(requireActivity(), title, false);
            popup.setOnCloseClickListener(v -> onPopupCloseClick(v));
        }
    }

    /**
     * Whatever the value of isVisible, it stops auto-logging and cancels any pending visibility
     * check. onUserVisible turns both back on.
     */
    @Override
    public void onUserVisibilityChanged(boolean isVisible) {
        super.onUserVisibilityChanged(isVisible);
        autoLogScrollListener.setVisibleToUser(false);
        mainHandler.removeCallbacks(checkVisibleRunnable);
    }

    /**
     * Starts playback of the visible row, turns auto-logging back on, records "sen_friend" as the
     * page source, and on tab 0 checks relation sync.
     */
    @Override
    public void onUserVisible(boolean isVisible) {
        super.onUserVisible(isVisible);
        checkVisibleItem();
        autoLogScrollListener.setVisibleToUser(true);
        PageSourceHolder.pageSource = "sen_friend";
        if (tabType == 0) {
            checkSyncKsRelation();
        }
    }

    /**
     * Tab 0 reports "all"; every other tab reports "wait_danmu".
     */
    @Override
    public Bundle getPageParam() {
        Bundle bundle = new Bundle();
        bundle.putString("tab_name", tabType == 0 ? "all" : "wait_danmu");
        return bundle;
    }

    /**
     * Always removes the foreground listener and dismisses the popup. The share dialog opens only
     * when there is a feed and a non-empty comment, and this fragment's activity is the top of
     * ActivityStack.
     */
    @Override
    public void onCommentClosed(FeedInfo feedInfo, String comment) {
        HisenseActivityManager.INSTANCE.removeForegroundListener(foregroundListener);
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        if (feedInfo != null && !TextUtils.isEmpty(comment) && getActivity() != null && Objects.equals(ActivityStack.getInstance().getTopActivity(), getActivity())) {
            ShareDialogHelper.INSTANCE.showShareDialog(getActivity(), feedInfo, comment);
        }
    }

    /**
     * The duration is 0 when the feed has no video info. The last argument is true only on tab 0.
     */
    public final void startMixPlayback(FeedInfo feedInfo) {
        barrageViewModel.startBarrage(feedInfo, feedInfo.getVideoInfo() != null ? feedInfo.getVideoInfo().duration : 0L, tabType == 0);
        commentViewModel.setExtraParams(new HashMap<>());
        feedPresenter.setBarrageEnabled(true);
    }

    /**
     * Prepares the player if needed and reads its current position. It then adds a
     * FeedShiftFragment over android.R.id.content with the tag FEED_SHIFT, positioned from the
     * on-screen locations of the row's shift container and record button. If a fragment with that
     * tag already exists, no second one is added.
     */
    public final void showFeedShift(FeedInfo feedInfo, View itemView) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        PlayerController playerController = PlayerManager.getInstance().getPlayer();
        if (!playerController.isPrepared()) {
            playerController.prepare();
        }
        int currentPosition = playerController.getCurrentPosition();
        AppCompatActivity context = (AppCompatActivity) getContext();
        ConstraintLayout shiftContainer = itemView.findViewById(R.id.shift_container);
        CommentRecordButton bottomButton = itemView.findViewById(R.id.feed_bottom_button);
        if (shiftContainer != null && context != null) {
            int[] shiftLoc = new int[2];
            shiftContainer.getLocationOnScreen(shiftLoc);
            int[] bottomLoc = new int[2];
            bottomButton.getLocationOnScreen(bottomLoc);
            if (context.getSupportFragmentManager().findFragmentByTag("FEED_SHIFT") != null) {
                return;
            }
            feedShiftFragment = new FeedShiftFragment();
            // Uses the "friends_followed" event name when the author has liked the user or follows
            // mutually; otherwise it uses the plain name.
            feedShiftFragment.setEventName(feedInfo.getAuthorInfo() != null && (feedInfo.getAuthorInfo().likedMe || feedInfo.getAuthorInfo().hasMutualFollowed()) ? "record_comment_pressed_friends_followed" : "record_comment_pressed_friends");
            feedShiftFragment.setLocation(shiftLoc);
            feedShiftFragment.setShiftContainer(shiftContainer);
            feedShiftFragment.setButtonLocation(bottomLoc);
            feedShiftFragment.setStartPosition(bottomLoc[0], bottomLoc[1]);
            context.getSupportFragmentManager().beginTransaction().c(android.R.id.content, feedShiftFragment, "FEED_SHIFT").l();
            // The volume callback lets the overlay lower and restore the shared player's volume.
            feedShiftFragment.setVolumeCallback(volumeCallback);
            feedShiftFragment.initFeed(feedInfo, currentPosition, playerController.getDuration(), System.currentTimeMillis(), new HashMap<>(), feedInfo.isPressedInEmpty);
        }
    }

    /**
     * Shown whenever the adapter has no items, including after a successful but empty response.
     */
    public void showNetworkError() {
        emptyView.showEmptyState("网络不太给力哦", "点击重试", R.drawable.image_placeholder_sen_friends_empty);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    /**
     * On tab 0, an event with a non-empty itemId and isComment false turns comments back on for
     * the matching row, if it is the first visible one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentDeleteEvent(CommentDeleteEvent event) {
        if (tabType == 0 && !TextUtils.isEmpty(event.itemId) && !event.isComment) {
            refreshItemComment(event.itemId, true);
        }
    }

    /**
     * Passed to the adapter. Only record clicks and touch status do anything here; the other
     * callbacks are empty.
     */
    public final FeedItemListener recordCallback = new FeedItemListener() {
        @SuppressLint("CheckResult")
        @Override
        public boolean onCommentRecordClick(@NotNull FeedInfo feedInfo, View itemView) {
            FragmentActivity activity = getActivity();
            boolean result = false;
            if (activity != null) {
                // Without RECORD_AUDIO, it only requests the permission and shows a toast when it
                // is granted. The user must tap again to open the overlay.
                if (PermissionHelper.checkPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    PermissionRequester.INSTANCE.request(new String[]{Manifest.permission.RECORD_AUDIO}, FindFriendsListFragment.this,
                            granted -> {
                                if (granted) {
                                    ToastUtil.showToast("快来演唱吧");
                                }
                                return p_2.a;
                            });
                } else {
                    showFeedShift(feedInfo, itemView);
                }
                // Checks the permission again after the request call, so it returns false while
                // the request is still waiting for an answer.
                result = PermissionHelper.checkPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            }
            return result;
        }

        @Override
        public void onCommentStateChanged(@NotNull FeedInfo feedInfo, int status, boolean longPress) {

        }

        @Override
        public void onCommentRecordEnable(boolean enable) {

        }

        @Override
        public void onVoiceBarrageChanged(@Nullable VoiceBarrage voice) {

        }

        @Override
        public void onTouchStatus(int position) {
            // Forwards the touch position to the last overlay, if one was created.
            if (feedShiftFragment != null) {
                feedShiftFragment.updateTouchStatus(position);
            }
        }

        @Override
        public void onCommentInfoChanged(FeedInfo feedInfo) {

        }
    };

    /**
     * Unless the barrage_play_on_recording preference is true, opening the production comment
     * panel stops barrage playback and closing it resumes playback. Closing also tells the current
     * row that its panel has closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleProductionCommentEvent event) {
        boolean playOnRecording = WhaleSharePreference.getInstance().getBoolean("barrage_play_on_recording", false);
        switch (event.getAction()) {
            case "WHALE_PRODUCTION_COMMENT_OPEN":
                if (!playOnRecording) {
                    barrageViewModel.setPlayStatus(BarrageState.BarragePlayStatus.STOP);
                }
                break;
            case "WHALE_PRODUCTION_COMMENT_CLOSE":
                if (!playOnRecording) {
                    barrageViewModel.setPlayStatus(BarrageState.BarragePlayStatus.PLAY);
                }
                FeedViewHolder currentHolder = getCurrentHolder();
                if (currentHolder != null) {
                    currentHolder.onCommentPanelClosed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Matches cards by item id, writes the like count and liked flag into that card's FeedInfo,
     * and refreshes only that row. Nothing happens when no card matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavorEvent(FeedDetailEvent.FavorStateUpdateEvent event) {
        if (event == null) {
            return;
        }
        List<UserWorkCard> dataList = adapter.getDataList();
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            UserWorkCard userWorkCard = dataList.get(i);
            FeedInfo data = userWorkCard.getFeedInfo();
            if (data == null || !TextUtils.equals(data.getItemId(), event.mFeedId)) {
                continue;
            }
            data.setLikeCnt(event.mLikeCount);
            data.setLiked(event.mLiked);
            new StringBuilder().append("list:  mFeed.shareCnt  ").append(data.shareCnt);
            position = i;
            break;
        }
        if (position < 0) {
            return;
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Refreshes the shared player's playlist before the base class handles the change, and only
     * when the fragment is being shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            PlayerManager.getInstance().getPlayer().refreshPlayList();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * The adapter updates the follow status for the target user id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgUserFollowed(FollowEvent event) {
        if (adapter != null) {
            adapter.updateFollowStatus(event.mTargetUserId, event.followStatus);
        }
    }

    @Override
    public void onShareClick(FeedInfo feedInfo) {

    }

    /**
     * Connects the overlay's volume calls to the shared player. Both shift start and shift end
     * clear the record-pressed flag.
     */
    public final FeedShiftFragment.VolumeCallback volumeCallback = new FeedShiftFragment.VolumeCallback() {
        @Override
        public float getPlayerVolume() {
            return PlayerManager.getInstance().getPlayer().getVolume();
        }

        @Override
        public void setPlayerVolume(float volume) {
            PlayerManager.getInstance().getPlayer().setVolume(volume);
        }

        @Override
        public void onStartVolume() {
            PlayerManager.getInstance().getPlayer().duckVolume();
        }

        @Override
        public float onStopVolume() {
            return PlayerManager.getInstance().getPlayer().restoreVolume();
        }

        @Override
        public void onShiftStart() {
            barrageViewModel.setRecordPressed(false);
        }

        @Override
        public void onShiftEnd() {
            barrageViewModel.setRecordPressed(false);
        }

        @Override
        public void onShiftCancel() {

        }
    };

    /**
     * Counts favor animations played; only its parity is used, to pick the asset folder.
     */
    public long likeAnimIndex = 0;

    /**
     * Priority 1 makes EventBus deliver this before default-priority subscribers. Publish and
     * delete events change the matching item's reply count and return early if no row was updated;
     * the voice add and failure actions handled further down are not publish or delete actions.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onReceiveRecordComment(WhaleCommentEvent event) {
        if(TextUtils.isEmpty(event.getId())) return;
        if (TextUtils.equals(event.getMAction(), "ACTION_ADD_VOICE_PUBLISH") || TextUtils.equals(event.getMAction(), "ACTION_DELETE")) {
            int position = -1;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                FeedInfo feedInfo = adapter.getItem(i);
                if (feedInfo == null || !TextUtils.equals(feedInfo.getItemId(), event.getId())) {
                    continue;
                }
                // 发布 +1，删除 -1
                if (feedInfo != event.getHasConsumedFeedInfo()) {
                    if (TextUtils.equals(event.getMAction(), "ACTION_ADD_VOICE_PUBLISH")) {
                        feedInfo.setTotalReplyCnt(feedInfo.getTotalReplyCnt() + 1);
                    } else {
                        feedInfo.setTotalReplyCnt(feedInfo.getTotalReplyCnt() - 1);
                    }
                    position = i;
                }
                break;
            }
            if (position < 0) {
                return;
            }
            // The "comment_change" payload lets the adapter rebind only the changed part of the
            // row.
            adapter.notifyItemChanged(position, "comment_change");
        }
        // Voice add and voice failure updates apply only on tab 0 and only while the fragment is
        // resumed.
        if (tabType != 0 || !isResumed()) {
            return;
        }
        if (TextUtils.equals(event.getMAction(), "ACTION_ADD_VOICE")) {
            if (adapter != null && layoutManager != null && adapter.getItemCount() > 0) {
                int visibleIndex = layoutManager.findFirstVisibleItemPosition();
                BaseFeedInfo baseFeedInfo = adapter.getItem(visibleIndex);
                if (baseFeedInfo != null && TextUtils.equals(baseFeedInfo.getItemId(), event.getId())) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.getRecyclerView().findViewHolderForAdapterPosition(visibleIndex);
                    if (viewHolder instanceof FeedViewHolder) {
                        FeedViewHolder holder = (FeedViewHolder) viewHolder;
                        holder.refreshVoiceBarrage();
                    }
                }
            }
        } else if (TextUtils.equals(event.getMAction(), "ACTION_ADD_VOICE_FAILED")) {
            // A failed voice add turns comments off for the matching first visible row.
            refreshItemComment(event.getId(), false);
        }
    }

    /**
     * Because the subscription is sticky, an event posted before registration arrives as soon as
     * onCreateView registers. Tab 0 removes it so it is not delivered again. If it arrives before
     * any load, requestId is still empty, so the ids are only stored and the first load in
     * onViewCreated sends them and replaces the list. Otherwise the list scrolls to the top and
     * reloads, and the pending ids force a replace.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshCardEvent(RefreshUserCardEvent event) {
        if (tabType != 0) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
        if (event.userIds != null) {
            pendingUserIds = event.userIds;
            if (TextUtils.isEmpty(requestId)) {
                return;
            }
            recyclerView.getRecyclerView().scrollToPosition(0);
            loadCards(requestId);
        }
    }

    /**
     * 评论数据变更回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveCommentUpdate(CommentUpdateEvent event) {
        // A negative totalCount leaves the reply count unchanged, but the matching row is still
        // refreshed.
        if (event == null) {
            return;
        }
        List<UserWorkCard> dataList = adapter.getDataList();
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            UserWorkCard userWorkCard = dataList.get(i);
            FeedInfo data = userWorkCard.getFeedInfo();
            if (data == null || !TextUtils.equals(data.getItemId(), event.videoId)) {
                continue;
            }
            if (event.totalCount >= 0) {
                data.setTotalReplyCnt(event.totalCount);
            }
            position = i;
            break;
        }
        if (position < 0) {
            return;
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Copies shareCnt from the event's feed into the matching card's FeedInfo by item id, then
     * refreshes that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenRecorderShareEvent(ScreenRecorderShareEvent event) {
        if (event == null) {
            return;
        }
        List<UserWorkCard> dataList = adapter.getDataList();
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            UserWorkCard userWorkCard = dataList.get(i);
            FeedInfo data = userWorkCard.getFeedInfo();
            if (data == null || !TextUtils.equals(data.getItemId(), event.getFeedInfo().getItemId())) {
                continue;
            }
            data.shareCnt = event.getFeedInfo().shareCnt;
            new StringBuilder().append("list:  mFeed.shareCnt  ").append(data.shareCnt);
            position = i;
            break;
        }
        if (position < 0) {
            return;
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * The presenter is created here with this fragment as its callback. The first load passes
     * requestId while it is still empty, so its result replaces the list.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //加载数据
        feedPresenter = new FeedPresenter(this, disposables, "recommend_feed");
        loadCards(requestId);
    }

    /**
     * Starts mixed barrage playback only when the action is WHALE_MIX_START_PLAY and the event id
     * matches the first visible item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleMixPlayEvent event) {
        int mLayoutPosition = layoutManager.findFirstVisibleItemPosition();
        if (adapter != null) {
            FeedInfo feedInfo = adapter.getItem(mLayoutPosition);
            if (feedInfo != null && TextUtils.equals(event.getId(), feedInfo.getItemId())) {
                if ("WHALE_MIX_START_PLAY".equals(event.getMAction())) {
                    startMixPlayback(feedInfo);
                }
            }
        }

    }

    /**
     * Error handler for the reco config request; errors are dropped.
     */
    public static void ignoreError(Throwable throwable) throws Exception {

    }

    /**
     * Negative button of the load-failure dialog; the dialog closes and nothing else happens.
     */
    public static void onCancelClick(DialogInterface dialog, int which) {

    }

    @NonNull
    @Override
    public String getPageName() {
        // Page name also passed as the page to the like-click logging in logItem.
        return "SEN_FIND_FRIEND";
    }

    @Override
    public boolean isPageShowOnCreated() {
        return false;
    }


}
