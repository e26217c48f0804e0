/*
 * Stand-in for the Stannis audio engine (com.kwai.video.stannis.Stannis), a native engine that is not
 * in src/main/java, is served by no registry and is not rebuilt. The engine object keeps the observers
 * registered with it and the audio-info switch; with no native engine, no audio runs, so no frame or
 * audio info ever reaches an observer (a backing track's play position runs on a clock: see startBgm).
 * Only the members the project calls.
 */
package com.kwai.video.stannis;

import com.kwai.video.stannis.observers.AudioFrameObserver;
import com.kwai.video.stannis.observers.DataProviderObserver;
import com.kwai.video.stannis.observers.DataReadyObserver;
import com.kwai.video.stannis.observers.AudioInfoObserver;
import com.kwai.video.stannis.observers.StannisLogObserver;
import com.kwai.video.stannis.observers.BgmObserver;
import com.kwai.video.stannis.observers.KaraokeScoreObserver;

public final class Stannis {

    /** The engine version this stand-in reports; there is no native engine behind it. */
    public static final String VERSION = "0";

    private static final Stannis INSTANCE = new Stannis();

    private volatile AudioFrameObserver audioFrameObserver;
    private volatile AudioInfoObserver audioInfoObserver;
    private volatile boolean audioInfoObserverOn;

    private Stannis() {
    }

    private volatile boolean useToBDevice;

    public static Stannis getInstance() {
        return INSTANCE;
    }

    /**
     * Picks the engine's audio device implementation: the vendor (OpenSL) one when true. The
     * stand-in drives no device, so the choice is only kept.
     */
    public void useToBDeviceImplement(boolean useToBDevice) {
        this.useToBDevice = useToBDevice;
    }

    public String getStannisVersion() {
        return VERSION;
    }

    /** Keeps one frame observer; null removes it. */
    public void registerAudioFrameObserver(AudioFrameObserver observer) {
        audioFrameObserver = observer;
    }

    /** Keeps one audio-info observer; null removes it. */
    public void registerAudioInfoObserver(AudioInfoObserver observer) {
        audioInfoObserver = observer;
    }

    public void setRegisterAudioInfoObserver(boolean on) {
        audioInfoObserverOn = on;
    }

    // Engine life and settings, called by app.music2.StannisUtil. With no native engine, the
    // stand-in keeps the settings it is given and reports no device capability.

    /** The engine's numeric settings; getStannisConfig hands out the held object. */
    public static class KWStannisConfig {
        public int audioChannel = 1;
        public int audioOutputChannel = 1;
        public int dumpFlag;
        public String dumpPath;
    }

    /** Where and how much the engine logs. */
    public static class LogParam {
        public int logLevel;
        public boolean isConsoleEnable;
        public boolean isFileEnable;
        public String filePath;
        public int maxFileSize;
        public int maxFileNum;
        public StannisLogObserver logCb;
    }

    private static volatile LogParam logParam;

    private volatile boolean inited;
    private volatile long handle;
    private volatile KWStannisConfig config = new KWStannisConfig();
    private volatile boolean ktvVendorSupport;
    private volatile boolean audioTrackEnabled;
    private volatile String audioJsonConfig;
    private volatile boolean localHeadphoneMonitorSetting;
    private volatile float micphoneVolume = 100.0f;
    private volatile boolean deepAecEnabled;
    private volatile int softAecMode;
    private volatile String deepAecModelPath;
    private volatile boolean autoGuidance;
    private volatile boolean background;

    public static void setLogParam(LogParam param) {
        logParam = param;
    }

    /** Marks the engine started and hands out a new handle for uninitStannisEngine. */
    public synchronized long initStannisEngine(android.content.Context context, Object options) {
        inited = true;
        return ++handle;
    }

    /** Stops the engine started under this handle; another handle leaves it running. */
    public synchronized void uninitStannisEngine(long engineHandle) {
        if (engineHandle == handle) {
            inited = false;
        }
    }

    /** The capture path in use: the stand-in has no OpenSL device (1), so it is always Java's (0). */
    public int getCurrentUsingCapDeviceType() {
        return 0;
    }

    public boolean isInited() {
        return inited;
    }

    public KWStannisConfig getStannisConfig() {
        return config;
    }

    public void setStannisConfig(KWStannisConfig stannisConfig) {
        config = stannisConfig;
    }

