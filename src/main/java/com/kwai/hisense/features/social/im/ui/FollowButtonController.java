/*
 * Drives the follow button on the private chat page. It finds the button in the given root view,
 * reports a show event, then sets the button's visibility and label from the chat type, the entry
 * source and the follow status. A tap asks the AppFeatureApi service to follow the author, and the
 * subscriptions go into this controller's CompositeDisposable. setFollowStatus re-runs the same
 * display logic, and hide or hideFollowButton collapse the button.
 */
package com.kwai.hisense.features.social.im.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.analytics.KanasReporter;
import app.bridge6.AppFeatureApi;
import app.helpers.ChatFragmentListener;
import app.util6.ClickThrottle;
import com.kwai.module.component.common.utils.ResourceUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import io.reactivex.disposables.CompositeDisposable;

import service.ServiceLocator;

/**
 * 自动处理私聊页面关注按钮
 */
public class FollowButtonController {
    /**
     * Business id sent with each follow request made from this screen.
     */
    public static final String BIZ_ID = "30002";

    public TextView followView;

    public String authorId;
    public int chatType;
    public int followStatus;
    public int fromType;
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Fields are set before initView because initView reports authorId and followStatus, and
     * updateView then reads all four of them.
     */
    public FollowButtonController(View rootView, String authorId, int chatType, int followStatus, int fromType) {
        this.authorId = authorId;
        this.chatType = chatType;
        this.followStatus = followStatus;
        this.fromType = fromType;
        initView(rootView);
    }

    public final void initView(View rootView) {
        // When PatchProxy reports the call as handled, the method returns and none of its own body
        // runs; the other guarded methods here work the same way.
        if (PatchProxy.applyVoidOneRefs(rootView, this, FollowButtonController.class, "1")) {
            return;
        }

        followView = rootView.findViewById(R.id.tv_follow);

        //打点
        Bundle bundle = new Bundle();
        bundle.putString("author_id", authorId);
        // Statuses 0 and 4 both count as not followed, matching the check in updateView.
        bundle.putString("is_follow", (followStatus == 0 || followStatus == 4) ? "unfollow" : "follow");
        KanasReporter.reportElementShowWithBundle("BUTTON_FOLLOW", bundle);

        updateView();
    }

    public void setFollowStatus(int followStatus) {
        if (PatchProxy.isSupport(FollowButtonController.class) && PatchProxy.applyVoidOneRefs(followStatus, this, FollowButtonController.class, "3")) {
            return;
        }

        this.followStatus = followStatus;
        updateView();
    }

    public final void updateView() {
        if (PatchProxy.applyVoid(null, this, FollowButtonController.class, "2")) {
            return;
        }

        // The button shows only for chatType 0, fromType 0 and status 0 or 4; for example status 4
        // shows the follow-back label, while status 1 or chatType 2 hides the button.
        if (chatType == 0 && fromType == 0 &&
                (followStatus == 0 || followStatus == 4)) {
            followView.setVisibility(View.VISIBLE);
            followView.setTextColor(ResourceUtils.getColor(R.color.white));
            followView.setBackgroundResource(R.drawable.bg_semi_purple);

            if (followStatus == 0) {
                followView.setText("关注");
            } else {
                followView.setText("回关");
            }

            // The listener is set again on every refresh and replaces the previous one.
            followView.setOnClickListener(v -> onFollowClicked(v));
        } else {
            followView.setVisibility(View.GONE);
        }
    }

    private void onFollowClicked(View v) {
        // Taps inside the throttle interval are dropped, so rapid tapping does not send repeated
        // follow requests.
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        AppFeatureApi appFeatureApi = ServiceLocator.INSTANCE.get(AppFeatureApi.class);
        // If no AppFeatureApi is registered, the tap does nothing.
        if (appFeatureApi != null) {
            // Subscriptions go into this controller's disposables.
            appFeatureApi.followUser(disposables, authorId, new ChatFragmentListener(this), "PRIVATE_MESSAGE_DETAIL", "",
                    BIZ_ID, "", "");
        }
    }

    private void hideButton(Object o) {
        followView.setVisibility(View.GONE);
    }

    public void hide() {
        if (PatchProxy.applyVoid(null, this, FollowButtonController.class, "4")) {
            return;
        }

        // Unlike hideButton, this checks for a missing view, so it is harmless when initView
        // returned before finding the button.
        if (followView != null) {
            followView.setVisibility(View.GONE);
        }
    }

    // 静态入口，隐藏关注按钮
    public static void hideFollowButton(FollowButtonController controller, Object result) {
        // The result argument is passed on, but hideButton ignores it.
        controller.hideButton(result);
    }
}
