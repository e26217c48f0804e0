/*
 * Binds one feed item's author details, counts, description and publish time into a detail screen,
 * and builds the "more" action sheet whose entries depend on whether the signed-in user wrote the
 * item. Lifecycle order matters: the constructor stores the activity, item and source type,
 * onCreate registers on EventBus and creates the disposable container, dialog and activity-level
 * views, onBind fills everything through refreshData, and onDestroy cancels pending requests and
 * unregisters. Delete, privacy and pin-top changes go to the server through ApiClient with RxJava,
 * and local fields change only after success. EventBus events replace the item, refresh counts,
 * drive the download progress dialog and start screen-recorder sharing.
 */
package com.kwai.sun.hisense.ui.detail.presenter;

import android.Manifest;
import tracking.EventTracker;
import app.pellelio.ClickEventReporter;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import app.analytics.KanasReporter;
import com.kwai.kanas.Kanas;
import com.kwai.module.component.common.utils.ToastUtil;
import app.util6.AppContextHolder;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.ActivityStack;
import com.kwai.sun.hisense.ui.common.ComplainHelper;
import com.kwai.sun.hisense.ui.common.SystemConfigManager;
import com.kwai.sun.hisense.ui.comment.event.CommentUpdateEvent;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.detail.FeedVideoDownloader;
import com.kwai.sun.hisense.ui.detail.event.DeleteEvent;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.kwai.sun.hisense.ui.detail.ui.FeedDownloadingDialog;
import com.kwai.sun.hisense.ui.feed.GalvoVioFragment;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;
import app.feedbutton.TextDisplayHelper;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.kwai.sun.hisense.ui.imp.download.DownloadStatusHelper;
import com.kwai.sun.hisense.ui.imp.event.DownloadProgressEvent;
import com.kwai.sun.hisense.ui.imp.event.DownloadStatusChangedEvent;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;
import com.kwai.sun.hisense.ui.recoder.ScreenRecorderActivity;
import com.kwai.sun.hisense.ui.recoder.helper.ScreenRecorderHelper;
import com.kwai.sun.hisense.ui.recoder.model.ScreenRecorderEvent;
import com.zalmevik.components.feed.common.event.ScreenRecorderShareEvent;
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import ui.clickwrap.OperationWrapper;
import com.kwai.sun.hisense.util.download.ImageLoader;
import analytics.events.ShareTracker;
import app.logging5.LogReporter;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.okhttp.NONE;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import app.share3.ShareHelper;
import com.zalmevik.components.feed.common.share.ShareInfo;
import ui.dialog.ListAlertDialogBuilder;
import ui.dialog.ListAlertDialogBuilder.DialogItem;
import com.kwai.sun.hisense.util.util.DateUtils;
import com.kwai.sun.hisense.util.util.DurationTextUtils;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.Log;
import com.velbeno.utility.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter attached to a detail screen; fields tagged with BindView are filled by ButterKnife
 * before onCreate touches them, while the four info text views below are looked up by hand.
 */
public class DetailNormalPresenter extends PresenterV2 {

  @BindView(R.id.avatar_image)
  ImageView mAvatarView;
  @BindView(com.kwai.hisense.R.id.tv_desc)
  EmojiTextView mDesc;
  @BindView(R.id.nick_name)
  TextView mNickName;
  @BindView(R.id.follow_status)
  KwaiLottieAnimationView tvFollowStatus;
  /**
   * Not bound by ButterKnife; onCreate fetches these four from the activity's whole view
   * hierarchy, so they must exist in the activity layout rather than only in the presenter's view.
   */
  TextView tvOnlineStatus;
  TextView tvLocation;
  TextView tvAge;
  TextView tvDistance;

