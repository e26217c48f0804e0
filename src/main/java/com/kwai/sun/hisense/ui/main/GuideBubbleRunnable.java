/*
 * Shows the guide bubble over the main activity's bottom bar, first storing false under the
 * pref_show_guide_bubble preference.
 */
package com.kwai.sun.hisense.ui.main;

import app.process2.PreferenceHelper;

class GuideBubbleRunnable implements Runnable {
    final MainActivity activity;

    GuideBubbleRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        // the guide bubble is shown only once
        PreferenceHelper.putBoolean(activity,
                "pref_show_guide_bubble", false);
        activity.guideBubble.show(activity.bottomBar);
    }
}
