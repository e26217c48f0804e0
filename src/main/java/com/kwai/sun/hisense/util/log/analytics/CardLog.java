/*
 * Builds analytics bundles for three kinds of card: video, item and user. Each kind has a show
 * method and a click method that send the same keys under the same element name. Show events go to
 * KanasReporter.reportElementShowWithBundle and clicks go to reportOperationTaskWithParams. Every
 * call makes a fresh Bundle, so the methods keep no state and can be called in any order.
 */
package com.kwai.sun.hisense.util.log.analytics;

import android.os.Bundle;

import app.analytics.KanasReporter;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;

public class CardLog {
    /**
     * 视频卡片曝光
     */
    public static void videoCardShow(String itemType, FeedInfo feedInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("type", itemType);
        // feedInfo must be non-null, or a NullPointerException is thrown before anything is
        // reported. Only the item id is read from it; the type string comes from the caller.
        bundle.putString("item_id", feedInfo.getItemId());
        KanasReporter.reportElementShowWithBundle("VIDEO_CARD", bundle);
    }

    public static void videoCardClick(String itemType, FeedInfo feedInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("type", itemType);
        bundle.putString("item_id", feedInfo.getItemId());
        KanasReporter.reportOperationTaskWithParams("VIDEO_CARD", bundle);
    }

    /**
     * item卡曝光
     */
    public static void itemCardShow(FeedInfo feedInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        // The item type is sent as an int under data_type, unlike the caller-supplied string type
        // of the video card events. cid is read directly from the field.
        bundle.putInt("data_type", feedInfo.getItemType());
        bundle.putString("cid", feedInfo.cid);
        KanasReporter.reportElementShowWithBundle("ITEM_CARD", bundle);
    }

    public static void itemCardClick(FeedInfo feedInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        bundle.putInt("data_type", feedInfo.getItemType());
        bundle.putString("cid", feedInfo.cid);
        KanasReporter.reportOperationTaskWithParams("ITEM_CARD", bundle);
    }

    /**
     * 用户卡曝光
     */
    public static void userCardShow(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        KanasReporter.reportElementShowWithBundle("USER_CARD", bundle);
    }

    public static void userCardClick(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        KanasReporter.reportOperationTaskWithParams("USER_CARD", bundle);
    }
}
