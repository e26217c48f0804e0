/*
 * Singleton, created in the static initializer, that hands out the AudioMixingPlayer obtained from
 * AryaRtcManager.
 */
package com.zalmevik.features.ktv.duet.component.rtc;

import ktv.audio.AudioMixingPlayer;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class AudioHelper {
	@NotNull
	public static final AudioHelper INSTANCE;

	@NotNull
	public final AudioMixingPlayer getEngine() {
		Object result =  PatchProxy.apply((Object)null, this, AudioHelper.class, "1");
		// Returns the patched value when PatchProxy supplies one, otherwise delegates to
		// AryaRtcManager.Companion.getEngine().
		return (result != PatchProxyResult.class) ? (AudioMixingPlayer) result : AryaRtcManager.Companion.getEngine();
	}

	public AudioHelper() {
	}
	static {
		AudioHelper instance =  new AudioHelper();
		INSTANCE = instance;
	}
}