  @BindView(R.id.img_follow_each_other)
  ImageView mFollowEachOther;
  @BindView(R.id.iv_favor)
  View mIvFavor;
  @BindView(R.id.iv_gift)
  ImageView mIvGift;
  @BindView(R.id.tv_gift_count)
  TextView mTvGiftCount;
  @BindView(R.id.tv_comment_count)
  TextView mMessageCount;
  @BindView(R.id.tv_publish_time)
  TextView mTvPublishTime;
  @BindView(R.id.icon_close)
  ImageView mCloseIcon;
  @BindView(R.id.tv_share_count)
  TextView mShareCount;
  @BindView(R.id.iv_user_is_new_user)
  ImageView ivNewUserMark;
  @BindView(R.id.iv_mvp)
  View mIvMvp;

  /**
   * Not final: onMessageEvent swaps in a newer item, and every later handler reads the
   * replacement.
   */
  private FeedInfo feedInfo;
  private FragmentActivity activity;
  /**
   * Created in onCreate and cleared in onDestroy, so every request subscribed through it is
   * cancelled with the screen.
   */
  private CompositeDisposable disposables;
  /**
   * Only the values 3 and 4 switch the publish-time label on.
   */
  private final int sourceType;
  private ComplainHelper videoReporter;
  /**
   * Progress dialog driven only by the download events; it is never shown from this class itself.
   */
  private FeedDownloadingDialog downloadProgressView;

  public DetailNormalPresenter(FragmentActivity activity, FeedInfo feedInfo, int sourceType) {
    this.feedInfo = feedInfo;
    this.activity = activity;
    this.sourceType = sourceType;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    // EventBus rejects a second registration of the same subscriber, so the check keeps a repeated
    // onCreate from failing.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    disposables = new CompositeDisposable();
    videoReporter = new ComplainHelper("video");
    downloadProgressView = new FeedDownloadingDialog(activity);
    ((ViewGroup.MarginLayoutParams) mIvFavor.getLayoutParams()).topMargin = ScreenUtils
        .dpToPx(12.0F);
    ((ViewGroup.MarginLayoutParams) mIvFavor.getLayoutParams()).bottomMargin = ScreenUtils
        .dpToPx(12.0F);
    mIvFavor.requestLayout();
    tvOnlineStatus = activity.findViewById(R.id.tv_online_status);
    tvLocation = activity.findViewById(R.id.tv_location);
    tvAge = activity.findViewById(R.id.tv_age);
    tvDistance = activity.findViewById(R.id.tv_distance);
  }

  @Override
  protected void onBind() {
    super.onBind();
    refreshData();
  }

