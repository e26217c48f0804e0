/*
 * Bottom-anchored gift panel dialog for one video: it shows the viewer's coin balance, a send
 * button and, when the viewer is the video's author, a paged list of received gifts. show builds
 * the arguments, switches the global player to mode 1, and onDismiss restores the saved mode.
 * onCreateView reads arguments and finds views, onViewCreated binds listeners and starts the
 * balance request, and every request joins one CompositeDisposable that onDestroyView clears.
 * totalCoins is the shared balance: loadTaskInfo sets it, onSendClick lowers it and onGiftSent may
 * raise it, each followed by updateCoinsView.
 */
package com.kwai.sun.hisense.ui.feed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.comment.event.RefreshCommentEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.ui.main.player.GlobalPlayerManager;
import com.zalmevik.features.feed.main.feed.GalvoVioAdapter;
import com.zalmevik.features.feed.main.common.model.GiftHistoryInfoResponse;
import com.kwai.sun.hisense.ui.mine.task.TaskInfoResponse;
import com.kwai.sun.hisense.ui.mine.task.UserTaskCenterActivity;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import app.pellelio.ClickEventReporter;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("CheckResult")
public class GalvoVioFragment extends DialogFragment {
  private CompositeDisposable disposables;
  private String videoId;
  private String authorId;
  private String logId;
  private RelativeLayout rankLayout;
  private TextView titleView;
  private SmartRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private GlobalEmptyView emptyView;
  private ImageView giftImage;
  private TextView coinsView;
  private TextView sendButton;
  private TextView moreButton;

  private boolean isSelf;
  /**
   * Cursor for the next page; empty means the first page, and each successful list response
   * overwrites it.
   */
  private String nextCursor = "";
  private int totalCoins;
  private int playerMode;
  private GalvoVioAdapter adapter;
  private SendGiftSuccessResultView resultView;
  private FeedInfo feedInfo;
  /**
   * Must be called before the view is created, because onCreateView and bindListeners hand this
   * object to the result view and adapter then; it is not kept in the arguments.
   */
  public void  setFeedInfo(FeedInfo feedInfo) {
    this.feedInfo = feedInfo;
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Style 0 with the full-screen dialog theme; onStart then sizes the window itself.
    setStyle(0, R.style.Dialog_FullScreen);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_gift_rank, container, false);
    readArguments(getArguments());

    disposables = new CompositeDisposable();

    rankLayout = view.findViewById(R.id.rl_gift_rank_list);
    titleView = view.findViewById(R.id.tv_gift_rank_title);
    refreshLayout = view.findViewById(R.id.refresh_layout);
    recyclerView = view.findViewById(R.id.rv_gift_rank_list);
    emptyView = view.findViewById(R.id.empty_view);
    giftImage = view.findViewById(R.id.iv_gift_rank_image);
    coinsView = view.findViewById(R.id.tv_gift_rank_coins);
    sendButton = view.findViewById(R.id.tv_gift_rank_send);
    moreButton = view.findViewById(R.id.tv_gift_rank_more);

