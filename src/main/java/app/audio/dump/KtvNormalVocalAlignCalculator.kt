/*
 * Computes vocal-to-accompaniment alignment offsets for the normal recording mode and saves the
 * values it learns in preferences. getTrackIndex stores the raw edit-data offset under a bluetooth
 * or wired key before it adjusts that offset. seekTo and getClipCount read those stored values
 * back through getStoredAlignDiff when no usable diff is given. getRenderFlags and getSpeed build
 * fixed compensation sums from the companion constants. setTrackEnabled and getTrackState write
 * and read a separate pair of barrage offsets, chosen by whether an external audio device is in
 * use.
 */
package app.audio.dump

import app.audio.effect.AudioEffectHelper
import app.util6.AppContextHolder
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.music2.DrmEffectiveHelper
import app.prefs2.AppPreferences
import com.zalmevik.component.feature.record.service.RecordOffsetHelper
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.module.component.common.utils.PreferenceUtils

/**
 * 普通模式的人声和伴奏对齐策略
 */
class KtvNormalVocalAlignCalculator : VideoEditor {

    /**
     * 校正人声对齐值，无效时取存储的对齐值
     */
    override fun seekTo(originalDiff: Long, isBluetoothHeadset: Boolean): Long {
        // An out-of-range diff is forced to 0 so that it takes the same stored-value fallback as a
        // diff that really is 0; an originalDiff of 0 with nothing stored therefore returns 0.
        var vocalAlignDiff = originalDiff
        if (!AudioEffectHelper.isInRange(originalDiff)) {
            vocalAlignDiff = 0
        }
        if (vocalAlignDiff == 0L) {
            vocalAlignDiff = getStoredAlignDiff(isBluetoothHeadset)
        }
        ModuleLogger.log(
            Logger2.ImLogger,
            "vocal_align",
            "KtvNormalVocalAlignCalculator correctVocalAlignDiff originalDiffVal$originalDiff isBluetoothHeadsetFlag$isBluetoothHeadset vocalAlignDiff:$vocalAlignDiff"
        )
        return vocalAlignDiff
    }

    /**
     * 蓝牙耳机下存储的对齐值
     */
    override fun getClipCount(): Int {
        // Reads the bluetooth key whatever the current headset is, and narrows the stored Long to
        // Int.
        return getStoredAlignDiff(true).toInt()
    }

    /**
     * 根据编辑数据计算人声对齐值
     */
    override fun getTrackIndex(data: BrileDexData): Int {
        // AI-song data starts from 0 instead of its displayRange. The value stored below is this
        // unadjusted starting point, so a later seekTo fallback sees the raw offset rather than
        // the adjusted one returned here.
        var displayRange = if (!data.isUseAiSong) data.displayRange.toLong() else 0L

        // Only the exact string BLUETOOTH_ON selects the bluetooth key; OFF and every other state
        // write the wired key.
        val alignSpKey = if (data.headsetState == "BLUETOOTH_ON") "sing_auto_align_bluetooth_headset" else "sing_auto_align_wired_headset"
        // Drafts of either flagged kind, and AI songs, never overwrite the stored offset.
        if (!data.isIxreNixDraft && !data.isDuetRoomDraft && !data.isUseAiSong) {
            PreferenceUtils.setDefaultLong(AppContextHolder.getContext(),alignSpKey, displayRange)
        }

        if (SoundEffect.isAudioMixEffect(data.audioEffect)) {
            displayRange -= 100
        }

        // 耳机关闭且非AI歌声时，偏移减去 80ms，再减去 60ms
        if (data.headsetState == "OFF" && !data.isUseAiSong) {
            displayRange -= 80
            if (data.isDisableDrm) {
                displayRange += data.m4aAlignDiff // 关闭DRM时加上m4a对齐差值
            }
            displayRange -= 60
        } else {
            // Any state other than OFF takes this branch, and so does an AI song even when the
            // headset is off.
            displayRange += data.tuneAlignOffset.toLong() // 人声对齐纠偏
        }

        // AI歌声时偏移减去 35ms
        if (data.isUseAiSong) {
            displayRange -= 35
        }

        // Any positive level subtracts the same flat 42, however high the level is.
        if (data.superDenoiseLevel > 0){
            displayRange -= 42
        }

        return displayRange.toInt()
    }

    /**
     * 返回取反后再减去 80ms 的值
     */
    override fun getClipDuration(clipIndex: Int): Int {
        // For example, a clipIndex of 30 gives -30 - 80 = -110, and a clipIndex of 0 gives -80.
        return 0 - clipIndex - 80
    }

    /**
     * 人声伴奏对齐
     */
    override fun getRenderFlags(headsetOn: Boolean, hasPitch: Boolean): Int {
        // hasPitch replaces the base of 21 with 44 outright; it does not add to it.
        var result: Long = BASE_ALIGN_DIFF.toLong()
        if (hasPitch) {
            result = 44L
        }

        // 按耳机类型补偿链路偏移
        if (!DrmEffectiveHelper.enabled) {
            if (headsetOn) {
                result += BLUETOOTH_CHAIN_OFFSET
            } else {
                result += WIRED_CHAIN_OFFSET
            }
        }

        ModuleLogger.log(
            Logger2.ImLogger,
            "vocal_align",
            "KtvNormalVocalAlignCalculator vocalBgmAlignChainsDiff headsetOn$headsetOn hasPitch$hasPitch result$result"
        )

        return result.toInt()
    }