  private void refreshData() {
    // With no item there is nothing to bind and every view keeps its previous state.
    if (feedInfo == null) {
      return;
    }

    // When the author is missing, only the mutual-follow mark is reset (in the else branch);
    // avatar, name, MVP badge and info labels keep whatever they showed before.
    if (feedInfo.getAuthorInfo() != null) {
      if (mAvatarView != null) {
        ImageLoader.loadUserPhoto(mAvatarView.getContext(), mAvatarView, feedInfo.getAuthorInfo().getHeadUrl());
      }

      mNickName.setText(feedInfo.getAuthorInfo().getNickname());

      // Follow status 3 shows the mutual-follow mark
      if (feedInfo.getAuthorInfo().getFollowStatus() == 3) {
        mFollowEachOther.setVisibility(View.VISIBLE);
      } else {
        mFollowEachOther.setVisibility(View.GONE);
      }
      AuthorInfo authorInfo = feedInfo.getAuthorInfo();
      // An MVP value of 0 hides the badge; any other value, including negatives, shows it.
      if (authorInfo.getMvp() == 0) {
        mIvMvp.setVisibility(View.GONE);
      } else {
        mIvMvp.setVisibility(View.VISIBLE);
      }
      if (!StringUtils.isEmpty((CharSequence) authorInfo.onlineInfo)) {
        tvOnlineStatus.setText(authorInfo.onlineInfo);
        tvOnlineStatus.setVisibility(View.VISIBLE);
      } else {
        tvOnlineStatus.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(authorInfo.schoolInfo)) {
        tvLocation.setText(authorInfo.schoolInfo);
        tvLocation.setVisibility(View.VISIBLE);
      } else {
        tvLocation.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(authorInfo.ageInfo)) {
        tvAge.setText(authorInfo.ageInfo);
        tvAge.setVisibility(View.VISIBLE);
      } else {
        tvAge.setVisibility(View.GONE);
      }

      // Distance needs both a non-empty text and a granted coarse-location permission; e.g. text
      // "1km" without the permission still hides the label.
      if (!TextUtils.isEmpty(authorInfo.distanceInfo) &&
          ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
              == PackageManager.PERMISSION_GRANTED) {
        tvDistance.setText(authorInfo.distanceInfo);
        tvDistance.setVisibility(View.VISIBLE);
      } else {
        tvDistance.setVisibility(View.GONE);
      }
    } else {
      mFollowEachOther.setVisibility(View.GONE);
    }

    // The same bindDuration calls are repeated in the comment and share event handlers, so a
    // change to the label text must be made in all of them.
    DurationTextUtils.bindDuration(mMessageCount, feedInfo.getTotalReplyCnt(), "评论");
    DurationTextUtils.bindDuration(mShareCount, feedInfo.shareCnt, "分享");
    DurationTextUtils.bindDuration(mTvGiftCount, feedInfo.getTotalGifts(), "送礼");
    // INVISIBLE rather than GONE keeps the gift icon's space in the layout when the gift feature
    // is switched off.
    mIvGift.setVisibility(SystemConfigManager.getInstance().isGiftTaskEnabled() ? View.VISIBLE
        : View.INVISIBLE);
    mTvGiftCount
        .setVisibility(SystemConfigManager.getInstance().isGiftTaskEnabled() ? View.VISIBLE
            : View.INVISIBLE);
    TextDisplayHelper.bindFeedSummary(mDesc, feedInfo);

    // The publish time is only shown for source types 3 and 4
    if (sourceType == 3 || sourceType == 4) {
      mTvPublishTime.setVisibility(View.VISIBLE);
      // The relative time span is placed before the suffix, producing text of the form "<span>发布".
      mTvPublishTime.setText(String
          .format("%s发布", DateUtils.getRelativeTimeSpan(AppContextHolder
              .getContext(), feedInfo.publishTs)));
    } else {
      mTvPublishTime.setVisibility(View.GONE);
    }

    // A newbie item shows the new-user mark; otherwise the mark takes no space.
    ivNewUserMark.setVisibility(feedInfo.isNewbieItem ? View.VISIBLE : View.GONE);
  }

  @OnClick(R.id.icon_close)
  void close() {
    // Closing only happens when the host is the feed detail activity; in any other host the tap
    // does nothing.
    if (activity instanceof FeedDetailActivity) {
      activity.finish();
    }
  }

  @OnClick({R.id.avatar_image, R.id.nick_name})
  void clickAvatar() {
    // Rapid repeat taps are dropped so the profile screen is not opened twice.
    if (ClickDebouncer.isRapidClick()) {
      return;
    }
    if (feedInfo != null && feedInfo.getAuthorInfo() != null) {
      UserCenterActivity.show(activity, feedInfo.getAuthorInfo().getId());
      // The head-click event carries the current page name plus the item's llsid, id and cid for
      // attribution.
      EventTracker.logUserHeadClick(feedInfo.getAuthorInfo().getId(),
          Kanas.get().getCurrentPageName(), feedInfo.getLlsid(), feedInfo.getItemId(),
          feedInfo.cid);
    }
  }

