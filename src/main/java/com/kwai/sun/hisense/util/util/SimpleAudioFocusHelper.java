/*
 * Requests and releases transient audio focus for music playback and passes focus changes on to
 * registered listeners. The system calls focusChangeListener, which hands the change code to
 * dispatchFocusChange. Losses call onAudioBeOccupied and gains call onAudioBeReleased on every
 * listener. requestFocus and abandonFocus choose the pre-Android-O stream API or an
 * AudioFocusRequest by SDK level.
 */
package com.kwai.sun.hisense.util.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.kwai.sun.hisense.HisenseApplication;

import java.util.HashSet;

public class SimpleAudioFocusHelper {

    /**
     * Because this is a set, adding the same listener twice registers it once, and call order is
     * unspecified.
     */
    private HashSet<OnAudioConflictListener> listeners = new HashSet<>();
    private AudioManager audioManager =
            (AudioManager) HisenseApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    private AudioManager.OnAudioFocusChangeListener focusChangeListener =
            focusChange -> dispatchFocusChange(focusChange);

    private void dispatchFocusChange(int focusChange) {
        if (listeners == null) {
            return;
        }

        // Android's focus-loss codes are negative and its gain codes positive. For example,
        // AUDIOFOCUS_LOSS_TRANSIENT (-2) reports occupied, and AUDIOFOCUS_GAIN (1) reports
        // released.
        if (focusChange < 0) {
            for (OnAudioConflictListener listener : listeners) {
                listener.onAudioBeOccupied();
            }
        } else {
            for (OnAudioConflictListener listener : listeners) {
                listener.onAudioBeReleased();
            }
        }
    }

    /**
     * Returns true only for AUDIOFOCUS_REQUEST_GRANTED. A failed request, or a missing audio
     * manager or listener, gives false.
     */
    public boolean requestFocus() {
        if (focusChangeListener != null && audioManager != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                        == audioManager.requestAudioFocus(focusChangeListener,
                                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            } else {
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                        audioManager.requestAudioFocus(buildAudioFocusRequest());
            }
        }

        return false;
    }

    public boolean abandonFocus() {
        if (focusChangeListener != null && audioManager != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                        == audioManager.abandonAudioFocus(focusChangeListener);
            } else {
                // On O and later, a fresh request is built with the same listener and attributes
                // as the one used to request focus.
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                        audioManager.abandonAudioFocusRequest(buildAudioFocusRequest());
            }
        }

        return false;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private AudioFocusRequest buildAudioFocusRequest() {
        final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        // GAIN_TRANSIENT asks for focus for a short time. Because delayed gain is refused, a
        // request is either granted or failed, never delayed.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(false) //是否将中断过程延迟到所请求的焦点可用时
                .setOnAudioFocusChangeListener(focusChangeListener) //当音频焦点发生变化
                .build();
    }

    public void addListener(OnAudioConflictListener listener) {
        // A null listener is ignored, and the set is recreated if it is null.
        if (listener != null) {
            if (listeners == null) {
                listeners = new HashSet<>();
            }
            listeners.add(listener);
        }
    }

    public interface OnAudioConflictListener {
        /**
         * 播放被中断监听
         */
        void onAudioBeOccupied();

        /**
         * 播放被释放监听
         */
        void onAudioBeReleased();
    }
}
