/*
 * Keeps one shared proxy that forwards each VocalAlignRecorder call to whichever of two recorder
 * instances is currently active. setOpenSl chooses the active recorder, and the OpenSlRecorder
 * instance is used until it is first called. The proxy also writes vocal-alignment log lines that
 * carry the scene text and a label based on which recorder is active.
 */
package com.kwai.editor.video_edit.helper.vocalalgin

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.video.stannis.Stannis
import recorder.NormalRecorder
import recorder.OpenSlRecorder
import recorder.VocalAlignRecorder
import logging.LogHub

class KtvVocalAlignProxy : VocalAlignRecorder {

    private var openSl = false

    /**
     * The openSl argument is forwarded exactly as given; the stored openSl field is not consulted
     * here or in applyMode.
     */
    override fun setMode(mode: Int, openSl: Boolean) {
        recorder.setMode(mode, openSl)
    }

    override fun applyMode(mode: Int, openSl: Boolean): Int {
        return recorder.applyMode(mode, openSl)

    }

    private var normalRecorder: VocalAlignRecorder = NormalRecorder()

    private var openSlRecorder: VocalAlignRecorder = OpenSlRecorder()

    /**
     * This is the active delegate and only setOpenSl replaces it, so calls made before and after a
     * switch reach different recorders.
     */
    private var recorder: VocalAlignRecorder = openSlRecorder

    /**
     * Empty until setScene is called; it is used only in log text.
     */
    private var scene: String = ""

    override fun alignValue(playSpeedRatio: Int): Int {
        return recorder.alignValue(playSpeedRatio)
    }

    override fun alignTime(audioStartTime: Long, forUI: Boolean): Long {
        return recorder.alignTime(audioStartTime, forUI)
    }

    override fun volumeOf(editData: BrileDexData): Int {
        return recorder.volumeOf(editData)
    }

    override fun startRecord(mute: Boolean, forUI: Boolean): Int {
        return recorder.startRecord(mute, forUI)
    }

    override fun rangeOf(editData: BrileDexData): Double {
        return recorder.rangeOf(editData)
    }

    fun setScene(scene: String) {
        this.scene = scene
    }

    fun isOpenSl(): Boolean {
        return openSl
    }

    fun setOpenSl(openSl: Boolean) {
        this.openSl = openSl
        // The flag is handed to Stannis before the delegate is swapped. true selects
        // normalRecorder, and false selects openSlRecorder.
        Stannis.getInstance().useToBDeviceImplement(this.openSl)
        recorder = if (this.openSl) {
            normalRecorder
        } else {
            openSlRecorder
        }
    }

    companion object {
        /**
         * Built on the first getInstance call; Kotlin's default synchronized lazy yields a single
         * instance across threads.
         */
        private val instence: KtvVocalAlignProxy by lazy {
            KtvVocalAlignProxy()
        }

        fun getInstance(): KtvVocalAlignProxy {
            return instence
        }
    }

    fun logVocalAlign(volume: Float, displayRang: Int) {
        LogHub.logger.log(
            "vocal_align_info", "录制场景：$scene" +
                " 录制方式:${if (recorder == openSlRecorder) "普通模式" else "open SL 模式"}" +
                " 采集音量：$volume 对齐值：$displayRang"
        )


    }

    fun logOriginalVolume(brileDexData: BrileDexData) {
        LogHub.logger.log(
            "vocal_align_info", "录制场景：$scene" +
                " 录制方式:${if (recorder == openSlRecorder) "普通模式" else "open SL 模式"}" +
                " 原始人声音量：${brileDexData.originalVolume}" +
                " 对齐值：${brileDexData.displayRange}"
        )
    }
}
