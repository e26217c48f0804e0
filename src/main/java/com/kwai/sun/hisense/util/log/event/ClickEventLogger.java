package com.kwai.sun.hisense.util.log.event;

import android.os.Bundle;

import app.analytics.KanasReporter;

/**
 * Reports of the bottom bar's guide bubbles and of the complaint sheet's clicks.
 */
public class ClickEventLogger {

    /** The find-friends bubble over the second tab was shown. */
    public static void logFindFriendTipsBubble() {
        KanasReporter.reportElementShowWithBundle("FIND_FRIEND_TIPS_BUBBLE", new Bundle());
    }

    /** A reason of the complaint sheet was tapped; the bundle holds the target and "click_area". */
    public static void logReportWindowClick(Bundle bundle) {
        KanasReporter.reportOperationTaskWithParams("REPORT_WINDOW", bundle);
    }
}
