/*
 * Requests and abandons transient audio focus for music playback and passes focus changes on to
 * registered listeners. One focus-change listener, made in the constructor, is shared by requests
 * and abandons on both the API 26+ path and the older path; on API 26+ a new AudioFocusRequest
 * carrying it is built on each call. Negative change codes go to onAudioBeOccupied and all others
 * go to onAudioBeReleased. The AudioManager is fetched from the application context when the
 * helper is constructed.
 */
package com.zalmevik.component.component.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashSet;

import app.util6.AppContextHolder;

/**
 * 音频焦点抢占辅助类
 */
public class SimpleAudioFocusHelper {

    /**
     * The same object is handed to request and abandon, so on older APIs abandonAudioFocus refers
     * to the very listener that was registered.
     */
    public AudioManager.OnAudioFocusChangeListener focusChangeListener;
    /**
     * Being a set, adding the same listener twice still gives it only one callback per change.
     */
    public HashSet<OnAudioConflictListener> listeners = new HashSet<>();
    public AudioManager audioManager = (AudioManager) AppContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);

    public SimpleAudioFocusHelper() {
        focusChangeListener = focusChange -> dispatchAudioFocus(focusChange);
    }

    private void dispatchAudioFocus(int focusChange) {
        if (null == listeners) return;
        // AudioManager reports losses as negative codes and gains as positive ones; for example
        // AUDIOFOCUS_LOSS_TRANSIENT (-2) reaches onAudioBeOccupied(-2), while AUDIOFOCUS_GAIN (1)
        // reaches onAudioBeReleased(1).
        if(focusChange < 0) {
            for (OnAudioConflictListener listener : listeners) {
                listener.onAudioBeOccupied(focusChange);
            }
        } else {
            for (OnAudioConflictListener listener : listeners) {
                listener.onAudioBeReleased(focusChange);
            }
        }
    }
    //申请焦点
    public boolean requestAudioFocus() {
        Object result = PatchProxy.apply(null, this, SimpleAudioFocusHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (null != focusChangeListener && null != audioManager) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(buildFocusRequest());
            } else {
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        }
        return false;
    }

    //释放音频焦点
    public boolean abandonAudioFocus() {
        Object result = PatchProxy.apply(null, this, SimpleAudioFocusHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (null != focusChangeListener && null != audioManager) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // The request is rebuilt here, but it carries the same listener and attributes as
                // the one used in requestAudioFocus.
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocusRequest(buildFocusRequest());
            } else {
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(focusChangeListener);
            }
        }
        return false;
    }


    @TargetApi(Build.VERSION_CODES.O)
    public final AudioFocusRequest buildFocusRequest() {

        Object result = PatchProxy.apply(null, this, SimpleAudioFocusHelper.class, "3");
        if (result != PatchProxyResult.class) {
            return (AudioFocusRequest) result;
        }
        // Media usage, music content and the legacy STREAM_MUSIC type keep this path aligned with
        // the pre-API-26 request.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(false)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .build();
    }

    public void addListener(OnAudioConflictListener onAudioConflictListener) {
        if (PatchProxy.applyVoidOneRefs(onAudioConflictListener, this, SimpleAudioFocusHelper.class, "4")) {
            return;
        }
        // A null listener is ignored, and the set is recreated if it has been cleared to null.
        if (null != onAudioConflictListener) {
            if (null == listeners) {
                listeners = new HashSet<>();
            }
            listeners.add(onAudioConflictListener);
        }
    }

    public void removeListener(OnAudioConflictListener onAudioConflictListener) {
        if (PatchProxy.applyVoidOneRefs(onAudioConflictListener, this, SimpleAudioFocusHelper.class, "5")) {
            return;
        }

        // Removing a listener that was never added leaves the set unchanged.
        if (null != onAudioConflictListener && null != listeners) {
            listeners.remove(onAudioConflictListener);
        }
    }

    /**
     * Both callbacks receive the raw focus-change code from AudioManager.
     */
    public interface OnAudioConflictListener {
        void onAudioBeOccupied(int i);

        void onAudioBeReleased(int i);
    }

}