    public void setEnableKTVVendorSupport(boolean enable) {
        ktvVendorSupport = enable;
    }

    public void enableAudioTrack(boolean enable) {
        audioTrackEnabled = enable;
    }

    public void updateAudioJsonConfig(String json) {
        audioJsonConfig = json;
    }

    public void setUsingLocalHeadphoneMonitorSetting(boolean use) {
        localHeadphoneMonitorSetting = use;
    }

    public void setMicphoneVolume(float volume) {
        micphoneVolume = volume;
    }

    public void setEnableDeepAEC(boolean enable) {
        deepAecEnabled = enable;
    }

    /** The echo-cancellation mode the room asks for (the engine's mode number). */
    public void setSoftAecMode(int mode) {
        softAecMode = mode;
    }

    public void setDeepAECModelPath(String path) {
        deepAecModelPath = path;
    }

    public void setEnableAutoGuidance(boolean enable) {
        autoGuidance = enable;
    }

    /** No device here has a hardware, vendor or software ear-back monitor behind this stand-in. */
    public boolean isSupportHeadphoneMonitor() {
        return false;
    }

    public boolean isSupportVendorHeadphoneMonitor() {
        return false;
    }

    public boolean isSupportSoftHeadphoneMonitor() {
        return false;
    }

    public void onBackground() {
        background = true;
    }

    public void onForeground() {
        background = false;
    }

    // With no audio running, there is no effect cache, monitor, pipeline or recording device to stop.
    public void cleanSoundEffectCache() {
    }

    public void disableHeadphoneMonitor() {
    }

    public void stopPipeline() {
    }

    public void stopRecordDevice() {
    }

    // The on-device recogniser (ASR workshop) is part of the native engine: with none here, no
    // language model loads (setAsrLanguageModel answers false), nothing is recognised, and the
    // observer is kept but never called.
    private com.kwai.video.stannis.observers.AsrObserver asrObserver;

    public void startAsrWorkshop(com.kwai.video.stannis.observers.AsrObserver observer, String modelPath, int threads) {
        asrObserver = observer;
    }

    public void stopAsrWorkshop() {
        asrObserver = null;
    }

    public int getAsrAcousticModelVersion() {
        return 0;
    }

    public boolean setAsrLanguageModel(String path, int version) {
        return false;
    }

    public void startAsrProcess() {
    }

    public void stopAsrProcess() {
    }

    public void pauseAsr() {
    }

    public void seekAsr(int positionMs) {
    }

    public int getAsrCurrentPosition() {
        return 0;
    }

    public void setAsrVad(int[] points) {
    }

    public void setAsrBeam(int beam) {
    }

    public String getLastAsrResult() {
        return "";
    }

    // Capture pipeline and added playback streams (StannisExternalAudioDevice). The stand-in keeps
    // the observers and settings it is given; with no native engine no block is captured or fetched.
    private volatile DataReadyObserver pipelineObserver;
    private final java.util.Map<Integer, DataProviderObserver> rxStreams =
            new java.util.concurrent.ConcurrentHashMap<>();
    private volatile float bgmVolume = 1f;
    private volatile float remoteBgmVolume = 1f;
    private volatile float remoteMixVolume = 1f;
    private volatile int bgmPitch;
    private volatile boolean noiseSuppression;
    private volatile boolean aecDump;
    private volatile boolean recordWithAec;
    private volatile int recordWithAecMode;
    private volatile boolean autoMixProcess;

    public void startPipeline(int framesPerBlock, DataReadyObserver observer) {
        pipelineObserver = observer;
    }

    public void AddRxStream(int streamId, DataProviderObserver observer, int sampleRate, int channels) {
        rxStreams.put(streamId, observer);
    }

    public void RemoveRxStream(int streamId) {
        rxStreams.remove(streamId);
    }

    public void setBgmPitch(int pitch) {
        bgmPitch = pitch;
    }

    public void setBgmVolume(float volume) {
        bgmVolume = volume;
    }

    public void setRemoteBgmVolume(float volume) {
        remoteBgmVolume = volume;
    }

    public void setRemoteMixVolume(float volume) {
        remoteMixVolume = volume;
    }

    public void setEnableNoiseSuppression(boolean enable) {
        noiseSuppression = enable;
    }

    public void enableAecDump(boolean enable) {
        aecDump = enable;
    }

