/*
 * Drives the duet match button area. It shows the user's own avatar, shows the heads of playing
 * users from the song-list feed, and switches the button between start and cancel as
 * `DuetMatchStateViewModel.resetLiveData` changes. A click reads that same LiveData: true cancels
 * the match, and anything else starts one unless the known song count is zero or less. Both view
 * models are taken from the activity, so their state is shared with other fragments of that
 * activity. Each click and each state change sends an analytics event tagged `MODE_START` or
 * `MODE_CANCEL`.
 */
package com.zalmevik.features.ktv.duet.module.match.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.ktv.duet.module.entrance.model.DuetFeed
import com.zalmevik.features.ktv.duet.module.entrance.view.ScaleChangeImageView
import com.zalmevik.framework.common.model.UrlManifest
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.duet.songlist.DuetSongListViewModel
import duet.match.viewmodel.DuetMatchStateViewModel
import app.util8.AppContextHolder
import app.analytics.KanasReporter
import app.bridge6.UserProfileProvider
import app.ktv.IxreNixView
import service.ServiceLocator

class DuetMatchTitleNewFragment : BaseFragment() {
    
    companion object {
        fun newInstance(): DuetMatchTitleNewFragment {
            return DuetMatchTitleNewFragment().apply {
                arguments = Bundle()
            }
        }

        /**
         * These are the "type" values sent with analytics: 1 when the button would start matching
         * and 2 when it would cancel.
         */
        const val MODE_START = 1
        const val MODE_CANCEL = 2
    }

    // Views
    lateinit var ivHeadImage: KwaiImageView
    lateinit var ivTarget: ScaleChangeImageView
    lateinit var matchTv: TextView
    lateinit var unKnownTarget: ImageView
    lateinit var matchAniView: KwaiLottieAnimationView

    // ViewModels
    val duetViewModel by lazy { 
        ViewModelProvider(requireActivity()).get(DuetMatchStateViewModel::class.java)
    }
    
    /**
     * This is null when the fragment is detached or its activity is finishing or destroyed.
     * Because `by lazy` caches the result, a null from the first access stays null afterwards, and
     * callers then skip feed binding and treat the song count as unknown.
     */
    val matchViewModel: DuetSongListViewModel? by lazy {
        val activity = activity
        if (!isDetached && context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            ViewModelProvider(activity).get(DuetSongListViewModel::class.java)
        } else null
    }

    // Lifecycle methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.duet_fragment_match_title_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before observers are registered because LiveData delivers its current
        // value on observe, and `updateMatchState` touches these lateinit views.
        initViews(view)
        initClickListeners()
        observeViewModels()
        ServiceLocator.instance.get(IxreNixView::class.java).setRecording(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ivTarget.onShow()
    }

    fun initViews(rootView: View) {
        ivHeadImage = rootView.findViewById(R.id.iv_self_head)
        ivTarget = rootView.findViewById<ScaleChangeImageView>(R.id.gradient_image_view)
        matchTv = rootView.findViewById(R.id.cancel_start_btn)
        unKnownTarget = rootView.findViewById(R.id.unknown_target)
        matchAniView = rootView.findViewById(R.id.lottie_match)
        ivHeadImage.bindUrl(ServiceLocator.get(UserProfileProvider::class.java).getAuthorInfo()?.headUrl)
    }

    // Click handlers
    fun initClickListeners() {
        matchTv.clickWithTrigger { onMatchButtonClicked(it) }
    }

    private fun onMatchButtonClicked(textView: TextView) {
        // True means a match is in progress, so the click cancels it. False or null (no value yet)
        // takes the start branch.
        val type = if (duetViewModel.resetLiveData.value == true) {
            MODE_CANCEL.also {
              duetViewModel.cancelMatch(){
              }
            }
        } else {
            MODE_START.also {
                // An unknown song count does not block the match
                val songCount = matchViewModel?.songCount?.value
                // A count of 0 shows the toast and skips `resetMatch`. A count of 3, or null,
                // calls `resetMatch`.
                if (songCount != null && songCount <= 0) {
                    ToastUtil.showToast("请先添加想唱歌曲")
                } else {
                    duetViewModel.resetMatch()
                }
            }
        }
        
        // The reported type is `MODE_START` even when the toast blocked the start. `song_num`
        // falls back to 0 when the count is unknown.
        val params = Bundle().apply {
            putInt("song_num", matchViewModel?.songCount?.value ?: 0)
            putInt("type", type)
        }
        KanasReporter.reportOperationTaskWithParams("MATCH_BUTTON", params)
    }


    // LiveData observers
    fun observeViewModels() {
        // No feed observer is registered when `matchViewModel` is null.
        matchViewModel?.feed?.observe(viewLifecycleOwner) { feed ->
            bindPlayingUserHeads(feed)
        }

        // The observer fires once right away with any existing value, then on every change.
        duetViewModel.resetLiveData.observe(viewLifecycleOwner) { isPlaying ->
            updateMatchState(isPlaying)
        }
    }

    private fun bindPlayingUserHeads(feed: DuetFeed?) {
        if (feed == null) {
            return
        }
        // Each head URL is wrapped in its own `UrlManifest` holding a one-element list. An empty
        // `playingUserHeads` gives an empty manifest list.
        ivTarget.setManifests(feed.playingUserHeads.map { UrlManifest().apply { setUrls(mutableListOf(it)) } })
    }

    private fun updateMatchState(isPlaying: Boolean) {
        if (isPlaying) {
            // 显示取消按钮
            ivTarget.onHide()
            matchAniView.playAnimation()
            ivTarget.visibility = View.VISIBLE
            unKnownTarget.visibility = View.GONE
            matchTv.text = "取消匹配"
            
            // 使用半透明白色背景，带边框
            matchTv.background = ContextCompat.getDrawable(context?:AppContextHolder.appContext(), R.drawable.bg_corner_border_33ffffff_16)
            
        } else {
            // 显示开始按钮
            ivTarget.onShow()
            com.kwai.sun.hisense.R()
            ivTarget.visibility = View.GONE
            unKnownTarget.visibility = View.VISIBLE
            matchTv.text = "开始匹配"
            
            matchTv.background = ContextCompat.getDrawable(context?:AppContextHolder.appContext(), R.drawable.bg_corner_fill_8965ff)
            
        }
        
        val params = Bundle().apply {
            // A show event is reported for every emission, including the first value delivered on
            // observe.
            putInt("type", if (isPlaying) MODE_CANCEL else MODE_START)
        }
        KanasReporter.reportElementShowWithBundle("MATCH_BUTTON", params)
    }
}
