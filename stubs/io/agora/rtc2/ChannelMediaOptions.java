/*
 * Stand-in for the Agora RTC engine's per-channel publish options (io.agora.rtc2.ChannelMediaOptions),
 * part of an outside native SDK that no registry here serves and that is not rebuilt. Only the fields
 * the project sets; null means "leave as it is".
 */
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Integer publishMediaPlayerId;
    public Integer clientRoleType;
    public Boolean autoSubscribeAudio;
    public Boolean enableAudioRecordingOrPlayout;
    public Boolean publishMediaPlayerAudioTrack;
}
