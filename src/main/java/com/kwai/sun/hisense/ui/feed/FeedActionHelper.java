/*
 * Runs the user actions on a feed item (like, share, follow, and the more menu with not-interested
 * and report) for a screen reached through FeedActionHost. The host is held weakly, so most entry
 * points stop once it is gone. Requests go into the caller's CompositeDisposable, which the caller
 * disposes to cancel them. Like, the more menu and follow call LoginManager.login first and act at
 * once only when it returns true; otherwise the same action is handed to login as a callback.
 * Network calls run on the io scheduler and deliver on the main thread.
 */
package com.kwai.sun.hisense.ui.feed;

import android.app.Activity;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwai.kanas.Kanas;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.common.ComplainHelper;
import com.kwai.sun.hisense.ui.common.ConfigResponse;
import com.kwai.sun.hisense.ui.common.FollowHelper;
import com.zalmevik.framework.common.tools.hisense.util.CommonListener;
import com.zalmevik.components.feed.common.model.FeedInfo;
import login.LoginManager;
import com.kwai.sun.hisense.ui.mine.task.RewardInfoResponse;
import ui.clickwrap.OperationWrapper;
import analytics.events.ShareTracker;
import com.kwai.sun.hisense.util.log.analytics.UiLog;
import app.logging5.LogReporter;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.NONE;
import app.share3.ShareHelper;
import com.zalmevik.components.feed.common.share.ShareInfo;
import com.kwai.sun.hisense.util.widget.ReceiveGiftSuccessResultView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedActionHelper {
  private CompositeDisposable disposables;
  /**
   * Weak, so this helper does not keep the screen's activity reachable; each use calls get() again
   * because it can turn null between calls.
   */
  private WeakReference<FeedActionHost> hostRef;
  private ComplainHelper reportManager;
  private String pageName;

  public FeedActionHelper(FeedActionHost host, CompositeDisposable disposables, String pageName) {
    this.disposables = disposables;
    this.hostRef = new WeakReference<>(host);
    // Complaint dialogs are set up for the video type.
    this.reportManager = new ComplainHelper(ConfigResponse.TYPE_VIDEO);
    this.pageName = pageName;
  }

  public void clickLike(final FeedInfo info, final Point point) {
    if (hostRef.get() == null) {
      return;
    }
    // When login returns false nothing happens here; the lambda repeats the action through
    // likeAfterLogin.
    boolean logged = LoginManager.getInstance()
            .login(hostRef.get().getHostActivity(), () -> likeAfterLogin(info, point));
    if (!logged) {
      return;
    }
    toggleLike(info, point);
  }

  private void likeAfterLogin(final FeedInfo info, final Point point) {
    toggleLike(info, point);
  }

  private void toggleLike(final FeedInfo info, final Point point) {
    // A liked item is unliked only when point is null; a call that carries a point on an already
    // liked item does nothing, so that kind of call can only add a like.
    if (info.isLiked()) {
      if (point != null) {
        return;
      }
      UiLog.likeClick(info.getAuthorInfo().getId(), info.getItemId(), false,
              Kanas.get().getCurrentPageName());

      // The count and flag change and the host is told before the request is sent, so the screen
      // shows the new state at once; for example a likeCnt of 10 becomes 9 here.
      info.setLikeCnt(info.getLikeCnt() - 1);
      info.setLiked(false);
      if (hostRef.get() != null) {
        hostRef.get().onLikeChanged(info, point);
      }
      // The request identifies the item by itemId together with llsid.
      HashMap<String, Object> map = new HashMap<>();
      map.put("itemId", info.getItemId());
      map.put("llsid", info.getLlsid());
      disposables.add(
              ApiClient.getInstance().apiService.unlike(map)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(none -> onUnlikeResponse(none),
                              e -> onUnlikeError(e))
      );
    } else {
      UiLog.likeClick(info.getAuthorInfo().getId(), info.getItemId(), true,
              Kanas.get().getCurrentPageName());

      info.setLikeCnt(info.getLikeCnt() + 1);
      info.setLiked(true);
      if (hostRef.get() != null) {
        hostRef.get().onLikeChanged(info, point);
      }
      HashMap<String, Object> map = new HashMap<>();
      map.put("itemId", info.getItemId());
      map.put("llsid", info.getLlsid());

      //没有喜欢过的视频新增喜欢接口包含红包信息
      disposables.add(
              ApiClient.getInstance().apiService.like(map)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(feedResponse -> showRewardToast(feedResponse),
                              e -> onLikeError(e))
      );
    }

  }

  /**
   * Declared throws Exception to fit RxJava's Consumer. It shows the gift view with the reward's
   * title and coins only when the like response carries rewardInfo and the host still exists.
   */
  private void showRewardToast(RewardInfoResponse feedResponse) throws Exception {
    if (feedResponse.rewardInfo != null && hostRef.get() != null) {
      ReceiveGiftSuccessResultView.Companion
              .show(hostRef.get().getHostActivity(), feedResponse.rewardInfo.title,
                      feedResponse.rewardInfo.coins);
    }
  }

  public void share(final FeedInfo info) {
    if (hostRef.get() != null) {
      ShareInfo shareInfo = new ShareInfo();
      shareInfo.itemId = info.getItemId();
      // A plain share opens the share sheet with an empty list of extra operation rows.
      shareInfo.shareType = 1;
      // The share model keeps the feed's owner in userId (the platform list checks it).
      shareInfo.userId = info.getAuthorInfo().getId();
      ShareHelper.showShareDialog(hostRef.get().getHostActivity(), shareInfo,
              LogReporter.fromFeed(info),
              ShareTracker.buildItemBundle(info.getItemId(), info.getLlsid(), shareInfo.userId),
              new ArrayList<>(), null);
    }

  }

  public void openMoreMenu(final FeedInfo info, boolean isNewMaker) {
    if (hostRef.get() == null) {
      return;
    }
    boolean logged = LoginManager.getInstance().login(hostRef.get().getHostActivity(),
            () -> openMoreMenuAfterLogin(info, isNewMaker));
    if (!logged) {
      return;
    }
    buildMoreMenu(info, isNewMaker);
  }

  private void openMoreMenuAfterLogin(final FeedInfo info, boolean isNewMaker) {
    buildMoreMenu(info, isNewMaker);
  }

  private void buildMoreMenu(final FeedInfo info, boolean isNewMaker) {
    List<OperationWrapper> menuItems = new ArrayList<>();
    // The content view is the inflation parent so each row's layout params resolve, and
    // attachToRoot false keeps the rows detached from it.
    ViewGroup viewGroup = (ViewGroup) hostRef.get().getHostActivity().findViewById(android.R.id.content);
    // The not-interested row is added only when isNewMaker is false, and it is placed ahead of the
    // report row.
    if (!isNewMaker) {
      View v = LayoutInflater.from(hostRef.get().getHostActivity())
              .inflate(R.layout.share_item, viewGroup, false);
      ImageView shareItemIcon = v.findViewById(R.id.share_item_icon);
      shareItemIcon.setImageResource(R.drawable.icon_operation_not_like);
      TextView title = v.findViewById(R.id.share_item_title);
      title.setText("不感兴趣");
      View.OnClickListener onClickListener = (view) -> markNotInterested(info, view);
      menuItems.add(new OperationWrapper(v, onClickListener));
    }

    //举报
    View v = LayoutInflater.from(hostRef.get().getHostActivity())
            .inflate(R.layout.share_item, viewGroup, false);
    ImageView shareItemIcon = v.findViewById(R.id.share_item_icon);
    shareItemIcon.setImageResource(R.drawable.icon_operation_report);
    TextView title = v.findViewById(R.id.share_item_title);
    title.setText("举报");
    View.OnClickListener onClickListener = (view) -> reportFeed(info, view);
    menuItems.add(new OperationWrapper(v, onClickListener));
    // Logs that the menu was shown before the dialog opens.
    UiLog.threePointWindowShow(info.getItemId(), pageName);

    // The dialog is the same share sheet as share(), but it carries the operation rows built
    // above.
    ShareInfo shareInfo = new ShareInfo();
    shareInfo.itemId = info.getItemId();
    shareInfo.shareType = 1;
    shareInfo.userId = info.getAuthorInfo().getId();
    ShareHelper
            .showShareDialog(hostRef.get().getHostActivity(), shareInfo,
                    LogReporter.fromFeed(info),
                    ShareTracker.buildItemBundle(info.getItemId(), info.getLlsid(), shareInfo.userId),
                    menuItems, null);
  }

  /**
   * The host is told before the request is sent, without waiting for its result, and then the
   * click is logged.
   */
  private void markNotInterested(final FeedInfo info, View view) {
    if (hostRef.get() != null) {
      hostRef.get().onNotInterested(info);
    }
    HashMap<String, Object> map = new HashMap<>();
    map.put("itemId", info.getItemId());
    map.put("llsid", info.getLlsid());
    disposables.add(
            ApiClient.getInstance().apiService.notInterested(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(none -> onNotInterestedResponse(none),
                            e -> onNotInterestedError(e))
    );
    UiLog.threePointWindowClick(info.getItemId(), "not_interested", pageName);
  }

  private void reportFeed(FeedInfo info, View view) {
    // Opens the complaint dialog for this author id and item id, then logs the report click.
    reportManager.showComplainDialog(hostRef.get().getHostActivity(), info.getAuthorInfo().getId(), info
            .getItemId());
    UiLog.threePointWindowClick(info.getItemId(), "report", pageName);
  }

  public void clickFollow(int position, FeedInfo info, boolean followed, TextView followButton) {
    if (hostRef.get() == null) {
      return;
    }
    // Following needs the author's id, so an item without an author is ignored before any login
    // prompt.
    if (info.getAuthorInfo() == null) {
      return;
    }
    boolean logged = LoginManager.getInstance()
            .login(hostRef.get().getHostActivity(), () -> followAfterLogin(info, followed,
                    followButton));
    if (!logged) {
      return;
    }
    follow(info, followed, followButton);
  }

  private void followAfterLogin(FeedInfo info, boolean followed, TextView followButton) {
    follow(info, followed, followButton);
  }

  private void follow(FeedInfo info, boolean followed, final TextView followButton) {
    CommonListener listener = new CommonListener() {
      @Override
      public void onSuccess(Object result) {
        TextView button = followButton;
      }

      @Override
      public void onFailed(Object result) {

      }
    };
    // Toggles on the followed state the caller passes: an unfollow is sent with confirm "0" (the
    // server may answer with a prompt whose confirm resends it).
    if (followed) {
      FollowHelper.requestUnfollow(disposables, info.getAuthorInfo().getId(), listener, "0",
              info.getLlsid(), info.getItemId(), info.cid, "", "");
    } else {
      FollowHelper.followUser(disposables, info.getAuthorInfo().getId(), listener,
              info.getLlsid(), info.getItemId(), info.cid);
    }
  }

  /**
   * These are the subscribe callbacks for the like, unlike and not-interested requests; throws
   * Exception matches RxJava's Consumer.accept.
   */
  private static void onNotInterestedResponse(NONE none) throws Exception {

  }

  private static void onNotInterestedError(Throwable throwable) throws Exception {

  }

  private static void onUnlikeResponse(NONE response) throws Exception {

  }

  private static void onLikeError(Throwable throwable) throws Exception {

  }

  private static void onUnlikeError(Throwable throwable) throws Exception {

  }

  /**
   * Callbacks from the owning screen. getHostActivity supplies the activity used for login, dialogs
   * and share sheets.
   */
  public interface FeedActionHost {

    /**
     * Called after info's liked flag and like count already hold the new state; point is passed
     * through unchanged and may be null.
     */
    void onLikeChanged(final FeedInfo info, Point point);

    /**
     * Called before the not-interested request is sent.
     */
    void onNotInterested(final FeedInfo info);

    Activity getHostActivity();
  }
}
