/*
 * Shows the live pitch-line scoring panel during KTV recording and keeps it in step with
 * SingScoreViewModel, which is shared through the hosting activity. initViewModel subscribes to
 * that view model's LiveData and pushes pitch lines, play time, per-sample scores, combos and sing
 * status into ScoreWidgetLayout. It also keeps a running total-score label, chosen by the
 * experiment flag, and shows a praise badge through SingScorePraiseHelper, with praiseAnimator as
 * the fallback. The open or folded state is applied locally and saved back to the view model, so
 * the next pitch-line load restores it. Views are found in onCreateView, and the view model is
 * wired up in onViewCreated.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.font2.FontManager
import app.ui.util.dpToPxRoundedInt
import app.util6.CollectionUtils2
import app.util8.AppContextHolder
import com.zalmevik.component.ui.record.ktv.SingStatus
import com.zalmevik.component.ui.record.ktv.score.widget.ScoreWidgetLayout
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.ui.view.NumberAnimTextView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.ktv.helper.KtvRecordWidgetConfigManager
import com.kwai.sun.hisense.ui.record.ktv.score.helper.OfflineDuetHelper
import com.kwai.sun.hisense.ui.record.ktv.score.helper.SingScorePraiseHelper
import com.kwai.sun.hisense.ui.record.ktv.score.viewmodel.SingScoreViewModel
import display.ScreenUtils
import androidx.core.content.ContextCompat
import analytics.events.RecordTrackingEvents
import app.logging2.Logger2

class SingScoreFragment : BaseFragment() {

    private var rootView: View? = null
    private var scoreWidget: ScoreWidgetLayout? = null
    private var viewModel: SingScoreViewModel? = null

    private var closeButton: View? = null
    private var openButton: View? = null
    private var topLine: View? = null
    private var bottomLine: View? = null

    private var recyclerView: RecyclerView? = null

    /**
     * Base x position in pixels for the score text in joiner mode. At density 3 it is 630 px, and
     * on a 1080 px short side the joiner offset is 630 + 225 - 108 = 747 and the builder offset is
     * 225 + 84 = 309.
     */
    private var scoreTextBaseX = 210.dpToPxRoundedInt()
    /**
     * Makes the "not scored" toast appear at most once per fragment instance, even though the
     * singing LiveData can switch to false many times.
     */
    private var hasShownNoScoreToast = false

    /**
     * Read once when the fragment is constructed. Every later branch uses this same value, so a
     * change to the config mid-session has no effect on this fragment.
     */
    private val isExpEnabled = KtvRecordWidgetConfigManager.isInExp()


    /**
     * A getter that looks the view up again on each access through requireView, so it throws if it
     * is used before onCreateView returns or after the view is destroyed.
     */
    private val expTotalScoreText get() = requireView().findViewById<NumberAnimTextView>(R.id.text_exp_total_score)

    private val pitchMaskView get() = requireView().findViewById<View>(R.id.view_pitch_mask)
    private var totalScoreText: NumberAnimTextView? = null
    private var totalScoreView: View? = null

    private var praiseIcon: ImageView? = null
    private var praiseText: TextView? = null
    private var praiseContainer: View? = null

    private var lottiePraiseView: KwaiLottieAnimationView? = null
    private var lottiePraiseText: TextView? = null
    private var lottiePraiseContainer: View? = null

    private var praiseHelper: SingScorePraiseHelper? = null

    /**
     * Values run from 0 to ANIMATOR_END_VALUE. The phase thresholds in initAnimator are compared
     * against the animated value, not the elapsed time.
     */
    private var praiseAnimator = ValueAnimator.ofFloat(0F, ANIMATOR_END_VALUE).setDuration(1050)

    companion object {
        const val ANIMATOR_END_VALUE = 1050F
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_sing_score, null)

        scoreWidget = rootView?.findViewById(R.id.score_widget)
        closeButton = rootView?.findViewById(R.id.close_score)
        openButton = rootView?.findViewById(R.id.open_score)
        topLine = rootView?.findViewById(R.id.top_line)
        bottomLine = rootView?.findViewById(R.id.bottom_line)
        totalScoreText = rootView?.findViewById(R.id.tv_total_score)
        totalScoreView = rootView?.findViewById(R.id.vw_total_score)
        praiseContainer = rootView?.findViewById(R.id.ll_score_praise)
        praiseIcon = rootView?.findViewById(R.id.img_score_praise)
        praiseText = rootView?.findViewById(R.id.tv_score_praise)
        praiseText?.typeface = FontManager.getMadeTommySoft()
        lottiePraiseContainer = rootView?.findViewById(R.id.ll_lottie_praise)
        lottiePraiseView = rootView?.findViewById(R.id.lottie_score_praise)
        lottiePraiseText = rootView?.findViewById(R.id.tv_lottie_score_praise)
        lottiePraiseText?.typeface = FontManager.getMadeTommySoft()
        // Listeners and animator callbacks are attached on every view creation. onDestroyView
        // strips the animator's listeners so they do not pile up across view recreations, because
        // the animator is a fragment field that outlives the view.
        initListeners()
        initAnimator()

        return rootView
    }

    // Praise badge grows in, dips to 0.9 and back, holds, then fades out.
    private fun initAnimator() {
        // Pivot is bottom-centre, so the badge grows up from its base. For example, v=180 gives
        // scale 0.5, v=435 gives 0.95 on the way down, and v=570 gives 0.95 on the way back up.
        // Between 630 and 990 the badge is left unchanged.
        praiseAnimator.addUpdateListener {
            val value = it.animatedValue as? Float
            value?.let { v ->
                if (v < 360) {
                    val sc = v / 360F
                    praiseContainer?.apply {
                        pivotY = height.toFloat()
                        pivotX = width.toFloat() / 2
                    }
                    praiseContainer?.scaleY = sc
                    praiseContainer?.scaleX = sc
                } else if (v < 510) {
                    val sc = 1 - (v - 360) / (510 - 360) * 0.1F
                    praiseContainer?.apply {
                        pivotY = height.toFloat()
                        pivotX = width.toFloat() / 2
                    }
                    praiseContainer?.scaleY = sc
                    praiseContainer?.scaleX = sc
                } else if (v < 630) {
                    val sc = 0.9F + (v - 510) / (630 - 510) * 0.1F
                    praiseContainer?.apply {
                        pivotY = height.toFloat()
                        pivotX = width.toFloat() / 2
                    }
                    praiseContainer?.scaleY = sc
                    praiseContainer?.scaleX = sc
                } else if (v < 990) {
                    // ignore
                } else {
                    // Fade from 1 at v=990 to 0.1 at v=1044, for example v=1020 gives alpha 0.5.
                    // From 1045 upward alpha is forced to 0 instead of using the formula.
                    praiseContainer?.alpha = if (v < 1045) (ANIMATOR_END_VALUE - v) / 60 else 0F
                }
            }
        }
        praiseAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                praiseContainer?.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
                praiseContainer?.visibility = View.INVISIBLE
            }

            // Resets scale to 0 and alpha to 1 so a restart does not begin from the faded-out
            // state left by the previous run.
            override fun onAnimationStart(animation: Animator) {
                praiseContainer?.visibility = View.VISIBLE
                praiseContainer?.scaleX = 0F
                praiseContainer?.scaleY = 0F
                praiseContainer?.alpha = 1F
            }
        })
    }

    /**
     * Cancelling here fires onAnimationCancel, which hides the container before the listeners are
     * removed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        praiseAnimator.cancel()
        praiseAnimator.removeAllListeners()
        praiseAnimator.removeAllUpdateListeners()
    }

    /**
     * The widget's own pause and resume follow the fragment lifecycle. applyOpenState also calls
     * them when the panel is folded or unfolded.
     */
    override fun onPause() {
        super.onPause()
        scoreWidget?.onPause()
    }

    override fun onResume() {
        super.onResume()
        scoreWidget?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run in onViewCreated because the observers bind to viewLifecycleOwner and some
        // getters call requireView. LiveData delivers only once that lifecycle is started, so
        // praiseHelper, assigned below, is already set before any praise event reaches it.
        initViewModel()
        applyTotalScoreBackground()
        this.praiseHelper = SingScorePraiseHelper(
            scoreWidget,
            praiseIcon,
            praiseText,
            lottiePraiseView,
            lottiePraiseText
        )
        // The helper's appearance comes from widget config entry 0, the same entry used for the
        // hit-line colour while singing.
        praiseHelper?.applyConfig(KtvRecordWidgetConfigManager.getConfig(0))
        if (isExpEnabled) {
            pitchMaskView.visibility = View.VISIBLE
        }
    }

    private fun initListeners() {
        lottiePraiseView?.setFailureListener {
            Logger2.ImLogger.e("SingScoreFragment", "play lottie error " + Log.getStackTraceString(it))
        }

        // Each toggle updates the views at once, stores the choice in the view model so a later
        // pitch-line load reapplies it, and reports the fold or unfold event.
        closeButton?.clickWithTrigger {
            applyOpenState(false)
            viewModel?.saveOpenState(false)
            RecordTrackingEvents.reportPitchLineFoldToggle("fold")
        }
        openButton?.clickWithTrigger {
            applyOpenState(true)
            viewModel?.saveOpenState(true)
            RecordTrackingEvents.reportPitchLineFoldToggle("unfold")
        }
    }

    /**
     * Folding pauses the widget before hiding it, and unfolding makes it visible before resuming
     * it. The experiment flag decides whether the experiment total-score view or the regular one
     * follows the panel.
     */
    private fun applyOpenState(open: Boolean) {
        if (open) {
            scoreWidget?.visibility = View.VISIBLE
            scoreWidget?.onResume()

            closeButton?.visibility = View.VISIBLE
            bottomLine?.visibility = View.VISIBLE

            openButton?.visibility = View.GONE
            topLine?.visibility = View.GONE

            if (isExpEnabled) {
                expTotalScoreView.visibility = View.VISIBLE
            } else {
                totalScoreView?.visibility = View.VISIBLE
            }
        } else {
            scoreWidget?.onPause()
            scoreWidget?.visibility = View.GONE

            closeButton?.visibility = View.GONE
            bottomLine?.visibility = View.GONE

            openButton?.visibility = View.VISIBLE
            topLine?.visibility = View.VISIBLE

            if (isExpEnabled) {
                expTotalScoreView.visibility = View.GONE
            } else {
                totalScoreView?.visibility = View.GONE
            }
        }
    }

    private val expTotalScoreView get() = requireView().findViewById<View>(R.id.view_exp_total_score)

    /**
     * In the experiment the regular total-score view is simply hidden. Otherwise its background
     * colour is derived from the "bg_drawable" intent extra. For example, record_bg_3 maps to
     * bg_record_hls_3, and a missing or unknown extra falls through to black. If there is no
     * activity intent, the view keeps its layout background.
     */
    private fun applyTotalScoreBackground() {
        if (isExpEnabled) {
            totalScoreView?.visibility = View.GONE
        } else {
            val intent = activity?.intent ?: return
            val bgDrawable = intent.getIntExtra("bg_drawable", R.color.black)
            val bgType = when (bgDrawable) {
                R.drawable.record_bg_1 -> R.color.bg_record_hls_1
                R.drawable.record_bg_2 -> R.color.bg_record_hls_2
                R.drawable.record_bg_3 -> R.color.bg_record_hls_3
                R.drawable.record_bg_4 -> R.color.bg_record_hls_4
                R.drawable.record_bg_5 -> R.color.bg_record_hls_5
                else -> R.color.black
            }
            val bgColor = ContextCompat.getColor(AppContextHolder.getContext(), bgType)
            // Both gradient stops use the same colour, so the result is a solid fill with 9dp
            // corners and a 0.5dp translucent white stroke.
            val background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                arrayOf(bgColor, bgColor).toIntArray()
            )
            background.cornerRadius = ScreenUtils.dpToPx(9F).toFloat()
            background.setStroke(ScreenUtils.dpToPx(0.5F), Color.parseColor("#4DFFFFFF"))
            totalScoreView?.background = background
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so this fragment shares one view model instance with anything
        // else in the activity that asks for it.
        viewModel =
            ViewModelProvider(requireActivity()).get(SingScoreViewModel::class.java)

        // An empty or null pitch-line list hides the whole panel. Otherwise the lines are loaded
        // and the saved open state is reapplied, where a null saved state counts as folded.
        viewModel?.mMidiLiveData?.observe(viewLifecycleOwner) {
            val list = viewModel?.buildPitchLineByMidiData(it)
            if (CollectionUtils2.isListEmpty(list)) {
                rootView?.visibility = View.GONE
            } else {
                rootView?.visibility = View.VISIBLE
                scoreWidget?.setPitchLines(list)
                applyOpenState(viewModel?.getOpenState() == true)
            }
        }

        viewModel?.duetModeData?.observe(viewLifecycleOwner) {
            // A null duet mode is treated as 0 before the check. Duet mode pushes the panel down
            // by 100dp of top padding, and any other mode removes that padding.
            val isDuetModel = OfflineDuetHelper.INSTANCE.isDuetModel(it ?: 0)

            if (isDuetModel) {
                rootView?.setPadding(0, 100.dpToPxRoundedInt(), 0, 0)
            } else {
                rootView?.setPadding(0, 0.dpToPxRoundedInt(), 0, 0)
            }
        }

        // The mode checks run once, at wiring time, so the set of observers is fixed for the
        // lifetime of the view.
        if (viewModel?.isBuilderModel() == true || viewModel?.isJoinerModel() == true) {
            viewModel?.mSelfSingData?.observe(viewLifecycleOwner) { singing ->
                if (viewModel?.isBuilderModel() == true && singing == false && !hasShownNoScoreToast) {
                    hasShownNoScoreToast = true
                    ToastUtil.showToast("演唱TA的段落不记分哦")
                }
                // A partner's section draws hits in yellow. The user's own section uses the
                // configured hitLineColor, or purple if the config or its colour is null.
                if (singing == false) {
                    scoreWidget?.pitchView?.setHitColor(Color.parseColor("#ffe42c"))
                } else {
                    val config =
                        KtvRecordWidgetConfigManager.getConfig(0)
                    if (config?.hitLineColor != null) {
                        scoreWidget?.pitchView?.setHitColor(config.hitLineColor!!)
                    } else {
                        scoreWidget?.pitchView?.setHitColor(Color.parseColor("#8965ff"))
                    }
                }
            }
        }

        viewModel?.mDurationLiveData?.observe(viewLifecycleOwner) {
            scoreWidget?.onPlayTimeChange(it)
        }

        // In joiner mode, both the joiner's and the builder's pitch feeds drive the same widget,
        // so whichever emits last sets the score shown.
        if (viewModel?.isJoinerModel() == true) {
            viewModel?.mPitchJoinerLiveData?.observe(viewLifecycleOwner) {
                scoreWidget?.setScore(it)
            }
            viewModel?.mPitchBuilderLiveData?.observe(viewLifecycleOwner) {
                scoreWidget?.setScore(it)
            }
        } else {
            viewModel?.mPitchLiveData?.observe(viewLifecycleOwner) {
                scoreWidget?.setScore(it)
            }
        }

        viewModel?.mToneModifiedLiveData?.observe(viewLifecycleOwner) {
            scoreWidget?.setCombo(it)
        }

        viewModel?.mSingStatusLiveData?.observe(viewLifecycleOwner) {
            scoreWidget?.onStatusChanged(it.first, it.second)
            // Entering COUNTDOWN rewinds the widget's play time to 0 and starts it, so each new
            // take begins from the start of the pitch lines.
            if (it.second == SingStatus.COUNTDOWN) {
                scoreWidget?.onPlayTimeChange(0)
                scoreWidget?.start()
            }
        }

        if (viewModel?.isJoinerModel() == true) {
            // Only the first list element is used. The joiner's score is drawn in purple, right of
            // centre, while the builder observer below uses yellow, left of centre. The same total
            // label is shared, so it shows whichever stream updated last.
            viewModel?.mCurrentJoinerScore?.observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty() && viewModel?.isJoinerModel() == true) {
                    scoreWidget?.pitchView?.setScoreTextColor(Color.parseColor("#8965ff"))
                    scoreWidget?.pitchView?.setScoreTextViewXOffset(scoreTextBaseX + (ScreenUtils.getScreenShortSide()
                        .toFloat() - scoreTextBaseX) / 2 - 36.dpToPxRoundedInt())
                    scoreWidget?.setPitchLevel(it[0])

                    val expTotalScoreText =
                        if (isExpEnabled) expTotalScoreText
                        else totalScoreText
                    // A zero resets the label at once instead of animating down. Any other value
                    // counts up from the label's current text, or from "0" when the label is
                    // empty.
                    if (it[0] == 0) {
                        expTotalScoreText?.setText0Immediately()
                        expTotalScoreText?.setText("${it[0]}")
                    } else {
                        expTotalScoreText?.anim(
                            if ((expTotalScoreText?.text?.length ?: 0) > 0)
                                expTotalScoreText?.text?.toString()
                            else "0",
                            "${it[0]}"
                        )
                    }
                }
            }

            viewModel?.mCurrentBuilderScore?.observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty() && viewModel?.isJoinerModel() == true) {
                    scoreWidget?.pitchView?.setScoreTextColor(Color.parseColor("#ffe42c"))
                    scoreWidget?.pitchView?.setScoreTextViewXOffset(
                        (ScreenUtils.getScreenShortSide().toFloat() - scoreTextBaseX) / 2 + 28.dpToPxRoundedInt()
                    )
                    scoreWidget?.setPitchLevel(it[0])

                    val expTotalScoreText =
                        if (isExpEnabled) expTotalScoreText
                        else totalScoreText
                    if (it[0] == 0) {
                        expTotalScoreText?.setText0Immediately()
                        expTotalScoreText?.setText("${it[0]}")
                    } else {
                        expTotalScoreText?.anim(
                            if ((expTotalScoreText?.text?.length ?: 0) > 0)
                                expTotalScoreText?.text?.toString()
                            else "0",
                            "${it[0]}"
                        )
                    }
                }
            }

            viewModel?.mScoreJoinerPraise?.observe(viewLifecycleOwner) {
                // If the helper did not show the praise, including when the helper is null, the
                // built-in badge animation runs instead. A running animation is cancelled first so
                // the badge restarts from scale 0.
                val shown = praiseHelper?.showPraise(it.first, it.second)
                if (shown != true) {
                    if (praiseAnimator.isStarted) {
                        praiseAnimator.cancel()
                    }
                    praiseAnimator.start()
                }
            }
        } else {
            // This path serves every mode that is not joiner. Only the first list element is
            // shown.
            viewModel?.mCurrentScore?.observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) {
                    var scoreShow = it[0]
                    if (viewModel?.isBuilderModel() == true) {
                        // A null isBuilderSingIndex passes this check like true. When it is false,
                        // neither the pitch level nor the total label changes. The invalid total
                        // is subtracted, for example 85 - 20 shows 65.
                        if (viewModel?.isBuilderSingIndex != false) {
                            scoreShow -= viewModel?.getDuetBuilderInvalidTotalScore() ?: 0
                            scoreWidget?.setPitchLevel(scoreShow)

                            val expTotalScoreText =
                                if (isExpEnabled) expTotalScoreText
                                else totalScoreText
                            if (scoreShow == 0) {
                                expTotalScoreText?.setText0Immediately()
                                expTotalScoreText?.setText("$scoreShow")
                            } else {
                                expTotalScoreText?.anim(
                                    if ((expTotalScoreText?.text?.length ?: 0) > 0)
                                        expTotalScoreText?.text?.toString()
                                    else "0",
                                    "$scoreShow"
                                )
                            }
                        }
                    } else {
                        // Outside builder mode, the raw score is used for both the pitch level and
                        // the label, so scoreShow equals it[0] here.
                        scoreWidget?.setPitchLevel(it[0])

                        val expTotalScoreText =
                            if (isExpEnabled) expTotalScoreText
                            else totalScoreText
                        if (scoreShow == 0) {
                            expTotalScoreText?.setText0Immediately()
                            expTotalScoreText?.setText("$scoreShow")
                        } else {
                            expTotalScoreText?.anim(
                                if ((expTotalScoreText?.text?.length ?: 0) > 0)
                                    expTotalScoreText?.text?.toString()
                                else "0",
                                "$scoreShow"
                            )
                        }
                    }
                }
            }

            viewModel?.mScorePraise?.observe(viewLifecycleOwner) {
                // Same fallback as the joiner praise observer: the built-in badge animation
                // restarts whenever the helper does not report showing praise.
                val shown = praiseHelper?.showPraise(it.first, it.second)
                if (shown != true) {
                    if (praiseAnimator.isStarted) {
                        praiseAnimator.cancel()
                    }
                    praiseAnimator.start()
                }
            }
        }
    }
}
