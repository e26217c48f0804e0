package com.kwai.sun.hisense.util.log.event;

import android.os.Bundle;

import app.analytics.KanasReporter;

/**
 * Reports of the bottom bar's guide bubbles, of the feed's gift button and of the complaint sheet's clicks.
 */
public class ClickEventLogger {

    /** The find-friends bubble over the second tab was shown. */
    public static void logFindFriendTipsBubble() {
        KanasReporter.reportElementShowWithBundle("FIND_FRIEND_TIPS_BUBBLE", new Bundle());
    }

    /** A batch of gifts was given to the video itemId (giftCount taps). */
    public static void logGiveGiftButton(String itemId, int giftCount) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putInt("gift_cnt", giftCount);
        KanasReporter.reportOperationTaskWithParams("GIVE_GIFT_BUTTON", bundle);
    }

    /** A reason of the complaint sheet was tapped; the bundle holds the target and "click_area". */
    public static void logReportWindowClick(Bundle bundle) {
        KanasReporter.reportOperationTaskWithParams("REPORT_WINDOW", bundle);
    }
}
