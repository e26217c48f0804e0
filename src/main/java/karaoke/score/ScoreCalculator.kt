/*
 * Turns per-line karaoke scores held in a BrileDexData into song-level results: averages, a
 * weighted overall score, auto-tune improvement deltas and duet totals. updateOriginScoreResult
 * aggregates karaokeScore into originScoreResult. computeScoreArray and getScoreArray read
 * originScoreResult and return null while it is unset; computeScoreArray also writes a copy of its
 * four-value result into operatorScore. The clip getters return sum/count pairs that callers
 * divide into means, and the duet getters pick lines through duetGroupInfo and solmelixChoice.
 * Weighted totals use pitch 0.6 and rhythm 0.18, with timbre, skill and emotion also weighted by
 * their distance from 80, and every method except blendPitchAndMean and estimateImproveScore first
 * lets PatchProxy supply the result.
 */
package karaoke.score

import com.zalmevik.component.feature.record.util.ScoreBoostStrategy
import com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity
import com.zalmevik.framework.common.model.editor.video_edit.model.ScoreDetail
import com.kwai.editor.video_edit.helper.tune.TuneImproveScore
import com.kwai.editor.video_edit.helper.tune.TuneMelodyInfo
import com.kwai.hisense.autotune.model.OriginScore
import com.kwai.hisense.autotune.model.TunedScore
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.model.Lyrics
import app.account.AccountHolder
import com.kwai.module.component.common.utils.ResourceUtils
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Random

/**
 * Holds no state of its own; results are read from and written back into the BrileDexData or score
 * entries passed in, such as originScoreResult, operatorScore and guessImproveScore.
 */
object ScoreCalculator {

    /**
     * 合并加成成绩详情与 AI 成绩详情：各维度由 ScoreBoostStrategy 决定取值，并据此重新计算综合分
     */
    fun mergeBoostedDetail(boostScoreSetail: ScoreDetail, aiScoreDetail: ScoreDetail): ScoreDetail {
        // PatchProxy gets the first say under this method's index "5"; any result other than the
        // PatchProxyResult class object is returned as is and the body is skipped. The same guard,
        // with a different index, opens the other methods.
        val fix = PatchProxy.applyTwoRefs(boostScoreSetail, aiScoreDetail, this, ScoreCalculator::class.java, "5")
        if (fix != PatchProxyResult::class.java) {
            return fix as ScoreDetail
        }
        // The merged detail starts from the AI detail, so fields not assigned below keep the AI
        // values, and only the result of copy is written to.
        val boosted = aiScoreDetail.copy()
        // Which of the two values wins for each dimension is decided inside
        // ScoreBoostStrategy.boost.
        boosted.emotionScore = ScoreBoostStrategy.INSTANCE.boost(boostScoreSetail.emotionScore, aiScoreDetail.emotionScore)
        boosted.rhythmScore = ScoreBoostStrategy.INSTANCE.boost(boostScoreSetail.rhythmScore, aiScoreDetail.rhythmScore)
        boosted.pitchScore = ScoreBoostStrategy.INSTANCE.boost(boostScoreSetail.pitchScore, aiScoreDetail.pitchScore)
        boosted.timbreScore = ScoreBoostStrategy.INSTANCE.boost(boostScoreSetail.timbreScore, aiScoreDetail.timbreScore)
        boosted.skillScore = ScoreBoostStrategy.INSTANCE.boost(boostScoreSetail.skillScore, aiScoreDetail.skillScore)

        val mixedPitch = boosted.pitchScore
        // Same weights as calcWeightedTotal, but on the unrounded Float dimensions. Example: all
        // five merged dimensions at 90 give 54 + 16.2 + 6.3 + 0.7 + 7.2 + 0.7 + 6.3 + 0.7 = 92.1.
        val totalScore = BigDecimal(
            0.6 * mixedPitch +
            0.18 * boosted.rhythmScore +
            0.07 * boosted.timbreScore + 0.07 * (boosted.timbreScore - 80) +
            0.08 * boosted.skillScore + 0.07 * (boosted.skillScore - 80) +
            0.07 * boosted.emotionScore + 0.07 * (boosted.emotionScore - 80)
        ).setScale(2, BigDecimal.ROUND_DOWN).toFloat()
        // The total is built from the already merged dimensions, then merged with the boosted
        // average. boost therefore sees a value already truncated to two decimals and capped
        // at 100.
        boosted.avgScore = ScoreBoostStrategy.INSTANCE.boost(
            boostScoreSetail.avgScore,
            totalScore.coerceAtMost(100f)
        )
        return boosted
    }

    /**
     * Looks up a line's score in sentenceScores, where each entry holds the line id at index 0 and
     * the score at index 1. Entries shorter than two are skipped and the first matching id wins. A
     * null data or no match gives 0, so callers summing lines treat absent lines as zero.
     */
    fun findSentenceScore(data: BrileDexData?, sentenceId: Int): Int {
        // This form of the guard asks PatchProxy only when isSupport reports the class as covered.
        if (PatchProxy.isSupport(ScoreCalculator::class.java)) {
            val fix = PatchProxy.applyTwoRefs(data, sentenceId, this, ScoreCalculator::class.java, "17")
            if (fix != PatchProxyResult::class.java) {
                return (fix as Number).toInt()
            }
        }
        data?.sentenceScores?.forEach {
            // Both elements go through toInt, so if they are floating-point values they are
            // truncated toward zero; a stored 87.9 would count as 87.
            if (it.size > 1 && it[0].toInt() == sentenceId) {
                return it[1].toInt()
            }
        }
        return 0
    }

