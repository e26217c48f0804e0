/*
 * Supplies the camera SDK's default settings as two builders: one for the recording and encoding
 * pipeline and one for camera capture. Each static method first asks PatchProxy for a replacement
 * result and returns it if one comes back. Otherwise it returns a new builder from newBuilder()
 * with every default set and configIsDefault marked true. Because builders are returned rather
 * than finished configs, callers can override single fields before calling build().
 */
package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.kwai.camerasdk.models.AdaptiveResolution;
import com.kwai.camerasdk.models.AudioCodecType;
import com.kwai.camerasdk.models.AudioProfile;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CameraOutputDataType;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureConfig$Builder;
import com.kwai.camerasdk.models.DaenerysCaptureEdgeMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.DaenerysConfig$Builder;
import com.kwai.camerasdk.models.DownSamplerGLProcessorApplyStage;
import com.kwai.camerasdk.models.DownSamplerType;
import com.kwai.camerasdk.models.GLSyncTestResult;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public class DaenerysConfigBuilder {
  public static final float MIN_FACE_SIZE_RATIO = 0.277f;

  public static DaenerysConfig$Builder defaultBuilder() {
    // PatchProxy.apply returns the PatchProxyResult.class object itself as a sentinel meaning no
    // replacement. Any other value is cast and returned in place of the defaults, so a replacement
    // must be a DaenerysConfig$Builder or the cast throws ClassCastException.
    Object patchResult = PatchProxy.apply(null, null, DaenerysConfigBuilder.class, "1");
    if (patchResult != PatchProxyResult.class) {
      return (DaenerysConfig$Builder) patchResult;
    }
    // Adaptive resolution is on, with a drop limit ratio of 0.5 and a floor of 360P. The hardware
    // encoder records at 30 fps and the software encoder at 20 fps, under a 30 fps target, with
    // 10000 kbps video. Audio is 44100 Hz, one channel and 2 bytes per sample, which is 44100 × 1
    // × 2 = 88200 bytes of raw PCM per second before AAC encoding at 192 kbps with a 20000 Hz
    // cutoff.
    return DaenerysConfig.newBuilder()
            .setUseHardwareEncoder(true)
            .setEnableAdaptiveResolution(true)
            .setDropResolutionLimitRatio(0.5f)
            .setMinAdaptiveResolution(AdaptiveResolution.k360P)
            .setTargetFps(30)
            .setHardwareEncoderRecordingTargetFps(30)
            .setSoftwareEncoderRecordingTargetFps(20)
            .setVideoBitrateKbps(10000)
            .setAudioSampleRate(44100)
            .setAudioChannelCount(1)
            .setAudioBytesPerSample(2)
            .setAudioBitrateKbps(192)
            .setAudioProfile(AudioProfile.kAacLow)
            .setAudioCodec(AudioCodecType.kFdkAac)
            .setAudioCutoff(20000)
            .setLockResolutionWhileRecording(true)
            .setFaceDetectorMinFaceSize(199)
            .setGlsyncTestResult(GLSyncTestResult.kGLSyncNotTested)
            .setEnableBlackImageChecker(false)
            .setEnableFrameAdapter(true)
            .setPrepareMediaRecorder(false)
            .setEnableSingleThreadRenderThread(false)
            .setHardwareEncoderAlignSize(16)
            .setSyncRenderThread(false)
            .setEnableRenderThread2(false)
            .setDisableMediaRecorder(false)
            .setEnableDelayEncodeFrame(true)
            .setEnableEncoderFallback(false)
            .setEnableEncodeH265(false)
            .setEnableFrameMonitor(false)
            .setSubPipelineCount(0)
            .setSharePipelineCpuThread(false)
            .setSharePipelineGpuThread(false)
            .setEnableKgpu(false)
            .setSubBusiness(0)
            .setEnableFragmentedMp4(false)
            .setEnableHardwareEncoderColorSpaceSetting(false)
            .setEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail(false)
            .setDownSamplerTypeForGlprocessor(DownSamplerType.kDownSamplerTypeUnknow)
            .setEnableMediaCodecBitrateModeCbr(false)
            .setDownSamplerGlprocessorApplyStage(DownSamplerGLProcessorApplyStage.kApplyStageNone)
            .setEnableAudioVideoMuxerInterval(false)
            .setConfigIsDefault(true);
  }

  public static DaenerysCaptureConfig$Builder defaultCaptureConfigBuilder() {
    // Same sentinel check as in defaultBuilder, under patch key "2", with the replacement cast to
    // DaenerysCaptureConfig$Builder.
    Object patchResult = PatchProxy.apply(null, null, DaenerysConfigBuilder.class, "2");
    if (patchResult != PatchProxyResult.class) {
      return (DaenerysCaptureConfig$Builder) patchResult;
    }
    // Capture defaults select the front camera with mirroring, 720×1280 output (taller than wide),
    // preview sizes between 360 and 1280, and 30 fps, while capture width, capture height and
    // minimum fps are zero. The audio format repeats the encoder defaults (44100 Hz, mono, 2
    // bytes), so changing it in only one builder leaves the two configs disagreeing. System
    // take-picture is enabled with a 5000 ms maximum and a 2000 ms fallback threshold.
    return DaenerysCaptureConfig.newBuilder()
            .setCameraApiVersion(CameraApiVersion.kAndroidCameraAuto)
            .setEnableHdr(false)
            .setTargetFps(30)
            .setTargetMinFps(0)
            .setUseFrontCamera(true)
            .setResolutionCaptureWidth(0)
            .setResolutionCaptureHeight(0)
            .setResolutionWidth(720)
            .setResolutionHeight(1280)
            .setResolutionMaxPreviewSize(1280)
            .setResolutionMinPreviewSize(360)
            .setSampleRate(44100)
            .setChannelCount(1)
            .setBytesPerSample(2)
            .setEnableFaceDetectAutoExposure(true)
            .setEnableRecordingHintForFrontCamera(false)
            .setEnableRecordingHintForBackCamera(false)
            .setEnableCaptureImageUseZeroShutterLagIfSupport(false)
            .setDisableSetAdaptedCameraFps(false)
            .setCaptureStabilizationModeForBackCamera(DaenerysCaptureStabilizationMode.kStabilizationModeOff)
            .setCaptureStabilizationModeForFrontCamera(DaenerysCaptureStabilizationMode.kStabilizationModeOff)
            .setCameraStreamTypeForBackCamera(CameraStreamType.kCameraPreviewStream)
            .setCameraStreamTypeForFrontCamera(CameraStreamType.kCameraPreviewStream)
            .setEnableTimeStampCorrect(true)
            .setEdgeMode(DaenerysCaptureEdgeMode.kEdgeModeDefault)
            .setChangeFocusModeToContinuousVideoWhenManuallyFocusDone(false)
            .setMaxSystemTakePictureTimeMs(5000)
            .setSystemTakePictureFallbackThresholdTimeMs(2000)
            .setForbidSystemTakePicture(false)
            .setFrontCaptureDeviceType(CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera)
            .setBackCaptureDeviceType(CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera)
            .setDisableStabilization(false)
            .setMirrorFrontCamera(true)
            .setCameraOutputDataType(CameraOutputDataType.kCameraOutputDataTypeYuv)
            .setEnableSystemTakePicture(true)
            .setUseAspectRatioForTakePicture(false)
            .setUseMaxCaptureSizeForTakePicture(false)
            .setConfigIsDefault(true);
  }
}
