package com.kwai.sun.hisense.util.log.event;

import android.os.Bundle;

import app.analytics.KanasReporter;

/**
 * Reports of the bottom bar's guide bubbles.
 */
public class ClickEventLogger {

    /** The find-friends bubble over the second tab was shown. */
    public static void logFindFriendTipsBubble() {
        KanasReporter.reportElementShowWithBundle("FIND_FRIEND_TIPS_BUBBLE", new Bundle());
    }
}