    /**
     * Whole-song entry point. Through computeScoreArray it also overwrites
     * brileDexData.operatorScore.
     */
    fun getScoreArray(brileDexData: BrileDexData, tuneMelodyInfo: TuneMelodyInfo?): Array<Float>? {
        val fix =
            PatchProxy.applyTwoRefs(brileDexData, tuneMelodyInfo, this, ScoreCalculator::class.java, "9")
        if (fix != PatchProxyResult::class.java) {
            return fix as Array<Float>?
        }
        // Null without originScoreResult. sentId -1 asks for the whole song, with lineCount - 1
        // passed as endId.
        val originScoreResult = brileDexData.originScoreResult ?: return null
        return computeScoreArray(
            brileDexData = brileDexData,
            tuneMelodyInfo = tuneMelodyInfo,
            sentId = -1,
            endId = originScoreResult.lineCount - 1
        )
    }

    /**
     * Builds four values: [0] summed line total, [1] overall score, [2] pitch, [3] rhythm. When
     * auto-tune improvements apply, each value is a base value plus the improvements; otherwise
     * only base values are used, and the duet modes take their own sources. A sentId of 0 or more
     * selects clip mode, where the base comes from the clip pairs if isClipMv matched any lines
     * and from originScoreResult otherwise.
     */
    fun computeScoreArray(
        brileDexData: BrileDexData,
        tuneMelodyInfo: TuneMelodyInfo?,
        sentId: Int,
        endId: Int
    ): Array<Float>? {
        if (PatchProxy.isSupport(ScoreCalculator::class.java)) {
            val fix = PatchProxy.applyFourRefs(brileDexData, tuneMelodyInfo, sentId, endId, this, ScoreCalculator::class.java, "10")
            if (fix != PatchProxyResult::class.java) {
                return fix as Array<Float>?
            }
        }
        // Without originScoreResult nothing is computed, and operatorScore is left untouched.
        val originScoreResult = brileDexData.originScoreResult ?: return null
        val scores = arrayOf(0f, 0f, 0f, 0f)
        val scoreMap = tuneMelodyInfo?.tunedImproveScoreMap
        // The improvement path needs a logged-in account, auto-tune enabled and a non-empty
        // tunedImproveScoreMap. If any of these is missing, control falls through to the plain
        // scores below.
        if (AccountHolder.isLoggedIn() && brileDexData.isUseAutoTune && tuneMelodyInfo != null && !scoreMap.isNullOrEmpty()) {
            var totalScoreSum = 0
            var rhythmScoreSum = 0
            var pitchScoreSum = 0
            scoreMap.forEach {
                // With sentId of 0 or more, only keys from sentId to sentId + endId count; sentId
                // 5 and endId 3 take keys 5 through 8. On both paths, lines whose index relative
                // to originScoreResult.startLine is in onlyUseRhythmTuneLineSet are left out, and
                // negative deltas are clamped to 0.
                if (sentId >= 0) {
                    if (it.key >= sentId && it.key <= (sentId + endId) && !brileDexData.onlyUseRhythmTuneLineSet.contains(it.key - originScoreResult.startLine)) {
                        totalScoreSum += it.value.total_score.coerceAtLeast(0)
                        rhythmScoreSum += it.value.time_score.coerceAtLeast(0)
                        pitchScoreSum += it.value.pitch_score.coerceAtLeast(0)
                    }
                } else {
                    val lineIndex = it.key - originScoreResult.startLine
                    if (!brileDexData.onlyUseRhythmTuneLineSet.contains(lineIndex)) {
                        totalScoreSum += it.value.total_score.coerceAtLeast(0)
                        rhythmScoreSum += it.value.time_score.coerceAtLeast(0)
                        pitchScoreSum += it.value.pitch_score.coerceAtLeast(0)
                    }
                }
            }

            // The clip pairs are fetched only for a sentence range. For the whole song they stay
            // null, and originScoreResult supplies every base value.
            val clipObj = if (sentId >= 0) getClipScorePair(brileDexData) else null

            val clipPitchPair = if (sentId >= 0) getClipPitchScorePair(brileDexData) else null

            val clipMeanPair = if (sentId >= 0) getClipMeanScorePair(brileDexData) else null

            val clipRhythmPair = if (sentId >= 0) getClipTimeScorePair(brileDexData) else null
            // [0] adds the summed total improvements to the base total; a base of 800 plus
            // improvements of 30 gives 830.
            scores[0] = totalScoreSum.toFloat() + (clipObj?.first ?: originScoreResult.totalScore.toFloat())
            // The improvement is averaged over endId + 1 lines, plus 0.5. Example: improvements
            // summing 30 with endId 9 add 30 / 10 + 0.5 = 3.5 to the base score. For the whole
            // song endId is lineCount - 1, so the divisor is lineCount. A pair's first / second is
            // a mean, and the getters never return a pair with a zero count.
            scores[1] = totalScoreSum / (endId + 1).toFloat() + 0.5f + (
                if (clipObj != null) {
                    clipObj.first / clipObj.second
                } else {
                    originScoreResult.score
                }
            )

            // Pitch blends pitch and mean one to two. The clip form is used only when both clip
            // pairs exist, and unlike [1] and [3] no 0.5 is added to the averaged improvement.
            val pitchWithMean = if (clipPitchPair != null && clipMeanPair != null) {
                blendPitchAndMean(clipPitchPair.first / clipPitchPair.second, clipMeanPair.first / clipMeanPair.second)
            } else {
                blendPitchAndMean(originScoreResult.pitchScore, originScoreResult.meanScore)
            }
            scores[2] = pitchScoreSum / (endId + 1).toFloat() + pitchWithMean

            val timeAvg = if (clipRhythmPair != null) {
                clipRhythmPair.first / clipRhythmPair.second
            } else {
                originScoreResult.timeScore
            }
            scores[3] = rhythmScoreSum / (endId + 1).toFloat() + 0.5f + timeAvg

            // 重新计算综合分：使用混合后的音准（含 meanScore）+ 节律 + 检测三维
            val detailScore = brileDexData.scoreDetail
            // With a score detail, [1] is replaced by the weighted total of the improved pitch and
            // rhythm plus the rounded timbre, skill and emotion. The averaged improvement computed
            // for [1] above therefore only survives when scoreDetail is null.
            if (detailScore != null) {
                scores[1] = calcWeightedTotal(
                    scores[2],
                    scores[3],
                    Math.round(detailScore.timbreScore),
                    Math.round(detailScore.skillScore),
                    Math.round(detailScore.emotionScore)
                )
            }

            // A clone is stored, so later writes to the returned array do not reach operatorScore.
            brileDexData.operatorScore = scores.clone()
            return scores
        }

        // sentId 为 -1 时表示要算整首的得分

        val clipObj = if (sentId >= 0) getClipScorePair(brileDexData) else null
        val clipPitchPair = if (sentId >= 0) getClipPitchScorePair(brileDexData) else null
        val clipMeanPair = if (sentId >= 0) getClipMeanScorePair(brileDexData) else null
        val clipRhythmPair = if (sentId >= 0) getClipTimeScorePair(brileDexData) else null

        // Duet modes take the summed line scores for the current side instead of the clip or
        // origin total. Builder is checked before joiner, so if both flags are set the builder
        // total wins.
        scores[0] = when {
            // 双人模式下，根据当前用户组别动态获取得分
            brileDexData.isDuetBuilderMode -> {
                getDuetBuilderTotal(brileDexData).toFloat()
            }
            brileDexData.isDuetJoinerMode -> {
                getDuetJoinerTotal(brileDexData).toFloat()
            }
            else -> {
                clipObj?.first ?: originScoreResult.totalScore.toFloat()
            }
        }
        // Overall is the clip mean when clip lines exist, else originScoreResult.score. It is
        // replaced below whenever scoreDetail is set.
        scores[1] = clipObj?.let { it.first / it.second } ?: originScoreResult.score

        val sd = brileDexData.scoreDetail
        val ds = brileDexData.duetBuilderDetail
        // A joiner with both details gets the mean of the two details' pitch and rhythm; pitch 80
        // and 90 give 85. A builder uses only its own detail. Every other case, including a joiner
        // without duetBuilderDetail, uses the blended base values.
        if (brileDexData.isDuetJoinerMode && sd != null && ds != null) {
            scores[2] = (sd.pitchScore + ds.pitchScore) / 2f
            scores[3] = (sd.rhythmScore + ds.rhythmScore) / 2f
        } else if (brileDexData.isDuetBuilderMode && sd != null) {
            // 发起者模式：取当前用户自身的音准和节奏分
            scores[2] = sd.pitchScore
            scores[3] = sd.rhythmScore
        } else {
            val pitchWithMean = if (clipPitchPair != null && clipMeanPair != null) {
                blendPitchAndMean(clipPitchPair.first / clipPitchPair.second, clipMeanPair.first / clipMeanPair.second)
            } else {
                blendPitchAndMean(originScoreResult.pitchScore, originScoreResult.meanScore)
            }
            scores[2] = pitchWithMean

            val timeAvg = if (clipRhythmPair != null) {
                clipRhythmPair.first / clipRhythmPair.second
            } else {
                originScoreResult.timeScore
            }
            scores[3] = timeAvg
        }

        // 重新计算综合分：使用混合后的音准（含 meanScore）+ 节律 + 检测三维
        val detailScore = brileDexData.scoreDetail
        if (detailScore != null) {
            // The joiner's total rounds the mean of the two details for timbre, skill and emotion;
            // 77 and 82 average to 79.5, and Math.round gives 80.
            if (brileDexData.isDuetJoinerMode && brileDexData.duetBuilderDetail != null) {
                val jd = brileDexData.duetBuilderDetail!!
                scores[1] = calcWeightedTotal(
                    scores[2], scores[3],
                    Math.round((detailScore.timbreScore + jd.timbreScore) / 2f),
                    Math.round((detailScore.skillScore + jd.skillScore) / 2f),
                    Math.round((detailScore.emotionScore + jd.emotionScore) / 2f)
                )
            } else {
                scores[1] = calcWeightedTotal(
                    scores[2],
                    scores[3],
                    Math.round(detailScore.timbreScore),
                    Math.round(detailScore.skillScore),
                    Math.round(detailScore.emotionScore)
                )
            }
        }

        brileDexData.operatorScore = scores.clone()
        return scores
    }