    public void enableRecordWithAEC(boolean enable, int mode) {
        recordWithAec = enable;
        recordWithAecMode = mode;
    }

    public void setEnableAutoMixProcess(boolean enable) {
        autoMixProcess = enable;
    }

    /** Nothing is recorded, so vocal and BGM are never measured apart: no shift. */
    public void startVocalBgmSync(String path, int start, int end) {
    }

    /** The same measurement against the song's MIDI (its bytes, length and format). */
    public void startVocalBgmSync(byte[] midi, int length, int format) {
    }

    public void stopVocalBgmSync() {
    }

    public int getVocalBgmShiftMs() {
        return 0;
    }

    /** No playback runs, so the callback has no offset. */
    public int getPlayBackCallbackOffset() {
        return 0;
    }

    /** The auto-mix analysis rows; with no audio analysed, every feature is 0. */
    public float[][] getAutoMixFeature() {
        return new float[2][1];
    }

    // Backing track (BGM), karaoke scoring, pitch-range detection, recording to file and auto-tune,
    // as the KTV record screens call them. The stand-in plays and hears nothing: a started track
    // advances a play position on the clock (SystemClock.uptimeMillis) while it is not paused, and
    // reports it to its observer every progress interval, in ms, on the main thread, until the
    // track's length (read by MediaPlayer; none known: no end) completes it. A file recording
    // reports the same clock's progress from its start and completes with its length when stopped;
    // no sound is captured into it. Every score or analysis result is absent (null) or 0.

    private final android.os.Handler clock = new android.os.Handler(android.os.Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private volatile BgmObserver bgmObserver;
    private volatile java.util.List<String> bgmPaths;
    private volatile boolean bgmLoop;
    private volatile int bgmIntervalMs = 1000;
    private volatile int bgmDurationMs;
    private volatile boolean bgmPaused;
    private volatile boolean enginePaused;
    private volatile int bgmPositionMs;
    private volatile long bgmPositionAt;
    private volatile int bgmTrackIndex;
    private volatile int bgmOutputIndex;
    private volatile float leftOutputVolume = 1.0f;
    private volatile float rightOutputVolume = 1.0f;
    private volatile boolean recordDeviceStarted;
    private volatile boolean pipelineStarted;
    private volatile boolean headphoneMonitorOn;
    private volatile float headphoneMonitorVolume = 1.0f;

    /**
     * Starts playing the tracks in paths (with their licences) from 0: the observer is told of the
     * start of the first track, then of the position every progressInterval ms, then of its end.
     */
    public void startBgm(java.util.List<String> paths, java.util.List<String> licences, boolean loop,
            int progressInterval, BgmObserver observer) {
        bgmPaths = paths;
        bgmObserver = observer;
        bgmLoop = loop;
        bgmIntervalMs = progressInterval > 0 ? progressInterval : 1000;
        bgmDurationMs = trackLength(bgmPath());
        bgmPaused = false;
        bgmPositionMs = 0;
        bgmPositionAt = android.os.SystemClock.uptimeMillis();
        clock.removeCallbacks(tick);
        if (observer != null) {
            observer.onStart(bgmPath());
            clock.postDelayed(tick, bgmIntervalMs);
        }
    }

    private String bgmPath() {
        java.util.List<String> paths = bgmPaths;
        return paths == null || paths.isEmpty() ? "" : paths.get(Math.min(bgmTrackIndex, paths.size() - 1));
    }

    /** The track's length in ms as the device's decoder reads it; 0 when it reads none. */
    private static int trackLength(String path) {
        android.media.MediaPlayer player = new android.media.MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            return Math.max(player.getDuration(), 0);
        } catch (Exception e) {
            return 0;
        } finally {
            player.release();
        }
    }

    /** Where the track stands now. */
    private int bgmPosition() {
        return bgmPaused || enginePaused ? bgmPositionMs
                : bgmPositionMs + (int) (android.os.SystemClock.uptimeMillis() - bgmPositionAt);
    }

    /** Pauses or resumes the track (bgm) or the whole engine, from where the track stands. */
    private void holdPosition(boolean bgm, boolean engine) {
        bgmPositionMs = bgmPosition();
        bgmPositionAt = android.os.SystemClock.uptimeMillis();
        bgmPaused = bgm;
        enginePaused = engine;
    }

