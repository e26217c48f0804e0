/*
 * Represents one selectable sound effect as a ChorusSegment and converts its SoundEffect
 * parameters into the RTC engine's RtcEngineAudioEffectParam. The conversion runs once, while the
 * object is constructed. createEffectParam copies the reverb, de-esser, echo, auto-mix, ensemble
 * and saturation values, turns the integer enable fields into booleans, and fixes auto-tune,
 * harmony and midiLength at zero or false. It then lets applyCompressor, applyEqualizerGain and
 * applyEqualizerSendTrackGain fill in the compressor and equalizer fields.
 */
package app.audioeffect

import audio.stats.ChorusSegment
import com.zalmevik.framework.common.model.editor.video_edit.model.EqualizerGainEffect
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect.EffectParam
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.krtc.rtcengine.extend.RtcEngineExt.RtcEngineAudioEffectParam

class AudioEffectItem(index: Int, val soundEffect: SoundEffect) : ChorusSegment(
    index,
    soundEffect.id,
    soundEffect.displayName,
    soundEffect.iconResId
) {

    /**
     * Built once in the constructor and never recomputed, so every read returns the same object.
     */
    val rtcEffectParam: RtcEngineAudioEffectParam = createEffectParam(soundEffect)

    private fun createEffectParam(soundEffect: SoundEffect): RtcEngineAudioEffectParam {
        val proxyResult = PatchProxy.applyOneRefs(
            soundEffect,
            this,
            AudioEffectItem::class.java,
            "3"
        )
        // Any value other than PatchProxyResult is returned as the finished parameter object,
        // which skips all the mapping below.
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as RtcEngineAudioEffectParam
        }

        val effectParam = soundEffect.effectParam
        return RtcEngineAudioEffectParam().apply {
            reverbSpace = effectParam.reverbSpace
            preDelay = effectParam.predelay
            reverbTime = effectParam.reverbTime
            reverbDamping = effectParam.reverbDamping
            reverbInputBandWidth = effectParam.reverbInputbandwidth
            dryLevel = effectParam.drylevel
            earlyLevel = effectParam.earlylevel
            tailLevel = effectParam.taillevel
            // Only exactly 1 enables the de-esser; 0 and any other integer give false. The same
            // rule applies to the echo, reverb, auto-mix, ensemble and saturation flags below.
            enableDeesser = effectParam.enableDeesser == 1
            deesserThreshold = effectParam.deesserThreshold
            deesserRatio = effectParam.deesserRatio
            // Auto-tune and harmony are always off for these items, and their tonic, scale,
            // tonality, mode, timbre and ratio are zeroed.
            enableAutoTune = false
            autoTuneTonic = 0
            autoTuneScale = 0
            enableHarmony = false
            harmonyTonality = 0
            harmonyMode = 0
            harmonyTimbre = 0
            harmonyIsChorus = false
            harmonyRatio = 0F
            enableEcho = effectParam.enableEcho == 1
            echoPingPong = effectParam.echoPingpong
            echoBpm = effectParam.echobpm
            echoBeatsPerMeasure = effectParam.echoBeatsPerMeasure
            echoWetDecay = effectParam.echowetdecay
            echoFeedbackDecay = effectParam.echofeedbackdecay
            echoWetGain = effectParam.echoWetGain
            enableReverb = effectParam.enableReverb == 1
            enableAutoMix = effectParam.enableAutoMix == 1
            mainTrackGain = effectParam.maintrackGain
            sendTrackGain = effectParam.sendtrackGain
            enableEnsemble = effectParam.enableEnsemble == 1
            ensembleRatio = effectParam.ensembleRatio
            ensembleDelayTime = effectParam.ensembleDelaytime
            ensembleWidth = effectParam.ensembleWidth
            ensembleLfofreq = effectParam.ensembleLfofreq
            enableSaturation = effectParam.enableSaturation == 1
            saturationDriveLevel = effectParam.saturationDriveLevel
            saturationEqualizerLhcGain = effectParam.saturationEqualizerLhcGain
            saturationEqualizerHcGain = effectParam.saturationEqualizerHcGain
            midiLength = 0

            // Compressor settings do not depend on effectParam, only on which SoundEffect this
            // item wraps.
            applyCompressor(this, soundEffect)

            // EqualizerGainEffect.NONE is passed as the added gain, so no other equalizer effect
            // is chosen here.
            applyEqualizerGain(this, effectParam, EqualizerGainEffect.NONE)
            applyEqualizerSendTrackGain(this, effectParam)
        }
    }

    // 叠加均衡器增益后，把 50..150 的取值映射到 -24..24
    private fun applyEqualizerGain(
        rtcAudioEffectParam: RtcEngineAudioEffectParam,
        effectParam: EffectParam,
        equalizerGainEffect: EqualizerGainEffect
    ) {
        // A fresh array the length of the effect's equalizerGain replaces the one the object held,
        // and it starts as all zeros.
        rtcAudioEffectParam.equalizerGain = FloatArray(effectParam.equalizerGain.size)
        rtcAudioEffectParam.equalizerGain.indices.forEach {
            with(equalizerGainEffect.effectParam.equalizerGain) {
                if (it < size) {
                    rtcAudioEffectParam.equalizerGain[it] = effectParam.equalizerGain[it] + this[it]
                }
            }
            // Worked numbers: a summed gain of 80 gives 80 - 50 = 30, which stays 30 after
            // clamping to 0..100, then 30 / 100 * 48 - 24 = -9.6. A sum of 30 clamps to 0 and
            // yields -24, and a sum of 160 clamps to 100 and yields 24.
            rtcAudioEffectParam.equalizerGain[it] =
                (rtcAudioEffectParam.equalizerGain[it] - 50).run { if (this < 0F) 0F else this }
                    .run { if (this > 100F) 100F else this } / 100 * 48 - 24
        }
    }

    // 把 0..100 的取值映射到 -12..12
    private fun applyEqualizerSendTrackGain(
        rtcAudioEffectParam: RtcEngineAudioEffectParam,
        effectParam: EffectParam,
    ) {
        // Iterates over the source indices and writes into the equalizerSendTrackGain array the
        // object already holds, which must be at least as long. Values are not clamped: 50 gives
        // 0, 100 gives 12, and 120 would give 16.8.
        effectParam.equalizersendtrackGain.indices.forEach {
            rtcAudioEffectParam.equalizerSendTrackGain[it] =
                effectParam.equalizersendtrackGain[it] / 100 * 24 - 12
        }
    }

    private fun applyCompressor(
        rtcAudioEffectParam: RtcEngineAudioEffectParam,
        soundEffect: SoundEffect,
    ) {
        if (PatchProxy.applyVoidTwoRefs(
                rtcAudioEffectParam,
                soundEffect,
                this,
                AudioEffectItem::class.java,
                "4"
            )
        ) {
            return
        }
        // Ratio, threshold, attack, release and knee width are the same for every effect; only
        // compressorGain varies.
        rtcAudioEffectParam.compressorRatio = 6F
        rtcAudioEffectParam.compressorThreshold = 45F
        rtcAudioEffectParam.compressorAttackMs = 5F
        rtcAudioEffectParam.compressorReleaseMs = 100F
        rtcAudioEffectParam.compressorKneeWidth = 60F

        // The gain is picked per effect from the companion constants, so KTV gets 54 and BATHROOM
        // gets 28. Any SoundEffect not listed gets 60.
        rtcAudioEffectParam.compressorGain = when (soundEffect) {
            SoundEffect.ORIGIN -> originGain
            SoundEffect.NATURE -> natureGain
            SoundEffect.STAIRS -> stairsGain
            SoundEffect.BATHROOM -> bathroomGain
            SoundEffect.RECORD -> recordGain
            SoundEffect.KTV -> ktvGain
            SoundEffect.FAIRYISM -> fairyismGain
            SoundEffect.WHISPER -> whisperGain
            else -> 60F
        }
    }

    companion object {
        private const val originGain = 41F
        private const val natureGain = 30F
        private const val stairsGain = 30F
        private const val bathroomGain = 28F
        private const val recordGain = 41F
        private const val ktvGain = 54F
        private const val fairyismGain = 54F
        private const val whisperGain = 65F
    }
}
