/*
 * Ties a swipe gesture on the feed detail screen to the global audio player and to closing the
 * activity.
 */
package com.kwai.sun.hisense.ui.detail;

import android.view.View;

import com.b.a.f;
import com.kwai.sun.hisense.ui.detail.model.PlayQueue;
import com.kwai.sun.hisense.ui.main.GlobalAudioPlayerManager;

import org.greenrobot.eventbus.EventBus;

class DetailSwipeListener implements f {
    final FeedDetailActivity activity;

    DetailSwipeListener(FeedDetailActivity feedDetailActivity) {
        this.activity = feedDetailActivity;
    }

    @Override // com.b.a.f
    public void a(View view, float dx, float dy) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Each movement passes the view's current top to the player manager so its layout follows
        // the swipe.
        GlobalAudioPlayerManager.getInstance().updateLayoutY(view.getTop());
    }

    @Override // com.b.a.f
    public void a(View view, boolean finished) {
        // An unfinished gesture moves the player to its hidden offset and leaves the activity
        // open.
        if (!finished) {
            GlobalAudioPlayerManager.getInstance().onPositionChanged(GlobalAudioPlayerManager.hiddenOffsetY, false);
            return;
        }
        // On finish, the fragment's item list, index, position and playing flag are posted as a
        // PlayQueue, and with no fragment only finish() runs.
        if (this.activity.detailFragment != null) {
            EventBus.a().d(new PlayQueue(this.activity.detailFragment.getVideoItems(), this.activity.detailFragment.getCurrentIndex(), this.activity.detailFragment.getCurrentPosition(), this.activity.detailFragment.isPlaying()));
        }
        this.activity.finish();
    }
}
