/*
 * Turns a SoundEffect's stored parameters, an integer score and optional slider progress into an
 * EditorSdk2.AudioEffectParam. applyEffect writes send-track EQ, compressor and reverb fields, and
 * hands equalizer work to applyEqualizer only from its equalizer_gain slider branch. Most values
 * pass through getTunedParam2 or the two resolve helpers. These pick a score-range override or a
 * progress-interpolated value before falling back to the stored number. Gains stored on a 0..100
 * scale are remapped to signed ranges before being written. Each method but expandGains first
 * offers its arguments to PatchProxy and returns that result whenever it is not the
 * PatchProxyResult class object.
 */
package app.audio3

import com.zalmevik.framework.common.model.editor.video_edit.model.EqualizerGainEffect
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

/**
 * Holds no fields, so calls share no state; each call works only on its arguments and the vecParam
 * it writes.
 */
object AudioEffectApplier {

    /**
     * Builds a new ten-element array of zeros on every call, so callers can fill it in place;
     * applyEffect and applyEqualizer rely on that length of ten.
     */
    fun zeroGains(): Array<Float> {
        val result: Any? = PatchProxy.apply(
            null, this, this::class.java, "1"
        )
        // PatchProxyResult::class.java marks that no replacement was supplied; any other result is
        // cast and returned in place of the local body.
        if (result !== PatchProxyResult::class.java) {
            return (result as Array<Float>)
        }
        return arrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    }

    fun boxFloats(values: FloatArray): Array<Float> {
        val result: Any? = PatchProxy.applyOneRefs(
            values, this, this::class.java, "2"
        )
        if (result !== PatchProxyResult::class.java) {
            return (result as Array<Float>)
        }
        // Copies each element into a boxed Float array of the same length; an empty input gives an
        // empty array.
        return Array(values.size) { index -> values[index] }
    }

    fun boxInts(values: IntArray): Array<Int> {
        val result: Any? = PatchProxy.applyOneRefs(
            values, this, this::class.java, "3"
        )
        if (result !== PatchProxyResult::class.java) {
            return (result as Array<Int>)
        }
        // Same copy as boxFloats, for Int values.
        return Array(values.size) { index -> values[index] }
    }

    // 按评分匹配调优值，无匹配时返回原始值。
    fun <T> getTunedParam2(value: T, tunedData: Array<out SoundEffect.ScoreRangeData<T>>?, score: Int): T {
        if (PatchProxy.isSupport(this::class.java)) {
            val result: Any? = PatchProxy.applyThreeRefs(
                value, tunedData, score, this, this::class.java, "7"
            )
            if (result !== PatchProxyResult::class.java) {
                return (result as T)
            }
        }
        // Any negative score skips the table just like a missing table does.
        if (score < 0 || tunedData == null) return value
        // Ranges are tried in array order and the first whose match(score) is non-null wins, so
        // overlapping ranges resolve to the earlier entry.
        for (data in tunedData) {
            val tuned: T? = data.match(score)
            if (tuned != null) return tuned
        }
        return value
    }

    // 根据评分与微调进度，将音效参数写入 AudioEffectParam。
    fun applyEffect(
        vecParam: EditorSdk2.AudioEffectParam,
        videoSoundEffect: SoundEffect,
        equalizerGainEffect: EqualizerGainEffect,
        score: Int,
        progress: SoundEffect.Progress?,
    ) {
        if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoid(
                arrayOf<Any?>(
                    vecParam,
                    videoSoundEffect,
                    equalizerGainEffect,
                    score,
                    progress
                ),
                this, this::class.java, "5"
            )
        ) {
            return
        }
        // Resets the send-track EQ to ten zeros before the loop writes bands through the item
        // setter, so bands the tuned array does not reach stay at 0.
        vecParam.equalizersendtrackGain = zeroGains()
        val records = videoSoundEffect.effectParam

        // 发送通道增益：0..100 映射到 -12..12
        val equalizersendtrackGain = getTunedParam2(
            records.equalizersendtrackGain,
            records.equalizersendtrackGainArrayTuned,
            score
        )
        for (i in equalizersendtrackGain.indices) {
            // Example: a stored 75 gives 75/100*24-12 = 6, 50 gives 0 and 0 gives -12; nothing is
            // clamped here, so inputs outside 0..100 land outside ±12.
            vecParam.equalizersendtrackGainSetItem(i, (equalizersendtrackGain[i] / 100 * 24 - 12) )
        }

