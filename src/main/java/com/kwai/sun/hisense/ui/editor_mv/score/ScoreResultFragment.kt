/*
 * Shows a singing score result screen. It takes edit data and score arrays from
 * ScoreResultViewModel, raises scores through a Gaussian boost curve picked by ScoreBoostStrategy,
 * and writes the total, level text and icon, sub-score bars and a five-axis radar into the views.
 * Observers registered in observeViewModels drive each rebind, and AI song mode goes through
 * updateAiScore instead. The panel sits in a RippleLayout that collapses and expands through
 * animateScoreLayout, and the click handlers, back handling and animation callbacks share the
 * isScoreVisible and canDismissScore flags. Unless skipAnimation is set, the panel opens with
 * frame, rotation and radar animations and collapses itself after ten seconds.
 */
package com.kwai.sun.hisense.ui.editor_mv.score

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.feature.record.util.ScoreBoostStrategy
import com.zalmevik.features.produce.workshop.module.ai_song.viewmodel.AiSongViewModel
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.editor.video_edit.model.ScoreDetail
import com.zalmevik.framework.common.tools.barrage.extension.onClick
import com.zalmevik.framework.common.tools.hisense.manager.HisenseManager
import com.zalmevik.framework.common.ui.ui.view.NumberAnimTextView
import com.zalmevik.framework.common.ui.ui.view.radar.RadarView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor_mv.model.ScoreRankInfo
import com.kwai.sun.hisense.ui.view.RippleLayout
import debug.DebugConfig
import app.util8.DimenUtils
import com.kwai.sun.hisense.util.util.DisplayUtils
import editor.EditorMvViewModel
import app.kr.adapter.FontProvider
import app.progress.LongParser
import radar.RadarDimensionItem
import karaoke.score.ScoreCalculator
import scorelevel.ScoreLevelHelper
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

class ScoreResultFragment : BaseFragment() {

    companion object {
        /**
         * Sets skipAnimation as a plain field before the fragment is attached. When it is true,
         * onViewCreated starts with the panel hidden and no auto-collapse, and observeViewModels
         * passes the same flag to setAutoTune.
         */
        fun newInstance(skipAnimation: Boolean): ScoreResultFragment = ScoreResultFragment().apply {
            this.skipAnimation = skipAnimation
        }
    }

    private var rootView: View? = null

    /**
     * Resolved lazily through requireView, like the other lazy views, so it must only be read
     * after onCreateView has returned a view. The bind methods show either this radar layout or
     * oldScoreFrameLayout, never both, depending on the level.
     */
    val newScoreFrameLayout: FrameLayout by lazy {
        requireView().findViewById<FrameLayout>(R.id.new_score_container)
    }

    val oldScoreFrameLayout: LinearLayout by lazy {
        requireView().findViewById<LinearLayout>(R.id.old_score_container)
    }

    val scoreDetailRadarView by lazy { requireView().findViewById<RadarView>(R.id.score_detail) }
    val animImageView by lazy { requireView().findViewById<ImageView>(R.id.image_anim_view) }
    val tvDebugResult by lazy { requireView().findViewById<TextView>(R.id.tv_debug) }
    val tvBoostScoreDetail by lazy { requireView().findViewById<TextView>(R.id.tv_debug_boost_score_info) }

    private var rotateAnimator: ObjectAnimator? = null
    private var tvIKnow: TextView? = null
    private var tvMiniScoreLevel: TextView? = null
    private var tvMiniScore: NumberAnimTextView? = null
    private var tvScore: NumberAnimTextView? = null
    private var tvMusicName: TextView? = null
    private var tvScoreIntonation: NumberAnimTextView? = null
    private var tvScoreRhythm: NumberAnimTextView? = null
    private var rippleLayout: RippleLayout? = null
    private var llScoreResult: LinearLayout? = null
    private var imgScoreResultLevel: ImageView? = null
    private var ivAnimation: ImageView? = null
    private var progressBarRhythm: ProgressBar? = null
    private var progressBarIntonation: ProgressBar? = null
    /**
     * Rounded sub-scores and total, cached so the llScoreResult click can replay the count-up and
     * progressAnimator can fill the bars. rhythmScoreInt feeds the intonation text and bar, and
     * pitchScoreInt feeds the rhythm ones.
     */
    private var rhythmScoreInt = 0
    private var pitchScoreInt = 0
    private var totalScoreInt = 0
    /**
     * Captured from rippleLayout on the first collapse or expand that finds either value still
     * zero.
     */
    private var barWidth = 0
    private var barHeight = 0
    private var locationX = 0
    private var skipAnimation = false
    /**
     * True when the score level is below 6. It selects the radar layout over the old one and gates
     * the rank banner in observeViewModels, and it stays true until a score is bound.
     */
    private var useNewLayout = true

    val scoreRootView by lazy { requireView().findViewById<View>(R.id.root_container) }
    private val layoutScore by lazy { requireView().findViewById<View>(R.id.fl_score) }
    private val layoutRank by lazy { requireView().findViewById<View>(R.id.layout_rank) }
    private val textRankDetail by lazy { requireView().findViewById<TextView>(R.id.text_rank_detail) }
    private val textRankGrade by lazy { requireView().findViewById<TextView>(R.id.text_rank_grade) }
    private val imageNewRecord by lazy { requireView().findViewById<ImageView>(R.id.image_new_record) }
    private val textAvgScore by lazy { requireView().findViewById<TextView>(R.id.text_score) }

