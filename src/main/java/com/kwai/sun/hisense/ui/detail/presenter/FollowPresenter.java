/*
 * Shows a follow button for a feed item's author and sends follow requests when it is tapped. The
 * button is visible only when the feed has an author, the logged-in user is not that author, and
 * the author's follow status is 0; any other status hides it. A tap passes a debounce and a login
 * check. toggleFollow then calls FollowHelper and, on success, writes the new status into the
 * author object and refreshes the view. While the presenter is registered on EventBus, FollowEvent
 * and VideoInfoUpdateEvent keep the status and feed in step with changes made elsewhere.
 */
package com.kwai.sun.hisense.ui.detail.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.common.FollowHelper;
import com.zalmevik.framework.common.tools.hisense.util.CommonListener;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import login.LoginManager;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 关注
 */
public class FollowPresenter extends PresenterV2 {
    @BindView(R.id.follow_status)
    View mFollowStatus;
    /**
     * Package visible and replaced by VideoInfoUpdateEvent for the same item; author follow status
     * is written into it in place.
     */
    FeedInfo feedInfo;
    private final String sourcePage;
    private CompositeDisposable disposables;

    public FollowPresenter(FeedInfo feedInfo, String sourcePage) {
        this.feedInfo = feedInfo;
        this.sourcePage = sourcePage;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        disposables = new CompositeDisposable();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onBind() {
        super.onBind();
        updateFollowView();
    }

    void updateFollowView() {
        // Without an author there is nobody to follow; toggleFollow and the FollowEvent handler
        // guard the same case.
        if (feedInfo.getAuthorInfo() == null) {
            mFollowStatus.setVisibility(View.GONE);
            return;
        }

        mFollowStatus.setVisibility(View.VISIBLE);
        // 自己不显示关注按钮
        if (UserInfoStore.getInstance().isLoggedIn()
                && feedInfo.getAuthorInfo().getId().equals(UserInfoStore.getInstance().getUserId())) {
            mFollowStatus.setVisibility(View.GONE);
            return;
        }

        // Any non-zero status counts as followed; for example the status 1 set after a successful
        // follow hides the button.
        if (feedInfo.getAuthorInfo().getFollowStatus() != 0) {
            mFollowStatus.setVisibility(View.GONE);
        } else {
            mFollowStatus.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.follow_status)
    void follow() {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        // When login returns false the tap ends here, and toggleFollow runs only if the callback
        // is invoked; when it returns true it runs straight away.
        if (!LoginManager.getInstance().login(getContext(), () -> toggleFollow())) {
            return;
        }
        toggleFollow();
    }

    private void toggleFollow() {
        // Re-checked because toggleFollow is also the login callback.
        if (!UserInfoStore.getInstance().isLoggedIn()) {
            return;
        }
        if (feedInfo.getAuthorInfo() == null) {
            return;
        }
        if (feedInfo.getAuthorInfo().getFollowStatus() != 0) {
            // Confirm "0": the server may answer with a prompt, whose confirm resends with "1".
            FollowHelper.requestUnfollow(disposables, feedInfo.getAuthorInfo().getId(), new CommonListener() {
                @Override
                public void onSuccess(Object o) {
                    feedInfo.getAuthorInfo().setFollowStatus(0);
                    updateFollowView();
                }

                @Override
                public void onFailed(Object o) {

                }
            }, "0", feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid, "", "");
        } else {
            FollowHelper.followUser(disposables, feedInfo.getAuthorInfo().getId(), new CommonListener() {
                @Override
                public void onSuccess(Object o) {
                    feedInfo.getAuthorInfo().setFollowStatus(1);
                    updateFollowView();
                }

                @Override
                public void onFailed(Object o) {

                }
            }, feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes whatever the follow requests added to the container passed to FollowHelper.
        disposables.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowEvent event) {
        if (event == null) {
            return;
        }
        // TextUtils.equals tolerates a null target id; an event for another user leaves this card
        // unchanged.
        if (feedInfo.getAuthorInfo() != null && TextUtils.equals(event.mTargetUserId, feedInfo.getAuthorInfo().getId())) {
            feedInfo.getAuthorInfo().setFollowStatus(event.isFollowed ? 1 : 0);
            updateFollowView();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        // Replaces the feed only when the update is for the same item.
        if (event != null && event.feedInfo != null
                && TextUtils.equals(event.feedInfo.getItemId(), feedInfo.getItemId())) {
            feedInfo = event.feedInfo;
            updateFollowView();
        }
    }
}
