/*
 * Plays live-room gift effects, one queued gift at a time. When the view is created it adds a
 * YTech preview view, waiting for the "edit_res" split resource if needed, then a PAG child
 * fragment and a combo interaction fragment, and last subscribes to the shared GiftShowQueue. Each
 * emitted model is marked showing and sent by showGift to the PAG, YTech or
 * RoomSendGiftPreviewView player. Each branch either calls setShowing(false, …) itself or leaves
 * that to a finish or dismiss callback, so the queue can move on.
 */
package com.kwai.hisense.live.module.room.gift.show.ui

import app.logging2.Logger2
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.SendGiftMessageModel
import com.kwai.hisense.live.module.room.gift.combo.ui.FenvaVoInteractionFragment
import com.kwai.sun.hisense.R
import com.kwai.video.westeros.v2.faceless.FacelessSoLoader
import app.crash.CrashReporter
import com.kwai.plugin.dva.work.Task
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager
import effect.YTechGiftStatus
import app.util6.AppContextHolder
import app.gift.queue.GiftShowQueue
import app.liveroom.ext.LiveRoomOwnerHelper
import report.LiveGiftReporter

class GiftPlayFragment : BaseFragment() {

    /**
     * Stays null until addYTechPreviewView succeeds, and showGift uses null versus non-null to
     * choose its YTech branch.
     */
    private var ytechPreviewView: YTechSendGiftPreviewView? = null

    /**
     * Set by addPagPlayFragment and cleared in onDestroyView; PAG gifts are skipped while it is
     * null.
     */
    private var pagPlayFragment: GiftPagPlayFragment? = null

    /**
     * Looked up again on every access through requireView, so it throws if read when the fragment
     * has no view.
     */
    private val giftViewContainer: FrameLayout
        get() = requireView().findViewById(R.id.frame_gift_view_container)