    private val scoreResultViewModel: ScoreResultViewModel by lazyViewModelsNotNull<ScoreResultViewModel>()

    // 是否可以消失评分界面
    private var canDismissScore = true

    // 评分界面是否显示
    private var isScoreVisible = true
    /**
     * Main-thread handler that owns the ten-second auto-collapse. Every
     * removeCallbacksAndMessages(null) call on it cancels that pending collapse.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Pulses llScoreResult when tuneGainLiveData emits. The update listener folds the 1.0 to 1.4
     * range into a scale that goes 1.0, then 1.2, then back to 1.0.
     */
    private val scaleAnimator = ObjectAnimator.ofFloat(1.0f, 1.4f).setDuration(600L)
    /**
     * Runs from 0 to 1 over one second and fills both progress bars in proportion to the cached
     * sub-scores.
     */
    private val progressAnimator = ObjectAnimator.ofFloat(0f, 1f).setDuration(1000L)
    /**
     * Kept as a single instance so removeCallbacks can cancel a pending hide before the frame
     * animation restarts.
     */
    private val hideAnimImageRunnable = Runnable { hideAnimImage() }
    private val editViewModel: EditorMvViewModel by lazyViewModelsNotNull<EditorMvViewModel>()
    private val aiSongViewModel: AiSongViewModel by lazyViewModelsNotNull<AiSongViewModel>()
    /**
     * Filled with boosted sub-scores by bindScoreData, and read by updateAiScore as the base for
     * AI song scores. Its values therefore come from the last bind that had a scoreDetail.
     */
    private val baseScoreDetail = ScoreDetail()
    /**
     * Record the last result object that was boosted, its score before boosting and the value
     * written back. bindScoreData uses them to spot an already boosted result and boost from the
     * original again, so boosts do not stack.
     */
    private var boostedScoreResult: Any? = null
    private var boostedScoreOrigin = 0f
    private var boostedScoreValue = 0f

    /**
     * 高斯提分曲线，结果不超过 100，保留两位小数
     * @param score 原分
     * @param center 高斯分布的中心点
     * @param width 高斯分布的宽度
     * @param gain 高斯分布的增益
     */
    private fun boostCurve(score: Float, center: Double, width: Double, gain: Double): Float {
        // The bump peaks at center and fades with distance. With STRATEGY_1 (65, 15, 5), a score
        // of 65 gains exp(0)*5 = 5 and becomes 70.0, while 80 gains exp(-225/450)*5 ≈ 3.03 and
        // becomes 83.03.
        val gaussian = exp(-(score - center).pow(2) / (2 * width.pow(2)))
        val boostedScore = score + gaussian * gain
        // Caps the result at 100, then rounds to two decimals by scaling by 100. With STRATEGY_4,
        // a score of 99.5 gains about 1.72, giving 101.22, which is capped to 100.0.
        return ((min(100.0, boostedScore) * 100).roundToInt() / 100.0).toFloat()
    }

    /**
     * Maps the strategy to curve parameters. BASE returns the score unchanged, and each other
     * strategy sets its own center, width and gain; STRATEGY_3, for example, is a narrow bump near
     * 78 with gain 4.
     */
    private fun boostScore(score: Float, strategy: ScoreBoostStrategy.Strategy): Float {
        val boostedScore = when (strategy) {
            ScoreBoostStrategy.Strategy.BASE -> score
            ScoreBoostStrategy.Strategy.STRATEGY_1 -> boostCurve(score, 65.0, 15.0, 5.0)
            ScoreBoostStrategy.Strategy.STRATEGY_2 -> boostCurve(score, 55.0, 15.0, 9.0)
            ScoreBoostStrategy.Strategy.STRATEGY_3 -> boostCurve(score, 78.0, 7.0, 4.0)
            ScoreBoostStrategy.Strategy.STRATEGY_4 -> boostCurve(score, 60.0, 25.0, 6.0)
        }
        return boostedScore
    }