    private void tick() {
        BgmObserver observer = bgmObserver;
        if (observer == null) {
            return;
        }
        if (!bgmPaused && !enginePaused) {
            int position = bgmPosition();
            boolean ended = bgmDurationMs > 0 && position >= bgmDurationMs;
            position = ended ? bgmDurationMs : position;
            observer.onProgressed(bgmPath(), position, bgmDurationMs);
            com.kwai.video.stannis.observers.RecordFileObserver recorder = recordFileObserver;
            if (recorder != null) {
                recorder.onProgress(recordFilePath, position - recordStartMs, 0);
            }
            if (ended) {
                if (!bgmLoop) {
                    holdPosition(true, enginePaused);
                    observer.onCompleted(bgmPath());
                    return;
                }
                seekBgm(0);
            }
        }
        clock.postDelayed(tick, bgmIntervalMs);
    }

    public void stopBgm() {
        bgmObserver = null;
        clock.removeCallbacks(tick);
        holdPosition(true, enginePaused);
    }

    public void pauseBgm() {
        holdPosition(true, enginePaused);
    }

    /** Pauses the engine: the track pauses and the recording device stops until resume. */
    public void pause() {
        holdPosition(bgmPaused, true);
        recordDeviceStarted = false;
    }

    public void resume() {
        holdPosition(bgmPaused, false);
        recordDeviceStarted = true;
    }

    public void resumeBgm() {
        holdPosition(false, enginePaused);
    }

    public void seekBgm(int positionMs) {
        bgmPositionMs = positionMs;
        bgmPositionAt = android.os.SystemClock.uptimeMillis();
    }

    /** Picks the track (0 = backing, 1 = original) and the output it plays on. */
    public void updateBgmIndex(int trackIndex, int outputIndex) {
        bgmTrackIndex = trackIndex;
        bgmOutputIndex = outputIndex;
    }

    public void setSpeakerStereoOutputVolume(float left, float right) {
        leftOutputVolume = left;
        rightOutputVolume = right;
    }

    /** Milliseconds of track played. */
    public int getPlayedTimeByMs() {
        return bgmPosition();
    }

    /** Times the player stalled: none. */
    public int getPlayBlockTimes() {
        return 0;
    }

    public void startRecordDevice() {
        recordDeviceStarted = true;
    }

    public void startPipelineForHisense() {
        pipelineStarted = true;
    }

    /** Turns the ear monitor on; answers whether the device supports it (the stand-in has none). */
    public boolean enableHeadphoneMonitor() {
        headphoneMonitorOn = isSupportHeadphoneMonitor();
        return headphoneMonitorOn;
    }

    public void setHeadphoneMonitorVolume(float volume) {
        headphoneMonitorVolume = volume;
    }

    /** No on-device recogniser here. */
    public boolean getAsrIsAvailable() {
        return false;
    }

    // Smart lead-singing (auto guidance) settings.
    private volatile int autoGuidanceFadeInMs;
    private volatile int autoGuidanceFadeOutMs;
    private volatile int autoGuidanceVolumeThreshold;

    public void setAutoGuidanceFadeInTime(int ms) {
        autoGuidanceFadeInMs = ms;
    }

    public void setAutoGuidanceFadeOutTime(int ms) {
        autoGuidanceFadeOutMs = ms;
    }

    public void setAutoGuidanceVoiceFilter(int order, int frequency, float gain) {
    }

    public void setAutoGuidanceVolumeThreshold(int threshold) {
        autoGuidanceVolumeThreshold = threshold;
    }

    // Auto-mix analysis of the take.
    private volatile String autoMixLyricsPath;
    private volatile int autoMixSeekMs;
    private volatile int autoMixMode;
    private volatile boolean calculateDeepAecSnr;

    public void setEnableAutoMixProcess(boolean enable, int mode) {
        autoMixProcess = enable;
        autoMixMode = mode;
    }

    public void setAutoMixLyrics(String lyricPath) {
        autoMixLyricsPath = lyricPath;
    }

    public void setAutoMixSeekTime(int ms) {
        autoMixSeekMs = ms;
    }

    public void setEnableCalculateDeepAECSNR(boolean enable) {
        calculateDeepAecSnr = enable;
    }

    /** No audio analysed: no EQ curve. */
    public float[] getAutoMixEQFeature() {
        return null;
    }

    public double getCalculateDeepAECSNR() {
        return 0;
    }