    /**
     * 混合音准计算
     * 音准公式：pitch_score = pitch_score/3 + mean_score * 2/3
     *
     * @param pitchScore 音高得分
     * @param meanScore  平均得分
     * @return 混合后的音准
     */
    fun blendPitchTuned(pitchScore: Float, meanScore: Float): Float {
        if (PatchProxy.isSupport(ScoreCalculator::class.java)) {
            val fix = PatchProxy.applyTwoRefs(pitchScore, meanScore, this, ScoreCalculator::class.java, "22")
            if (fix != PatchProxyResult::class.java) {
                return (fix as Number).toFloat()
            }
        }
        // Same result as blendPitchAndMean whenever PatchProxy does not supply one.
        return blendPitchAndMean(pitchScore, meanScore)
    }

    /**
     * 判断指定句子是否在当前用户所在的分组中
     * 根据协作模式和分组信息，判断当前用户需要演唱组内哪些句子
     *
     * @param brileDexData BrileDexData
     * @param lineId 句子ID
     * @return true 表示该句子属于当前用户需要演唱的句子
     */
    fun isLineInMyGroup(brileDexData: BrileDexData, lineId: Int): Boolean? {
        if (PatchProxy.isSupport(ScoreCalculator::class.java)) {
            val fix = PatchProxy.applyTwoRefs(brileDexData, lineId, this, ScoreCalculator::class.java, "14")
            if (fix != PatchProxyResult::class.java) {
                return fix as Boolean?
            }
        }
        // Returns null, not false, when there is no group info or no group lists lineId;
        // getClipScorePair counts only an explicit true. If several groups list the line, the
        // first group found decides.
        val groups = brileDexData.duetGroupInfo ?: return null
        val solmelixChoice = brileDexData.solmelixChoice
        // 找到包含指定句子的分组
        val targetGroup = groups.firstOrNull { 
            it.lyricIndexList.contains(lineId) 
        } ?: return null
        // Any solmelixChoice other than 0 is treated like 1.
        return if (brileDexData.isDuetBuilderMode) {
            // Builder模式：solmelixChoice=0时用户是组0，solmelixChoice=1时用户是组1
            if (solmelixChoice == 0) targetGroup.group == 0 else targetGroup.group == 1
        } else {
            // Joiner模式：solmelixChoice=0时用户是组1，solmelixChoice=1时用户是组0
            if (solmelixChoice == 0) targetGroup.group == 1 else targetGroup.group == 0
        }
    }

