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

    /** The "say hi" screen for two users who like each other was opened. */
    public static void logLikeEachOtherPopup() {
        KanasReporter.reportElementShowWithBundle("LIKE_EACH_OTHER_POPUP", new Bundle());
    }

    /** A hi was sent from that screen; type is "emoj" (a tapped emoji) or "text" (typed). */
    public static void logLikeEachOtherSendButton(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        KanasReporter.reportOperationTaskWithParams("LIKE_EACH_OTHER_SEND_BUTTON", bundle);
    }
}
