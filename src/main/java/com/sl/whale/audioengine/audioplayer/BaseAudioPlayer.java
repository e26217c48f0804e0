/*
 * Ties audio focus to playback: start requests it, and stop and release abandon it. Subclasses
 * that override these methods keep this only if they call the base version.
 */
package com.sl.whale.audioengine.audioplayer;

import android.content.Context;

public abstract class BaseAudioPlayer implements IAudioPlayer {

    private AudioFocusHelper audioFocusHelper;

    public BaseAudioPlayer(Context context) {
        // Passing this lets a focus loss call isPlaying and stop on the concrete player.
        audioFocusHelper=new AudioFocusHelper(context,this);
    }

    @Override
    public void pause() {

    }

    @Override
    public void start() {
        //请求焦点
        audioFocusHelper.requestAudioFocus();
    }

    @Override
    public void stop() {
        //释放焦点
        audioFocusHelper.abandonAudioFocus();
    }

    @Override
    public void release() {
        //释放焦点
        audioFocusHelper.abandonAudioFocus();

    }
}