    /**
     * 根据 karaokeScore 中的每句分数重新计算 originScoreResult
     */
    fun updateOriginScoreResult(
        brileDexData: BrileDexData,
        lyrics: Lyrics
    ) {
        // applyVoidTwoRefs returns true when PatchProxy handled the call, and the method then does
        // nothing else.
        if (PatchProxy.applyVoidTwoRefs(brileDexData, lyrics, this, ScoreCalculator::class.java, "2")) {
            return
        }
        val rawScores = brileDexData.karaokeScore
        // A null or empty karaokeScore leaves any existing originScoreResult in place.
        if (rawScores.isNullOrEmpty()) return

        val startLine = if (brileDexData.mode == 0) 0 else {
            var line = 0
            for ((index, it) in lyrics.mLines.withIndex()) {
                if (it.mStart >= brileDexData.selectedStart) {
                    line = index
                    break
                }
            }
            line
        }

        // This local lineCount ends up as the largest key and becomes endLine, while the result's
        // lineCount is the number of entries. With keys 3 to 7, endLine is 7 and lineCount is 5.
        var lineCount = 0
        var totalScoreSum = 0
        var timeScoreSum = 0
        var meanScoreSum = 0
        var pitchScoreSum = 0
        var improveScoreSum = 0
        for (entry in rawScores) {
            if (entry.key > lineCount) lineCount = entry.key
            totalScoreSum += entry.value.score
            timeScoreSum += entry.value.timeScore
            meanScoreSum += entry.value.meanScore
            pitchScoreSum += entry.value.pitchScore
            improveScoreSum += entry.value.guessImproveScore
        }

        // A summed score of zero or less keeps the previous originScoreResult.
        if (totalScoreSum > 0) {
            brileDexData.originScoreResult = KaraokeScoreResult().apply {
                this.startLine = startLine
                this.endLine = lineCount
                this.lineCount = rawScores.size
                // Duet totals count only the lines picked by getDuetBuilderTotal or
                // getDuetJoinerTotal, while the averages below still divide sums over every entry.
                this.totalScore = if (brileDexData.isDuetBuilderMode) {
                    getDuetBuilderTotal(brileDexData)
                } else if (brileDexData.isDuetJoinerMode) {
                    getDuetJoinerTotal(brileDexData)
                } else {
                    totalScoreSum
                }
                this.improveScore = improveScoreSum
                // The divisor is the entry count, which is at least 1 here because rawScores is
                // non-empty; means of 70, 80 and 90 average to 80.
                this.meanScore = (meanScoreSum.toFloat() / this.lineCount)
                this.timeScore = (timeScoreSum.toFloat() / this.lineCount)
                this.pitchScore = (pitchScoreSum.toFloat() / this.lineCount)

                if (brileDexData.scoreDetail == null) {
                    // 没有综合得分，按平均分展示
                    this.score = calcAverageScore(totalScoreSum, this.lineCount)
                } else if (brileDexData.isDuetBuilderMode) {
                    // 发起者模式：使用自身成绩详情中的节奏和音准
                    this.timeScore = brileDexData.scoreDetail.rhythmScore
                    // A builder's result keeps its own detail's pitch and rhythm in pitchScore and
                    // timeScore, so later readers of originScoreResult see those values instead of
                    // the line averages.
                    this.pitchScore = brileDexData.scoreDetail.pitchScore
                    this.score = calcWeightedTotal(
                        brileDexData.scoreDetail.pitchScore, brileDexData.scoreDetail.rhythmScore,
                        Math.round(brileDexData.scoreDetail.timbreScore),
                        Math.round(brileDexData.scoreDetail.skillScore),
                        Math.round(brileDexData.scoreDetail.emotionScore)
                    )
                } else {
                    // 按成绩详情重新计算综合分
                    val ds = brileDexData.duetBuilderDetail
                    if (brileDexData.isDuetJoinerMode && ds != null) {
                        // Each dimension of the two details is averaged, and timbre, skill and
                        // emotion are rounded only after averaging.
                        this.score = calcWeightedTotal(
                            (brileDexData.scoreDetail.pitchScore + ds.pitchScore) / 2f,
                            (brileDexData.scoreDetail.rhythmScore + ds.rhythmScore) / 2f,
                            Math.round((brileDexData.scoreDetail.timbreScore + ds.timbreScore) / 2f),
                            Math.round((brileDexData.scoreDetail.skillScore + ds.skillScore) / 2f),
                            Math.round((brileDexData.scoreDetail.emotionScore + ds.emotionScore) / 2f)
                        )
                    } else {
                        // Example: average pitch 60 and mean 90 blend to 20 + 60 = 80, which then
                        // enters the weighting as the pitch term.
                        this.score = calcWeightedTotal(
                            blendPitchTuned(this.pitchScore, this.meanScore),
                            this.timeScore,
                            Math.round(brileDexData.scoreDetail.timbreScore),
                            Math.round(brileDexData.scoreDetail.skillScore),
                            Math.round(brileDexData.scoreDetail.emotionScore)
                        )
                    }
                }
                // The tip uses the score truncated to Int, so 89.99 picks the 85..89 array rather
                // than the 90..100 one.
                this.scoreTip = randomScoreTip(score.toInt())
            }
        }
    }

