/*
 * Builds a player from a type constant: 1 gives NativeAudioPlayer, 2 gives OpenSLESAudioPlayer,
 * and defaultPlayer uses type 1.
 */
package com.sl.whale.audioengine.audioplayer;

import android.content.Context;

public class AudioPlayerCreator {

    public static final int AUDIO_PLAYER_AUDIOTRACK = 1;
    public static final int AUDIO_PLAYER_OPENSLES = 2;
    private static final int AUDIO_PLAYER_DEFAULT = AUDIO_PLAYER_AUDIOTRACK;

    /**
     * 返回默认的播放器（用户可以在AUDIO_PLAYER_AUDIOTRACK和AUDIO_PLAYER_OPENSLES之间切换）
     */
    public static IAudioPlayer defaultPlayer(Context context){
        return create(context, AUDIO_PLAYER_DEFAULT);
    }

    public static IAudioPlayer create(Context context, int audioType){
        switch (audioType) {
            case AUDIO_PLAYER_AUDIOTRACK:
                return new NativeAudioPlayer(context);
            case AUDIO_PLAYER_OPENSLES:
                return new OpenSLESAudioPlayer(context);
            default:
                // An unknown type returns null, so callers passing other values must check the
                // result.
                return null;
        }
    }
}