  @OnClick({R.id.iv_more_dots, R.id.more, R.id.more_dot})
  void showMoreDialog() {
    if (ClickDebouncer.isRapidClick()) {
      return;
    }

    // A public flag of 0 sets isPublic to true; both booleans are captured here, so the sheet's
    // lambdas act on the state at the moment it opened.
    boolean isPublic = feedInfo.getPublicFlag() == 0;
    boolean isPinTop = feedInfo.pinTop;
    List<OperationWrapper> operationWrapperList = new ArrayList<>();
    View recordView = LayoutInflater.from(activity).inflate(R.layout.share_item,
        activity.findViewById(android.R.id.content), false);
    ((ImageView) recordView.findViewById(R.id.share_item_icon)).setImageResource(
        R.drawable.icon_download);
    ((TextView) recordView.findViewById(R.id.share_item_title)).setText(R.string.menu_record);
    // The record entry is always first, for authors and viewers alike.
    operationWrapperList.add(new OperationWrapper(recordView, v -> onRecordClick(v)));

    // Ownership is decided by comparing the author id with the stored user id; the author branch
    // adds delete, copy link and the privacy toggle, while viewers get copy link and report.
    if (feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().getId()
        .equals(UserInfoStore.getInstance().getUserId())) {

      View deleteView = createShareItemView(R.drawable.icon_operation_delete, R.string.delete_video);
      OperationWrapper deleteWrap = new OperationWrapper(deleteView,
          v -> onDeleteClick(v));
      operationWrapperList.add(deleteWrap);

      View copyView = createShareItemView(
          R.drawable.icon_operation_copy_link, R.string.menu_copy_link);
      OperationWrapper copyWrap = new OperationWrapper(copyView,
          v -> ignoreViewClick(v));
      copyWrap.setEnabled(true);
      operationWrapperList.add(copyWrap);

      // The icon and title reflect the captured isPublic value, so the entry shows the current
      // state, not the target.
      View privateView = createShareItemView(isPublic ? R.drawable.icon_detail_public :
              R.drawable.icon_detail_private,
          isPublic ? R.string.public_video : R.string.private_video);
      OperationWrapper privateWrap = new OperationWrapper(privateView,
          v -> onPrivacyClick(isPublic, isPinTop, v));
      operationWrapperList.add(privateWrap);
    } else {

      View copyView = createShareItemView(
          R.drawable.icon_operation_copy_link, R.string.menu_copy_link);
      OperationWrapper copyWrap = new OperationWrapper(copyView,
          v -> ignoreViewClick(v));
      copyWrap.setEnabled(true);
      operationWrapperList.add(copyWrap);

      View reportView = createShareItemView(R.drawable.icon_operation_report, R.string.menu_complain);
      OperationWrapper reportWrap = new OperationWrapper(reportView,
          v -> onReportClick(v));
      operationWrapperList.add(reportWrap);
    }

    // The same ownership test appends the pin-top entry last, so for authors it follows the
    // privacy item.
    if (feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().getId()
        .equals(UserInfoStore.getInstance().getUserId())) {
      View topView = LayoutInflater.from(activity).inflate(R.layout.share_item,
          activity.findViewById(android.R.id.content), false);
      ((ImageView) topView.findViewById(R.id.share_item_icon)).setImageResource(
          isPinTop ? R.drawable.icon_detail_cancel_pin_top :
              R.drawable.icon_detail_pin_top);
      ((TextView) topView.findViewById(R.id.share_item_title)).setText(isPinTop ? "取消置顶"
          :
          "置顶");
      OperationWrapper topWrap = new OperationWrapper(topView,
          v -> showPublicDialog(isPinTop, isPublic, v));
      operationWrapperList.add(topWrap);
    }

    ShareInfo info = new ShareInfo();
    info.itemId = feedInfo.getItemId();
    // An item without an author shares with an empty user id rather than null.
    info.userId = feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "";
    info.shareType = 1;
    info.feedInfo = feedInfo;

    ShareHelper.showShareDialog(
        activity,
        info,
        LogReporter.fromFeed(feedInfo),
        ShareTracker
            .buildItemBundle(this.feedInfo.getItemId(), feedInfo.getLlsid(), info.userId),
        operationWrapperList, null);
  }

  private void onRecordClick(View view) {
    FeedItems items = new FeedItems();
    // The recorder takes a list, so the single item is wrapped in a one-element FeedItems.
    items.list = Collections.singletonList(feedInfo);
    ScreenRecorderActivity.ScreenRecorderLauncher
        .launch(activity, items);

    // Tracking runs after the launch call, whether or not recording starts.
    trackRecordDownload();
  }