    View blankView = view.findViewById(R.id.view_blank);
    // Taps on the transparent area above the panel close the dialog.
    blankView.setOnClickListener(this::onBlankClick);
    ViewGroup.LayoutParams params = refreshLayout.getLayoutParams();
    // The list area is 19.5% of the screen height, e.g. a 2,000 px screen gives 390 px; the params
    // object is changed in place, so the value applies at the first layout.
    params.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.195d);

    resultView = new SendGiftSuccessResultView(inflater.getContext(),
        this::onGiftSent,
        feedInfo);
    return view;
  }

  private void onBlankClick(View view) {
    dismiss();
  }

  /**
   * Callback from the result view. A negative value reloads the gift list with autoRefresh and
   * posts RefreshCommentEvent; any other value is added to totalCoins, e.g. 3 on a balance of 5
   * gives 8. Either way the balance text and send button are refreshed; Unit is returned because
   * the callback is a Kotlin function type.
   */
  private Unit onGiftSent(Integer cost) {
    if (cost < 0) {
      refreshLayout.autoRefresh();
      EventBus.getDefault().post(new RefreshCommentEvent());
    } else {
      totalCoins += cost;
    }
    updateCoinsView();
    return Unit.INSTANCE;
  }

  private void readArguments(Bundle bundle) {
    if (bundle != null) {
      videoId = bundle.getString("videoId");
      authorId = bundle.getString("authorId");
      logId = bundle.getString("llsid");
      playerMode = bundle.getInt("playerMode");
      // isSelf is true only when the signed-in user id equals authorId; with no arguments it stays
      // false and the list stays hidden.
      isSelf = TextUtils.equals(UserInfoStore.getInstance().getUserId(), authorId);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Stretches the dialog window to full screen with a transparent background and bottom gravity,
    // so the blank view covers everything above the panel.
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindListeners();
  }

  private void bindListeners() {
    sendButton.setOnClickListener(this::onSendClick);
    moreButton.setOnClickListener(this::onMoreClick);
    // Only the author sees the gift list. Load-more starts disabled and renderGifts turns it on
    // only when a page reports more; autoRefresh then fires onRefresh, which loads the first page.
    // The adapter is created only here, and renderGifts, its only user, runs only from these
    // refresh listeners.
    if (isSelf) {
      rankLayout.setVisibility(View.VISIBLE);
      refreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);
      refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this::onLoadMore);
      refreshLayout.setEnableRefresh(true);
      refreshLayout.setEnableLoadMore(false);
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      adapter = new GalvoVioAdapter(getContext(), feedInfo);
      recyclerView.setAdapter(adapter);
      emptyView.showTipWithIcon("还没有礼物哦", R.drawable.image_placeholder_empty);
      refreshLayout.autoRefresh();
    }
    updateCoinsView();
    // The balance request runs for every viewer; until it answers the balance shows 0 and send is
    // disabled.
    loadTaskInfo();
  }

  private void onSendClick(View view) {
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // With no coins the tap does nothing; otherwise the result view is shown for this video
        // and one coin is taken from the local balance, e.g. 5 becomes 4.
        if (totalCoins > 0) {
          resultView.showResult(window, videoId);
          totalCoins--;
          updateCoinsView();
        }
      }
    }
  }

  private void onMoreClick(View view) {
    ClickEventReporter.reportEarnCoinButton("item_gift_panel");
    dismiss();
    // dismiss closes the panel, whose onDismiss restores the player mode, and the task center
    // opens.
    startActivity(new Intent(getContext(), UserTaskCenterActivity.class));
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    // A refresh always restarts from the empty cursor, which replaces the list in renderGifts.
    loadGifts("");
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    // Continues from the cursor stored by the last successful page.
    loadGifts(nextCursor);
  }

  private void loadTaskInfo() {
    disposables.add(ApiClient.getInstance().apiService.getTaskInfo()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onTaskInfo, this::onTaskInfoError));
  }

  private void onTaskInfo(TaskInfoResponse response) throws Exception {
    // The server value replaces the local balance outright, dropping any local changes made before
    // it arrived.
    totalCoins = response.totalCoins;
    updateCoinsView();
  }

  private void onTaskInfoError(Throwable throwable) throws Exception {
    ErrorHandler.showError(throwable);
    // After reporting the error it makes the same dismiss() call as a blank tap.
    dismiss();
  }

  private void loadGifts(String cursor) {
    // The cursor is captured in both lambdas so the handlers know whether the answer belongs to a
    // first page or a follow-on page.
    disposables.add(ApiClient.getInstance().apiService.getGiftHistory(videoId, cursor)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> onGiftsLoaded(cursor, response), throwable -> onGiftsError(cursor, throwable)));
  }

  private void onGiftsLoaded(String cursor, GiftHistoryInfoResponse response) throws Exception {
    renderGifts(response, cursor);
  }

  private void onGiftsError(String cursor, Throwable throwable) throws Exception {
    renderGiftsError(throwable, cursor);
  }

  private void renderGifts(GiftHistoryInfoResponse response, String cursor) {
    boolean append;
    // An empty cursor marks a first page: the refresh spinner stops, the empty view or the list is
    // shown, and the adapter replaces its data; otherwise the load-more spinner stops and the page
    // is appended. Example: refresh with "" replaces the list and stores nextCursor "c1";
    // load-more then passes "c1" and appends.
    if (TextUtils.isEmpty(cursor)) {
      refreshLayout.finishRefresh();
      if (response.gifts == null || response.gifts.isEmpty()) {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
      } else {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
      }
      append = false;
    } else {
      refreshLayout.finishLoadMore();
      append = true;
    }
    // Paging stays enabled only while the server reports more pages.
    refreshLayout.setEnableLoadMore(response.isHasMore());
    adapter.updateGifts(response.gifts, append);
    nextCursor = response.nextCursor;
  }

  private void renderGiftsError(Throwable throwable, String cursor) {
    // The spinner matching the request kind is stopped so the layout does not stay busy; the list
    // and nextCursor are left as they were, so the same page can be requested again.
    if (TextUtils.isEmpty(cursor)) {
      refreshLayout.finishRefresh();
    } else {
      refreshLayout.finishLoadMore();
    }
    ErrorHandler.showError(throwable);
  }

  private void updateCoinsView() {
    coinsView.setText(String.valueOf(totalCoins));
    // Send is enabled for any non-zero balance.
    sendButton.setEnabled(totalCoins != 0);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Restores the player mode that show saved before switching to mode 1.
    GlobalPlayerManager.getInstance().setMode(playerMode);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // clear disposes pending balance and gift requests, so none of their callbacks reach views
    // after they are destroyed.
    disposables.clear();
  }

  public static void show(Context context, String videoId, String authorId, FeedInfo feedInfo) {
    ClickEventReporter.reportGiveGiftPopup();
    ClickEventReporter.reportEarnCoinButtonAlt("item_gift_panel");

    // Only an AppCompatActivity context yields a fragment manager; with any other context, or once
    // its state is saved, nothing is shown and the player mode is left alone, though both click
    // reports above have already been sent. Committing after state is saved would throw.
    FragmentManager fragmentManager = null;
    if (context instanceof AppCompatActivity) {
      fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
    }

    if (fragmentManager != null) {
      if (!fragmentManager.isStateSaved()) {
        Bundle args = new Bundle();
        args.putString("videoId", videoId);
        args.putString("authorId", authorId);
        // The current player mode is saved in the arguments before it is switched to 1 below, so
        // onDismiss can restore it.
        args.putInt("playerMode", GlobalPlayerManager.getInstance().getMode());
        GalvoVioFragment fragment = new GalvoVioFragment();
        fragment.setArguments(args);
        fragment.setFeedInfo(feedInfo);
        fragment.show(fragmentManager,"GalvoVioFragment");
        GlobalPlayerManager.getInstance().setMode(1);
      }
    }
  }
}
