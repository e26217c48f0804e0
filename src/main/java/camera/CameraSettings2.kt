/*
 * Reads camera capture and recording settings from a WesterosConfig, and falls back to the
 * KSCameraKit singleton's config when a field is missing, zero or negative. Sizes follow one path:
 * resolveFrame picks a Frame tier, getFrameSize turns it into portrait pixel dimensions, and
 * computePreviewSize or computeCaptureSize reshape those by the resolution code. Several integer
 * flags are tri-state: 0 defers to the kit, 1 means true, and any other value means false. The
 * object keeps no state of its own, and each getter queries KSCameraKit.getInstance() again.
 */
package camera

import android.content.Context
import com.kwai.camera.model.Frame
import com.kwai.camera.model.nano.FrameConfig
import com.kwai.camera.model.nano.ResolutionConfig
import com.kwai.camera.model.nano.Size
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camerasdk.models.AdaptiveResolution
import com.kwai.camerasdk.models.AspectRatio
import com.kwai.camerasdk.models.CameraApiVersion
import com.kwai.camerasdk.models.DaenerysCaptureConfig
import com.kwai.camerasdk.models.DaenerysConfig
import com.kwai.camerasdk.models.GLSyncTestResult
import com.kwai.video.kscamerakit.KSCameraKit
import com.kwai.video.westeros.models.BeautifyVersion
import display.DisplayInfoUtils

object CameraSettings2 {
    /**
     * A missing faceMagicControl or beautyConfig counts as version 0, and kBeautifyVersionDefault
     * is used whenever forNumber yields null.
     */
    fun getBeautifyVersion(config: WesterosConfig): BeautifyVersion {
        val beautifyVersion = config.faceMagicControl?.beautyConfig?.beautifyVersion ?: 0
        return BeautifyVersion.forNumber(beautifyVersion) ?: BeautifyVersion.kBeautifyVersionDefault
    }

    val cameraApiVersion2: CameraApiVersion
        get() = KSCameraKit.getInstance().kSCameraKitConfig.cameraApiVersion

    /**
     * Builds a fresh Size from the kit's picture dimensions on every read, so a caller can change
     * the result without touching shared state; computeCaptureSize uses it when no
     * capturePictureSize is set.
     */
    val defaultPictureSize: Size
        get() {
            var pictureWidth =
                KSCameraKit
                    .getInstance()
                    .kSCameraKitConfig.cameraResponseParams.pictureWidth
            var pictureHeight =
                KSCameraKit
                    .getInstance()
                    .kSCameraKitConfig.cameraResponseParams.pictureHeight
            return Size().also {
                it.width = pictureWidth
                it.height = pictureHeight
            }
        }

    val daenerysCaptureConfigBuilder2: `DaenerysCaptureConfig$Builder`
        get() = KSCameraKit.getInstance().kSCameraKitConfig.daenerysCaptureConfigBuilder

    val daenerysConfigBuilder2: `DaenerysConfig$Builder`
        get() = KSCameraKit.getInstance().kSCameraKitConfig.daenerysConfigBuilder

    /**
     * Gives 1 when daenerysConfig is absent or recordSpeed is exactly 0; any other value passes
     * through unchanged, negatives included.
     */
    fun getFootageSpeed(config: WesterosConfig): Float {
        var recordSpeed = 1f
        if (config.daenerysConfig != null) {
            var recordSpeed2 = config.daenerysConfig.recordSpeed
            if (recordSpeed2 != 0f) {
                recordSpeed = recordSpeed2
            }
        }
        return recordSpeed
    }

    /**
     * The config's fps is used only when positive; null, 0 or a negative value defers to the kit's
     * fps.
     */
    fun getFrameRateInt2(config: WesterosConfig): Int {
        var fps = config.captureConfig?.fps
        return if (fps != null && fps > 0) fps else KSCameraKit.getInstance()
            .kSCameraKitConfig.cameraResponseParams.fps
    }

    val glSyncTestResult2: GLSyncTestResult
        get() = KSCameraKit.getInstance().kSCameraKitConfig.glSyncTestResult

    val isDisableAdaptedCameraFps2: Boolean
        get() = KSCameraKit.getInstance().kSCameraKitConfig.cameraResponseParams.isDisableAdaptedCameraFps

    val isYuvOutputForTakePicture: Boolean
        get() =
            KSCameraKit
                .getInstance()
                .kSCameraKitConfig.cameraResponseParams.useYuvOutputForCamera2TakePicture()

