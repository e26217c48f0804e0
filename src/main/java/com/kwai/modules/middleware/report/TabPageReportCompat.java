package com.kwai.modules.middleware.report;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zalmevik.base.tracker.page.Analytics;

/**
 * Page-show reports for a fragment that lives in a tab: the page counts as shown only while it is
 * both the visible tab and resumed. A named page is reported each time it becomes shown, and, with
 * reportOnResume, again when the screen comes back while it is the visible tab.
 */
public class TabPageReportCompat {
    private final Fragment fragment;
    private final boolean reportOnResume;
    private final String pageName;
    private boolean visible;
    private boolean resumed;

    public TabPageReportCompat(Fragment fragment, boolean reportOnResume, String pageName) {
        this.fragment = fragment;
        this.reportOnResume = reportOnResume;
        this.pageName = pageName;
    }

    public void show() {
        if (!visible) {
            visible = true;
            if (resumed) {
                report();
            }
        }
    }

    public void hide() {
        visible = false;
    }

    public void resume() {
        resumed = true;
        if (visible && reportOnResume) {
            report();
        }
    }

    public void pause() {
        resumed = false;
    }

    private void report() {
        if (!TextUtils.isEmpty(pageName)) {
            Analytics.reportPageShow(pageName, fragment.getArguments());
        }
    }
}
