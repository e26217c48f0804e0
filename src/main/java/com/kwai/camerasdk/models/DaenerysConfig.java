package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf-lite message holding 31 scalar and string settings. No setter checks ranges, so zero,
 * negative and unusual values pass through unchanged. Setters are package-private, so code outside
 * this package changes values only through DaenerysConfig$Builder.
 */
public final class DaenerysConfig extends GeneratedMessageLite<DaenerysConfig, DaenerysConfig$Builder> implements DaenerysConfigOrBuilder {
    /**
     * Field numbers, not names, identify values on the wire. Each constant must match the number
     * used in writeTo and getSerializedSize and the tag in MERGE_FROM_STREAM. Renumbering a field
     * makes bytes written earlier decode into the wrong field or be skipped.
     */
    public static final int AUDIO_BITRATE_KBPS_FIELD_NUMBER = 206;
    public static final int AUDIO_BYTES_PER_SAMPLE_FIELD_NUMBER = 205;
    public static final int AUDIO_CHANNEL_COUNT_FIELD_NUMBER = 204;
    public static final int AUDIO_CODEC_FIELD_NUMBER = 214;
    public static final int AUDIO_CUTOFF_FIELD_NUMBER = 220;
    public static final int AUDIO_PROFILE_FIELD_NUMBER = 213;
    public static final int AUDIO_SAMPLE_RATE_FIELD_NUMBER = 203;
    public static final int BUSINESS_FIELD_NUMBER = 3;
    public static final int DROP_RESOLUTION_LIMIT_RATIO_FIELD_NUMBER = 104;
    public static final int ENABLE_ADAPTIVE_RESOLUTION_FIELD_NUMBER = 105;
    public static final int ENABLE_BLACK_IMAGE_CHECKER_FIELD_NUMBER = 108;
    public static final int ENABLE_FRAME_ADAPTER_FIELD_NUMBER = 109;
    public static final int ENABLE_RECORD_RAW_VIDEO_FIELD_NUMBER = 2;
    public static final int FACE_DETECTOR_MIN_FACE_SIZE_FIELD_NUMBER = 300;
    public static final int GLSYNC_TEST_RESULT_FIELD_NUMBER = 1;
    public static final int HARDWARE_ENCODER_ALIGN_SIZE_FIELD_NUMBER = 221;
    public static final int HARDWARE_ENCODER_RECORDING_TARGET_FPS_FIELD_NUMBER = 216;
    public static final int HARDWARE_RECORD_MAX_PIXELS_FIELD_NUMBER = 218;
    public static final int LOCK_RESOLUTION_WHILE_RECORDING_FIELD_NUMBER = 207;
    public static final int MIN_ADAPTIVE_RESOLUTION_FIELD_NUMBER = 106;
    public static final int MULTI_THREAD_PROCESS_FIELD_NUMBER = 110;
    private static volatile Parser<DaenerysConfig> PARSER = null;
    private int memoizedSerializedSize = -1;
    public static final int PREPARE_MEDIA_RECORDER_FIELD_NUMBER = 219;
    public static final int SOFTWARE_ENCODER_RECORDING_TARGET_FPS_FIELD_NUMBER = 215;
    public static final int SOFTWARE_RECORD_MAX_PIXELS_FIELD_NUMBER = 217;
    public static final int STATS_SESSION_ID_FIELD_NUMBER = 400;
    public static final int SYNC_RENDER_THREAD_FIELD_NUMBER = 111;
    public static final int TARGET_FPS_FIELD_NUMBER = 103;
    public static final int USE_ARKIT_FIELD_NUMBER = 401;
    public static final int USE_HARDWARE_ENCODER_FIELD_NUMBER = 201;
    public static final int VIDEO_BITRATE_KBPS_FIELD_NUMBER = 202;
    public static final int VIDEO_CODEC_CONFIG_FIELD_NUMBER = 208;
    /**
     * Shared message with all defaults. Every parseFrom starts from it, newBuilder starts from it,
     * and the string clear methods read their value from it.
     */
    static final DaenerysConfig DEFAULT_INSTANCE = new DaenerysConfig();
    private int audioBitrateKbps_;
    private int audioBytesPerSample_;
    private int audioChannelCount_;
    private int audioCodec_;
    private int audioCutoff_;
    private int audioProfile_;
    private int audioSampleRate_;
    private int business_;
    private float dropResolutionLimitRatio_;
    private boolean enableAdaptiveResolution_;
    private boolean enableBlackImageChecker_;
    private boolean enableFrameAdapter_;
    private boolean enableRecordRawVideo_;
    private int faceDetectorMinFaceSize_;
    private int glsyncTestResult_;
    private int hardwareEncoderAlignSize_;
    private int hardwareEncoderRecordingTargetFps_;
    private int hardwareRecordMaxPixels_;
    private boolean lockResolutionWhileRecording_;
    private int minAdaptiveResolution_;
    private boolean multiThreadProcess_;
    private boolean prepareMediaRecorder_;
    private int softwareEncoderRecordingTargetFps_;
    private int softwareRecordMaxPixels_;
    private boolean syncRenderThread_;
    private int targetFps_;
    private boolean useArkit_;
    private boolean useHardwareEncoder_;
    private int videoBitrateKbps_;
    private String videoCodecConfig_ = "";
    private String statsSessionId_ = "";

    /**
     * Private, so new instances come only from inside this class: the default instance and the
     * NEW_MUTABLE_INSTANCE case.
     */
    private DaenerysConfig() {
    }

