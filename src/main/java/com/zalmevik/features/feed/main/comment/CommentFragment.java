/*
 * Shows and manages the comment list for one feed item in one of two modes, main or barrage, each
 * with an all-comments tab and a barrage-only tab. Pages come from FeedDataClient's Rx service,
 * pass through CommentViewModel and are bound into CommentAdapter. The fragment keeps its own
 * state: the paging cursor, the reply target and a pending comment to jump to. Adapter callbacks
 * for like, reply, delete, pin and report go through static forwarding helpers into request
 * methods. Their success handlers patch the adapter's data in place and post EventBus events,
 * which this fragment and others receive. onCreateView must bind the views and read the arguments
 * before onViewCreated creates the view model and calls setupViews, which issues the first load.
 */
package com.zalmevik.features.feed.main.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.CommentViewModel;

import kotlin.Unit;

import com.zalmevik.component.component.gift.model.SendCommentEvent;
import com.zalmevik.component.feature.verification.FaceVerificationHelper;
import com.zalmevik.components.feed.common.event.CommentDeleteEvent;
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.kwai.barrage.module.feed.barrage.ui.operation.BarrageOperatePanelFragment;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.features.feed.main.comment.data.CommentItem;
import com.zalmevik.features.feed.main.comment.data.CommentListItem;
import com.zalmevik.features.feed.main.comment.data.DanmuInfo;
import com.zalmevik.features.feed.main.comment.event.CommentLikeUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.CommentOffsetUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.CommentPickUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.ListCommentLikeUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.RefreshCommentEvent;
import com.zalmevik.features.feed.main.comment.helper.CommentEmojiHelper;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.common.event.BarrageCommentInvokeEvent;
import com.zalmevik.features.feed.main.common.track.FeedLogHelper;
import com.zalmevik.features.feed.main.common.view.EmojiAtEditSingleView;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.zalmevik.features.feed.main.detail.ui.FeedDetailMainFragment;
import com.zalmevik.features.feed.main.detail.ui.WorkCommentInputNewFragment;
import com.zalmevik.framework.common.model.comment.MessageAdapter;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import display.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.bridge6.ContextTask;
import app.bridge6.UserProfileProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.solmelix.FeedGoldTaskManager;

import notification.prompt.NotificationPopup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util8.AppContextHolder;
import app.util8.ThreadUtils2;

import app.callback.TriggerListener;

import service.ServiceLocator;

import app.process2.ResourcesHelper;

import app.pellelio.ClickEventReporter;
import app.util6.CollectionUtils2;
import app.util6.ClickThrottle;
import app.analytics.KanasReporter;
import app.network3.ErrorManager;
import app.feed3.InterfaceTimeReporter;
import app.feedbutton.FeedLogParams;
import app.feed.state.ForegroundTracker;
import app.ui.constants.WebUrls;
import user.prefs.UserAssistPrefs;

/**
 * Lint's CheckResult warning is suppressed because the Disposables returned by subscribe are
 * mostly not kept. Those subscriptions end through bindUntilEvent(DESTROY_VIEW) instead.
 */
@SuppressLint("CheckResult")
public class CommentFragment extends BaseFragment implements OnRefreshListener {
    public static final String TAG = "CommentFragment";
    /**
     * Argument key read by readArguments. Its value must be a serializable
     * MessageAdapter.CommentInfo, and it becomes pendingCommentInfo.
     */
    public static final String ARG_COMMENT_INFO = "commentInfo";
    /**
     * Values for mode. TYPE_MAIN starts with bottomLayout visible. TYPE_BARRAGE adds list bottom
     * padding, hides bottomLayout after the keyboard closes and is the only mode that reacts to
     * BarrageCommentInvokeEvent.
     */
    public static final int TYPE_MAIN = 0;
    public static final int TYPE_BARRAGE = 1;
    public CommentAdapter adapter;
    public FeedInfo feedInfo;
    public CommentViewModel viewModel;
    public SmartRefreshLayout refreshLayout;
    public PullLoadMoreRecyclerView recyclerView;
    public GlobalEmptyView emptyView;
    /**
     * Holds the list request in flight so requestCommentPage can dispose it before starting
     * another. Only the latest request's result reaches applyCommentList.
     */
    public Disposable commentDisposable;
    public EmojiAtEditSingleView inputView;
    public TriggerListener commentListener;
    public LinearLayout bottomLayout;
    /**
     * Comment being replied to in the older input flow; null means the next send is a root
     * comment. startReply sets it, and resetInputState and a saved reply clear it.
     * onSaveCommentSucceed climbs one level to the root comment before inserting the reply.
     */
    public CommentItem replyTarget;
    public String itemTypeName;
    public FrameLayout stickyHeaderContainer;
    /**
     * Comment to jump to after the next page load, taken from the arguments or from
     * BarrageCommentInvokeEvent. While set, its commentId is sent with the all-comments request.
     * applyCommentList drops it once any page has been handled.
     */
    public MessageAdapter.CommentInfo pendingCommentInfo;
    /**
     * Cursor for the next page, copied from the last response. An empty cursor passed to
     * requestCommentPage means the first page.
     */
    public String nextCursor = "";
    public int mode;
    /**
     * 0 requests the paged all-comments list; any other value requests the barrage list, for which
     * refreshCommentList turns paging off.
     */
    public int tabIndex = 0;
    public View shadowView;
    /**
     * Both flags are read once, when the fragment object is built. The defaults are false and true
     * when the config lacks the key, and a later config change does not reach a live instance.
     */
    public final boolean aiCommentGuideEnabled =
            ServiceLocator.INSTANCE.get(UserProfileProvider.class)
                    .getConfig("enableAiCommentGuide", false);
    public final boolean workCommentNewFeatureEnabled =
            ServiceLocator.INSTANCE.get(UserProfileProvider.class)
                    .getConfig("enableWorkCmtNewFeature", true);
    public CommentAdapter.IBarrageListener barrageListener;
    public HorizontalScrollView recommendScrollView;
    public LinearLayout recommendLayout;
    /**
     * Set after a recommended text is sent. onHideEnd then stops showing the recommend row again
     * for this instance.
     */
    public boolean recommendClicked = false;
    /**
     * Gets a keyboard listener only when workCommentNewFeatureEnabled is false. onDestroyView
     * removes its layout listener either way.
     */
    public final SoftInputKeyBoardUtil keyBoardUtil = new SoftInputKeyBoardUtil();
    /**
     * Posted with a 500 ms delay when a pending comment asks for the keyboard. It is held in a
     * field so onInVisible can remove this same Runnable instance.
     */
    public final Runnable hideInputTask = () ->
            hideInputPanel();

    // 曝光监听器
    public final AutoLogLinearLayoutOnScrollListener<CommentItem> autoLogListener =
            new AutoLogLinearLayoutOnScrollListener<>(
                    new AutoLogLinearLayoutOnScrollListener.ExposeCallback<CommentItem>() {
                        @Override
                        public String getExposeKey(CommentItem item) {
                            // Exposure is keyed by the comment id rather than by the adapter
                            // position.
                            return String.valueOf(item.cmtId);
                        }

                        @Override
                        public void onExpose(CommentItem item, int adapterPosition) {
                            // Only contentType 1 items send the bubble exposure log; other items
                            // pass with no log.
                            if (item.contentType == 1) {
                                FeedLogHelper.reportCommentPanelDanmuBubble(getPageParam(),
                                        item.cmtId,
                                        item.userId,
                                        FeedLogHelper.getCommentRole(feedInfo.getAuthorInfo().getId(), item));

                                // The pick guide animation needs all of these: the first row, a
                                // stored guide count below 3, an unpicked danmu and a laid-out
                                // BarrageHolder. findViewHolderForAdapterPosition returns null for
                                // a row that is not laid out, which fails the instanceof check.
                                if (adapterPosition == 0) {
                                    int cg = UserAssistPrefs.getInstance().getUserShowPickGuideCount();
                                    if (cg < 3) {
                                        RecyclerView.ViewHolder vh = recyclerView.getRecyclerView().findViewHolderForAdapterPosition(adapterPosition);
                                        if (item.danmuInfo != null && !item.danmuInfo.isPicked() && vh instanceof CommentAdapter.BarrageHolder) {
                                            ((CommentAdapter.BarrageHolder) vh).animatePickTips(true, 0);
                                        }
                                    }
                                }
                            }
                        }
                    }
            );

    /**
     * Passed to the hot emoji loader. onDestroyView calls clear on it, which (unlike dispose) lets
     * the same container take new subscriptions if the view is created again.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /** 获取构建评论 Fragment 并为其传递相关参数。 */
    public static CommentFragment newInstance(int mode, FeedInfo feedInfo,
                                              CommentAdapter.IBarrageListener listener,
                                              String title) {
        // The values go straight into fields, not into the arguments Bundle. pendingCommentInfo is
        // read separately from getArguments in onCreateView.
        CommentFragment fragment = new CommentFragment();
        fragment.itemTypeName = title;
        fragment.feedInfo = feedInfo;
        fragment.mode = mode;
        fragment.barrageListener = listener;
        return fragment;
    }

