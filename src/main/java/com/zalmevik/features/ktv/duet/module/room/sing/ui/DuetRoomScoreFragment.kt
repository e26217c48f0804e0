/*
 * Drives a duet room's scoring panel: a pitch-line scoring widget, a running total score and an
 * animated praise badge. All of it reacts to LiveData from an activity-scoped score view model and
 * the room's SingViewModel, both created lazily on first read. The score model may be null, so
 * every use goes through a safe call. The view is inflated hidden in onCreateView, observers
 * attach in onViewCreated against viewLifecycleOwner, and onDestroyView stops the animation and
 * resets the scores. One ValueAnimator is reused for every praise event, with its listeners added
 * once per created view.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zalmevik.features.ktv.duet.module.room.sing.ui.view.DuetRoomScoreWidgetLayout
import com.zalmevik.framework.common.ui.ui.view.NumberAnimTextView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.R
import app.font2.FontManager
import app.score.ScoreHelper

class DuetRoomScoreFragment : BaseFragment() {
    companion object {
        const val TAG = "LiveRoomScoreFragment"
        const val ANIMATION_DURATION = 1050F
    }

    /**
     * lazy keeps whatever the loader returns on first access, including null, for the rest of this
     * fragment instance's life.
     */
    private val lazyScoreViewModel = lazy(ActivityViewModelLoader(this, null))
    private val lazyRoomViewModel = lazy(FragmentViewModelLoader(null, this))

    private val scoreViewModel get() = lazyScoreViewModel.value
    private val roomViewModel get() = lazyRoomViewModel.value

    private var rootView: View? = null

    private var scoreWidget: DuetRoomScoreWidgetLayout? = null
    private var topLine: View? = null
    private var bottomLine: View? = null

    private var totalScoreText: NumberAnimTextView? = null
    private var totalScoreContainer: View? = null

    private var scorePraiseLayout: View? = null
    private var scorePraiseIcon: ImageView? = null
    private var scorePraiseText: TextView? = null

    /**
     * The animated value runs from 0 to 1050 over 1050 ms, and applyAnimationFrame reads it as a
     * position in that range. The default interpolator eases it, so it does not advance evenly in
     * time.
     */
    private var animator: ValueAnimator = ValueAnimator.ofFloat(0F, 1050F).setDuration(ANIMATION_DURATION.toLong())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent, so layout_ attributes on the root element are not applied.
        rootView = inflater.inflate(R.layout.duet_fragment_room_score, null)
        scoreWidget = rootView?.findViewById(R.id.score_widget)
        topLine = rootView?.findViewById(R.id.top_line)
        bottomLine = rootView?.findViewById(R.id.bottom_line)

        totalScoreText = rootView?.findViewById(R.id.tv_total_score)
        totalScoreContainer = rootView?.findViewById(R.id.vw_total_score)

        scorePraiseLayout = rootView?.findViewById(R.id.ll_score_praise)
        scorePraiseIcon = rootView?.findViewById(R.id.img_score_praise)
        scorePraiseText = rootView?.findViewById(R.id.tv_score_praise)
        scorePraiseText?.typeface = FontManager.getMadeTommySoft()

        // Stays hidden until the MIDI observer produces non-empty pitch lines.
        rootView?.visibility = View.GONE

        setupViews()
        setupAnimator()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling fires onAnimationCancel and onAnimationEnd, which hide the badge, before the
        // listeners are removed. setupAnimator adds them again on the next onCreateView, so
        // without this removal each view recreation would stack another set on the shared
        // animator.
        animator.cancel()
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
        // Runs each time the view is torn down, not only when the fragment itself is destroyed.
        scoreViewModel?.resetScores()
    }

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
        // viewLifecycleOwner is only available once onCreateView has returned a view, so the
        // observers are attached here.
        observeViewModel()
    }

    private fun setupViews() {
    }

    private fun setupAnimator() {
        animator.addUpdateListener {
            applyAnimationFrame(it)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {
                scorePraiseLayout?.visibility = View.INVISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                scorePraiseLayout?.visibility = View.INVISIBLE
            }

            override fun onAnimationStart(animation: Animator) {
                // Each run starts the badge fully opaque at zero scale, undoing the fade-out left
                // by the previous run.
                scorePraiseLayout?.visibility = View.VISIBLE
                scorePraiseLayout?.scaleX = 0F
                scorePraiseLayout?.scaleY = 0F
                scorePraiseLayout?.alpha = 1F
            }
        })
    }

    private fun observeViewModel() {
        // Non-empty pitch lines reveal the panel. A null or empty result hides it, and while the
        // room is singing it also posts 3 to scoreLiveData.
        scoreViewModel?.mMidiLiveData?.observe(viewLifecycleOwner) {
            val lines = scoreViewModel?.buildPitchLineByMidiData(it)
            if (!lines.isNullOrEmpty()) {
                rootView?.visibility = View.VISIBLE
                scoreWidget?.setPitchLines(lines)
            } else {
                rootView?.visibility = View.INVISIBLE

                if (roomViewModel.singStatusHolder.get() == SingStatus.SINGING) {
                    scoreViewModel?.scoreLiveData?.postValue(3)
                }
            }
        }

        scoreViewModel?.mDurationLiveData?.observe(viewLifecycleOwner) {
            // Negative play times are ignored. Every other tick moves the widget's playhead, then
            // starts or stops scoring to match the room's lyric pause state.
            if (it < 0) {
                return@observe
            }
            scoreWidget?.onPlayTimeChange(it)
            if (roomViewModel.isLyricPaused) {
                scoreWidget?.stopScoring()
            } else {
                scoreWidget?.startScoring()
            }
        }

        scoreViewModel?.mPitchLiveData?.observe(viewLifecycleOwner) {
            scoreWidget?.setPitchLevel(it)
        }

        scoreViewModel?.mSelfSingData?.observe(viewLifecycleOwner, Observer {
            // Only an explicit true selects the first color; false or null fall through to the
            // second.
            if (it == true) {
                scoreWidget?.setHitColor(Color.parseColor("#FFE42C"))
                scoreWidget?.setCurrentScoreColor(Color.parseColor("#FFE42C"))
            } else {
                scoreWidget?.setHitColor(Color.parseColor("#88FFB9"))
                scoreWidget?.setCurrentScoreColor(Color.parseColor("#88FFB9"))
            }
        })

        scoreViewModel?.mToneModifiedLiveData?.observe(viewLifecycleOwner) {
            scoreWidget?.setCombo(it)
        }

        scoreViewModel?.mSingStatusLiveData?.observe(viewLifecycleOwner) {
            // The second value of the pair is compared with the record SingStatus enum, not the
            // proto SingStatus imported above. On COUNTDOWN the widget is rewound to time 0 and
            // reset.
            scoreWidget?.onStatusChanged(it.first, it.second)

            if (it.second == com.zalmevik.component.ui.record.ktv.SingStatus.COUNTDOWN) {
                scoreWidget?.onPlayTimeChange(0)
                scoreWidget?.reset()
            }
        }

        scoreViewModel?.mCurrentScore?.observe(viewLifecycleOwner) {
            // Only the first element of the list is used, and an empty list is skipped.
            if (it.isEmpty()) {
                return@observe
            }
            scoreWidget?.setScore(it[0])

            // A zero total is set immediately without animation. Any other value animates from the
            // text currently shown, or from "0" when it is empty, for example from 80 to 95.
            if (it[0] == 0) {
                totalScoreText?.setText0Immediately()
                totalScoreText?.text = it[0].toString()
            } else {
                totalScoreText?.anim(
                    if ((totalScoreText?.text?.length ?: 0) > 0) totalScoreText?.text.toString() else "0",
                    it[0].toString()
                )
            }
        }

        roomViewModel.roomSingingInfo.observe(viewLifecycleOwner, Observer {
            // Each room singing info update is forwarded into the score model.
            scoreViewModel?.setRoomSingingInfo(it)
        })

        scoreViewModel?.mScorePraise?.observe(viewLifecycleOwner) {
            ScoreHelper.INSTANCE.getScorePraiseDrawable(it.first).let { resId ->
                if (resId == -1) return@observe
                scorePraiseIcon?.setImageResource(resId)

                // A count above 1 is shown as a multiplier, for example 3 becomes "×3"; otherwise
                // the text is cleared.
                if (it.second > 1) {
                    scorePraiseText?.setTextColor(Color.WHITE)
                    scorePraiseText?.text = "×" + it.second.toString()
                } else {
                    scorePraiseText?.text = ""
                }
            }

            // Cancelling a run in progress fires the hide listeners, then start triggers
            // onAnimationStart, which shows the badge again from scale 0.
            if (animator.isStarted) {
                animator.cancel()
            }

            animator.start()
        }
    }

    // Grows the praise badge in, shrinks it slightly, settles it back, holds it, then fades it out.
    private fun applyAnimationFrame(animator: ValueAnimator) {
        val durationIndex = animator.animatedValue as? Float ?: return
        // From 0 to 360 the badge grows from scale 0 to 1; at 180 the scale is 0.5.
        if (durationIndex < 360) {
            val percent = durationIndex / 360
            scorePraiseLayout?.let {
                // The pivot is recomputed from the current size on each frame, so the scale stays
                // anchored at the bottom centre and the badge rises from its base.
                it.pivotY = it.height.toFloat()
                it.pivotX = it.width.toFloat() / 2
            }
            scorePraiseLayout?.scaleY = percent
            scorePraiseLayout?.scaleX = percent
        } else if (durationIndex < 510) {
            // From 360 to 510 the scale shrinks linearly from 1.0 to 0.9; at 435 it is 1 -
            // 75/150*0.1 = 0.95.
            val percent = 1 - ((durationIndex - 360) / 150 * 0.1F)
            scorePraiseLayout?.let {
                it.pivotY = it.height.toFloat()
                it.pivotX = it.width.toFloat() / 2
            }
            scorePraiseLayout?.scaleY = percent
            scorePraiseLayout?.scaleX = percent
        } else if (durationIndex < 630) {
            // From 510 to 630 the scale returns from 0.9 to 1.0; at 570 it is 0.95.
            val percent = 0.9F + ((durationIndex - 510) / 120 * 0.1F)
            scorePraiseLayout?.let {
                it.pivotY = it.height.toFloat()
                it.pivotX = it.width.toFloat() / 2
            }
            scorePraiseLayout?.scaleY = percent
            scorePraiseLayout?.scaleX = percent
        } else if (durationIndex < 990) {
            // do nothing
        } else if (durationIndex < 1045) {
            // From 990 to 1045 alpha is (1050 - value)/60, falling from 1.0 at 990 to 0.1 at 1044.
            scorePraiseLayout?.alpha = (1050F - durationIndex) / 60
        } else {
            // From 1045 onward the badge is fully transparent until the end listener hides it.
            scorePraiseLayout?.alpha = 0F
        }
    }
}
