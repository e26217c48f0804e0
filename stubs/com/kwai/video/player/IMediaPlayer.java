/*
 * Stand-in for the Kwai media player SDK's player interface (outside code, not served): the reads
 * and callbacks the room's players hand to the app. The engine itself is not part of this build.
 */
package com.kwai.video.player;

public interface IMediaPlayer {

    long getDuration();

    long getCurrentPosition();

    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer player);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer player);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sarNum, int sarDen);
    }
}
