package com.kwai.sun.hisense.component.miniplayer.notification;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager;

/**
 * The media session of the background player: the system's media controls (headset buttons, the
 * notification's media style) reach the global player through it, and it shows what plays.
 */
public class MediaSessionManager {
    private MediaSessionCompat mediaSession;

    public void init(Context context) {
        mediaSession = new MediaSessionCompat(context, "BackgroundPlayService");
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                GlobalPlayerManager.Companion.getInstance().stop();
            }

            @Override
            public void onPause() {
                GlobalPlayerManager.Companion.getInstance().pausePlay(false);
            }

            @Override
            public void onSkipToNext() {
                GlobalPlayerManager.Companion.getInstance().clearPlaylist();
            }

            @Override
            public void onSkipToPrevious() {
                GlobalPlayerManager.Companion.getInstance().close();
            }
        });
        mediaSession.setActive(true);
    }

    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    public void updatePlaybackState(int state, long position) {
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                .setState(state, position, 1f)
                .build());
    }

    public void updateMetadata(String title, String artist, long duration) {
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                .build());
    }

    public void release() {
        mediaSession.setActive(false);
        mediaSession.release();
    }
}
