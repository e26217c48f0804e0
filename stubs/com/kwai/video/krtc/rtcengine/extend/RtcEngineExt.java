/*
 * Stand-in for the KRTC engine's extension entry (com.kwai.video.krtc.rtcengine.extend.RtcEngineExt),
 * outside native code that no registry serves and that is not rebuilt. It keeps the engine's log
 * settings and holds the audio-effect parameter set the project fills in; with no native engine, no
 * effect is applied and no log is written. The shared engine the room's RTC manager drives keeps its
 * settings; every call that needs the native engine answers ERR_NO_ENGINE (-1), reads answer 0, and
 * no event handler is ever called back. Only the members the project's callers use.
 */
package com.kwai.video.krtc.rtcengine.extend;

public class RtcEngineExt {

    /** Answer of every call that needs the native engine. */
    public static final int ERR_NO_ENGINE = -1;

    private static RtcEngineExt shared;

    private com.kwai.video.krtc.rtcengine.IRtcEngineEventHandler handler;
    private String parameters;
    private int audioProfile;
    private int audioTeamMode;
    private boolean videoEnabled;
    private boolean externalRawVideoSource;

    private RtcEngineExt(com.kwai.video.krtc.rtcengine.RtcEngineConfig config) {
        this.handler = config != null ? config.mHandler : null;
    }

    public static synchronized RtcEngineExt sharedInstance(com.kwai.video.krtc.rtcengine.RtcEngineConfig config,
            com.kwai.video.krtc.rtcengine.internal.RtcEngineInnerSetting setting) {
        if (shared == null) {
            shared = new RtcEngineExt(config);
        }
        return shared;
    }

    public static synchronized void destroy() {
        shared = null;
    }

    public void removeHandler(com.kwai.video.krtc.rtcengine.IRtcEngineEventHandler handler) {
        if (this.handler == handler) {
            this.handler = null;
        }
    }

    public int setParameters(String parameters) {
        this.parameters = parameters;
        return 0;
    }

    public int setAudioProfile(int profile) {
        audioProfile = profile;
        return 0;
    }