    /**
     * Starts from the configured or default picture size and derives the width from the height by
     * resolution code. An explicit resolutionConfig argument takes precedence over the one in
     * captureConfig, and a missing code counts as 2. With height 1920, code 2 gives width 1080 and
     * code 1 gives 1440.
     */
    fun computeCaptureSize(
        context: Context,
        config: WesterosConfig,
        resolutionConfig: ResolutionConfig? = null,
    ): Size {
        var size = Size()
        var captureConfig = config.captureConfig
        var pictureSize = captureConfig?.capturePictureSize ?: defaultPictureSize
        var width = pictureSize.width
        var height = pictureSize.height
        var resolutionConfig = resolutionConfig
        if (resolutionConfig == null) {
            var captureConfig2 = config.captureConfig
            if (captureConfig2 != null) {
                resolutionConfig = captureConfig2.resolutionConfig
            }
        }
        // resolution: 0 = 1:1, 1 = 4:3, 2 = 16:9, 3 = fit to the screen
        when (resolutionConfig?.resolution ?: 2) {
            0 -> {
                // Width is computed first and then copied into height, so both edges match: 1920
                // becomes 1440x1440. Swapping these two lines would change the result.
                width = (height * 0.75f).toInt()
                height = width
            }

            1 -> width = (height * 0.75f).toInt()
            2 -> width = (height * 0.5625f).toInt()
            3 -> {
                // The width stays the picture width and only the height is scaled. For a 1080x1920
                // screen the divisor is 1920 / 0.5625 / 1080 ≈ 3.16, so a height of 1920 becomes
                // about 607.
                var wScreenPixels = DisplayInfoUtils.getRealScreenWidth(context).toFloat()
                var rnPixels = DisplayInfoUtils.getRealScreenHeight(context)
                height = (height / (rnPixels / 0.5625f / wScreenPixels)).toInt()
            }
        }
        return size.also {
            it.width = width
            it.height = height
        }
    }

    /**
     * Starts from the portrait frame size of the resolved tier, for example 720x1280, keeps the
     * width and rewrites only the height. The resolutionConfig precedence is the same as in
     * computeCaptureSize.
     */
    fun computePreviewSize(
        context: Context,
        config: WesterosConfig,
        resolutionConfig: ResolutionConfig? = null,
    ): Size {
        var captureConfig = config.captureConfig
        val frameSize = getFrameSize(captureConfig?.frameConfig)
        var resolutionConfig = resolutionConfig
        if (resolutionConfig == null) {
            var captureConfig2 = config.captureConfig
            if (captureConfig2 != null) {
                resolutionConfig = captureConfig2.resolutionConfig
            }
        }
        // resolution: 0 = 1:1, 1 = 4:3, 2 = 16:9, 3 = fit to the screen
        when (resolutionConfig?.resolution ?: 2) {
            0 -> frameSize.height = frameSize.width
            // 720 / 0.75 gives 960, so 720x1280 becomes 720x960; code 0 gives 720x720 and code 2
            // leaves 720x1280 as it is.
            1 -> frameSize.height = (frameSize.width / 0.75f).toInt()
            2 -> {}
            3 -> {
                var realScreenWidth = DisplayInfoUtils.getRealScreenWidth(context)
                var screenRatio =
                    DisplayInfoUtils.getRealScreenHeight(context) / 0.5625f / realScreenWidth
                // Uses the same screen divisor as the capture path: on a 1080x1920 screen, 1280 /
                // 3.16 ≈ 405.
                frameSize.height = (frameSize.height / screenRatio).toInt()
            }
        }
        return frameSize
    }

    /**
     * Any frame other than the four listed tiers maps to k540P.
     */
    fun getAdaptiveResolution(frame: Frame): AdaptiveResolution =
        when (frame) {
            Frame._360P -> AdaptiveResolution.k360P
            Frame._540P -> AdaptiveResolution.k540P
            Frame._720P -> AdaptiveResolution.k720P
            Frame._1080P -> AdaptiveResolution.k1080P
            else -> AdaptiveResolution.k540P
        }

    /**
     * Reads only captureConfig's resolutionConfig, with no override parameter. A missing code
     * counts as 16:9, code 3 also gives 16:9, and codes outside 0 to 3 give kAspectRatioNone.
     */
    fun getAspectRatio(config: WesterosConfig): AspectRatio {
        var captureConfig = config.captureConfig
        when (captureConfig?.resolutionConfig?.resolution ?: 2) {
            0 -> return AspectRatio.kAspectRatio1x1
            1 -> return AspectRatio.kAspectRatio4x3
            2, 3 -> return AspectRatio.kAspectRatio16x9
            else -> return AspectRatio.kAspectRatioNone
        }
    }

