/*
 * Records one undoable sound-effect change, storing the new value and, for most kinds, the value
 * before it. Each Builder method fills one pair of fields on a shared node and sets currentType to
 * a code for that kind of change: 0 sound info, 1 denoise, 2 original volume, 3 background volume,
 * 4 timbre, 5 alignment, 6 reverb, 7 compressor, 8 equalizer. Chaining several builder calls keeps
 * every value set, but currentType reflects only the last call.
 */
package com.kwai.sun.hisense.ui.new_editor.music_effect

import app.audio.effect.EffectDisplayItem
import app.edit.sound.EqualizerNode
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * 支持撤销的音效节点
 */
public class SoundHistoryNode : BaseItem() {
    var soundInfo: EffectDisplayItem? = null
    var lastSoundInfo: EffectDisplayItem? = null
    var alignmentRuler: Long? = null
    var lastAlignmentRuler: Long? = null
    var useLast: Boolean = false
    var denoise: Boolean? = null
    var lastDenoise: Boolean? = null
    var timbre: Float? = null
    var lastTimbre: Float? = null
    var volumeBgm: Float? = null
    var lastVolumeBgm: Float? = null
    var volumeOriginal: Float? = null
    var lastVolumeOriginal: Float? = null
    /**
     * Stays -1 until a builder method runs, so -1 means no kind of change was recorded.
     */
    var currentType: Int = -1
    /**
     * The reverb, compressor and equalizer configs have no previous-value field, unlike the scalar
     * settings above.
     */
    var musicReverberNode: SoundEffectConfig? = null

    var soundCompressorNode: SoundMixConfig? = null
    var musicEqualizerNode: EqualizerNode? = null

    open class Builder {
        /**
         * Created once per Builder, and every with-method changes this same instance, so one
         * Builder yields one node.
         */
        val node: SoundHistoryNode = SoundHistoryNode()

        fun withAlignmentRuler(ruler: Long?, lastRuler: Long?): Builder {
            node.alignmentRuler = ruler
            node.lastAlignmentRuler = lastRuler
            node.currentType = 5
            return this
        }

        fun withDenoise(denoise: Boolean): Builder {
            node.denoise = denoise
            // The previous value is derived rather than passed in: withDenoise(true) stores
            // denoise = true and lastDenoise = false.
            node.lastDenoise = !denoise
            node.currentType = 1
            return this
        }

        fun withMusicReverberNode(musicReverberNode:SoundEffectConfig?): Builder{
            node.musicReverberNode = musicReverberNode
            node.currentType = 6
            return this
        }

        fun withSoundCompressorNode(soundCompressorNode: SoundMixConfig?):Builder{
            node.soundCompressorNode = soundCompressorNode
            node.currentType = 7
            return this
        }

        /**
         * Unlike the reverb and compressor setters, this one takes a non-null equalizer.
         */
        fun withMusicEqualizerNode(musicEqualizerNode:EqualizerNode):Builder{
            node.musicEqualizerNode = musicEqualizerNode
            node.currentType = 8
            return this
        }

        fun withSoundInfo(soundInfo: EffectDisplayItem?, lastSoundInfo: EffectDisplayItem?): Builder {
            node.soundInfo = soundInfo
            node.lastSoundInfo = lastSoundInfo
            node.currentType = 0
            return this
        }

        fun withTimbre(ruler: Float?, lastRuler: Float?): Builder {
            node.timbre = ruler
            node.lastTimbre = lastRuler
            node.currentType = 4
            return this
        }

        fun withVolumeBgm(ruler: Float?, lastRuler: Float?): Builder {
            node.volumeBgm = ruler
            node.lastVolumeBgm = lastRuler
            node.currentType = 3
            return this
        }

        fun withVolumeOriginal(ruler: Float?, lastRuler: Float?): Builder {
            node.volumeOriginal = ruler
            node.lastVolumeOriginal = lastRuler
            node.currentType = 2
            return this
        }
    }
}
