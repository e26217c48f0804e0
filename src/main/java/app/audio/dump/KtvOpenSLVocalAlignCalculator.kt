/*
 * Computes vocal-to-accompaniment alignment offsets for the open SL recording mode, using the same
 * arithmetic as KtvNormalVocalAlignCalculator but keeping its own state. Its stored auto-align
 * values and barrage offsets live under preference keys with an _open_sl suffix, so writes in one
 * mode never change what the other mode reads. It checks incoming diffs itself through
 * isValidAlignDiff, and it passes channel types 4 and 2 to RecordOffsetHelper instead of 3 and 1.
 * getTrackIndex saves the raw offsets that seekTo and getClipCount read back. setTrackEnabled
 * saves the barrage offsets that getTrackState reads.
 */
package app.audio.dump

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
 * open SL模式的人声和伴奏对齐策略
 */
class KtvOpenSLVocalAlignCalculator : VideoEditor {

    /**
     * A diff outside -800..50, or exactly 0, is replaced by the stored value for the chosen key.
     * For example, -900 falls back, while -800 and 50 are returned unchanged.
     */
    override fun seekTo(originalDiff: Long, isBluetoothHeadset: Boolean): Long {
        var vocalAlignDiff = originalDiff
        if (!isValidAlignDiff(originalDiff)) {
            vocalAlignDiff = 0
        }
        if (vocalAlignDiff == 0L) {
            vocalAlignDiff = getStoredAlignDiff(isBluetoothHeadset)
        }
        ModuleLogger.log(
            Logger2.ImLogger,
            "vocal_align",
            "KtvOpenSLVocalAlignCalculator correctVocalAlignDiff originalDiffVal$originalDiff isBluetoothHeadsetFlag$isBluetoothHeadset vocalAlignDiff:$vocalAlignDiff"
        )
        return vocalAlignDiff
    }

    override fun getClipCount(): Int {
        // Reads the bluetooth open SL key whatever the current headset is, and narrows it to Int.
        return getStoredAlignDiff(true).toInt()
    }

    override fun getTrackIndex(data: BrileDexData): Int {
        // The value stored below is this unadjusted offset; AI songs start from 0 and never store
        // it.
        var displayRange = if (!data.isUseAiSong) data.displayRange.toLong() else 0L

        // Only the exact state BLUETOOTH_ON picks the bluetooth key; every other state writes the
        // wired one.
        val alignSpKey = if (data.headsetState == "BLUETOOTH_ON") BLUETOOTH_ALIGN_KEY else WIRED_ALIGN_KEY
        if (!data.isIxreNixDraft && !data.isDuetRoomDraft && !data.isUseAiSong) {
            PreferenceUtils.setDefaultLong(AppContextHolder.getContext(),alignSpKey, displayRange)
        }

        if (SoundEffect.isAudioMixEffect(data.audioEffect)) {
            displayRange -= 100
        }

        // With the headset OFF and no AI song, a displayRange of 200 becomes 200 - 80 - 60 = 60,
        // plus m4aAlignDiff when DRM is disabled. Every other case adds tuneAlignOffset instead,
        // and AI songs then lose a further 35.
        if (data.headsetState == "OFF" && !data.isUseAiSong) {
            displayRange -= 80
            if (data.isDisableDrm) {
                displayRange += data.m4aAlignDiff
            }
            displayRange -= 60
        } else {
            displayRange += data.tuneAlignOffset.toLong()
        }

        if (data.isUseAiSong) {
            displayRange -= 35
        }

        // A positive super denoise level subtracts a flat 42 after the mix-effect and headset
        // steps.
        if (data.superDenoiseLevel > 0){
            displayRange -= 42
        }

        return displayRange.toInt()
    }

    /**
     * 返回取反后再减去 80ms 的值
     */
    override fun getClipDuration(clipIndex: Int): Int {
        // For example, a clipIndex of 30 gives -110.
        return 0 - clipIndex - 80
    }

    override fun getRenderFlags(headsetOn: Boolean, hasPitch: Boolean): Int {
        // The sums match the normal mode: 21, or 44 with pitch, plus -76 or -80 only when
        // DrmEffectiveHelper.enabled is false. For example, pitch with headsetOn gives 44 - 76 =
        // -32.
        var result: Long = BASE_ALIGN_DIFF.toLong()
        if (hasPitch) {
            result = 44L
        }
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
            "KtvOpenSLVocalAlignCalculator vocalBgmAlignChainsDiff headsetOn$headsetOn hasPitch$hasPitch result$result"
        )

