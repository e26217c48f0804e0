/*
 * Drives the follow button and chat entry on a user's profile from an injected AuthorInfo. onBind
 * draws the button from the follow code. A click runs through debounce and login, then either
 * sends a follow request or opens an unfollow confirmation dialog, and each successful request
 * updates AuthorInfo.follow() and redraws. Follow events posted on EventBus for the same user id
 * apply the same update. The presenter registers on EventBus when constructed, and in onDestroy it
 * unregisters and cancels pending requests.
 */
package com.kwai.sun.hisense.ui.mine.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;
import com.kwai.hisense.features.social.im.ui.ChatActivity;
import app.audio.buffer.ShareParams;
import com.kwai.sun.hisense.ui.common.FollowHelper;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import login.LoginManager;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.util.ClickDebouncer;
import analytics.events.EventLogger;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.zalmevik.framework.common.tools.hisense.util.CommonListener;
import ui.dialog.ListAlertDialogBuilder;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.ObjectsByTagProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserFollowPresenter extends PresenterV2 implements ObjectsByTagProvider {

  @BindView(R.id.follow_status_tv)
  TextView followStatusTv;
  @BindView(R.id.cl_im_entry)
  ConstraintLayout clImEntry;
  /**
   * Set by UserFollowPresenterInjector before onBind and nulled on reset; onBind and follow() skip
   * their work while it is null.
   */
  AuthorInfo authorInfo;
  /**
   * Holds the follow and unfollow requests so onDestroy can cancel any still pending.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  private final String source;
  // The follow-button log is sent only once per presenter
  private boolean logged;

  @Override
  public Map<Class, Object> getObjectsByTag(String tag) {
    Map<Class, Object> map = new HashMap<>();
    if (tag.equals("injector")) {
      map.put(UserFollowPresenter.class, new UserFollowPresenterInjector());
    } else {
      map.put(UserFollowPresenter.class, null);
    }
    return map;
  }

  public UserFollowPresenter(String source) {
    this.source = source;
    // From construction on, this presenter receives FollowEvents, even before authorInfo is
    // injected, which onMessageEvent guards against; onDestroy undoes this registration.
    EventBus.getDefault().register(this);
  }

  private void refreshFollowView() {

    // Both states where the signed-in user does not yet follow get the white style, differing only
    // in label; MY_SELF matches no branch and leaves the view as it was. The chat entry is shown
    // only for mutual follows.
    if (authorInfo.getFollowStatus() == AuthorInfo.NOT_FOLLOW
      || authorInfo.getFollowStatus() == AuthorInfo.OTHER_FOLLOW) {
      followStatusTv.setText(authorInfo.getFollowStatus() == AuthorInfo.NOT_FOLLOW ? "关注" : "回关");
      followStatusTv.setTextColor(
        ContextCompat.getColor(followStatusTv.getContext(), R.color.white));
      followStatusTv.setBackgroundResource(R.drawable.bg_user_center_unfollow);
      clImEntry.setVisibility(View.GONE);

    } else if (authorInfo.getFollowStatus() == AuthorInfo.MY_FOLLOW) {
      followStatusTv.setText("已关注");
      followStatusTv.setTextColor(
        ContextCompat.getColor(followStatusTv.getContext(), R.color.black));
      followStatusTv.setBackgroundResource(R.drawable.bg_user_center_edit_setting_follow);
      clImEntry.setVisibility(View.GONE);

    } else if (authorInfo.getFollowStatus() == AuthorInfo.MUTUAL_FOLLOW) {
      followStatusTv.setText("互相关注");
      followStatusTv.setTextColor(
        ContextCompat.getColor(followStatusTv.getContext(), R.color.black));
      followStatusTv.setBackgroundResource(R.drawable.bg_user_center_edit_setting_follow);

      clImEntry.setVisibility(View.VISIBLE);
    }
    // The log records the state at the first draw, not after later toggles.
    if (!logged) {
      logged = true;
      EventLogger.logFollowButton(authorInfo.getId(), authorInfo.hasFollowed(), null, null, null, null, 0, source);
    }
  }

  @Override
  protected void onBind() {
    super.onBind();
    if (authorInfo == null) {
      return;
    }
    clImEntry.setOnClickListener(this::onImEntryClick);
    refreshFollowView();
  }

  private void onImEntryClick(View v) {
    // Being blocked by the other side is checked first, so when both flags are set that toast is
    // the one shown.
    if (authorInfo.blackedBy) {
      ToastUtil.showToast("您已被对方拉黑");
      return;
    }
    if (authorInfo.blacked) {
      ToastUtil.showToast("您已将对方拉黑");
      return;
    }
    // The chat User is cached before starting ChatActivity with the same id passed as targetId.
    UserInfoStore.getInstance().cacheUser(authorInfo.toIMUser());
    ChatActivity.startActivity(getActivity(), new ShareParams.Builder().targetId(String.valueOf(authorInfo.getId())).build());
  }

  @OnClick(R.id.follow_status_tv) void follow() {
    if (ClickDebouncer.isRapidClick()) return;
    if (authorInfo == null) {
      return;
    }
    // When login() returns false the click ends here, with toggleFollow handed over as the
    // callback; otherwise the toggle runs now.
    if (!LoginManager.getInstance().login(getContext(), this::toggleFollow)) {
      return;
    }
    toggleFollow();
  }

  private void toggleFollow() {
    // Without a stored user id no request is sent, which also covers the login callback path.
    if (!UserInfoStore.getInstance().hasUserId()) {
      return;
    }
    // Unfollowing needs confirmation through a one-item dialog, while following is sent at once.
    if (authorInfo.hasFollowed()) {
      ArrayList<ListAlertDialogBuilder.DialogItem> dialogItemList = new ArrayList<>();
      dialogItemList.add(new ListAlertDialogBuilder.DialogItem(R.string.sure));
      ListAlertDialogBuilder dialogBuilder = new ListAlertDialogBuilder(followStatusTv.getContext());
      dialogBuilder.addItems(dialogItemList);
      dialogBuilder.setTitle(R.string.cancel_follow);
      dialogBuilder.setNegativeListener(this::onUnfollowConfirmed).show();
    } else {
      FollowHelper.followUser(disposables, authorInfo.getId(), new CommonListener() {
        @Override
        public void onSuccess(Object obj) {
          // Failure leaves the local state and view unchanged; success flips the code, so
          // NOT_FOLLOW becomes MY_FOLLOW and OTHER_FOLLOW becomes MUTUAL_FOLLOW.
          authorInfo.follow(true);
          refreshFollowView();
        }

        @Override
        public void onFailed(Object errorMessage) {
        }
      }, authorInfo.llsid, authorInfo.itemId, authorInfo.cid);
    }
  }

  private void onUnfollowConfirmed(DialogInterface dialogInterface, int which) {
    // which is compared with R.string.sure, the resource id the only dialog item was built from;
    // any other value does nothing.
    if (which == R.string.sure) {
      FollowHelper
        .requestUnfollow(disposables, authorInfo.getId(), new CommonListener() {
          @Override
          public void onSuccess(Object obj) {
            authorInfo.follow(false);
            refreshFollowView();
          }

          @Override
          public void onFailed(Object errorMessage) {
          }
        }, "0", authorInfo.llsid, authorInfo.itemId, authorInfo.cid, null, source);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // clear() disposes pending follow requests so their callbacks no longer reach the views after
    // destruction.
    disposables.clear();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FollowEvent event) {
    // Events for other users, or arriving before injection, are ignored. Because follow() does
    // nothing when already in the target state, an event echoing this presenter's own successful
    // request leaves the code unchanged.
    if (event != null && authorInfo != null
      && TextUtils.equals(event.mTargetUserId, authorInfo.getId())) {
      authorInfo.follow(event.isFollowed);
      refreshFollowView();
    }
  }

}
