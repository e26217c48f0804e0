/*
 * Stand-in for the Agora media player's constants (io.agora.mediaplayer.Constants), part of an
 * outside native SDK that no registry here serves and that is not rebuilt. Only the names the
 * project uses.
 */
package io.agora.mediaplayer;

public class Constants {

    public enum MediaPlayerState {
        PLAYER_STATE_IDLE,
        PLAYER_STATE_OPENING,
        PLAYER_STATE_OPEN_COMPLETED,
        PLAYER_STATE_PLAYING,
        PLAYER_STATE_PAUSED,
        PLAYER_STATE_STOPPED,
        PLAYER_STATE_FAILED
    }

    public enum MediaPlayerError {
        PLAYER_ERROR_NONE
    }

    public enum MediaPlayerEvent {
    }

    public enum MediaPlayerMetadataType {
    }
}