    /**
     * 计算原始素材的偏移
     */
    override fun getSpeed(editData: BrileDexData): Double {
        // Sums fixed Double offsets: denoise with deep AEC gives -0.046 - 0.047 = -0.093, denoise
        // with plain AEC gives -0.063, and neither gives 0.0.
        var offset = 0.0
        if (editData.enableDenoise) {
            offset += DENOISE_OFFSET
        }
        // Speaker AEC adds nothing for AI songs, but denoise still applies to them.
        if (editData.enableSpeakerAEC && !editData.isUseAiSong) {
            if (editData.useDeepAec) {
                offset += DEEP_AEC_OFFSET
            } else {
                offset += NO_DEEP_AEC_OFFSET
            }
        }
        ModuleLogger.log(
            Logger2.ImLogger, "vocal_align", "KtvNormalVocalAlignCalculator rawAssetKtvOffset"
                    + " enableDenoise" + editData.enableDenoise
                    + " enableSpeakerAEC" + editData.enableSpeakerAEC
                    + " offset:" + offset
        )
        return offset

    }

    /**
     * 录音弹幕更新存储的偏移
     */
    override fun setTrackEnabled(barrageDiff: Int, isExtAudioDeviceEnabled: Boolean) {
        // Each flag value writes only its own key, so the external-device offset and the built-in
        // offset never overwrite each other; getTrackState reads these same keys.
        if (isExtAudioDeviceEnabled) { //外部音频设备
            AppPreferences.getInstance().putInt("barrage_ext_audio_offset", barrageDiff)
        } else { // 非外部音频设备
            AppPreferences.getInstance().putInt("barrage_offset", barrageDiff)
        }
        ModuleLogger.log(
            Logger2.ImLogger,
            "vocal_align",
            "KtvNormalVocalAlignCalculator updateVocalBgmAlignBarrageDiff updateVocalBgmAlignBarrageDiff$barrageDiff isExtAudioDeviceEnabled$isExtAudioDeviceEnabled"
        )
    }

    /**
     * 获取录音弹幕存储的偏移
     */
    override fun getTrackState(trackIndex: Int, isExtAudioDeviceEnabled: Boolean): Int {
        // This lookup runs on every call, though only the external-device branch uses it beyond
        // logging.
        val vocalAlignDiff =
            RecordOffsetHelper.findRecordOffsetInfo(headsetChannelType(), 2)
        var result: Int
        if (isExtAudioDeviceEnabled) {
            // Int.MIN_VALUE marks a value that was never written, so a stored value equal to it is
            // also treated as unset.
            result = AppPreferences.getInstance().getInt("barrage_ext_audio_offset", Int.MIN_VALUE)
            if (result == Int.MIN_VALUE) {
                // Subtracting 21 and -80 is a net +59: a record offset of 100 yields 159.
                result = (vocalAlignDiff.offset - BASE_ALIGN_DIFF - WIRED_CHAIN_OFFSET).toInt()
            }
        } else {
            // Without an external device, a missing value defaults to 0 and there is no fallback
            // to the record offset.
            result = AppPreferences.getInstance().getInt("barrage_offset", 0)
        }
        ModuleLogger.log(
            Logger2.ImLogger,
            "vocal_align",
            "KtvNormalVocalAlignCalculator getVocalBgmAlignBarrageDiff vocalAlignDiff$vocalAlignDiff isExtAudioDeviceEnabled$isExtAudioDeviceEnabled offset:$result"
        )
        return result
    }

    /**
     * Returns 3 when the receiver reports BLUETOOTH_ON and 1 for any other state. The open SL
     * calculator passes different channel types to RecordOffsetHelper.
     */
    fun headsetChannelType(): Int {
        return if (HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.BLUETOOTH_ON)
            3 else 1
    }

    /**
     * Chooses the key from the boolean alone, not from the headset receiver; a key that was never
     * written yields 0.
     */
    fun getStoredAlignDiff(isBluetoothHeadset: Boolean): Long {
        val alignSpKey = if (isBluetoothHeadset) "sing_auto_align_bluetooth_headset" else "sing_auto_align_wired_headset"
        return PreferenceUtils.getDefaultLong(AppContextHolder.getContext(), alignSpKey, 0)
    }

    /**
     * getSpeed uses the three Double offsets, while getRenderFlags and getTrackState use the Long
     * constants; BLUETOOTH_CHAIN_OFFSET evaluates to -76.
     */
    companion object {
        const val NO_DEEP_AEC_OFFSET = -0.017
        const val DEEP_AEC_OFFSET = -0.047
        const val DENOISE_OFFSET = -0.046
        const val ASSET_OFFSET = 0.023

        /**
         * 基准对齐值
         */
        const val BASE_ALIGN_DIFF: Long = 21

        /**
         * 蓝牙链值变化
         */
        const val BLUETOOTH_CHAIN_OFFSET: Long = -80 + 4

        /**
         * 有线链值
         */
        const val WIRED_CHAIN_OFFSET: Long = -80
    }
}
