/*
 * Shows and toggles, with a single ImageView, the follow state of the user a message item relates
 * to. The injector supplies messageItem and the view binding supplies the icon and its click
 * listener, both before onBind. onBind then registers on the default EventBus and draws the icon.
 * A click goes through login and then picks unfollow or follow from the current status. Both the
 * request callbacks and a FollowEvent change the status through markFollowed or markUnfollowed and
 * then redraw. onUnbind clears pending requests and unregisters from the bus.
 */
package com.kwai.sun.hisense.ui.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.callback.FollowHelper;
import com.kwai.sun.hisense.ui.event.FollowEvent;
import com.kwai.sun.hisense.ui.login.LoginHelper;
import com.kwai.sun.hisense.ui.message.model.MessageItem;
import com.kwai.sun.hisense.util.userinfo.UserInfoStore;
import com.smile.gifmaker.mvps.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFollowPresenter extends BasePresenter {
  @BindView(R.id.follow_status_iv)
  ImageView mFollowStatus;

  /**
   * Created in onCreate, it holds each follow or unfollow request. Clearing it in onUnbind
   * disposes those requests, so their results no longer reach this presenter.
   */
  private CompositeDisposable compositeDisposable;
  MessageItem messageItem;


  @Override
  protected void onCreate() {
    super.onCreate();
    compositeDisposable = new CompositeDisposable();
  }


  // Follow status: 0 not following, 1000 followed by the other user only, 1 following, 3 mutual
  final void updateFollowIcon() {
    // Statuses 0 and 1000 get the add icon, so a user who is only followed by the other side can
    // still follow back. Any value other than 0, 1, 3 and 1000 hides the icon.
    switch (messageItem.getFollowStatus()) {
      case 0:
      case 1000:
        mFollowStatus.setImageResource(R.drawable.icon_search_user_add_user);
        mFollowStatus.setVisibility(View.VISIBLE);
        break;
      case 1:
        mFollowStatus.setImageResource(R.drawable.icon_search_user_follow);
        mFollowStatus.setVisibility(View.VISIBLE);
        break;
      case 3:
        mFollowStatus.setImageResource(R.drawable.icon_search_user_follow_each);
        mFollowStatus.setVisibility(View.VISIBLE);
        break;
      default:
        mFollowStatus.setVisibility(View.GONE);
        break;
    }
  }

  @Override
  protected void onBind() {
    super.onBind();
    // The isRegistered check stops a repeated onBind from registering the same subscriber twice,
    // which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    updateFollowIcon();
  }

  /**
   * When tryLogin returns true, the toggle runs at once. Otherwise the lambda is handed to
   * LoginHelper, and toggleFollow checks the login state again before sending anything.
   */
  @OnClick(R.id.follow_status_iv) void follow() {
    if (LoginHelper.getInstance().tryLogin(getActivity(), () -> toggleFollow()))
      toggleFollow();
  }

  private void toggleFollow() {
    if (UserInfoStore.getInstance().isLoggedIn()) {
      // Statuses 1 and 3 mean the current user already follows, so the click unfollows. Statuses
      // 0, 1000 and any other value send a follow request for the related user.
      if (messageItem.getFollowStatus() == 3 || messageItem.getFollowStatus() == 1) {
        FollowHelper.subscribeUnfollow(compositeDisposable, messageItem.getRelatedSubjectUserId(), new UnfollowCallback(this));
      } else {
        FollowHelper.subscribeFollow(compositeDisposable, messageItem.getRelatedSubjectUserId(), new FollowCallback(this));
      }
    }
  }

  @Override
  protected void onUnbind() {
    super.onUnbind();
    compositeDisposable.clear();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FollowEvent followEvent) {
    // Only events for this item's related user apply, and TextUtils.equals treats two null ids as
    // equal. Example: an item at status 1000 that gets an event with isFollowed true becomes 3 and
    // shows the mutual icon.
    if (followEvent != null && TextUtils.equals(followEvent.mTargetUserId, messageItem.getRelatedSubjectUserId())) {
      if (followEvent.isFollowed) {
        markFollowed();
      } else {
        markUnfollowed();
      }
      updateFollowIcon();
    }
  }

  /**
   * Moves each not-following status to its following counterpart: 1000 becomes 3 and 0 becomes 1.
   * Statuses 1, 3 and any other value stay as they are, so a second success changes nothing.
   */
  final void markFollowed() {
    if (messageItem.getFollowStatus() == 1000) {
      messageItem.setFollowStatus(3);
    } else if (messageItem.getFollowStatus() == 0) {
      messageItem.setFollowStatus(1);
    }
  }

  /**
   * The inverse of markFollowed: 3 becomes 1000 and 1 becomes 0, while every other value stays
   * unchanged.
   */
  final void markUnfollowed() {
    if (messageItem.getFollowStatus() == 3) {
      messageItem.setFollowStatus(1000);
    } else if (messageItem.getFollowStatus() == 1) {
      messageItem.setFollowStatus(0);
    }
  }

}
