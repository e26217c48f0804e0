/*
 * Requests and releases transient music audio focus and forwards focus changes to an
 * AudioFocusCallback. On API 26 and above, requestFocus and abandonFocus both go through an
 * AudioFocusRequest built by buildFocusRequest. Below API 26 they use the older listener-based
 * AudioManager calls. The shared focusChangeListener turns every focus change into a call to
 * onFocusLost or onFocusGained.
 */
package com.kwai.sun.hisense.util.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.kwai.sun.hisense.HisenseApplication;

public class AudioFocusManager {
    /**
     * Taken from the application context; if the lookup yields null, both public methods return
     * false.
     */
    private AudioManager audioManager = (AudioManager) HisenseApplication.getAppContext()
            .getSystemService(Context.AUDIO_SERVICE);
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = focusChange -> {
        if (this.callback != null) {
            // Android's focus-loss codes (loss, transient loss, transient loss with ducking) are
            // negative and gain codes are positive, so the sign alone picks the callback. With no
            // callback set, changes are dropped.
            if (focusChange < 0) {
                this.callback.onFocusLost();
            } else {
                this.callback.onFocusGained();
            }
        }
    };

    private AudioFocusCallback callback;

    @TargetApi(26)
    private AudioFocusRequest buildFocusRequest() {
        AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // Delayed gain is refused, so a request is either granted or failed, never delayed.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(playbackAttributes)
                .setAcceptsDelayedFocusGain(false)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .build();
    }

    public boolean requestFocus() {
        if (focusChangeListener != null && audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(buildFocusRequest());
            } else {
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(focusChangeListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        }
        return false;
    }

    public boolean abandonFocus() {
        if (focusChangeListener != null && audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocusRequest(buildFocusRequest());
            } else {
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(focusChangeListener);
            }
        }
        return false;
    }


}
