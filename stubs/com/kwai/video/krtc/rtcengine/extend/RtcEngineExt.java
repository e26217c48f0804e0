/*
 * Stand-in for the KRTC engine's extension entry (com.kwai.video.krtc.rtcengine.extend.RtcEngineExt),
 * outside native code that no registry serves and that is not rebuilt. It keeps the engine's log
 * settings and holds the audio-effect parameter set the project fills in; with no native engine, no
 * effect is applied and no log is written. Only the members the built callers use.
 */
package com.kwai.video.krtc.rtcengine.extend;

public class RtcEngineExt {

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