  private void onDeleteClick(View view) {
    ArrayList<DialogItem> items = new ArrayList<>();
    items.add(new DialogItem(R.string.sure));
    final ListAlertDialogBuilder builder = new ListAlertDialogBuilder(activity);
    builder.addItems(items);
    builder.setTitle(R.string.delete_video_hint);
    // The single "sure" item is delivered through the negative listener; onDeleteConfirm tells it
    // apart by comparing which with the string resource id.
    builder.setNegativeListener((dialog, which) -> onDeleteConfirm(dialog, which)).show
        ();
  }

  private void onDeleteConfirm(DialogInterface dialog, int which) {
    // Any other choice, including a dismissal, leaves the item untouched.
    if (which == R.string.sure) {
      deleteVideo();
    }
  }

  private void onPrivacyClick(boolean isPublic, boolean isPinTop, View view) {
    // When isPublic is true (flag 0), the request sends flag 1 at once with no confirmation; the
    // other direction first checks pinning and then asks.
    if (isPublic) {
      updatePublicFlag(true);
    } else {
      // A pinned item must be unpinned before it can be switched to flag 0, so the request is
      // refused with a toast.
      if (isPinTop) {
        ToastUtil.showToast("取消置顶后才可以设置私密哦～");
        return;
      }
      ArrayList<DialogItem> items = new ArrayList<>();
      items.add(new DialogItem(R.string.sure));
      final ListAlertDialogBuilder builder = new ListAlertDialogBuilder(activity);
      builder.addItems(items);
      builder.setTitle(R.string.set_private_hint);
      builder.setNegativeListener((dialog, which) -> onSetPrivateConfirm(dialog, which)).show
          ();
    }
  }

  private void onSetPrivateConfirm(DialogInterface dialog, int which) {
    if (which == R.string.sure) {
      updatePublicFlag(false);
    }
  }

  private void onReportClick(View v) {
    videoReporter.showComplainDialog(activity,
        feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "",
        feedInfo.getItemId());
  }