    /* Prefer the room-scoped view model, otherwise fall back to the owner's provider */
    private val viewModel: GiftShowQueue by lazy {
        // The room player's view model is used first, so this fragment shares one queue with the
        // rest of the room.
        val roomViewModel = IxreNixManager.getInstance().player
            ?.findViewModel(GiftShowQueue::class.java) as GiftShowQueue?
        if (roomViewModel != null) {
            roomViewModel as GiftShowQueue
        } else {
            // The fallback is scoped to the enclosing live-room fragment, or the activity if none
            // is found, so fragments with the same owner share an instance.
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(GiftShowQueue::class.java)
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        viewModel.init(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_gift_play, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the resource is missing it is loaded asynchronously and the preview view is added
        // only on success. A failed load leaves ytechPreviewView null, so later YTech gifts take
        // showGift's "not added" path.
        if (!SplitResourceManager.instance.isLoaded2(listOf("edit_res"))) {
            SplitResourceManager.instance.load(listOf("edit_res"), object : Task.TaskListener<List<String>> {
                override fun onSucceed(task: List<String>?) {
                    addYTechPreviewView()
                }

                override fun onFailed(error: Exception?) {
                }

                override fun onProgress(progress: Float) {
                }
            })
            YTechGiftStatus.markResourceWaiting()
        } else {
            addYTechPreviewView()
        }
        // These child hosts are added whatever the state of the YTech resource.
        addPagPlayFragment()
        addComboInteractionFragment()
        // Observation starts only after the players are in place, so the first emitted gift finds
        // them.
        observeGiftShow()
    }

    fun addYTechPreviewView() {
        // The native library is loaded before any preview view is built, on both the immediate and
        // the callback path.
        FacelessSoLoader.loadNative()
        // The resource callback can arrive after the fragment has left, so the view is only built
        // while a context and a view are present.
        if (!isDetached && context != null && view != null) {
            /* Already added */
            if (view?.findViewById<View>(R.id.ytech_gift_send_preview_view) != null) {
                // Both the resource callback and showGift's retry call this, and the id check
                // keeps a second preview view out of the container.
                return
            }
            ytechPreviewView = YTechSendGiftPreviewView(requireContext())
            ytechPreviewView!!.id = R.id.ytech_gift_send_preview_view
            // YTech gifts end only through this listener, because showGift's render path does not
            // clear the showing state itself.
            ytechPreviewView?.setDismissListener { model ->
                viewModel.setShowing(false, model)
            }
            // -1 for both sizes is MATCH_PARENT, so the preview fills the container.
            giftViewContainer.addView(ytechPreviewView, -1, -1)
            YTechGiftStatus.setPreviewAdded(true)
        }
    }

    fun addComboInteractionFragment() {
        addComponentFragmentIfNull(
            R.id.frame_gift_combo_interaction,
            FenvaVoInteractionFragment(),
            FenvaVoInteractionFragment::class.java.simpleName
        )
    }

    fun addPagPlayFragment() {
        val fragment = GiftPagPlayFragment.newInstance()
        // replace swaps out any earlier instance, and commitAllowingStateLoss lets the transaction
        // run even after state has been saved.
        childFragmentManager.beginTransaction().replace(R.id.ktv_layout_pag_gift_host, fragment).commitAllowingStateLoss()
        pagPlayFragment = fragment
    }

    fun observeGiftShow() {
        // Tied to viewLifecycleOwner, so emissions stop once the view is destroyed.
        viewModel.player.observe(viewLifecycleOwner) { model ->
            if (!isDetached && isAdded && model != null) {
                try {
                    // The gift is marked as playing first, so a gift that showGift finishes at once,
                    // or one that fails, ends up marked finished.
                    viewModel.setShowing(true, model)
                    showGift(model)
                } catch (e: Exception) {
                    // On any thrown exception the gift is marked finished so the queue is not left
                    // blocked.
                    viewModel.setShowing(false, model)
                    if (AppContextHolder.isDebuggable()) {
                        ToastUtil.showToast("\u793c\u7269\u6e32\u67d3\u5f02\u5e38")
                    }
                    Logger2.live.error("GiftShowQueue", "showGiftEffect error " + e.message, e)
                    CrashReporter.report(e)
                }
                return@observe
            }
            Logger2.live.info(
                "GiftShowQueue",
                "observer return $isDetached, ${!isAdded}, ${model == null}"
            )
        }
    }

    fun showGift(model: SendGiftMessageModel) {
        Logger2.live.info("GiftShowQueue", "show gift in page prepare")
        // Clears what the YTech view rendered before, whichever player takes this gift.
        ytechPreviewView?.resetPreview()
        // Routing example: playType 3 with a non-empty pagUrl goes to PAG; playType 3 with pagUrl
        // null or "" goes to YTech; any other playType goes to the SVGA view.
        if (model.playType == 3 && !model.gift?.pagUrl.isNullOrEmpty()) {
            Logger2.live.info("GiftShowQueue", "show gift in page pag")
            val pagFragment = pagPlayFragment
            if (pagFragment != null) {
                pagFragment.playGift(model) { msg ->
                    viewModel.setShowing(false, msg)
                }
                return
            }
            Logger2.live.info("GiftShowQueue", "pagPlayFragment not attached, skip")
            viewModel.setShowing(false, model)
            return
        }
        if (model.playType == 3) {
            Logger2.live.info("GiftShowQueue", "show gift in page ytech")
            if (ytechPreviewView?.isRenderCreated == true) {
                ytechPreviewView?.showGift(model)
                // "1" reports a rendered YTech gift and "0" one that had no view; the second
                // argument is 1 for enter effects.
                LiveGiftReporter.reportYTechGiftShow("1", if (model.isEnterEffect) 1 else 0)
            } else if (ytechPreviewView != null) {
                Logger2.live.info("YTechGift", "FMEffectRenderView not createOver")
                viewModel.setShowing(false, model)
            } else {
                LiveGiftReporter.reportYTechGiftShow("0", if (model.isEnterEffect) 1 else 0)
                Logger2.live.info("YTechGift", "FMEffectRenderView not added")
                // Tries to attach the view for later gifts once the resource is present; the
                // current gift is still dropped.
                if (SplitResourceManager.instance.isLoaded2(listOf("edit_res"))) {
                    addYTechPreviewView()
                }
                if (AppContextHolder.isDebuggable()) {
                    ToastUtil.showToast("\u52a8\u6001SO\u8fd8\u6ca1\u52a0\u8f7d\u5b8c\u6210\uff0c\u5ffd\u7565\u8be5\u793c\u7269")
                }
                viewModel.setShowing(false, model)
            }
        } else {
            Logger2.live.info("GiftShowQueue", "show gift in page svga")
            // A fresh view is built for each gift, and its dismiss ends the showing state.
            RoomSendGiftPreviewView(requireContext())
                .setDismissListener { viewModel.setShowing(false, model) }
                .show(giftViewContainer, model)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the whole gift layer, but the observer keeps playing and dequeuing gifts
        // unseen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view?.visibility = View.GONE
            Logger2.live.info("GiftShowQueue", "hide container view")
        } else {
            view?.visibility = View.VISIBLE
            Logger2.live.info("GiftShowQueue", "show container view")
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the YTech effect rendering that onPause cleared.
        ytechPreviewView?.resumeEffect()
    }

    override fun onPause() {
        super.onPause()
        ytechPreviewView?.clearEffect()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the shared status so a new view starts from scratch, then releases the effect
        // renderer.
        YTechGiftStatus.reset()
        ytechPreviewView?.releaseEffect()
        pagPlayFragment = null
    }
}
