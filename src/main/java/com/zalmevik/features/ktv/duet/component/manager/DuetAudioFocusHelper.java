/*
 * Requests and gives up media audio focus and passes each focus change on to a set of conflict
 * listeners. From API 26 on, both calls go through an AudioFocusRequest built around the shared
 * focusListener, and below that they use the older listener-based AudioManager calls.
 * focusListener forwards every change to dispatchFocusChange, which calls onAudioBeOccupied for
 * losses and onAudioBeReleased for gains. Each public method first asks PatchProxy and returns its
 * value instead whenever that value is not the PatchProxyResult.class sentinel.
 */
package com.zalmevik.features.ktv.duet.component.manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import app.util6.AppContextHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Iterator;

public class DuetAudioFocusHelper {
	/**
	 * A HashSet, so adding the same listener twice keeps one entry, and listeners are called in no
	 * fixed order.
	 */
	public HashSet<OnAudioConflictListener> listeners = new HashSet();
	public AudioManager audioManager;
	public AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
		dispatchFocusChange(focusChange);
	};

	/**
	 * Takes the AudioManager from the application context once, at construction.
	 */
	public DuetAudioFocusHelper() {
		this.audioManager = (AudioManager) AppContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
	}

	private void dispatchFocusChange(int focusChange) {
		// Builds a log message that is never used.
		new StringBuilder().append("SimpleAudioFocusHelper  AudioFocus  focusChange --- ").append(focusChange);
		if (this.listeners == null) {
			return;
		}
		// Loss codes such as AUDIOFOCUS_LOSS (-1) and AUDIOFOCUS_LOSS_TRANSIENT (-2) are negative,
		// so -2 goes to onAudioBeOccupied(-2), while AUDIOFOCUS_GAIN (1) goes to
		// onAudioBeReleased(1). The loops walk the live set, so a listener must not add or remove
		// listeners inside its callback.
		if (focusChange < 0) {
			Iterator iterator = this.listeners.iterator();

			while (iterator.hasNext()) {
				OnAudioConflictListener listener = (OnAudioConflictListener) iterator.next();
				listener.onAudioBeOccupied(focusChange);
			}
		} else {
			Iterator iterator = this.listeners.iterator();

			while (iterator.hasNext()) {
				OnAudioConflictListener listener = (OnAudioConflictListener) iterator.next();
				listener.onAudioBeReleased(focusChange);
			}
		}
	}

	public boolean abandonAudioFocus() {
		Object proxyResult = PatchProxy.apply(null, this, DuetAudioFocusHelper.class, "2");
		if (proxyResult != PatchProxyResult.class) {
			return (Boolean) proxyResult;
		}
		boolean result = false;
		if (this.focusListener != null && this.audioManager != null) {
			// 1 is AUDIOFOCUS_REQUEST_GRANTED, so true means the system accepted the call; the
			// result stays false when either field is null.
			if (Build.VERSION.SDK_INT >= 26) {
				result = 1 == this.audioManager.abandonAudioFocusRequest(this.buildFocusRequest());
			} else {
				result = 1 == this.audioManager.abandonAudioFocus(this.focusListener);
			}
		}
		return result;
	}

	public void addConflictListener(OnAudioConflictListener listener) {
		if (PatchProxy.applyVoidOneRefs(listener, this, DuetAudioFocusHelper.class, "4")) {
			return;
		}
		if (listener != null) {
			if (this.listeners == null) {
				this.listeners = new HashSet();
			}
			this.listeners.add(listener);
		}

	}

	@TargetApi(26)
	public final AudioFocusRequest buildFocusRequest() {
		Object proxyResult = PatchProxy.apply(null, this, DuetAudioFocusHelper.class, "3");
		if (proxyResult != PatchProxyResult.class) {
			return (AudioFocusRequest) proxyResult;
		}
		// Media usage and music content, with legacy stream type 3 to match the stream passed on
		// the pre-26 path; delayed gain is refused, so a request is granted or failed at once.
		AudioAttributes attributes = (new  AudioAttributes.Builder()).setLegacyStreamType(3).setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
		return (new  AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)).setAudioAttributes(attributes).setAcceptsDelayedFocusGain(false).setOnAudioFocusChangeListener(this.focusListener).build();
	}

	public void removeConflictListener(OnAudioConflictListener listener) {
		if (PatchProxy.applyVoidOneRefs(listener, this, DuetAudioFocusHelper.class, "5")) {
			return;
		}
		if (listener != null && this.listeners != null) {
			this.listeners.remove(listener);
		}

	}

	public boolean requestAudioFocus() {
		Object proxyResult = PatchProxy.apply(null, this, DuetAudioFocusHelper.class, "1");
		if (proxyResult != PatchProxyResult.class) {
			return (Boolean) proxyResult;
		}
		boolean result = false;
		if (this.focusListener != null && this.audioManager != null) {
			if (Build.VERSION.SDK_INT >= 26) {
				result = 1 == this.audioManager.requestAudioFocus(this.buildFocusRequest());
			} else {
				result = 1 == this.audioManager.requestAudioFocus(
					this.focusListener, 3, AudioManager.AUDIOFOCUS_GAIN);
			}
		}
		return result;
	}

	public interface OnAudioConflictListener {
		void onAudioBeOccupied(int focusChange);

		void onAudioBeReleased(int focusChange);
	}
}