    /**
     * Only 1080P and 720P have their own values; 540P, 360P and every other frame share 5000.
     */
    fun getBitrate(frame: Frame): Int =
        when (frame) {
            Frame._1080P -> 18000
            Frame._720P -> 10000
            else -> 5000
        }

    fun getFrame(config: WesterosConfig): Frame {
        var captureConfig = config.captureConfig
        return resolveFrame(captureConfig?.frameConfig)
    }

    /**
     * Each tier maps to the edge of the tier below it (1080P gives 720, 720P gives 540), and 360P
     * and 540P both give 360.
     */
    fun getFrameMaxEdge(frame: Frame): Int =
        when (frame) {
            Frame._360P, Frame._540P -> 360
            Frame._720P -> 540
            Frame._1080P -> 720
            else -> 540
        }

    /**
     * Every result is portrait with a 9:16 width-to-height ratio, and any unlisted frame falls
     * back to 720x1280.
     */
    fun getFrameSize(frameConfig: FrameConfig?): Size {
        val f = resolveFrame(frameConfig)
        val size = Size()
        when (f) {
            Frame._360P -> {
                size.width = 360
                size.height = 640
            }

            Frame._540P -> {
                size.width = 540
                size.height = 960
            }

            Frame._720P -> {
                size.width = 720
                size.height = 1280
            }

            Frame._1080P -> {
                size.width = 1080
                size.height = 1920
            }

            else -> {
                size.width = 720
                size.height = 1280
            }
        }
        return size
    }

    fun isRecordRawVideoEnabled(config: WesterosConfig): Boolean {
        var daenerysConfig = config.daenerysConfig
        // Only an explicit 1 enables raw recording; a missing daenerysConfig counts as 0.
        return (daenerysConfig?.enableRecordRawVideo ?: 0) == 1
    }

    val isUseEglImageTextureReader: Boolean
        get() = KSCameraKit.getInstance().kSCameraKitConfig.cameraResponseParams.useEglImageTextureReader()

    fun isUseCaptureNewStrategy(config: WesterosConfig): Boolean =
        config.captureConfig?.useCaptureNewStrategy ?: false

    /**
     * Tri-state: a missing value or 0 defers to the kit's isEnableZSL, 1 forces it on, and any
     * other value forces it off.
     */
    fun isZslEnabled(config: WesterosConfig): Boolean {
        var captureConfig = config.captureConfig
        var zslEnable = captureConfig?.zslEnable ?: 0
        return if (zslEnable == 0) KSCameraKit
            .getInstance()
            .kSCameraKitConfig.cameraResponseParams.isEnableZSL else zslEnable == 1
    }

    /**
     * Non-negative frame codes run from highest to lowest quality: 0 is 1080P and 3 is 360P, and
     * larger codes give 720P. A null frameConfig or a negative code falls through to a lookup by
     * the kit's preview width, with 720P when that lookup yields null.
     */
    fun resolveFrame(frameConfig: FrameConfig?): Frame {
        val previewWidth = KSCameraKit.getInstance().kSCameraKitConfig.getPreviewWidth()
        KSCameraKit.getInstance().kSCameraKitConfig.getPreviewHeight()
        if (frameConfig != null && frameConfig.frame >= 0) {
            when (frameConfig.frame) {
                0 -> return Frame._1080P
                1 -> return Frame._720P
                2 -> return Frame._540P
                3 -> return Frame._360P
                else -> return Frame._720P
            }
        }
        var cfgFrame = Frame.valueOfNullable(previewWidth)
        return cfgFrame ?: Frame._720P
    }

    /**
     * Uses the same tri-state as isZslEnabled: a missing value or 0 defers to the kit's
     * getIsUseHWEncode.
     */
    fun useHardwareEncoder(config: WesterosConfig): Boolean {
        var uSE_HARDWARE_ENCODER = 0
        var daenerysConfig = config.daenerysConfig
        var useHardwareEncoder = daenerysConfig?.useHardwareEncoder ?: uSE_HARDWARE_ENCODER
        return if (useHardwareEncoder == 0) KSCameraKit
            .getInstance()
            .kSCameraKitConfig.getIsUseHWEncode() else useHardwareEncoder == 1
    }
}
