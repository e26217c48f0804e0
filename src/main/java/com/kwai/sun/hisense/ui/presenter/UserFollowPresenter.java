/*
 * Shows an author's follow state as a styled text button and lets the user toggle it. authorInfo
 * comes from the injector and followStatusTv from the view binding, and onBind paints the button
 * only when authorInfo is set. A click checks login first. It then either asks for confirmation in
 * a one-item list dialog before unfollowing, or logs an analytics event and follows. Success
 * callbacks and FollowEvent update the status through markFollowed or markUnfollowed and repaint,
 * and onUnbind clears pending requests.
 */
package com.kwai.sun.hisense.ui.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.callback.FollowHelper;
import com.kwai.sun.hisense.ui.event.FollowEvent;
import com.kwai.sun.hisense.ui.login.LoginHelper;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.util.analytics.AnalyticsLogger;
import com.kwai.sun.hisense.util.userinfo.UserInfoStore;
import com.kwai.sun.hisense.util.util.DialogItem;
import com.kwai.sun.hisense.util.util.ListAlertDialogBuilder;
import com.smile.gifmaker.mvps.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFollowPresenter extends BasePresenter {

  @BindView(R.id.follow_status_tv)
  TextView followStatusTv;

  /**
   * Created in onCreate, it holds follow and unfollow requests. onUnbind clears it, so pending
   * requests are disposed together with the binding.
   */
  private CompositeDisposable compositeDisposable;
  AuthorInfo authorInfo;

  @Override
  protected void onCreate() {
    super.onCreate();
    compositeDisposable = new CompositeDisposable();
    Log.e("jdoe", " fuck.... this=" + this.toString());

  }

  // Follow status: 0 not following, 1000 followed by the other user only, 1 following, 3 mutual
  final void updateFollowStatus() {
    // Like the rest of this method, this log line reads authorInfo directly, so callers need
    // authorInfo to be set.
    Log.e("jdoe", " updateStatus.... mUser=" + authorInfo.getId() + " mstatus="
        + authorInfo.getFollowStatus() + " this=" + this.toString());
    // Statuses 0 and 1000 show the white follow label on the unfollowed background. Statuses 1 and
    // 3 share black text and the same background and differ only in label. Any other status leaves
    // the text, color and background as they were.
    if (authorInfo.getFollowStatus() == 0 || authorInfo.getFollowStatus() == 1000) {
      followStatusTv.setText("关注");
      followStatusTv.setTextColor(getResources().getColor(R.color.white));
      followStatusTv.setBackgroundResource(R.drawable.bg_user_center_unfollow);
    } else if (authorInfo.getFollowStatus() == 1) {
      followStatusTv.setText("已关注");
      followStatusTv.setTextColor(getResources().getColor(R.color.black));
      followStatusTv.setBackgroundResource(R.drawable.bg_user_center_edit_setting_follow);
    } else if (authorInfo.getFollowStatus() == 3) {
      followStatusTv.setText("互相关注");
      followStatusTv.setTextColor(getResources().getColor(R.color.black));
      followStatusTv.setBackgroundResource(R.drawable.bg_user_center_edit_setting_follow);
    }
  }

  @Override
  protected void onBind() {
    super.onBind();
    // authorInfo stays null when the injector finds no AuthorInfo in its source, so the button is
    // painted only when the author is present.
    if (authorInfo != null) {
      updateFollowStatus();
    }
  }

  @OnClick(R.id.follow_status_tv) void follow() {
    // The null check comes first, so neither login nor the toggle runs without an author. When
    // tryLogin returns false, the lambda is handed to LoginHelper instead.
    if (authorInfo != null && LoginHelper.getInstance().tryLogin(getActivity(), () -> toggleFollow())) {
      toggleFollow();
    }
  }

  private void toggleFollow() {
    if (UserInfoStore.getInstance().isLoggedIn()) {
      // Unfollowing an author the user already follows (status 1 or 3) goes through a dialog with
      // one confirming item, and the unfollow request is sent from its click listener.
      if (authorInfo.getFollowStatus() == 3 || authorInfo.getFollowStatus() == 1) {
        // unfollow
        ArrayList<DialogItem> items = new ArrayList<>();
        items.add(new DialogItem(R.string.sure));
        ListAlertDialogBuilder builder = new ListAlertDialogBuilder(getActivity());
        builder.addItems(items);
        builder.setTitle(R.string.cancel_follow);
        builder.setOnItemClickListener((dialog, position) -> {
          if (position == R.string.sure) {
            FollowHelper.subscribeUnfollow(compositeDisposable, authorInfo.getId(), new UserUnfollowCallback(this));
          }
        }).show();
      } else {
        // Each follow request first records a FOLLOW_HOMEPAGE analytics event that carries the
        // author's id under the userID key.
        Bundle bundle = new Bundle();
        bundle.putString("userID", authorInfo.getId());
        AnalyticsLogger.logEventWithParams("FOLLOW_HOMEPAGE", bundle);
        FollowHelper.subscribeFollow(compositeDisposable, authorInfo.getId(), new UserFollowCallback(this));
      }
    }
  }

  @Override
  protected void onUnbind() {
    super.onUnbind();
    compositeDisposable.clear();
  }

  /**
   * 1000 becomes 3 and 0 becomes 1. Every other value, including 1 and 3, stays, so a second
   * success changes nothing.
   */
  final void markFollowed() {
    if (authorInfo.getFollowStatus() == 1000) {
      authorInfo.setFollowStatus(3);
    } else if (authorInfo.getFollowStatus() == 0) {
      authorInfo.setFollowStatus(1);
    }
    Log.e("jdoe", " followed.... mUser=" + authorInfo.getId() + " mstatus="
        + authorInfo.getFollowStatus() + " this=" + this.toString());
  }

  /**
   * 3 becomes 1000 and 1 becomes 0, and every other value stays. The log line records the status
   * before it changes.
   */
  final void markUnfollowed() {
    Log.e("jdoe", " fuck.... mUser=" + authorInfo.getId() + " mstatus="
        + authorInfo.getFollowStatus() + " this=" + this.toString());
    if (authorInfo.getFollowStatus() == 3) {
      authorInfo.setFollowStatus(1000);
    } else if (authorInfo.getFollowStatus() == 1) {
      authorInfo.setFollowStatus(0);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FollowEvent followEvent) {
    // Only events whose mTargetUserId matches the author's id apply. Example: status 3 with
    // isFollowed false becomes 1000, and the button shows the follow label again.
    if (followEvent != null && TextUtils.equals(followEvent.mTargetUserId, authorInfo.getId())) {
      if (followEvent.isFollowed) {
        markFollowed();
      } else {
        markUnfollowed();
      }
      updateFollowStatus();
    }
  }
}