    /**
     * Runs on the main thread after the cancel-like call. The local count drops by one, then two
     * events carry the new count. CommentLikeUpdateEvent also reaches this fragment's own
     * onLikeSucceed and so the adapter; ListCommentLikeUpdateEvent also carries the item id.
     * Example: likeCnt 5 becomes 4, and both events carry 4 with false.
     */
    private void onUnlikeCommentSucceed(CommentItem commentItem, NONE none) throws Exception {
        commentItem.likeCnt--;
        EventBus.getDefault()
                .post(new CommentLikeUpdateEvent(commentItem.cmtId, commentItem.contentType,
                        commentItem.likeCnt, false));
        EventBus.getDefault()
                .post(new ListCommentLikeUpdateEvent(feedInfo.getItemId(), commentItem.cmtId,
                        commentItem.contentType, commentItem.likeCnt, false));
    }

    /**
     * Result path of requestCommentPage. The cursor captured when the request was made tells
     * applyCommentList whether to replace the list or append to it.
     */
    private void onCommentListLoaded(String cursor, CommentListItem response) throws Exception {
        applyCommentList(response, cursor);
    }

    /**
     * Error path of requestCommentPage. The captured cursor decides whether the refresh or the
     * load-more footer is ended.
     */
    private void onCommentListError(String cursor, Throwable throwable) throws Exception {
        onRequestError(throwable, cursor);
    }

    /**
     * Deferred form of a send, handed to ContextTask. It always passes showInput true, so the text
     * goes out as a reply whenever replyTarget is still set.
     */
    private Unit sendCommentCallback(String comment, String at) {
        sendComment(comment, at, true);
        return null;
    }

    /**
     * When ContextTask.runIfNeeded returns false, this method returns, and the callback passed to
     * it is the only route to sendComment. When it returns true, the comment is sent here at once.
     */
    private void sendCommentWithLoginCheck(String comment, String at) {
        if (!ServiceLocator.INSTANCE.get(ContextTask.class)
                .runIfNeeded(getActivity(), () -> sendCommentCallback(comment, at))) {
            return;
        }

        sendComment(comment, at, true);// 直接发送评论
    }

    /**
     * Mirror of onUnlikeCommentSucceed. Example: likeCnt 5 becomes 6, and both events carry 6 with
     * true.
     */
    private void onLikeCommentSucceed(CommentItem commentItem, NONE none) throws Exception {
        commentItem.likeCnt++;

        EventBus.getDefault()
                .post(new CommentLikeUpdateEvent(commentItem.cmtId, commentItem.contentType,
                        commentItem.likeCnt, true));
        EventBus.getDefault()
                .post(new ListCommentLikeUpdateEvent(feedInfo.getItemId(), commentItem.cmtId,
                        commentItem.contentType, commentItem.likeCnt, true));
    }

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment.
     * newInstance fills the fields after calling it.
     */
    public CommentFragment() {}

    /**
     * Sends itemId and cmtId as strings. bindUntilEvent(DESTROY_VIEW) drops the subscription when
     * the view is destroyed, so the success handler does not run after that. On failure,
     * ignoreError drops the error and the count stays as it was.
     */
    public final void requestCancelLike(CommentItem commentItem) {
        HashMap<String, String> map = new HashMap<>();
        map.put("itemId", feedInfo.getItemId());
        map.put("cmtId", String.valueOf(commentItem.cmtId));
        FeedDataClient.INSTANCE.getRxService().commentCancelLike(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> onUnlikeCommentSucceed(commentItem, r),
                        CommentFragment::ignoreError
                );
    }

    /**
     * Used on a tab switch and on BarrageCommentInvokeEvent. The adapter learns the source tab and
     * empties, load-more is allowed only for tab 0, and the list scrolls to the top. The first
     * page is then requested 300 ms later through ThreadUtils2.
     */
    public final void refreshCommentList() {
        if (adapter != null) {
            adapter.setSourceType(tabIndex);
            adapter.clearComments();
        }

        if (recyclerView != null) {
            recyclerView.setHasMore(tabIndex == 0);
            recyclerView.scrollToTop();
        }

        ThreadUtils2.postDelayed(this::reloadComments, 300L);
    }

    /**
     * Picks cancel or like from the item's current like flag; the flag itself is not changed here.
     * Only contentType 1 items send the like-button log, with "cancel_like" when the item is
     * already liked.
     */
    public final void toggleLike(CommentItem commentItem) {
        if (commentItem.contentType == 1) {
            FeedLogHelper.reportDanmuLikeButton(getPageParam(),
                    commentItem.cmtId,
                    commentItem.userId,
                    FeedLogHelper.getCommentRole(feedInfo.getAuthorInfo().getId(), commentItem),
                    commentItem.like ? "cancel_like" : "like",
                    FeedLogHelper.getCommentSource(commentItem));
        }

        if (commentItem.like) {
            requestCancelLike(commentItem);
        } else {
            // The first like attempt passes empty verification values, so requestLike sends no
            // verification entries.
            requestLike(commentItem, "", "");
        }
    }

    /**
     * The verification entries go into the extra map only when both type and token are non-empty;
     * otherwise an empty extra map is sent. Failures go to onLikeCommentError, which can call back
     * here with a type and token from the verification flow.
     */
    public final void requestLike(CommentItem commentItem, String type, String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("itemId", feedInfo.getItemId());
        map.put("cmtId", String.valueOf(commentItem.cmtId));

        Map<String, String> extra = new HashMap<>();
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(token)) {
            extra.put("ztIdentityVerificationType", type);
            extra.put("ztIdentityVerificationCheckToken", token);
        }

