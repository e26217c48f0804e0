/*
 * Adapts SoundTrackController to the player interface by forwarding play, stop, duration, sample
 * rate and position to it. setDataSource creates the controller, registers this object as its
 * completion listener, and always returns false. onCompletion relays the event to the caller's
 * listener with this player as the argument. isPlaying only reflects the last start or stop call
 * here, not the controller's own state.
 */
package com.sl.whale.audioengine.audioplayer;

import android.content.Context;

public class OpenSLESAudioPlayer extends BaseAudioPlayer implements SoundTrackController.OnCompletionListener {

    private static final String TAG = "OpenSLESAudioPlayer";

    private boolean isPlaying;
    private SoundTrackController soundTrackController;
    private IAudioPlayer.OnCompletionListener onCompletionListener;

    public OpenSLESAudioPlayer(Context context) {
        super(context);
    }

    @Override
    public boolean setDataSource(String path) {
        soundTrackController = new SoundTrackController();
        soundTrackController.setAudioDataSource(path, 0.2f);
        soundTrackController.setOnCompletionListener(this);
        return false;
    }

    @Override
    public void prepare() {

    }

    @Override
    public void pause() {

    }

    /**
     * start and stop dereference the controller without a null check, so setDataSource must be
     * called first.
     */
    @Override
    public void start() {
        super.start();
        soundTrackController.play();
        isPlaying = true;
    }

    @Override
    public void stop() {
        super.stop();
        soundTrackController.stop();
        isPlaying = false;
    }

    /**
     * Unlike stop, this skips the base class and tolerates a missing controller.
     */
    @Override
    public void release() {
        if(soundTrackController != null){
            soundTrackController.stop();
        }
        isPlaying = false;
    }

    /**
     * The getters return 0 until setDataSource has created the controller.
     */
    @Override
    public int getDuration() {
        if (soundTrackController != null) {
            return soundTrackController.getDuration();
        }
        return 0;
    }

    @Override
    public int getSampleRate() {
        if (soundTrackController != null) {
            return soundTrackController.getAccompanySampleRate();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (soundTrackController != null) {
            return soundTrackController.getCurrentTimeMills();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void setOnCompletionListener(IAudioPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    /**
     * Invoked by the controller when playback ends. It is ignored if no listener is set, and
     * isPlaying is not cleared here.
     */
    @Override
    public void onCompletion() {
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }
}
