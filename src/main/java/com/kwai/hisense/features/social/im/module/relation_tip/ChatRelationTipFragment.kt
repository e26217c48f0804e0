/*
 * Shows a relation level tip in a chat: the award name, a wave progress level, and a floating
 * "+score" label that animates when the score grows. Level progress and extra chat info come from
 * a ChatViewModel scoped to the activity. observeProgress updates the views on each emission and
 * starts the animation that initView builds, so initView must run first. Tapping the view opens a
 * web page for the companion tag in the extra info. Views are looked up lazily through
 * requireView, and the lazies are replaced in onDestroyView so that a recreated view is found
 * again.
 */
package com.kwai.hisense.features.social.im.module.relation_tip

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import viewmodel.ChatViewModel
import com.zalmevik.component.ui.view.WaveLoadingView
import com.zalmevik.framework.common.model.userinfo.UserRelationLabelInfo
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.social.im.model.ChatExtraInfoResponse
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.ui.constants.WebUrls
import service.ServiceLocator
import app.bridge6.UserProfileProvider

class ChatRelationTipFragment : BaseFragment() {
    companion object {
        const val TAG = "ChatRelationTipFragment"
        /**
         * Each finder throws through requireView if called while the fragment has no view; when
         * PatchProxy returns a value other than PatchProxyResult, that value is returned instead.
         */
        private fun findTipView(f: ChatRelationTipFragment): TextView {
            val result = PatchProxy.applyOneRefsWithListener(f, null, ChatRelationTipFragment::class.java, "10")
            if (result !== PatchProxyResult::class.java) {
                return result as TextView
            }
            val view = f.requireView().findViewById<TextView>(R.id.text_tip)
            PatchProxy.onMethodExit(ChatRelationTipFragment::class.java, "10")
            return view
        }
        private fun findFloatTipView(f: ChatRelationTipFragment): TextView {
            val result = PatchProxy.applyOneRefsWithListener(f, null, ChatRelationTipFragment::class.java, "11")
            if (result !== PatchProxyResult::class.java) {
                return result as TextView
            }
            val view = f.requireView().findViewById<TextView>(R.id.text_float_tip)
            PatchProxy.onMethodExit(ChatRelationTipFragment::class.java, "11")
            return view
        }
        private fun findWaveLoadingView(f: ChatRelationTipFragment): WaveLoadingView {
            val result = PatchProxy.applyOneRefsWithListener(f, null, ChatRelationTipFragment::class.java, "12")
            if (result !== PatchProxyResult::class.java) {
                return result as WaveLoadingView
            }
            val view = f.requireView().findViewById<WaveLoadingView>(R.id.wave_loading)
            PatchProxy.onMethodExit(ChatRelationTipFragment::class.java, "12")
            return view
        }

        /**
         * Does nothing unless the current extra info has a companion tag; the URL adds the tag
         * type only when hasTypeParam is set, e.g. id 7 and type 2 give "...&id=7&type=2",
         * otherwise "...&id=7".
         */
        private fun onTipClicked(f: ChatRelationTipFragment, v: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(f, v, null, ChatRelationTipFragment::class.java, "13")) {
                return
            }
            val companionTag: UserRelationLabelInfo? =
                    (f.getViewModel().getChatExtraInfo().getValue() as ChatExtraInfoResponse?)?.companionTag
            if (companionTag != null) {
                val url: String = if (f.hasTypeParam) {
                    "${WebUrls.NEW_RELATION_SPACE_URL}&id=${companionTag.companionId}&type=${companionTag.type}"
                } else {
                    "${WebUrls.RELATION_SPACE_URL}&id=${companionTag.companionId}"
                }
                // Opens the common web view route with that URL and an empty title, then reports
                // the entry event.
                ServiceLocator.route("hisense://common/webview")
                        .putExtra("web_view_url", url)
                        .putExtra("web_view_title", "")
                        .start(f.requireContext())
                KanasReporter.reportOperationTask("ENTER_SWEET_ZONE_BUTTON")
            }
            PatchProxy.onMethodExit(ChatRelationTipFragment::class.java, "13")
        }
    }
    /**
     * Taken from the activity's ViewModelProvider, so this fragment shares the instance that
     * others get from the same activity; unlike the view lazies, it is never reset.
     */
    private val viewModelLazy: Lazy<ChatViewModel> = lazy(object : () -> ChatViewModel {
        override fun invoke(): ChatViewModel {
            val result = PatchProxy.apply(null, this, javaClass, "1")
            if (result !== PatchProxyResult::class.java) {
                return result as ChatViewModel
            }
            return ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)
        }
    })
    private fun getViewModel(): ChatViewModel {
        val result = PatchProxy.apply(null, this, ChatRelationTipFragment::class.java, "4")
        if (result !== PatchProxyResult::class.java) {
            return result as ChatViewModel
        }

        return viewModelLazy.value
    }
    /**
     * Declared var, not val, because onDestroyView replaces it.
     */
    private var tipViewLazy: Lazy<TextView> = lazy {

        return@lazy findTipView(this)
    }

    private fun getTipView(): TextView {
        val result = PatchProxy.apply(null, this, ChatRelationTipFragment::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as TextView
        }

        return tipViewLazy.value
    }

    private var floatTipViewLazy: Lazy<TextView> = lazy {
        return@lazy findFloatTipView(this)
    }

    private fun getFloatTipView(): TextView {
        val result = PatchProxy.apply(null, this, ChatRelationTipFragment::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as TextView
        }

        return floatTipViewLazy.value
    }

    private var waveLoadingViewLazy: Lazy<WaveLoadingView> = lazy {
        return@lazy findWaveLoadingView(this)
    }

    private fun getWaveLoadingView(): WaveLoadingView {
        val result = PatchProxy.apply(null, this, ChatRelationTipFragment::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as WaveLoadingView
        }

        return waveLoadingViewLazy.value
    }

    /**
     * Read once when the fragment is constructed, so later changes to isRefreshing() do not affect
     * which URL is built.
     */
    private val hasTypeParam = ServiceLocator.getService(UserProfileProvider::class.java).isRefreshing()

    /**
     * Built in initView; while it is null, the score animation never starts.
     */
    private var animatorSet: AnimatorSet? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this,
                ChatRelationTipFragment::class.java, "5")
        if (result !== PatchProxyResult::class.java) {
            return result as View?
        }
        return inflater.inflate(R.layout.im_layout_relation_tip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, ChatRelationTipFragment::class.java, "6")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // initView runs before observeProgress so that the animator set exists before progress
        // updates arrive.
        initView()
        observeProgress()
    }

    private fun initView() {
        if (PatchProxy.applyVoid(null, this, ChatRelationTipFragment::class.java, "7")) {
            return
        }
        // The whole root view is the click target.
        view?.setOnClickListener { onTipClicked(this, it) }
        val tipAnimator = ObjectAnimator.ofFloat(getTipView(), "alpha", 1f, 1f).setDuration(500)
        val tipAnimator1 = ObjectAnimator.ofFloat(getTipView(), "alpha", 1f, 1f).setDuration(500)
        val floatTipAnimator0 = ObjectAnimator.ofFloat(getFloatTipView(), "alpha", 0f, 1f).setDuration(800)
        val floatTipAnimator1 = ObjectAnimator.ofFloat(getFloatTipView(), "translationY", 20f, 0f).setDuration(800)
        val floatTipAnimator2 = ObjectAnimator.ofFloat(getFloatTipView(), "alpha", 1f, 0f).setDuration(280)
        // Timeline: the float tip fades in and slides up 20 px over 800 ms, together with
        // tipAnimator; after that, tipAnimator1 runs for 500 ms while the float tip fades out in
        // 280 ms, about 1300 ms in all.
        val animatorSet = AnimatorSet()
        animatorSet.play(tipAnimator1).with(floatTipAnimator2)
        animatorSet.play(tipAnimator1).after(floatTipAnimator0)
        animatorSet.play(floatTipAnimator0).with(floatTipAnimator1).with(tipAnimator)
        this.animatorSet = animatorSet
    }

    @SuppressLint("SetTextI18n")
    private fun observeProgress() {
        if (PatchProxy.applyVoid(null, this, ChatRelationTipFragment::class.java, "8")) {
            return
        }
        val p = object : (Pair<ChatExtraInfoResponse.LevelProgress?, Boolean>?) -> Unit {
            override fun invoke(pair: Pair<ChatExtraInfoResponse.LevelProgress?, Boolean>?) {
                if (PatchProxy.applyVoidOneRefs(pair, this, javaClass, "1")) {
                    return
                }
                // A null pair leaves the views unchanged.
                if (pair == null) {
                    return
                }
                // Shows the award name, then sets the wave progress to current*100/(total+1):
                // current 45 of total 99 gives 4500/100 = 45, current 0 gives 0, raised to 10, and
                // the +1 avoids division by zero when the total is null or 0.
                getTipView().setText(pair.first?.awardName)
                // Progress in percent, kept between 10 and 90
                getWaveLoadingView().setProgressValue(((pair.first?.currentProgress ?: 0) * 100 /
                        ((pair.first?.totalProgress ?: 0) + 1)).coerceAtLeast(10).coerceAtMost(90))
                // The label animates only when the pair's flag is true, the set exists and is
                // idle, and incrScore is non-zero; a running animation is not restarted, so an
                // increase that arrives mid-animation shows no new label.
                if (pair.second && animatorSet?.isRunning == false && (pair.first?.incrScore ?: 0) != 0) {
                    getFloatTipView().setText("+" + (pair.first?.incrScore ?: 20))
                    getFloatTipView().visibility = View.VISIBLE
                    animatorSet?.start()
                }
            }
        }
        // Observed with viewLifecycleOwner, so updates stop with the view, and a recreated view
        // registers again.
        getViewModel().getLevelProgress().observe(viewLifecycleOwner, Observer(p))
    }

    override fun onDestroyView() {
        if (PatchProxy.applyVoid(null, this, ChatRelationTipFragment::class.java, "9")) {
            return
        }
        super.onDestroyView()
        // Fresh lazies make the next access after view recreation call findViewById on the new
        // view rather than returning the destroyed one.
        tipViewLazy = lazy { findTipView(this) }
        floatTipViewLazy = lazy { findFloatTipView(this) }
        waveLoadingViewLazy = lazy { findWaveLoadingView(this) }
    }

}
