/*
 * Shows a banner that prompts the user to turn on notifications, using views looked up in the
 * given activity. The constructor wires up the views and click handlers, then shows the banner
 * only when the ActivityCallbacks service reports it is not active. Tapping open reports the click
 * and calls onAttach on that service but leaves the banner up. refreshVisibility hides the banner
 * later, once isActive turns true, and tapping close reports the click and hides the banner at
 * once.
 */
package com.kwai.hisense.features.social.im.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.analytics.KanasReporter;
import app.bridge6.ActivityCallbacks;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import service.ServiceLocator;

/**
 * 开启通知提示自动处理器
 */
public class NotificationTipController {
    /**
     * Container for the whole banner; every show and hide acts on this view.
     */
    public View groupTipView;
    /**
     * May be null, so setTipText checks it before writing.
     */
    @Nullable
    public TextView tipContentView;
    public TextView openButton;
    public View closeButton;

    public NotificationTipController(Activity activity) {
        // showTipIfDisabled must run after initView because it reads groupTipView.
        initView(activity);
        showTipIfDisabled();
    }

    public final void initView(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, NotificationTipController.class, "2")) {
            return;
        }

        groupTipView = activity.findViewById(R.id.group_notification_tip);
        tipContentView = activity.findViewById(R.id.tv_notification_tip_content);
        openButton = activity.findViewById(R.id.tv_open_notification);
        closeButton = activity.findViewById(R.id.iv_close_notification_tip);

        openButton.setOnClickListener(v -> onOpenClicked(activity, v));
        closeButton.setOnClickListener(v -> onCloseClicked(v));

        // onResume is sent to the service only while the activity is not finishing.
        if (!activity.isFinishing()) {
            ServiceLocator.INSTANCE.get(ActivityCallbacks.class).onResume(activity);
        }
    }

    private void onOpenClicked(Activity activity, View v) {
        trackOpenClick("open");
        ServiceLocator.INSTANCE.get(ActivityCallbacks.class).onAttach(activity);
    }

    private void onCloseClicked(View v) {
        trackOpenClick("close");

        groupTipView.setVisibility(View.GONE);
    }

    public final void showTipIfDisabled() {
        if (PatchProxy.applyVoid(null, this, NotificationTipController.class, "3")) {
            return;
        }

        // Shows the banner and reports an impression only while the service is inactive; this
        // method never hides the banner.
        if (!ServiceLocator.INSTANCE.get(ActivityCallbacks.class).isActive()) {
            groupTipView.setVisibility(View.VISIBLE);
            trackTipShown();
        }
    }

    public void hide() {
        if (PatchProxy.applyVoid(null, this, NotificationTipController.class, "4")) {
            return;
        }
        groupTipView.setVisibility(View.GONE);
    }

    public void refreshVisibility() {
        if (PatchProxy.applyVoid(null, this, NotificationTipController.class,
                "5")) {
            return;
        }
        // This only hides: a visible banner is removed once the service is active, and a hidden
        // banner is never shown again here.
        boolean isShowing = groupTipView.getVisibility() == View.VISIBLE;
        if (isShowing && ServiceLocator.INSTANCE.get(ActivityCallbacks.class).isActive()) {
            groupTipView.setVisibility(View.GONE);
        }
    }

    public void trackOpenClick(String clickArea) {
        if (PatchProxy.applyVoidOneRefs(clickArea, this,
                NotificationTipController.class,
                "7")) {
            return;
        }

        // clickArea is open or close, as passed by the two click handlers.
        Bundle params = new Bundle();
        params.putString("click_area", clickArea);
        KanasReporter.reportOperationTaskWithParams("OPEN_NOTICE_BUBBLE", params);
    }

    public void trackTipShown() {
        if (PatchProxy.applyVoid(null, this, NotificationTipController.class,
                "6")) {
            return;
        }
        KanasReporter.reportElementShow("OPEN_NOTICE_BUBBLE");
    }

    /**
     * 设置引导语文案
     */
    public void setTipText(String tipText) {
        if (PatchProxy.applyVoidOneRefs(tipText, this, NotificationTipController.class, "1")) {
            return;
        }
        if (tipContentView != null) {
            tipContentView.setText(tipText);
        }
    }

}
