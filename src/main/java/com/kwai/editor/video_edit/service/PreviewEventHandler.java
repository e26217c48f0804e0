package com.kwai.editor.video_edit.service;

import com.kwai.editor.video_edit.listener.VideoEditListener;
import com.kwai.video.editorsdk2.PreviewEventListener;
import com.kwai.video.editorsdk2.PreviewPlayer;

/**
 * The preview listener an edit service installs on its player: each event goes on to every listener
 * added with EditService.addListener, in the order they were added.
 */
class PreviewEventHandler implements PreviewEventListener {
    protected final EditService service;

    PreviewEventHandler(EditService service) {
        this.service = service;
    }

    @Override
    public void onLoadedData(PreviewPlayer player) {
        for (VideoEditListener listener : service.listeners) {
            listener.onLoadedData(player);
        }
    }

    @Override
    public void onPlay(PreviewPlayer player) {
        for (VideoEditListener listener : service.listeners) {
            listener.onPlay(player);
        }
    }

    @Override
    public void onSlideShowReady(PreviewPlayer player) {
        for (VideoEditListener listener : service.listeners) {
            listener.onSlideShowReady(player);
        }
    }

    @Override
    public void onError(PreviewPlayer player) {
        for (VideoEditListener listener : service.listeners) {
            listener.onError(player);
        }
    }

    @Override
    public void onPause(PreviewPlayer player) {
        for (VideoEditListener listener : service.listeners) {
            listener.onPause(player);
        }
    }

    @Override
    public void onEnd(PreviewPlayer player) {
        for (VideoEditListener listener : service.listeners) {
            listener.onEnd(player);
        }
    }

    @Override
    public void onSeeking(PreviewPlayer player) {
        for (VideoEditListener listener : service.listeners) {
            listener.onSeeking(player);
        }
    }

    @Override
    public void onPlaying(PreviewPlayer player) {
        for (VideoEditListener listener : service.listeners) {
            listener.onPlaying(player);
        }
    }

    @Override
    public void onSeeked(PreviewPlayer player) {
        for (VideoEditListener listener : service.listeners) {
            listener.onSeeked(player);
        }
    }

    @Override
    public void onWaiting(PreviewPlayer player) {
        for (VideoEditListener listener : service.listeners) {
            listener.onWaiting(player);
        }
    }

    @Override
    public void onTimeUpdate(PreviewPlayer player, double currentTime) {
        for (VideoEditListener listener : service.listeners) {
            listener.onTimeUpdate(player, currentTime);
        }
    }

    @Override
    public void onFrameRender(PreviewPlayer player, double renderTime, long[] argbArray) {
        for (VideoEditListener listener : service.listeners) {
            listener.onFrameRender(player, renderTime, argbArray);
        }
    }
}
