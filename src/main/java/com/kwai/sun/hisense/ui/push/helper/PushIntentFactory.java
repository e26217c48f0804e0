package com.kwai.sun.hisense.ui.push.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity;
import com.kwai.sun.hisense.util.message.ImSignalUtil;

public class PushIntentFactory {
    /**
     * Number of current holders; retain and release are meant to pair up. For example, two retains
     * and one release leave it at 1, so isHeld stays true and push is not re-enabled yet.
     */
    private static int refCount;

    public static void retain() {
        refCount++;
    }

    public static void release() {
        refCount--;
        // An unmatched release would otherwise push the count below zero. Resetting it to zero
        // means the next retain makes isHeld true again, and enablePush runs on each release that
        // ends at or below zero.
        if (refCount <= 0) {
            ImSignalUtil.enablePush();
            refCount = 0;
        }
    }

    public static boolean isHeld() {
        return refCount > 0;
    }

    public static Intent createFeedIntent() {
        Context context = HisenseApplication.getAppContext();
        Intent feedIntent = new Intent(context, AppLinkActivity.class);
        // The Intent is built on the application context, which has no activity task of its own,
        // so the new-task flag gives the launch a task to run in.
        feedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String uriHost = "tab/feed";
        Uri uri = Uri.parse("imv://" + uriHost);
        feedIntent.setData(uri);
        return feedIntent;
    }

    public static Intent createMessageIntent(int tabIndex) {
        Context context = HisenseApplication.getAppContext();
        Intent messageIntent = new Intent(context, AppLinkActivity.class);
        messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String uriHost = "message";
        Uri uri = Uri.parse("imv://" + uriHost + "?tab=" + tabIndex);
        messageIntent.setData(uri);
        return messageIntent;
    }

    public static Intent createItemIntent(String type, String itemId, boolean fromPush) {
        Context context = HisenseApplication.getAppContext();
        Intent butterflyItemIntent = new Intent(context, AppLinkActivity.class);
        butterflyItemIntent.putExtra("from", "push");
        butterflyItemIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String uriHost = "item";
        Uri uri = Uri.parse("imv://" + uriHost + "?id=" + itemId);
        butterflyItemIntent.setData(uri);
        return butterflyItemIntent;
    }

    public static Intent createFeedbackIntent() {
        Context context = HisenseApplication.getAppContext();
        Intent feedbackIntent = new Intent(context, AppLinkActivity.class);
        feedbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String uriHost = "feedback";
        Uri uri = Uri.parse("imv://" + uriHost);
        feedbackIntent.setData(uri);
        return feedbackIntent;
    }

    public static Intent createAppLinkIntent(String uriPath) {
        if (TextUtils.isEmpty(uriPath)) {
            uriPath = "imv://app";
        }
        Context context = HisenseApplication.getAppContext();
        Intent appLinkIntent = new Intent(context, AppLinkActivity.class);
        appLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(uriPath);
        appLinkIntent.setData(uri);
        return appLinkIntent;
    }
}
