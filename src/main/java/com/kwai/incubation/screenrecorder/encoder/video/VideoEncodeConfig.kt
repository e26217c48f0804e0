/*
 * Holds the parameters for a video encode and turns them into a MediaFormat for an encoder fed
 * from a Surface. toFormat asks WhaleScreenRecorderVideoConfigUtil for an encodable size from
 * width and height, and its callback clamps bitrate and framerate in place to the capabilities it
 * is given. Since those two fields are mutable, calling toFormat can change them, and later reads
 * and toString see the clamped values.
 */
package com.kwai.incubation.screenrecorder.encoder.video

import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.util.Log
import com.kwai.incubation.screenrecorder.utils.Utils
import com.kwai.incubation.screenrecorder.utils.WhaleScreenRecorderVideoConfigUtil
import java.util.Objects

/**
 * 编码配置
 */
class VideoEncodeConfig(
    val width: Int,
    val height: Int,

    val screenRecorderVirtualDisplayWidth: Int,
    val screenRecorderVirtualDisplayHeight: Int,

    var bitrate: Int,
    var framerate: Int,
    val iframeInterval: Int,
    val codecName: String?,
    mimeType: String,

    val codecProfileLevel: MediaCodecInfo.CodecProfileLevel?
) {

    private val TAG = "VideoEncodeConfig"

    /**
     * requireNonNull throws NullPointerException if a null slips in through Java callers.
     */
    val mimeType: String = Objects.requireNonNull(mimeType)

    internal fun toFormat(): MediaFormat {

        // The callback writes back into the class fields; for example, with a bitrate range of
        // 1..4000000, a bitrate of 5000000 clamps to 4000000.
        val supportSize =
            WhaleScreenRecorderVideoConfigUtil.calSupportSizeRetainRatio(width, height) { codecInfo, cap ->

                if (!cap.bitrateRange.contains(bitrate)) {
                    Log.e(TAG, "比特率不支持 5000000")
                    bitrate = cap.bitrateRange.clamp(bitrate)
                }

                if (!cap.supportedFrameRates.contains(framerate)) {
                    Log.e(TAG, "帧率不支持 25")
                    framerate = cap.supportedFrameRates.clamp(framerate)
                }
            }

        Log.d(TAG, "toFormat supportSize = $supportSize")
        val mediaFormat = MediaFormat.createVideoFormat(mimeType, supportSize.width, supportSize.height)
        // Surface colour format means frames arrive through an input Surface, not byte buffers.
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate)
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, framerate)
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iframeInterval)
        // Profile and level are set only when both are non-zero; otherwise the codec chooses.
        codecProfileLevel?.let { cpl ->
            if (cpl.profile != 0 && cpl.level != 0) {
                mediaFormat.setInteger(MediaFormat.KEY_PROFILE, cpl.profile)
                mediaFormat.setInteger(MediaFormat.KEY_LEVEL, cpl.level)
            }
        }
        return mediaFormat
    }

    /**
     * Shows the current, possibly clamped, bitrate and framerate, and an empty string when
     * codecProfileLevel is null.
     */
    override fun toString(): String {
        return "VideoEncodeConfig{" +
                "width=" + width +
                ", height=" + height +
                ", bitrate=" + bitrate +
                ", framerate=" + framerate +
                ", iframeInterval=" + iframeInterval +
                ", codecName='" + codecName + '\''.toString() +
                ", mimeType='" + mimeType + '\''.toString() +
                ", codecProfileLevel=" + (if (codecProfileLevel == null) "" else Utils.avcProfileLevelToString(
            codecProfileLevel
        )) +
                '}'.toString()
    }
}