    /**
     * 计算剪辑片段的得分总和与句数；发起者模式下统计当前用户分组内的句子
     */
    fun getClipScorePair(brileDexData: BrileDexData): Pair<Float, Float>? {
        val fix = PatchProxy.applyOneRefs(brileDexData, this, ScoreCalculator::class.java, "18")
        if (fix != PatchProxyResult::class.java) {
            return fix as Pair<Float, Float>?
        }
        // Null unless isClipMv is set; callers then fall back to originScoreResult.
        if (!brileDexData.isClipMv) return null

        var score = 0f
        var count = 0f

        // A builder counts the lines in its own duet group regardless of clipStart and clipEnd,
        // and skips lines where isLineInMyGroup gives false or null. Otherwise a line counts when
        // its rowStart lies in the half-open range from clipStart up to but not including clipEnd.
        if (brileDexData.isDuetBuilderMode) {
            brileDexData.karaokeScore?.forEach { (lineId, s) ->
                val isMyLine = isLineInMyGroup(brileDexData, lineId) == true
                if (isMyLine) {
                    score += s.score
                    count += 1f
                }
            }
        } else {
            brileDexData.karaokeScore?.forEach {
                if (it.value.rowStart >= brileDexData.clipStart && it.value.rowStart < brileDexData.clipEnd) {
                    score += it.value.score
                    count += 1f
                }
            }
        }

        // Null when nothing matched, so callers dividing first by second never see a zero count.
        // Scores 80 and 90 give Pair(170, 2), a mean of 85.
        return if (count > 0f) Pair(score, count) else null
    }

    /**
     * 计算剪辑分片的音高得分对
     */
    fun getClipPitchScorePair(brileDexData: BrileDexData): Pair<Float, Float>? {
        val fix = PatchProxy.applyOneRefs(brileDexData, this, ScoreCalculator::class.java, "19")
        if (fix != PatchProxyResult::class.java) {
            return fix as Pair<Float, Float>?
        }
        // Uses the same half-open clip range as the score pair but has no builder branch, so in
        // builder mode the pitch, mean and time pairs can cover different lines than
        // getClipScorePair.
        if (!brileDexData.isClipMv) return null
        var score = 0f
        var count = 0f
        brileDexData.karaokeScore?.forEach {
            if (it.value.rowStart >= brileDexData.clipStart && it.value.rowStart < brileDexData.clipEnd) {
                score += it.value.pitchScore
                count += 1f
            }
        }
        return if (count > 0f) Pair(score, count) else null
    }

    /**
     * 计算剪辑分片的平均分得分对
     */
    fun getClipMeanScorePair(brileDexData: BrileDexData): Pair<Float, Float>? {
        val fix = PatchProxy.applyOneRefs(brileDexData, this, ScoreCalculator::class.java, "20")
        if (fix != PatchProxyResult::class.java) {
            return fix as Pair<Float, Float>?
        }
        if (!brileDexData.isClipMv) return null
        var score = 0f
        var count = 0f
        brileDexData.karaokeScore?.forEach {
            if (it.value.rowStart >= brileDexData.clipStart && it.value.rowStart < brileDexData.clipEnd) {
                score += it.value.meanScore
                count += 1f
            }
        }
        return if (count > 0f) Pair(score, count) else null
    }

    /**
     * 计算剪辑分片的时间（节奏）得分对
     */
    fun getClipTimeScorePair(brileDexData: BrileDexData): Pair<Float, Float>? {
        val fix = PatchProxy.applyOneRefs(brileDexData, this, ScoreCalculator::class.java, "21")
        if (fix != PatchProxyResult::class.java) {
            return fix as Pair<Float, Float>?
        }
        // Same filter as the pitch and mean pairs, summing timeScore.
        if (!brileDexData.isClipMv) return null
        var score = 0f
        var count = 0f
        brileDexData.karaokeScore?.forEach {
            if (it.value.rowStart >= brileDexData.clipStart && it.value.rowStart < brileDexData.clipEnd) {
                score += it.value.timeScore
                count += 1f
            }
        }
        return if (count > 0f) Pair(score, count) else null
    }

