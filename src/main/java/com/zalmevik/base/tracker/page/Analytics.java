package com.zalmevik.base.tracker.page;

import android.os.Bundle;

import app.analytics.KanasReporter;
import app.analytics.PageTracker;

/**
 * Page-show reports of the base fragments, sent through PageTracker; a page's events (a
 * popup's button taps) go out as operation tasks.
 */
public class Analytics {

    public static void reportPageShow(String pageName, Bundle pageParam) {
        PageTracker.INSTANCE.trackPage(pageName, pageParam);
    }

    public static void logEvent(String action, Bundle params) {
        KanasReporter.reportOperationTaskWithParams(action, params);
    }
}