    /** Drops the bypass block observers: the stand-in keeps none. */
    public void RemoveAllBypassDataReadyObserver() {
    }

    // Recording to file.
    private volatile com.kwai.video.stannis.observers.RecordFileObserver recordFileObserver;
    private volatile String recordFilePath;
    private volatile int recordStartMs;

    /** Tells the observer of the start; the track's clock then gives the recording's progress. */
    public void startRecordFileForHisense(String filePath,
            com.kwai.video.stannis.observers.RecordFileObserver observer, String captureFilePath) {
        recordFilePath = filePath;
        recordFileObserver = observer;
        recordStartMs = bgmPosition();
        if (observer != null) {
            observer.onStart(filePath);
        }
    }

    /** Ends the recording of filePath; its observer then hears of its completion and length. */
    public void stopRecordFileForHisense(String filePath, String captureFilePath) {
        com.kwai.video.stannis.observers.RecordFileObserver observer = recordFileObserver;
        if (filePath != null && filePath.equals(recordFilePath)) {
            long length = Math.max(bgmPosition() - recordStartMs, 0);
            recordFileObserver = null;
            recordFilePath = null;
            if (observer != null) {
                clock.post(() -> observer.onComplete(filePath, length));
            }
        }
    }

    // Auto-tune analysis of a take.
    public void startAutoTuneProcess() {
    }

    public void stopAutoTuneProcess() {
    }

    /** No take analysed: no features. */
    public float[] getAutoTuneFeatures() {
        return null;
    }

    // Karaoke scoring against the song's MIDI.
    private volatile KaraokeScoreObserver karaokeScoreObserver;
    private volatile int karaokeScorePitch;
    private volatile int karaokeParamEnableOpt;
    private volatile int karaokeScoreDbThreshold;
    private volatile int karaokeScoreAecLevel;
    private volatile boolean multiDimensionalScoreEnabled;

    public void startKaraokeScore(long startTime, String roomId, String songId, String userId, byte[] midi,
            String lyricPath, int startMs, int endMs, int midiLength, int pitchTolerance, int mode,
            KaraokeScoreObserver observer) {
        karaokeScoreObserver = observer;
    }

    public void stopKaraokeScore() {
        karaokeScoreObserver = null;
    }

    public void setKaraokeScorePitch(int pitch) {
        karaokeScorePitch = pitch;
    }

    public void setKaraokeParamEnableOpt(int enable) {
        karaokeParamEnableOpt = enable;
    }

    public void setKaraokeScoreDBThreshold(int db) {
        karaokeScoreDbThreshold = db;
    }

    public void setKaraokeScoreAecLevel(int level) {
        karaokeScoreAecLevel = level;
    }

    public void setKaraokeScoreAecLevel(int level, String modelPath) {
        karaokeScoreAecLevel = level;
    }

    /** The last line's score as [line, score, voice, pronunciation, intonation]: none heard. */
    public int[] getKaraokeLastScoreForHisense() {
        return null;
    }

    public int[] getKaraokeLastScoreForHisenseWhenPauseWithinDataLength() {
        return null;
    }

    /** The detail scores of a take (timbre, skill, emotion, rhythm, pitch). */
    public static class KWMultiDimensionalKaraokeScoreResult {
        public float KWTimbreScore;
        public float KWSkillScore;
        public float KWEmotionScore;
        public float KWRhythmScore;
        public float KWPitchScore;
    }

    public void enableMultiDimensionalKaraokeScore(boolean enable) {
        multiDimensionalScoreEnabled = enable;
    }

    public void startMultiDimensionalKaraokeScore(String falsettoModelPath, String timbreModelPath) {
    }

    public void stopMultiDimensionalKaraokeScore() {
    }

    /** No take scored: no detail result. */
    public KWMultiDimensionalKaraokeScoreResult getMultiDimensionalKaraokeScoreResult() {
        return null;
    }

    /** The singer's lowest and highest fundamental frequency. */
    public static class KWPitchRangeDetectResult {
        public int KWFundamentalFrequencyHigh;
        public int KWFundamentalFrequencyLow;
    }

    public void startPitchRangeDetect() {
    }

    public void stopPitchRangeDetect() {
    }

    /** Nothing heard: no range. */
    public KWPitchRangeDetectResult getPitchRangeDetectResult() {
        return null;
    }
}
