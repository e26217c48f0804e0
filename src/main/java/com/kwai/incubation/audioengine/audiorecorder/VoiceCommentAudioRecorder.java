/*
 * Records a voice comment into an encoder that can apply a vocal effect, and also into a second
 * encoder that writes a copy without the effect. Audio comes either from the recorder in
 * AudioRecorder or from an ExternalRecordDevice that feeds PCM through pushRecordBuffer. Callers
 * set the no-effect path and the effect switch first, then call start, which sets up both encoders
 * before recording begins; stop ends capture and releases the encoders. Every public method first
 * offers the call to PatchProxy, and when PatchProxy handles it, the method returns that result
 * and skips its own body.
 */
package com.kwai.incubation.audioengine.audiorecorder;

import android.text.TextUtils;

import com.kwai.incubation.audioengine.audioeffect.AudioEffect;
import com.kwai.incubation.audioengine.audioeffect.AudioEffectEQEnum;
import com.kwai.incubation.audioengine.audioeffect.AudioEffectParamController;
import com.kwai.incubation.audioengine.audioeffect.AudioEffectStyleEnum;
import com.kwai.incubation.audioengine.audioeffect.AudioInfo;
import com.kwai.incubation.audioengine.audioeffect.OutputGainParam;
import com.kwai.incubation.audioengine.audioeffect.SOXEqualizerParam;
import com.kwai.incubation.audioengine.audioencoder.AudioEncoder;
import com.kwai.incubation.audioengine.audioencoder.AudioEncoderMini;
import com.kwai.incubation.audioengine.recording.exception.AudioConfigurationException;
import com.kwai.incubation.audioengine.recording.exception.StartRecordingException;
import com.kwai.incubation.common.LogUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Voice comment recorder with optional audio effect and an optional external record device
 * that pushes PCM buffers instead of the built-in recorder.
 */
public class VoiceCommentAudioRecorder extends AudioRecorder {

    public static final String TAG = "VoiceCommentAudioRecorder";
    /**
     * Created once by enableAudioEffect and reused afterwards; setAudioEffect attaches it only to
     * audioEncoder, never to audioEncoderNoEffect.
     */
    public AudioEffect mAudioEffect = null;
    public boolean mEnableEffect = false;
    /**
     * Receives the same PCM as audioEncoder but has no effect attached, so it writes the dry copy
     * to mNoEffectAudioFilePath.
     */
    public AudioEncoderMini audioEncoderNoEffect;
    /**
     * External mode is used only when this flag is true and mExternalRecordDevice is non-null;
     * every branch below checks both.
     */
    public boolean isUseExternalRecordDeviceFlag = false;
    public ExternalRecordDevice mExternalRecordDevice;
    public String mNoEffectAudioFilePath;
    /**
     * Passed to AudioInfo in setAudioEffect.
     */
    public static final float DEFAULT_VOCAL_AGC_GAIN = 1.12f;

    public VoiceCommentAudioRecorder(boolean isUseExternalRecordDeviceFlag, ExternalRecordDevice externalRecordDevice) {
        this.isUseExternalRecordDeviceFlag = isUseExternalRecordDeviceFlag;
        this.mExternalRecordDevice = externalRecordDevice;
    }

    /**
     * With no device, every external-mode check fails, so the recorder in AudioRecorder is used.
     */
    public VoiceCommentAudioRecorder() {
    }

    /**
     * Does nothing outside external mode. When the device reports a new rate, both encoders are
     * destroyed and set up again before this buffer is encoded. Example: initMetaData set 44100,
     * the first buffer arrives at 48000, so SAMPLE_RATE_IN_HZ becomes 48000 and both encoders are
     * rebuilt at that rate.
     */
    public void pushRecordBuffer(byte[] recordBuffer, int fillLength, int sampleRate) {
        if (PatchProxy.isSupport(VoiceCommentAudioRecorder.class)
                && PatchProxy.applyVoidThreeRefs(recordBuffer, fillLength, sampleRate, this, VoiceCommentAudioRecorder.class, "4")) {
            return;
        }
        if (isUseExternalRecordDeviceFlag && mExternalRecordDevice != null) {
            if (SAMPLE_RATE_IN_HZ != sampleRate) {
                SAMPLE_RATE_IN_HZ = sampleRate;
                if (audioEncoder != null) {
                    audioEncoder.destroy();
                }
                // This re-init uses the overloads without songIdType.
                initAudioEncoder(recordingFilePath);
                if (audioEncoderNoEffect != null) {
                    audioEncoderNoEffect.destroy();
                }
                initAudioEncoderNoEffect(mNoEffectAudioFilePath);
            }
            if (audioEncoder != null && fillLength > 0) {
                audioEncoder.encode(recordBuffer, fillLength);
                // totalAudioBytes counts only the bytes given to the effect encoder; empty or
                // negative fills are skipped.
                totalAudioBytes += fillLength;
            }
            if (audioEncoderNoEffect != null && fillLength > 0) {
                audioEncoderNoEffect.encode(recordBuffer, fillLength);
            }
        }
    }

