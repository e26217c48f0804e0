/*
 * Shows a singing-score panel in a live room and drives it from two view models. onCreateView
 * inflates the layout, binds the toggle buttons and attaches listeners to the two animators.
 * onViewCreated then observes the score panel view model. That model feeds pitch lines, play time,
 * pitch, combo, sing status and the running score into the score widget. It also feeds praise
 * events, which play a keyed animation on the praise image and, for combos above 1, on the combo
 * text. The open/closed choice is saved through the view model and reported on progressLiveData as
 * 1 (open), 2 (closed) or 3 (singing with no pitch lines), and the praise animation only runs
 * while that value is 1. onDestroyView cancels both animators and removes their listeners.
 */
package com.kwai.hisense.live.module.room.ktv.sing.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.NumberAnimTextView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.autotune.model.MidiData
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.sing.ui.view.MultipleBounceInterpolator
import com.kwai.hisense.live.module.room.ktv.sing.ui.view.LiveRoomScoreWidgetLayout
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxFloat
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import app.font2.FontManager
import app.liveroom.ext.LiveRoomOwnerHelper
import app.score.ScoreHelper
import download.callback.SingScorePanelViewModel

class LiveRoomScoreFragment : BaseFragment() {
    companion object {
        const val TAG = "LiveRoomScoreFragment"
        /**
         * Upper end of the value range both animators run through. The keyframe thresholds below
         * (200, 400, 600, 900, 1000) are points inside it, and the fade-out formulas subtract from
         * it.
         */
        const val SCORE_ANIM_DURATION = 1200f
        const val COMBO_ANIM_DURATION = 1200f
    }

    private var rootView: View? = null
    private var scoreWidget: LiveRoomScoreWidgetLayout? = null
    private lateinit var singViewModel: SingViewModel
    private var closeScoreView: View? = null
    private var openScoreView: View? = null
    private var topLineView: View? = null
    private var bottomLineView: View? = null

    private var totalScoreText: NumberAnimTextView? = null
    private var totalScoreView: View? = null
    private var praiseImage: ImageView? = null
    private var praiseText: TextView? = null
    /**
     * Null means the fixed yellow set in onCreateView stays. A value stored through setHitColor is
     * applied in onViewCreated, so it only takes effect when set before the view is created.
     */
    private var hitColor: Int? = null
    fun setHitColor(color: Int) {
        this.hitColor = color
    }

    /**
     * Returns null when there is no activity, the activity is finishing or destroyed, the fragment
     * is detached or it has no context. Otherwise it takes the player's own
     * SingScorePanelViewModel if the player has one. Failing that, it uses the owner resolved by
     * LiveRoomOwnerHelper, falling back to the activity. The lazy runs once, so whatever it
     * returns, null included, is what scoreViewModel yields for the rest of the fragment's life.
     */
    private val viewModelLazy = lazy {
        val fragmentManagerFragment = activity?.takeIf {
            !isDetached &&
                context != null &&
                !it.isFinishing &&
                !it.isDestroyed
        } ?: return@lazy null
        IxreNixManager.getInstance().player?.findViewModel(SingScorePanelViewModel::class.java)?.let {
            return@lazy it as SingScorePanelViewModel
        }

        val viewModelStoreOwner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(this@LiveRoomScoreFragment) ?: fragmentManagerFragment
        LiveRoomOwnerHelper.reportOwnerFallback(this@LiveRoomScoreFragment, viewModelStoreOwner)
        return@lazy ViewModelProvider(viewModelStoreOwner).get(SingScorePanelViewModel::class.java)
    }

