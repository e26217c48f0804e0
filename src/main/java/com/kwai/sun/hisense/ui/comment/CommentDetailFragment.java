/*
 * Shows one comment thread and lets the user page, like, reply, delete and complain. The thread
 * ids come from the arguments. Replies load by cursor through ApiClient on the io scheduler, with
 * results handled on the main thread. Every request is added to disposables, which onDestroyView
 * clears. Successful like, unlike, delete and send calls update the CommentItem and the adapter.
 * Loads, deletes and sends also post a ReplyUpdateEvent with the current reply count. Actions that
 * need a login are passed to LoginManager as a callback when login returns false.
 */
package com.kwai.sun.hisense.ui.comment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.comment.data.CommentDetailList;
import com.kwai.sun.hisense.ui.comment.data.CommentItem;
import com.kwai.sun.hisense.ui.comment.event.ReplyUpdateEvent;
import login.LoginManager;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.SoftHideKeyBoardUtil;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.okhttp.NONE;
import com.kwai.sun.hisense.util.preference.UserAssistStore;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import ui.dialog.ListAlertDialogBuilder;
import ui.dialog.ListAlertDialogBuilder.DialogItem;
import com.kwai.sun.hisense.util.widget.ReceiveGiftSuccessResultView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommentDetailFragment extends BaseCMFragment {
  private CommentDetailAdapter adapter;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.rv_comment)
  RecyclerView rvComment;
  @BindView(R.id.et_input)
  EditText etReply;
  @BindView(R.id.tv_send)
  TextView tvSend;

  /**
   * Created in onCreateView and cleared in onDestroyView, so responses that arrive after the view
   * is gone are disposed, not delivered.
   */
  private CompositeDisposable disposables;

  private String itemId;
  /**
   * The root comment id as a string. It is the default replyTo, the key of each ReplyUpdateEvent,
   * and parsed with Long.parseLong in showReplyTo.
   */
  private String cmtId;
  /**
   * Sent only until the first successful page, after which handleList sets it to null.
   */
  private String commentId;

  /**
   * An empty cursor means a fresh first page, both in loadPage and in handleList.
   */
  private String nextCursor = "";
  /**
   * Is never reset after sending, so later replies keep going to the same target until another
   * comment is tapped.
   */
  private CommentItem replyTarget;

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_detail_comment, container, false);
    ButterKnife.bind(this, root);
    SoftHideKeyBoardUtil.bindActivity(getActivity());
    readArguments(getArguments());
    disposables = new CompositeDisposable();
    return root;
  }

  @Override public void onViewCreated(View view,
      Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
  }

  private void readArguments(Bundle arguments) {
    if (arguments != null) {
      itemId = arguments.getString("itemId");
      cmtId = arguments.getString("cmtId");
      commentId = arguments.getString("commentId");
    }
  }

  private void initViews() {
    refreshLayout.setOnRefreshListener((OnRefreshListener) this);
    refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
    adapter = new CommentDetailAdapter(getContext());
    adapter.setClickListener(new CommentDetailAdapter.CommentClickListener() {
      @Override
      public void onLike(CommentItem item) {
        // When login returns false, toggling the like is left to the callback passed in and is not
        // done here.
        if (!LoginManager.getInstance().login(getActivity(),
            () -> toggleLikeLater(item))) {
          return;
        }
        toggleLikeLater(item);
      }

      @Override
      public void onReplyTo(CommentItem item) {
        if (!LoginManager.getInstance().login(getActivity(),
            () -> replyToLater(item))) {
          return;
        }
        replyToLater(item);
      }

      @Override public void complain(CommentItem item) {
        // A complaint from the long-press menu is routed to sendReply with the comment and itemId.
        sendReply(item, itemId);
      }

      private void toggleLikeLater(CommentItem item) {
        toggleLike(item);
      }

      private void replyToLater(CommentItem item) {
        showReplyTo(item);
      }
    });

    rvComment.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    rvComment.setAdapter(adapter);
    tvSend.setEnabled(false);

    // The first page is requested as soon as the views are set up.
    loadFirstPage();
  }

  private void showReplyTo(CommentItem item) {
    if (isDetached()) {
      return;
    }
    // Tapping one's own comment offers to delete it instead of replying
    if (!TextUtils.isEmpty(item.userId) && item.userId.equals(
    UserInfoStore.getInstance().getUserId())) {
      showDeleteDialog(item);
      return;
    }
    replyTarget = item;
    // Replying to the root comment gets the general hint, and replying to any other comment gets a
    // hint naming its author.
    if (item.cmtId == Long.parseLong(cmtId)) {
      etReply.setHint(GlobalData.app().getResources().getString(R.string.input_hint));
    } else {
      etReply.setHint(GlobalData.app().getResources().getString(R.string.reply_hint, item.nickName));
    }
    etReply.requestFocus();
    ToastUtils.showSoftInput(etReply);
  }

  private void toggleLike(CommentItem item) {
    // The choice rests on the local like flag, which changes only after the server reports
    // success.
    if (item.like) {
      unlike(item);
    } else {
      like(item);
    }
  }

  private void unlike(CommentItem item) {
    Map<String, String> params = new HashMap<>();
    params.put("itemId", itemId);
    params.put("cmtId", String.valueOf(item.cmtId));
    disposables.add(ApiClient.getInstance()
    .apiService
    .unlikeComment(params)
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(none -> onUnlikeSuccess(item, none),
        error -> ignoreUnlikeError(error)));
  }

  /**
   * A failed unlike is dropped with no message, and the like state stays as it was.
   */
  private static void ignoreUnlikeError(Throwable error) throws Exception {
  }

  /**
   * Changes the same CommentItem instance the adapter holds, then refreshItem rebinds its row.
   */
  private void onUnlikeSuccess(CommentItem item, NONE none) throws Exception {
    item.like = false;
    item.likeCnt--;
    adapter.refreshItem(item);
  }

  private void like(CommentItem item) {
    Map<String, String> params = new HashMap<>();
    params.put("itemId", itemId);
    params.put("cmtId", String.valueOf(item.cmtId));
    disposables.add(ApiClient.getInstance()
    .apiService
    .likeComment(params)
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(none -> onLikeSuccess(item, none),
        error -> ignoreLikeError(error)));
  }

  private static void ignoreLikeError(Throwable error) throws Exception {
  }

  private void onLikeSuccess(CommentItem item, NONE none) throws Exception {
    item.like = true;
    item.likeCnt++;
    adapter.refreshItem(item);
  }

  private void loadFirstPage() {
    loadPage("");
  }

  /**
   * The cursor is passed on to both result handlers so they can tell a first page from a later
   * one.
   */
  private void loadPage(String cursor) {
    disposables.add(ApiClient.getInstance()
    .apiService
    .getCommentReplies(itemId, cursor, cmtId, commentId)
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(commentList -> onPageLoaded(cursor, commentList),
        error -> onPageError(cursor, error)));
  }

  private void onPageLoaded(String cursor, CommentDetailList
      commentList) throws Exception {
    handleList(commentList, cursor);
  }

  private void onPageError(String cursor, Throwable error) throws Exception {
    handleError(error, cursor);
  }

  private void handleList(CommentDetailList commentList, String cursor) {
    boolean append = true;
    // On a first page, the refresh spinner stops, the list is replaced rather than appended, and
    // the server's reply count is posted. Later pages stop the load-more spinner and append.
    if (TextUtils.isEmpty(cursor)) {
      refreshLayout.finishRefresh();
      append = false;
      ReplyUpdateEvent updateEvent = new ReplyUpdateEvent(cmtId, commentList.getReplyCnt());
      EventBus.getDefault().post(updateEvent);
    } else {
      refreshLayout.finishLoadMore();
    }
    // Loading more stays enabled only while the server reports more pages.
    refreshLayout.setEnableLoadMore(commentList.isHasMore());
    adapter.setData(commentList, append);
    nextCursor = commentList.getNextCursor();
    commentId = null;
  }

  /**
   * Only the spinner for the request's kind is stopped. The list and nextCursor stay as they were,
   * so a retry reuses the same cursor.
   */
  private void handleError(Throwable error, String cursor) {
    if (TextUtils.isEmpty(cursor)) {
      refreshLayout.finishRefresh();
    } else {
      refreshLayout.finishLoadMore();
    }
    ErrorHandler.showError(error);
  }

  /**
   * A sheet with one action. onDeleteConfirmed deletes only when the listener gets which equal to
   * R.string.sure.
   */
  private void showDeleteDialog(CommentItem item) {
    ArrayList<DialogItem> actions = new ArrayList<>();
    actions.add(new DialogItem(R.string.sure));
    ListAlertDialogBuilder sheet = new ListAlertDialogBuilder(getActivity());
    sheet.addItems(actions);
    sheet.setTitle(R.string.delete_comment);
    sheet.setNegativeListener((dialog, which) -> onDeleteConfirmed(item, dialog, which))
        .show();
  }

  private void onDeleteConfirmed(CommentItem item, DialogInterface dialog,
      int which) {
    if (which == R.string.sure) {
      deleteComment(item);
    }
  }

  private void deleteComment(CommentItem item) {
    Map<String, String> params = new HashMap<>();
    params.put("itemId", itemId);
    params.put("cmtId", String.valueOf(item.cmtId));
    disposables.add(ApiClient.getInstance()
    .apiService
    .deleteComment(params)
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(none -> onDeleteSuccess(item, none),
        error -> ignoreDeleteError(error)));
  }

  private static void ignoreDeleteError(Throwable error) throws Exception {
  }

  private void onDeleteSuccess(CommentItem item, NONE none) throws Exception {
    // The row is removed locally, and the lowered count is posted for other screens.
    adapter.removeItem(item);
    ReplyUpdateEvent updateEvent = new ReplyUpdateEvent(cmtId, adapter.getReplyCount());
    EventBus.getDefault().post(updateEvent);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // clear disposes pending requests but leaves the container usable.
    disposables.clear();
  }

  @OnTextChanged(value = R.id.et_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
  protected void inputChange() {
    String content = etReply.getText().toString().trim();
    if (TextUtils.isEmpty(content)) {
      tvSend.setEnabled(false);
    } else {
      tvSend.setEnabled(true);
    }
  }

  @OnEditorAction(R.id.et_input)
  boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Returns true only when the reply was sent at once. When login is still needed, it returns
    // false and hands sendReply to the login callback.
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      if (!LoginManager.getInstance().login(getActivity(),
          () -> sendReply())) {
        return false;
      }
      sendReply();
      return true;
    }
    return false;
  }

  @OnClick(R.id.tv_send)
  void sendComment() {
    // Debounced so a double tap does not post the reply twice.
    if (ClickDebouncer.isRapidClick()) {
      return;
    }

    if (!LoginManager.getInstance().login(getActivity(),
        () -> sendReply())) {
      return;
    }

    sendReply();
  }

  private void sendReply() {
    // Checked again because this may run later as a login callback.
    if (!UserInfoStore.getInstance().isLoggedIn()) {
      return;
    }

    String content = etReply.getText().toString();
    if (TextUtils.isEmpty(content.trim())) {
      ToastUtil.showToast(R.string.input_hint);
      return;
    }
    // Sending stays disabled until a result arrives, so the same text is not posted twice.
    tvSend.setEnabled(false);
    Map<String, String> params = new HashMap<>();
    params.put("itemId", itemId);
    params.put("content", content);
    // The reply goes to the chosen comment, else to the root. For example, after tapping reply 42
    // the request carries replyTo "42".
    if (replyTarget != null) {
      params.put("replyTo", String.valueOf(replyTarget.cmtId));
    } else {
      params.put("replyTo", cmtId);
    }
    disposables.add(ApiClient.getInstance()
    .apiService
    .addComment(params)
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(item -> onSendSuccess(item),
        error -> onSendError(error)));
  }

  private void onSendSuccess(CommentItem item) throws Exception {
    tvSend.setEnabled(true);
    // Clearing the text fires inputChange, which disables send again right after the line above
    // enabled it.
    etReply.setText("");
    addReplyToAdapter(item);
    UserAssistStore.getInstance().setShouldShowNewbieTips(false);

    if(item.rewardInfo != null) {
      ReceiveGiftSuccessResultView.Companion.show(getContext(), item.rewardInfo.title, item.rewardInfo.coins);
    }
  }

  private void onSendError(Throwable error) throws Exception {
    tvSend.setEnabled(true);
    ErrorHandler.showError(error);
  }

  private void addReplyToAdapter(CommentItem item) {
    // The new reply is shown at the top, and the raised count is posted.
    adapter.addItem(item);
    ReplyUpdateEvent updateEvent = new ReplyUpdateEvent(cmtId, adapter.getReplyCount());
    EventBus.getDefault().post(updateEvent);
  }

  @Override
  public void onLoadMore(RefreshLayout layout) {
    // Continues from the cursor stored by the last successful page.
    loadPage(nextCursor);
  }

  @Override
  public void onRefresh(RefreshLayout layout) {
    loadFirstPage();
  }
}