    @SuppressLint("SetTextI18n")
    private fun updateScoreViews(scoreArray: Array<Float>) {
        // In AI song mode the scores come from updateAiScore, so array updates are ignored.
        if (aiSongViewModel.isAiSongMode()) return
        // Keeps the pre-boost values for the debug text, because the loop below overwrites the
        // passed array in place.
        val originScoreArray = scoreArray.clone()

        // Index 0 is treated as the total and left unboosted. Indices 1 to 3 are boosted, and the
        // strategy is resolved again for each entry.
        for (i in 1 until scoreArray.size) {
            scoreArray[i] = boostScore(scoreArray[i], ScoreBoostStrategy.INSTANCE.resolveStrategy())
        }
        // Animates the mini score from the number it currently shows, parsed back from its text,
        // to the new rounded total.
        val lastScore = LongParser.parse(tvMiniScore?.text?.toString()).toString()
        tvMiniScore?.apply {
            val currentScore = Math.round(scoreArray[0]).toString()
            animateFromTo(lastScore, currentScore)
        }
        tvScore?.animateTo(Math.round(scoreArray[0]).toString())
        tvMiniScoreLevel?.text
        // The level text and icon come from index 1, the boosted average, not from the total at
        // index 0.
        tvMiniScoreLevel?.text = ScoreLevelHelper.getLevelText(scoreArray[1])
        imgScoreResultLevel?.setImageResource(ScoreLevelHelper.getLevelIcon(scoreArray[1]))
        tvScoreIntonation?.text = Math.round(scoreArray[3]).toString()

        // Index 3 feeds rhythmScoreInt and the intonation text, and index 2 feeds pitchScoreInt
        // and the rhythm text. The radar below uses the same pairing, with index 3 on axis 1 and
        // index 2 on axis 2.
        rhythmScoreInt = Math.round(scoreArray[3])
        pitchScoreInt = Math.round(scoreArray[2])
        tvScoreRhythm?.text = Math.round(scoreArray[2]).toString()
        totalScoreInt = Math.round(scoreArray[0])

        // Levels from ScoreLevelHelper below 6 use the radar layout; higher levels fall back to
        // the old layout.
        useNewLayout = ScoreLevelHelper.getLevel(scoreArray[1]) < 6
        // Requires edit data to be present already. A score array that arrives before
        // editDataLiveData has a value throws here.
        val editData = scoreResultViewModel.editDataLiveData.value!!
        if (editData.scoreDetail != null) {
            if (useNewLayout) {
                newScoreFrameLayout.visibility = View.VISIBLE
                oldScoreFrameLayout.visibility = View.GONE
                scoreDetailRadarView.setRadarStartColor(ScoreLevelHelper.getRadarStartColor(scoreArray[1]))
                scoreDetailRadarView.setRadarEndColor(ScoreLevelHelper.getRadarEndColor(scoreArray[1]))
                // Patches radar items only when the view already holds a list, such as the five
                // items bindScoreData builds in the order emotion, rhythm, pitch, timbre, skill.
                // The indices below rely on that order.
                if (scoreDetailRadarView.data != null) {
                    (scoreDetailRadarView.data!![2] as RadarDimensionItem).setScore(Math.round(scoreArray[2]))
                    (scoreDetailRadarView.data!![1] as RadarDimensionItem).setScore(Math.round(scoreArray[3]))
                    // Emotion, timbre and skill have no slot in the array, so they come from the
                    // boosted detail that bindScoreData stored on the edit data. If that detail is
                    // null, those axes keep their previous values.
                    scoreResultViewModel.editDataLiveData.value?.boostScoreDetail?.apply {
                        (scoreDetailRadarView.data!![0] as RadarDimensionItem).setScore(emotionScore.roundToInt())
                        (scoreDetailRadarView.data!![3] as RadarDimensionItem).setScore(timbreScore.roundToInt())
                        (scoreDetailRadarView.data!![4] as RadarDimensionItem).setScore(skillScore.roundToInt())
                    }
                    // Redraws the radar with 100 as the axis maximum.
                    scoreDetailRadarView.updateData(scoreDetailRadarView.data!!, 100.0)
                }

                textAvgScore.text = scoreArray[1].toString()

                // Debug builds show the original and boosted sub-scores side by side.
                if (DebugConfig.isDebug()) {
                    tvBoostScoreDetail.visibility = View.VISIBLE
                    tvBoostScoreDetail.text = "原始分：" + originScoreArray[1] + " " +
                        "(情感:" + editData.scoreDetail!!.emotionScore + " " +
                        "节奏:" + originScoreArray[3] + " " +
                        "音准:" + originScoreArray[2] + " " +
                        "音色:" + editData.scoreDetail!!.timbreScore + " " +
                        "技巧:" + editData.scoreDetail!!.skillScore + " " +
                        ")"
                    tvDebugResult.text =
                        "音准:" + scoreArray[2] + "  节奏:" + scoreArray[3] + "  snr:" +
                            editData.snr + "  音域高:" + editData.fundamentalFrequency?.upper +
                            "  音域低:" + editData.fundamentalFrequency?.lower +
                            "  情感：" + editData.scoreDetail!!.emotionScore +
                            "  技巧：" + editData.scoreDetail!!.skillScore +
                            "  音色：" + editData.scoreDetail!!.timbreScore +
                            "  音域-低：" + editData.fundamentalFrequency?.lower +
                            "  音域-高：" + editData.fundamentalFrequency?.upper +
                            "  最像音色索引：" + editData.scoreDetail!!.timbreClassificationIndex +
                            "  最像音色名称：" + editData.scoreDetail!!.timbreClassificationName +
                            "  音色相似度：" + editData.scoreDetail!!.timbreClassificationSimilarity
                }
            } else {
                newScoreFrameLayout.visibility = View.GONE
                oldScoreFrameLayout.visibility = View.VISIBLE
            }
        } else {
            // Without a score detail the radar cannot be filled, so the old layout is shown
            // whatever the level.
            newScoreFrameLayout.visibility = View.GONE
            oldScoreFrameLayout.visibility = View.VISIBLE
            if (DebugConfig.isDebug()) {
                tvDebugResult.text =
                    "  snr:" + editData.snr + "  音域高:" + editData.fundamentalFrequency?.upper +
                        "  音域低:" + editData.fundamentalFrequency?.lower
            }
        }
    }

    /**
     * Starts the ripple animation from 1 to 0. The isScoreVisible guard makes repeated taps, back
     * presses and the timed collapse do nothing once the panel is hidden, because only
     * onScoreAnimUpdate clears that flag.
     */
    private fun collapseScore() {
        if (!isScoreVisible) return
        if (barWidth == 0 || barHeight == 0) {
            barWidth = rippleLayout?.width ?: 0
            barHeight = rippleLayout?.height ?: 0
        }
        animateScoreLayout(1.0f, 0f)
    }