        FeedDataClient.INSTANCE.getRxService().commentLike(extra, map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> onLikeCommentSucceed(commentItem, r),
                        e -> onLikeCommentError(commentItem, e)
                );
    }

    /**
     * Callback for FaceVerificationHelper. It retries the like for the same comment with the
     * verification type and token, and returns Unit.INSTANCE to the Kotlin caller.
     */
    private Unit retryLikeWithVerification(CommentItem commentItem, String type, String token) {
        requestLike(commentItem, type, token);
        return Unit.INSTANCE;
    }

    /**
     * The result of handleVerifyError is not checked, so an error it does not handle ends here
     * with no other action.
     */
    private void onLikeCommentError(CommentItem commentItem, Throwable throwable)
            throws Exception {
        FaceVerificationHelper.INSTANCE.handleVerifyError(throwable, requireActivity(),
                (type, token) -> retryLikeWithVerification(commentItem, type, token));
    }

    /**
     * Acts on a pending comment after the list has scrolled to it, 500 ms after the scroll. It
     * returns early when the activity is gone or finishing, or when the fragment is hidden. The
     * row is highlighted, then a VoiceBarrage built from the feed and the comment gets a pick
     * state from BarrageViewModel. operateType 2 clicks the barrage widget, 3 and 4 act as
     * commented below, and other values do nothing past the highlight.
     */
    private void handleCommentOperate(int position,
                                      CommentItem commentItem,
                                      MessageAdapter.CommentInfo info) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (!isFragmentVisible()) {
            return;
        }

        // The holder is null when the row is not laid out yet; every instanceof branch below then
        // skips its view action.
        RecyclerView.ViewHolder vh =
                recyclerView.getRecyclerView().findViewHolderForAdapterPosition(position);

        if (vh instanceof CommentAdapter.BaseCommentHolder) {
            ((CommentAdapter.BaseCommentHolder) vh).playHighlight();
        }

        if (vh instanceof CommentAdapter.SubCommentHolder) {
            ((CommentAdapter.SubCommentHolder) vh).playHighlight();
        }

        // The BarrageViewModel is scoped to the activity, so its pick state is shared with other
        // fragments of that activity. The local name hides the CommentViewModel field for the rest
        // of this method.
        BarrageViewModel viewModel =
                new ViewModelProvider(getActivity()).get(BarrageViewModel.class);
        VoiceBarrage voiceBarrage = new VoiceBarrage(feedInfo.getItemId(),
                feedInfo.getLlsid(),
                feedInfo.cid,
                feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "",
                commentItem
        );
        voiceBarrage.setFromType(VoiceBarrage.FromType.COMMENT);
        // Only whether the result equals 1 is used below.
        int pickState = viewModel.enablePickState(voiceBarrage, true);

        switch (info.operateType) {
            case 2:
                // 模拟点击即可
                if (vh instanceof CommentAdapter.BarrageHolder) {
                    ((CommentAdapter.BarrageHolder) vh).barrageWidget.performClick();
                }
                break;
            // The preview view's click runs its own listener. The operate panel is launched on top
            // only when pickState is 1.
            case 3:
                if (vh instanceof CommentAdapter.BarrageHolder) {
                    // 预览，模拟点击即可
                    ((CommentAdapter.BarrageHolder) vh).previewView.performClick();

                    if (pickState == 1) {
                        // 弹出弹幕面板
                        BarrageOperatePanelFragment.Companion.launch(getActivity(),
                                voiceBarrage,
                                false,
                                true,
                                true
                        );
                    }
                }
                break;
            // operateType 4 needs danmuInfo; without it, nothing happens after the highlight.
            case 4:
                DanmuInfo danmuInfo = commentItem.danmuInfo;
                if (danmuInfo != null) {
                    if (pickState == 1) {
                        // With pickType 1, playback seeks 500 ms before the danmu start, never
                        // below zero. startTime 1200 gives 700, and startTime 300 gives max(0,
                        // -200) = 0. A paused session is resumed; with no foreground session,
                        // nothing plays.
                        if (danmuInfo.pickType == 1) {
                            // 跳到弹幕开始前的位置
                            long target = Math.max(0L, danmuInfo.startTime - 500L);

                            if (ForegroundTracker.getInstance().getSession() != null) {
                                ForegroundTracker.getInstance().getSession().seekTo(target);

                                if (ForegroundTracker.getInstance().getSession().isPaused()) {
                                    ForegroundTracker.getInstance().getSession().play();
                                }
                            }
                        } else {
                            // For any other pickType, the play/pause control is clicked and a
                            // toast says the work's author has cancelled the pick.
                            if (vh instanceof CommentAdapter.BarrageHolder) {
                                ((CommentAdapter.BarrageHolder) vh).playPauseView.performClick();
                                ToastUtil.showToast("作品作者已取消Pick");
                            }
                        }
                    } else {
                        // 模拟点击即可
                        if (vh instanceof CommentAdapter.BarrageHolder) {
                            ((CommentAdapter.BarrageHolder) vh).playPauseView.performClick();
                        }

                        // When pickState is not 1, the play/pause control is still clicked, and
                        // the toast asks the user to turn on barrage listening.
                        ToastUtil.showToast("打开弹幕收听开关才能上屏听哦");
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * The static helpers from here on take the fragment as their first argument and forward to one
     * of its fields or instance methods. The anonymous listeners in this class call them with
     * CommentFragment.this.
     */
    public static TextView createRecommendTextView(CommentFragment it, String str) {
        return it.buildRecommendView(str);
    }

    public static void removeCommentFromFragment(CommentFragment it, CommentItem comment) {
        it.removeComment3(comment);
    }

    public static void startReplyOf(CommentFragment it, CommentItem comment) {
        it.startReply(comment);
    }

    public static FeedInfo getFeedInfo(CommentFragment it) {
        return it.feedInfo;
    }

    /**
     * Negative-button handler of the replace dialog. It only logs the cancel, as "danmu" for
     * contentType 1 and "comment" otherwise, and leaves every pin unchanged.
     */
    public static void onReplaceTopCancel(CommentItem item, DialogInterface dialog, int idx) {
        String type;
        if (item.contentType == 1) {
            type = "danmu";
        } else {
            type = "comment";
        }
        FeedLogHelper.reportReplaceTopPopupClick(type, "cancel");
    }

    public static void toggleLikeOf(CommentFragment it, CommentItem comment) {
        it.toggleLike(comment);
    }

    public static PullLoadMoreRecyclerView getCommentRecyclerView(CommentFragment it) {
        return it.recyclerView;
    }

    public static void deleteCommentOf(CommentFragment it, CommentItem comment) {
        it.confirmDeleteComment(comment);
    }

    /**
     * Delete failures go to ErrorManager; the counters and the list stay as they were.
     */
    public static void onRemoveCommentError(Throwable e) throws Exception {
        ErrorManager.handleError(e);
    }

    public static String getNextCursor(CommentFragment it) {
        return it.nextCursor;
    }

    public static void pinTopOf(CommentFragment it, CommentItem comment) {
        it.handlePinTop(comment);
    }

    /**
     * Error sink for cancel-like. Giving subscribe an error handler keeps RxJava from passing the
     * error to its global handler; the throwable is then dropped.
     */
    public static void ignoreError(Throwable throwable) throws Exception {}

    public static void reloadCommentsOf(CommentFragment it) {
        it.reloadComments();
    }

    public static LinearLayout getRecommendLayout(CommentFragment it) {
        return it.recommendLayout;
    }

    public static void requestCommentPageOf(CommentFragment it, String cursor) {
        it.requestCommentPage(cursor);
    }

    public static CommentViewModel getViewModel(CommentFragment it) {
        return it.viewModel;
    }

    public static LinearLayout getBottomLayout(CommentFragment it) {
        return it.bottomLayout;
    }

    public static boolean isAiCommentGuideEnabled(CommentFragment it) {
        return it.aiCommentGuideEnabled;
    }

    public static int getMode(CommentFragment it) {
        return it.mode;
    }

    /**
     * Stores the flag and returns the value just stored.
     */
    public static boolean setRecommendClicked(CommentFragment it, boolean z) {
        it.recommendClicked = z;
        return it.recommendClicked;
    }

    public static String getReportUrl(CommentFragment it, CommentItem comment) {
        return it.buildReportUrl(comment);
    }

    public static EmojiAtEditSingleView getInputView(CommentFragment it) {
        return it.inputView;
    }

    public static HorizontalScrollView getRecommendScrollView(CommentFragment it) {
        return it.recommendScrollView;
    }

    public static CommentAdapter getAdapter(CommentFragment it) {
        return it.adapter;
    }

    public static boolean isRecommendClicked(CommentFragment it) {
        return it.recommendClicked;
    }

    public static void resetInputStateOf(CommentFragment it) {
        it.resetInputState();
    }

    /**
     * This listener is triggered after a comment is saved. It is also triggered when a pending
     * comment with operateType 1, 2, 5 or 6 is applied.
     */
    public void setCommentListener(TriggerListener listener) {
        this.commentListener = listener;
    }

    /**
     * An empty cursor marks a failed first-page load, so pull-to-refresh is ended; otherwise the
     * load-more footer is reset. Either way ErrorManager handles the error, and the list data
     * stays as it was.
     */
    public final void onRequestError(Throwable t, String cursor) {
        if (TextUtils.isEmpty(cursor)) {
            refreshLayout.finishRefresh();
        } else {
            recyclerView.resetFooter();
        }
        ErrorManager.handleError(t);
    }

    /**
     * Both counters drop by the comment plus its replies and are clamped at zero. Count 10 with
     * replyCnt 3 gives 6; count 2 with replyCnt 3 gives -2, then 0.
     */
    private void onRemoveCommentSucceed(CommentItem commentItem, NONE none) throws Exception {
        viewModel.setCommentCount(viewModel.getCommentCount() - 1 - commentItem.replyCnt);

        if (viewModel.getCommentCount() < 0) {
            viewModel.setCommentCount(0);
        }

        viewModel.setTotalReplyCount(viewModel.getTotalReplyCount() - 1 - commentItem.replyCnt);

        if (viewModel.getTotalReplyCount() < 0) {
            viewModel.setTotalReplyCount(0);
        }

        viewModel.postCommentUpdate();
        // If the adapter cannot remove the item locally, the first page is reloaded instead.
        if (!adapter.removeComment(commentItem)) {
            reloadComments();
        }

        // The toast names a barrage for contentType 1 and a comment otherwise.
        ToastUtil.showToast(
                String.format(Locale.CHINA,
                        "%s已删除",
                        commentItem.contentType == 1 ? "弹幕" : "评论"
                )
        );

        // The event's flag is true only for contentType 0. This fragment receives the event too,
        // in onDeleteSucceed. That handler returns when the id is gone from the adapter, so a
        // successful local removal keeps the counters from dropping twice.
        EventBus.getDefault()
                .post(new CommentDeleteEvent(feedInfo.getItemId(),
                        commentItem.cmtId,
                        commentItem.contentType == 0
                ));
    }

    /**
     * pinAction is 1 to cancel and 0 to pin. cmtId goes in as a number, since this map holds
     * Objects. isReplaceOrRePin is not sent; only onPinTopSucceed uses it. On failure ErrorManager
     * handles the error and the item's pinTop stays as it was.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void requestPinTop(CommentItem item, boolean isCancelTop, boolean isReplaceOrRePin) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", feedInfo.getItemId());
        map.put("cmtId", item.cmtId);
        map.put("pinAction", isCancelTop ? 1 : 0);
        FeedDataClient.INSTANCE.getRxService().commentPinTop(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> onPinTopSucceed(item, isCancelTop, isReplaceOrRePin, r),
                        ErrorManager::handleError
                );
    }

    /**
     * Updates the local list after a successful pin call, without a reload. A cancel redraws one
     * row. A pin moves the comment id to the front of rootCmts, and applyDiff then rebuilds the
     * rows.
     */
    private void onPinTopSucceed(CommentItem item,
                                 boolean isCancelTop,
                                 boolean isReplaceOrRePin,
                                 NONE none) throws Exception {

        // The local flag changes only after the server call succeeds.
        item.pinTop = !isCancelTop;

        if (isCancelTop) {
            // 取消置顶
            ToastUtil.showToast("已取消置顶");
            // indexOfCmt gives a data index, and toPosition turns it into the adapter position
            // that notifyItemChanged needs.
            int pos = adapter.indexOfCmt(item.cmtId);
            adapter.notifyItemChanged(adapter.toPosition(pos));
        } else {
            if (isReplaceOrRePin) {
                // 替换置顶
                ToastUtil.showToast("替换置顶成功");
                try {
                    // rootCmts.get(0) throws on an empty list. The catch below then prints the
                    // error and skips the reorder.
                    CommentItem topItem = adapter.getCommentListItem().cmtMap.get(
                            adapter.getCommentListItem().rootCmts.get(0)
                    );

                    // The current first root is unpinned in memory only when it is pinned. Its id
                    // goes to addIgnoredId before the first applyDiff.
                    if (topItem != null && topItem.pinTop) {
                        topItem.pinTop = false;
                        adapter.addIgnoredId(topItem.cmtId);
                        adapter.applyDiff();
                    }

                    // 添加新的置顶item
                    adapter.addIgnoredId(item.cmtId);

                    // 移到列表最前面
                    adapter.getCommentListItem().rootCmts.remove(String.valueOf(item.cmtId));
                    // Removing the id before adding it back keeps it from appearing twice. With
                    // rootCmts [7, 3, 9], pinning comment 9 gives [7, 3] and then [9, 7, 3].
                    adapter.getCommentListItem().rootCmts.add(0, String.valueOf(item.cmtId));

                    adapter.applyDiff();
                    // Scrolls to the top so the newly pinned comment is in view.
                    recyclerView.getRecyclerView().scrollToPosition(0);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                // 直接置顶
                ToastUtil.showToast("置顶成功");
                try {
                    // If the comment is already the first root, only its row is redrawn to show
                    // the pin. Otherwise it is moved to the front, as in the replace case.
                    if (TextUtils.equals(adapter.getCommentListItem().rootCmts.get(0),
                            String.valueOf(item.cmtId))) {
                        int pos = adapter.indexOfCmt(item.cmtId);
                        adapter.notifyItemChanged(adapter.toPosition(pos));
                    } else {
                        // 添加新的置顶item
                        adapter.addIgnoredId(item.cmtId);

                        // 移到列表最前面
                        adapter.getCommentListItem().rootCmts.remove(String.valueOf(item.cmtId));
                        adapter.getCommentListItem().rootCmts.add(0, String.valueOf(item.cmtId));

                        adapter.applyDiff();
                        recyclerView.getRecyclerView().scrollToPosition(0);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Confirm handler of the replace dialog. The pin request is sent with isReplaceOrRePin true,
     * so onPinTopSucceed also unpins the old first root in memory. The confirm click is then
     * logged.
     */
    private void onReplaceTopConfirm(CommentItem item, DialogInterface dialog, int idx) {
        requestPinTop(item, false, true);

        String type;
        if (item.contentType == 1) {
            type = "danmu";
        } else {
            type = "comment";
        }

        FeedLogHelper.reportReplaceTopPopupClick(type, "confirm");
    }

    /**
     * The send button comes back first, so the user can retry. If handleVerifyError reports the
     * error as handled, the method returns, and the verification callback resends through
     * saveCommentWithVerification. Otherwise a failed response time is reported with the elapsed
     * milliseconds, and ErrorManager handles the error.
     */
    private void onSaveCommentError(String comment, String at, long start, Throwable throwable)
            throws Exception {
        inputView.showSendButton();

        if (FaceVerificationHelper.INSTANCE.handleVerifyError(throwable,
                requireActivity(),
                (type, token) -> saveCommentWithVerification(comment, at, type, token)
        )) {
            return;
        }

        InterfaceTimeReporter.INSTANCE
                .reportResponseTime(false,
                        "send_comment",
                        System.currentTimeMillis() - start,
                        throwable.getMessage()
                );
        ErrorManager.handleError(throwable);
    }

    private void onSaveCommentSucceed(long start,
                                      boolean isReply,
                                      CommentItem commentItem) throws Exception {

        // The gold task interaction report runs only when the response carries a non-empty
        // actionReportKey and the feed's cid equals "100".
        if (!TextUtils.isEmpty(commentItem.actionReportKey)) {
            if (TextUtils.equals("100", feedInfo.cid)) {
                FeedGoldTaskManager.INSTANCE.submitInteractReport(
                        2, commentItem.actionReportKey
                );
            }
        }

        // The elapsed time is measured from the moment doSendComment sent the request.
        InterfaceTimeReporter.INSTANCE.reportResponseTime(true,
                "send_comment",
                System.currentTimeMillis() - start,
                ""
        );

        inputView.showSendButton();
        // The text is cleared only for sends made with isReply true. A recommended-text send
        // (isReply false) leaves the typed text in place.
        if (isReply) {
            inputView.setEditText("");
        }

        if (commentListener != null) {
            commentListener.trigger();
        }

        // An empty adapter gets a full reload rather than a local insert.
        if (adapter.getItemCount() == 0) {
            reloadComments();
        } else {
            // A root insert happens when no reply target is set or the send was not a reply.
            // Otherwise the new comment is filed under the target's root.
            if (replyTarget == null || !isReply) {
                // 需要考虑置顶
                int globalPos = 0;
                CommentListItem item = adapter.getCommentListItem();
                // Roots with no map entry are skipped without changing globalPos.
                for (int i = 0; i < item.rootCmts.size(); i++) {
                    CommentItem cmt = item.cmtMap.get(item.rootCmts.get(i));
                    if (cmt != null && cmt.pinTop) {
                        globalPos = i + 1;
                    }
                    if (cmt != null && !cmt.pinTop) {
                        globalPos = i;
                        break;
                    }
                }

                // Inserts the new root comment above the first unpinned root so pinned items stay
                // on top. Example: roots [A (pinned), B, C] gives globalPos 1 and [A, new, B, C].
                // If every root is pinned, the new comment goes right after the last pinned root;
                // if no root has a map entry, globalPos stays 0 and the new comment goes first.
                item.rootCmts.add(globalPos, String.valueOf(commentItem.cmtId));
                item.cmtMap.put(String.valueOf(commentItem.cmtId), commentItem);

                // After applyDiff, the new comment's data index is looked up and turned into an
                // adapter position for the scroll. refreshLikeItem receives the raw data index and
                // converts it itself.
                adapter.applyDiff();
                int pos = adapter.indexOfCmt(commentItem.cmtId);
                recyclerView.getRecyclerView().scrollToPosition(adapter.toPosition(pos));

                // The 250 ms delay gives the scroll time to lay out the row. If the holder is
                // still missing, refreshLikeItem finds nothing and does nothing.
                recyclerView.postDelayed(() -> refreshLikeItem(pos), 250);

                // Both counters rise by one, for a root comment as well as for a reply.
                viewModel.setCommentCount(viewModel.getCommentCount() + 1);
                viewModel.setTotalReplyCount(viewModel.getTotalReplyCount() + 1);

                viewModel.postCommentUpdate();
            } else {
                CommentListItem item = adapter.getCommentListItem();

                // A reply to a sub-comment is filed under that sub-comment's root, one level up,
                // so replyCnt and replies grow on the root.
                if (replyTarget.rootCommentItem != null) {
                    replyTarget = replyTarget.rootCommentItem;
                }

                replyTarget.replyCnt++;
                // The new reply id goes first in the root's replies list, ahead of older replies.
                replyTarget.replies.add(0, String.valueOf(commentItem.cmtId));

                item.cmtMap.put(String.valueOf(commentItem.cmtId), commentItem);

                adapter.addIgnoredId(-1);
                adapter.applyDiff();

                int pos = adapter.indexOfCmt(commentItem.cmtId);
                pos = adapter.toPosition(pos);
                recyclerView.getRecyclerView().scrollToPosition(pos);

                // pos is already an adapter position here, and refreshReplyItem uses it unchanged.
                int finalPos = pos;
                recyclerView.postDelayed(() -> refreshReplyItem(finalPos), 250);

                viewModel.setCommentCount(viewModel.getCommentCount() + 1);
                viewModel.setTotalReplyCount(viewModel.getTotalReplyCount() + 1);
                viewModel.postCommentUpdate();

                // Clearing replyTarget makes the next send a root comment, unless startReply runs
                // again.
                replyTarget = null;
            }
        }

        // Every successful send drops input focus and hides the keyboard.
        inputView.clearFocusAndHideKeyboard();

        // The notification prompt is shown only while the activity is alive and not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            NotificationPopup.showPrompt(getActivity());
        }
    }

    /**
     * Delayed highlight for a new root comment. It takes a data index and converts it with
     * toPosition. The guards matter because it runs 250 ms after posting, when the activity may be
     * finishing or the fragment hidden.
     */
    private void refreshLikeItem(int pos) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (!isFragmentVisible()) {
            return;
        }

        RecyclerView.ViewHolder holder =
                recyclerView.getRecyclerView().findViewHolderForAdapterPosition(adapter.toPosition(pos));

        if (holder instanceof CommentAdapter.BaseCommentHolder) {
            ((CommentAdapter.BaseCommentHolder) holder).playHighlight();
        }
    }

    /**
     * Same guards as refreshLikeItem. Here pos is already an adapter position, and only a
     * SubCommentHolder is highlighted.
     */
    private void refreshReplyItem(int pos) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (!isFragmentVisible()) {
            return;
        }

        RecyclerView.ViewHolder holder =
                recyclerView.getRecyclerView().findViewHolderForAdapterPosition(pos);

        if (holder instanceof CommentAdapter.SubCommentHolder) {
            ((CommentAdapter.SubCommentHolder) holder).playHighlight();
        }
    }

    /**
     * An empty cursor makes requestCommentPage fetch the first page, and applyCommentList then
     * replaces the adapter data instead of appending.
     */
    public final void reloadComments() {
        requestCommentPage("");
    }

    /**
     * Verification retry of a failed send. It passes isReply true whatever the first send used, so
     * replyTo is sent whenever replyTarget is still set.
     */
    private Unit saveCommentWithVerification(String comment,
                                             String at,
                                             String type,
                                             String token) {

        doSendComment(comment, at, type, token, true);
        return Unit.INSTANCE;
    }

    /**
     * Deletion needs a dialog confirmation. contentType 1 items log the delete button and each
     * dialog choice; other items log nothing. Confirm reaches removeComment3 through the static
     * helper, and cancel only logs.
     */
    public final void confirmDeleteComment(CommentItem comment) {
        if (comment.contentType == 1) {
            FeedLogHelper.reportCommentDeleteButton(getPageParam(),
                    comment.cmtId,
                    comment.userId,
                    FeedLogHelper.getCommentRole(feedInfo.getAuthorInfo().getId(), comment));
        }

        new AlertDialog.Builder(requireActivity())
                .setMessage(String.format(Locale.CHINA,
                        "确定删除%s吗？",
                        comment.contentType == 1 ? "弹幕" : "评论"))
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (comment.contentType == 1) {
                            ClickEventReporter.reportDanmuDeletePopup("agree");
                        }

                        removeCommentFromFragment(CommentFragment.this, comment);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (comment.contentType == 1) {
                            ClickEventReporter.reportDanmuDeletePopup("cancel");
                        }

                    }
                })
                .show();
    }

    /**
     * Sends itemId and cmtId. On success onRemoveCommentSucceed updates the counters and the list;
     * on failure onRemoveCommentError passes the error to ErrorManager.
     */
    public final void removeComment3(CommentItem commentItem) {
        HashMap<String, String> map = new HashMap<>();
        map.put("itemId", feedInfo.getItemId());
        map.put("cmtId", String.valueOf(commentItem.cmtId));
        FeedDataClient.INSTANCE.getRxService().removeComment(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> onRemoveCommentSucceed(commentItem, r),
                        e -> onRemoveCommentError(e));
    }

    /**
     * tabIndex 0 fetches a page of all comments for the cursor, passing the llsid, the pending
     * comment id (empty when none) and the mode. Any other tab fetches the barrage list for the
     * item, which takes no cursor.
     */
    public final void requestCommentPage(String cursor) {
        Observable<CommentListItem> ob;
        if (tabIndex == 0) {
            // 评论区全部
            ob = FeedDataClient.INSTANCE.getRxService()
                    .getCommentInfoList(feedInfo.getItemId(),
                            cursor,
                            feedInfo.getLlsid(),
                            pendingCommentInfo != null ? pendingCommentInfo.commentId : "",
                            mode);
        } else {
            // 评论下的弹幕
            ob = FeedDataClient.INSTANCE.getRxService()
                    .getBarrageSeparateList(feedInfo.getItemId());
        }

        // The earlier request is disposed first, so a slow response from an older request cannot
        // land after a newer one.
        if (commentDisposable != null && !commentDisposable.isDisposed()) {
            commentDisposable.dispose();
        }

        commentDisposable = ob.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> onCommentListLoaded(cursor, r),
                        e -> onCommentListError(cursor, e));
    }

    /**
     * Whether this is the first page comes from the cursor being empty. A first page ends the
     * refresh, posts a count update, replaces the adapter data and shows either the empty view or
     * the list. A later page is appended and ends the load-more.
     */
    public final void applyCommentList(CommentListItem item, String cursor) {
        recyclerView.resetFooter();
        viewModel.updateComments(item, mode, cursor.isEmpty());

        if (TextUtils.isEmpty(cursor)) {
            refreshLayout.finishRefresh();

            // 通知评论列表刷新
            viewModel.postCommentUpdate();

            adapter.bindCommentList(item,false);

            if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            autoLogListener.loadFirstTime();
        } else {
            adapter.bindCommentList(item,true);
            refreshLayout.finishLoadMore();
        }

        // hasMore and nextCursor are taken from every response, so onLoadMore always asks for the
        // page after the last one received.
        recyclerView.setHasMore(item.isHasMore());
        nextCursor = item.getNextCursor();

        // A pending comment is handled after whichever page arrives first, whether that is a
        // refresh or a tab reload.
        if (pendingCommentInfo != null) {
            // For operateType 1, 2, 5 or 6 the listener is triggered. With invokeKeyboard set, the
            // input is also opened 500 ms later through hideInputTask.
            if (commentListener != null
                    && (pendingCommentInfo.operateType == 1
                    || pendingCommentInfo.operateType == 2
                    || pendingCommentInfo.operateType == 5
                    || pendingCommentInfo.operateType == 6)) {

                commentListener.trigger();

                if (pendingCommentInfo.invokeKeyboard) {
                    recyclerView.postDelayed(hideInputTask, 500);
                }
            }

            // The search walks adapter.getComments() in order and stops at the first id match.
            // When nothing matches, idx ends equal to the list size and foundCmt stays false.
            if (!TextUtils.isEmpty(pendingCommentInfo.commentId)
                    && !adapter.getComments().isEmpty()) {
                int pos = 0;
                int idx = 0;
                boolean foundCmt = false;
                CommentItem commentItem = null;

                // 从头依次判断
                for (idx = 0; idx < adapter.getComments().size(); idx++) {
                    commentItem = adapter.getComments().get(idx);
                    if (TextUtils.equals(pendingCommentInfo.commentId,
                            String.valueOf(commentItem.cmtId))) {
                        foundCmt = true;
                        break;
                    }
                }

                // scrollToPositionWithOffset with offset 0 puts the row at the top when the layout
                // manager is linear. The operation runs 500 ms later, after handleCommentOperate's
                // guards pass.
                if (foundCmt) {
                    // 找到了，滚动到这条评论
                    MessageAdapter.CommentInfo info = new MessageAdapter.CommentInfo();
                    info.commentId = pendingCommentInfo.commentId;
                    info.operateType = pendingCommentInfo.operateType;

                    pos = adapter.toPosition(idx);
                    if (recyclerView.getRecyclerView()
                            .getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getRecyclerView()
                                .getLayoutManager();
                        manager.scrollToPositionWithOffset(pos, 0);
                    }

                    CommentItem finalCommentItem = commentItem;
                    int finalPos = pos;
                    recyclerView.postDelayed(() -> {
                        handleCommentOperate(finalPos, finalCommentItem, info);
                    }, 500);
                } else {
                    // When the comment is missing in main mode, only operateType 1 shows the
                    // reply-deleted toast. In other modes, 6 shows the reply toast, 1 is silent
                    // and every other type shows the barrage-deleted toast.
                    if (mode == TYPE_MAIN && pendingCommentInfo.operateType == 1) {
                        ToastUtil.showToast("该回复已删除");
                    }

                    if (mode != TYPE_MAIN) {
                        switch (pendingCommentInfo.operateType) {
                            case 6:
                                ToastUtil.showToast("该回复已删除");
                                break;
                            case 1:
                                break;
                            default:
                                ToastUtil.showToast("该弹幕已删除");
                                break;
                        }
                    }
                }
            }

            // pendingCommentInfo is cleared after every handled page, found or not, so the jump is
            // tried only once.
            pendingCommentInfo.commentId = null;
            pendingCommentInfo = null;
        }
    }

    /**
     * Stops the pick tips animation on the first row when that row is a laid-out BarrageHolder.
     */
    public void resetFirstItemHighlight() {
        RecyclerView.ViewHolder vh =
                recyclerView.getRecyclerView().findViewHolderForAdapterPosition(0);
        if (vh instanceof CommentAdapter.BarrageHolder) {
            ((CommentAdapter.BarrageHolder) vh).animatePickTips(false, 0);
        }
    }

    /**
     * Both tab selectors do nothing when the tab is already current, so reselecting a tab neither
     * clears nor reloads the list.
     */
    public void selectAllTab() {
        if (tabIndex != 0) {
            tabIndex = 0;
            refreshCommentList();
        }
    }

    public void selectBarrageTab() {
        if (tabIndex != 1) {
            tabIndex = 1;
            refreshCommentList();
        }
    }

    /**
     * Ends reply mode: the next send is a root comment, and the hint goes back to the default
     * input text.
     */
    public final void resetInputState() {
        replyTarget = null;
        inputView.setEditHint(ResourcesHelper.getString(R.string.input_hint));
        inputView.clearFocus();
    }

    public final void observeRecommendTags() {
        // Observing with the view lifecycle owner stops updates when the view is destroyed.
        viewModel.getGuideList().observe(getViewLifecycleOwner(), new Observer<List<String>>() {
                    @Override
                    public void onChanged(List<String> guideList) {
                        // Every emission rebuilds the chip row from scratch, so old chips never
                        // pile up.
                        getRecommendLayout(CommentFragment.this).removeAllViews();

                        if (!CollectionUtils2.isEmpty(guideList)) {
                            for (String text : guideList) {
                                if (!TextUtils.isEmpty(text)) {
                                    // Empty strings are skipped. Each chip is 28 dp high and wraps
                                    // its text width, with 4 dp start and end margins.
                                    TextView tv = createRecommendTextView(CommentFragment.this, text);
                                    // 设置宽高
                                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ScreenUtils.dpToPx(28.0F)
                                    );
                                    // 设置外间距
                                    params.setMarginStart(ScreenUtils.dpToPx(4.0F));
                                    params.setMarginEnd(ScreenUtils.dpToPx(4.0F));
                                    getRecommendLayout(CommentFragment.this).addView(tv, params);
                                }
                            }

                            // 开关打开 && 不是自己发布的作品
                            if (!isAiCommentGuideEnabled(CommentFragment.this)
                                    || getFeedInfo(CommentFragment.this).getAuthorInfo()
                                    .getId().equals(((UserProfileProvider) ServiceLocator.INSTANCE
                                            .getProvider(UserProfileProvider.class).get())
                                            .getCurrentUserId())) {

                                return;
                            }

                            // The row is shown only when the guide flag is on and the current user
                            // did not author the feed. An empty list clears the chips but leaves
                            // the row's visibility as it was.
                            getRecommendScrollView(CommentFragment.this).setVisibility(View.VISIBLE);
                        }
                    }
                }
        );
    }

    public final TextView buildRecommendView(String text) {
        // Inflated without a parent; the observer supplies the layout params when it adds the
        // view.
        TextView tv = (TextView) LayoutInflater.from(requireContext())
                .inflate(R.layout.feed_item_recommend_comment, null, false);
        tv.setText(text);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick repeated taps are ignored through ClickThrottle.
                if (ClickThrottle.isShortInterval()) {
                    return;
                }

                // Sent with showInput false, so doSendComment adds no replyTo even when a reply
                // target is set, and the typed text is kept.
                sendComment(text, "", false);

                Bundle bundle = new Bundle();
                bundle.putString("comment", text);
                KanasReporter.reportOperationTaskWithParams("AI_COMMENT", bundle);
                getRecommendScrollView(CommentFragment.this).setVisibility(View.GONE);

                // recommendClicked keeps onHideEnd from showing the row again.
                recommendClicked = true;
                getRecommendLayout(CommentFragment.this).removeAllViews();
            }
        });

        return tv;
    }

    /**
     * Appends type, itemId, cmtId, nickName and avatar as query parameters to the base report
     * page. cmtId is turned into a string by concatenation.
     */
    public final String buildReportUrl(CommentItem item) {
        String reportUrl = WebUrls.getBaseUrl() + "app/report/index.html?";
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", "comment");
        param.put("itemId", feedInfo.getItemId());
        param.put("cmtId", "" + item.cmtId);
        param.put("nickName", item.getNickName());
        param.put("avatar", item.getHeadUrl());
        return com.velbeno.utility.TextUtils.appendQueryParams(reportUrl, param);
    }

    /**
     * Chooses between cancelling, pinning directly and replacing. The choice uses the comment's
     * own pinTop and whether the first root comment is pinned. A missing or empty adapter returns
     * at once.
     */
    public final void handlePinTop(CommentItem item) {
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }

        boolean pinAlready = false;
        // A failure reading the first root is printed and treated as no pinned comment.
        try {
            CommentItem topItem = adapter.getCommentListItem().cmtMap.get(
                    adapter.getCommentListItem().rootCmts.get(0)
            );

            if (topItem != null) {
                pinAlready = topItem.pinTop;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        String type;
        if (item.contentType == 1) {
            type = "danmu";
        } else {
            type = "comment";
        }

        // A cancel needs no dialog. pinAlready is passed on, but the cancel path in
        // onPinTopSucceed does not use it.
        if (item.pinTop) {
            // 取消置顶
            requestPinTop(item, true, pinAlready);

            FeedLogHelper.reportCommentAreaCancelTop(type);
            return;
        }

        // When another comment is pinned at the top, a replace dialog opens, its text built from
        // itemTypeName. Only confirm sends a request; cancel only logs.
        if (pinAlready) {
            // 弹框提示
            String content = "已有置顶" + itemTypeName + "，是否替换";
            new AlertDialog.Builder(requireActivity()).setMessage(content)
                    .setPositiveButton("替换",
                            (dialog, which) -> onReplaceTopConfirm(item, dialog, which)
                    )
                    .setNegativeButton("取消",
                            (dialog, which) -> onReplaceTopCancel(item, dialog, which)
                    )
                    .show();

            FeedLogHelper.reportReplaceTopPopupShow(type);
        } else {
            // 直接置顶
            requestPinTop(item, false, false);
            FeedLogHelper.reportCommentAreaPutTop(type);
        }
    }

    /**
     * Needs viewModel and the views bound in onCreateView. The adapter is built for the current
     * mode and wired to this fragment for clicks and playback. It is handed to viewModel before
     * the list is set up and the first page is requested.
     */
    public final void setupViews() {
        refreshLayout.setOnRefreshListener(this);

        adapter = new CommentAdapter(getContext(), mode);
        adapter.setFeedInfo(feedInfo);
        adapter.setPlayer(this);
        adapter.setBarrageListener(barrageListener);
        // Each callback routes to a fragment method through the static helpers.
        adapter.setCommentClickListener(new CommentAdapter.CommentClickListener() {
            @Override
            public void pinTop(CommentItem item) {
                pinTopOf(CommentFragment.this, item);
            }

            @Override
            public void hideReplySoftInput() {
                getInputView(CommentFragment.this).clearFocusAndHideKeyboard();
            }

            @Override
            public void complain(CommentItem item) {
                // A complaint opens a web view on the URL from buildReportUrl.
                ServiceLocator.INSTANCE
                        .build("hisense://common/webview")
                        .withString("web_view_url", getReportUrl(CommentFragment.this, item))
                        .navigate(getContext());
            }

            @Override
            public void onSaveEmotion(CommentItem item) {
                // Saving an emotion reads the sticker id, so stickerInfo must be non-null for this
                // callback.
                String emojiId = item.stickerInfo.getEmotionId();
                getViewModel(CommentFragment.this).collectEmotion(emojiId);
            }

            private Unit likeAction(CommentItem item) {
                toggleLikeOf(CommentFragment.this, item);
                return null;
            }

            @Override
            public void onLike(CommentItem item) {
                // Like and reply run at once when runIfNeeded returns true. On false they are left
                // to the callback passed in.
                if (!ServiceLocator.INSTANCE.get(ContextTask.class)
                        .runIfNeeded(getActivity(), () -> likeAction(item))) {
                    return;
                }

                toggleLikeOf(CommentFragment.this, item);
            }

            private Unit replyAction(CommentItem item) {
                startReplyOf(CommentFragment.this, item);
                return null;
            }

            @Override
            public void onReplyTo(CommentItem item) {
                if (!ServiceLocator.INSTANCE.get(ContextTask.class)
                        .runIfNeeded(getActivity(), () -> replyAction(item))) {
                    return;
                }

                startReplyOf(CommentFragment.this, item);
            }

            @Override
            public void delete(CommentItem item) {
                deleteCommentOf(CommentFragment.this, item);
            }

            @Override
            public void closeBarragePickTips() {
                // Closing the pick tips removes whatever is the adapter's first data item.
                getAdapter(CommentFragment.this).removeComment(getAdapter(CommentFragment.this)
                        .getDataList()
                        .get(0));
            }
        });

        viewModel.adapter = adapter;

        recyclerView.initLayoutManager();
        recyclerView.setAdapter(adapter);
        // With a zero change duration, notifyItemChanged swaps a row's content without the default
        // cross-fade.
        RecyclerView.ItemAnimator anim = recyclerView.getRecyclerView().getItemAnimator();
        if (anim != null) {
            anim.setChangeDuration(0L);
        }

        // Pull-to-refresh reloads the first page, and load-more asks for the page at nextCursor.
        recyclerView.setOnPullLoadMoreListener(
                new PullLoadMoreRecyclerView.PullLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        reloadCommentsOf(CommentFragment.this);
                    }

                    @Override
                    public void onLoadMore() {
                        requestCommentPageOf(CommentFragment.this,
                                getNextCursor(CommentFragment.this)
                        );
                    }
                }
        );

        // With the new input feature, bottomLayout's children are removed and a child
        // WorkCommentInputNewFragment is placed in the same container id.
        if (workCommentNewFeatureEnabled) {
            // 底部作品评论输入
            bottomLayout.removeAllViews();
            WorkCommentInputNewFragment bottomFragment = new WorkCommentInputNewFragment();
            bottomFragment.setFeedInfo(feedInfo, mode);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.layout_group_bottom, bottomFragment);
            ft.commit();
        }

        // 注册 滚动监听
        autoLogListener.setRecyclerView(recyclerView.getRecyclerView());
        // The exposure listener is given the RecyclerView before it starts receiving scroll
        // events.
        recyclerView.getRecyclerView().addOnScrollListener(autoLogListener);
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                             int newState) {
                // Starting a drag drops input focus and hides the keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    getInputView(CommentFragment.this).clearFocusAndHideKeyboard();
                }
            }
        });

        // Barrage mode reserves 44 dp at the bottom of the list.
        if (mode == CommentFragment.TYPE_BARRAGE) {
            // 底部输入框的高度
            recyclerView.getRecyclerView()
                    .setPadding(0, 0, 0, ScreenUtils.dpToPx(44.0F));
        }

        // With clipToPadding false, rows still draw into the bottom padding while they scroll.
        recyclerView.getRecyclerView().setClipToPadding(false);
        recyclerView.getRecyclerView().setClipChildren(false);
        // Sticky headers are drawn into stickyHeaderContainer by the item decoration.
        recyclerView.getRecyclerView().addItemDecoration(new StickyItemDecoration(stickyHeaderContainer));

        emptyView.showTipIcon(String.format(Locale.CHINA, "还没有%s哦", itemTypeName),
                R.drawable.image_placeholder_empty);
        // Caps the number of mentions in one comment at 30.
        inputView.setMaxAtLimit(30);
        inputView.setEditOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Logs only when the edit field gains focus, not when it loses it.
                if (hasFocus) {
                    ClickEventReporter.reportCommentEnter(ServiceLocator.INSTANCE.get(UserProfileProvider.class)
                                    .getCurrentUserId(),
                            getFeedInfo(CommentFragment.this).getItemId(),
                            Kanas.get().getCurrentPageName(),
                            getFeedInfo(CommentFragment.this).getLlsid(),
                            getFeedInfo(CommentFragment.this).getAuthorRelationship(),
                            getFeedInfo(CommentFragment.this).getDataType()
                    );
                }
            }
        });

        // bottomLayout starts visible only in main mode. In barrage mode it is shown by onShowEnd
        // or by the reply methods.
        if (mode == CommentFragment.TYPE_MAIN) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        // The first page is requested here, after the adapter and listeners are in place.
        reloadComments();

        // Sends from the input field go through the login check before sendComment.
        inputView.setListener((comment, at) -> sendCommentWithLoginCheck(comment, at));

        // With the AI guide flag on, the input gets a white background and the shadow view is
        // shown.
        if (aiCommentGuideEnabled) {
            inputView.setBackgroundColor(Color.WHITE);
            shadowView.setVisibility(View.VISIBLE);
        }
    }

    public void sendComment(String content, String atInfo, boolean showInput) {
        // With no user logged in, the method returns without any message or log.
        if (!ServiceLocator.INSTANCE.get(UserProfileProvider.class).isLoggedIn()) {
            return;
        }

        // 上报发布评论点击事件
        if (mode == TYPE_BARRAGE) {
            // The send click is logged before the empty check, so an empty send is still logged.
            // For a work comment the role is "video_author" when the current user is the author,
            // else "other".
            if (replyTarget == null) {
                // 回复作品
                String type = "other";
                if (feedInfo != null && feedInfo.getAuthorInfo() != null) {
                    if (TextUtils.equals(feedInfo.getAuthorInfo().getId(),
                            ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId())) {
                        type = "video_author";
                    }
                }

                FeedLogHelper.reportCommentSendButton(getPageParam(), 0L, null, type);
            } else {
                FeedLogHelper.reportCommentSendButton(getPageParam(),
                        replyTarget.cmtId,
                        replyTarget.userId,
                        FeedLogHelper.getCommentRole(feedInfo.getAuthorInfo().getId(), replyTarget));
            }
        } else {
            // Main mode logs the send through ClickEventReporter, whatever the reply target.
            ClickEventReporter.reportCommentDone(
                    ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId(),
                    feedInfo.getItemId(),
                    Kanas.get().getCurrentPageName(),
                    feedInfo.getLlsid(),
                    feedInfo.getAuthorRelationship(),
                    feedInfo.getDataType()
            );
        }

        // Empty text shows the input hint as a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(R.string.input_hint);
            return;
        }

        // showInput is passed on as doSendComment's isReply.
        doSendComment(content, atInfo, null, null, showInput);
    }

    public final void doSendComment(String content,
                                    String atInfo,
                                    String type,
                                    String token,
                                    boolean isReply) {

        // The send button stays hidden until onSaveCommentSucceed or onSaveCommentError shows it
        // again.
        inputView.hideSendButton();

        Map<String, String> map = new HashMap<>();
        map.put("itemId", feedInfo.getItemId());
        map.put("content", content);
        map.put("userAtInfo", atInfo);
        // replyTo is added only when a target exists and isReply is true.
        if (replyTarget != null && isReply) {
            map.put("replyTo", String.valueOf(replyTarget.cmtId));
        }

        // Verification entries go into the log map, not the body map, and only when both values
        // are non-empty.
        Map<String, String> log = FeedLogParams.buildLogParams(feedInfo);
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(token)) {
            log.put("ztIdentityVerificationType", type);
            log.put("ztIdentityVerificationCheckToken", token);
        }

        // SendCommentEvent is posted before the request, whether or not the request later
        // succeeds.
        EventBus.getDefault().post(new SendCommentEvent(feedInfo));

        // Start time for the response-time report made in both result handlers.
        long start = System.currentTimeMillis();

        FeedDataClient.INSTANCE.getRxService().saveComment(log, map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> onSaveCommentSucceed(start, isReply, r),
                        e -> onSaveCommentError(content, atInfo, start, e));
    }

    /**
     * Returns when the fragment is detached. With the new input feature, the target goes to the
     * view model through startWorkReply. Otherwise the older input is shown, and its text is
     * cleared only when the target changes, so a draft for the same comment survives. The hint
     * then names the target's nickname.
     */
    public final void startReply(CommentItem commentItem) {
        if (isDetached()) {
            return;
        }

        if (workCommentNewFeatureEnabled) {
            startWorkReply(commentItem);
            return;
        }

        bottomLayout.setVisibility(View.VISIBLE);

        if (replyTarget != commentItem) {
            inputView.setEditText("");
        }

        replyTarget = commentItem;
        inputView.setEditHint(AppContextHolder.getAppContext()
                .getResources()
                .getString(R.string.reply_hint, replyTarget.nickName));

        recommendScrollView.setVisibility(View.GONE);
        // Focuses the input and shows the keyboard, and the recommend row is hidden first.
        hideInputPanel();

        if (mode == TYPE_BARRAGE) {
            // 点击回复按钮
            FeedLogHelper.reportCommentEnterButton(getPageParam(),
                    commentItem.cmtId,
                    commentItem.userId,
                    FeedLogHelper.getCommentRole(feedInfo.getAuthorInfo().getId(), commentItem));
        }
    }

    /**
     * New-input path: the reply target lives in the view model rather than in replyTarget, and
     * bottomLayout is shown only in main mode.
     */
    public final void startWorkReply(CommentItem commentItem) {
        if (mode == TYPE_MAIN) {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        viewModel.setReplyTarget(commentItem);
        recommendScrollView.setVisibility(View.GONE);

        if (mode == TYPE_BARRAGE) {
            FeedLogHelper.reportCommentEnterButton(getPageParam(),
                    commentItem.cmtId,
                    commentItem.userId,
                    FeedLogHelper.getCommentRole(feedInfo.getAuthorInfo().getId(), commentItem));
        }
    }

    /**
     * Focuses the input view and shows the keyboard; startReply and hideInputTask both use it.
     */
    public final void hideInputPanel() {
        inputView.focusAndShowKeyboard();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment and must exist before setupViews, which stores
        // the adapter in it and loads the first page.
        viewModel = new ViewModelProvider(this).get(CommentViewModel.class);
        setupViews();
        // The hot emoji load is tied to disposables, which onDestroyView clears.
        CommentEmojiHelper.Companion.getInstance().loadHotEmojis(
                new CommentEmojiHelper.OnDataLoadListener() {
                    @Override
                    public void onDataLoad(@NonNull List<String> list, boolean isHot) {
                        getInputView(CommentFragment.this).setEmojiData(list);
                    }
                },
                disposables
        );

        observeRecommendTags();

        // With the flag off, or on the viewer's own work, no guide is loaded and the recommend row
        // stays hidden.
        if (aiCommentGuideEnabled) {
            // 非自己的作品
            if (!feedInfo.getAuthorInfo().getId().equals(((UserProfileProvider) ServiceLocator.INSTANCE
                    .getProvider(UserProfileProvider.class).get()).getCurrentUserId())) {
                viewModel.loadCommentGuide(feedInfo.getItemId());
            } else {
                recommendScrollView.setVisibility(View.GONE);
            }
        } else {
            recommendScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Null arguments leave pendingCommentInfo unchanged; a Bundle without the key stores null.
     */
    public final void readArguments(Bundle args) {
        if (args == null) {
            return;
        }
        pendingCommentInfo = (MessageAdapter.CommentInfo) args.getSerializable(ARG_COMMENT_INFO);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        shadowView = view.findViewById(R.id.view_shadow);
        recyclerView = view.findViewById(R.id.rv_comment);
        emptyView = view.findViewById(R.id.empty_view);
        inputView = view.findViewById(R.id.group_bottom);
        bottomLayout = view.findViewById(R.id.layout_group_bottom);
        recommendScrollView = view.findViewById(R.id.scroll_view_recommend_comment);
        recommendLayout = view.findViewById(R.id.layout_view_recommend_comment);
        stickyHeaderContainer = view.findViewById(R.id.fl_sticky_header_container);

        // Arguments are read here, before onViewCreated sends the first request, so that request
        // carries the pending comment id.
        readArguments(getArguments());

        // The keyboard listener serves only the older input. On show it lifts bottomLayout by the
        // keyboard height over 140 ms. It also turns off paging in a FeedDetailMainFragment parent
        // and scrolling in its FeedDetailActivity. On hide it reverses both.
        if (!workCommentNewFeatureEnabled) {
            keyBoardUtil.addListener(requireActivity().getWindow(),
                    new SoftInputKeyBoardUtil.KeyBoardShowListener() {
                        @Override
                        public void onShow(int height) {
                            getBottomLayout(CommentFragment.this)
                                    .animate()
                                    .translationY(-height)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(140)
                                    .withEndAction(() -> onShowEnd())
                                    .start();

                            // 关闭外部页面的滑动
                            Fragment fragment = CommentFragment.this.getParentFragment();
                            if (fragment instanceof FeedDetailMainFragment) {
                                ((FeedDetailMainFragment) fragment).setPagerScrollEnabled(false);
                                FragmentActivity activity = fragment.getActivity();
                                if (activity instanceof FeedDetailActivity) {
                                    ((FeedDetailActivity) activity).setEnableScroll(false);
                                }
                            }
                        }

                        @Override
                        public void onHide() {
                            getBottomLayout(CommentFragment.this)
                                    .animate()
                                    .translationY(0.0F)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(140)
                                    .withEndAction(() -> onHideEnd())
                                    .start();

                            // 打开外部页面的滑动
                            Fragment fragment = CommentFragment.this.getParentFragment();
                            if (fragment instanceof FeedDetailMainFragment) {
                                ((FeedDetailMainFragment) fragment).setPagerScrollEnabled(true);
                                FragmentActivity activity = fragment.getActivity();
                                if (activity instanceof FeedDetailActivity) {
                                    ((FeedDetailActivity) activity).setEnableScroll(true);
                                }
                            }
                        }

                        // Runs after the hide animation. Barrage mode hides the bottom bar, and
                        // showing the recommend row again also needs the AI guide flag. An empty
                        // input ends reply mode, while a draft keeps its text and only loses
                        // focus.
                        private void onHideEnd() {
                            if (mode == CommentFragment.TYPE_BARRAGE) {
                                getBottomLayout(CommentFragment.this).setVisibility(View.GONE);
                            }

                            // 未点过推荐评论且不是自己的作品时，重新展示推荐评论
                            if (!isRecommendClicked(CommentFragment.this)
                                    && isAiCommentGuideEnabled(CommentFragment.this)
                                    && !getFeedInfo(CommentFragment.this).getAuthorInfo()
                                    .getId().equals(((UserProfileProvider) ServiceLocator.INSTANCE
                                            .getProvider(UserProfileProvider.class).get())
                                            .getCurrentUserId())) {
                                getRecommendScrollView(CommentFragment.this).setVisibility(View.VISIBLE);
                            }

                            if (TextUtils.isEmpty(getInputView(CommentFragment.this).getText())) {
                                resetInputStateOf(CommentFragment.this);
                            } else {
                                getInputView(CommentFragment.this).clearEditFocus();
                            }
                        }

                        // Barrage mode shows the bottom bar only after the lift animation ends.
                        private void onShowEnd() {
                            if (mode == CommentFragment.TYPE_BARRAGE) {
                                getBottomLayout(CommentFragment.this).setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The isRegistered checks keep registration balanced, since EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mode == CommentFragment.TYPE_BARRAGE) {
            // 解除列表与 adapter 的绑定
            recyclerView.getRecyclerView().setAdapter(null);
        }

        // The keyboard listener, the input's presenter and the emoji subscriptions are released
        // each time the view goes; request subscriptions end through bindUntilEvent.
        keyBoardUtil.removeLayoutListener();
        if (inputView != null) {
            inputView.releasePresenter();
        }

        disposables.clear();
    }

    @Override
    public void onVisible(boolean isFirstVisible) {
        super.onVisible(isFirstVisible);
        // 滚动监听告诉自己可见
        autoLogListener.setVisibleToUser(true);
    }

    @Override
    public void onInVisible(boolean isInVisible) {
        super.onInVisible(isInVisible);
        // 滚动监听告诉自己不可见
        autoLogListener.setVisibleToUser(false);

        // A pending hideInputTask is removed, so the keyboard does not open for a hidden page.
        recyclerView.removeCallbacks(hideInputTask);

        if (mode == TYPE_BARRAGE && adapter != null) {
            // 不可见时停止当前弹幕
            adapter.stopCurrentBarrage();
        }
    }

    /**
     * Leaves reply mode and stops any barrage playing in the adapter.
     */
    public void resetAdapterState() {
        resetInputState();

        if (adapter != null) {
            // 停止当前弹幕
            adapter.stopCurrentBarrage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarrageCommentInvokeEvent(BarrageCommentInvokeEvent event) {
        // Only barrage mode reacts. The comment becomes pending, the all tab is forced, and the
        // list is cleared and reloaded; applyCommentList then scrolls to the comment. Unlike
        // selectAllTab, this reloads even when tab 0 is already current.
        if (event.commentInfo == null) {
            return;
        }

        if (mode != TYPE_BARRAGE) {
            return;
        }

        pendingCommentInfo = event.commentInfo;
        tabIndex = 0;
        // 重新拉取评论
        refreshCommentList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Null events are ignored; otherwise the input's avatar is refreshed.
        if (event == null) {
            return;
        }
        inputView.refreshAvatar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCommentEvent(RefreshCommentEvent event) {
        // An outside refresh request reloads the first page.
        if (event == null) {
            return;
        }

        reloadComments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickSucceed(CommentPickUpdateEvent event) {
        // Pick, like, follow and offset events are passed straight to the adapter.
        adapter.onPickEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeSucceed(CommentLikeUpdateEvent event) {
        adapter.onLikeEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowSucceed(FollowEvent event) {
        adapter.onFollowEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteSucceed(CommentDeleteEvent event) {
        // Ids not in this adapter are ignored. Unlike onRemoveCommentSucceed, the counters drop by
        // one only, replies not included, and are clamped at zero. Count 1 becomes 0; count 0
        // becomes -1, then 0.
        if (adapter.indexOfCmt(event.cmtId) == -1) {
            return;
        }

        viewModel.setCommentCount(viewModel.getCommentCount() - 1);

        if (viewModel.getCommentCount() < 0) {
            viewModel.setCommentCount(0);
        }

        viewModel.setTotalReplyCount(viewModel.getTotalReplyCount() - 1);

        if (viewModel.getTotalReplyCount() < 0) {
            viewModel.setTotalReplyCount(0);
        }

        viewModel.postCommentUpdate();
        adapter.removeCommentById(event.cmtId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeOffset(CommentOffsetUpdateEvent event) {
        adapter.onOffsetUpdate(event);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh layout's pull gesture also reloads the first page.
        reloadComments();
    }

    /**
     * 在语音弹幕录制完成后发评论音弹幕时，需要强制刷新
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onReceiveRecordComment(WhaleCommentEvent event) {
        // Priority 2 makes EventBus deliver this before lower-priority subscribers in the same
        // thread mode. Only events for this fragment's item id with the voice publish action
        // reload the list and mark the event consumed. A missing feedInfo or an empty id is
        // ignored.
        if (feedInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(event.getId()) ||
                !TextUtils.equals(event.getId(), feedInfo.getItemId())) {
            return;
        }

        try {
            if (TextUtils.equals("ACTION_ADD_VOICE_PUBLISH", event.getMAction())) {
                reloadComments();
                event.setHasConsumedFeedInfo(feedInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Bundle getPageParam() {
        // Falls back to an empty Bundle when there is no activity or the activity returns null, so
        // callers never get null.
        Bundle bundle = null;
        if (getActivity() == null) {
            bundle = new Bundle();
        } else {
            bundle = ((BaseActivity) getActivity()).getPageParam();
        }

        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public void notifyScrollStateChanged() {
        // Exposure is checked again only while the fragment is visible.
        if (isFragmentVisible()) {
            autoLogListener.onScrollStateChanged();
        }
    }

}