    public int setAudioTeamMode(int mode) {
        audioTeamMode = mode;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setExternalRawVideoSource(boolean enabled) {
        externalRawVideoSource = enabled;
        return 0;
    }

    public int joinChannel(com.kwai.video.krtc.rtcengine.RtcEngine.JoinChannelSignalParam param) {
        return ERR_NO_ENGINE;
    }

    public int rejoinChannel(com.kwai.video.krtc.rtcengine.RtcEngine.JoinChannelSignalParam param) {
        return ERR_NO_ENGINE;
    }

    public int leaveChannel(String channelId) {
        return 0;
    }

    public int enableAudio() {
        return ERR_NO_ENGINE;
    }

    public int enableAudioVolumeIndication(int intervalMs, int smooth, boolean reportVad) {
        return ERR_NO_ENGINE;
    }

    public int disableAudioVolumeIndication() {
        return 0;
    }

    public int muteRecordingSignal() {
        return ERR_NO_ENGINE;
    }

    public int unmuteRecordingSignal() {
        return ERR_NO_ENGINE;
    }

    public int adjustRecordingVolume(int volume) {
        return ERR_NO_ENGINE;
    }

    public int adjustPlaybackVolume(int volume) {
        return ERR_NO_ENGINE;
    }

    public int setAudioPreProcessVolume(float volume) {
        return ERR_NO_ENGINE;
    }

    public int setAudioEffectParam(boolean enabled, RtcEngineAudioEffectParam param) {
        return ERR_NO_ENGINE;
    }

    public int setVocalBgmDelay(int delayMs) {
        return ERR_NO_ENGINE;
    }

    public int setWallClockTime(long timeMs) {
        return ERR_NO_ENGINE;
    }

    public int startAudioMixing(com.kwai.video.krtc.rtcengine.RtcEngine.AudioMixingParam param) {
        return ERR_NO_ENGINE;
    }

    public int stopAudioMixing() {
        return 0;
    }

    public int pauseAudioMixing() {
        return ERR_NO_ENGINE;
    }

    public int resumeAudioMixing() {
        return ERR_NO_ENGINE;
    }

    public int setAudioMixingPosition(int positionMs) {
        return ERR_NO_ENGINE;
    }

    public int setAudioMixingPitch(int pitch) {
        return ERR_NO_ENGINE;
    }

    public int getAudioMixingDuration() {
        return 0;
    }

    public int getAudioMixingCurrentPosition() {
        return 0;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        return ERR_NO_ENGINE;
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        return ERR_NO_ENGINE;
    }

    public int startPlayAudio(String soundId, String url, boolean playout, boolean publish) {
        return ERR_NO_ENGINE;
    }

    public int clearAllPlayAudio() {
        return 0;
    }

    public int startPushImage(String channelId, android.graphics.Bitmap image) {
        return ERR_NO_ENGINE;
    }

    public int stopPushImage(String channelId) {
        return 0;
    }

    public int startPlayAndMixTrack() {
        return ERR_NO_ENGINE;
    }

    public int stopPlayAndMixTrack() {
        return 0;
    }

    public int addPlayAndMixTrack(int trackId) {
        return ERR_NO_ENGINE;
    }

    public int removePlayAndMixTrack(int trackId) {
        return 0;
    }

    public int inputPlayAndMixTrackData(int trackId, byte[] data, int length, int sampleRate, int channels,
            boolean mixToPlay, boolean mixToPublish, boolean isEnd, long timestampMs) {
        return ERR_NO_ENGINE;
    }

    public int pushExternalRawVideoFrame(com.kwai.video.krtc.rtcengine.RtcEngineVideoFrame frame) {
        return ERR_NO_ENGINE;
    }

    // The room's Arya manager: channel join by JoinChannelParam, local audio and video switches,
    // client role, relay to other rooms, in-ear monitoring, raw-frame and bypass observers, karaoke
    // and song-section scoring. Settings are kept; what needs the native engine answers ERR_NO_ENGINE.
    private boolean localAudioEnabled = true;
    private boolean localVideoEnabled = true;
    private int inEarMonitoringVolume = 100;
    private boolean subscribeRemoteVideoByDefault = true;
    private com.kwai.video.krtc.rtcengine.RtcEngineAudioAdvancedOptions advancedAudioOptions;
    private int[] recordingRawAudioFrameParameters;
    private com.kwai.video.krtc.observers.AryaRawAudioFrameObserver audioFrameObserver;
    private final java.util.List<com.kwai.video.krtc.observers.RawAudioObserver> bypassObservers =
            new java.util.concurrent.CopyOnWriteArrayList<>();
    private boolean audioInfoObserverRegistered;
    private int karaokeScoreAecLevel;
    private String karaokeScoreAecModelPath;
    private int karaokeScorePitch;
    private int[] songSectionStartEndTime;

    public int joinChannel(com.kwai.video.krtc.rtcengine.RtcEngine.JoinChannelParam param) {
        return ERR_NO_ENGINE;
    }

    public int enableLocalAudio() {
        localAudioEnabled = true;
        return 0;
    }

    public int disableLocalAudio() {
        localAudioEnabled = false;
        return 0;
    }

    public int disableLocalVideo() {
        localVideoEnabled = false;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int unsubscribeRemoteVideoStreamByDefault() {
        subscribeRemoteVideoByDefault = false;
        return 0;
    }

    public int setClientRole(String channelId, int role) {
        return ERR_NO_ENGINE;
    }

    public int setAdvancedAudioOptions(com.kwai.video.krtc.rtcengine.RtcEngineAudioAdvancedOptions options) {
        advancedAudioOptions = options;
        return 0;
    }

    public int setRecordingRawAudioFrameParameters(int sampleRate, int channels, int mode, int samplesPerCall) {
        recordingRawAudioFrameParameters = new int[] {sampleRate, channels, mode, samplesPerCall};
        return 0;
    }

    /** Null unregisters. */
    public int registerAudioFrameObserver(com.kwai.video.krtc.observers.AryaRawAudioFrameObserver observer) {
        audioFrameObserver = observer;
        return 0;
    }

    public int addAudioBypassDataObserver(com.kwai.video.krtc.observers.RawAudioObserver observer, int scene) {
        bypassObservers.add(observer);
        return 0;
    }

    public int removeAllAudioBypassDataObserver() {
        bypassObservers.clear();
        return 0;
    }

    public int enableInEarMonitoring() {
        return ERR_NO_ENGINE;
    }

    public int disableInEarMonitoring() {
        return 0;
    }

    public int setInEarMonitoringVolume(int volume) {
        inEarMonitoringVolume = volume;
        return 0;
    }

    public int setHeadphoneMonitorAudioEffectParam(boolean enabled, RtcEngineAudioEffectParam param) {
        return ERR_NO_ENGINE;
    }

    public int stopAllAudioEffects() {
        return 0;
    }

    public int playAudioEffect(String url) {
        return ERR_NO_ENGINE;
    }

    public int updateAudioMixingLocalIndex(int playoutIndex, int publishIndex) {
        return ERR_NO_ENGINE;
    }

    public int startChannelMediaRelay(com.kwai.video.krtc.rtcengine.RtcEngine.ChannelMediaRelayConfiguration config) {
        return ERR_NO_ENGINE;
    }

    public int stopChannelMediaRelay(String targetRoomId) {
        return 0;
    }

    public int pauseAllChannelMediaRelay(String targetRoomId) {
        return ERR_NO_ENGINE;
    }

    public int resumeAllChannelMediaRelay(String targetRoomId) {
        return ERR_NO_ENGINE;
    }

    public int setRegisterAudioInfoObserver(boolean register) {
        audioInfoObserverRegistered = register;
        return 0;
    }

    public int setKaraokeScoreAecLevel(int level) {
        karaokeScoreAecLevel = level;
        return 0;
    }

    public int setKaraokeScoreAecLevel(int level, String modelPath) {
        karaokeScoreAecLevel = level;
        karaokeScoreAecModelPath = modelPath;
        return 0;
    }

    public int setKaraokeScorePitch(int pitch) {
        karaokeScorePitch = pitch;
        return 0;
    }

    public int startKaraokeScore(long startTime, String roomId, String songId, String userId, byte[] midi,
            String lyricPath, int startMs, int endMs, int midiLength, int interval, int mode) {
        return ERR_NO_ENGINE;
    }

    public int stopKaraokeScore() {
        return 0;
    }

    public int startSongSectionScoreWorkshop(int format, byte[] midi, int midiLength) {
        return ERR_NO_ENGINE;
    }

    public int setSongSectionStartEndTime(int[] startEndTimes) {
        songSectionStartEndTime = startEndTimes;
        return 0;
    }

    public int startSongSectionScore() {
        return ERR_NO_ENGINE;
    }

    /** The section scores of the last song-section scoring; none without the native engine. */
    public float[] getSongSectionScore() {
        return null;
    }

    public int stopSongSectionScore() {
        return 0;
    }

    public int stopSongSectionScoreWorkshop() {
        return 0;
    }

    private static volatile int logLevel;
    private static volatile String logFile;
    private static volatile int logFileSizeKb;
    private static volatile int logFileNum;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogFile(String path) {
        logFile = path;
    }

    public static void setLogFileSize(int sizeKb) {
        logFileSizeKb = sizeKb;
    }

    public static void setLogFileNum(int num) {
        logFileNum = num;
    }

    /** One voice effect for the engine: reverb, de-esser, echo, ensemble, saturation, compressor, EQ. */
    public static class RtcEngineAudioEffectParam {
        public float reverbSpace;
        public float preDelay;
        public float reverbTime;
        public float reverbDamping;
        public float reverbInputBandWidth;
        public float dryLevel;
        public float earlyLevel;
        public float tailLevel;
        public boolean enableReverb;
        public boolean enableDeesser;
        public float deesserThreshold;
        public float deesserRatio;
        public boolean enableAutoTune;
        public int autoTuneTonic;
        public int autoTuneScale;
        public boolean enableHarmony;
        public int harmonyTonality;
        public int harmonyMode;
        public int harmonyTimbre;
        public boolean harmonyIsChorus;
        public float harmonyRatio;
        public boolean enableEcho;
        public int echoPingPong;
        public int echoBpm;
        public int echoBeatsPerMeasure;
        public float echoWetDecay;
        public float echoFeedbackDecay;
        public float echoWetGain;
        public boolean enableAutoMix;
        public float mainTrackGain;
        public float sendTrackGain;
        public boolean enableEnsemble;
        public float[] ensembleRatio;
        public float[] ensembleDelayTime;
        public float[] ensembleWidth;
        public int[] ensembleLfofreq;
        public boolean enableSaturation;
        public float saturationDriveLevel;
        public float[] saturationEqualizerLhcGain;
        public float[] saturationEqualizerHcGain;
        public int midiLength;
        public float compressorRatio;
        public float compressorThreshold;
        public float compressorAttackMs;
        public float compressorReleaseMs;
        public float compressorKneeWidth;
        public float compressorGain;
        /** Ten equalizer bands, in dB. */
        public float[] equalizerGain = new float[10];
        /** Ten send-track equalizer bands, in dB. */
        public float[] equalizerSendTrackGain = new float[10];
    }
}
