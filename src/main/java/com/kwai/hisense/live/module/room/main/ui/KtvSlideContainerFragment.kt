/*
 * Hosts a side panel whose container, close button and left blank area are placed according to a
 * slide progress read from a SlideCallback. onViewCreated first looks up the views and applies
 * that progress, then routes blank-area clicks to the callback, and finally posts the addition of
 * KtvZalriLinContainerFragment. Set the callback before the view is created; otherwise the first
 * layout uses a progress of 1.
 */
package com.kwai.hisense.live.module.room.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.module.room.reco.ui.KtvZalriLinContainerFragment
import com.kwai.sun.hisense.R
import config.LayoutConfig
import display.ScreenUtils
import app.logging2.Logger2
import app.logging2.ModuleLogger

/**
 * K歌房左右滑动容器Fragment
 */
class KtvSlideContainerFragment : BaseFragment() {

    /**
     * Implemented by the host, which receives taps on the left blank area and reports the progress
     * that initView applies.
     */
    interface SlideCallback {
        fun onBlankClick(view: View)
        fun getSlideProgress(): Float
    }

    private var containerView: View? = null

    private var slideCallback: SlideCallback? = null

    private val rootView by lazy {
        requireView().findViewById<View>(R.id.layout_root)
    }

    private var closeButton: View? = null
    private var leftBlankView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.ktv_fragment_swipe_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Must run after initView, which assigns leftBlankView. If it ran earlier, the safe call
        // would see null and no click handler would be attached.
        bindLeftBlankClick()
        // Adding the child fragment waits for a later main-thread message, so addZalriLinFragment
        // checks isContextValid again in case the fragment is gone by then.
        getMainHandler().post {
            addZalriLinFragment()
        }
    }

    fun addZalriLinFragment() {
        if (!isContextValid()) return
        val id = R.id.layout_container
        addComponentFragment(id, KtvZalriLinContainerFragment())
    }

    fun bindLeftBlankClick() {
        leftBlankView?.clickWithTrigger {
            slideCallback?.onBlankClick(it)
        }
    }

    fun setSlideCallback(slideCallback: SlideCallback) {
        this.slideCallback = slideCallback
    }

    fun initView() {
        containerView = view?.findViewById(R.id.layout_container)
        closeButton = view?.findViewById(R.id.image_close)
        leftBlankView = view?.findViewById(R.id.view_left_blank)
        containerView?.apply {
            val lp = layoutParams
            if (lp is FrameLayout.LayoutParams) {
                // The container width is set to the same panel height that applySlideProgress
                // subtracts from the screen short side.
                lp.width = LayoutConfig.INSTANCE.getPanelHeight()
            }
            layoutParams = lp
        }

        val slideProgress = slideCallback?.getSlideProgress() ?: 1f
        ModuleLogger.log(Logger2.ImLogger, "IxreNixSlideManager", "slideProgress:$slideProgress")
        applySlideProgress(slideProgress)
    }

    // progress 1 keeps the panel in place; lower values shift it by the remaining free screen width
    fun applySlideProgress(progress: Float) {
        // Without a close button or its layout params, nothing moves. Example: short side 1080,
        // panel 800, close width 80 and progress 0.5 give a blank width of (1080-800)*0.5 = 140
        // and a translation of (1080-800-80)*0.5 = 100 for both the close button and the
        // container. Progress 0 gives 280 and 200.
        val closeButtonWidth = closeButton?.layoutParams?.width ?: return
        leftBlankView?.apply {
            val lp = layoutParams
            if (lp is FrameLayout.LayoutParams) {
                val blankWidth = (ScreenUtils.getScreenShortSide() - LayoutConfig.INSTANCE.getPanelHeight())
                    .times((1 - progress))
                lp.width = blankWidth.toInt()
            }
            layoutParams = lp
        }

        closeButton?.translationX =
            ((ScreenUtils.getScreenShortSide() - LayoutConfig.INSTANCE.getPanelHeight() - closeButtonWidth))
            .times((1 - progress))
        containerView.apply {
            this?.translationX =
                ((ScreenUtils.getScreenShortSide() - LayoutConfig.INSTANCE.getPanelHeight() - closeButtonWidth))
                    .times((1 - progress))
        }
    }
}