  /**
   * The click event is reported before any check, so a refused pin attempt is still counted.
   */
  private void showPublicDialog(boolean isPinTop, boolean isPublic, View v) {
    if (isPinTop) {
      ClickEventReporter.reportCancelTopButton(feedInfo.getItemId(), feedInfo.getLlsid());
    } else {
      ClickEventReporter.reportPutTopButton(feedInfo.getItemId(), feedInfo.getLlsid());
      // Pinning requires isPublic to be false (flag not 0); e.g. flag 0 and not pinned shows the
      // toast and no dialog.
      if (isPublic) {
        ToastUtil.showToast("解除私密后才可以置顶哦～");
        return;
      }
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage("是否" + (isPinTop ? "取消置顶" : "置顶") + "该作品")
        .setPositiveButton("是", (dialog, which) -> onPublicConfirm(isPinTop, dialog, which))
        .setNegativeButton("否", (dialog, which) -> ignoreDialogClick(dialog, which)).show();
  }

  private void onPublicConfirm(boolean isPinTop, DialogInterface dialog, int which) {
    // Runs only from the positive button; the negative button routes to the no-op handler.
    updatePinTop(feedInfo, isPinTop);
  }

  @OnClick({R.id.iv_gift, R.id.tv_gift_count})
  void openGalvoVioPage() {
    // The gift page receives an empty author id when the item has no author; unlike the avatar
    // tap, this click is not debounced.
    AuthorInfo authorInfo = feedInfo.getAuthorInfo();
    GalvoVioFragment.show(this.activity, feedInfo.getItemId(),
        authorInfo != null ? authorInfo.getId() : "",
        feedInfo);
  }

  private void trackRecordDownload() {
    // Author status is recomputed here and sent as 1 or 0 in the is_author parameter.
    boolean isAuthor = feedInfo != null
        && feedInfo.getAuthorInfo() != null
        && StringUtils.equals(feedInfo.getAuthorInfo()
        .getId(), UserInfoStore.getInstance().getUserId());
    Bundle bundle = new Bundle();
    bundle.putInt("is_author", isAuthor ? 1 : 0);
    bundle.putString("item_id", this.feedInfo.getItemId());
    bundle.putString("llsid", this.feedInfo.getLlsid());
    KanasReporter.reportOperationTaskWithParams("RECORD_SCREEN_DOWNLOAD_BUTTON", bundle);
  }

  private void deleteVideo() {
    Map<String, String> params = new HashMap<>();
    params.put("itemId", feedInfo.getItemId());
    // The request runs on the IO scheduler and its result is handled on the main thread; errors go
    // to ErrorHandler.showError and leave local state unchanged.
    disposables.add(ApiClient.getInstance().apiService.deleteFeed(params)
        .subscribeOn(Schedulers
            .io())
        .observeOn(AndroidSchedulers
            .mainThread())
        .subscribe(response -> onDeleteSuccess(response), ErrorHandler::showError));
  }

  private void onDeleteSuccess(NONE response) throws Exception {
    // Other screens learn of the deletion only through this DeleteEvent, keyed by the item id.
    EventBus.getDefault().post(new DeleteEvent(feedInfo.getItemId()));
    ProfileResponse profileResponse = UserInfoStore.getInstance().getProfile();
    // The cached profile count is decremented only when a profile is cached; nothing refetches it
    // here.
    if (profileResponse != null) {
      profileResponse.totalPublished--;
    }
  }

  private void updatePublicFlag(boolean isPublic) {
    Map<String, Object> params = new HashMap<>();
    params.put("itemId", feedInfo.getItemId());
    // The boolean becomes flag 1 for true and 0 for false, the same mapping onPublicFlagUpdated
    // writes back locally.
    params.put("publicFlag", isPublic ? 1 : 0);
    disposables.add(ApiClient.getInstance().apiService.updatePublicFlag(params)
        .subscribeOn(Schedulers
            .io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onPublicFlagUpdated
            (isPublic, response), ErrorHandler::showError));
  }

  private void onPublicFlagUpdated(boolean isPublic, NONE response) throws Exception {
    // The local flag is written only after server success, so the next time the sheet opens it
    // reads the confirmed state.
    if (isPublic) {
      feedInfo.setPublicFlag(1);
    } else {
      feedInfo.setPublicFlag(0);
    }
  }

  /**
   * The parameter shadows the field: the item captured when the dialog was confirmed is the one
   * updated, even if an event replaced the field meanwhile.
   */
  private void updatePinTop(FeedInfo feedInfo, boolean isPinTop) {
    Map<String, Object> params = new HashMap<>();
    params.put("itemId", feedInfo.getItemId());
    // Action 1 asks the server to cancel pinning and 0 asks it to pin, matching the value of
    // isPinTop passed in.
    params.put("action", isPinTop ? 1 : 0);
    disposables.add(ApiClient.getInstance().apiService.updatePinTop(params).subscribeOn(Schedulers
        .io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> onPinTopUpdated(feedInfo, isPinTop, response), ErrorHandler::showError));
  }

  private static void onPinTopUpdated(FeedInfo feedInfo, boolean isPinTop, NONE response)
      throws Exception {
    // Success flips the local pin flag, e.g. isPinTop true stores false and shows the cancel
    // toast.
    feedInfo.pinTop = !isPinTop;
    if (isPinTop) {
      ToastUtil.showToast("作品已取消置顶");
    } else {
      ToastUtil.showToast("设置成功");
    }
  }

  /**
   * Inflates against the content view for layout params but does not attach, so the sheet can
   * place the view itself.
   */
  private View createShareItemView(int iconDrawableId, int titleResId) {
    View itemView =
        LayoutInflater.from(activity).inflate(R.layout.share_item,
            activity.findViewById(android.R.id.content), false);
    ((ImageView) itemView.findViewById(R.id.share_item_icon)).setImageResource(iconDrawableId);
    ((TextView) itemView.findViewById(R.id.share_item_title)).setText(titleResId);
    return itemView;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clearing cancels pending delete, privacy, pin and state requests so their callbacks never
    // reach a destroyed screen.
    disposables.clear();
    videoReporter.clearDisposables();
    // Dropping the activity reference lets the activity be collected even if this presenter
    // outlives it.
    activity = null;
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
    // A null event or item is ignored; otherwise the item is replaced and every bound view is
    // redrawn.
    if (event != null && event.feedInfo != null) {
      feedInfo = event.feedInfo;
      refreshData();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCommentEvent(CommentUpdateEvent event) {
    if (event == null) {
      return;
    }
    // Negative counts mean "unchanged"; e.g. totalCount -1 with giftCount 5 keeps the reply count
    // and sets gifts to 5.
    if (event.totalCount >= 0) {
      feedInfo.setTotalReplyCnt(event.totalCount);
    }
    if (event.giftCount >= 0) {
      feedInfo.setTotalGifts(event.giftCount);
    }
    DurationTextUtils.bindDuration(mMessageCount, feedInfo.getTotalReplyCnt(), "评论");
    DurationTextUtils.bindDuration(mTvGiftCount, feedInfo.getTotalGifts(), "送礼");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onProgressChanged(DownloadProgressEvent<String> event) {
    if (event != null && event.data != null && downloadProgressView != null) {
      // The event data is the key used to ask the shared downloader for the current progress.
      int progress = FeedVideoDownloader.getInstance().getProgress(event.data);
      downloadProgressView.updateProgress(progress);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onStatusChanged(DownloadStatusChangedEvent<String> event) {
    if (event != null && event.data != null && downloadProgressView != null) {
      // A failed status shows the error state; any other status dismisses the dialog and fetches
      // the download state only once the file for that key exists.
      if (DownloadStatusHelper.isFailedStatus(event.downloadStatus)) {
        downloadProgressView.showError();
      } else {
        if (downloadProgressView.isFileExists(event.data)) {
          downloadProgressView.dismissIfShowing();
          fetchDownloadState();
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onScreenRecorderShareEvent(ScreenRecorderShareEvent event) {
    if (event == null) {
      return;
    }
    // Only the share count is copied from the event's item; the rest of the current item is kept.
    feedInfo.shareCnt = event.getFeedInfo().shareCnt;
    Log.e("onScreenRecorderShareEvent", "detail:   mFeed.shareCnt  " + feedInfo.shareCnt);
    DurationTextUtils.bindDuration(mShareCount, feedInfo.shareCnt, "分享");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onScreenRecorderEvent(ScreenRecorderEvent event) {
    if (event == null) {
      return;
    }
    // The local variable shadows the field and comes from the presenter's host, so it is still
    // read after onDestroy cleared the field.
    Activity activity = getActivity();
    Log.e("onScreenRecorderEvent", ActivityStack.getInstance().getTopActivity() + "   detail");
    Log.e("onScreenRecorderEvent", ActivityStack.getInstance().getPreviousActivity() + "   detail");
    Log.e("onScreenRecorderEvent", activity + "   detail");
    // Only a presenter whose activity is the top or the one just below it launches sharing, so
    // other screens lower in the stack ignore the event.
    if (Objects.equals(ActivityStack.getInstance().getTopActivity(), activity) ||
        Objects.equals(ActivityStack.getInstance().getPreviousActivity(), activity)) {
      if (activity != null) {
        ScreenRecorderHelper.launch(activity, event.getFeedInfo(), event.getPath());
      }
    }
  }

  private void fetchDownloadState() {
    Map<String, String> params = new HashMap<>();
    params.put("itemId", feedInfo.getItemId());
    // The result and any error are both discarded, so a failure here shows nothing to the user.
    disposables.add(ApiClient.getInstance().apiService.getDownloadState(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> ignoreResponse(response), throwable -> ignoreError(throwable)));
  }

  /**
   * Delegates to the description view, which counts the tags it rendered during the last bind.
   */
  public int getTagCount() {
    return mDesc.getTagCnt();
  }

  // Handlers that intentionally do nothing
  private static void ignoreDialogClick(DialogInterface dialog, int which) {}

  /**
   * Used as the success and error consumers in fetchDownloadState; the throws clause matches the
   * RxJava consumer signature.
   */
  private static void ignoreResponse(NONE response) throws Exception {}

  private static void ignoreError(Throwable throwable) throws Exception {}

  /**
   * Installed as the click handler of the copy-link entries in the action sheet.
   */
  private static void ignoreViewClick(View view) {}
}