    /**
     * Picks a random tip from a string array chosen by score band; 75 selects the 70..79 array.
     * Scores below 60 and above 100 both fall into the last band. The result is empty only when
     * the array id is 0 or getStringArray gives null.
     */
    fun randomScoreTip(score: Int): String {
        if (PatchProxy.isSupport(ScoreCalculator::class.java)) {
            val fix = PatchProxy.applyOneRefs(score, this, ScoreCalculator::class.java, "23")
            if (fix != PatchProxyResult::class.java) {
                return fix as String
            }
        }
        val resArrayId = when (score) {
            in 90..100 -> R.array.score_result_tip_sss
            in 85..89 -> R.array.score_result_tip_ss
            in 80..84 -> R.array.score_result_tip_s
            in 70..79 -> R.array.score_result_tip_a
            in 60..69 -> R.array.score_result_tip_b
            else -> R.array.score_result_tip_c
        }
        if (resArrayId != 0) {
            ResourceUtils.getResources().getStringArray(resArrayId)?.let {
                val index = Random().nextInt(it.size)
                return it[index]
            }
        }
        return ""
    }

    /**
     * 基于MVEditData和对应的分数集合，构造用于自动调音的OriginScore数据。
     * @param brileDexData BrileDexData
     * @return 构造好的OriginScore对象列表
     */
    fun toOriginScoreList(brileDexData: BrileDexData): ArrayList<OriginScore> {
        val fix = PatchProxy.applyOneRefs(brileDexData, this, ScoreCalculator::class.java, "6")
        if (fix != PatchProxyResult::class.java) {
            return fix as ArrayList<OriginScore>
        }
        // One OriginScore per line from startLine to endLine inclusive. The list is empty when
        // originScoreResult is null or startLine exceeds endLine.
        val data = arrayListOf<OriginScore>()
        val result = brileDexData.originScoreResult ?: return data
        (result.startLine..result.endLine).forEach { lineIndex ->
            val originScore = OriginScore().apply {
                sent_id = lineIndex
                // A line missing from karaokeScore still gets an entry, with only sent_id set
                // here. Lines that are present copy mean, pitch, time and total as Float.
                brileDexData.karaokeScore?.get(lineIndex)?.let {
                    mean_score = it.meanScore.toFloat()
                    pitch_score = it.pitchScore.toFloat()
                    time_score = it.timeScore.toFloat()
                    total_score = it.score.toFloat()
                }
            }
            data.add(originScore)
        }
        return data
    }

    /**
     * 构建带提升分的分数Map，并将新分数设置到TuneImproveScore对象中
     * @param originList 自动调音后的每句分数
     * @param scores 原始每句分数
     * @return 包含提升分的新Map
     */
    fun buildTuneImproveScoreMap(
        originList: ArrayList<TunedScore>?,
        scores: Map<Int, RecordAudioEntity.HisenseKaraokeScore>?
    ): Map<Int, TuneImproveScore>? {
        val fix = PatchProxy.applyTwoRefs(originList, scores, this, ScoreCalculator::class.java, "7")
        if (fix != PatchProxyResult::class.java) {
            return fix as Map<Int, TuneImproveScore>?
        }

        // Null when either input is null or empty. If both are present but every line is skipped,
        // an empty map is returned instead.
        if (originList.isNullOrEmpty() || scores.isNullOrEmpty()) {
            return null
        }

        val newScoreMap = hashMapOf<Int, TuneImproveScore>()
        for (tunedScore in originList) {
            // The negated comparison skips zero, negative and NaN origin scores. Lines with no
            // original entry in scores are skipped as well.
            if (!(tunedScore.origin_score > 0f)) {
                continue
            }
            val oldKaraokeScore = scores[tunedScore.sent_id] ?: continue
            val tuneImproveScore = TuneImproveScore().apply {
                sent_id = tunedScore.sent_id
                // Each delta adds 0.5 and truncates with toInt. A tuned 85.3 against 80 gives 5.8,
                // stored as 5. A negative delta truncates toward zero: -3.2 plus 0.5 is -2.7,
                // stored as -2. Pitch is compared against the blended original pitch and mean, the
                // same blend computeScoreArray uses.
                total_score = (tunedScore.tuned_score - oldKaraokeScore.score + 0.5).toInt()
                pitch_score = (tunedScore.pitch_score - blendPitchAndMean(oldKaraokeScore.pitchScore.toFloat(), oldKaraokeScore.meanScore.toFloat()) + 0.5).toInt()
                time_score = (tunedScore.rhythm_score - oldKaraokeScore.timeScore + 0.5).toInt()
            }
            newScoreMap[tunedScore.sent_id] = tuneImproveScore
        }
        return newScoreMap
    }

    /**
     * 获取自动调音后的总得分
     * @param brileDexData BrileDexData
     * @param tuneMelodyInfo tuneMelodyInfo
     * @return 总得分
     */
    fun getTunedTotalScore(brileDexData: BrileDexData, tuneMelodyInfo: TuneMelodyInfo?): Int {
        val fix =
            PatchProxy.applyTwoRefs(brileDexData, tuneMelodyInfo, this, ScoreCalculator::class.java, "8")
        if (fix != PatchProxyResult::class.java) {
            return (fix as Number).toInt()
        }
        var totalScore = 0
        // Returns 0 unless auto-tune is on, originScoreResult exists and an improvement map is
        // present. Each line adds its total delta clamped at 0, so deltas 5, -2 and 3 give 8.
        if (!brileDexData.isUseAutoTune || brileDexData.originScoreResult == null || tuneMelodyInfo?.tunedImproveScoreMap == null) {
            return totalScore
        }
        tuneMelodyInfo.tunedImproveScoreMap?.forEach {
            totalScore += it.value.total_score.coerceAtLeast(0)
        }
        return totalScore
    }

