/*
 * Stand-in for the Agora media player (io.agora.mediaplayer.IMediaPlayer), part of an outside native
 * SDK that no registry here serves and that is not rebuilt. Only the members the project calls; the
 * engine stand-in never hands one out.
 */
package io.agora.mediaplayer;

public interface IMediaPlayer {
    int getMediaPlayerId();

    int open(String url, long startPos);

    int play();

    int stop();

    int destroy();

    Constants.MediaPlayerState getState();

    long getDuration();

    long getPlayPosition();

    int adjustPlayoutVolume(int volume);

    int adjustPublishSignalVolume(int volume);

    int selectAudioTrack(int index);

    int setAudioMixingPitch(int pitch);

    int registerPlayerObserver(IMediaPlayerObserver observer);

    int unRegisterPlayerObserver(IMediaPlayerObserver observer);
}