    @Override
    public int getGlsyncTestResultValue() {
        return this.glsyncTestResult_;
    }

    /**
     * Numbers with no GLSyncTestResult constant map to UNRECOGNIZED. The raw number is still kept,
     * returned by getGlsyncTestResultValue and written back unchanged. The other enum getters
     * follow the same rule.
     */
    @Override
    public GLSyncTestResult getGlsyncTestResult() {
        GLSyncTestResult result = GLSyncTestResult.forNumber(this.glsyncTestResult_);
        return result == null ? GLSyncTestResult.UNRECOGNIZED : result;
    }

    /**
     * Accepts any int, including numbers with no constant. getGlsyncTestResult then reports
     * UNRECOGNIZED.
     */
    final void setGlsyncTestResultValue(int value) {
        this.glsyncTestResult_ = value;
    }

    final void setGlsyncTestResult(GLSyncTestResult value) {
        // A null value throws before anything is stored, so the field keeps its old value.
        if (value != null) {
            this.glsyncTestResult_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    final void clearGlsyncTestResult() {
        this.glsyncTestResult_ = 0;
    }

    @Override
    public boolean getEnableRecordRawVideo() {
        return this.enableRecordRawVideo_;
    }

    final void setEnableRecordRawVideo(boolean value) {
        this.enableRecordRawVideo_ = value;
    }

    final void clearEnableRecordRawVideo() {
        this.enableRecordRawVideo_ = false;
    }

    @Override
    public int getBusinessValue() {
        return this.business_;
    }

    @Override
    public Business getBusiness() {
        Business result = Business.forNumber(this.business_);
        return result == null ? Business.UNRECOGNIZED : result;
    }

    final void setBusinessValue(int value) {
        this.business_ = value;
    }

    final void setBusiness(Business value) {
        if (value != null) {
            this.business_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    final void clearBusiness() {
        this.business_ = 0;
    }

    @Override
    public int getTargetFps() {
        return this.targetFps_;
    }

    final void setTargetFps(int value) {
        this.targetFps_ = value;
    }

    final void clearTargetFps() {
        this.targetFps_ = 0;
    }

    @Override
    public float getDropResolutionLimitRatio() {
        return this.dropResolutionLimitRatio_;
    }

    final void setDropResolutionLimitRatio(float value) {
        this.dropResolutionLimitRatio_ = value;
    }

    final void clearDropResolutionLimitRatio() {
        this.dropResolutionLimitRatio_ = 0.0f;
    }

    @Override
    public boolean getEnableAdaptiveResolution() {
        return this.enableAdaptiveResolution_;
    }

    final void setEnableAdaptiveResolution(boolean value) {
        this.enableAdaptiveResolution_ = value;
    }

    final void clearEnableAdaptiveResolution() {
        this.enableAdaptiveResolution_ = false;
    }

    @Override
    public int getMinAdaptiveResolutionValue() {
        return this.minAdaptiveResolution_;
    }

    @Override
    public AdaptiveResolution getMinAdaptiveResolution() {
        AdaptiveResolution result = AdaptiveResolution.forNumber(this.minAdaptiveResolution_);
        return result == null ? AdaptiveResolution.UNRECOGNIZED : result;
    }

    final void setMinAdaptiveResolutionValue(int value) {
        this.minAdaptiveResolution_ = value;
    }

    final void setMinAdaptiveResolution(AdaptiveResolution value) {
        if (value != null) {
            this.minAdaptiveResolution_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    final void clearMinAdaptiveResolution() {
        this.minAdaptiveResolution_ = 0;
    }

    @Override
    public boolean getEnableBlackImageChecker() {
        return this.enableBlackImageChecker_;
    }

    final void setEnableBlackImageChecker(boolean value) {
        this.enableBlackImageChecker_ = value;
    }

    final void clearEnableBlackImageChecker() {
        this.enableBlackImageChecker_ = false;
    }

    @Override
    public boolean getEnableFrameAdapter() {
        return this.enableFrameAdapter_;
    }

    final void setEnableFrameAdapter(boolean value) {
        this.enableFrameAdapter_ = value;
    }

    final void clearEnableFrameAdapter() {
        this.enableFrameAdapter_ = false;
    }

    @Override
    public boolean getMultiThreadProcess() {
        return this.multiThreadProcess_;
    }

    final void setMultiThreadProcess(boolean value) {
        this.multiThreadProcess_ = value;
    }

    final void clearMultiThreadProcess() {
        this.multiThreadProcess_ = false;
    }

    @Override
    public boolean getSyncRenderThread() {
        return this.syncRenderThread_;
    }

    final void setSyncRenderThread(boolean value) {
        this.syncRenderThread_ = value;
    }

    final void clearSyncRenderThread() {
        this.syncRenderThread_ = false;
    }

    @Override
    public boolean getUseHardwareEncoder() {
        return this.useHardwareEncoder_;
    }

    final void setUseHardwareEncoder(boolean value) {
        this.useHardwareEncoder_ = value;
    }

    final void clearUseHardwareEncoder() {
        this.useHardwareEncoder_ = false;
    }

    @Override
    public int getVideoBitrateKbps() {
        return this.videoBitrateKbps_;
    }

    final void setVideoBitrateKbps(int value) {
        this.videoBitrateKbps_ = value;
    }

    final void clearVideoBitrateKbps() {
        this.videoBitrateKbps_ = 0;
    }

    @Override
    public int getAudioSampleRate() {
        return this.audioSampleRate_;
    }

    final void setAudioSampleRate(int value) {
        this.audioSampleRate_ = value;
    }

    final void clearAudioSampleRate() {
        this.audioSampleRate_ = 0;
    }

    @Override
    public int getAudioChannelCount() {
        return this.audioChannelCount_;
    }

    final void setAudioChannelCount(int value) {
        this.audioChannelCount_ = value;
    }

    final void clearAudioChannelCount() {
        this.audioChannelCount_ = 0;
    }

    @Override
    public int getAudioBytesPerSample() {
        return this.audioBytesPerSample_;
    }

    final void setAudioBytesPerSample(int value) {
        this.audioBytesPerSample_ = value;
    }

    final void clearAudioBytesPerSample() {
        this.audioBytesPerSample_ = 0;
    }

    @Override
    public int getAudioBitrateKbps() {
        return this.audioBitrateKbps_;
    }

    final void setAudioBitrateKbps(int value) {
        this.audioBitrateKbps_ = value;
    }

    final void clearAudioBitrateKbps() {
        this.audioBitrateKbps_ = 0;
    }

    @Override
    public boolean getLockResolutionWhileRecording() {
        return this.lockResolutionWhileRecording_;
    }

    final void setLockResolutionWhileRecording(boolean value) {
        this.lockResolutionWhileRecording_ = value;
    }

    final void clearLockResolutionWhileRecording() {
        this.lockResolutionWhileRecording_ = false;
    }

    @Override
    public String getVideoCodecConfig() {
        return this.videoCodecConfig_;
    }

    @Override
    public ByteString getVideoCodecConfigBytes() {
        // Encodes the String to UTF-8 on every call. The result is not cached.
        return ByteString.copyFromUtf8(this.videoCodecConfig_);
    }

    final void setVideoCodecConfig(String value) {
        if (value != null) {
            this.videoCodecConfig_ = value;
            return;
        }
        throw new NullPointerException();
    }

    final void clearVideoCodecConfig() {
        // Takes the default instance's value, the same one a freshly built message starts with.
        this.videoCodecConfig_ = getDefaultInstance().getVideoCodecConfig();
    }

    final void setVideoCodecConfigBytes(ByteString value) {
        if (value != null) {
            // Bytes that are not valid UTF-8 are rejected here, before the field is touched.
            checkByteStringIsUtf8(value);
            this.videoCodecConfig_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public int getAudioProfileValue() {
        return this.audioProfile_;
    }

    @Override
    public AudioProfile getAudioProfile() {
        AudioProfile result = AudioProfile.forNumber(this.audioProfile_);
        return result == null ? AudioProfile.UNRECOGNIZED : result;
    }

    final void setAudioProfileValue(int value) {
        this.audioProfile_ = value;
    }

    final void setAudioProfile(AudioProfile value) {
        if (value != null) {
            this.audioProfile_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    final void clearAudioProfile() {
        this.audioProfile_ = 0;
    }

    @Override
    public int getAudioCodecValue() {
        return this.audioCodec_;
    }

    @Override
    public AudioCodecType getAudioCodec() {
        AudioCodecType result = AudioCodecType.forNumber(this.audioCodec_);
        return result == null ? AudioCodecType.UNRECOGNIZED : result;
    }

    final void setAudioCodecValue(int value) {
        this.audioCodec_ = value;
    }

    final void setAudioCodec(AudioCodecType value) {
        if (value != null) {
            this.audioCodec_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    final void clearAudioCodec() {
        this.audioCodec_ = 0;
    }

    @Override
    public int getSoftwareEncoderRecordingTargetFps() {
        return this.softwareEncoderRecordingTargetFps_;
    }

    final void setSoftwareEncoderRecordingTargetFps(int value) {
        this.softwareEncoderRecordingTargetFps_ = value;
    }

    final void clearSoftwareEncoderRecordingTargetFps() {
        this.softwareEncoderRecordingTargetFps_ = 0;
    }

    @Override
    public int getHardwareEncoderRecordingTargetFps() {
        return this.hardwareEncoderRecordingTargetFps_;
    }

    final void setHardwareEncoderRecordingTargetFps(int value) {
        this.hardwareEncoderRecordingTargetFps_ = value;
    }

    final void clearHardwareEncoderRecordingTargetFps() {
        this.hardwareEncoderRecordingTargetFps_ = 0;
    }

    @Override
    public int getSoftwareRecordMaxPixels() {
        return this.softwareRecordMaxPixels_;
    }

    final void setSoftwareRecordMaxPixels(int value) {
        this.softwareRecordMaxPixels_ = value;
    }

    final void clearSoftwareRecordMaxPixels() {
        this.softwareRecordMaxPixels_ = 0;
    }

    @Override
    public int getHardwareRecordMaxPixels() {
        return this.hardwareRecordMaxPixels_;
    }

    final void setHardwareRecordMaxPixels(int value) {
        this.hardwareRecordMaxPixels_ = value;
    }

    final void clearHardwareRecordMaxPixels() {
        this.hardwareRecordMaxPixels_ = 0;
    }

    @Override
    public boolean getPrepareMediaRecorder() {
        return this.prepareMediaRecorder_;
    }

    final void setPrepareMediaRecorder(boolean value) {
        this.prepareMediaRecorder_ = value;
    }

    final void clearPrepareMediaRecorder() {
        this.prepareMediaRecorder_ = false;
    }

    @Override
    public int getAudioCutoff() {
        return this.audioCutoff_;
    }

    final void setAudioCutoff(int value) {
        this.audioCutoff_ = value;
    }

    final void clearAudioCutoff() {
        this.audioCutoff_ = 0;
    }

    @Override
    public int getHardwareEncoderAlignSize() {
        return this.hardwareEncoderAlignSize_;
    }

    final void setHardwareEncoderAlignSize(int value) {
        this.hardwareEncoderAlignSize_ = value;
    }

    final void clearHardwareEncoderAlignSize() {
        this.hardwareEncoderAlignSize_ = 0;
    }

    @Override
    public int getFaceDetectorMinFaceSize() {
        return this.faceDetectorMinFaceSize_;
    }

    final void setFaceDetectorMinFaceSize(int value) {
        this.faceDetectorMinFaceSize_ = value;
    }

    final void clearFaceDetectorMinFaceSize() {
        this.faceDetectorMinFaceSize_ = 0;
    }

    @Override
    public String getStatsSessionId() {
        return this.statsSessionId_;
    }

    @Override
    public ByteString getStatsSessionIdBytes() {
        return ByteString.copyFromUtf8(this.statsSessionId_);
    }

    final void setStatsSessionId(String value) {
        if (value != null) {
            this.statsSessionId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    final void clearStatsSessionId() {
        this.statsSessionId_ = getDefaultInstance().getStatsSessionId();
    }

    final void setStatsSessionIdBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.statsSessionId_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public boolean getUseArkit() {
        return this.useArkit_;
    }

    final void setUseArkit(boolean value) {
        this.useArkit_ = value;
    }

    final void clearUseArkit() {
        this.useArkit_ = false;
    }

    private boolean configIsDefault_;

    @Override
    public boolean getConfigIsDefault() {
        return this.configIsDefault_;
    }

    final void setConfigIsDefault(boolean value) {
        this.configIsDefault_ = value;
    }

    final void clearConfigIsDefault() {
        this.configIsDefault_ = false;
    }

    private boolean enableKgpu_;

    @Override
    public boolean getEnableKgpu() {
        return this.enableKgpu_;
    }

    final void setEnableKgpu(boolean value) {
        this.enableKgpu_ = value;
    }

    final void clearEnableKgpu() {
        this.enableKgpu_ = false;
    }

    private boolean enableSingleThreadRenderThread_;

    @Override
    public boolean getEnableSingleThreadRenderThread() {
        return this.enableSingleThreadRenderThread_;
    }

    final void setEnableSingleThreadRenderThread(boolean value) {
        this.enableSingleThreadRenderThread_ = value;
    }

    final void clearEnableSingleThreadRenderThread() {
        this.enableSingleThreadRenderThread_ = false;
    }

    private boolean enableHardwareEncoderColorSpaceSetting_;

    @Override
    public boolean getEnableHardwareEncoderColorSpaceSetting() {
        return this.enableHardwareEncoderColorSpaceSetting_;
    }

    final void setEnableHardwareEncoderColorSpaceSetting(boolean value) {
        this.enableHardwareEncoderColorSpaceSetting_ = value;
    }

    final void clearEnableHardwareEncoderColorSpaceSetting() {
        this.enableHardwareEncoderColorSpaceSetting_ = false;
    }

    private boolean enableMediaCodecBitrateModeCbr_;

    @Override
    public boolean getEnableMediaCodecBitrateModeCbr() {
        return this.enableMediaCodecBitrateModeCbr_;
    }

    final void setEnableMediaCodecBitrateModeCbr(boolean value) {
        this.enableMediaCodecBitrateModeCbr_ = value;
    }

    final void clearEnableMediaCodecBitrateModeCbr() {
        this.enableMediaCodecBitrateModeCbr_ = false;
    }

    private boolean enableFrameMonitor_;

    @Override
    public boolean getEnableFrameMonitor() {
        return this.enableFrameMonitor_;
    }

    final void setEnableFrameMonitor(boolean value) {
        this.enableFrameMonitor_ = value;
    }

    final void clearEnableFrameMonitor() {
        this.enableFrameMonitor_ = false;
    }

    private boolean enableRenderThread2_;

    @Override
    public boolean getEnableRenderThread2() {
        return this.enableRenderThread2_;
    }

    final void setEnableRenderThread2(boolean value) {
        this.enableRenderThread2_ = value;
    }

    final void clearEnableRenderThread2() {
        this.enableRenderThread2_ = false;
    }

    private boolean enableDelayEncodeFrame_;

    @Override
    public boolean getEnableDelayEncodeFrame() {
        return this.enableDelayEncodeFrame_;
    }

    final void setEnableDelayEncodeFrame(boolean value) {
        this.enableDelayEncodeFrame_ = value;
    }

    final void clearEnableDelayEncodeFrame() {
        this.enableDelayEncodeFrame_ = false;
    }

    private boolean enableFallbackSoftwareEncoderWhenHardwareEncoderInitFail_;

    @Override
    public boolean getEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail() {
        return this.enableFallbackSoftwareEncoderWhenHardwareEncoderInitFail_;
    }

    final void setEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail(boolean value) {
        this.enableFallbackSoftwareEncoderWhenHardwareEncoderInitFail_ = value;
    }

    final void clearEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail() {
        this.enableFallbackSoftwareEncoderWhenHardwareEncoderInitFail_ = false;
    }

    private int subPipelineCount_;

    @Override
    public int getSubPipelineCount() {
        return this.subPipelineCount_;
    }

    final void setSubPipelineCount(int value) {
        this.subPipelineCount_ = value;
    }

    final void clearSubPipelineCount() {
        this.subPipelineCount_ = 0;
    }

    // Fields 412 to 421: the settings DaenerysConfigBuilder gives, numbered after the others.
    private boolean disableMediaRecorder_;

    final void setDisableMediaRecorder(boolean value) {
        this.disableMediaRecorder_ = value;
    }

    private boolean enableEncoderFallback_;

    final void setEnableEncoderFallback(boolean value) {
        this.enableEncoderFallback_ = value;
    }

    private boolean enableEncodeH265_;

    final void setEnableEncodeH265(boolean value) {
        this.enableEncodeH265_ = value;
    }

    private boolean sharePipelineCpuThread_;

    final void setSharePipelineCpuThread(boolean value) {
        this.sharePipelineCpuThread_ = value;
    }

    private boolean sharePipelineGpuThread_;

    final void setSharePipelineGpuThread(boolean value) {
        this.sharePipelineGpuThread_ = value;
    }

    private int subBusiness_;

    final void setSubBusiness(int value) {
        this.subBusiness_ = value;
    }

    private boolean enableFragmentedMp4_;

    final void setEnableFragmentedMp4(boolean value) {
        this.enableFragmentedMp4_ = value;
    }

    private int downSamplerTypeForGlprocessor_;

    final void setDownSamplerTypeForGlprocessor(DownSamplerType value) {
        this.downSamplerTypeForGlprocessor_ = value.getNumber();
    }

    private int downSamplerGlprocessorApplyStage_;

    final void setDownSamplerGlprocessorApplyStage(DownSamplerGLProcessorApplyStage value) {
        this.downSamplerGlprocessorApplyStage_ = value.getNumber();
    }

    private boolean enableAudioVideoMuxerInterval_;

    final void setEnableAudioVideoMuxerInterval(boolean value) {
        this.enableAudioVideoMuxerInterval_ = value;
    }

    /**
     * Fields are written in ascending field-number order, and only when they differ from their
     * default: zero, false, an empty string or the enum constant being tested. A field set
     * explicitly to its default looks the same on the wire as an unset field and reads back the
     * same.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each field must use the same group of calls here, in getSerializedSize and in
        // MERGE_FROM_STREAM. Enums use output.e, CodedOutputStream.i and input.n. Flags use a, b
        // and i. targetFps and fields like it use b, f and f. videoBitrateKbps and fields like it
        // use c, g and m. Moving a field to another group in only one of these places makes the
        // bytes, the size or the read disagree.
        if (this.glsyncTestResult_ != GLSyncTestResult.kGLSyncNotTested.getNumber()) {
            output.writeEnum(1, this.glsyncTestResult_);
        }
        if (this.enableRecordRawVideo_) {
            output.writeBool(2, this.enableRecordRawVideo_);
        }
        if (this.business_ != Business.kBusinessUnknown.getNumber()) {
            output.writeEnum(3, this.business_);
        }
        if (this.targetFps_ != 0) {
            output.writeInt32(103, this.targetFps_);
        }
        // Java compares -0.0f as equal to 0.0f, so a negative zero is not written and reads back
        // as positive zero. NaN is not equal to 0.0f, so it is written.
        if (this.dropResolutionLimitRatio_ != 0.0f) {
            output.writeFloat(104, this.dropResolutionLimitRatio_);
        }
        if (this.enableAdaptiveResolution_) {
            output.writeBool(105, this.enableAdaptiveResolution_);
        }
        // Here "unchanged" means equal to k1080P's number. clearMinAdaptiveResolution stores 0,
        // and the VISIT step tests against 0. The three agree only while k1080P has number 0. The
        // same holds for the constants tested on fields 1, 3, 213 and 214.
        if (this.minAdaptiveResolution_ != AdaptiveResolution.k1080P.getNumber()) {
            output.writeEnum(106, this.minAdaptiveResolution_);
        }
        if (this.enableBlackImageChecker_) {
            output.writeBool(108, this.enableBlackImageChecker_);
        }
        if (this.enableFrameAdapter_) {
            output.writeBool(109, this.enableFrameAdapter_);
        }
        if (this.multiThreadProcess_) {
            output.writeBool(110, this.multiThreadProcess_);
        }
        if (this.syncRenderThread_) {
            output.writeBool(111, this.syncRenderThread_);
        }
        if (this.useHardwareEncoder_) {
            output.writeBool(201, this.useHardwareEncoder_);
        }
        if (this.videoBitrateKbps_ != 0) {
            output.writeUInt32(202, this.videoBitrateKbps_);
        }
        if (this.audioSampleRate_ != 0) {
            output.writeUInt32(203, this.audioSampleRate_);
        }
        if (this.audioChannelCount_ != 0) {
            output.writeUInt32(204, this.audioChannelCount_);
        }
        if (this.audioBytesPerSample_ != 0) {
            output.writeUInt32(205, this.audioBytesPerSample_);
        }
        if (this.audioBitrateKbps_ != 0) {
            output.writeUInt32(206, this.audioBitrateKbps_);
        }
        if (this.lockResolutionWhileRecording_) {
            output.writeBool(207, this.lockResolutionWhileRecording_);
        }
        if (!this.videoCodecConfig_.isEmpty()) {
            output.writeString(208, getVideoCodecConfig());
        }
        if (this.audioProfile_ != AudioProfile.kAacLow.getNumber()) {
            output.writeEnum(213, this.audioProfile_);
        }
        if (this.audioCodec_ != AudioCodecType.kFdkAac.getNumber()) {
            output.writeEnum(214, this.audioCodec_);
        }
        if (this.softwareEncoderRecordingTargetFps_ != 0) {
            output.writeInt32(215, this.softwareEncoderRecordingTargetFps_);
        }
        if (this.hardwareEncoderRecordingTargetFps_ != 0) {
            output.writeInt32(216, this.hardwareEncoderRecordingTargetFps_);
        }
        if (this.softwareRecordMaxPixels_ != 0) {
            output.writeInt32(217, this.softwareRecordMaxPixels_);
        }
        if (this.hardwareRecordMaxPixels_ != 0) {
            output.writeInt32(218, this.hardwareRecordMaxPixels_);
        }
        if (this.prepareMediaRecorder_) {
            output.writeBool(219, this.prepareMediaRecorder_);
        }
        if (this.audioCutoff_ != 0) {
            output.writeUInt32(220, this.audioCutoff_);
        }
        if (this.hardwareEncoderAlignSize_ != 0) {
            output.writeInt32(221, this.hardwareEncoderAlignSize_);
        }
        if (this.faceDetectorMinFaceSize_ != 0) {
            output.writeInt32(300, this.faceDetectorMinFaceSize_);
        }
        if (!this.statsSessionId_.isEmpty()) {
            output.writeString(400, getStatsSessionId());
        }
        if (this.useArkit_) {
            output.writeBool(401, this.useArkit_);
        }
        if (this.configIsDefault_) {
            output.writeBool(402, this.configIsDefault_);
        }
        if (this.enableKgpu_) {
            output.writeBool(403, this.enableKgpu_);
        }
        if (this.enableSingleThreadRenderThread_) {
            output.writeBool(404, this.enableSingleThreadRenderThread_);
        }
        if (this.enableHardwareEncoderColorSpaceSetting_) {
            output.writeBool(405, this.enableHardwareEncoderColorSpaceSetting_);
        }
        if (this.enableMediaCodecBitrateModeCbr_) {
            output.writeBool(406, this.enableMediaCodecBitrateModeCbr_);
        }
        if (this.enableFrameMonitor_) {
            output.writeBool(407, this.enableFrameMonitor_);
        }
        if (this.enableRenderThread2_) {
            output.writeBool(408, this.enableRenderThread2_);
        }
        if (this.enableDelayEncodeFrame_) {
            output.writeBool(409, this.enableDelayEncodeFrame_);
        }
        if (this.enableFallbackSoftwareEncoderWhenHardwareEncoderInitFail_) {
            output.writeBool(410, this.enableFallbackSoftwareEncoderWhenHardwareEncoderInitFail_);
        }
        if (this.subPipelineCount_ != 0) {
            output.writeInt32(411, this.subPipelineCount_);
        }
        if (this.disableMediaRecorder_) {
            output.writeBool(412, this.disableMediaRecorder_);
        }
        if (this.enableEncoderFallback_) {
            output.writeBool(413, this.enableEncoderFallback_);
        }
        if (this.enableEncodeH265_) {
            output.writeBool(414, this.enableEncodeH265_);
        }
        if (this.sharePipelineCpuThread_) {
            output.writeBool(415, this.sharePipelineCpuThread_);
        }
        if (this.sharePipelineGpuThread_) {
            output.writeBool(416, this.sharePipelineGpuThread_);
        }
        if (this.subBusiness_ != 0) {
            output.writeInt32(417, this.subBusiness_);
        }
        if (this.enableFragmentedMp4_) {
            output.writeBool(418, this.enableFragmentedMp4_);
        }
        if (this.downSamplerTypeForGlprocessor_ != 0) {
            output.writeEnum(419, this.downSamplerTypeForGlprocessor_);
        }
        if (this.downSamplerGlprocessorApplyStage_ != 0) {
            output.writeEnum(420, this.downSamplerGlprocessorApplyStage_);
        }
        if (this.enableAudioVideoMuxerInterval_) {
            output.writeBool(421, this.enableAudioVideoMuxerInterval_);
        }
    }

    /**
     * This must test exactly the same conditions as writeTo, field by field, because the cached
     * result has to match the bytes writeTo emits. Field numbers from 16 to 2047 need a two-byte
     * tag, so field 105 set to true costs 2 + 1 = 3 bytes.
     */
    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet. Any other value is returned
        // without recomputing, so no field may change after the first call.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        if (this.glsyncTestResult_ != GLSyncTestResult.kGLSyncNotTested.getNumber()) {
            // Plain assignment works here only because this is the first field and size is still
            // 0. Use += if another field is ever checked before it.
            size = 0 + CodedOutputStream.computeEnumSize(1, this.glsyncTestResult_);
        }
        if (this.enableRecordRawVideo_) {
            size += CodedOutputStream.computeBoolSize(2, this.enableRecordRawVideo_);
        }
        if (this.business_ != Business.kBusinessUnknown.getNumber()) {
            size += CodedOutputStream.computeEnumSize(3, this.business_);
        }
        if (this.targetFps_ != 0) {
            size += CodedOutputStream.computeInt32Size(103, this.targetFps_);
        }
        if (this.dropResolutionLimitRatio_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(104, this.dropResolutionLimitRatio_);
        }
        if (this.enableAdaptiveResolution_) {
            size += CodedOutputStream.computeBoolSize(105, this.enableAdaptiveResolution_);
        }
        if (this.minAdaptiveResolution_ != AdaptiveResolution.k1080P.getNumber()) {
            size += CodedOutputStream.computeEnumSize(106, this.minAdaptiveResolution_);
        }
        if (this.enableBlackImageChecker_) {
            size += CodedOutputStream.computeBoolSize(108, this.enableBlackImageChecker_);
        }
        if (this.enableFrameAdapter_) {
            size += CodedOutputStream.computeBoolSize(109, this.enableFrameAdapter_);
        }
        if (this.multiThreadProcess_) {
            size += CodedOutputStream.computeBoolSize(110, this.multiThreadProcess_);
        }
        if (this.syncRenderThread_) {
            size += CodedOutputStream.computeBoolSize(111, this.syncRenderThread_);
        }
        if (this.useHardwareEncoder_) {
            size += CodedOutputStream.computeBoolSize(201, this.useHardwareEncoder_);
        }
        if (this.videoBitrateKbps_ != 0) {
            size += CodedOutputStream.computeUInt32Size(202, this.videoBitrateKbps_);
        }
        if (this.audioSampleRate_ != 0) {
            size += CodedOutputStream.computeUInt32Size(203, this.audioSampleRate_);
        }
        if (this.audioChannelCount_ != 0) {
            size += CodedOutputStream.computeUInt32Size(204, this.audioChannelCount_);
        }
        if (this.audioBytesPerSample_ != 0) {
            size += CodedOutputStream.computeUInt32Size(205, this.audioBytesPerSample_);
        }
        if (this.audioBitrateKbps_ != 0) {
            size += CodedOutputStream.computeUInt32Size(206, this.audioBitrateKbps_);
        }
        if (this.lockResolutionWhileRecording_) {
            size += CodedOutputStream.computeBoolSize(207, this.lockResolutionWhileRecording_);
        }
        if (!this.videoCodecConfig_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(208, getVideoCodecConfig());
        }
        if (this.audioProfile_ != AudioProfile.kAacLow.getNumber()) {
            size += CodedOutputStream.computeEnumSize(213, this.audioProfile_);
        }
        if (this.audioCodec_ != AudioCodecType.kFdkAac.getNumber()) {
            size += CodedOutputStream.computeEnumSize(214, this.audioCodec_);
        }
        if (this.softwareEncoderRecordingTargetFps_ != 0) {
            size += CodedOutputStream.computeInt32Size(215, this.softwareEncoderRecordingTargetFps_);
        }
        if (this.hardwareEncoderRecordingTargetFps_ != 0) {
            size += CodedOutputStream.computeInt32Size(216, this.hardwareEncoderRecordingTargetFps_);
        }
        if (this.softwareRecordMaxPixels_ != 0) {
            size += CodedOutputStream.computeInt32Size(217, this.softwareRecordMaxPixels_);
        }
        if (this.hardwareRecordMaxPixels_ != 0) {
            size += CodedOutputStream.computeInt32Size(218, this.hardwareRecordMaxPixels_);
        }
        if (this.prepareMediaRecorder_) {
            size += CodedOutputStream.computeBoolSize(219, this.prepareMediaRecorder_);
        }
        if (this.audioCutoff_ != 0) {
            size += CodedOutputStream.computeUInt32Size(220, this.audioCutoff_);
        }
        if (this.hardwareEncoderAlignSize_ != 0) {
            size += CodedOutputStream.computeInt32Size(221, this.hardwareEncoderAlignSize_);
        }
        if (this.faceDetectorMinFaceSize_ != 0) {
            size += CodedOutputStream.computeInt32Size(300, this.faceDetectorMinFaceSize_);
        }
        if (!this.statsSessionId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(400, getStatsSessionId());
        }
        if (this.useArkit_) {
            size += CodedOutputStream.computeBoolSize(401, this.useArkit_);
        }
        if (this.configIsDefault_) {
            size += CodedOutputStream.computeBoolSize(402, this.configIsDefault_);
        }
        if (this.enableKgpu_) {
            size += CodedOutputStream.computeBoolSize(403, this.enableKgpu_);
        }
        if (this.enableSingleThreadRenderThread_) {
            size += CodedOutputStream.computeBoolSize(404, this.enableSingleThreadRenderThread_);
        }
        if (this.enableHardwareEncoderColorSpaceSetting_) {
            size += CodedOutputStream.computeBoolSize(405, this.enableHardwareEncoderColorSpaceSetting_);
        }
        if (this.enableMediaCodecBitrateModeCbr_) {
            size += CodedOutputStream.computeBoolSize(406, this.enableMediaCodecBitrateModeCbr_);
        }
        if (this.enableFrameMonitor_) {
            size += CodedOutputStream.computeBoolSize(407, this.enableFrameMonitor_);
        }
        if (this.enableRenderThread2_) {
            size += CodedOutputStream.computeBoolSize(408, this.enableRenderThread2_);
        }
        if (this.enableDelayEncodeFrame_) {
            size += CodedOutputStream.computeBoolSize(409, this.enableDelayEncodeFrame_);
        }
        if (this.enableFallbackSoftwareEncoderWhenHardwareEncoderInitFail_) {
            size += CodedOutputStream.computeBoolSize(410, this.enableFallbackSoftwareEncoderWhenHardwareEncoderInitFail_);
        }
        if (this.subPipelineCount_ != 0) {
            size += CodedOutputStream.computeInt32Size(411, this.subPipelineCount_);
        }
        if (this.disableMediaRecorder_) {
            size += CodedOutputStream.computeBoolSize(412, this.disableMediaRecorder_);
        }
        if (this.enableEncoderFallback_) {
            size += CodedOutputStream.computeBoolSize(413, this.enableEncoderFallback_);
        }
        if (this.enableEncodeH265_) {
            size += CodedOutputStream.computeBoolSize(414, this.enableEncodeH265_);
        }
        if (this.sharePipelineCpuThread_) {
            size += CodedOutputStream.computeBoolSize(415, this.sharePipelineCpuThread_);
        }
        if (this.sharePipelineGpuThread_) {
            size += CodedOutputStream.computeBoolSize(416, this.sharePipelineGpuThread_);
        }
        if (this.subBusiness_ != 0) {
            size += CodedOutputStream.computeInt32Size(417, this.subBusiness_);
        }
        if (this.enableFragmentedMp4_) {
            size += CodedOutputStream.computeBoolSize(418, this.enableFragmentedMp4_);
        }
        if (this.downSamplerTypeForGlprocessor_ != 0) {
            size += CodedOutputStream.computeEnumSize(419, this.downSamplerTypeForGlprocessor_);
        }
        if (this.downSamplerGlprocessorApplyStage_ != 0) {
            size += CodedOutputStream.computeEnumSize(420, this.downSamplerGlprocessorApplyStage_);
        }
        if (this.enableAudioVideoMuxerInterval_) {
            size += CodedOutputStream.computeBoolSize(421, this.enableAudioVideoMuxerInterval_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload parses into a new message with DEFAULT_INSTANCE as its prototype.
     * Malformed input is reported as InvalidProtocolBufferException.
     */
    public static DaenerysConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DaenerysConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DaenerysConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DaenerysConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DaenerysConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DaenerysConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DaenerysConfig parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DaenerysConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another in the same stream.
     */
    public static DaenerysConfig parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DaenerysConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DaenerysConfig parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DaenerysConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DaenerysConfig$Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the default values and merges prototype into them, so the builder picks up the
     * prototype's non-default fields.
     */
    public static DaenerysConfig$Builder newBuilder(DaenerysConfig prototype) {
        return ((DaenerysConfig$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DaenerysConfig();
            case NEW_BUILDER:
                return new DaenerysConfig$Builder();
            // The runtime merges, parses and makes immutable from this field table, which protoc
            // gives for the fields and numbers that writeTo uses.
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"glsyncTestResult_", "enableRecordRawVideo_", "business_", "targetFps_", "dropResolutionLimitRatio_", "enableAdaptiveResolution_", "minAdaptiveResolution_", "enableBlackImageChecker_", "enableFrameAdapter_", "multiThreadProcess_", "syncRenderThread_", "useHardwareEncoder_", "videoBitrateKbps_", "audioSampleRate_", "audioChannelCount_", "audioBytesPerSample_", "audioBitrateKbps_", "lockResolutionWhileRecording_", "videoCodecConfig_", "audioProfile_", "audioCodec_", "softwareEncoderRecordingTargetFps_", "hardwareEncoderRecordingTargetFps_", "softwareRecordMaxPixels_", "hardwareRecordMaxPixels_", "prepareMediaRecorder_", "audioCutoff_", "hardwareEncoderAlignSize_", "faceDetectorMinFaceSize_", "statsSessionId_", "useArkit_", "configIsDefault_", "enableKgpu_", "enableSingleThreadRenderThread_", "enableHardwareEncoderColorSpaceSetting_", "enableMediaCodecBitrateModeCbr_", "enableFrameMonitor_", "enableRenderThread2_", "enableDelayEncodeFrame_", "enableFallbackSoftwareEncoderWhenHardwareEncoderInitFail_", "subPipelineCount_", "disableMediaRecorder_", "enableEncoderFallback_", "enableEncodeH265_", "sharePipelineCpuThread_", "sharePipelineGpuThread_", "subBusiness_", "enableFragmentedMp4_", "downSamplerTypeForGlprocessor_", "downSamplerGlprocessorApplyStage_", "enableAudioVideoMuxerInterval_"};
                String info = "\u0000\u0033\u0000\u0000\u0001\u01a5\u0033\u0000\u0000\u0000\u0001\f\u0002\u0007\u0003\fg\u0004h\u0001i\u0007j\fl\u0007m\u0007n\u0007o\u0007\u00c9\u0007\u00ca\u000b\u00cb\u000b\u00cc\u000b\u00cd\u000b\u00ce\u000b\u00cf\u0007\u00d0\u0208\u00d5\f\u00d6\f\u00d7\u0004\u00d8\u0004\u00d9\u0004\u00da\u0004\u00db\u0007\u00dc\u000b\u00dd\u0004\u012c\u0004\u0190\u0208\u0191\u0007\u0192\u0007\u0193\u0007\u0194\u0007\u0195\u0007\u0196\u0007\u0197\u0007\u0198\u0007\u0199\u0007\u019a\u0007\u019b\u0004\u019c\u0007\u019d\u0007\u019e\u0007\u019f\u0007\u01a0\u0007\u01a1\u0004\u01a2\u0007\u01a3\u000c\u01a4\u000c\u01a5\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation; PARSER is volatile so other threads never see a half-built
                // parser.
                if (PARSER == null) {
                    synchronized (DaenerysConfig.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // No field is required, so the message is always initialized.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE already exists here. From
        // this point on the shared default must not be mutated.
        registerDefaultInstance(DaenerysConfig.class, DEFAULT_INSTANCE);
    }

    public static DaenerysConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * getParserForType goes through GET_PARSER, so all callers share the single parser created
     * there.
     */
    public static Parser<DaenerysConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