        // 压缩参数按评分取调优值
        vecParam.compressorRatio = getTunedParam2(
            records.compressorRatio,
            records.compressorRatioTuned,
            score
        )
        vecParam.compressorGain = getTunedParam2(
            records.compressorGain,
            records.compressorGainTuned,
            score
        )
        vecParam.compressorThreshold = getTunedParam2(
            records.compressorThreshold,
            records.compressorThresholdTuned,
            score
        )
        vecParam.earlylevel = getTunedParam2(
            records.earlylevel,
            records.earlylevelTuned,
            score
        )
        vecParam.setEnableEq(1)
        // Without progress, reverb space and time come straight from the record with no score
        // lookup, while early level and send-track gain still use score ranges.
        if (progress == null) {
            // 无进度时按评分取调优值
            vecParam.reverbSpace = records.reverbSpace
            vecParam.reverbTime = records.reverbTime
            vecParam.earlylevel = getTunedParam2(
                records.earlylevel,
                records.earlylevelTuned,
                score
            )
            vecParam.sendtrackGain = getTunedParam2(
                records.sendtrackGain,
                records.sendtrackGainTuned,
                score
            )
        } else {
            // 按进度计算参数
            vecParam.reverbSpace = resolveProgressValue(progress.reverbSpaceProgress, records.reverbSpaceParam, records.reverbSpace).toFloat()
            // Each reverb field reads its progress curve when the record has one, else keeps the
            // stored value.
            vecParam.reverbTime = resolveProgressValue(progress.reverbTimeProgress, records.reverbTimeParam, records.reverbTime).toFloat()
            // Early level and send-track gain combine score ranges with progress;
            // resolveFloatRangeValue decides which source wins.
            vecParam.earlylevel = resolveFloatRangeValue(records.earlylevel, records.earlylevelTuned, score, progress.earlyLevelProgress, records.earlylevelParam)
            vecParam.sendtrackGain = resolveFloatRangeValue(records.sendtrackGain, records.sendtrackGainTuned, score, progress.sendtrackGainProgress, records.sendtrackGainParam)
            // 只应用第一个不为 0.5 的微调进度
            if(progress.openSpaceProgress != 0.5f) {
                // 0.5 is the neutral slider position. A moved openSpace slider reads curves 0..4
                // of the openSpace entry into reverb time, damping, space, early level and tail
                // level, overriding values set above.
                val fineTuneParam =  videoSoundEffect.effectParam.fineTuneList?.find { it.type == ("openSpace") }
                // A null fineTuneList or no entry of this type ends the method here, keeping the
                // values already written and skipping all later sliders.
                if(fineTuneParam == null) {
                    return
                }
                vecParam.reverbTime = fineTuneParam!!.getProgressArrayValue(0, progress.openSpaceProgress).toFloat()
                vecParam.reverbDamping = fineTuneParam!!.getProgressArrayValue(1, progress.openSpaceProgress).toFloat()
                vecParam.reverbSpace = fineTuneParam!!.getProgressArrayValue(2, progress.openSpaceProgress).toFloat()
                vecParam.earlylevel = fineTuneParam!!.getProgressArrayValue(3, progress.openSpaceProgress).toFloat()
                vecParam.taillevel = fineTuneParam!!.getProgressArrayValue(4, progress.openSpaceProgress).toFloat()
                return
            }

            // Reached only when openSpace sits at 0.5; curves 0 and 1 replace reverb time and
            // early level.
            if(progress.roomSizeProgress != 0.5f) {
                val fineTuneParam =  videoSoundEffect.effectParam.fineTuneList?.find { it.type == ("roomSize") }
                if(fineTuneParam == null) {
                    return
                }
                vecParam.reverbTime = fineTuneParam!!.getProgressArrayValue(0, progress.roomSizeProgress).toFloat()
                vecParam.earlylevel = fineTuneParam!!.getProgressArrayValue(1, progress.roomSizeProgress).toFloat()
                return
            }


            // Tail level uses the entry's single progress curve rather than an indexed one.
            if(progress.taillevelProgress != 0.5f) {
                val fineTuneParam =  videoSoundEffect.effectParam.fineTuneList?.find { it.type == ("taillevel") }
                if(fineTuneParam == null) {
                    return
                }
                vecParam.taillevel = fineTuneParam!!.getProgressValue(progress.taillevelProgress).toFloat()
                return
            }


            // Curves 0 and 1 replace reverb time and damping.
            if(progress.reverbLengthProgress != 0.5f) {
                val fineTuneParam =  videoSoundEffect.effectParam.fineTuneList?.find { it.type == ("reverbLength") }
                if(fineTuneParam == null) {
                    return
                }
                vecParam.reverbTime = fineTuneParam!!.getProgressArrayValue(0, progress.reverbLengthProgress).toFloat()
                vecParam.reverbDamping = fineTuneParam!!.getProgressArrayValue(1, progress.reverbLengthProgress).toFloat()
                return
            }

            if(progress.sendtrackEqProgress != 0.5f) {
                val fineTuneParam =  videoSoundEffect.effectParam.fineTuneList?.find { it.type == ("sendtrack_eq") }
                if(fineTuneParam == null) {
                    return
                }

                // The new array is sized from the stored send-track gains. Bands 5, 6 and 7 take
                // curves 0, 1 and 2, other bands keep stored values, and all use the x/100*24-12
                // mapping.
                val num = videoSoundEffect.effectParam.equalizersendtrackGain.size
                val values = arrayOfNulls<Float>(num)
                for (i in 0 until num) {
                    when (i) {
                        5 -> values[i] = fineTuneParam.getProgressArrayValue(0, progress.sendtrackEqProgress).toFloat() / 100 * 24 - 12
                        6 -> values[i] = fineTuneParam.getProgressArrayValue(1, progress.sendtrackEqProgress).toFloat() / 100 * 24 - 12
                        7 -> values[i] = fineTuneParam.getProgressArrayValue(2, progress.sendtrackEqProgress).toFloat() / 100 * 24 - 12
                        else -> values[i] = videoSoundEffect.effectParam.equalizersendtrackGain[i] / 100 * 24 - 12
                    }
                }
                // Replaces the whole send-track array written earlier by the item loop.
                vecParam.setEqualizersendtrackGain(values)
                return
            }


            if(progress.equalizerGainProgress != 0.5f) {
                val fineTuneParam =  videoSoundEffect.effectParam.fineTuneList?.find { it.type == ("equalizer_gain") }
                if(fineTuneParam == null) {
                    return
                }
                // Bands 7 and 8 take curves 0 and 1, the rest keep stored gains; all stay on the
                // 0..100 scale because applyEqualizer does the remapping.
                val num = videoSoundEffect.effectParam.equalizerGain.size
                val values = FloatArray(num)
                for (i in 0 until num) {
                    when (i) {
                        7 -> values[i] = fineTuneParam.getProgressArrayValue(0, progress.equalizerGainProgress).toFloat()
                        8 -> values[i] = fineTuneParam.getProgressArrayValue(1, progress.equalizerGainProgress).toFloat()
                        else -> values[i] = videoSoundEffect.effectParam.equalizerGain[i]
                    }
                }
                // The adjusted array goes in as progressed, which applyEqualizer uses only when
                // auto mix is off.
                applyEqualizer(vecParam, videoSoundEffect, equalizerGainEffect, score, values)
                return
            }

        }
    }

    fun resolveProgressValue(progress: Float, param: SoundEffect.ProgressParam?, defaultValue: Float): Float {
        if (PatchProxy.isSupport(this::class.java)) {
            val result: Any? = PatchProxy.applyThreeRefs(
                progress, param, defaultValue, this, this::class.java, "6"
            )
            if (result !== PatchProxyResult::class.java) {
                return (result as Number).toFloat()
            }
        }
        // With no curve, progress is ignored and the default comes back unchanged.
        return if (param != null) param.getProgressValue(progress).toFloat() else defaultValue
    }

    fun resolveFloatRangeValue(
        fallbackValue: Float,
        tunedData: Array<SoundEffect.FloatScoreRangeData>?,
        score: Int,
        progress: Float,
        param: SoundEffect.ProgressParam?
    ): Float {
        if (PatchProxy.isSupport(this::class.java)) {
            val result: Any? = PatchProxy.apply(
                arrayOf<Any?>(
                    fallbackValue,
                    tunedData,
                    score,
                    progress,
                    param
                ),
                this, this::class.java, "8"
            )
            if (result !== PatchProxyResult::class.java) {
                return (result as Number).toFloat()
            }
        }
        // Without a usable score, the progress curve beats the fallback.
        if (score < 0 || tunedData == null) {
            return if (param != null) param.getProgressValue(progress).toFloat() else fallbackValue
        }
        for (data in tunedData) {
            data.match(score)?.let {
                // For the first range matching the score, non-negative min and max mean the range
                // itself is interpolated by progress. Otherwise the progress curve is used, or the
                // matched value when there is no curve.
                return if (data.minDataValue >= 0 && data.maxDataValue >= 0) {
                    data.getProgressValue(progress).toFloat()
                } else {
                    if (param != null) param.getProgressValue(progress).toFloat() else it.toFloat()
                }
            }
        }
        // No range matched, so the same choice as the no-score case applies.
        return if (param != null) param.getProgressValue(progress).toFloat() else fallbackValue
    }


    fun applyEqualizer(
        vecParam: EditorSdk2.AudioEffectParam,
        videoSoundEffect: SoundEffect,
        equalizerGainEffect: EqualizerGainEffect,
        score: Int,
        progressed: FloatArray?
    ) {
        if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoid(
                arrayOf<Any?>(
                    vecParam,
                    videoSoundEffect,
                    equalizerGainEffect,
                    score,
                    progressed
                ),
                this, this::class.java, "4"
            )
        ) {
            return
        }
      val records = videoSoundEffect.effectParam
      // Auto mix builds a 16-band pro EQ from the effect's gains, ignoring progressed and the
      // score tables. The effect's equalizerGain must be non-null (the !! throws otherwise) and
      // equalizerGainProArray needs at least 16 entries.
      if (records.enableAutoMix == 1) {
          val curEqualizer = equalizerGainEffect.effectParam?.equalizerGain
          val expandedGain = expandGains(curEqualizer!!)
          val equalProArray = Array(16) { 0.0f }
          for (i in 0 until 16) {
              // Example for one band: expanded 60 plus pro 40 is 100, minus 50 gives 50, mapped to
              // 50/100*48-24 = 0. A sum of 30 clamps to 0 and gives -24; a sum of 160 clamps to
              // 100 and gives 24.
              equalProArray[i] = expandedGain[i] + videoSoundEffect.effectParam.equalizerGainProArray[i]
              // 减去 50 后限制在 [0,100]，再映射到 [-24,24]
              var procEqGain: Float = equalProArray[i] - 50
              if (procEqGain < 0f) procEqGain = 0f
              else if (procEqGain > 100f) procEqGain = 100f
              equalProArray[i] = procEqGain / 100 * 48 - 24
          }
          vecParam.equalizerProGain = equalProArray
      }

      else {
          // A given progressed array replaces the stored gains as the base, but a matching score
          // range still overrides it.
          val equalizerGain = getTunedParam2(
              if (progressed == null) records.equalizerGain else progressed,
              records.equalizerGainArrayTuned,
              score
          )
          // outputGain has ten slots, so equalizerGain must have at most ten bands, and the
          // effect's own gain array at least as many.
          val outputGain = zeroGains()
          for (i in equalizerGain.indices) {
              // Same rule as the auto-mix path: sum minus 50, clamped to [0,100], then scaled to
              // [-24,24].
              outputGain[i] = equalizerGain[i] + equalizerGainEffect.effectParam.equalizerGain[i]
              var procEqGain: Float = outputGain[i] - 50
              if (procEqGain < 0f) procEqGain = 0f
              else if (procEqGain > 100f) procEqGain = 100f
              outputGain[i] = procEqGain / 100 * 48 - 24
          }
          vecParam.equalizerGain = outputGain
      }
      vecParam.setEnableEq(1)
  }

    // 将 10 段增益扩展为 16 段，低频段重复使用
    fun expandGains(curGain: FloatArray): FloatArray {
        // Needs at least ten input bands. Bands 0 and 3 fill two slots each, bands 1 and 2 three
        // each, and bands 4..9 one each: 2+3+3+2+6 = 16.
        val expanded = FloatArray(16)
        expanded[0] = curGain[0]; expanded[1] = curGain[0]
        expanded[2] = curGain[1]; expanded[3] = curGain[1]
        expanded[4] = curGain[1]; expanded[5] = curGain[2]
        expanded[6] = curGain[2]; expanded[7] = curGain[2]
        expanded[8] = curGain[3]; expanded[9] = curGain[3]
        expanded[10] = curGain[4]; expanded[11] = curGain[5]
        expanded[12] = curGain[6]; expanded[13] = curGain[7]
        expanded[14] = curGain[8]; expanded[15] = curGain[9]
        return expanded
    }
}
