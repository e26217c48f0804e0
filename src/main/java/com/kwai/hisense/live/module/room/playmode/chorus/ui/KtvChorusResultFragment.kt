/*
 * Shows the end-of-song chorus result screen by observing two LiveData streams on
 * ChorusMainViewModel: singingInfo fills in the song title and chorusInfo fills in the scores.
 * Until chorusInfo reports a published score, a loading view is shown. The first published result
 * is then bound once, guarded by resultShown. It shows either a single duet partner or a list of
 * chorus singers, then the total score, the lead singer, and a frame animation. That animation
 * hides itself through a delayed Runnable, which onDestroyView cancels.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.ui.ui.view.NumberAnimTextView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomSingingInfo
import com.kwai.hisense.live.module.room.playmode.chorus.model.KtvChorusInfoModel
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusMainViewModel
import com.kwai.sun.hisense.R
import com.tencent.mm.opensdk.utils.Log

import app.bridge6.AppFeatureApi
import app.font2.FontManager
import display.ScreenUtils
import service.ServiceLocator

class KtvChorusResultFragment : BaseFragment() {
    companion object {
        fun newInstance(): KtvChorusResultFragment {
            // The arguments are an empty Bundle, so nothing is passed in through arguments.
            return KtvChorusResultFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private lateinit var rootView: View

    /**
     * Each view is looked up lazily with requireView(), which throws until onCreateView has
     * returned, so the first access must happen in onViewCreated or later.
     */
    private val groupMusicInfo: Group by lazy {
        requireView().findViewById(R.id.group_music_info)
    }

    private val musicTitleView: TextView by lazy {
        requireView().findViewById(R.id.text_music_title)
    }

    private val lottieLoadingView: View by lazy {
        requireView().findViewById(R.id.lottie_loading)
    }

    private val scoreCalculatingView: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_score_calculating)
    }

    private val sumScoreText: NumberAnimTextView by lazy {
        requireView().findViewById(R.id.text_sum_score)
    }

    private val sumScoreGroup: Group by lazy {
        requireView().findViewById(R.id.group_sum_score_info)
    }

    private val leaderAvatarView: KwaiImageView by lazy {
        requireView().findViewById(R.id.image_leader_avatar)
    }

    private val leaderTagView: ImageView by lazy {
        requireView().findViewById(R.id.image_leader_tag)
    }

    private val leaderScoreView: TextView by lazy {
        requireView().findViewById(R.id.text_leader_score)
    }

    private val partnerAvatarView: KwaiImageView by lazy {
        requireView().findViewById(R.id.image_partner_avatar)
    }

    private val partnerTagView: ImageView by lazy {
        requireView().findViewById(R.id.image_partner_tag)
    }

    private val partnerScoreView: TextView by lazy {
        requireView().findViewById(R.id.text_partner_score)
    }

    private val partnerInfoGroup: Group by lazy {
        requireView().findViewById(R.id.group_partner_info)
    }

    private val singerListLayout: LinearLayout by lazy {
        requireView().findViewById(R.id.linear_singer_list)
    }

    private val singerInfoText: TextView by lazy {
        requireView().findViewById(R.id.text_singer_info)
    }

    private val animationImageView: ImageView by lazy {
        requireView().findViewById(R.id.image_animation)
    }

    // Prefer the room's shared instance; otherwise create one on the resolved owner or the activity
    private val viewModel: ChorusMainViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(ChorusMainViewModel::class.java) ?: let {
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            // This runs only on the fallback path, when the room player has no shared
            // ChorusMainViewModel.
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(ChorusMainViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return (inflater.inflate(
            R.layout.ktv_fragment_chorus_result,
            container,
            false
        ) as ViewGroup).also {
            rootView = it
        }
    }

    /**
     * Set by the first published result so that later chorusInfo emissions do not append the
     * singer rows a second time or restart the animation.
     */
    private var resultShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed. Null
        // emissions are ignored.
        viewModel.singingInfo.observe(viewLifecycleOwner, Observer {
            it?.let {
                bindSong(it)
            }
        })
        viewModel.chorusInfo.observe(viewLifecycleOwner, Observer {
            it?.let {
                bindChorusResult(it)
            }
        })
    }

    private fun startAnimation() {
        // Low-end devices skip the animation completely, so animationImageView keeps the
        // visibility set by the layout.
        if (DeviceLevelManager.INSTANCE.isLowEndDevice()) {
            return
        }

        // Cancelling a pending hide first stops an earlier run from hiding this new run too soon.
        animationImageView.removeCallbacks(hideAnimationTask)
        animationImageView.visibility = View.VISIBLE
        animationImageView.setImageResource(R.drawable.animate_frame_achievement_dialog)
        (animationImageView.drawable as AnimationDrawable?)?.let {
            it.start()
            var totalDur: Long = 0
            // The hide delay is the sum of the frame durations. For example, 20 frames of 50 ms
            // each give a 1000 ms delay, so the view hides after one pass.
            for (i in 0 until it.numberOfFrames) {
                totalDur += it.getDuration(i)
            }
            animationImageView.postDelayed(hideAnimationTask, totalDur)
        }
    }

    /**
     * This is kept as a field so that the same instance can be passed to both postDelayed and
     * removeCallbacks.
     */
    private val hideAnimationTask = Runnable {
        hideAnimation()
    }

    @SuppressLint("CommitTransaction")
    private fun hideAnimation() {
        // INVISIBLE keeps the view's layout space. Clearing the drawable releases the animation
        // frames.
        animationImageView.visibility = View.INVISIBLE
        animationImageView.setImageDrawable(null)
    }

    @SuppressLint("SetTextI18n")
    private fun bindChorusResult(model: KtvChorusInfoModel) {
        // While the score is unpublished, only the loading views are shown. They are hidden again
        // only when a published result arrives.
        if (model.publishScore.not()) {
            lottieLoadingView.visibility = View.VISIBLE
            scoreCalculatingView.visibility = View.VISIBLE
            return
        }

        if (resultShown) {
            return
        }

        Log.d("ChorusResultFragment", "result: we can show ${model.leadSinger?.userInfo}")
        resultShown = true

        lottieLoadingView.visibility = View.GONE
        scoreCalculatingView.visibility = View.GONE

        groupMusicInfo.visibility = View.VISIBLE
        run {
            // If topChorist is null, the safe call gives null, which is not equal to false, so a
            // null list goes to the else branch just like an empty one.
            if (model.duet && model.topChorist?.isNullOrEmpty() == false) {
                partnerInfoGroup.visibility = View.VISIBLE
                singerListLayout.visibility = View.GONE
                singerInfoText.visibility = View.GONE

                // Calling first() cannot fail here because the condition above required a
                // non-empty list.
                val topChorist = model.topChorist!!.first()
                partnerAvatarView.bindResizeUrl(
                    topChorist.userInfo?.avatar,
                        ScreenUtils.dpToPx(80f),
                        ScreenUtils.dpToPx(80f)
                )
                partnerScoreView.text = topChorist.score.toString() + "分"
                // A score of zero or less hides the score text instead of showing zero.
                partnerScoreView.visibility = if (topChorist.score > 0) View.VISIBLE else View.GONE
                partnerTagView.visibility = if (topChorist.perfect) View.VISIBLE else View.GONE
            } else {
                partnerInfoGroup.visibility = View.GONE
                singerListLayout.visibility = View.VISIBLE

                // One row is inflated and appended for each chorist. When topChorist is null, no
                // rows are added.
                model.topChorist?.forEach { result ->
                    singerListLayout.addView(layoutInflater.inflate(
                            R.layout.ktv_item_chorus_result_singer,
                            singerListLayout,
                            false
                    ).also {
                        it.findViewById<KwaiImageView>(R.id.image_singer_avatar)
                            .bindUrl(
                                ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(result?.userInfo?.avatar, 120, 120)
                            )
                        it.findViewById<TextView>(R.id.text_singer_score)?.let {
                            it.text = result.score.toString() + "分"
                            // A zero score uses INVISIBLE rather than GONE, so the row keeps its
                            // size and stays aligned with the other rows.
                            it.visibility = if (result.score == 0) View.INVISIBLE else View.VISIBLE
                        }
                        it.findViewById<View>(R.id.image_singer_tag).visibility =
                                if (result.perfect) View.VISIBLE else View.GONE
                    })
                }

                // The displayed count is chorusSingerCount minus one. The extra prefix is added
                // when that count exceeds the listed rows. For example, a count of 5 with 3 rows
                // gives 5 > 4, so the prefix appears with 4. A count of 4 with 3 rows shows 3
                // without the prefix.
                singerInfoText.visibility = if (model.chorusSingerCount > 1) View.VISIBLE else View.GONE
                singerInfoText.text =
                        "${(if (model.chorusSingerCount > (model.topChorist?.size
                                        ?: 0) + 1) "等" else "")}${model.chorusSingerCount - 1}人参与合唱"
            }
        }

        // With a total of zero, sumScoreGroup keeps its layout visibility and no count-up runs.
        // Otherwise the number animates from 0 up to totalScore.
        if (model.totalScore > 0) {
            sumScoreGroup.visibility = View.VISIBLE
            sumScoreText.typeface = FontManager.getOswaldBold()
            sumScoreText.anim("0", model.totalScore.toString())
        }

        Log.d("ChorusResultFragment", "result: show leader ${model.leadSinger?.userInfo}")
        // If leadSinger is null, the leader views keep their layout defaults.
        model.leadSinger?.let {
            Log.d("ChorusResultFragment", "result:" + it.userInfo?.avatar)
            leaderAvatarView.bindResizeUrl(
                it.userInfo?.avatar,
                ScreenUtils.dpToPx(80f),
                ScreenUtils.dpToPx(80f)
            )
            leaderScoreView.text = it.score.toString() + "分"
            leaderScoreView.visibility = if (it.score > 0) View.VISIBLE else View.GONE
            // The comparison == true lets a null perfect flag count as not perfect.
            leaderTagView.visibility = if (it.perfect == true) View.VISIBLE else View.GONE
        }

        // Because of the resultShown guard, this runs at most once per fragment instance.
        startAnimation()
    }

    private fun bindSong(info: RoomSingingInfo) {
        // If any link in the pickInfo chain is null, the title is set to null text.
        musicTitleView.text = info.pickInfo?.musicInfo?.name
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This removes a pending hide so that hideAnimation does not run against a view that has
        // already been torn down.
        animationImageView.removeCallbacks(hideAnimationTask)
    }
}