        return result.toInt()
    }

    override fun getSpeed(editData: BrileDexData): Double {
        // Denoise and deep AEC together give -0.093; AEC is ignored for AI songs.
        var offset = 0.0
        if (editData.enableDenoise) {
            offset += DENOISE_OFFSET
        }
        if (editData.enableSpeakerAEC && !editData.isUseAiSong) {
            if (editData.useDeepAec) {
                offset += DEEP_AEC_OFFSET
            } else {
                offset += NO_DEEP_AEC_OFFSET
            }
        }
        ModuleLogger.log(
            Logger2.ImLogger, "vocal_align", "KtvOpenSLVocalAlignCalculator rawAssetKtvOffset"
                    + " enableDenoise" + editData.enableDenoise
                    + " enableSpeakerAEC" + editData.enableSpeakerAEC
                    + " offset:" + offset
        )
        return offset

    }

    override fun setTrackEnabled(barrageDiff: Int, isExtAudioDeviceEnabled: Boolean) {
        // Writes only the open SL barrage keys, so the normal mode's values are left untouched.
        if (isExtAudioDeviceEnabled) {
            AppPreferences.getInstance().putInt(BARRAGE_EXT_AUDIO_OFFSET_KEY, barrageDiff)
        } else {
            AppPreferences.getInstance().putInt(BARRAGE_OFFSET_KEY, barrageDiff)
        }
        ModuleLogger.log(
            Logger2.ImLogger,
            "vocal_align",
            "KtvOpenSLVocalAlignCalculator updateVocalBgmAlignBarrageDiff updateVocalBgmAlignBarrageDiff$barrageDiff isExtAudioDeviceEnabled$isExtAudioDeviceEnabled"
        )
    }

    override fun getTrackState(trackIndex: Int, isExtAudioDeviceEnabled: Boolean): Int {
        val vocalAlignDiff =
            RecordOffsetHelper.findRecordOffsetInfo(headsetChannelType(), 2)
        var result: Int
        if (isExtAudioDeviceEnabled) {
            // Int.MIN_VALUE means the key was never written. The fallback then adds a net 59 to
            // the record offset, so 100 becomes 159.
            result = AppPreferences.getInstance().getInt(BARRAGE_EXT_AUDIO_OFFSET_KEY, Int.MIN_VALUE)
            if (result == Int.MIN_VALUE) {
                result = (vocalAlignDiff.offset - BASE_ALIGN_DIFF - WIRED_CHAIN_OFFSET).toInt()
            }
        } else {
            // The built-in device path defaults to 0 and has no record-offset fallback.
            result = AppPreferences.getInstance().getInt(BARRAGE_OFFSET_KEY, 0)
        }
        ModuleLogger.log(
            Logger2.ImLogger,
            "vocal_align",
            "KtvOpenSLVocalAlignCalculator getVocalBgmAlignBarrageDiff vocalAlignDiff$vocalAlignDiff isExtAudioDeviceEnabled$isExtAudioDeviceEnabled offset:$result"
        )
        return result
    }

    fun headsetChannelType(): Int {
        // These channel types distinguish this mode's RecordOffsetHelper lookups from the normal
        // mode's 3 and 1.
        return if (HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.BLUETOOTH_ON)
            4 else 2
    }

    fun getStoredAlignDiff(isBluetoothHeadset: Boolean): Long {
        val alignSpKey = if (isBluetoothHeadset) BLUETOOTH_ALIGN_KEY else WIRED_ALIGN_KEY
        return PreferenceUtils.getDefaultLong(AppContextHolder.getContext(), alignSpKey, 0)
    }

    /**
     * The bounds are inclusive: -800 and 50 are valid, while -801 and 51 are not.
     */
    fun isValidAlignDiff(diff: Long): Boolean {
        val maxDiff = 50
        val minDiff = -800
        return diff in minDiff..maxDiff
    }

    /**
     * The offset constants equal the normal calculator's, so results differ between modes only
     * through the keys, channel types and validation.
     */
    companion object {
        const val NO_DEEP_AEC_OFFSET = -0.017
        const val DEEP_AEC_OFFSET = -0.047
        const val DENOISE_OFFSET = -0.046
        const val ASSET_OFFSET = 0.023

        const val BASE_ALIGN_DIFF: Long = 21

        const val BLUETOOTH_CHAIN_OFFSET: Long = -80 + 4

        const val WIRED_CHAIN_OFFSET: Long = -80
        const val BARRAGE_OFFSET_KEY = "barrage_offset_open_sl"
        const val BARRAGE_EXT_AUDIO_OFFSET_KEY = "barrage_ext_audio_offset_open_sl"
        const val BLUETOOTH_ALIGN_KEY = "sing_auto_align_bluetooth_headset_open_sl"
        const val WIRED_ALIGN_KEY = "sing_auto_align_wired_headset_open_sl"
    }
}