    /**
     * The first read triggers the lookup above, and every caller uses safe calls because the
     * result can be null.
     */
    private val scoreViewModel: SingScorePanelViewModel?
        get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent, so the root's layout_ attributes are not
        // resolved against the container.
        rootView = inflater.inflate(R.layout.ktv_fragment_room_score, null)
        scoreWidget = rootView?.findViewById(R.id.score_widget)
        closeScoreView = rootView?.findViewById(R.id.close_score)
        openScoreView = rootView?.findViewById(R.id.open_score)
        topLineView = rootView?.findViewById(R.id.top_line)
        bottomLineView = rootView?.findViewById(R.id.bottom_line)
        totalScoreText = rootView?.findViewById(R.id.tv_total_score)
        totalScoreView = rootView?.findViewById(R.id.vw_total_score)
        praiseImage = rootView?.findViewById(R.id.img_score_praise)
        praiseText = rootView?.findViewById(R.id.tv_score_praise)
        praiseText?.typeface = FontManager.getErgrtjhLite()
        // The panel stays hidden until the MIDI observer gets non-empty pitch lines.
        rootView?.visibility = View.GONE
        scoreWidget?.setWidgetVersion(1)
        scoreWidget?.setHitColor(Color.parseColor("#FFE42C"))
        bindClickListeners()
        // Both animators are fields that outlive the view. Their listeners are added here on every
        // view creation and removed again in onDestroyView, so they are never attached twice.
        setupScoreAnimator()
        setupComboAnimator()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so the widget exists and this color replaces the default
        // yellow.
        hitColor?.let { scoreWidget?.setHitColor(it) }
        observeViewModel()
    }

    private fun bindClickListeners() {
        // Each toggle updates the views first and then saves the choice, so the state restored
        // from getOpenState() later matches what the user picked.
        closeScoreView?.clickWithTrigger {
            setOpenState(false)
            scoreViewModel?.saveOpenState(false)
        }
        openScoreView?.clickWithTrigger {
            setOpenState(true)
            scoreViewModel?.saveOpenState(true)
        }
    }

    /**
     * Shows either the widget, the close button and the bottom line, or the open button and the
     * top line. The widget is paused before it is hidden and resumed when shown. postValue
     * delivers on the main thread later, so reading progressLiveData right after this call can
     * still return the old value.
     */
    private fun setOpenState(openState: Boolean) {
        if (openState) {
            scoreWidget?.setVisibility(View.VISIBLE)
            scoreWidget?.onResume()
            closeScoreView?.setVisibility(View.VISIBLE)
            bottomLineView?.setVisibility(View.VISIBLE)
            openScoreView?.setVisibility(View.GONE)
            topLineView?.setVisibility(View.GONE)
        } else {
            scoreWidget?.onPause()
            scoreWidget?.setVisibility(View.GONE)
            closeScoreView?.setVisibility(View.GONE)
            bottomLineView?.setVisibility(View.GONE)
            openScoreView?.setVisibility(View.VISIBLE)
            topLineView?.setVisibility(View.VISIBLE)
        }
        scoreViewModel?.progressLiveData?.postValue(if (openState) 1 else 2)
    }

    private fun observeViewModel() {
        // Assigns the lateinit field before any observer is registered, so the observers below
        // that read singViewModel never see it uninitialised. It takes the player's view model
        // first, then an activity-scoped one.
        singViewModel = IxreNixManager.getInstance().player?.findViewModel(SingViewModel::class.java) ?: ViewModelProvider(requireActivity()).get(SingViewModel::class.java)
        // For null MIDI data or empty pitch lines the root becomes INVISIBLE, which keeps its
        // layout space, and progress 3 is posted only while the live sing status is SINGING. For
        // non-empty lines the saved open state is restored, and a null view model counts as
        // closed.
        scoreViewModel?.mMidiLiveData?.observe(viewLifecycleOwner) { midiData: MidiData? ->
            val pitchLines = scoreViewModel?.buildPitchLineByMidiData(midiData)
            if (pitchLines.isNullOrEmpty()) {
                rootView?.visibility = View.INVISIBLE
                if (singViewModel.singStatusLiveData.value == SingStatus.SINGING) {
                    scoreViewModel?.progressLiveData?.postValue(3)
                }
            } else {
                rootView?.visibility = View.VISIBLE
                scoreWidget?.setPitchLines(pitchLines)
                setOpenState(scoreViewModel?.getOpenState() == true)
            }
        }
        // Negative durations are ignored, so the widget's play time only moves for values of zero
        // or more.
        scoreViewModel?.mDurationLiveData?.observe(viewLifecycleOwner) { duration: Long ->
            if (duration >= 0) {
                scoreWidget?.onPlayTimeChange(duration)
            }
        }
        scoreViewModel?.mPitchLiveData?.observe(viewLifecycleOwner) { pitch: Int ->
            scoreWidget?.setScore(pitch)
        }
        scoreViewModel?.mToneModifiedLiveData?.observe(viewLifecycleOwner) { tone: Int ->
            scoreWidget?.setCombo(tone)
        }
        scoreViewModel?.mSingStatusLiveData?.observe(viewLifecycleOwner) { statusPair: kotlin.Pair<com.zalmevik.component.ui.record.ktv.SingStatus, com.zalmevik.component.ui.record.ktv.SingStatus> ->
            scoreWidget?.onStatusChanged(statusPair.first, statusPair.second)
            // COUNTDOWN as the second status rewinds the widget to time 0 before starting it, so
            // each song's scoring starts from the beginning.
            if (statusPair.second == com.zalmevik.component.ui.record.ktv.SingStatus.COUNTDOWN) {
                scoreWidget?.onPlayTimeChange(0L)
                scoreWidget?.start()
            }
        }
        // Only the first element is used. A score of 0 resets the text at once without animating.
        // Any other score animates from the text now shown, or from "0" when it is empty: with
        // "85" displayed and 92 arriving, the call is anim("85", "92").
        scoreViewModel?.mCurrentScore?.observe(viewLifecycleOwner) { result: kotlin.collections.List<kotlin.Int> ->
            if (!result.isNullOrEmpty()) {
                scoreWidget?.setPitchLevel(result[0])
                if (result[0] == 0) {
                    totalScoreText?.setText0Immediately()
                    totalScoreText?.text = result[0].toString()
                } else {
                    totalScoreText?.let { tv ->
                        val startScore = if (!tv.text.isNullOrEmpty()) tv.text.toString() else "0"
                        tv.anim(startScore, result[0].toString())
                    }
                }
            }
        }
        // A null level or count is stored on the sing view model as -1.
        scoreViewModel?.levelLiveData?.observe(viewLifecycleOwner) { level ->
            singViewModel.scoreLevel = level ?: -1
        }
        scoreViewModel?.countLiveData?.observe(viewLifecycleOwner) { count ->
            singViewModel.scoreCount = count ?: -1
        }
        // The first value picks the praise drawable and the second is the combo count. Praise
        // arriving while the panel is closed, or before progress reads 1, is dropped.
        scoreViewModel?.mScorePraise?.observe(viewLifecycleOwner) { praise: kotlin.Pair<Int, Int> ->
            if (scoreViewModel?.progressLiveData?.value != 1) {
                return@observe
            }

            val drawable = ScoreHelper.INSTANCE.getScorePraiseDrawable(praise.first)
            // A result of -1 means there is no drawable for this praise, so nothing is shown.
            if (drawable != -1) {
                praiseImage?.setImageResource(drawable)
                // A count of 3 shows "×3" and restarts the combo animation. A count of 1 or less
                // clears the text, and only the image animates.
                if (praise.second > 1) {
                    praiseText?.setTextColor(Color.WHITE)
                    praiseText?.text = "×" + praise.second
                    if (comboAnimator.isStarted) {
                        comboAnimator.cancel()
                    }
                    comboAnimator.start()
                } else {
                    praiseText?.text = ""
                }
            } else {
                return@observe
            }
            // Cancelling first fires onAnimationCancel, which hides the image, and start then
            // shows it again from its initial state. A new praise therefore restarts the animation
            // rather than being skipped.
            if (scoreAnimator.isStarted) {
                scoreAnimator.cancel()
            }
            scoreAnimator.start()
        }
    }

    /**
     * Drives the praise image. Its value runs from 0 to 1200 over 1200 ms through the animator's
     * default interpolator, so a keyframe is not the elapsed milliseconds.
     */
    var scoreAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, SCORE_ANIM_DURATION).setDuration(1200)

    /**
     * Drives the combo text over the same range, but its phases start 200 later than the image's.
     */
    var comboAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, COMBO_ANIM_DURATION).setDuration(1200)
    /**
     * Shared by both animators for the scale bounce in their second phase.
     */
    val bounceInterpolator = MultipleBounceInterpolator()

    /**
     * With a factor of 0.5 this returns the input raised to the power 1, so alpha grows linearly
     * with progress: an input of 0.5 gives 0.5.
     */
    val accelerateInterpolator = AccelerateInterpolator(0.5f)

    /**
     * Keyframes 0–200 grow the image from 0.6 to 1 scale, fade it in and slide it from +50dp to 0.
     * From 200 to 400 it bounces, it holds until 900, and from 900 to 1200 it fades out while
     * sliding to -20dp. At keyframe 100: anim01 0.5, scale 0.8, alpha 0.5, offset 25dp.
     */
    private fun setupScoreAnimator() {
        scoreAnimator!!.addUpdateListener { animator: ValueAnimator ->
            val keyFrame = animator.animatedValue as? Float ?: return@addUpdateListener
            if (keyFrame <= 200) {
                // 0.6 - 1所用时间
                val anim01 = keyFrame / 200
                val scale = 0.6f + 0.4f * anim01
                praiseImage?.let {
                    // The pivot is set to the centre so scaling grows from the middle, and the
                    // bounce phase reuses it.
                    it.pivotY = (it.height.toFloat() / 2)
                    it.pivotX = (it.width.toFloat() / 2)
                }
                praiseImage?.scaleY = scale
                praiseImage?.scaleX = scale

                val alpha = accelerateInterpolator!!.getInterpolation(anim01)
                praiseImage?.alpha = alpha
                val translation = (1 - alpha) * 50.dpToPxRoundedInt()
                praiseImage?.translationX = translation
            } else if (keyFrame > 200 && keyFrame <= 400) {
                // bounce约200ms
                val anim01 = (keyFrame - 200) / 200
                val scale = bounceInterpolator!!.getInterpolation(anim01)
                praiseImage?.scaleY = scale
                praiseImage?.scaleX = scale
            }
            // At keyframe 1050: anim01 = (1200 − 1050) / 300 = 0.5, so alpha is 0.5 and the offset
            // is −10dp.
            if (keyFrame > 900) {
                // 约300ms淡出
                val anim01 = (SCORE_ANIM_DURATION - keyFrame) / 300
                val alpha = accelerateInterpolator!!.getInterpolation(anim01)
                praiseImage?.alpha = alpha
                val translation = (1 - alpha) * (-20).dpToPxRoundedInt()
                praiseImage?.translationX = translation
            }
        }
        // Start puts the image in the same state the first frame would, so it does not flash at
        // full size. End and cancel both hide it, so a restart always begins from hidden.
        scoreAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                praiseImage?.visibility = View.INVISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                praiseImage?.visibility = View.INVISIBLE
            }

            override fun onAnimationStart(animation: Animator) {
                praiseImage?.visibility = View.VISIBLE
                praiseImage?.scaleX = 0.6f
                praiseImage?.scaleY = 0.6f
                praiseImage?.alpha = 0f
                praiseImage?.translationX = 50.dpToPxFloat
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Nothing happens below keyframe 200, so the text keeps the start state (alpha 0, +50dp) until
     * then. From 200 to 400 it grows and fades in, from 400 to 600 it bounces, and from 1000 to
     * 1200 it fades out. At 1100: (1200 − 1100) / 200 = 0.5 alpha.
     */
    private fun setupComboAnimator() {
        comboAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val keyFrame = (animator.getAnimatedValue() as? Float) ?: return
                if (keyFrame < 200) {
                    return
                }
                if (keyFrame <= 400) {
                    // 0.6 - 1所用时间
                    val anim01 = ((keyFrame - 200) / 200)
                    val scale = 0.6f + 0.4f * anim01
                    praiseText?.let {
                        it.setPivotY(it.height.toFloat() / 2)
                        it.setPivotX(it.width.toFloat() / 2)
                    }
                    praiseText?.setScaleY(scale)
                    praiseText?.setScaleX(scale)
                    val alpha = accelerateInterpolator.getInterpolation(anim01)
                    praiseText?.setAlpha(alpha)
                    val translation = (1 - alpha) * 50.dpToPxRoundedInt()

                    praiseText?.setTranslationX(translation)
                } else if (keyFrame > 400 && keyFrame <= 600) {
                    // bounce约200ms
                    val anim01 = ((keyFrame - 400) / 200)
                    val scale = bounceInterpolator.getInterpolation(anim01)
                    praiseText?.setScaleY(scale)
                    praiseText?.setScaleX(scale)
                }
                if (keyFrame > 1000) {
                    // 约200ms淡出
                    val anim01 = (COMBO_ANIM_DURATION - keyFrame) / 200
                    val alpha = accelerateInterpolator.getInterpolation(anim01)
                    praiseText?.setAlpha(alpha)
                    val translation = (1 - alpha) * (-20).dpToPxRoundedInt()
                    praiseText?.setTranslationX(translation)
                }
            }
        })
        // Mirrors the image listener: the text is reset and shown on start, and hidden on end or
        // cancel.
        comboAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                praiseText?.setVisibility(View.INVISIBLE)
            }

            override fun onAnimationEnd(animation: Animator) {
                praiseText?.setVisibility(View.INVISIBLE)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                praiseText?.setVisibility(View.VISIBLE)
                praiseText?.setScaleX(0.6f)
                praiseText?.setScaleY(0.6f)
                praiseText?.setAlpha(0f)
                praiseText?.setTranslationX(50.dpToPxRoundedFloat)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling fires the cancel listeners, which hide the praise views, before they are
        // removed. The next onCreateView then adds exactly one set again.
        scoreAnimator.cancel()
        scoreAnimator.removeAllListeners()
        scoreAnimator.removeAllUpdateListeners()
        comboAnimator.cancel()
        comboAnimator.removeAllListeners()
        comboAnimator.removeAllUpdateListeners()
        scoreViewModel?.resetPraise()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the fragment's pause to the widget, and onResume below likewise forwards
        // resume.
        scoreWidget?.onPause()
    }

    override fun onResume() {
        super.onResume()
        scoreWidget?.onResume()
    }
}
