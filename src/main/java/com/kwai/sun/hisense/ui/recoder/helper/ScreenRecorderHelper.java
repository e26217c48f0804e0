package com.kwai.sun.hisense.ui.recoder.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalmevik.components.feed.common.model.FeedInfo;

import java.io.File;

import app.share2.ShareUtils;

/**
 * Hands on a finished screen recording of a feed: the system share sheet opens on the video, given
 * out through the app's file provider.
 */
public final class ScreenRecorderHelper {

    private ScreenRecorderHelper() {
    }

    /**
     * Does nothing for an empty path or a file that no longer exists. The feed's title goes along
     * as the share text.
     */
    public static void launch(Activity activity, FeedInfo feedInfo, String path) {
        if (activity == null || TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        Uri uri = ShareUtils.getFileUri(activity, path);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (feedInfo != null && !TextUtils.isEmpty(feedInfo.getCaption())) {
            intent.putExtra(Intent.EXTRA_TEXT, feedInfo.getCaption());
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
