/*
 * Picks a video size that the device's first AVC encoder can encode, starting from a requested
 * width and height. alignSize rounds odd results down to even. calSupportSizeRetainRatio queries
 * MediaCodecList once and returns the requested size if that encoder accepts it. Otherwise it
 * clamps one or both dimensions to the encoder's ranges, deriving the other dimension from the
 * original width-to-height ratio. An optional callback receives the chosen codec and its
 * capabilities whenever capabilities were found.
 */
package com.kwai.incubation.screenrecorder.utils

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.util.Size

object WhaleScreenRecorderVideoConfigUtil {

    const val TAG = "ScreenRecorderUtil"

    /**
     * 不是 alignSize 的整数倍时加上 needAddAlign
     */
    fun alignSize(needAlignSize: Int, alignSize: Int, needAddAlign: Int): Int {
        // Every caller here passes alignSize 2 and needAddAlign -1, so an odd value such as 1081
        // becomes 1080 and an even value is returned unchanged.
        if (needAlignSize % alignSize == 0) {
            return needAlignSize
        } else {
            return needAlignSize + needAddAlign
        }
    }


    /**
     * 不知道分辨率多少的时候，不能支持的话需要缩小到最大支持的分辨率，能支持的话，就可以用，尽可能保持原始比例并且不超出原始分辨率，缩小的逻辑
     *
     * @return 支持的尺寸
     */
    fun calSupportSizeRetainRatio(
        width: Int,
        height: Int,
        callback: ((info: MediaCodecInfo, capabilities: MediaCodecInfo.VideoCapabilities) -> Unit)? = null
    ): Size {
        var audioSize = Size(width, height)
        // Computed once from the requested size so each branch below can derive the second
        // dimension from it; for 3000x1080 it is about 2.78.
        val originRatio = width / height.toFloat()
        /*判断分辨率是否支持*/
        var info: MediaCodecInfo? = null
        var isSupported = false
        val mediaCodecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        val codecInfos = mediaCodecList.codecInfos ?: emptyArray<MediaCodecInfo>()
        // Only the first encoder listing AVC among its supported types is used; later encoders are
        // never consulted, even if they accept larger sizes.
        for (codecInfo in codecInfos) {
            /*1.判断是否为编码器*/
            if (codecInfo.isEncoder) {
                if (codecInfo.supportedTypes.contains(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                    info = codecInfo
                    break
                }
            }
        }
        val videoCapabilities = info?.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)?.videoCapabilities
        // False when no AVC encoder exists, because videoCapabilities is then null; the method
        // then skips both the callback and all resizing and returns the requested size.
        isSupported = videoCapabilities?.isSizeSupported(width, height) == true

        if (isSupported) {
            /*支持，直接原始分辨率创建*/
            videoCapabilities?.let { capabilities ->
                callback?.invoke(info!!, capabilities)
            }
            return audioSize
        } else {
            try {
                /*不支持，求支持的最大分辨率*/
                if (videoCapabilities != null) {

                    // The callback fires on both paths, but only when capabilities exist.
                    callback?.invoke(info!!, videoCapabilities)

                    // Width lies inside the encoder's range, so height is treated as the failing
                    // dimension. Height is clamped to what the kept width allows, then width is
                    // recomputed from that height and the original ratio.
                    if (videoCapabilities.supportedWidths.contains(width)
                    ) {
                        /*高不支持*/
                        val lastWidth: Int =
                            alignSize(
                                videoCapabilities.supportedWidths.clamp(width).toInt(),
                                2,
                                -1
                            )
                        val heightLowerBound: Int =
                            alignSize(
                                videoCapabilities.getSupportedHeightsFor(lastWidth)
                                    .clamp(height).toInt(),
                                2, -1
                            )
                        val widthLowerD: Int =
                            alignSize(
                                videoCapabilities.supportedWidths.clamp((originRatio * heightLowerBound).toInt())
                                    .toInt(),
                                2, -1
                            )

                        audioSize = Size(widthLowerD, heightLowerBound)
                        toastWhenDebug("高不支持 最终高为 = " + audioSize.height + "-" + videoCapabilities.supportedHeights.lower.toString() + "-" + videoCapabilities.supportedHeights.upper.toString())
                    } else if (videoCapabilities.supportedHeights.contains(height)) {
                        // Height is kept in range and width is bounded by it. For 3000x1080 with
                        // widths up to 1920, height stays 1080 and width clamps to 1920. Then 1920
                        // / 2.78 gives 691, aligned to 690, so the result is 1920x690.
                        val lastHeightBound: Int =
                            alignSize(videoCapabilities.supportedHeights.clamp(height).toInt(), 2, -1)


                        //1 根据height求出来width
                        val heightLowerWidth: Int =
                            alignSize(
                                videoCapabilities.getSupportedWidthsFor(lastHeightBound)
                                    .clamp(width).toInt(),
                                2, -1
                            )
                        //2 根据求出来的width特出来height
                        val widthLowerHeight: Int =
                            alignSize(
                                videoCapabilities.supportedHeights.clamp((heightLowerWidth / originRatio).toInt())
                                    .toInt(),
                                2, -1
                            )

                        audioSize = Size(heightLowerWidth, widthLowerHeight)
                        toastWhenDebug("宽不支持 最终宽为 = " + audioSize.width + "-" + videoCapabilities.supportedWidths.lower.toString() + "-" + videoCapabilities.supportedWidths.upper.toString())
                    } else {
                        // When neither dimension is in range, both are scaled by the same factor
                        // to fit the supported ranges.
                        val scale = minOf(
                            videoCapabilities.supportedWidths.upper / width.toFloat(),
                            videoCapabilities.supportedHeights.upper / height.toFloat()
                        )
                        // Computed before the height because getSupportedHeightsFor depends on
                        // this width; the scaled height is then clamped to the range valid for it.
                        val scaledWidth: Int =
                            alignSize(videoCapabilities.supportedWidths.clamp((width * scale).toInt()).toInt(), 2, -1)
                        val scaledHeight: Int =
                            alignSize(
                                videoCapabilities.getSupportedHeightsFor(scaledWidth)
                                    .clamp((height * scale).toInt()).toInt(),
                                2, -1
                            )
                        audioSize = Size(scaledWidth, scaledHeight)
                        toastWhenDebug("都不支持")
                    }
                }
            } catch (e: Exception) {
                // Queries such as getSupportedHeightsFor throw IllegalArgumentException for a
                // dimension the encoder rejects. Each branch assigns audioSize only at its end, so
                // a failure here leaves the requested size in place.
                e.printStackTrace()
            }
        }

        // Holds the adjusted size, or the requested size when no capabilities were found or a
        // query threw.
        return audioSize
    }


    fun toastWhenDebug(message: String) {
    }
}
