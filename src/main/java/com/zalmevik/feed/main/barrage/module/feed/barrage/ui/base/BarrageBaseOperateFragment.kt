/*
 * Provides a base for bottom panel fragments that slide up over the activity content, and
 * companion helpers that host them under the tag BARRAGE_PANEL in a full-screen FrameLayout added
 * to android.R.id.content. showPanel builds that container, asks the callback for a fragment,
 * stores the VoiceBarrage under the "barrage" argument and commits it. Each fragment reads two
 * activity-scoped view models in onCreateView and wires its background click in onViewCreated.
 * onCreateAnimation plays slide effects, while dismiss leads to realDismiss, which either slides
 * the panel out before removing it or removes it and its container at once.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.produce.WorkOwnerBarrageAdjustFragment
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import viewmodel.BarrageListViewModel
import util.ActivityUtil
import helper.FragmentHelper
import com.kwai.sun.hisense.util.util.DisplayUtils

/**
 * <p>
 * Note: 弹窗基类
 */
abstract class BarrageBaseOperateFragment : BaseFragment() {

    /**
     * Fetched from the activity's ViewModelProvider, so it is shared with other fragments of that
     * activity; barrageVisibility is set true as the panel enters and false for transit 1.
     */
    protected var operateViewModel: BarrageListViewModel? = null
    /**
     * Same activity scope; refreshBarrages runs whenever the panel is removed, except on the
     * animated path of WorkOwnerBarrageAdjustFragment.
     */
    protected var barrageViewModel: BarrageViewModel? = null
    /**
     * Optional view found in onViewCreated; its alpha follows each slide animation's progress, and
     * nothing happens if the layout lacks it.
     */
    private var withSwitchBackground: View? = null

    /**
     * Set by the first realDismiss call and never cleared, so every later dismiss request on this
     * instance returns at once.
     */
    @Transient
    protected var dismissing = false
    /**
     * Subclasses can override this to intercept dismissal; the base version calls realDismiss with
     * animation left at its default true.
     */
    protected open fun dismissWithType(type: Int) {
        realDismiss(type)
    }

    /**
     * Maps the flag to a type: true gives 1, the animated slide-out; false gives 3, which
     * realDismiss treats as removing the fragment and its container without animation.
     */
    protected fun dismiss(toast: Boolean = true) {
        dismissWithType(if (toast) 1 else 3)
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
    }

