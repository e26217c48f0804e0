/*
 * Shows the comment or barrage list for one feed item inside a panel, and handles posting,
 * replying, liking, pinning and deleting entries. Pages load through fetchComments into
 * bindCommentList, where an empty cursor replaces the list and a non-empty cursor appends to it.
 * Each write request updates the adapter's CommentListItem in place on success, then calls
 * applyDiff or notifyItemChanged. Each change in count is broadcast through notifyCountUpdate.
 * EventBus subscriptions run from onAttach to onDetach and keep this list in step with likes,
 * follows, picks, deletions and comment requests posted elsewhere in the app. fragmentType 1
 * selects barrage behaviour: barrage counts, playback stop and barrage logging, and an input bar
 * that stays hidden until a reply is started.
 */
package com.zalmevik.feed.main.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.CommentCallback;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.operation.BarrageOperatePanelFragment;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent;
import com.zalmevik.features.feed.main.comment.data.CommentItem;
import com.zalmevik.features.feed.main.comment.data.CommentListItem;
import com.zalmevik.feed.main.comment.event.CommentCountUpdateEvent;
import com.zalmevik.feed.main.comment.event.CommentDeleteEvent;
import com.zalmevik.feed.main.comment.event.CommentLikeUpdateEvent;
import com.zalmevik.feed.main.comment.event.CommentOffsetUpdateEvent;
import com.zalmevik.feed.main.comment.event.CommentPickUpdateEvent;
import com.zalmevik.feed.main.comment.event.CommentUpdateEvent;
import com.zalmevik.feed.main.comment.event.ListCommentLikeUpdateEvent;
import com.zalmevik.feed.main.comment.event.RefreshCommentEvent;
import com.zalmevik.feed.main.common.data.FeedDataClient;
import com.zalmevik.feed.main.common.event.BarrageCommentInvokeEvent;
import com.zalmevik.feed.main.common.track.FeedLogHelper;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.kanas.Kanas;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.im.widget.EmojiAtEditSingleView;
import com.kwai.sun.hisense.ui.message.MessageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import ij0.p_2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import user.UserService;

import params.FeedRequestParams;

import player.FeedPlayController;

import wd0.i_2;

import util.MainThreadPoster;

import util.AppContext;

import service.ServiceLocator;

import account.AccountManager;

import analytics.AnalyticsLogger;

import web.H5Urls;

import app.network3.ErrorManager;

import com.kwai.module.component.common.utils.ResourceUtils;

import verify.IdentityVerifier;

import prefs.GuidePreferences;

import config.CommentConfig;

/**
 * RxJava subscribe results are not stored except loadDisposable; request lifetimes instead rely on
 * bindUntilEvent(DESTROY_VIEW) in each chain.
 */