    /**
     * 预估提升分
     */
    fun estimateImproveScore(score: RecordAudioEntity.HisenseKaraokeScore) {
        // Writes the guess into the entry itself, and updateOriginScoreResult later sums it into
        // improveScore. The guess shrinks as the score rises; 95 gets 2 and 65 gets 20. Scores of
        // 0 or less and 100 or more get 0.
        val targetScore = score.score
        when (targetScore) {
            in 91..99 -> {
                score.guessImproveScore = 2
            }
            in 81..90 -> {
                score.guessImproveScore = 7
            }
            in 71..80 -> {
                score.guessImproveScore = 12
            }
            in 1..70 -> {
                score.guessImproveScore = 20
            }
            else -> {
                score.guessImproveScore = 0
            }
        }
    }

    /**
     * 预估提升分
     */
    fun estimateImproveScores(scores: Map<Int, RecordAudioEntity.HisenseKaraokeScore>?) {
        if (PatchProxy.applyVoidOneRefs(scores, this, ScoreCalculator::class.java, "1")) {
            return
        }
        // Each entry is changed in place; a null map does nothing.
        scores?.forEach {
            estimateImproveScore(it.value)
        }
    }

    /**
     * 计算加权总分
     * 公式：音准0.6 + 节律0.18 + 音色0.07 + 技巧0.08 + 情感0.07，三维与80分的差值再各按0.07加权；
     * 结果截断保留两位小数，且不超过100
     */
    fun calcWeightedTotal(pitchScore: Float, rhythmScore: Float, timbreScore: Int, skillScore: Int, emotionScore: Int): Float {
        if (PatchProxy.isSupport(ScoreCalculator::class.java)) {
            val fix = PatchProxy.apply(arrayOf<Any>(pitchScore, rhythmScore, timbreScore, skillScore, emotionScore), this, ScoreCalculator::class.java, "4")
            if (fix != PatchProxyResult::class.java) {
                return (fix as Number).toFloat()
            }
        }
        // The five base weights sum to 1.0, and timbre, skill and emotion each add another 0.07
        // per point above 80 or lose it per point below. All 80s give exactly 80. All 100s give
        // 104.2, which is capped to 100 after truncation. ROUND_DOWN cuts to two decimals toward
        // zero, so 85.678 becomes 85.67.
        return BigDecimal(
            0.6 * pitchScore + 0.18 * rhythmScore +
            0.07 * timbreScore + 0.07 * (timbreScore - 80) +
            0.08 * skillScore + 0.07 * (skillScore - 80) +
            0.07 * emotionScore + 0.07 * (emotionScore - 80)
        ).setScale(2, BigDecimal.ROUND_DOWN).toFloat().coerceAtMost(100f)
    }

    /**
     * 计算平均分：总分 / 句子数，截断保留两位小数
     */
    fun calcAverageScore(totalScore: Int, totalBroadcastNum: Int): Float {
        if (PatchProxy.isSupport(ScoreCalculator::class.java)) {
            val fix = PatchProxy.applyTwoRefs(totalScore, totalBroadcastNum, this, ScoreCalculator::class.java, "3")
            if (fix != PatchProxyResult::class.java) {
                return (fix as Number).toFloat()
            }
        }
        // Double division, then truncation: a total of 850 over 11 lines is 77.2727... and becomes
        // 77.27.
        return BigDecimal(totalScore.toDouble() / totalBroadcastNum)
            .setScale(2, BigDecimal.ROUND_DOWN).toFloat()
    }

    /**
     * 音准与平均分按 1:2 加权混合
     */
    fun blendPitchAndMean(pitchScore: Float, meanScore: Float): Float {
        // Pitch 60 and mean 90 give 20 + 60 = 80.
        return pitchScore / 3 + meanScore * 2 / 3
    }

    /**
     * 计算双人合唱发起者的歌曲总分
     * solmelixChoice=0 时累加分组0的句子，否则累加分组1的句子，得分取自 karaokeScore
     */
    fun getDuetBuilderTotal(data: BrileDexData?): Int {
        val fix = PatchProxy.applyOneRefs(data, this, ScoreCalculator::class.java, "12")
        if (fix != PatchProxyResult::class.java) {
            return (fix as Number).toInt()
        }
        data ?: return 0

        // 先获取最大句子ID
        val maxLineId = data.karaokeScore?.takeIf { it.isNotEmpty() }?.let { rawScores ->
            var maxId = -1
            // maxLineId is the largest non-negative key in karaokeScore, or -1 when the map is
            // null, empty or has no such key. Group lines above it are not added.
            rawScores.forEach { (id, _) -> if (id > -1 && maxId < id) maxId = id }
            maxId
        } ?: -1

        var totalScore = 0
        // 遍历演唱分组信息
        data.duetGroupInfo?.forEach { groupInfo ->
            if (data.solmelixChoice == 0) {
                // 只统计 group=0
                if (groupInfo.group != 0) return@forEach
            } else {
                // 只统计 group=1
                if (groupInfo.group != 1) return@forEach
            }
            // Scores come from karaokeScore through getKaraokeLineScore, so lines missing there
            // add 0. A line listed in two selected groups is added twice.
            groupInfo.lyricIndexList?.forEach { lineIdx ->
                // 根据句子ID累加句子得分
                if (lineIdx <= maxLineId) {
                    totalScore += getKaraokeLineScore(data, lineIdx)
                }
            }
        }
        return totalScore
    }

