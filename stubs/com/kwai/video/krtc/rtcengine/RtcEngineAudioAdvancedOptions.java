/*
 * Stand-in for the Arya RTC engine's advanced audio options (com.kwai.video.krtc.rtcengine.RtcEngineAudioAdvancedOptions),
 * part of a native engine that is not in src/main/java, is served by no registry and is not rebuilt: the
 * value the room's Arya manager hands to setAdvancedAudioOptions (mono or stereo voice processing).
 */
package com.kwai.video.krtc.rtcengine;

public class RtcEngineAudioAdvancedOptions {

    public enum AudioProcessChannels {
        AUDIO_MONO_PROCESSING,
        AUDIO_STEREO_PROCESSING
    }

    public AudioProcessChannels audioProcessingChannels = AudioProcessChannels.AUDIO_MONO_PROCESSING;
}
