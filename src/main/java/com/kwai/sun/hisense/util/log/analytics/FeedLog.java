/*
 * Reports feed item card events, single-cycle setting panel events and a publish success event
 * through KanasReporter, building a new Bundle on each call with no shared state. The item card
 * events use the same ITEM_CARD name as the card logger. They take a FeedInfo from a different
 * package and add the caller's source and the author id. Show events go through
 * reportElementShowWithBundle and clicks go through reportOperationTaskWithParams.
 */
package com.kwai.sun.hisense.util.log.analytics;

import android.os.Bundle;

import app.analytics.KanasReporter;
import com.zalmevik.components.feed.common.model.FeedInfo;

public class FeedLog {

    public static void feedItemCardShow(String from, FeedInfo feedInfo) {

        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        // This chains through getAuthorInfo(), so feedInfo and its author info must both be
        // non-null. Otherwise a NullPointerException is thrown before anything is reported.
        bundle.putString("author_id", feedInfo.getAuthorInfo().getId());
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        bundle.putInt("data_type", feedInfo.getItemType());
        bundle.putString("cid", feedInfo.cid);

        KanasReporter.reportElementShowWithBundle("ITEM_CARD", bundle);
    }


    public static void feedItemCardClick(String from, FeedInfo feedInfo) {

        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("author_id", feedInfo.getAuthorInfo().getId());
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        bundle.putInt("data_type", feedInfo.getItemType());
        bundle.putString("cid", feedInfo.cid);
        // The click adds a fixed click_area of "card". The rest of the bundle matches
        // feedItemCardShow key for key.
        bundle.putString("click_area", "card");

        KanasReporter.reportOperationTaskWithParams("ITEM_CARD", bundle);
    }

    public static void kvideoDetailsSourceShow(String from, String beginTrackId) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("kvideo_id", beginTrackId);
        KanasReporter.reportElementShowWithBundle("SOURCE_FEED_KVIDEO_DETAILS", bundle);
    }

    /**
     * 单曲循环设置面板曝光
     *
     * @param isSingleSong
     * @param isMyself
     * @param isPrivate
     */
    public static void singleCycleSettingShow(String isSingleSong, int isMyself, int isPrivate) {
        Bundle bundle = new Bundle();
        // The show event carries is_private, while singleCycleSettingClick sends click_area in its
        // place. is_myself is passed through as the caller's int, unchanged.
        bundle.putString("single_cycle", isSingleSong);
        bundle.putInt("is_myself", isMyself);
        bundle.putInt("is_private", isPrivate);
        KanasReporter.reportElementShowWithBundle("SINGLE_CYCLE_SETTING", bundle);
    }

    /**
     * 单曲循环设置面板点击事件
     *
     * @param isSingleSong
     * @param isMyself
     * @param clickArea
     */
    public static void singleCycleSettingClick(String isSingleSong, int isMyself, String clickArea) {
        Bundle bundle = new Bundle();
        bundle.putString("single_cycle", isSingleSong);
        bundle.putInt("is_myself", isMyself);
        bundle.putString("click_area", clickArea);
        KanasReporter.reportOperationTaskWithParams("SINGLE_CYCLE_SETTING", bundle);
    }

    /**
     * 发布成功曝光
     */
    public static void publishSuccessShow() {
        Bundle bundle = new Bundle();
        KanasReporter.reportElementShowWithBundle("SUCCESS_PUBLISH", bundle);
    }
}