    /**
     * Mirror of collapseScore that runs from 0 to 1, and returns early while the panel is already
     * visible.
     */
    private fun expandScore() {
        if (isScoreVisible) return
        if (barWidth == 0 || barHeight == 0) {
            barWidth = rippleLayout?.width ?: 0
            barHeight = rippleLayout?.height ?: 0
        }
        animateScoreLayout(0f, 1.0f)
    }

    /**
     * Clears the drawable as well as hiding the view, so the next start sets a fresh frame
     * animation.
     */
    private fun hideAnimImage() {
        ivAnimation?.visibility = View.INVISIBLE
        ivAnimation?.setImageDrawable(null)
    }

    private fun startResultAnimations() {
        // The frame animation is skipped when HisenseManager disables frame animations, but the
        // rotation and radar animations still run.
        if (!HisenseManager.isFrameAnimationDisabled()) {
            // Drops a pending hide from an earlier run so it cannot cut the new playback short.
            ivAnimation?.removeCallbacks(hideAnimImageRunnable)
            ivAnimation?.visibility = View.VISIBLE
            ivAnimation?.setImageResource(R.drawable.animate_frame_achievement_dialog)
            val animationDrawable = ivAnimation?.drawable as AnimationDrawable?
            if (animationDrawable != null) {
                animationDrawable.start()
                // Adds up every frame's duration so the image hides after one pass. For example,
                // 20 frames of 50 ms post the hide after 1000 ms.
                var duration = 0L
                for (i in 0 until animationDrawable.numberOfFrames) {
                    duration += animationDrawable.getDuration(i).toLong()
                }
                ivAnimation?.postDelayed(hideAnimImageRunnable, duration)
            }
        }
        // Created once on first use. It turns animImageView once every six seconds at a linear
        // rate and repeats until it is cancelled in showAiSongHintOff or onDestroyView.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(animImageView, "rotation", 0f, 360f)
            rotateAnimator!!.duration = 6000L
            rotateAnimator!!.repeatCount = ObjectAnimator.INFINITE
            rotateAnimator!!.repeatMode = ObjectAnimator.RESTART
            rotateAnimator!!.interpolator = LinearInterpolator()
        }
        if (!rotateAnimator!!.isRunning) {
            rotateAnimator!!.start()
        }
        // Stopping first makes the radar restart from the beginning even if it was mid-animation.
        scoreDetailRadarView.stopAnim()
        scoreDetailRadarView.startAnim()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_score_result, container, false)
    }

    /**
     * Stops the animations the fragment started and clears the handler, so the timed collapse does
     * not run after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (ivAnimation?.drawable as AnimationDrawable?)?.stop()
        handler.removeCallbacksAndMessages(null)
        scoreDetailRadarView.stopAnim()
        rotateAnimator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        tvIKnow = view.findViewById(R.id.tv_i_know)
        ivAnimation = view.findViewById(R.id.iv_animation)
        tvMiniScoreLevel = view.findViewById(R.id.tv_mini_score_level)
        tvMiniScore = view.findViewById(R.id.tv_mini_score)
        tvMusicName = view.findViewById(R.id.tv_music_name)
        tvScoreIntonation = view.findViewById(R.id.tv_score_intonation)
        tvScoreRhythm = view.findViewById(R.id.tv_score_rhythm)
        tvScore = view.findViewById(R.id.tv_score)
        rippleLayout = view.findViewById(R.id.layout_ripple)
        llScoreResult = view.findViewById(R.id.ll_score_result)
        imgScoreResultLevel = view.findViewById(R.id.img_score_result_level)
        progressBarRhythm = view.findViewById(R.id.progress_bar_rhythm)
        progressBarIntonation = view.findViewById(R.id.progress_bar_intonation)
        tvScore?.typeface = FontProvider.getScoreTypeface()
        tvScoreIntonation?.typeface = FontProvider.getSubScoreTypeface()
        tvScoreRhythm?.typeface = FontProvider.getSubScoreTypeface()
        // Cancels the auto-collapse before collapsing, so the timer cannot fire later against a
        // hidden panel.
        tvIKnow?.onClick {
            handler.removeCallbacksAndMessages(null)
            collapseScore()
        }
        // The radar's praise display follows the same multiDimScoreEnabled flag that controls
        // textAvgScore below.
        scoreDetailRadarView.setShowPraise(scoreResultViewModel.multiDimScoreEnabled)
        // Screens with a height-to-width ratio below 1.8 get smaller art and a 0.7 scale. 1920 by
        // 1080 gives about 1.78 and is shrunk, while 2340 by 1080 gives about 2.17 and keeps the
        // layout sizes.
        if (DisplayUtils.getScreenHeight().toFloat() / DisplayUtils.getScreenWidth() < 1.8) {
            animImageView.layoutParams.height = DimenUtils.dpToPx(240)
            animImageView.layoutParams.width = DimenUtils.dpToPx(240)

            imgScoreResultLevel?.layoutParams?.height = DimenUtils.dpToPx(120)
            imgScoreResultLevel?.layoutParams?.width = DimenUtils.dpToPx(120)

            layoutScore.layoutParams.height = DimenUtils.dpToPx(170)

            ivAnimation?.layoutParams?.height = DimenUtils.dpToPx(160)
            ivAnimation?.layoutParams?.width = DimenUtils.dpToPx(160)

            newScoreFrameLayout.apply {
                scaleX = 0.7f
                scaleY = 0.7f
                (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
            }
            layoutRank.apply {
                scaleX = 0.7f
                scaleY = 0.7f
            }
            (tvIKnow?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = DimenUtils.dpToPx(20)
        }
        progressAnimator.interpolator = DecelerateInterpolator()
        tvMiniScoreLevel?.apply {
            typeface = FontProvider.getSubScoreTypeface()
        }
        // Tapping the collapsed score expands the panel and replays all result animations and
        // counts from the cached values.
        llScoreResult?.onClick {
            expandScore()
            startResultAnimations()
            progressAnimator.start()
            tvScoreRhythm?.animateTo(pitchScoreInt.toString())
            tvScoreIntonation?.animateTo(rhythmScoreInt.toString())
            tvScore?.animateTo(totalScoreInt.toString())
        }
        ImmersionBar.with(this).transparentStatusBar().titleBar(view.findViewById(R.id.top_line))
            .init()

        // Runs once before the first draw, when llScoreResult has a position and size, to centre
        // the ripple on it. For example, left 100, top 200 and size 300 by 80 give a centre of
        // (250, 240). The listener removes itself and returns false, which cancels that one draw
        // pass.
        llScoreResult?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val location = IntArray(2)
                llScoreResult?.getLocationInWindow(location)
                locationX = location[0]
                val width = llScoreResult?.width ?: 0
                val height = llScoreResult?.height ?: 0
                rippleLayout?.setRippleCenter(location[0] + width / 2, location[1] + height / 2)
                llScoreResult?.viewTreeObserver?.removeOnPreDrawListener(this)
                return false
            }
        })
        // Observers are registered before the skip check, so data binding happens in both modes.
        observeViewModels()
        // Skipped mode starts hidden, with no auto-collapse and with canDismissScore false, so
        // back presses go to the base class until the panel is expanded.
        if (skipAnimation) {
            rippleLayout?.visibility = View.GONE
            isScoreVisible = false
            canDismissScore = false
        } else {
            startResultAnimations()
            // Collapses automatically after ten seconds. The I-know button, a dismissing back
            // press and onDestroyView cancel this.
            handler.postDelayed({ this.collapseScore() }, 10 * 1000L)
        }
        rippleLayout?.setOnClickListener {
            // 评分页面不事件穿透
        }
        // At 1.3 the else branch gives 1.4 - 1.3 + 1 = 1.1, and at 1.4 it returns to 1.0, so the
        // pulse peaks at 1.2 halfway through.
        scaleAnimator.addUpdateListener { animation ->
            val animatedValue = (animation.animatedValue as? Float) ?: return@addUpdateListener
            if (animatedValue <= 1.2f) {
                llScoreResult?.scaleX = animatedValue
                llScoreResult?.scaleY = animatedValue
            } else {
                llScoreResult?.scaleX = 1.4f - animatedValue + 1
                llScoreResult?.scaleY = 1.4f - animatedValue + 1
            }
        }

        // With rhythmScoreInt at 80 and progress at 0.5, the intonation bar shows 40. The cached
        // values are read on every frame, so a change mid-animation takes effect at once.
        progressAnimator.addUpdateListener {
            val progress = (it.animatedValue as? Float) ?: return@addUpdateListener
            progressBarIntonation?.progress = (rhythmScoreInt * progress).toInt()
            progressBarRhythm?.progress = (progress * pitchScoreInt).toInt()
        }

        textAvgScore.typeface = FontProvider.getScoreTypeface()
        if (scoreResultViewModel.multiDimScoreEnabled) {
            textAvgScore.visibility = View.VISIBLE
        } else {
            textAvgScore.visibility = View.GONE
        }

        // In duet builder mode, when tuning is possible, the score is recomputed as soon as the
        // view is created.
        val editData = scoreResultViewModel.editDataLiveData.value
        if (editData != null) {
            if (editData.isDuetBuilderMode() && editData.canTune()) {
                scoreResultViewModel.refreshScoreResult()
            }
        }
    }

    /**
     * Animates the ripple between fully shown (1) and hidden (0) over 400 ms. Equal endpoints do
     * nothing.
     */
    private fun animateScoreLayout(from: Float, to: Float) {
        val diff = abs((from - to))
        if (diff == 0f) {
            return
        }
        val durationMs = 400L
        val animator = ValueAnimator.ofFloat(from, to)
            .setDuration(durationMs)
        // A collapse is any animation that runs downward. showAiSongHintOff uses this to decide
        // whether to stop the result art.
        val isCollapse = from > to
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val animatedValue = (animation.animatedValue as? Float) ?: return@addUpdateListener
            onScoreAnimUpdate(isCollapse, from, to, diff, animatedValue)
        }
        // Both clickable controls are disabled while the animation runs, so a second collapse or
        // expand cannot start midway. They are re-enabled on end or cancel.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                tvIKnow?.isEnabled = false
                llScoreResult?.isEnabled = false
            }

            override fun onAnimationEnd(animation: Animator) {
                tvIKnow?.isEnabled = true
                llScoreResult?.isEnabled = true
            }

            override fun onAnimationCancel(animation: Animator) {
                tvIKnow?.isEnabled = true
                llScoreResult?.isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    private fun onScoreAnimUpdate(
        isCollapse: Boolean,
        from: Float,
        to: Float,
        diff: Float,
        animatedValue: Float
    ) {
        // Values below 0.1 count as hidden, and dismissal is disabled on every such frame. The
        // first such frame that finds the ripple still visible hides it, notifies the AI song
        // model and clears isScoreVisible.
        if (animatedValue < 0.1f) {
            isScoreShowingOff()
            if (rippleLayout?.visibility == View.VISIBLE) {
                rippleLayout?.visibility = View.GONE
                showAiSongHintOff(isCollapse)
                isScoreVisible = false
            }
        } else {
            // When the value leaves the hidden band while the ripple is gone, the visible state is
            // restored and dismissal is allowed again.
            if (rippleLayout?.visibility == View.GONE) {
                canDismissScore = true
                isScoreVisible = true
                rippleLayout?.visibility = View.VISIBLE
            }
            rippleLayout?.setProgress(animatedValue)
            // For 1 to 0 at 0.6 the fraction is 0.4 and alpha is 0.6. For 0 to 1 at 0.6 the
            // fraction is also 0.4, so in both directions alpha equals the animated value.
            val fraction = if (from > to) (from - animatedValue) / diff
            else (to - animatedValue) / diff
            rippleLayout?.alpha = 1 - fraction
            rippleLayout?.requestLayout()
        }
    }

    /**
     * Called on every frame below 0.1, so canDismissScore stays false while the panel is hidden.
     */
    private fun isScoreShowingOff() {
        canDismissScore = false
    }

    /**
     * Tells the AI song model the result was dismissed. On a collapse it also hides the frame art
     * and stops the rotation.
     */
    private fun showAiSongHintOff(isCollapse: Boolean) {
        aiSongViewModel.onScoreResultDismissed()
        if (isCollapse) {
            hideAnimImage()
            rotateAnimator?.cancel()
        }
    }

    /**
     * While dismissal is allowed, back collapses the panel and consumes the event; otherwise it
     * defers to BaseFragment.
     */
    override fun onBackPressed(): Boolean {
        if (canDismissScore) {
            handler.removeCallbacksAndMessages(null)
            collapseScore()
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Fills the views from one edit data snapshot. isNotifyTune enables the count-up animations:
     * it is true for fresh edit data and false for edit-type rebinds.
     */
    private fun bindScoreData(editData: BrileDexData, isNotifyTune: Boolean) {
        tvMusicName?.text = editData.musicName
        val scoreResult = editData.originScoreResult

        // A missing or zero score hides the whole fragment view and skips every other binding
        // step.
        if (scoreResult == null || scoreResult.score == 0f) {
            rootView?.visibility = View.GONE
            return
        }
        // Checks both identity and value: if this exact object still carries the value written
        // last time, it was already boosted here, so the stored original is boosted again. With
        // STRATEGY_1, 65 becomes 70; a second bind sees 70, reuses 65 and writes 70 again rather
        // than about 74.73.
        val originScore = if (scoreResult === boostedScoreResult && scoreResult.score == boostedScoreValue) {
            boostedScoreOrigin
        } else {
            scoreResult.score
        }
        // The boosted score is written back into the shared result, so later reads of
        // originScoreResult, including the radar colours below, see the boosted value.
        scoreResult.score =
            boostScore(originScore, ScoreBoostStrategy.INSTANCE.resolveStrategy())
        boostedScoreResult = scoreResult
        boostedScoreOrigin = originScore
        boostedScoreValue = scoreResult.score
        tvMiniScore?.setEnableAnim(isNotifyTune)
        tvScore?.setEnableAnim(isNotifyTune)
        imgScoreResultLevel?.setImageResource(ScoreLevelHelper.getLevelIcon(scoreResult.score))
        // The sub-scores for the count-up texts and bars are rounded from unboosted values, while
        // the total comes straight from totalScore.
        rhythmScoreInt = Math.round(editData.getTimeScore())
        pitchScoreInt =
            Math.round(ScoreCalculator.calcPitchScore(scoreResult.pitchScore, scoreResult.meanScore))

        tvScoreRhythm?.setEnableAnim(isNotifyTune)
        tvScoreRhythm?.animateTo(pitchScoreInt.toString())
        tvMiniScoreLevel?.apply {
            text = ScoreLevelHelper.getLevelText(scoreResult.score)
        }
        tvScoreIntonation?.setEnableAnim(isNotifyTune)
        tvScoreIntonation?.animateTo(rhythmScoreInt.toString())
        totalScoreInt = scoreResult.totalScore.toInt()
        // Restarts the bar fill from 0 on every bind.
        progressAnimator.start()
        useNewLayout = ScoreLevelHelper.getLevel(scoreResult.score) < 6

        val scoreDetail = editData.scoreDetail
        if (scoreDetail != null) {
            // Each sub-score is boosted with the same strategy as the average and kept in
            // baseScoreDetail, which updateAiScore reuses.
            baseScoreDetail.emotionScore =
                boostScore(scoreDetail.emotionScore, ScoreBoostStrategy.INSTANCE.resolveStrategy())

            baseScoreDetail.pitchScore =
                boostScore(
                    ScoreCalculator.calcPitchScore(
                        editData.originScoreResult.pitchScore,
                        editData.originScoreResult.meanScore
                    ), ScoreBoostStrategy.INSTANCE.resolveStrategy()
                )

            baseScoreDetail.skillScore =
                boostScore(editData.scoreDetail.skillScore, ScoreBoostStrategy.INSTANCE.resolveStrategy())

            baseScoreDetail.rhythmScore =
                boostScore(editData.getTimeScore(), ScoreBoostStrategy.INSTANCE.resolveStrategy())

            baseScoreDetail.timbreScore =
                boostScore(editData.scoreDetail.timbreScore, ScoreBoostStrategy.INSTANCE.resolveStrategy())

            baseScoreDetail.avgScore = scoreResult.score
            // A copy goes onto the edit data, so updateScoreViews can later read emotion, timbre
            // and skill without sharing this mutable instance.
            editData.boostScoreDetail = baseScoreDetail.copy()

            // The axis order here fixes the indices used by updateScoreViews: 0 emotion, 1 rhythm,
            // 2 pitch, 3 timbre, 4 skill.
            val data: MutableList<RadarDimensionItem> = mutableListOf()
            scoreDetailRadarView.setRadarStartColor(ScoreLevelHelper.getRadarStartColor(editData.originScoreResult.score))
            scoreDetailRadarView.setRadarEndColor(ScoreLevelHelper.getRadarEndColor(editData.originScoreResult.score))
            data.add(RadarDimensionItem("情感", baseScoreDetail.emotionScore.roundToInt()))
            data.add(RadarDimensionItem("节奏", baseScoreDetail.rhythmScore.roundToInt()))
            data.add(RadarDimensionItem("音准", baseScoreDetail.pitchScore.roundToInt()))
            data.add(RadarDimensionItem("音色", baseScoreDetail.timbreScore.roundToInt(), true))
            data.add(RadarDimensionItem("技巧", baseScoreDetail.skillScore.roundToInt()))
            scoreDetailRadarView.updateData(data, 100.0)
            textAvgScore.text = scoreResult.score.toString()
            scoreDetailRadarView.setNum(5)

            if (useNewLayout) {
                newScoreFrameLayout.visibility = View.VISIBLE
                oldScoreFrameLayout.visibility = View.GONE
            } else {
                newScoreFrameLayout.visibility = View.GONE
                oldScoreFrameLayout.visibility = View.VISIBLE
            }

            if (DebugConfig.isDebug()) {
                tvBoostScoreDetail.visibility = View.VISIBLE
                tvBoostScoreDetail.text = "原始分：" + originScore + " " +
                    "(情感:" + editData.scoreDetail!!.emotionScore + " " +
                    "节奏:" + editData.getTimeScore() + " " +
                    "音准:" + ScoreCalculator.calcPitchScore(
                    editData.originScoreResult.pitchScore,
                    editData.originScoreResult.meanScore
                ) + " " +

                    "音色:" + editData.scoreDetail!!.timbreScore + " " +
                    "技巧:" + editData.scoreDetail!!.skillScore + " " +
                    ")"

                tvDebugResult.text =
                    "音准:" + ScoreCalculator.calcPitchScore(
                        editData.originScoreResult.pitchScore,
                        editData.originScoreResult.meanScore
                    ) + "  节奏:" + editData.getTimeScore() + "  情感：" + editData.scoreDetail!!.emotionScore + "  技巧：" + editData.scoreDetail!!.skillScore + "  音色：" + editData.scoreDetail!!.timbreScore + "  音域-低：" + editData.fundamentalFrequency?.lower + "  音域-高：" + editData.fundamentalFrequency?.upper + "  最像音色索引：" + editData.scoreDetail!!.timbreClassificationIndex + "  最像音色名称：" + editData.scoreDetail!!.timbreClassificationName + "  音色相似度：" + editData.scoreDetail!!.timbreClassificationSimilarity
            }
        } else {
            // Without a score detail the radar is never filled, so the old layout is used.
            newScoreFrameLayout.visibility = View.GONE
            oldScoreFrameLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Rebinds the radar and texts for AI song mode, and does nothing until both the AI edit data
     * and its raw score detail exist. It reads baseScoreDetail as the base, so its results depend
     * on an earlier bindScoreData call that had a score detail.
     */
    private fun updateAiScore() {
        val aiEditData = aiSongViewModel.getAiSongEditData() ?: return
        val aiSongRawScore = aiEditData.aiScoreDetail ?: return
        // The raw average is kept before boosting, for the debug line.
        val rawAvgScore = aiSongRawScore.avgScore
        val scoreDetail = ScoreCalculator.boostAiScoreDetail(baseScoreDetail, aiSongRawScore)

        // Stores a copy of the boosted detail on the AI edit data, replacing the raw one read
        // above.
        aiEditData.aiScoreDetail = scoreDetail.copy()
        useNewLayout = ScoreLevelHelper.getLevel(scoreDetail.avgScore) < 6
        val data: MutableList<RadarDimensionItem> = mutableListOf()
        scoreDetailRadarView.setRadarStartColor(ScoreLevelHelper.getRadarStartColor(scoreDetail.avgScore))
        scoreDetailRadarView.setRadarEndColor(ScoreLevelHelper.getRadarEndColor(scoreDetail.avgScore))

        // Each axis value combines the base sub-score with the AI sub-score through
        // ScoreBoostStrategy.boost, in the same axis order as bindScoreData.
        data.add(
            RadarDimensionItem(
                "情感",
                ScoreBoostStrategy.INSTANCE.boost(baseScoreDetail.emotionScore,
                    scoreDetail.emotionScore).roundToInt())
        )
        data.add(
            RadarDimensionItem(
                "节奏",
                ScoreBoostStrategy.INSTANCE.boost(baseScoreDetail.rhythmScore,
                    scoreDetail.rhythmScore).roundToInt())
        )
        data.add(
            RadarDimensionItem(
                "音准",
                ScoreBoostStrategy.INSTANCE.boost(baseScoreDetail.pitchScore,
                    scoreDetail.pitchScore).roundToInt())
        )
        data.add(
            RadarDimensionItem(
                "音色",
                ScoreBoostStrategy.INSTANCE.boost(
                    baseScoreDetail.timbreScore,
                    scoreDetail.timbreScore
                ).roundToInt(), true
            )
        )
        data.add(
            RadarDimensionItem(
                "技巧",
                ScoreBoostStrategy.INSTANCE.boost(baseScoreDetail.skillScore,
                    scoreDetail.skillScore).roundToInt())
        )
        scoreDetailRadarView.updateData(data, 100.0)
        textAvgScore.text = scoreDetail.avgScore.toString()

        if (DebugConfig.isDebug()) {
            tvBoostScoreDetail.visibility = View.VISIBLE
            tvBoostScoreDetail.text = "原始分：" + rawAvgScore + " " +
                "(情感:" + aiEditData.scoreDetail!!.emotionScore + " " +
                "节奏:" + aiEditData.timeScore + " " +
                "音准:" + aiEditData.pitchScore + " " +
                "音色:" + aiEditData.scoreDetail!!.timbreScore + " " +
                "技巧:" + aiEditData.scoreDetail!!.skillScore + " " +
                ")"
        }
        // The bars and replayed counts take the AI detail's rhythm and pitch values.
        tvScoreIntonation?.text = Math.round(scoreDetail.rhythmScore).toString()

        rhythmScoreInt = Math.round(scoreDetail.rhythmScore)
        pitchScoreInt = Math.round(scoreDetail.pitchScore)
        tvScoreRhythm?.text = Math.round(scoreDetail.pitchScore).toString()
        if (useNewLayout) {
            newScoreFrameLayout.visibility = View.VISIBLE
            oldScoreFrameLayout.visibility = View.GONE
        } else {
            newScoreFrameLayout.visibility = View.GONE
            oldScoreFrameLayout.visibility = View.VISIBLE
        }
        imgScoreResultLevel?.setImageResource(ScoreLevelHelper.getLevelIcon(scoreDetail.avgScore))

        val levelStr = ScoreLevelHelper.getLevelText(scoreDetail.avgScore)
        tvMiniScoreLevel?.text = levelStr

        // The total shown is the first element of the AI song total pair, not the boosted detail's
        // average.
        val aiSongTotalScore = aiSongViewModel.getAiSongTotalScore()
        val totalScore = aiSongTotalScore.first
        tvScore?.animateTo(totalScore.toString())
        tvMiniScore?.animateTo(totalScore.toString())
    }

    /**
     * Called once from onViewCreated. Every observer is tied to viewLifecycleOwner, so they all
     * stop with the view.
     */
    private fun observeViewModels() {
        // The skip flag also serves as the view model's auto-tune setting.
        scoreResultViewModel.setAutoTune(skipAnimation)
        scoreResultViewModel.editDataLiveData.observe(viewLifecycleOwner) { editData ->
            bindScoreData(editData, true)
        }
        // Any edit type other than 2, including null, recomputes the score and rebinds without
        // count-up animation. In AI song mode it rebinds the AI scores instead.
        editViewModel.editTypeLiveData.observe(viewLifecycleOwner, BaseFragment.FunctionObserver { editType: Int? ->
            if (editType == null || editType != 2) {
                if (aiSongViewModel.isAiSongMode()) {
                    updateAiScore()
                } else {
                    scoreResultViewModel.refreshScoreResult()
                    scoreResultViewModel.editDataLiveData.value?.let {
                        bindScoreData(it, false)
                    }
                }
            }
        })
        // A ready AI score rebinds the AI view; any other value, including null, asks for a fresh
        // score result.
        aiSongViewModel.getAiScoreReadyLiveData().observe(viewLifecycleOwner, BaseFragment.FunctionObserver { isReady: Boolean? ->
            if (isReady == true) {
                updateAiScore()
            } else {
                scoreResultViewModel.refreshScoreResult()
            }
        })
        // The rank banner needs the radar layout and all three strings non-empty. useNewLayout is
        // read only when the info arrives, so a later layout switch does not re-evaluate the
        // banner.
        scoreResultViewModel.rankInfoLiveData.observe(viewLifecycleOwner, BaseFragment.FunctionObserver { info: ScoreRankInfo? ->
            if (!useNewLayout || info == null || info.incentiveWord.isNullOrEmpty() || info.rankDesc.isNullOrEmpty() || info.rankInfo.isNullOrEmpty()) {
                layoutRank.visibility = View.GONE
            } else {
                layoutRank.visibility = View.VISIBLE
                textRankDetail.text = info.rankInfo
                textRankGrade.text = info.incentiveWord
                textRankGrade.requestFocus()
            }
        })
        scoreResultViewModel.newRecordLiveData.observe(viewLifecycleOwner, BaseFragment.FunctionObserver { isNewRecord: Boolean? ->
            imageNewRecord.visibility = if (isNewRecord == true) View.VISIBLE else View.GONE
        })
        scoreResultViewModel.scoreArrayLiveData.observe(viewLifecycleOwner) { scoreArray ->
            updateScoreViews(scoreArray)
        }
        // Cancelling and then starting restarts the pulse from 1.0 on each gain change, even
        // mid-pulse. If the live data itself is null, nothing is observed.
        scoreResultViewModel.tuneGainLiveData?.observe(viewLifecycleOwner) {
            scaleAnimator.cancel()
            scaleAnimator.start()
        }
    }
}
