package com.kwai.sun.hisense.ui.editor_mv.score

import account.AccountManager
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.produce.workshop.module.ai_song.viewmodel.AiSongViewModel
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.tools.barrage.extension.click
import com.zalmevik.framework.common.ui.ui.view.NumberAnimTextView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.view.RippleLayout
import app.util8.DimenUtils
import editor.EditorMvViewModel
import app.kr.adapter.FontProvider
import image.AudioEffectItem
import app.progress.LongParser
import scoring.ScoreLevelHelper

/**
 * Lazy view lookups below call `requireView()`, so they must first be touched after
 * `onViewCreated` has run; earlier access throws.
 */
class ScoreResultForJoinerFragment : BaseFragment() {
    private var rootView: View? = null
    private var iKnowText: TextView? = null
    private var miniScoreLevelText: TextView? = null
    private var miniScoreText: NumberAnimTextView? = null
    private var musicNameText: TextView? = null
    private var scoreText: NumberAnimTextView? = null
    private var rippleLayout: RippleLayout? = null
    private var scoreResultLayout: LinearLayout? = null
    private var scoreLevelImage: ImageView? = null
    private val imageScoreRankLevel by kotlin.lazy {
        requireView().findViewById<ImageView>(R.id.image_score_rank_level)
    }
    private var totalScore = 0
    private var layoutWidth = 0
    private var layoutHeight = 0
    private var isResultShown = false
    private val imageDuetUserTarget by kotlin.lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_duet_user_target)
    }
    private val textDuetUserSelfName by kotlin.lazy {
        requireView().findViewById<TextView>(R.id.text_duet_user_self_name)
    }
    private val imageDuetUserSelf by kotlin.lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_duet_user_self)
    }
    private val textDuetUserTargetName by kotlin.lazy {
        requireView().findViewById<TextView>(R.id.text_duet_user_target_name)
    }
    /**
     * Starts true and is recomputed from each score; the rank panel is only shown while this is
     * true.
     */
    private var isLowScore = true
    private val layoutRank by kotlin.lazy {
        requireView().findViewById<View>(R.id.layout_rank)
    }
    private val textRankDetail by lazy {
        requireView().findViewById<TextView>(R.id.text_rank_detail)
    }
    private val textRankGrade by lazy {
        requireView().findViewById<TextView>(R.id.text_rank_grade)
    }
    private var scaleAnimator: ObjectAnimator? = null
    private val textScoreOverflowPercent by lazy {
        requireView().findViewById<NumberAnimTextView>(R.id.text_score_overflow_percent)
    }
    /**
     * All three view models come from the activity's store, so their state is shared with other
     * screens in the same activity.
     */
    private val scoreResultViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ScoreResultViewModel::class.java)
    }
    private var handler = Handler(Looper.getMainLooper())
    /**
     * While true, back presses collapse the overlay instead of leaving; `animateLayout` clears it
     * once the ripple is hidden.
     */
    private var isAutoHideActive = true
    /**
     * Guards `showLayout` and `hideLayout` so a second call in the same state starts no new
     * animation.
     */
    private var isLayoutVisible = true
    /**
     * Runs scale 1 to 1.4 over 600 ms; the update listener in `onViewCreated` folds it into a
     * grow-then-shrink pulse.
     */
    private var pulseAnimator =
        ObjectAnimator.ofFloat(1f, 1.4f).setDuration(600)
    private val progressViewModel by kotlin.lazy {
        ViewModelProvider(requireActivity()).get(EditorMvViewModel::class.java)
    }
    private val aiSongViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AiSongViewModel::class.java)
    }

    /**
     * Expands the ripple overlay again; called when the compact score bar is tapped.
     */
    fun showLayout() {
        if (isLayoutVisible)
            return

        if (layoutWidth == 0 || layoutHeight == 0) {
            layoutWidth = rippleLayout?.width ?: 0
            layoutHeight = rippleLayout?.height ?: 0
        }

        animateLayout(0f, 1f)
    }

    /**
     * Collapses the overlay; callers cancel the pending auto-hide first so it does not fire a
     * second time.
     */
    fun hideLayout() {
        if (!isLayoutVisible)
            return
        if (layoutWidth == 0 || layoutHeight == 0) {
            layoutWidth = rippleLayout?.width ?: 0
            layoutHeight = rippleLayout?.height ?: 0
        }

        animateLayout(1f, 0f)
    }

    /**
     * Animates progress between the two values over 400 ms and disables both clickable views while
     * it runs. Alpha equals progress in both directions, e.g. progress 0.6 gives fraction 0.4 and
     * alpha 0.6. Equal endpoints return at once.
     */
    private fun animateLayout(layoutFrom: Float, layoutTo: Float) {
        val diff = Math.abs(layoutFrom - layoutTo)
        if (diff == 0f)
            return

        val animator = ValueAnimator.ofFloat(layoutFrom, layoutTo)
            .setDuration(400)
        val isHiding = layoutFrom > layoutTo
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener {
            val progress = it.animatedValue as? Float
            progress?.let {
                // Below this threshold the ripple counts as collapsed
                if (progress < 0.1f) {
                    isAutoHideActive = false
                    if (rippleLayout?.visibility == View.VISIBLE) {
                        rippleLayout?.visibility = View.GONE
                        aiSongViewModel.showAiSongHint()
                        if (isHiding) {
                            scaleAnimator?.cancel()
                        }
                        isLayoutVisible = false
                    }
                    return@addUpdateListener
                }
                // When expanding from GONE, the first frame at 0.1 or above restores visibility
                // and both flags.
                if (rippleLayout?.visibility == View.GONE) {
                    isAutoHideActive = true
                    isLayoutVisible = true
                    rippleLayout?.visibility = View.VISIBLE
                }
                rippleLayout?.setProgress(progress)
                val fraction = if (isHiding) {
                    (layoutFrom - progress) / diff
                } else {
                    (layoutTo - progress) / diff
                }
                rippleLayout?.alpha = (1 - fraction)
                rippleLayout?.requestLayout()
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Both end and cancel re-enable the buttons, so an interrupted animation never leaves
            // them disabled.
            override fun onAnimationEnd(animation: Animator) {
                iKnowText?.isEnabled = true
                scoreResultLayout?.isEnabled = true
            }

            override fun onAnimationCancel(animation: Animator) {
                iKnowText?.isEnabled = true
                scoreResultLayout?.isEnabled = true
            }

            override fun onAnimationStart(animation: Animator) {
                iKnowText?.isEnabled = false
                scoreResultLayout?.isEnabled = false
            }
        })
        animator.start()
    }

    /**
     * Registers every observer against the view lifecycle; called once from `onViewCreated` after
     * the views are bound.
     */
    private fun initObservers() {
        scoreResultViewModel.setResultShown(isResultShown)

        // The first raw score binds with number animation; later refreshes bind without it.
        scoreResultViewModel.rawScoreData.observe(viewLifecycleOwner) { scoreData ->
            bindDuetUsers(scoreData)
            bindScoreData(scoreData, true)
        }

        progressViewModel.destroyDataModel.observe(
            viewLifecycleOwner,
            Observer {
                // A value of 2 is ignored; any other value triggers a refresh, from AI song scores
                // or from the regular milestone data.
                if (it == 2) return@Observer
                if (aiSongViewModel.isUsingAiSong) {
                    updateAiScore()
                } else {
                    scoreResultViewModel.milestoneUpdate()
                    scoreResultViewModel.rawScoreData.value?.let { scoreData ->
                        bindScoreData(scoreData, false)
                    }
                }
            })

        // Saving an AI song switches the display to its score; otherwise the regular score is
        // recomputed.
        aiSongViewModel.isAiSongSaved.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                updateAiScore()
            } else {
                scoreResultViewModel.milestoneUpdate()
            }
        })

        scoreResultViewModel.scoreRankInfo.observe(viewLifecycleOwner, Observer {
            // The rank panel needs a low score plus non-empty incentive word, rank description and
            // rank info; if any is missing it is hidden.
            if (isLowScore && !it?.incentiveWord.isNullOrEmpty() && !it?.rankDesc.isNullOrEmpty() && !it?.rankInfo.isNullOrEmpty()) {
                layoutRank.visibility = View.VISIBLE
                textRankDetail.text = it?.rankInfo
                textRankGrade.text = it?.incentiveWord
                textRankGrade.requestFocus()
            } else {
                layoutRank.visibility = View.GONE
            }
        })

        // `scoreArray[0]` is the total and `scoreArray[1]` the level score. The mini score counts
        // from its current text to the rounded total, e.g. "80" to 88 for 87.6. Ignored while an
        // AI song is used.
        scoreResultViewModel.scoreBigData.observe(viewLifecycleOwner) { scoreArray ->
            if (aiSongViewModel.isUsingAiSong) {
                return@observe
            }
            val miniScoreNum = LongParser.parse(miniScoreText?.text?.toString())
            miniScoreText?.setNumberRange(miniScoreNum.toString(), Math.round(scoreArray[0]).toString())
            scoreText?.setNumber(Math.round(scoreArray[0]).toString())

            val scoreLevelText = ScoreLevelHelper.getLevelText(scoreArray[1])
            miniScoreLevelText?.text = scoreLevelText
            scoreLevelImage?.setImageResource(ScoreLevelHelper.getResultLevelIcon(scoreArray[1]))
            imageScoreRankLevel.setImageResource(ScoreLevelHelper.getRankLevelIcon(scoreArray[1]))
            totalScore = Math.round(scoreArray[0])
            isLowScore = ScoreLevelHelper.getLevel(scoreArray[1]) < 6

            scoreResultViewModel.rawScoreData.value!!.scoreDetail
            scoreResultViewModel.recordResultShowEvent(scoreArray[1])
        }

        // Restarts the pulse from scale 1 each time, even if one is still running.
        scoreResultViewModel.scoreBigBounce.observe(viewLifecycleOwner) {
            pulseAnimator.cancel()
            pulseAnimator.start()
        }

        // Null updates are skipped so the overflow percentage keeps its last value.
        scoreResultViewModel.scoreBigIncr.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            textScoreOverflowPercent.setNumber(it.toString())
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ws_fragment_score_result_for_joiner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the held view references that every other method reads through safe calls.
        rootView = view
        iKnowText = view.findViewById(R.id.tv_i_know)
        miniScoreLevelText = view.findViewById(R.id.tv_mini_score_level)
        miniScoreText = view.findViewById(R.id.tv_mini_score)
        musicNameText = view.findViewById(R.id.tv_music_name)
        scoreText = view.findViewById(R.id.tv_score)
        rippleLayout = view.findViewById(R.id.layout_ripple)
        scoreResultLayout = view.findViewById(R.id.ll_score_result)
        scoreLevelImage = view.findViewById(R.id.img_score_result_level)

        scoreText?.typeface = FontProvider.getNumberTypeface()
        textScoreOverflowPercent.typeface = FontProvider.getNumberTypeface()
        // Removing pending callbacks stops the 10 s auto-hide from running after a manual close.
        iKnowText?.click {
            handler.removeCallbacksAndMessages(null)
            hideLayout()
        }
        miniScoreLevelText?.typeface = FontProvider.getLevelTypeface()

        // Tapping the compact bar reopens the overlay and sets the big score to the last stored
        // total.
        scoreResultLayout?.click {
            showLayout()
            scoreText?.setNumber(totalScore.toString())
        }

        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBarMarginTop(view.findViewById(R.id.ll_score_result))
            .init()

        // Runs once before the first draw to center the ripple on the score bar in window
        // coordinates, e.g. position (100, 200) with size 300x80 gives center (250, 240). It
        // removes itself, and returning false skips that one frame so it is redrawn with the new
        // center.
        scoreResultLayout?.viewTreeObserver?.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    val position = IntArray(2)
                    scoreResultLayout?.getLocationInWindow(position)
                    rippleLayout?.setCenter(
                        position[0] + (scoreResultLayout?.width ?: 0) / 2,
                        position[1] + (scoreResultLayout?.height ?: 0) / 2
                    )
                    scoreResultLayout?.viewTreeObserver?.removeOnPreDrawListener(this)
                    return false
                }
            }
        )

        initObservers()

        // When the result was already shown, start collapsed with back handling passed to the base
        // class; otherwise auto-collapse after 10 000 ms.
        if (isResultShown) {
            rippleLayout?.visibility = View.GONE
            isLayoutVisible = false
            isAutoHideActive = false
        } else {
            handler.postDelayed({
                hideLayout()
            }, 10000)
        }

        // Consume clicks so they do not reach the views below the overlay
        rippleLayout?.setOnClickListener {
        }
        // Up to 1.2 the bar scales with the value; above it the scale is 2.4 minus the value, so
        // 1.3 gives 1.1 and 1.4 returns to 1.0.
        pulseAnimator.addUpdateListener {
            val value = it.animatedValue as? Float
            value ?: return@addUpdateListener

            if (value <= 1.2f) {
                scoreResultLayout?.scaleX = value
                scoreResultLayout?.scaleY = value
            } else {
                scoreResultLayout?.scaleX = value.times(-1).plus(1.4f).plus(1)
                scoreResultLayout?.scaleY = value.times(-1).plus(1.4f).plus(1)
            }
        }

        // Without raw data nothing more is done; with tunable data the milestone scores are
        // refreshed at once.
        val data = scoreResultViewModel.rawScoreData.value ?: return
        if (data.canTune()) {
            scoreResultViewModel.milestoneUpdate()
        }
    }

    /**
     * Consumes back and collapses the overlay while auto-hide is active; otherwise defers to the
     * base class.
     */
    override fun onBackPressed(): Boolean {
        return if (isAutoHideActive) {
            handler.removeCallbacksAndMessages(null)
            hideLayout()
            true
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Clears the pending auto-hide so it cannot run against a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        scaleAnimator?.cancel()
    }

    /**
     * Shows the AI song score; returns with no change if the song data or its score detail is
     * missing. The level comes from `avgScore`, while the displayed number is the first value of
     * `aiSongScoreValue` truncated to an integer.
     */
    private fun updateAiScore() {
        val mvData = aiSongViewModel.brileDexData ?: return
        val scoreDetail = mvData.aiScoreDetail ?: return

        isLowScore = ScoreLevelHelper.getLevel(scoreDetail.avgScore) < 6
        scoreLevelImage?.setImageResource(ScoreLevelHelper.getResultLevelIcon(scoreDetail.avgScore))
        imageScoreRankLevel.setImageResource(ScoreLevelHelper.getRankLevelIcon(scoreDetail.avgScore))
        val scoreLevelText = ScoreLevelHelper.getLevelText(scoreDetail.avgScore)
        miniScoreLevelText?.text = scoreLevelText

        val ret = aiSongViewModel.aiSongScoreValue
        scoreText?.setNumber(ret.first.toInt().toString())
        miniScoreText?.setNumber(ret.first.toInt().toString())
    }

    /**
     * Picks the first other audio user whose id differs from the current account; with none, the
     * current account fills both duet slots.
     */
    private fun bindDuetUsers(data: BrileDexData) {
        var isTargetSet = false
        // The duet partner is the first other user who is not the current account
        val targetUser = data.otherAudioUsers.find { it.userId != AccountManager.getUserId() }
        targetUser?.let {
            AudioEffectItem.loadImage(imageDuetUserTarget, it.avatar, DimenUtils.dpToPx(100), DimenUtils.dpToPx(100))
            textDuetUserTargetName.text = it.name
            isTargetSet = true
        }

        if (!isTargetSet) {
            AudioEffectItem.loadImage(imageDuetUserTarget, AccountManager.getAvatar(), DimenUtils.dpToPx(100), DimenUtils.dpToPx(100))
            textDuetUserTargetName.text = AccountManager.getUserName()
        }

        AudioEffectItem.loadImage(imageDuetUserSelf, AccountManager.getAvatar(), DimenUtils.dpToPx(100), DimenUtils.dpToPx(100))
        textDuetUserSelfName.text = AccountManager.getUserName()
    }

    /**
     * Hides the whole fragment view when there is no origin result or its score is exactly 0.
     * Otherwise sets both score texts, the level icons and text, and stores the total for later
     * taps.
     */
    private fun bindScoreData(data: BrileDexData, animate: Boolean) {
        musicNameText?.text = data.musicName

        val result = data.originScoreResult
        if (result == null || result.score == 0f) {
            rootView?.visibility = View.GONE
            return
        }

        miniScoreText?.setEnableAnim(animate)
        miniScoreText?.setNumber(result.totalScore.toString())
        scoreText?.setEnableAnim(animate)
        scoreText?.setNumber(result.totalScore.toString())
        scoreLevelImage?.setImageResource(ScoreLevelHelper.getResultLevelIcon(result.score))
        imageScoreRankLevel.setImageResource(ScoreLevelHelper.getRankLevelIcon(result.score))
        val scoreLevelText = ScoreLevelHelper.getLevelText(result.score)
        miniScoreLevelText?.text = scoreLevelText
        totalScore = result.totalScore
        isLowScore = ScoreLevelHelper.getLevel(result.score) < 6
    }

    /**
     * Creates the fragment with `isResultShown` set before it is attached, so the view starts
     * either expanded or collapsed.
     */
    companion object {
        fun newInstance(isResultShown: Boolean) = ScoreResultForJoinerFragment().apply {
            this.isResultShown = isResultShown
        }
    }
}