    /**
     * 计算双人合唱加入者的歌曲总分
     * solmelixChoice=0 时分组0的句子取 sentenceScores 中的得分，其余分组取 karaokeScore 中的得分；
     * solmelixChoice 为其他值时分组1取 sentenceScores，其余分组取 karaokeScore
     */
    fun getDuetJoinerTotal(data: BrileDexData?): Int {
        val fix = PatchProxy.applyOneRefs(data, this, ScoreCalculator::class.java, "11")
        if (fix != PatchProxyResult::class.java) {
            return (fix as Number).toInt()
        }
        data ?: return 0

        // 先获取最大句子ID
        val maxLineId = data.karaokeScore?.takeIf { it.isNotEmpty() }?.let { rawScores ->
            var maxId = -1
            rawScores.forEach { (id, _) -> if (id > -1 && maxId < id) maxId = id }
            maxId
        } ?: -1

        // An empty karaokeScore returns 0 here before any group is read.
        if (maxLineId == -1) return 0

        var totalScore = 0
        // 遍历演唱分组信息
        data.duetGroupInfo?.forEach { groupInfo ->
            if (data.solmelixChoice == 0) {
                // With choice 0, lines of group 0 take their score from sentenceScores and the
                // lines of every other group from karaokeScore; the else branch does the same with
                // group 1. Group 0 lines [0, 2] and group 1 lines [1, 3] add sentenceScores for 0
                // and 2 and karaokeScore for 1 and 3.
                if (groupInfo.group == 0) {
                    groupInfo.lyricIndexList?.forEach { lineIdx ->
                        if (lineIdx <= maxLineId) {
                            totalScore += findSentenceScore(data, lineIdx)
                        }
                    }
                } else {
                    groupInfo.lyricIndexList?.forEach { lineIdx ->
                        if (lineIdx <= maxLineId) {
                            totalScore += getLineScoreValue(data, lineIdx)
                        }
                    }
                }
            } else {
                if (groupInfo.group == 1) {
                    groupInfo.lyricIndexList?.forEach { lineIdx ->
                        if (lineIdx <= maxLineId) {
                            totalScore += findSentenceScore(data, lineIdx)
                        }
                    }
                } else {
                    groupInfo.lyricIndexList?.forEach { lineIdx ->
                        if (lineIdx <= maxLineId) {
                            totalScore += getLineScoreValue(data, lineIdx)
                        }
                    }
                }
            }
        }

        return totalScore
    }

    /**
     * 获取每行歌词得分<br/>
     */
    fun getLineScoreValue(data: BrileDexData?, lineId: Int): Int {
        if (PatchProxy.isSupport(ScoreCalculator::class.java)) {
            val fix = PatchProxy.applyTwoRefs(data, lineId, this, ScoreCalculator::class.java, "15")
            if (fix != PatchProxyResult::class.java) {
                return (fix as Number).toInt()
            }
        }
        // Scans karaokeScore for the key and returns that line's score. Gives 0 when data, the map
        // or the key is missing.
        data?.karaokeScore?.forEach { (id, score) ->
            if(id == lineId) {
                return score.score
            }
        }
        return 0
    }

    /**
     * 获取指定句子在 karaokeScore 中的得分
     */
    fun getKaraokeLineScore(data: BrileDexData?, lineId: Int): Int {
        if (PatchProxy.isSupport(ScoreCalculator::class.java)) {
            val fix = PatchProxy.applyTwoRefs(data, lineId, this, ScoreCalculator::class.java, "16")
            if (fix != PatchProxyResult::class.java) {
                return (fix as Number).toInt()
            }
        }
        // Same lookup as getLineScoreValue. getDuetBuilderTotal reads through this method, while
        // getDuetJoinerTotal reads through the other one.
        data?.karaokeScore?.forEach { (id, score) ->
            if(id == lineId) {
                return score.score
            }
        }
        return 0
    }

    /**
     * 按协作分组累加当前用户的句子得分（取自 sentenceScores）
     * solmelixChoice=0 时统计分组0，否则统计分组1
     */
    fun sumGroupSentenceScores(data: BrileDexData?): Int {
        val fix = PatchProxy.applyOneRefs(data, this, ScoreCalculator::class.java, "13")
        if (fix != PatchProxyResult::class.java) {
            return (fix as Number).toInt()
        }
        data ?: return 0

        // 先获取最大句子ID
        val maxLineId = data.karaokeScore?.takeIf { it.isNotEmpty() }?.let { rawScores ->
            var maxId = -1
            rawScores.forEach { (id, _) -> if (id > -1 && maxId < id) maxId = id }
            maxId
        } ?: -1

        if (maxLineId == -1) return 0

        var totalScore = 0
        // Only the current side's group adds lines, with the side chosen as in
        // getDuetBuilderTotal, and every score comes from sentenceScores. Lines of other groups
        // add nothing, unlike in getDuetJoinerTotal, and the largest karaokeScore key still caps
        // which lines count.
        data.duetGroupInfo?.forEach { groupInfo ->
            if (data.solmelixChoice == 0) {
                if (groupInfo.group == 0) {
                    groupInfo.lyricIndexList?.forEach { lineIdx ->
                        // 根据句子ID累加句子得分
                        if (lineIdx <= maxLineId) {
                            totalScore += findSentenceScore(data, lineIdx)
                        }
                    }
                }
            } else {
                if (groupInfo.group == 1) {
                    groupInfo.lyricIndexList?.forEach { lineIdx ->
                        if (lineIdx <= maxLineId) {
                            // 根据句子ID累加句子得分
                            totalScore += findSentenceScore(data, lineIdx)
                        }
                    }
                }
            }
        }
        return totalScore
    }
}
