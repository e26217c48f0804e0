/*
 * Routes every alignment call to one of two calculators: the normal one by default, and the open
 * SL one once useToBDevice is set to true. A lazily created shared instance is exposed through the
 * companion object. The two vocal_align_info log methods write recordScene together with the
 * active mode.
 */
package app.audio.dump

import app.logging2.Logger2
import app.logging2.ModuleLogger
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.video.stannis.Stannis

class VocalAlignCalculatorRouter : VideoEditor {
    //录制场景，写入对齐日志
    var recordScene:String = ""

    /**
     * Every assignment, even of an unchanged value, notifies Stannis and swaps activeCalculator.
     * The initial false never runs the setter, so Stannis is not called until the first
     * assignment.
     */
    var useToBDevice: Boolean = false
        set(value) {
            field = value
            Stannis.getInstance().useToBDeviceImplement(value)
            activeCalculator = if (value) openSlCalculator else normalCalculator
        }

    private var openSlCalculator: VideoEditor = KtvOpenSLVocalAlignCalculator()
    private var normalCalculator: VideoEditor = KtvNormalVocalAlignCalculator()
    /**
     * Both calculators are built once and kept, so switching modes reuses the same objects.
     */
    private var activeCalculator: VideoEditor = normalCalculator

    companion object {
        /**
         * Kotlin's lazy builds the instance on first access and, by default, synchronizes that
         * initialization.
         */
        val instance: VocalAlignCalculatorRouter by lazy {
            VocalAlignCalculatorRouter()
        }
    }

    /**
     * This and every other override forward unchanged to whichever calculator is active at the
     * moment of the call.
     */
    override fun seekTo(originalDiff: Long, isBluetoothHeadset: Boolean): Long {
        return activeCalculator.seekTo(originalDiff, isBluetoothHeadset)
    }

    override fun getClipDuration(clipIndex: Int): Int {
        return activeCalculator.getClipDuration(clipIndex)
    }

    override fun getClipCount(): Int {
        return activeCalculator.getClipCount()
    }

    override fun getTrackIndex(data: BrileDexData): Int {
        return activeCalculator.getTrackIndex(data)
    }

    override fun getRenderFlags(headsetOn: Boolean, hasPitch: Boolean): Int {
        return activeCalculator.getRenderFlags(headsetOn, hasPitch)
    }

    override fun getSpeed(editData: BrileDexData): Double {
        return activeCalculator.getSpeed(editData)
    }

    override fun setTrackEnabled(barrageDiff: Int, isExtAudioDeviceEnabled: Boolean) {
        activeCalculator.setTrackEnabled(barrageDiff, isExtAudioDeviceEnabled)
    }

    override fun getTrackState(trackIndex: Int, isExtAudioDeviceEnabled: Boolean): Int {
        return activeCalculator.getTrackState(trackIndex, isExtAudioDeviceEnabled)
    }

    /**
     * The mode label comes from comparing activeCalculator with normalCalculator; recordScene is
     * logged as empty until it is assigned.
     */
    fun logRecordingParams(volume: Float, offset: Int) {
        ModuleLogger.log(
            Logger2.ImLogger, "vocal_align_info",
            ("录制场景：" + recordScene
                    + " 录制方式:"
                    + if (activeCalculator == normalCalculator) "普通模式" else "open SL 模式")
                    + " 采集音量：" + volume + " 对齐值：" + offset
        )
    }

    fun logVocalAlignData(brileDexData: BrileDexData) {
        ModuleLogger.log(
            Logger2.ImLogger, "vocal_align_info",
            ("录制场景：" + recordScene
                    + " 录制方式:"
                    + if (activeCalculator == normalCalculator) "普通模式" else "open SL 模式")
                    + " 原始人声音量：" + brileDexData.originalVolume
                    + " 对齐值：" + brileDexData.displayRange
        )
    }
}