    @Override
    public void initMetaData() throws AudioConfigurationException {
        if (PatchProxy.applyVoid(null, this, VoiceCommentAudioRecorder.class, "1")) {
            return;
        }
        // External mode starts at 44100 Hz; pushRecordBuffer changes this if the device delivers
        // another rate.
        if (isUseExternalRecordDeviceFlag && mExternalRecordDevice != null) {
            SAMPLE_RATE_IN_HZ = 44100;
        } else {
            super.initMetaData();
        }
    }

    public int start(int songIdType) {
        if (PatchProxy.isSupport(VoiceCommentAudioRecorder.class)) {
            Object patchResult = PatchProxy.applyOneRefs(songIdType, this, VoiceCommentAudioRecorder.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
        }
        // Both encoders are set up before startAudioRecord, so buffers the device pushes after it
        // starts already have encoders to go to.
        int result = initAudioEncoder(recordingFilePath, songIdType);
        // The result of the no-effect init is ignored, so a missing path or failed dry encoder
        // does not stop recording.
        initAudioEncoderNoEffect(mNoEffectAudioFilePath, songIdType);

        if (result < 0) {
            LogUtils.e(TAG, "initAudioEncoder failed, error code: " + result);
            return result;
        }

        try {
            startAudioRecord();
        } catch (StartRecordingException e) {
            e.printStackTrace();
            // Any StartRecordingException becomes -1; otherwise start returns the encoder init
            // result.
            result = -1;
        }

        return result;
    }

    @Override
    public void startAudioRecord() throws StartRecordingException {
        if (PatchProxy.applyVoid(null, this, VoiceCommentAudioRecorder.class, "3")) {
            return;
        }
        if (isUseExternalRecordDeviceFlag && mExternalRecordDevice != null) {
            mExternalRecordDevice.start();
            this.isRecording = true;
            // The byte count restarts at zero for each recording session.
            totalAudioBytes = 0;
        } else {
            super.startAudioRecord();
        }
    }

    @Override
    public void stop() {
        if (PatchProxy.applyVoid(null, this, VoiceCommentAudioRecorder.class, "6")) {
            return;
        }
        if (isUseExternalRecordDeviceFlag && mExternalRecordDevice != null) {
            mExternalRecordDevice.stop();
            // In external mode both encoders are released here; the recorder in AudioRecorder is
            // not stopped.
            releaseAudioEncoder();
            releaseAudioEncoderNoEffect();
            this.isRecording = false;
            return;
        }
        super.stop();
        // In the built-in path, super.stop handles capture, and only the dry encoder is released
        // here.
        releaseAudioEncoderNoEffect();
    }

    public void releaseAudioEncoderNoEffect() {
        if (PatchProxy.applyVoid(null, this, VoiceCommentAudioRecorder.class, "7")) {
            return;
        }
        if (audioEncoderNoEffect != null) {
            audioEncoderNoEffect.destroy();
        }
        // Setting the field to null makes the next init create a new AudioEncoderMini.
        audioEncoderNoEffect = null;
    }

    public int initAudioEncoderNoEffect(String audioFilePath) {
        Object patchResult = PatchProxy.applyOneRefs(audioFilePath, this, VoiceCommentAudioRecorder.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }
        // This tests the stored field, not audioFilePath, so setNoEffectAudioFilePath must be
        // called before start for a dry copy to be made.
        if (TextUtils.isEmpty(mNoEffectAudioFilePath)) {
            return -10001;
        }
        if (audioEncoderNoEffect == null) {
            audioEncoderNoEffect = new AudioEncoderMini();
        }
        // SAMPLE_RATE_IN_HZ is read at this moment, so the current rate, including one changed by
        // pushRecordBuffer, is used.
        int result = audioEncoderNoEffect.init(1048576, 1, SAMPLE_RATE_IN_HZ, audioFilePath);
        if (result < 0) {
            LogUtils.e(TAG, "audio encoder no effect init failed, error code: " + result);
        }
        return result;
    }

    public final int initAudioEncoderNoEffect(String audioFilePath, int songIdType) {
        if (PatchProxy.isSupport(VoiceCommentAudioRecorder.class)) {
            Object patchResult = PatchProxy.applyTwoRefs(audioFilePath, songIdType, this, VoiceCommentAudioRecorder.class, "9");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
        }
        if (TextUtils.isEmpty(mNoEffectAudioFilePath)) {
            return -10001;
        }
        if (audioEncoderNoEffect == null) {
            audioEncoderNoEffect = new AudioEncoderMini();
        }
        int result = audioEncoderNoEffect.init(1048576, 1, SAMPLE_RATE_IN_HZ, audioFilePath, songIdType);
        if (result < 0) {
            LogUtils.e(TAG, "audio encoder no effect init failed, error code: " + result);
        }
        return result;
    }

    public final int initAudioEncoder(String audioFilePath, int songIdType) {
        if (PatchProxy.isSupport(VoiceCommentAudioRecorder.class)) {
            Object patchResult = PatchProxy.applyTwoRefs(audioFilePath, songIdType, this, VoiceCommentAudioRecorder.class, "8");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
        }
        if (audioEncoder == null) {
            audioEncoder = new AudioEncoder();
        }
        // Only after a successful init is the effect attached; on failure the negative code is
        // logged and returned to start.
        int result = audioEncoder.init(1048576, 1, SAMPLE_RATE_IN_HZ, audioFilePath, songIdType);
        if (result < 0) {
            LogUtils.e(TAG, "audio encoder init failed, error code: " + result);
        } else {
            setAudioEffect();
        }
        return result;
    }

    @Override
    public void setAudioEffect() {
        if (PatchProxy.applyVoid(null, this, VoiceCommentAudioRecorder.class, "10")) {
            return;
        }
        LogUtils.d(TAG, "setAudioEffect");
        // Nothing is attached unless the effect was enabled and created, so enableAudioEffect must
        // run before the encoder is set up.
        if (mEnableEffect && (mAudioEffect != null)) {
            AudioInfo mAudioInfo = new AudioInfo(1, SAMPLE_RATE_IN_HZ,
                    0,
                    60000,
                    1.0f,
                    DEFAULT_VOCAL_AGC_GAIN,
                    0, null, 0);
            mAudioEffect.setAudioInfo(mAudioInfo);
            if (audioEncoder != null) {
                audioEncoder.setAudioEffect(mAudioEffect);
            }
        }
    }

    /**
     * Only sets the switch and builds the effect; it does not touch an encoder that is already set
     * up. Switching off does not detach an effect that was already attached.
     */
    public void enableAudioEffect(boolean isStylizeOpen) {
        if (PatchProxy.isSupport(VoiceCommentAudioRecorder.class)
                && PatchProxy.applyVoidOneRefs(isStylizeOpen, this, VoiceCommentAudioRecorder.class, "11")) {
            return;
        }
        LogUtils.d(TAG, "enableAudioEffect: " + isStylizeOpen);
        this.mEnableEffect = isStylizeOpen;
        if (isStylizeOpen && (mAudioEffect == null)) {
            AudioEffectStyleEnum styleEnum = AudioEffectStyleEnum.getEnum(AudioEffectStyleEnum.RNB.getId());
            AudioEffectEQEnum eqEnum = AudioEffectEQEnum.STANDARD;
            // The preset comes from the RNB style with STANDARD EQ; the next two lines replace its
            // output gain and equalizer settings.
            mAudioEffect = AudioEffectParamController.getInstance().extractParam(styleEnum, eqEnum);
            mAudioEffect.setOutputGainParam(OutputGainParam.buildDefaultOutputGainParam());
            mAudioEffect.setEqualizerParam(SOXEqualizerParam.buildBarrageRecorderParam());
        }
    }

    public void setNoEffectAudioFilePath(String mNoEffectAudioFilePath) {
        this.mNoEffectAudioFilePath = mNoEffectAudioFilePath;
    }

    /**
     * start and stop are called from startAudioRecord and stop; the device returns audio through
     * pushRecordBuffer.
     */
    public interface ExternalRecordDevice {
        void start();

        void stop();
    }
}