@SuppressLint("CheckResult")
public class CommentFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Created in setupList, so it is null until onViewCreated has run; applyListMode, resetState
     * and handlePin check for that.
     */
    public CommentAdapter adapter;


    /**
     * Paging cursor returned by the last page. The empty string means "first page" to
     * bindCommentList and onRequestError.
     */
    public String nextCursor = "";
    public String label;
    /**
     * Deep-link target taken from the fragment arguments or from a BarrageCommentInvokeEvent. It
     * is read once by fetchComments and bindCommentList after the next load, then cleared.
     */
    public MessageAdapter.CommentInfo pendingCommentInfo;

    /**
     * 0 loads the full paged list via getCommentInfoList; any other value loads the single-page
     * getBarrageSeparateList, with load-more turned off in applyListMode.
     */
    public int listMode = 0;
    public SmartRefreshLayout refreshLayout;
    public PullLoadMoreRecyclerView commentList;

    public GlobalEmptyView emptyView;
    public EmojiAtEditSingleView inputView;
    public FeedInfo feedInfo;
    public CommentItem replyTarget;
    /**
     * Total reply count from the server (getTotalReplyCnt), broadcast as CommentUpdateEvent; kept
     * at zero or above on every decrement.
     */
    public long totalCount;
    /**
     * Count for this fragment's own type: getDanmuCnt when fragmentType is 1, otherwise getCmtCnt.
     * Broadcast as CommentCountUpdateEvent.
     */
    public long commentCount;
    public int fragmentType;
    public CommentCallback inputCallback;
    public final SoftInputKeyBoardUtil keyboardUtil = new SoftInputKeyBoardUtil();
    /**
     * Kept as one instance so that onUserInvisible can cancel the delayed keyboard opening posted
     * by bindCommentList.
     */
    public final Runnable showInputRunnable = this::showInput;
    public FrameLayout stickyHeaderContainer;

    /**
     * Tracks which comment rows become visible, keyed by cmtId so that each comment is reported
     * once per key. It is attached to the RecyclerView in setupList and switched on and off by
     * onUserVisible and onUserInvisible.
     */
    public final AutoLogLinearLayoutOnScrollListener<CommentItem> scrollLogListener = new AutoLogLinearLayoutOnScrollListener<CommentItem>(new AutoLogLinearLayoutOnScrollListener.LogCallback<CommentItem>() {
        @Override
        public String getKey(CommentItem item) {
            return String.valueOf(item.cmtId);
        }

        @Override
        public void onItemShow(CommentItem data, int index) {
            // Only barrage entries (contentType 1) are logged; other rows pass through silently.
            if (data.contentType == 1) {
                FeedLogHelper.logCommentPanelDanmuBubbleShow(getPageParam(), data.cmtId, data.userId, FeedLogHelper.getCommentUserRole(feedInfo.getAuthorInfo().getId(), data));
                // The pick hint animation plays only on the first row, and only while the guide
                // has been shown fewer than 3 times.
                if (index == 0 && GuidePreferences.getInstance().getPickGuideCount() < 3) {
                    RecyclerView.ViewHolder viewHolder = commentList.getRecyclerView().findViewHolderForAdapterPosition(index);
                    // The holder may not be laid out yet or may be another row type, so the
                    // instanceof check also filters out null.
                    if (data.danmuInfo != null && !data.danmuInfo.isPicked() && viewHolder instanceof CommentAdapter.BarrageViewHolder) {
                        ((CommentAdapter.BarrageViewHolder) viewHolder).animateFirstPick(true, 0);
                    }
                }
            }
        }
    });

    /**
     * Handle of the in-flight list load; fetchComments disposes it before starting a new one so an
     * older response cannot overwrite a newer list.
     */
    public Disposable loadDisposable;

    /**
     * Sets fields directly instead of writing them into arguments; only the "commentInfo" argument
     * is read later, by readArguments. The label m fills the empty-view text and the replace-pin
     * dialog.
     */
    public static CommentFragment newInstance(int type, FeedInfo n, CommentAdapter.IBarrageListener u, String m) {
        CommentFragment fragment = new CommentFragment();
        fragment.label = m;
        fragment.feedInfo = n;
        fragment.fragmentType = type;//评论或者弹幕
        fragment.barrageListener = u;
        return fragment;
    }

    /**
     * Passed to the adapter in setupList, so it must be set before the view is created.
     */
    public CommentAdapter.IBarrageListener barrageListener;
    /**
     * Looked up from ServiceLocator under the key "comment" in onCreateView.
     */
    public CommentConfig commentConfig;

    /**
     * Stops work tied to being on screen: visibility logging, any pending delayed keyboard opening
     * and, for barrages, audio playback.
     */
    @Override
    public void onUserInvisible(boolean isFirstInvisible) {
        super.onUserInvisible(isFirstInvisible);
        scrollLogListener.setVisibleToUser(false);
        commentList.removeCallbacks(showInputRunnable);
        if (fragmentType == 1 && adapter != null) {
            adapter.stopPlaying();
        }
    }


    @Override
    public void onUserVisible(boolean isFirstVisible) {
        super.onUserVisible(isFirstVisible);
        scrollLogListener.setVisibleToUser(true);
    }

    @NonNull
    @Override
    public Bundle getPageParam() {
        // Falls back to an empty Bundle when there is no activity or the activity returns null, so
        // callers never receive null.
        Bundle param = getActivity() == null ? new Bundle() : ((BaseActivity) getActivity()).getPageParam();
        if (param == null) {
            param = new Bundle();
        }
        return param;
    }

    /**
     * Registration happens here rather than in onCreateView, so events are received even while no
     * view exists; handlers that use adapter or inputView then depend on setupList having run.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The isRegistered guard keeps a second attach from throwing on a double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarrageCommentInvokeEvent(BarrageCommentInvokeEvent event) {
        if (event.commentInfo != null && fragmentType == 1) {//弹幕页面才相应
            // The new target replaces any earlier one. applyListMode reloads after 300 ms, and
            // bindCommentList then scrolls to it and may open the input.
            pendingCommentInfo = event.commentInfo;
            listMode = 0;//还原成全部评论
            applyListMode();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeOffset(CommentOffsetUpdateEvent event) {
        // No null check on adapter, so this event must not arrive before setupList has run.
        adapter.onOffsetUpdate(event);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comment, container, false);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        commentList = rootView.findViewById(R.id.rv_comment);
        emptyView = rootView.findViewById(R.id.empty_view);
        inputView = rootView.findViewById(R.id.group_bottom);
        stickyHeaderContainer = rootView.findViewById(R.id.fl_sticky_header_container);
        // Must run before setupList in onViewCreated, so that the first loadComments sends the
        // deep-link comment id to the server.
        readArguments(getArguments());
        commentConfig = (CommentConfig) ServiceLocator.INSTANCE.getProvider(CommentConfig.class).get("comment");
        // Moves the input bar with the soft keyboard. The keyboard height in pixels becomes a
        // negative translationY, so a 600 px keyboard lifts the bar by 600 px over 140 ms.
        keyboardUtil.c(requireActivity().getWindow(), new SoftInputKeyBoardUtil.KeyBoardShowListener() {
            @Override
            public void onShow(int height) {
                // In barrage mode the bar is made visible only after the slide ends, through d().
                inputView.animate()
                        .translationY(-height)
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(140)
                        .withEndAction(this::d)
                        .start();
            }

            // Slides the bar back to its resting position, then runs c() to tidy up state.
            @Override
            public void onHide() {
                inputView.animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(140)
                        .withEndAction(this::c)
                        .start();
            }

            // Runs after the hide animation. Barrage mode hides the bar again. An empty draft also
            // drops the reply target and restores the default hint, while a non-empty draft keeps
            // its target and only loses focus.
            private void c() {
                if (fragmentType == 1) {
                    inputView.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(inputView.getText())) {
                    resetReplyTarget();
                } else {
                    inputView.clearEditFocus();
                }
            }

            // Runs after the show animation and reveals the bar only in barrage mode, where it
            // stays hidden outside replies.
            private void d() {
                if (fragmentType == 1) {
                    inputView.setVisibility(View.VISIBLE);
                }
            }
        });
        return rootView;
    }

    /**
     * Handles deletions broadcast by any sender, including deleteComment's own success path here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteSucceed(CommentDeleteEvent event) {
        // Comments not present in this list are ignored, so only deletions that this list shows
        // change the counts.
        if (adapter.indexOfComment(event.cmtId) == -1) {
            return;
        }
        // Each counter drops by one and is clamped at zero; a count already at 0 stays 0.
        if (--commentCount < 0) commentCount = 0;
        if (--totalCount < 0) totalCount = 0;
        notifyCountUpdate();
        adapter.removeCommentById(event.cmtId);
    }

    /**
     * Barrage mode detaches the adapter from the RecyclerView here; both modes release the
     * keyboard helper and the input bar's presenter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fragmentType == 1) {
            commentList.getRecyclerView().setAdapter(null);
        }
        keyboardUtil.b();
        if (inputView != null) {
            inputView.destroyPresenter();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The follow, like and pick handlers only forward the event to the adapter, which updates its
     * own rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowSucceed(FollowEvent event) {
        adapter.onFollowEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeSucceed(CommentLikeUpdateEvent event) {
        adapter.onLikeUpdate(event);
    }

    /**
     * A null event is ignored; otherwise the input bar reloads its avatar for the account that has
     * just logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (event == null) {
            return;
        }
        inputView.refreshAvatar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickSucceed(CommentPickUpdateEvent event) {
        adapter.onPickUpdate(event);
    }


    /**
     * Priority 2 makes EventBus deliver this before subscribers of lower priority in the same
     * thread mode.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onReceiveRecordComment(WhaleCommentEvent event) {
        if (feedInfo == null) {
            return;
        }
        // Only events whose id matches this feed item's id act; an empty id is also ignored.
        if (TextUtils.isEmpty(event.getId()) || !TextUtils.equals(event.getId(), feedInfo.getItemId())) {
            return;
        }
        try {
            // A published voice comment triggers a first-page reload, and the event is marked as
            // handled with this feedInfo.
            if (TextUtils.equals("ACTION_ADD_VOICE_PUBLISH", event.getMAction())) {
                loadComments();
                event.setHasConsumedFeedInfo(feedInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh from the SmartRefreshLayout always reloads from the first page.
     */
    @Override
    public void onRefresh(@NonNull i_2 layout) {
        loadComments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCommentEvent(RefreshCommentEvent event) {
        if (event == null) {
            return;
        }
        loadComments();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }

    /**
     * Scroll logging only runs while the fragment is visible, so hidden pages do not report
     * impressions.
     */
    public void notifyScrollStateChanged() {
        if (isFragmentVisible()) {
            scrollLogListener.onScrollStateChanged();
        }
    }

    /**
     * Receives each loaded page. An empty cursor means a first page: it replaces the list, resets
     * both counters from the response and picks between the empty view and the list. Otherwise the
     * page is appended.
     */
    public final void bindCommentList(CommentListItem data, String cursor) {
        commentList.setPullLoadMoreCompleted();
        if (TextUtils.isEmpty(cursor)) {
            refreshLayout.f();
            commentCount = fragmentType == 1 ? data.getDanmuCnt() : data.getCmtCnt();
            totalCount = data.getTotalReplyCnt();
            notifyCountUpdate();
            // The second argument selects replace (false) or append (true) in the adapter.
            adapter.refreshComments(data, false);
            if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                commentList.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                commentList.setVisibility(View.VISIBLE);
            }
            scrollLogListener.loadFirstTime();
        } else {
            adapter.refreshComments(data, true);
            refreshLayout.s();
        }
        // hasMore and nextCursor are saved for both page kinds; onLoadMore passes nextCursor back
        // in.
        commentList.setHasMore(data.isHasMore());
        nextCursor = data.getNextCursor();
        // Deep-link handling runs on the first bind after the target was set, whether that bind
        // was a first page or a later one.
        if (pendingCommentInfo != null) {
            // Operate types 1, 2, 5 and 6 expand the panel; the keyboard then opens 500 ms later
            // if the target asks for it.
            if (inputCallback != null && (pendingCommentInfo.operateType == 1 || pendingCommentInfo.operateType == 2 || pendingCommentInfo.operateType == 5 || pendingCommentInfo.operateType == 6)) {
                inputCallback.expandPanel();
                if (pendingCommentInfo.invokeKeyboard) {
                    commentList.postDelayed(showInputRunnable, 500);
                }
            }
            // Searches the loaded data for the target id by comparing its string form with each
            // cmtId; a target on a later page is not found.
            if (!TextUtils.isEmpty(pendingCommentInfo.commentId) && !adapter.getDataList2().isEmpty()) {
                int pos = -1;
                CommentItem commentItem = null;
                for (int i = 0; i < adapter.getDataList2().size(); i++) {
                    commentItem = adapter.getDataList2().get(i);
                    if (TextUtils.equals(pendingCommentInfo.commentId, String.valueOf(commentItem.cmtId))) {
                        pos = i;
                        break;
                    }
                }
                if (pos != -1) {
                    MessageAdapter.CommentInfo commentInfo = new MessageAdapter.CommentInfo();
                    commentInfo.commentId = pendingCommentInfo.commentId;
                    commentInfo.operateType = pendingCommentInfo.operateType;
                    // Converts the data index into an adapter position so that headers are
                    // counted, and puts the target at the top with zero offset.
                    int headerPos = adapter.positionOf(pos);
                    if (commentList.getRecyclerView().getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) commentList.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(headerPos, 0);
                    }
                    CommentItem item = commentItem;
                    // The 500 ms delay gives the scroll time to lay out the target row before
                    // scrollAndHighlight looks up its holder.
                    commentList.postDelayed(() -> {
                        scrollAndHighlight(headerPos, item, commentInfo);
                    }, 500);
                } else {
                    // A missing target shows a deletion toast. In comment mode that happens only
                    // for type 1. In barrage mode type 6 gets the reply-deleted text, types other
                    // than 1 get the barrage-deleted text, and type 1 gets none.
                    if (fragmentType == 0 && pendingCommentInfo.operateType == 1) {
                        ToastUtil.showToast("该回复已删除");
                    }
                    if (fragmentType != 0) {
                        if (pendingCommentInfo.operateType == 6) {
                            ToastUtil.showToast("该回复已删除");
                        } else if (pendingCommentInfo.operateType != 1) {
                            ToastUtil.showToast("该弹幕已删除");
                        }
                    }
                }
            }

            // commentId is cleared on the shared object itself, so any other holder of that same
            // CommentInfo also sees it as used before the field is dropped.
            pendingCommentInfo.commentId = null;
            pendingCommentInfo = null;
        }
    }

    /**
     * Builds the list request for the current listMode. Only the full-list request passes the
     * cursor and the pending target id, using an empty id when there is no target.
     */
    public final void fetchComments(String cursor) {
        Observable<CommentListItem> request;
        if (listMode == 0) {//all comment
            request = FeedDataClient.INSTANCE.getRxService().getCommentInfoList(feedInfo.getItemId(), cursor, feedInfo.getLlsid(), pendingCommentInfo != null ? pendingCommentInfo.commentId : "", fragmentType);
        } else {
            request = FeedDataClient.INSTANCE.getRxService().getBarrageSeparateList(feedInfo.getItemId());
        }

        // Cancels an unfinished earlier load so that only the newest request reaches
        // bindCommentList.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        // Network work runs on the io scheduler and results come back on the main thread; the
        // chain ends when the view is destroyed.
        loadDisposable = request
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onCommentListLoaded(cursor, data),
                        error -> onCommentListError(cursor, error));
    }

    private void onCommentListLoaded(String cursor, CommentListItem data) throws Exception {
        bindCommentList(data, cursor);
    }

    private void onCommentListError(String cursor, Throwable error) throws Exception {
        onRequestError(error, cursor);
    }

    /**
     * Stops whichever loading spinner this request started: refresh for a first page, load-more
     * otherwise. Then the error is passed to ErrorManager.
     */
    public final void onRequestError(Throwable error, String cursor) {
        if (TextUtils.isEmpty(cursor)) {
            refreshLayout.f();
        } else {
            commentList.setPullLoadMoreCompleted();
        }
        ErrorManager.handleError(error);
    }

    /**
     * The callback is used to expand the panel after a send and for deep links; null is allowed
     * and skipped.
     */
    public void setInputCallback(CommentCallback callback) {
        inputCallback = callback;
    }

    /**
     * Drops any reply target and stops barrage playback; safe to call before the adapter exists.
     */
    public void resetState() {
        resetReplyTarget();
        if (adapter != null) {
            adapter.stopPlaying();
        }
    }

    /**
     * Switching modes only reloads when the mode actually changes.
     */
    public void switchToCommentMode() {
        if (listMode != 0) {//全部评论,数据重新加载
            listMode = 0;
            applyListMode();
        }
    }

    public void switchToBarrageMode() {
        if (listMode != 1) {
            listMode = 1;
            applyListMode();
        }
    }

    /**
     * Return value is ignored by the caller; only the sendComment side effect matters.
     */
    private p_2 onLoginRequiredSend(String content, String userAtInfo) {
        sendComment(content, userAtInfo);
        return null;
    }

    /**
     * When ensureLogin returns false the send is skipped here, and the lambda handed to it is the
     * path that sends.
     */
    private void sendCommentWithLoginCheck(String content, String userAtInfo) {
        if (!ServiceLocator.INSTANCE.getService(UserService.class).ensureLogin(getActivity(), () -> onLoginRequiredSend(content, userAtInfo))) {
            return;
        }
        sendComment(content, userAtInfo);
    }

    /**
     * Returns silently when logged out. The send click is logged before the empty-content check,
     * so empty attempts are logged too.
     */
    public void sendComment(String content, String userAtInfo) {
        if (!ServiceLocator.INSTANCE.getService(UserService.class).isLoggedIn()) {
            return;
        }
        // Barrage mode logs with the reply target's id, user and role, or with 0/null plus an
        // author-or-other role for a top-level send.
        if (fragmentType == 1) {//点击上传 弹幕评论
            if (replyTarget == null) {
                String authorRelationShip = "";
                if (feedInfo != null && feedInfo.getAuthorInfo() != null && TextUtils.equals(feedInfo.getAuthorInfo().getId(), ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId())) {
                    authorRelationShip = "video_author";
                } else {
                    authorRelationShip = "other";
                }
                FeedLogHelper.logCommentPanelDanmuCommentSendClick(getPageParam(), 0L, null, authorRelationShip);
            } else {
                FeedLogHelper.logCommentPanelDanmuCommentSendClick(getPageParam(), replyTarget.cmtId, replyTarget.userId, FeedLogHelper.getCommentUserRole(feedInfo.getAuthorInfo().getId(), replyTarget));
            }
        } else {
            AnalyticsLogger.logCommentSendClick(ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId(), feedInfo.getItemId(),
                    Kanas.get().getCurrentPageName(), feedInfo.getLlsid(), feedInfo.getAuthorRelationship(), feedInfo.getDataType());
        }
        // Empty text shows the input hint as a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(R.string.input_hint);
            return;
        }
        // The first send carries no identity verification; onSendError retries with a type and
        // token when verification is requested.
        sendCommentRequest(content, userAtInfo, null, null);
    }

    /**
     * Hides the send button until the request ends, so a second tap cannot send twice; both
     * success and error show it again.
     */
    public final void sendCommentRequest(String content, String userAtInfo, String identityType, String identityToken) {
        inputView.hideSendButton();
        Map<String, Object> body = new HashMap<>();
        body.put("itemId", feedInfo.getItemId());
        body.put("content", content);
        body.put("userAtInfo", userAtInfo);
        if (replyTarget != null) {
            body.put("replyTo", String.valueOf(replyTarget.cmtId));
        }
        Map<String, String> extParams = FeedRequestParams.build(feedInfo);
        // Verification parameters are added only when both the type and the token are non-empty.
        if (!TextUtils.isEmpty(identityType) && !TextUtils.isEmpty(identityToken)) {
            extParams.put("ztIdentityVerificationType", identityType);
            extParams.put("ztIdentityVerificationCheckToken", identityToken);
        }
        FeedDataClient.INSTANCE.getRxService()
                .saveComment(extParams, body)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onCommentSendSucceed(data), error -> onSendError(content, userAtInfo, error));
    }

    /**
     * Clears the input and inserts the new comment locally instead of reloading, except when the
     * list is empty, where a first-page reload is used.
     */
    private void onCommentSendSucceed(CommentItem data) throws Exception {
        inputView.showSendButton();
        inputView.setEditText("");

        if (inputCallback != null) {
            inputCallback.expandPanel();
        }

        if (adapter.getItemCount() == 0) {
            loadComments();
        } else {
            // A top-level comment goes after any pinned comments at the top of the root list.
            if (replyTarget == null) {//点击上传评论

                CommentListItem cmtList = adapter.getListItem();
                int index = 0;
                // Example: roots [pinned A, B, C] give index 1 at A, then stop at B with index 1,
                // so the new comment lands between A and B. If every root is pinned, index ends at
                // the list size; an empty list gives 0.
                for (int i = 0; i < cmtList.rootCmts.size(); i++) {
                    CommentItem commentItem = cmtList.cmtMap.get(cmtList.rootCmts.get(i));
                    //跳过置顶评论，新评论加在其后面
                    if (commentItem != null && commentItem.pinTop) {
                        index = i + 1;
                    }
                    if (commentItem != null && !commentItem.pinTop) {
                        index = i;
                        break;
                    }
                }
                // The id goes into rootCmts and the item into cmtMap under the same string key, so
                // the adapter can resolve it when it applies the diff.
                cmtList.rootCmts.add(index, String.valueOf(data.cmtId));
                cmtList.cmtMap.put(String.valueOf(data.cmtId), data);
                adapter.applyDiff();

                // The data index of the new comment is saved, and scrolling uses its adapter
                // position.
                int newCmtPos = adapter.indexOfComment(data.cmtId);
                commentList.getRecyclerView().scrollToPosition(adapter.positionOf(newCmtPos));

                // After 250 ms the new row gets its highlight animation; refreshHeaderHolder
                // converts the index to a position again.
                commentList.postDelayed(() -> {
                    refreshHeaderHolder(newCmtPos);
                }, 250);
                commentCount++;
                totalCount++;
                notifyCountUpdate();
            } else {

                CommentListItem cmtList = adapter.getListItem();
                // Replies to a reply are attached to its root comment, so threads stay one level
                // deep.
                CommentItem p = replyTarget.rootCommentItem != null ? replyTarget.rootCommentItem : replyTarget;
                p.replyCnt++;
                p.replies.add(0, String.valueOf(data.cmtId));
                cmtList.cmtMap.put(String.valueOf(data.cmtId), data);
                // Marks the diff with -1 before applying it, unlike the pin paths, which pass a
                // real cmtId.
                adapter.markDiffSkip(-1l);

                adapter.applyDiff();

                // Here the adapter position is computed once and passed on, because
                // refreshReplyHolder does no conversion.
                int newCmtPos = adapter.positionOf(adapter.indexOfComment(data.cmtId));
                commentList.getRecyclerView().scrollToPosition(newCmtPos);
                commentList.postDelayed(() -> {
                    refreshReplyHolder(newCmtPos);
                }, 250);
                commentCount++;
                totalCount++;
                notifyCountUpdate();
                // Only the reply branch clears replyTarget; the top-level branch already has it
                // null.
                replyTarget = null;
            }
        }

        // Both paths close the keyboard; the player is told about the send only while the activity
        // is alive.
        inputView.hideKeyboard();
        if (getActivity() != null && !getActivity().isFinishing()) {
            FeedPlayController.onCommentSent(getActivity());
        }
    }

    /**
     * Expects an adapter position. It does nothing when the activity is gone or the fragment is
     * hidden, since the delayed call may arrive after either.
     */
    private void refreshReplyHolder(int pos) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!isFragmentVisible()) {
            return;
        }
        RecyclerView.ViewHolder holder = commentList.getRecyclerView().findViewHolderForAdapterPosition(pos);
        if (holder instanceof CommentAdapter.ReplyViewHolder) {
            ((CommentAdapter.ReplyViewHolder) holder).showQuickBackground();
        }
    }

    /**
     * Takes a data index and converts it with positionOf, unlike refreshReplyHolder.
     */
    private void refreshHeaderHolder(int pos) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!isFragmentVisible()) {
            return;
        }
        RecyclerView.ViewHolder holder = commentList.getRecyclerView().findViewHolderForAdapterPosition(adapter.positionOf(pos));
        if (holder instanceof CommentAdapter.CommentViewHolder) {
            ((CommentAdapter.CommentViewHolder) holder).showBackgroundAnimation();
        }
    }

    /**
     * Retries the same content with the verification result; the return value goes back to
     * IdentityVerifier.
     */
    private p_2 retrySendWithVerification(String content, String userAtInfo, String identityType, String identityToken) {
        sendCommentRequest(content, userAtInfo, identityType, identityToken);
        return p_2.a;
    }

    /**
     * 发送评论或回复出错
     */
    private void onSendError(String content, String userAtInfo, Throwable error) throws Exception {
        // The send button comes back before error handling, so the user can retry.
        inputView.showSendButton();
        // Errors that IdentityVerifier does not handle go to ErrorManager; handled ones may retry
        // through retrySendWithVerification.
        if (!IdentityVerifier.INSTANCE.handleError(error, requireActivity(), (identityType, identityToken) -> retrySendWithVerification(content, userAtInfo, identityType, identityToken))) {
            ErrorManager.handleError(error);
        }
    }

    /**
     * Runs after a deep-link scroll: highlights the row, then performs the operation the link
     * asked for. The same guards as the refresh helpers apply.
     */
    private void scrollAndHighlight(int targetPos, CommentItem commentItem, MessageAdapter.CommentInfo info) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!isFragmentVisible()) {
            return;
        }
        RecyclerView.ViewHolder holder = commentList.getRecyclerView().findViewHolderForAdapterPosition(targetPos);
        if (holder instanceof CommentAdapter.CommentViewHolder) {
            ((CommentAdapter.CommentViewHolder) holder).showBackgroundAnimation();
        }
        if (holder instanceof CommentAdapter.ReplyViewHolder) {
            ((CommentAdapter.ReplyViewHolder) holder).showQuickBackground();
        }
        // The ViewModel is scoped to the activity, so pick state is shared with other screens in
        // that activity.
        BarrageViewModel barrageViewModel = new ViewModelProvider(getActivity()).get(BarrageViewModel.class);
        VoiceBarrage barrage = new VoiceBarrage(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid, feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "", commentItem);
        barrage.setFromType(VoiceBarrage.FromType.COMMENT);
        // pickState 1 is the only value that enables the operate panel and seeking.
        int pickState = barrageViewModel.getEnablePickState(barrage, true);
        // Types 2, 3 and 4 act here; any other type only highlights the row.
        switch (info.operateType) {
            case 2: {
                if (holder instanceof CommentAdapter.BarrageViewHolder) {
                    ((CommentAdapter.BarrageViewHolder) holder).avatarView.performClick();
                }
                break;
            }
            // Opens the row's more menu and, when picking is enabled, also shows the operate
            // panel.
            case 3: {
                if (holder instanceof CommentAdapter.BarrageViewHolder) {
                    ((CommentAdapter.BarrageViewHolder) holder).moreView.performClick();
                    if (pickState == 1) {
                        BarrageOperatePanelFragment.Companion.show(getActivity(), barrage, false, true, true, null);
                    }
                }
                break;
            }
            // Seeks the player to the barrage's start time; otherwise plays the barrage in its row
            // and shows a toast.
            case 4:
                if (commentItem.danmuInfo != null) {
                    if (pickState == 1) {
                        if (commentItem.danmuInfo.pickType == 1) {
                            // Starts 500 ms before the barrage and clamps at zero: startTime 1800
                            // seeks to 1300, startTime 300 seeks to 0.
                            long position = Math.max(0L, commentItem.danmuInfo.startTime - 500L);
                            if (AccountManager.getInstance().getPlayer() != null) {
                                AccountManager.getInstance().getPlayer().seekTo(position);
                                if (AccountManager.getInstance().getPlayer().isPaused()) {
                                    AccountManager.getInstance().getPlayer().resume();
                                }
                            }
                        } else {
                            // With picking enabled but pickType not 1, the barrage plays in its
                            // row and a pick-cancelled toast appears.
                            if (holder instanceof CommentAdapter.BarrageViewHolder) {
                                ((CommentAdapter.BarrageViewHolder) holder).playView.performClick();
                                ToastUtil.showToast("作品作者已取消Pick");
                            }
                        }
                    } else {
                        // With picking disabled, the row's play button is clicked and a toast
                        // points to the listen switch.
                        if (holder instanceof CommentAdapter.BarrageViewHolder) {
                            ((CommentAdapter.BarrageViewHolder) holder).playView.performClick();
                        }
                        ToastUtil.showToast("打开弹幕收听开关才能上屏听哦");
                    }
                }

                break;
        }
    }

    /**
     * Stops the first-pick hint that onItemShow may have started on the first row.
     */
    public void resetFirstHolder() {
        RecyclerView.ViewHolder holder = commentList.getRecyclerView().findViewHolderForAdapterPosition(0);
        if (holder instanceof CommentAdapter.BarrageViewHolder) {
            ((CommentAdapter.BarrageViewHolder) holder).animateFirstPick(false, 0);
        }
    }

    /**
     * Sends a pin or unpin request for a comment. cancel and replace are passed through unchanged
     * to onPinRequestSucceed, which reorders the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void requestPinTop(CommentItem data, boolean cancel, boolean replace) {
        Map<String, Object> body = new HashMap<>();
        body.put("itemId", feedInfo.getItemId());
        body.put("cmtId", data.cmtId);
        // pinAction 1 means unpin and 0 means pin.
        body.put("pinAction", cancel ? 1 : 0);
        FeedDataClient.INSTANCE.getRxService()
                .commentPinTop(body)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data1 -> onPinRequestSucceed(data, cancel, replace, data1), ErrorManager::handleError);
    }

    /**
     * Applies the pin result locally. The item's pinTop flag is set first, so every later rebind
     * shows the new state.
     */
    private void onPinRequestSucceed(CommentItem item, boolean cancel, boolean replace, NONE data) throws Exception {
        item.pinTop = !cancel;
        // Unpinning leaves the comment where it is and only rebinds its row.
        if (cancel) {
            ToastUtil.showToast("已取消置顶");
            // update item
            int cmtPos = adapter.indexOfComment(item.cmtId);
            adapter.notifyItemChanged(adapter.positionOf(cmtPos));
        } else {
            // Replace first unpins the comment currently first and rebinds it, then moves the new
            // one to the front and scrolls to the top.
            if (replace) {
                ToastUtil.showToast("替换置顶成功");
                // move curt top item to normal state

                try {
                    // get(0) on an empty root list throws, and the catch below absorbs that.
                    CommentItem topItem = adapter.getListItem().cmtMap.get(adapter.getListItem().rootCmts.get(0));
                    if (topItem != null && topItem.pinTop) {
                        topItem.pinTop = false;
                        adapter.markDiffSkip(topItem.cmtId);
                        adapter.applyDiff();
                    }

                    // add new top item
                    adapter.markDiffSkip(item.cmtId);
                    // The id is removed before it is inserted at 0, so it appears only once in
                    // rootCmts.
                    adapter.getListItem().rootCmts.remove(String.valueOf(item.cmtId));
                    adapter.getListItem().rootCmts.add(0, String.valueOf(item.cmtId));
                    adapter.applyDiff();
                    commentList.getRecyclerView().scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast("置顶成功");
                try {
                    // check if it is also the first
                    if (TextUtils.equals(adapter.getListItem().rootCmts.get(0), String.valueOf(item.cmtId))) {
                        // Already first: only the row is rebound, with no reordering.
                        int cmtPos = adapter.indexOfComment(item.cmtId);
                        adapter.notifyItemChanged(adapter.positionOf(cmtPos));
                    } else {
                        // Not first: the comment is moved to the front and the list scrolls to the
                        // top.
                        adapter.markDiffSkip(item.cmtId);
                        adapter.getListItem().rootCmts.remove(String.valueOf(item.cmtId));
                        adapter.getListItem().rootCmts.add(0, String.valueOf(item.cmtId));
                        adapter.applyDiff();
                        commentList.getRecyclerView().scrollToPosition(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears the reply target and restores the default hint; inputView must already exist.
     */
    public final void resetReplyTarget() {
        replyTarget = null;
        inputView.setEditHint(ResourceUtils.getString(R.string.input_hint));
        inputView.clearFocus();
    }

    /**
     * Clears the adapter at once, then reloads 300 ms later on the main thread. Barrage mode (1)
     * disables load-more because its list comes in one page.
     */
    public final void applyListMode() {
        if (adapter != null) {
            adapter.setThemeType(listMode);
            adapter.clearComments();
        }

        if (commentList != null) {
            commentList.setHasMore(listMode == 0);
            commentList.resetLoadMore();
        }
        MainThreadPoster.postDelayed(this::reloadComments, 300);
    }

    private void reloadComments() {
        loadComments();
    }

    /**
     * Every full reload goes through here with an empty cursor, so it is always treated as a first
     * page.
     */
    public final void loadComments() {
        fetchComments("");
    }

    /**
     * 评论举报
     */
    public final String buildReportUrl(CommentItem commentItem) {
        // Nickname and avatar URL are encoded with Uri.encode; itemId and cmtId are appended as
        // they are.
        return new StringBuilder(H5Urls.getBaseUrl() + "app/report/index.html?")
                .append("type=comment")
                .append("&itemId=")
                .append(feedInfo.getItemId())
                .append("&cmtId=")
                .append(commentItem.cmtId)
                .append("&nickName=")
                .append(Uri.encode(commentItem.getNickName()))
                .append("&avatar=")
                .append(Uri.encode(commentItem.getHeadUrl()))
                .toString();
    }

    /**
     * Does nothing on an empty list. Otherwise it unpins a pinned comment, asks before replacing
     * an existing pin, or pins directly.
     */
    public final void handlePin(CommentItem data) {
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        // A pin exists only if the first root comment has pinTop set; an empty or broken list
        // counts as none.
        boolean hasTopItem = false;
        try {
            CommentItem topItem = adapter.getListItem().cmtMap.get(adapter.getListItem().rootCmts.get(0));

            if (topItem != null) {
                hasTopItem = topItem.pinTop;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unpinning passes hasTopItem as replace, but onPinRequestSucceed's cancel branch does not
        // read replace.
        if (data.pinTop) {
            // cancel pin
            requestPinTop(data, true, hasTopItem);
            FeedLogHelper.logCommentAreaCancelTopClick(data.contentType != 1 ? "comment" : "danmu");
        } else if (hasTopItem) {
            // Replacing needs confirmation; the request is sent only from the positive button.
            String message = "已有置顶" + label + "，是否替换";
            ((AlertDialog.Builder) new AlertDialog.Builder(requireActivity())
                    .setMessage(message)
                    .setPositiveButton("替换", (dialog, which) -> {
                        requestPinTop(data, false, true);
                        FeedLogHelper.logReplaceTopPopupClick(data.contentType == 1 ? "danmu" : "comment", "confirm");
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        FeedLogHelper.logReplaceTopPopupClick(data.contentType == 1 ? "danmu" : "comment", "cancel");
                    }))
                    .show();
            FeedLogHelper.logReplaceTopPopupShow(data.contentType != 1 ? "comment" : "danmu");
        } else {
            // No existing pin: pin directly, with replace false.
            requestPinTop(data, false, false);
            FeedLogHelper.logCommentAreaPutTopClick(data.contentType != 1 ? "comment" : "danmu");
        }
    }

    /**
     * Wires the adapter, paging, scroll listeners and input bar, then starts the first load; runs
     * once per view from onViewCreated.
     */
    public final void setupList() {
        refreshLayout.setOnRefreshListener(this);
        // Each new view gets a new adapter, so list state does not survive a view rebuild.
        adapter = new CommentAdapter(getContext(), fragmentType);
        adapter.setFeedInfo(feedInfo);
        adapter.setPageParamProvider(this);
        adapter.setBarrageListener(barrageListener);
        // Like and reply go through ensureLogin first; its callback runs the same action through c
        // or d when it is invoked.
        adapter.setCommentClickListener(new CommentAdapter.CommentClickListener() {
            private p_2 c(CommentItem data) {
                toggleLike(data);
                return null;
            }

            private p_2 d(CommentItem data) {
                replyToComment(data);
                return null;
            }

            @Override
            public void onLike(CommentItem data) {
                if (!ServiceLocator.INSTANCE.getService(UserService.class).ensureLogin(getActivity(), () -> c(data))) {
                    return;
                }
                toggleLike(data);
            }

            @Override
            public void onReplyTo(CommentItem data) {
                if (!ServiceLocator.INSTANCE.getService(UserService.class).ensureLogin(getActivity(), () -> d(data))) {
                    return;
                }
                replyToComment(data);
            }

            @Override
            public void pinTop(CommentItem data) {
                handlePin(data);
            }

            @Override
            public void delete(CommentItem data) {
                showDeleteConfirm(data);
            }

            // Opens the report page for the comment in the in-app web view route.
            @Override
            public void complain(CommentItem data) {
                ServiceLocator.INSTANCE.route("hisense://common/webview")
                        .withString("web_view_url", buildReportUrl(data))
                        .navigate(getContext());
            }

            @Override
            public void hideReplySoftInput() {
                inputView.hideKeyboard();
            }
        });


        commentList.setLinearLayout();
        commentList.setAdapter(adapter);
        // The RecyclerView may have no item animator, so it is checked before use.
        RecyclerView.ItemAnimator itemAnimator = commentList.getRecyclerView().getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.w(0);
        }
        // Load-more continues from nextCursor, while this listener's refresh restarts from the
        // first page.
        commentList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                fetchComments(nextCursor);
            }

            @Override
            public void onRefresh() {
                loadComments();
            }
        });
        // The scroll logger needs the RecyclerView to find visible rows before it is added as a
        // listener.
        scrollLogListener.setRecyclerView(commentList.getRecyclerView());
        commentList.getRecyclerView().addOnScrollListener(scrollLogListener);
        // Starting a drag closes the keyboard so the list can be scrolled freely.
        commentList.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    inputView.hideKeyboard();    //拖动时收起键盘
                }
            }
        });
        // Unclipped padding and children let rows draw outside their bounds, for the highlight
        // animations and the sticky header.
        commentList.getRecyclerView().setClipToPadding(false);
        commentList.getRecyclerView().setClipChildren(false);
        // The sticky header is drawn into the separate container view taken in onCreateView.
        commentList.getRecyclerView().addItemDecoration(new StickyHeaderDecoration(stickyHeaderContainer));


        // The empty text puts the label from newInstance into the format string.
        emptyView.setEmptyInfo(String.format(Locale.CHINA, "还没有%s哦", label), R.drawable.image_placeholder_empty);

        // Limits the number of @ mentions in one input to 30.
        inputView.setMaxAtLimit(30);
        inputView.setEditOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AnalyticsLogger.logCommentInputFocus(ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId(), feedInfo.getItemId(),
                            Kanas.get().getCurrentPageName(), feedInfo.getLlsid(), feedInfo.getAuthorRelationship(), feedInfo.getDataType());
                }
            }
        });
        // 仅评论页显示输入框
        if (fragmentType == 0) {
            inputView.setVisibility(View.VISIBLE);
        } else {
            inputView.setVisibility(View.GONE);
        }
        // The first load starts only after the adapter and listeners are attached, so its result
        // always has somewhere to go.
        loadComments();
        // Sending from the input bar checks login before sendComment runs.
        inputView.setListener((content, userAtInfo) -> {
            sendCommentWithLoginCheck(content, userAtInfo);
        });
    }

    /**
     * Asks for confirmation before deleting. Barrage entries log the click and the choice; plain
     * comments only show the dialog.
     */
    public final void showDeleteConfirm(CommentItem data) {
        if (data.contentType == 1) {
            FeedLogHelper.logCommentPanelDanmuDeleteClick(getPageParam(), data.cmtId, data.userId, FeedLogHelper.getCommentUserRole(feedInfo.getAuthorInfo().getId(), data));
        }
        ((AlertDialog.Builder) new AlertDialog.Builder(requireActivity())
                .setMessage(String.format(Locale.CHINA, "确定删除%s吗？", data.contentType == 1 ? "弹幕" : "评论"))
                .setPositiveButton(
                "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (data.contentType == 1) {
                            AnalyticsLogger.logDanmuDeleteConfirmClick("agree");
                        }
                        deleteComment(data);
                    }
                }
        ).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (data.contentType == 1) {
                    AnalyticsLogger.logDanmuDeleteConfirmClick("cancel");
                }
            }
        })).show();
    }

    /**
     * Sends the delete request; the id is sent as a string, and success updates counts and the
     * list in onDeleteRequestSucceed.
     */
    public final void deleteComment(CommentItem data) {
        Map<String, Object> body = new HashMap<>();
        body.put("itemId", feedInfo.getItemId());
        body.put("cmtId", String.valueOf(data.cmtId));
        FeedDataClient.INSTANCE.getRxService()
                .removeComment(body)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data1 -> onDeleteRequestSucceed(data, data1), error -> onDeleteError(error));
    }

    /**
     * 删除评论成功的回调
     */
    private void onDeleteRequestSucceed(CommentItem data, NONE data1) throws Exception {
        // The count drops by the comment plus its replies: replyCnt 3 takes 4 off each counter,
        // clamped at zero.
        commentCount -= data.replyCnt + 1;
        if (commentCount < 0) commentCount = 0;
        totalCount -= data.replyCnt + 1;
        if (totalCount < 0) totalCount = 0;
        notifyCountUpdate();
        if (!adapter.removeComment(data)) {// 列表中没有删掉则重新加载
            loadComments();
        }
        ToastUtil.showToast(String.format(Locale.CHINA, "%s已删除", data.contentType == 1 ? "弹幕" : "评论"));
        // broadcast delete event
        EventBus.getDefault().post(new CommentDeleteEvent(feedInfo.getItemId(), data.cmtId, data.contentType == 0));
    }

    /**
     * Delete errors are only handed to ErrorManager, with no local state to undo.
     */
    public static void onDeleteError(Throwable error) throws Exception {
        ErrorManager.handleError(error);
    }

    /**
     * Starts a reply to the given comment. It exits once detached, because inputView may no longer
     * be usable.
     */
    public final void replyToComment(CommentItem data) {
        if (isDetached()) {
            return;
        }
        inputView.setVisibility(View.VISIBLE);
        // The draft is kept when the same object is tapped again and cleared when the target
        // changes; the check compares references.
        if (replyTarget != data) {
            inputView.setEditText("");
        }
        replyTarget = data;
        inputView.setEditHint(AppContext.get().getResources().getString(R.string.reply_hint, data.nickName));
        showInput();

        // Only barrage mode logs the reply entry click.
        if (fragmentType == 1) {
            FeedLogHelper.logCommentPanelDanmuCommentEnterClick(getPageParam(), data.cmtId, data.userId, FeedLogHelper.getCommentUserRole(feedInfo.getAuthorInfo().getId(), data));
        }
    }

    public final void showInput() {
        inputView.showKeyboard();
    }

    /**
     * Picks unlike or like from the item's current like flag; a like starts without verification
     * parameters.
     */
    public final void toggleLike(CommentItem data) {
        if (data.contentType == 1) {
            FeedLogHelper.logDanmuLikeClick(getPageParam(), data.cmtId, data.userId, FeedLogHelper.getCommentUserRole(feedInfo.getAuthorInfo().getId(), data), data.like ? "cancel_like" : "like", FeedLogHelper.getCommentItemSource(data));
        }
        if (data.like) {
            cancelLike(data);
        } else {
            likeComment(data, "", "");
        }
    }

    /**
     * Sends a like. type and token are set only on a retry after identity verification, and both
     * must be non-empty to be sent.
     */
    public final void likeComment(CommentItem data, String type, String token) {
        Map<String, Object> body = new HashMap<>();
        body.put("itemId", feedInfo.getItemId());
        body.put("cmtId", String.valueOf(data.cmtId));
        Map<String, String> extParams = new HashMap<>();
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(token)) {
            extParams.put("ztIdentityVerificationType", type);
            extParams.put("ztIdentityVerificationCheckToken", token);
        }
        FeedDataClient.INSTANCE.getRxService()
                .commentLike(extParams, body)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data1 -> onLikeRequestSucceed(data, data1), error -> onLikeError(data, error));
    }

    /**
     * Retries the like with the verification result; the return value goes back to
     * IdentityVerifier.
     */
    private p_2 retryLikeWithVerification(CommentItem data, String type, String token) {
        likeComment(data, type, token);
        return p_2.a;
    }

    /**
     * Only verification errors can lead to a retry here; there is no ErrorManager fallback for
     * likes.
     */
    private void onLikeError(CommentItem data, Throwable error) throws Exception {
        IdentityVerifier.INSTANCE.handleError(error, requireActivity(), (type, token) -> retryLikeWithVerification(data, type, token));
    }

    /**
     * likeCnt rises by one locally, and two events tell the panel and other lists; this fragment's
     * onLikeSucceed receives the first.
     */
    private void onLikeRequestSucceed(CommentItem data, NONE data1) throws Exception {
        ++data.likeCnt;
        EventBus.getDefault().post(new CommentLikeUpdateEvent(data.cmtId, data.contentType, data.likeCnt, true));
        EventBus.getDefault().post(new ListCommentLikeUpdateEvent(feedInfo.getItemId(), data.cmtId, data.contentType, data.likeCnt, true));
    }

    /**
     * Sends an unlike request; success lowers the count and broadcasts the same two events with
     * false.
     */
    public final void cancelLike(CommentItem data) {
        Map<String, Object> body = new HashMap<>();
        body.put("itemId", feedInfo.getItemId());
        body.put("cmtId", String.valueOf(data.cmtId));
        FeedDataClient.INSTANCE.getRxService()
                .commentCancelLike(body)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data1 -> onCancelLikeSucceed(data, data1), error -> onCancelLikeError(error));
    }

    public static void onCancelLikeError(Throwable error) throws Exception {
    }

    /**
     * Mirrors onLikeRequestSucceed: likeCnt drops by one, with no lower clamp.
     */
    private void onCancelLikeSucceed(CommentItem data, NONE data1) throws Exception {
        --data.likeCnt;
        EventBus.getDefault().post(new CommentLikeUpdateEvent(data.cmtId, data.contentType, data.likeCnt, false));
        EventBus.getDefault().post(new ListCommentLikeUpdateEvent(feedInfo.getItemId(), data.cmtId, data.contentType, data.likeCnt, false));
    }

    /**
     * Sends two events tagged with this item's id: the total reply count and the per-type count
     * for this fragment's type.
     */
    public final void notifyCountUpdate() {
        CommentUpdateEvent event1 = new CommentUpdateEvent(totalCount);
        event1.videoId = feedInfo.getItemId();
        EventBus.getDefault().post(event1);
        CommentCountUpdateEvent event2 = new CommentCountUpdateEvent(fragmentType, commentCount);
        event2.videoId = feedInfo.getItemId();
        EventBus.getDefault().post(event2);
    }

    /**
     * Reads the deep-link target stored under "commentInfo"; null arguments leave
     * pendingCommentInfo unchanged.
     */
    public final void readArguments(Bundle args) {
        if (args != null) {
            pendingCommentInfo = (MessageAdapter.CommentInfo) args.getSerializable("commentInfo");
        }
    }
}
