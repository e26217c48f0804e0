/*
 * Gives every PreviewEventListener callback an empty body so a subclass overrides only the events
 * it needs and ignores the rest. The class is abstract, so it is only used through a subclass; any
 * callback left alone does nothing, including onTimeUpdate and onFrameRender, whose time and ARGB
 * array arguments are simply dropped.
 */
package com.kwai.editor.video_edit.listener;

import com.kwai.video.editorsdk2.PreviewEventListener;
import com.kwai.video.editorsdk2.PreviewPlayer;

public abstract class PreviewEventAdapter implements PreviewEventListener {

    @Override
    public void onLoadedData(PreviewPlayer player) {

    }

    @Override
    public void onPlay(PreviewPlayer player) {

    }

    @Override
    public void onSlideShowReady(PreviewPlayer player) {

    }

    @Override
    public void onError(PreviewPlayer player) {

    }

    @Override
    public void onPause(PreviewPlayer player) {

    }

    @Override
    public void onEnd(PreviewPlayer player) {

    }

    @Override
    public void onSeeking(PreviewPlayer player) {

    }

    @Override
    public void onPlaying(PreviewPlayer player) {

    }

    @Override
    public void onSeeked(PreviewPlayer player) {

    }

    @Override
    public void onWaiting(PreviewPlayer player) {

    }

    @Override
    public void onTimeUpdate(PreviewPlayer player, double currentTime) {

    }

    @Override
    public void onFrameRender(PreviewPlayer player, double renderTime, long[] argbArray) {

    }
}
