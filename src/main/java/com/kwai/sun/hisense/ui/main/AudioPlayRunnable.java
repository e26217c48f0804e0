/*
 * Runnable that, when run, passes the activity's visible height to the singleton
 * GlobalAudioPlayerManager's onPositionChanged with true; the height is read at run time, not when
 * the runnable is built.
 */
package com.kwai.sun.hisense.ui.main;

import com.kwai.sun.hisense.ui.base.activity.BaseFragmentActivity;

class AudioPlayRunnable implements Runnable {
    final GlobalAudioPlayerManager manager;
    final BaseFragmentActivity activity;

    @Override
    public void run() {
        GlobalAudioPlayerManager.getInstance().onPositionChanged(activity.getVisibleHeight(), true);
    }

    AudioPlayRunnable(GlobalAudioPlayerManager manager, BaseFragmentActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }
}
