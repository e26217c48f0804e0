/*
 * Stand-in for the Agora RTC engine (io.agora.rtc2.RtcEngine), an outside native SDK that no
 * registry here serves and that is not rebuilt. Only the members the project calls. The engine it
 * stands for captures, mixes and sends audio; with no native engine none of that happens: settings
 * are kept, every operation that needs the network or the audio device answers ERR_NOT_READY, and
 * no event handler is ever called back.
 */
package io.agora.rtc2;

import io.agora.mediaplayer.IMediaPlayer;

public class RtcEngine {

    /** Answer of every operation that needs the native engine. */
    public static final int ERR_NOT_READY = -3;

    private static RtcEngine instance;

    private final RtcEngineConfig config;
    private IRtcEngineEventHandler handler;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private int channelProfile;
    private int audioProfile;
    private int audioScenario;
    private String parameters;

    private RtcEngine(RtcEngineConfig config) {
        this.config = config;
        this.handler = config != null ? config.mEventHandler : null;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) {
        if (instance == null) {
            instance = new RtcEngine(config);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        if (this.handler == handler) {
            this.handler = null;
        }
    }

    public int setParameters(String parameters) {
        this.parameters = parameters;
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int disableVideo() {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean speakerphone) {
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        return ERR_NOT_READY;
    }

    public int leaveChannel() {
        return 0;
    }

    public int renewToken(String token) {
        return ERR_NOT_READY;
    }

    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        return ERR_NOT_READY;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return ERR_NOT_READY;
    }

    public int muteRecordingSignal(boolean muted) {
        return ERR_NOT_READY;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return ERR_NOT_READY;
    }

    public int setAudioEffectPreset(int preset) {
        return ERR_NOT_READY;
    }

    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain,
            boolean publish, int startPos) {
        return ERR_NOT_READY;
    }

    public int createDataStream(DataStreamConfig config) {
        return ERR_NOT_READY;
    }

    public int sendStreamMessage(int streamId, byte[] message) {
        return ERR_NOT_READY;
    }

    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        return ERR_NOT_READY;
    }

    public int removePublishStreamUrl(String url) {
        return ERR_NOT_READY;
    }

    /** No native player can be made: always null. */
    public IMediaPlayer createMediaPlayer() {
        return null;
    }
}
