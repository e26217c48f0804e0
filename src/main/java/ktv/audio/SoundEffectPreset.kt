/*
 * Wraps a SoundEffect as a NamedCount entry and, at construction, converts its parameters into an
 * RtcEngineAudioEffectParam for the RTC engine. toAudioEffectParam copies the reverb, de-esser,
 * echo, mix, ensemble and saturation fields and turns Int flags into Booleans. It forces auto-tune
 * and harmony off, then sets a compressor preset and rescales the equalizer and send-track
 * equalizer gains. audioEffectParam is built once and is not recomputed.
 */
package ktv.audio

import com.zalmevik.framework.common.model.editor.video_edit.model.EqualizerGainEffect
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.kwai.video.krtc.rtcengine.extend.RtcEngineExt
import ktv.stats.NamedCount

/**
 * 音效的实体
 *
 */
class SoundEffectPreset(level: Int, soundEffect: SoundEffect) :
    NamedCount(level = level, id = soundEffect.id, name = soundEffect.displayName , count = soundEffect.iconResId) {

  /**
   * Per-effect compressor gains chosen by applyCompressorPreset; any effect not listed here falls
   * back to 60.
   */
  companion object {

    /**
     * 压缩增益
     */
    private const val ORIGIN_COMPRESSOR_GAIN = 41f
    /**
     * 自然
     */
    private const val NATURE_COMPRESSOR_GAIN = 30f
    /**
     * 阶梯
     */
    private const val STAIRS_COMPRESSOR_GAIN = 30f
    /**
     * 浴室
     */
    private const val BATHROOM_COMPRESSOR_GAIN = 28f
    /**
     * 录音棚
     */
    private const val RECORD_COMPRESSOR_GAIN = 41f
    /**
     * KTV
     */
    private const val KTV_COMPRESSOR_GAIN = 54f
    /**
     * 仙境
     */
    private const val FAIRYISM_COMPRESSOR_GAIN = 54f
    /**
     * 低语
     */
    private const val WHISPER_COMPRESSOR_GAIN = 65f

  }

  val soundEffect: SoundEffect = soundEffect
  /**
   * Must follow soundEffect's initializer, because property initializers run in declaration order;
   * moving this line up would hand toAudioEffectParam an unset property.
   */
  val audioEffectParam: RtcEngineExt.RtcEngineAudioEffectParam = toAudioEffectParam(this.soundEffect)

  private fun toAudioEffectParam(effect: SoundEffect): RtcEngineExt.RtcEngineAudioEffectParam {
    val effectParam: SoundEffect.EffectParam = effect.effectParam
    val audioParam = RtcEngineExt.RtcEngineAudioEffectParam()
    audioParam.reverbSpace = effectParam.reverbSpace
    audioParam.preDelay = effectParam.predelay
    audioParam.reverbTime = effectParam.reverbTime
    audioParam.reverbDamping = effectParam.reverbDamping
    audioParam.reverbInputBandWidth = effectParam.reverbInputbandwidth
    audioParam.dryLevel = effectParam.drylevel
    audioParam.earlyLevel = effectParam.earlylevel
    audioParam.tailLevel = effectParam.taillevel
    // An Int flag maps to true only when it is exactly 1; 0, 2 or any other value gives false.
    audioParam.enableDeesser = effectParam.enableDeesser == 1
    audioParam.deesserThreshold = effectParam.deesserThreshold
    audioParam.deesserRatio = effectParam.deesserRatio
    // Auto-tune and harmony are always disabled and zeroed, whatever the effect holds.
    audioParam.enableAutoTune = false
    audioParam.autoTuneTonic = 0
    audioParam.autoTuneScale = 0
    audioParam.enableHarmony = false
    audioParam.harmonyTonality = 0
    audioParam.harmonyMode = 0
    audioParam.harmonyTimbre = 0
    audioParam.harmonyIsChorus = false
    audioParam.harmonyRatio = 0.0f
    audioParam.enableEcho = effectParam.enableEcho == 1
    audioParam.echoPingPong = effectParam.echoPingpong
    audioParam.echoBpm = effectParam.echobpm
    audioParam.echoBeatsPerMeasure = effectParam.echoBeatsPerMeasure
    audioParam.echoWetDecay = effectParam.echowetdecay
    audioParam.echoFeedbackDecay = effectParam.echofeedbackdecay
    audioParam.echoWetGain = effectParam.echoWetGain
    audioParam.enableReverb = effectParam.enableReverb == 1
    audioParam.enableAutoMix = effectParam.enableAutoMix == 1
    audioParam.mainTrackGain = effectParam.maintrackGain
    audioParam.sendTrackGain = effectParam.sendtrackGain
    audioParam.enableEnsemble = effectParam.enableEnsemble == 1
    audioParam.ensembleRatio = effectParam.ensembleRatio
    audioParam.ensembleDelayTime = effectParam.ensembleDelaytime
    audioParam.ensembleWidth = effectParam.ensembleWidth
    audioParam.ensembleLfofreq = effectParam.ensembleLfofreq
    audioParam.enableSaturation = effectParam.enableSaturation == 1
    audioParam.saturationDriveLevel = effectParam.saturationDriveLevel
    audioParam.saturationEqualizerLhcGain = effectParam.saturationEqualizerLhcGain
    audioParam.saturationEqualizerHcGain = effectParam.saturationEqualizerHcGain
    audioParam.midiLength = 0
    // The three steps write separate fields of audioParam, so their order does not change the
    // result.
    applyCompressorPreset(audioParam, effect)
    applyEqualizerGain(audioParam, effectParam, EqualizerGainEffect.NONE)
    applyEqualizerSendTrackGain(audioParam, effectParam)
    return audioParam
  }

  private fun applyEqualizerGain(audioParam: RtcEngineExt.RtcEngineAudioEffectParam,
                                 effectParam: SoundEffect.EffectParam,
                                 gainEffect: EqualizerGainEffect) {
    // A fresh array, sized to the effect's gains, replaces whatever equalizerGain held before.
    audioParam.equalizerGain = FloatArray(effectParam.equalizerGain.size)
    for (i in audioParam.equalizerGain.indices) {
      // Only slots that the adjustment also covers receive the summed value; a slot beyond it
      // stays at the array's initial 0 and ends at -24.
      if (i < gainEffect.effectParam.equalizerGain.size) {
        audioParam.equalizerGain[i] = effectParam.equalizerGain[i] + gainEffect.effectParam.equalizerGain[i]
      }
      // Subtracts 50, clamps to 0..100, then maps linearly onto -24..24. For example, a sum of 80
      // becomes 30, and 30/100*48-24 = -9.6. Sums of 50 or less give -24, and sums of 150 or more
      // give 24.
      audioParam.equalizerGain[i] -= 50f
      if (audioParam.equalizerGain[i] < 0) {
        audioParam.equalizerGain[i] = 0f
      } else if (audioParam.equalizerGain[i] > 100f) {
        audioParam.equalizerGain[i] = 100f
      }
      audioParam.equalizerGain[i] = audioParam.equalizerGain[i] / 100f * 48f - 24f
    }
  }

  private fun applyEqualizerSendTrackGain(audioParam: RtcEngineExt.RtcEngineAudioEffectParam, effectParam: SoundEffect.EffectParam) {
    for (i in effectParam.equalizersendtrackGain.indices) {
      // Maps linearly without clamping: 0 gives -12, 50 gives 0 and 100 gives 12. The target array
      // must already have at least as many slots as the source, or the indexing throws.
      audioParam.equalizerSendTrackGain[i] = effectParam.equalizersendtrackGain[i] / 100f * 24f - 12f
    }
  }

  /**
   * Ratio, threshold, attack, release and knee are the same for every effect; only compressorGain
   * varies.
   */
  fun applyCompressorPreset(audioParam: RtcEngineExt.RtcEngineAudioEffectParam, soundEffect: SoundEffect) {
    audioParam.compressorRatio = 6f
    audioParam.compressorThreshold = 45f
    audioParam.compressorAttackMs = 5f
    audioParam.compressorReleaseMs = 100f
    audioParam.compressorKneeWidth = 60f
    // === compares references, so only these exact SoundEffect constants get their listed gain;
    // any other instance gets 60.
    if (soundEffect === SoundEffect.ORIGIN) {
      audioParam.compressorGain = ORIGIN_COMPRESSOR_GAIN
    } else if (soundEffect === SoundEffect.NATURE) {
      audioParam.compressorGain = NATURE_COMPRESSOR_GAIN
    } else if (soundEffect === SoundEffect.STAIRS) {
      audioParam.compressorGain = STAIRS_COMPRESSOR_GAIN
    } else if (soundEffect === SoundEffect.BATHROOM) {
      audioParam.compressorGain = BATHROOM_COMPRESSOR_GAIN
    } else if (soundEffect === SoundEffect.RECORD) {
      audioParam.compressorGain = RECORD_COMPRESSOR_GAIN
    } else if (soundEffect === SoundEffect.KTV) {
      audioParam.compressorGain = KTV_COMPRESSOR_GAIN
    } else if (soundEffect === SoundEffect.FAIRYISM) {
      audioParam.compressorGain = FAIRYISM_COMPRESSOR_GAIN
    } else if (soundEffect === SoundEffect.WHISPER) {
      audioParam.compressorGain = WHISPER_COMPRESSOR_GAIN
    } else {
      audioParam.compressorGain = 60f
    }
  }
}