    /**
     * Runs the panel's own view animations for transits 0 and 2, then still returns the superclass
     * animation. Each update listener copies the animator's progress, rising from 0 to 1, into the
     * optional background's alpha, or its complement when sliding out. Other transit values only
     * fall through to the superclass.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        when (transit) {
            0 -> {
                view?.findViewById<View>(R.id.v_operate_background)?.animate()
                    ?.alpha(1f)
                    ?.setDuration(280)
                    ?.start()
                view?.findViewById<View>(R.id.root_layout)?.let {
                    // Start 360dp below the rest position so the panel rises into place over
                    // 280ms.
                    it.translationY = DisplayUtils.dpToPx(360f).toFloat()
                    it.animate().translationY(0f)
                        .setDuration(280)
                        .setUpdateListener {
                            withSwitchBackground?.alpha = it.animatedValue as? Float ?: return@setUpdateListener
                        }
                        .start()
                }
                operateViewModel?.barrageVisibility?.value = true
            }
            1 -> {
                operateViewModel?.barrageVisibility?.value = false
            }
            2 -> {
                if (enter) {
                    view?.findViewById<View>(R.id.v_operate_background)?.animate()
                        ?.alpha(1f)
                        ?.setDuration(280)
                        ?.start()
                    view?.findViewById<View>(R.id.root_layout)?.let {
                        // Entering with transit 2 uses a shorter 80dp rise.
                        it.translationY = DisplayUtils.dpToPx(80f).toFloat()
                        it.animate().translationY(0f)
                            .setDuration(280)
                            .setUpdateListener {
                                withSwitchBackground?.alpha = it.animatedValue as? Float ?: return@setUpdateListener
                            }
                            .start()
                    }
                    operateViewModel?.barrageVisibility?.value = true
                } else {
                    view?.findViewById<View>(R.id.v_operate_background)?.animate()
                        ?.alpha(0f)
                        ?.setDuration(280)
                        ?.start()
                    view?.findViewById<View>(R.id.root_layout)?.let {
                        // Leaving with transit 2 slides down 80dp while the optional background
                        // fades from 1 to 0; barrageVisibility is not changed on this path.
                        it.animate().translationY(DisplayUtils.dpToPx(80f).toFloat())
                            .setDuration(280)
                            .setUpdateListener {
                                withSwitchBackground?.alpha = 1 - (it.animatedValue as? Float
                                    ?: return@setUpdateListener)
                            }
                            .start()
                    }
                }
            }
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before super.onCreateView, so both view models are already set while the view
        // is built; requireActivity throws if the fragment is not attached.
        operateViewModel = ViewModelProvider(requireActivity()).get(BarrageListViewModel::class.java)
        barrageViewModel = ViewModelProvider(requireActivity()).get(BarrageViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the dimmed background dismisses with type 1, the animated path.
        view.findViewById<View>(R.id.v_operate_background)?.setOnClickListener {
            dismiss()
        }
        withSwitchBackground = view.findViewById(R.id.v_with_switch_background)
    }

    /**
     * Example: dismiss(false) passes type 3 with animation true and takes the immediate branch;
     * dismiss() passes type 1, fades the background and slides the root 360dp down over 280ms, and
     * commits removal only in the end action.
     */
    protected fun realDismiss(type: Int, animation: Boolean = true) {
        if (dismissing) return
        dismissing = true
        if (type == 3 && animation) {
            parentFragmentManager.i().r(this).j()
            barrageViewModel?.refreshBarrages()
            // The context is resolved to its Activity so the whole panel container, not only the
            // fragment, leaves the window.
            val activity: Activity? = ActivityUtil.findActivity(context)
            if (activity != null) {
                removePanelFromWindow(activity)
            }
            return
        }
        view?.findViewById<View>(R.id.v_operate_background)?.animate()
            ?.alpha(0f)
            ?.setDuration(280)
            ?.start()
        view?.findViewById<View>(R.id.root_layout)?.let {
            it.animate().translationY(DisplayUtils.dpToPx(360f).toFloat())
                .setDuration(280)
                .withEndAction {
                    // Exceptions from the refresh or the transaction are caught and printed, so
                    // the end action never throws.
                    try {
                        if (this !is WorkOwnerBarrageAdjustFragment) {
                            barrageViewModel?.refreshBarrages()
                        }
                        parentFragmentManager.i().y(type).r(this).j()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                .setUpdateListener {
                    withSwitchBackground?.alpha = 1 - (it.animatedValue as? Float ?: return@setUpdateListener)
                }
                .start()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Supplies the panel fragment on demand and decides whether a visible panel gives way to a
         * new one; the default always allows it.
         */
        interface PanelCreatorCallback {
            /**
             * 需要弹出弹窗时，通过callback获取弹窗fragment
             */
            fun createFragment(): Fragment

            /**
             * 当弹窗已存在时，是否需要替换
             */
            fun shouldReplace(preFragment: Fragment): Boolean {
                return true
            }
        }

        /**
         * Does nothing for a null or finishing activity or a null barrage. Example: with a visible
         * panel and shouldReplace true, doAdd becomes true and addFragment is used; with no
         * visible panel, replaceFragment is used; with shouldReplace false, the call returns
         * unchanged.
         */
        fun showPanel(
            activity: FragmentActivity?,
            voiceBarrage: VoiceBarrage?,
            withReMove: Boolean?,
            creatorCallback: Companion.PanelCreatorCallback
        ) {
            if (activity == null || voiceBarrage == null || activity.isFinishing) {
                return
            }

            val fragmentManager = activity.supportFragmentManager
            val container = activity.window?.decorView?.findViewById<View>(android.R.id.content)

            val existsFragment =
                fragmentManager.findFragmentByTag("BARRAGE_PANEL")
            var doAdd = false
            if (existsFragment?.isVisible == true) {
                //如果已存在，是否需要替换?
                if (creatorCallback.shouldReplace(existsFragment)) {
                    doAdd = true
                } else {
                    return
                }
            }

            // A null withReMove counts as false, keeping any existing container.
            val panelContainer = ensurePanelContainer(container, activity, withReMove ?: false)
            //容器没有，不弹窗
            if (panelContainer == null) {
                return
            }
            val panelFragment = creatorCallback.createFragment()
            // Arguments already set by the callback are kept; only the barrage key is added or
            // overwritten.
            val args = panelFragment.arguments ?: Bundle()
            args.putSerializable("barrage", voiceBarrage)
            panelFragment.arguments = args
            if (!doAdd) {
                FragmentHelper.replaceFragment(
                    fragmentManager,
                    panelFragment,
                    R.id.barrage_panel_container,
                    "BARRAGE_PANEL",
                    false
                )
            } else {
                FragmentHelper.addFragment(
                    fragmentManager,
                    panelFragment,
                    "BARRAGE_PANEL",
                    R.id.barrage_panel_container
                )
            }
        }

        /**
         * withAnimation is passed as dismiss's toast flag, so false removes the panel at once;
         * nothing happens unless the tagged fragment is this type and visible.
         */
        fun dismissPanel(activity: FragmentActivity?, withAnimation: Boolean) {
            val existsFragment =
                activity?.supportFragmentManager?.findFragmentByTag("BARRAGE_PANEL")
            if (existsFragment is BarrageBaseOperateFragment) {
                if (existsFragment.isVisible) {
                    existsFragment.dismiss(withAnimation)
                }
            }
        }

        /**
         * Skipped for a finishing activity; otherwise detaches the container found by id, if any,
         * from its parent.
         */
        private fun removePanelFromWindow(activity: Activity) {
            if (activity.isFinishing) {
                return
            }
            val panelContainer =
                activity.window?.decorView?.findViewById<View>(R.id.barrage_panel_container)
            (panelContainer?.parent as? ViewGroup)?.removeView(panelContainer)
        }

        /**
         * 确保弹窗的容器已经存在
         */
        private fun ensurePanelContainer(
            container: View?,
            context: Context,
            forceRecreate: Boolean = false
        ): FrameLayout? {
            // The is-check also rejects null, so a missing content view means no panel is shown.
            if (container !is ViewGroup) {
                return null
            }
            var panelContainer =
                container?.findViewById<FrameLayout>(R.id.barrage_panel_container)
            // With forceRecreate the old container is detached together with its children, and a
            // fresh one is built below.
            if (panelContainer != null && forceRecreate) {
                (panelContainer?.parent as? ViewGroup)?.removeView(panelContainer)
                panelContainer = null
            }
            if (panelContainer == null) {
                panelContainer = FrameLayout(context).apply {
                    id = R.id.barrage_panel_container
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                // Appended last, so the full-size container draws above the content's existing
                // children.
                container.addView(panelContainer)
            }
            return panelContainer
        }
    }

}
