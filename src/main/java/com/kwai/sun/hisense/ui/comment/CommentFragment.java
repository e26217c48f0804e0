/*
 * Shows and edits the comments of one feed item, either as plain comments or as voice barrage
 * comments, depending on the mode passed to newInstance. Pages are fetched through loadComments,
 * where an empty cursor means a fresh first page and nextCursor keeps the server's cursor for the
 * next one. showComments feeds each result into CommentAdapter, refreshes the running totals, and
 * then acts once on any pending commentInfo by scrolling to the target comment and replaying an
 * operation on it. Like, delete, pin and post requests run on an io thread, return on the main
 * thread, and are bound to view destruction. Their results edit the adapter's list model (rootCmts
 * and cmtMap) in place and broadcast counts over EventBus. The fragment is registered on EventBus
 * between onAttach and onDetach.
 */
package com.kwai.sun.hisense.ui.comment;

import android.annotation.SuppressLint;
import app.pellelio.ClickEventReporter;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.barrage.module.feed.barrage.event.WhaleDeleteCommentEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.kwai.barrage.module.feed.barrage.ui.operation.BarrageOperatePanelFragment;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent;
import com.kwai.kanas.Kanas;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.module.component.common.utils.ResourceUtils;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.ui.comment.data.CommentItem;
import com.kwai.sun.hisense.ui.comment.data.CommentListItem;
import com.kwai.sun.hisense.ui.comment.event.CommentCountUpdateEvent;
import com.kwai.sun.hisense.ui.comment.event.CommentLikeUpdateEvent;
import com.kwai.sun.hisense.ui.comment.event.CommentOffsetUpdateEvent;
import com.kwai.sun.hisense.ui.comment.event.CommentPickUpdateEvent;
import com.kwai.sun.hisense.ui.comment.event.CommentUpdateEvent;
import com.kwai.sun.hisense.ui.comment.event.RefreshCommentEvent;
import com.kwai.sun.hisense.ui.common.ComplainHelper;
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager;
import com.kwai.sun.hisense.ui.event.BarrageCommentInvokeEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.ui.im.widget.EmojiAtEditSingleView;
import login.LoginManager;
import com.kwai.sun.hisense.ui.message.MessageAdapter;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.util.SoftInputKeyBoardUtil;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.kwai.sun.hisense.util.log.kanas.FeedLogHelper;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.preference.UserAssistStore;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.widget.ReceiveGiftSuccessResultView;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 可通过 {@link CommentFragment#mode} 区分两种评论
 * 0 代表 视频评论 1 代表 语音弹幕评论
 */
@SuppressLint("CheckResult")
public class CommentFragment extends BaseFragment implements OnRefreshListener {

  /**
   * Item whose comments are shown; its item id keys every request and every count event. It is
   * assigned only in newInstance, because loadArguments reads commentInfo alone.
   */
  private FeedInfo feedInfo;
  private int mode;// 0代表 视频评论 1代表 语音弹幕评论
  /**
   * Display word for the content kind, inserted into the empty-state tip, the delete confirmation
   * and the pin-replace dialog.
   */
  private String contentName;

  /**
   * Attached to the activity window in onCreateView and detached in onDestroyView.
   */
  private final SoftInputKeyBoardUtil softInputHelper = new SoftInputKeyBoardUtil();
  private CommentAdapter adapter;
  private CommentAdapter.IBarrageListener barrageListener;

  /**
   * Comment the next send replies to; null means the next send becomes a root comment. startReply
   * sets it; resetReplyTarget and a successful reply clear it.
   */
  private CommentItem replyTarget;
  /**
   * Cursor for the next page, taken from the last result. The empty string is reserved to mean
   * "first page" in loadComments, showComments and handleLoadError.
   */
  private String nextCursor = "";
  /**
   * Mode-specific total (barrage count in mode 1, comment count otherwise), read from each first
   * page. It is then adjusted locally on post and delete, clamped at zero, and broadcast by
   * postCountUpdate.
   */
  private long totalCount;
  /**
   * Reply total read from each first page; it is adjusted and clamped together with totalCount on
   * every post and delete.
   */
  private long totalReplyCount;
  private ComplainHelper complaintHelper;
  /**
   * One-shot navigation request, read from the arguments or from a BarrageCommentInvokeEvent. The
   * next showComments acts on it and then nulls it, so it never fires twice.
   */
  private MessageAdapter.CommentInfo commentInfo;

  @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.rv_comment) PullLoadMoreRecyclerView rvComment;
  @BindView(R.id.empty_view) GlobalEmptyView emptyView;
  @BindView(R.id.group_bottom) EmojiAtEditSingleView groupBottom;

  /**
   * Lets the host open the panel. It is called after a successful post and when a pending
   * commentInfo has operateType 1, 2, 5 or 6.
   */
  public interface CommentPanelListener {
    void expandCommentPanel();
  }

  private CommentPanelListener panelListener;

  /**
   * Only stops the first-pick animation on the holder at adapter position 0, and only if that
   * holder is currently bound and is a CommentViewHolder. It needs the view to exist, because
   * rvComment is dereferenced.
   */
  public void removeRestoredChildFragments() {
    RecyclerView.ViewHolder firstItemHolder = rvComment.getRecyclerView()
        .findViewHolderForAdapterPosition(0);
    if (firstItemHolder instanceof CommentAdapter.CommentViewHolder) {
      CommentAdapter.CommentViewHolder commentViewHolder = (CommentAdapter.CommentViewHolder) firstItemHolder;
      commentViewHolder.animateFirstPick(false, 0);
    }
  }

  /**
   * Fields are set directly on the new instance. barrageListener and feedInfo reach the adapter in
   * initViews, and mode selects the request type and the input-bar behaviour.
   */
  public static CommentFragment newInstance(int mode, FeedInfo feedInfo,
      CommentAdapter.IBarrageListener barrageListener, String contentName) {
    CommentFragment fragment = new CommentFragment();
    fragment.contentName = contentName;
    fragment.feedInfo = feedInfo;
    fragment.mode = mode;
    fragment.barrageListener = barrageListener;
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_comment, container, false);
    ButterKnife.bind(this, view);
    // Runs after ButterKnife.bind. getArguments may be null, which loadArguments tolerates.
    loadArguments(getArguments());
    complaintHelper = new ComplainHelper("comment");

    // getActivity must be non-null here. The keyboard height lifts the input bar by the same
    // amount, for example 800 px becomes translationY -800 over 140 ms, and onHide returns it to
    // 0.
    softInputHelper.attach(getActivity().getWindow(), new SoftInputKeyBoardUtil.KeyBoardShowListener() {
      @Override
      public void onShow(int softInputHeight) {
        groupBottom.animate()
            .translationY(-softInputHeight)
            .setInterpolator(new DecelerateInterpolator())
            .setDuration(140)
            .withEndAction(this::onShowEnd)
            .start();
      }

      private void onShowEnd() {
        // In mode 1 the bar is hidden at rest, so it is made visible again once the lift finishes.
        if (mode == 1) {
          groupBottom.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onHide() {
        groupBottom.animate()
            .translationY(0)
            .setInterpolator(new DecelerateInterpolator())
            .setDuration(140)
            .withEndAction(this::onHideEnd)
            .start();
      }

      private void onHideEnd() {
        if (mode == 1) {
          // 如果是弹幕界面才隐藏输入框
          groupBottom.setVisibility(View.GONE);
        }
        // An empty draft drops the reply target and restores the default hint. A non-empty draft
        // keeps both and only releases focus, so the user can resume the reply.
        if (TextUtils.isEmpty(groupBottom.getText())) {
          resetReplyTarget();
        } else {
          groupBottom.clearEditFocus();
        }
      }
    });
    return view;
  }

  /**
   * Reads the serializable extra under the key "commentInfo"; a missing bundle leaves commentInfo
   * null.
   */
  private void loadArguments(Bundle bundle) {
    if (null != bundle) {
      commentInfo = (MessageAdapter.CommentInfo) bundle
          .getSerializable("commentInfo");
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
  }

  /**
   * Builds the adapter for the current mode, wires click, scroll and input listeners, and issues
   * the first page load.
   */
  private void initViews() {
    refreshLayout.setOnRefreshListener(this);
    adapter = new CommentAdapter(getContext(), mode);
    adapter.setFeedInfo(feedInfo);
    adapter.setPageInfo(this);
    adapter.setBarrageListener(barrageListener);
    adapter.setClickListener(new CommentAdapter.CommentClickListener() {
      @Override
      public void onLike(CommentItem cmt) {
        // The same login gate appears in every handler. When login returns false, the action is
        // handed over as the callback and nothing runs now. When it returns true, the action runs
        // immediately.
        if (!LoginManager.getInstance()
            .login(getActivity(), () -> toggleLike(cmt))) {
          return;
        }
        toggleLike(cmt);
      }

      @Override
      public void onReplyTo(CommentItem cmt) {
        if (!LoginManager.getInstance()
            .login(getActivity(), () -> startReply(cmt))) {
          return;
        }
        startReply(cmt);
      }

      @Override
      public void onReplyMore(CommentItem item) {
        if (!LoginManager.getInstance()
            .login(getActivity(), () -> openDetail(item))) {
          return;
        }
        openDetail(item);
      }

      @Override
      public void complain(CommentItem item) {
        // Reports the comment author's user id, this feed item id and the comment id as a string.
        complaintHelper.showComplainDialog(getActivity(), item.userId, feedInfo.getItemId(),
            String.valueOf(item.cmtId));
      }

      @Override
      public void delete(CommentItem item) {
        confirmDelete(item);
      }

      @Override
      public void pinTop(CommentItem item) {
        togglePin(item);
      }
    });

    rvComment.initLinearLayoutManager();
    rvComment.setAdapter(adapter);

    // Zero durations make inserts, moves and changes from refreshDiff and the pin reordering apply
    // without item animation.
    RecyclerView.ItemAnimator animator = rvComment.getRecyclerView().getItemAnimator();
    if (animator != null) {
      animator.setChangeDuration(0);
      animator.setMoveDuration(0);
      animator.setAddDuration(0);
    }

    // Pull-to-refresh restarts from the first page, and load-more continues from nextCursor.
    rvComment.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
      @Override
      public void onRefresh() {
        refreshComments();
      }

      @Override
      public void onLoadMore() {
        loadComments(nextCursor);
      }
    });

    // The exposure logger needs its RecyclerView before it is added as a scroll listener.
    scrollLogListener.setRecyclerView(rvComment.getRecyclerView());
    rvComment.getRecyclerView().addOnScrollListener(scrollLogListener);
    // Starting a drag hides the keyboard, which runs onHide and, through onHideEnd, may clear the
    // reply target.
    rvComment.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          groupBottom.hideKeyboard();
        }
      }
    });
    // Adds an 18 dp top inset. Turning off clipToPadding lets items scroll through that inset, and
    // turning off clipChildren lets child animations draw past their bounds.
    rvComment.getRecyclerView().setPadding(0, ScreenUtils.dpToPx(18), 0, 0);
    rvComment.getRecyclerView().setClipToPadding(false);
    rvComment.getRecyclerView().setClipChildren(false);
    emptyView.showTipWithIcon(String.format(Locale.CHINA, "还没有%s哦", contentName),
        R.drawable.image_placeholder_empty);

    groupBottom.setMaxAtLimit(30);
    // Reports a comment-entry event each time the edit field gains focus.
    groupBottom.setEditOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          ClickEventReporter
              .reportCommentEnter(UserInfoStore.getInstance().getUserId(), feedInfo.getItemId(),
                  Kanas.get().getCurrentPageName(), feedInfo.getLlsid(),
                  feedInfo.getAuthorRelationship(), feedInfo.getDataType());
        }
      }
    });
    // Mode 0 always shows the input bar; mode 1 shows it only while replying.
    if (mode == 0) {
      groupBottom.setVisibility(View.VISIBLE);
    } else {
      groupBottom.setVisibility(View.GONE);
    }

    // The first page is requested before the send listener is set, so the list loads even if the
    // user never types.
    refreshComments();

    // Send path: checkLoginAndSend, then submitComment, then postComment.
    groupBottom.setListener((content, atInfo) -> checkLoginAndSend(content, atInfo));
  }

  /**
   * If login is needed, sendCommentAfterLogin is queued as the callback and nothing is sent now.
   */
  private void checkLoginAndSend(String content, String atInfo){
    if (!LoginManager.getInstance()
            .login(getActivity(), () -> sendCommentAfterLogin(content, atInfo))){
      return;
    }
    submitComment(content,atInfo);
  }
  private void sendCommentAfterLogin(String content, String atInfo){
    submitComment(content,atInfo);
  }
  /**
   * Guarded by isDetached because it can run as a deferred login callback. The text is cleared
   * only when the target changes (a reference comparison), so a draft to the same comment
   * survives. It then sets the reply hint with the target's nickname and opens the keyboard.
   */
  private void startReply(CommentItem item) {
    if (isDetached()) {
      return;
    }
    groupBottom.setVisibility(View.VISIBLE);
    if (replyTarget != item) {
      groupBottom.setEditText("");
    }
    replyTarget = item;
    groupBottom.setEditHint(GlobalData.app().getResources()
        .getString(R.string.reply_hint, item.nickName));
    resetInputBar();
    if (mode == 1) {
      FeedLogHelper.clickCommentPanelDanmuEnterButton(getPageParam(),
          item.cmtId,
          item.userId,
          FeedLogHelper.getCommentRole(feedInfo.getAuthorInfo().getId(), item));
    }

  }

  /**
   * Exposure logger for list items. getLogKey returns the comment id as a string, which identifies
   * each item, and logExpose acts only on contentType 1 items.
   */
  private final AutoLogLinearLayoutOnScrollListener<CommentItem> scrollLogListener = new AutoLogLinearLayoutOnScrollListener<>(
      new AutoLogLinearLayoutOnScrollListener.AutoLogCallback<CommentItem>() {
        @Override
        public String getLogKey(CommentItem item) {
          return String.valueOf(item.cmtId);
        }

        @Override
        public void logExpose(CommentItem item, int position) {
          if (item.contentType == 1) {
            FeedLogHelper.showCommentPanelDanmuBubble(getPageParam(),
                item.cmtId,
                item.userId,
                FeedLogHelper.getCommentRole(feedInfo.getAuthorInfo().getId(), item));

            // 首条未 Pick 的弹幕展示 Pick 引导
            if (position == 0 && UserAssistStore.getInstance()
                .getUserShowPickGuideCount() < 3) {
              // The holder can be null if position 0 is not laid out yet; then no guide animation
              // plays.
              RecyclerView.ViewHolder viewHolder = rvComment
                  .getRecyclerView().findViewHolderForAdapterPosition(
                      position);
              if (item.danmuInfo != null && !item.danmuInfo.isPicked()
                  && viewHolder instanceof CommentAdapter.CommentViewHolder) {
                ((CommentAdapter.CommentViewHolder) viewHolder)
                    .animateFirstPick(true,
                        0);
              }
            }
          }
        }
      });

  @Override
  protected void dispatchVisible(boolean isVisible) {
    // Marks the exposure logger visible alongside the base visibility dispatch.
    super.dispatchVisible(isVisible);
    scrollLogListener.setVisibleToUser(true);
  }

  @Override
  protected void dispatchInvisible(boolean isInvisible) {
    super.dispatchInvisible(isInvisible);
    scrollLogListener.setVisibleToUser(false);
    // Cancels a keyboard request posted by showComments, so the keyboard does not open while the
    // fragment is hidden.
    rvComment.removeCallbacks(pendingInputTask);
  }

  /**
   * Only opens the keyboard. startReply calls it directly, and pendingInputTask calls it later.
   */
  private void resetInputBar() {
    groupBottom.showKeyboard();
  }

  private void openDetail(CommentItem item) {
    CommentDetailActivity.start(getActivity(), feedInfo.getItemId(), item.cmtId);
  }

  /**
   * The log action is chosen from the like state before the request: "cancel_like" when item.like
   * is true, otherwise "like". The same flag then picks the request.
   */
  private void toggleLike(CommentItem item) {
    if (item.contentType == 1) {
      FeedLogHelper.clickDanmuLikeButton(getPageParam(),
          item.cmtId,
          item.userId,
          FeedLogHelper.getCommentRole(feedInfo.getAuthorInfo().getId(), item),
          item.like ? "cancel_like" : "like",
          FeedLogHelper.getCommentItemSource(item));
    }
    if (item.like) {
      cancelLike(item);
    } else {
      addLike(item);
    }
  }

  /**
   * Does not touch item. On success it posts a CommentLikeUpdateEvent with likeCnt - 1 and false,
   * which onLikeSucceed forwards to the adapter. For example, likeCnt 5 becomes 4. A failure shows
   * nothing and leaves the state as it was.
   */
  private void cancelLike(CommentItem item) {
    HashMap<String, String> params = new HashMap<>();
    params.put("itemId", feedInfo.getItemId());
    params.put("cmtId", String.valueOf(item.cmtId));

    ApiClient.getInstance()
        .apiService
        .unlikeComment(params)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(none -> {
          EventBus.getDefault()
              .post(new CommentLikeUpdateEvent(item.cmtId, item.contentType,
                  item.likeCnt - 1, false));
        }, error -> {
        }
      );
  }

  /**
   * Mirror of cancelLike: on success it posts likeCnt + 1 and true, so likeCnt 4 becomes 5. A
   * failure changes nothing.
   */
  private void addLike(CommentItem item) {
    HashMap<String, String> params = new HashMap<>();
    params.put("itemId", feedInfo.getItemId());
    params.put("cmtId", String.valueOf(item.cmtId));

    ApiClient.getInstance()
        .apiService
        .likeComment(params)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(none -> {
              EventBus.getDefault()
                  .post(new CommentLikeUpdateEvent(item.cmtId, item.contentType,
                      item.likeCnt + 1, true));
            },
            error -> {
            }
        );
  }

  /**
   * An empty cursor makes loadComments fetch, and showComments treat the result as, a fresh first
   * page.
   */
  private void refreshComments() {
    loadComments("");
  }

  /**
   * Sends the item id, the cursor, the llsid, the pending commentInfo's comment id (empty string
   * when there is none) and the mode. The cursor is passed on to both handlers so each can tell a
   * first page from an appended one.
   */
  private void loadComments(String cursor) {
    ApiClient
        .getInstance()
        .apiService
        .getComments(feedInfo.getItemId(), cursor, feedInfo.getLlsid(),
            commentInfo != null ? commentInfo.commentId : "", mode)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(commentListItem -> {
          showComments(commentListItem, cursor);
        }, throwable -> {
          handleLoadError(throwable, cursor);
        });
  }

  /**
   * The first page replaces the list and resets the totals; later pages append. Either way,
   * hasMore and nextCursor are updated, and any pending commentInfo is then handled and cleared.
   */
  private void showComments(CommentListItem item, String cursor) {
    // Called for every result, because the load-more indicator may be showing on either path.
    rvComment.finishLoadMore();
    if (TextUtils.isEmpty(cursor)) {
      refreshLayout.finishRefresh();
      // For example, mode 1 takes getDanmuCnt and mode 0 takes getCmtCnt as the total.
      totalCount = mode == 1 ? item.getDanmuCnt() : item.getCmtCnt();
      totalReplyCount = item.getTotalReplyCnt();
      postCountUpdate();
      // false replaces the list; true (below) appends to it.
      adapter.updateList(item, false);
      if (adapter.getItemCount() == 0) {
        emptyView.setVisibility(View.VISIBLE);
        rvComment.setVisibility(View.GONE);
      } else {
        emptyView.setVisibility(View.GONE);
        rvComment.setVisibility(View.VISIBLE);
      }
      // Restarts exposure logging for the newly loaded first page.
      scrollLogListener.loadFirstTime();
    } else {
      adapter.updateList(item, true);
      refreshLayout.finishLoadMore();
    }
    // Stores the paging state read by the next onLoadMore.
    rvComment.setHasMore(item.isHasMore());
    nextCursor = item.getNextCursor();
    if (commentInfo != null) {
      // Operate types 1, 2, 5 and 6 open the panel, and only these can schedule the keyboard. The
      // keyboard waits 500 ms through pendingInputTask, which dispatchInvisible can cancel.
      if (panelListener != null
          && ((commentInfo.operateType == 1)
          || (commentInfo.operateType == 2)
          || (commentInfo.operateType == 5)
          || (commentInfo.operateType == 6))) {
        panelListener.expandCommentPanel();
        if (commentInfo.invokeKeyboard) {
          rvComment.postDelayed(pendingInputTask, 500);
        }
      }
      // Linear search comparing comment ids as strings. index is a list index; toAdapterPosition
      // converts it into a RecyclerView position. Every item is cast to CommentItem.
      if (!TextUtils.isEmpty(commentInfo.commentId) && !adapter.getItems()
          .isEmpty()) {
        int index = 0;
        CommentItem currentCommentItem = null;
        boolean isContain = false;
        for (index = 0; index < adapter.getItems().size(); index += 1) {
          currentCommentItem = (CommentItem) adapter.getItems()
              .get(index);
          if (TextUtils.equals(commentInfo.commentId, String.valueOf(currentCommentItem.cmtId))) {
            isContain = true;
            break;
          }
        }
        if (isContain) {
          //需要备份一份，因为后面 commentInfo 会被置空
          MessageAdapter.CommentInfo pendingCommentInfo = new MessageAdapter.CommentInfo();
          pendingCommentInfo.commentId = commentInfo.commentId;
          pendingCommentInfo.operateType = commentInfo.operateType;
          // Converted before scrolling, so the scroll target and the later holder lookup use the
          // same adapter position.
          int actualPosition = adapter.toAdapterPosition(index);
          if (rvComment.getRecyclerView()
              .getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvComment.getRecyclerView()
                .getLayoutManager();
            // Places the target comment at the top edge with offset 0.
            layoutManager.scrollToPositionWithOffset(actualPosition, 0);
          }

          final CommentItem finalCurrentCommentItem = currentCommentItem;
          // The 500 ms delay gives the scroll time to bind the target holder. Without it,
          // findViewHolderForAdapterPosition could return null and the operation would be skipped.
          rvComment.postDelayed(() -> {
            performPendingOperation(actualPosition, finalCurrentCommentItem,
                pendingCommentInfo);
          }, 500);
        } else {
          // Target not found. Mode 0 shows a toast only for type 1. Mode 1 shows the reply toast
          // for type 6 and the barrage toast for any type except 1. So mode 1 with type 1 stays
          // silent.
          if (mode == 0 &&
              commentInfo.operateType == 1) {
            ToastUtil.showToast("该回复已删除");
          }
          if (mode != 0) {
            if (commentInfo.operateType == 6) {
              ToastUtil.showToast("该回复已删除");
            } else if (commentInfo.operateType != 1) {
              ToastUtil.showToast("该弹幕已删除");
            }
          }

        }
      }
      // Cleared so later pages and refreshes neither repeat the operation nor keep sending the
      // comment id to the server.
      commentInfo.commentId = null;
      commentInfo = null;
    }
  }

  /**
   * Runs only while the activity is alive and the fragment is visible. It first fades the
   * highlight on the target holder, then replays the stored operateType on it.
   */
  private void performPendingOperation(int actualPosition,
      CommentItem finalCurrentCommentItem,
      MessageAdapter.CommentInfo pendingCommentInfo) {
    if (getActivity() != null && !getActivity().isFinishing() && isFragmentVisible()) {
      RecyclerView.ViewHolder viewHolder = rvComment.getRecyclerView()
          .findViewHolderForAdapterPosition(actualPosition);
      if (viewHolder instanceof CommentAdapter.ReplyViewHolder) {
        ((CommentAdapter.ReplyViewHolder) viewHolder).fadeOutBackground();
      }
      if (viewHolder instanceof CommentAdapter.HighlightViewHolder) {
        ((CommentAdapter.HighlightViewHolder) viewHolder).fadeOutBackground();
      }

      // Activity-scoped, so the pick state is shared with other barrage UI hosted by the same
      // activity.
      BarrageViewModel barrageViewModel = new ViewModelProvider(getActivity()).get(
          BarrageViewModel.class);
      VoiceBarrage barrage = CommentAdapter.newCommentBarrage(feedInfo, finalCurrentCommentItem);
      // The pick state is read for every pending operateType. Only cases 3 and 4 look at the
      // result, and they act only when it equals 1.
      int enqueueResult = barrageViewModel.enablePickState(barrage, true);
      // Type 2 clicks the like icon, which goes through the onLike login path. Type 3 clicks
      // preview and opens the operate panel when the result is 1. Type 4 is handled below. Types
      // 1, 5 and 6 get only the fade.
      switch (pendingCommentInfo.operateType) {
        case 2: {
          if (viewHolder instanceof CommentAdapter.CommentViewHolder) {
            ((CommentAdapter.CommentViewHolder) viewHolder).likeIcon.performClick();
          }
          break;
        }
        case 3: {
          if (viewHolder instanceof CommentAdapter.CommentViewHolder) {
            ((CommentAdapter.CommentViewHolder) viewHolder).previewButton.performClick();
            if (enqueueResult == 1) {
              BarrageOperatePanelFragment.Companion
                  .launch(getActivity(), barrage, false, true,
                      true);
            }

          }
          break;
        }
        case 4: {
          // For pick type 1, playback seeks 500 ms before the barrage start, clamped at zero:
          // startTime 2000 seeks to 1500, and startTime 300 seeks to 0. A paused player is
          // resumed.
          if (finalCurrentCommentItem.danmuInfo != null) {
            if (enqueueResult == 1) {
              if (finalCurrentCommentItem.danmuInfo.pickType == 1) {
                long time = Math.max(0, finalCurrentCommentItem.danmuInfo.startTime - 500);
                if (DetailPlaybackManager.getInstance().getPlayer() != null) {
                  DetailPlaybackManager.getInstance().getPlayer().seekTo(time);
                  if (DetailPlaybackManager.getInstance().getPlayer().isPaused()) {
                    DetailPlaybackManager.getInstance().getPlayer().resume();
                  }
                }
              } else {
                // Any other pick type, or a result other than 1, clicks the holder's pick button
                // and shows the matching toast.
                if (viewHolder instanceof CommentAdapter.CommentViewHolder) {
                  ((CommentAdapter.CommentViewHolder) viewHolder).pickButton.performClick();
                  ToastUtil.showToast("作品作者已取消Pick");
                }
              }
            } else {
              if (viewHolder instanceof CommentAdapter.CommentViewHolder) {
                ((CommentAdapter.CommentViewHolder) viewHolder).pickButton.performClick();
              }
              ToastUtil.showToast("打开弹幕收听开关才能上屏听哦");
            }
          }
        }
      }
    }
  }

  /**
   * Ends the indicator that matches the request kind (refresh for an empty cursor, load-more
   * otherwise), then shows the error.
   */
  private void handleLoadError(Throwable throwable, String cursor) {
    if (TextUtils.isEmpty(cursor)) {
      refreshLayout.finishRefresh();
    } else {
      rvComment.finishLoadMore();
    }
    ErrorHandler.showError(throwable);
  }

  /**
   * contentType 1 items are logged on the button press and on each dialog choice. Deletion happens
   * only on the positive button.
   */
  private void confirmDelete(CommentItem item) {

    if (item.contentType == 1) {
      FeedLogHelper.clickCommentPanelDanmuDeleteButton(getPageParam(),
          item.cmtId,
          item.userId,
          FeedLogHelper.getCommentRole(feedInfo.getAuthorInfo().getId(), item));
    }
    new AlertDialog
        .Builder(requireActivity())
        .setMessage("确定删除" + contentName + "吗？")
        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (item.contentType == 1) {
              ClickEventReporter.reportDanmuDeletePopup("agree");
            }
            deleteComment(item);
          }
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (item.contentType == 1) {
              ClickEventReporter.reportDanmuDeletePopup("cancel");
            }
          }
        })
        .show();
  }

  /**
   * On success both totals drop by the comment plus its replies, clamped at zero. For example,
   * totalCount 10 with replyCnt 3 becomes 6. If removeComment returns false, the first page is
   * reloaded.
   */
  private void deleteComment(CommentItem item) {
    HashMap<String, String> params = new HashMap<>();
    params.put("itemId", feedInfo.getItemId());
    params.put("cmtId", String.valueOf(item.cmtId));

    ApiClient.getInstance()
        .apiService
        .deleteComment(params)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(none -> {
          totalCount -= 1 + item.replyCnt;
          if (totalCount < 0) {
            totalCount = 0;
          }
          totalReplyCount -= 1 + item.replyCnt;
          if (totalReplyCount < 0) {
            totalReplyCount = 0;
          }
          postCountUpdate();
          if (!adapter.removeComment(item)) {
            refreshComments();
          }
        }, error -> {
          ErrorHandler.showError(error);
        });
  }

  /**
   * The pinned comment, if any, is expected at rootCmts index 0. Any exception while reading it,
   * such as an empty rootCmts, counts as no pin. Unpinning is sent directly. Pinning over an
   * existing pin asks for confirmation first. Otherwise pinning is sent directly.
   */
  private void togglePin(CommentItem item) {
    if (adapter != null && adapter.getItemCount() > 0) {
      boolean havePinItem = false;
      try {
        CommentItem pinItem = adapter.getListItem().cmtMap
            .get(adapter.getListItem().rootCmts.get(0));
        if (pinItem != null) {
          havePinItem = pinItem.pinTop;
        }
      } catch (Exception e) {
        e.printStackTrace();
        havePinItem = false;
      }

      if (item.pinTop) {//取消置顶
        // havePinItem is passed as isReplace, but requestPin reads isReplace only when isCancel is
        // false.
        requestPin(item, true, havePinItem);
        FeedLogHelper.clickCommentAreaCancelTopButton(
            item.contentType == 1 ? "danmu" : "comment");
      } else {
        if (havePinItem) {//如果有置顶，需要弹提醒框 是否替换
          new AlertDialog.Builder(requireActivity())
              .setMessage(
                  "已有置顶" + contentName + "，是否替换")
              .setPositiveButton("替换", (dialog, which) -> {
                requestPin(item, false, true);
                FeedLogHelper
                    .clickReplaceTopPopup(
                        item.contentType == 1 ? "danmu" : "comment",
                        "confirm");
              })
              .setNegativeButton("取消", (dlg, which) -> {
                FeedLogHelper.clickReplaceTopPopup(
                    item.contentType == 1 ? "danmu" : "comment",
                    "cancel");
              })
              .show();
          FeedLogHelper.showReplaceTopPopup(
              item.contentType == 1 ? "danmu" : "comment");
        } else {
          requestPin(item, false, false);
          FeedLogHelper.clickCommentAreaPutTopButton(
              item.contentType == 1 ? "danmu" : "comment");
        }
      }
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  private void requestPin(CommentItem item, boolean isCancel, boolean isReplace) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("itemId", feedInfo.getItemId());
    params.put("cmtId", item.cmtId);
    params.put("pinAction", isCancel ? 1 : 0);

    ApiClient.getInstance()
        .apiService
        .pinCommentTop(params)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(none -> {
          // Local state changes only after the server accepts the request.
          item.pinTop = !isCancel;
          if (isCancel) {
            ToastUtil.showToast("已取消置顶");
            int index = adapter.indexOfComment(item.cmtId);
            // Unpinning rebinds the item in place without moving it.
            adapter.notifyItemChanged(adapter.toAdapterPosition(index));

          } else {
            if (isReplace) {//替换并置顶
              ToastUtil.showToast("替换置顶成功");
              // Unpins the old first item and removes it from the list, then moves the new item to
              // the front and scrolls to the top.
              try {
                CommentItem pinItem = adapter.getListItem().cmtMap
                    .get(adapter.getListItem().rootCmts.get(0));
                if (pinItem != null && pinItem.pinTop) {
                  pinItem.pinTop = false;
                  adapter.removeCommentById(pinItem.cmtId);
                  adapter.refreshDiff();
                }
                //新置顶加到首位
                adapter.removeCommentById(item.cmtId);
                // String.valueOf selects List.remove(Object) on the string id list, not removal by
                // index.
                adapter.getListItem().rootCmts.remove(String.valueOf(item.cmtId));
                adapter.getListItem().rootCmts.add(0, String.valueOf(item.cmtId));
                adapter.refreshDiff();
                rvComment.getRecyclerView().scrollToPosition(0);
              } catch (Exception e) {
                e.printStackTrace();
              }
            } else {
              //不需替换直接置顶
              ToastUtil.showToast("置顶成功");
              // The rootCmts.get(0) below throws on an empty list; the catch absorbs it after the
              // pin has already succeeded.
              try {
                //已在首位
                if (TextUtils.equals(adapter.getListItem().rootCmts.get(0),
                    String.valueOf(item.cmtId))) {
                  int index = adapter.indexOfComment(item.cmtId);
                  adapter.notifyItemChanged(adapter.toAdapterPosition(index));
                } else {
                  //新置顶加到首位
                  adapter.removeCommentById(item.cmtId);
                  adapter.getListItem().rootCmts.remove(String.valueOf(item.cmtId));
                  adapter.getListItem().rootCmts.add(0, String.valueOf(item.cmtId));
                  adapter.refreshDiff();
                  rvComment.getRecyclerView().scrollToPosition(0);
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        }, ErrorHandler::showError);
  }


  /**
   * Posts two events keyed by the item id: the reply total, and the mode-specific total.
   */
  private void postCountUpdate() {
    CommentUpdateEvent event = new CommentUpdateEvent(totalReplyCount);
    event.videoId = feedInfo.getItemId();
    EventBus.getDefault().post(event);

    CommentCountUpdateEvent event2 = new CommentCountUpdateEvent(mode, totalCount);
    event2.videoId = feedInfo.getItemId();
    EventBus.getDefault().post(event2);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Mode 1 stops playback and unregisters from EventBus only the CommentViewHolders currently
    // bound. Positions not laid out return null and are skipped.
    if (mode == 1) {
      adapter.stopPlayback();
      for (int i = 0; i < adapter.getItemCount(); i++) {
        RecyclerView.ViewHolder viewHolder = rvComment.getRecyclerView()
            .findViewHolderForAdapterPosition(i);
        if (viewHolder instanceof CommentAdapter.CommentViewHolder) {
          CommentAdapter.CommentViewHolder commentViewHolder = (CommentAdapter.CommentViewHolder) viewHolder;
          EventBus.getDefault().unregister(commentViewHolder);
        }
      }
    }
    complaintHelper = null;
    // Removes the keyboard listener that onCreateView attached.
    softInputHelper.detach();
    if (groupBottom != null) {
      groupBottom.destroyPresenter();
    }
  }

  /**
   * Public hook that drops the reply target and stops playback. It needs the view, because
   * resetReplyTarget uses groupBottom.
   */
  public void resetInput() {
    resetReplyTarget();
    if (adapter != null) {
      adapter.stopPlayback();
    }
  }

  /**
   * Forwards host scrolling to the exposure logger, but only while the fragment is visible.
   */
  public void notifyScrolled() {
    if (isFragmentVisible()) {
      scrollLogListener.onScrollStateChanged();
    }
  }

  /**
   * Clearing the target also restores the default hint and releases focus.
   */
  private void resetReplyTarget() {
    replyTarget = null;
    groupBottom.setEditHint(ResourceUtils.getString(R.string.input_hint));
    groupBottom.clearFocus();
  }

  /**
   * Returns silently when no user id is stored. The send click is logged before the empty check,
   * so an empty send is still logged. The role is "video_author" when the current user owns the
   * item, otherwise "other".
   */
  void submitComment(String content, String userAtInfo) {
    if (!UserInfoStore.getInstance().hasUserId()) {
      return;
    }

    if (mode == 1) {
      if (replyTarget == null) {
        String role =
            feedInfo != null
                && feedInfo.getAuthorInfo() != null
                && TextUtils.equals(feedInfo.getAuthorInfo().getId(),
                UserInfoStore.getInstance().getUserId()) ? "video_author" : "other";
        FeedLogHelper.clickCommentPanelDanmuSendButton(getPageParam(),
            0,
            null,
            role);
      } else {
        FeedLogHelper
            .clickCommentPanelDanmuSendButton(getPageParam(), replyTarget.cmtId,
                replyTarget.userId,
                FeedLogHelper.getCommentRole(feedInfo.getAuthorInfo().getId(),
                    replyTarget));
      }
    } else {
      ClickEventReporter.reportCommentDone(UserInfoStore.getInstance().getUserId(),
          feedInfo.getItemId(),
          Kanas.get().getCurrentPageName(), feedInfo.getLlsid(),
          feedInfo.getAuthorRelationship(), feedInfo.getDataType());

    }
    if (TextUtils.isEmpty(content)) {
      // Empty content shows the input hint as a toast and sends nothing.
      ToastUtil.showToast(R.string.input_hint);
      return;
    }
    postComment(content, userAtInfo);
  }

  /**
   * The send button stays hidden until the request succeeds or fails, which blocks double sends.
   */
  private void postComment(String content, String userAtInfo) {
    groupBottom.hideSendButton();

    HashMap<String, String> params = new HashMap<>();
    params.put("itemId", feedInfo.getItemId());
    params.put("content", content);
    params.put("userAtInfo", userAtInfo);
    if (replyTarget != null) {
      params.put("replyTo", String.valueOf(replyTarget.cmtId));
    }

    ApiClient.getInstance()
        .apiService
        .addComment(params)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(commentItem -> {
          groupBottom.showSendButton();
          groupBottom.setEditText("");
          if (panelListener != null) {
            panelListener.expandCommentPanel();
          }
          // With an empty list, a full reload is used instead of inserting into a list model that
          // has no items.
          if (adapter.getItemCount() == 0) {
            refreshComments();
          } else if (replyTarget == null) {//评论
            CommentListItem listItem = adapter.getListItem();
            int index = 0;
            for (index = 0; index < listItem.rootCmts.size(); index += 1) {
              CommentItem addBeforeCommentItem = listItem.cmtMap.get(listItem.rootCmts.get(index));
              if (addBeforeCommentItem != null) {
                if (!addBeforeCommentItem.pinTop) {
                  break;
                }
              }
            }
            listItem.rootCmts.add(index, String.valueOf(commentItem.cmtId));
            listItem.cmtMap.put(String.valueOf(commentItem.cmtId), commentItem);
            adapter.refreshDiff();
            // finalPosition is a list index. It is converted here for the scroll, and converted
            // again inside animateItem.
            final int finalPosition = adapter.indexOfComment(commentItem.cmtId);
            rvComment.getRecyclerView().scrollToPosition(adapter.toAdapterPosition(finalPosition));
            // Waits 250 ms for the scroll to bind the new holder before animating it.
            rvComment.postDelayed(() -> {
              animateItem(finalPosition);
            }, 250);

            totalCount += 1;
            totalReplyCount += 1;
            postCountUpdate();
          } else {//回复
            CommentListItem listItem = adapter.getListItem();
            // A reply to a reply is attached to its root comment. The new id goes first in the
            // root's replies, and the root's replyCnt rises by one.
            CommentItem commentItem2 =
                replyTarget.rootCommentItem != null ? replyTarget.rootCommentItem
                    : replyTarget;
            commentItem2.replyCnt += 1;
            commentItem2.replies.add(0, String.valueOf(commentItem.cmtId));
            listItem.cmtMap.put(String.valueOf(commentItem.cmtId), commentItem);
            adapter.refreshDiff();
            // This value is already an adapter position, so highlightItem uses it without
            // converting it.
            final int finalPosition2 = adapter
                .toAdapterPosition(adapter.indexOfComment(commentItem.cmtId));
            rvComment.getRecyclerView().scrollToPosition(finalPosition2);
            rvComment.postDelayed(() -> {
              highlightItem(finalPosition2);
            }, 250);

            totalCount += 1;
            totalReplyCount += 1;
            postCountUpdate();

            // The hint is reset afterwards through the keyboard hide: the text was just cleared,
            // so onHideEnd finds it empty and calls resetReplyTarget.
            replyTarget = null;
          }
          groupBottom.hideKeyboard();
          UserAssistStore.getInstance().setShouldShowNewbieTips(false);
          // Shows the reward result only when the response carries reward info and the fragment is
          // still attached.
          if (commentItem.rewardInfo != null && getActivity() != null) {
            ReceiveGiftSuccessResultView.Companion
                .show(getActivity(), commentItem.rewardInfo.title,
                    commentItem.rewardInfo.coins, getActivity().getWindow());
          }
        }, this::handleSendError);
  }

  /**
   * A single Runnable instance, so removeCallbacks in dispatchInvisible can cancel exactly what
   * showComments posted.
   */
  private final Runnable pendingInputTask = () -> resetInputBar();

  /**
   * Expects an adapter position. It is skipped when the activity is gone or the fragment is
   * hidden.
   */
  private void highlightItem(int finalPosition3) {
    if (getActivity() != null && !getActivity().isFinishing() && isFragmentVisible()) {
      RecyclerView.ViewHolder viewHolder = rvComment
          .getRecyclerView().findViewHolderForAdapterPosition(
              finalPosition3);
      if (viewHolder instanceof CommentAdapter.HighlightViewHolder) {
        ((CommentAdapter.HighlightViewHolder) viewHolder).fadeOutBackground();
      }
    }
  }

  /**
   * Expects a list index and converts it with toAdapterPosition before looking up the holder.
   */
  private void animateItem(int finalPosition2) {
    if (getActivity() != null && !getActivity().isFinishing() && isFragmentVisible()) {
      int fixedPosition = adapter.toAdapterPosition(finalPosition2);
      RecyclerView.ViewHolder viewHolder = rvComment
          .getRecyclerView().findViewHolderForAdapterPosition(
              fixedPosition);
      if (viewHolder instanceof CommentAdapter.ReplyViewHolder) {
        ((CommentAdapter.ReplyViewHolder) viewHolder).fadeOutBackground();
      }
    }
  }

  /**
   * Restores the send button hidden by postComment, so the user can retry; the draft text is kept.
   */
  private void handleSendError(Throwable throwable) throws Exception {
    groupBottom.showSendButton();
    ErrorHandler.showError(throwable);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    refreshComments();
  }

  /**
   * The isRegistered check prevents a duplicate registration, which EventBus rejects.
   */
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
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

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBarrageCommentInvokeEvent(BarrageCommentInvokeEvent event) {
    // Only the barrage mode reacts. It replaces any pending request and reloads the first page, so
    // showComments handles the new target.
    if (event.commentInfo != null && mode == 1) {
      commentInfo = event.commentInfo;
      loadComments("");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshCommentEvent(RefreshCommentEvent event) {
    if (event == null) {
      return;
    }
    refreshComments();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginEvent(LoginEvent event) {
    if (event == null) {
      return;
    }
    groupBottom.refreshAvatar();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLikeSucceed(CommentLikeUpdateEvent event) {
    // Receives like events posted by cancelLike and addLike, as well as events from any other
    // poster.
    adapter.onCommentLikeUpdate(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPickSucceed(CommentPickUpdateEvent event) {
    adapter.onCommentPickUpdate(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onChangeOffset(CommentOffsetUpdateEvent event) {
    adapter.onCommentOffsetUpdate(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFollowSucceed(FollowEvent event) {
    adapter.onFollowUpdate(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDeleteSucceed(WhaleDeleteCommentEvent event) {
    // Each delete event lowers both totals by exactly one, clamped at zero, whereas deleteComment
    // also subtracts the replies.
    totalCount -= 1;
    if (totalCount < 0) {
      totalCount = 0;
    }
    totalReplyCount -= 1;
    if (totalReplyCount < 0) {
      totalReplyCount = 0;
    }
    postCountUpdate();
    adapter.removeCommentById(event.getCommentId());
  }

  /**
   * Priority 2 means EventBus delivers this before lower-priority subscribers on the same posting
   * thread. Marking the event as consumed with this feedInfo lets those later subscribers see that
   * it was handled.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
  public void onReceiveRecordComment(WhaleCommentEvent event) {
    if (feedInfo == null) {
      return;
    }
    // Reacts only to events for this item id, and only to the voice-publish action, which triggers
    // a first-page reload.
    if (!TextUtils.isEmpty(event.getId()) && TextUtils.equals(event.getId(), feedInfo.getItemId())) {
      try {
        switch (event.getMAction()) {
          case "ACTION_ADD_VOICE_PUBLISH":
            refreshComments();
            event.setHasConsumedFeedInfo(feedInfo);
            break;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void setPanelListener(CommentPanelListener panelListener) {
    this.panelListener = panelListener;
  }

  @Override
  public Bundle getPageParam() {
    return getActivity() == null ? new Bundle() : ((BaseActivity) getActivity()).getPageParam();
  }
}
