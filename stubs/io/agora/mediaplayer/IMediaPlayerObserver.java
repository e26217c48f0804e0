/*
 * Stand-in for the Agora media player's observer (io.agora.mediaplayer.IMediaPlayerObserver), part of
 * an outside native SDK that no registry here serves and that is not rebuilt. The project implements
 * it; with no native player nothing calls it.
 */
package io.agora.mediaplayer;

public interface IMediaPlayerObserver {
    void onPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerError error);

    void onPlayerEvent(Constants.MediaPlayerEvent event);

    void onPositionChanged(long position);

    void onMetaData(Constants.MediaPlayerMetadataType type, byte[] data);

    void onCompleted();

    void onPlayBufferUpdated(long playCachedBuffer);
}
