/*
 * Shows, animates and removes a bottom panel fragment for one voice barrage, inside a full-screen
 * container that is added to the activity's content view when needed. showPanel checks the
 * activity and asks the callback whether a visible panel under the shared tag may be replaced. It
 * then attaches the barrage as a serializable argument and adds the new fragment into the
 * container. Instances read two activity-scoped view models in onCreateView and slide in on enter.
 * They leave through dismissWithMode, whose mode picks either immediate removal together with the
 * container, or an exit animation followed by a removal whose transition code onCreateAnimation
 * reads to update barrageSwitch.
 */
package com.kwai.barrage.module.feed.barrage.ui.base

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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.kwai.barrage.extension.findActivity
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import app.barrage6.VoiceBarrageViewModel2
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.kwai.hisense.R
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import app.fragments.FragmentTransactions
import com.kwai.sun.hisense.util.util.ScreenUtils
import kotlin.jvm.Transient

/**
 * Subclasses supply the layout, which may contain v_operate_background and root_layout; every
 * lookup of them is null-safe, so a layout without them still shows but skips the fade and slide.
 */
abstract class BarrageBaseOperateFragment : BaseFragment() {
    companion object {
        /**
         * 展示评论弹窗
         */

        fun showPanel(context: Context?, barrage: VoiceBarrage?, creatorCallback: PanelCreatorCallback) {
            // A null context or barrage shows nothing.
            context ?: return
            barrage ?: return

            var activity: FragmentActivity? = null
            var fragmentManager: FragmentManager? = null
            var view: View? = null

            // Only a FragmentActivity context is used; any other context leaves activity null and
            // returns at the next check.
            if (context is FragmentActivity) {
                activity = context
                fragmentManager = context.supportFragmentManager
                view =
                    context.window?.decorView?.findViewById<View>(android.R.id.content)
            }

            if (activity == null || activity.isFinishing) {
                return
            }

            var beforeFragment = fragmentManager?.findFragmentByTag("BARRAGE_PANEL")
            var isRecreate: Boolean
            // A panel that exists but is hidden counts as absent, so isRecreate is false; a
            // visible one is replaced only if the callback agrees, otherwise the call does
            // nothing.
            if (beforeFragment?.isVisible == true) {
                if (creatorCallback.shouldReplace(beforeFragment)) {
                    isRecreate = true
                } else {
                    return
                }
            } else {
                isRecreate = false
            }

            // Returns when there is no container and the content view is null or not a ViewGroup,
            // since the fragment has nowhere to go.
            getOrCreatePanelContainer(view, context) ?: return

            val fragment = creatorCallback.createFragment()
            val argument = Bundle().apply {
                putSerializable("barrage", barrage)
            }
            fragment.arguments = argument

            // Replacing and first-time showing use different FragmentTransactions helpers;
            // fragmentManager is non-null here because it was set together with activity.
            if (isRecreate) {
                FragmentTransactions.addFragmentSimple(
                    fragmentManager!!,
                    fragment,
                    "BARRAGE_PANEL",
                    R.id.barrage_panel_container
                )
            } else {
                FragmentTransactions.addFragmentWithTag(
                    fragmentManager!!,
                    fragment,
                    R.id.barrage_panel_container,
                    "BARRAGE_PANEL",
                    false
                )
            }
        }

        /**
         * Acts only for a BaseActivity and only on a visible panel of this class; animated gives
         * mode 1, otherwise mode 3.
         */
        fun dismissVisiblePanel(context: Context, animated: Boolean) {
            if (context is BaseActivity) {
                val beforeFragment =
                    (context.supportFragmentManager?.findFragmentByTag("BARRAGE_PANEL")) as? BarrageBaseOperateFragment
                if (beforeFragment?.isVisible == true) {
                    beforeFragment.dismiss(animated)
                }
            }
        }

        /**
         * Tells the visible panel whether the feed's playback lets it follow the voice barrage
         * (false when the player stops, true when it plays again or barrages are switched on).
         */
        fun updateOperateState(context: Context?, enabled: Boolean) {
            val activity = context as? FragmentActivity ?: return
            val panel = activity.supportFragmentManager.findFragmentByTag("BARRAGE_PANEL") as? BarrageBaseOperateFragment
            if (panel?.isVisible == true) {
                panel.onOperateStateChanged(enabled)
            }
        }

        fun getOrCreatePanelContainer(
            view: View?,
            context: Context
        ): FrameLayout? {
            // An existing container is reused; otherwise a match-parent FrameLayout is appended to
            // view, so it lies above its earlier children.
            var panelContainer = view?.findViewById<FrameLayout>(R.id.barrage_panel_container)
            if (panelContainer == null && view is ViewGroup) {
                panelContainer = FrameLayout(context)
                panelContainer.id = R.id.barrage_panel_container
                panelContainer.layoutParams = FrameLayout.LayoutParams(-1, -1)
                view.addView(panelContainer)
            }
            return panelContainer
        }

        private fun removePanelContainer(activity: Activity) {
            // Skipped while the activity is finishing; otherwise the container is detached from
            // its parent, so the next showPanel creates a fresh one.
            if (activity.isFinishing) {
                return
            }
            val panelContainer = activity.window?.decorView?.findViewById<View>(R.id.barrage_panel_container)
            (panelContainer?.parent as? ViewGroup)?.removeView(panelContainer)
        }
    }

    /**
     * Activity-scoped and null until onCreateView; onCreateAnimation sets its barrageSwitch true
     * on enter and false on exit.
     */
    var operateViewModel: VoiceBarrageViewModel2? = null
        private set

    /**
     * Same activity scope; reset() is called on both dismissal paths.
     */
    var panelViewModel: BarrageViewModel? = null
        private set

    @Transient
    private var dismissed = false

    fun dismiss(animated: Boolean = true) {
        // Example: dismiss() gives mode 1, dismiss(false) gives mode 3.
        dismissWithMode(if (animated) 1 else 3)
    }

    // mode 3 直接移除，其他模式先执行退出动画再移除
    open fun dismissWithMode(mode: Int) {
        // The flag makes dismissal run once per instance; a background tap and an explicit dismiss
        // cannot both remove the fragment. It is reset only when the removal fails.
        if (dismissed) {
            return
        }
        dismissed = true
        if (mode == 3) {
            // Committed without a transition, so onCreateAnimation sees transit 0 with enter false
            // and sets barrageSwitch false.
            parentFragmentManager.beginTransaction().remove(this).commit()
            panelViewModel?.reset()
            findActivity(context)?.let {
                removePanelContainer(it)
            }
        } else {
            // The background fades out while root_layout slides down 360 dp over the same 280 ms;
            // removal happens only in root_layout's end action.
            view?.findViewById<View>(R.id.v_operate_background)?.animate()
                ?.alpha(0f)?.setDuration(280)
                ?.start()
            view?.findViewById<View>(R.id.root_layout)?.animate()
                ?.translationY(ScreenUtils.dpToPx(360f).toFloat())?.setDuration(280)
                ?.withEndAction {
                    try {
                        panelViewModel?.reset()
                        // The mode is passed as the transition, so it reaches onCreateAnimation as
                        // transit; mode 1 there clears barrageSwitch.
                        parentFragmentManager.beginTransaction().setTransition(mode).remove(
                            this
                        ).commitAllowingStateLoss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dismissed = false
                    }
                }?.start()
        }
    }

    /**
     * Used for its side effects only; it always returns the superclass animation.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        when (transit) {
            // Transit 0 is what a transaction without a transition gives, so entering this way
            // fades the background in, slides root_layout up from 360 dp and sets barrageSwitch
            // true.
            0 -> if (!enter) {
                operateViewModel?.barrageSwitch?.value = false
            } else {
                view?.findViewById<View>(R.id.v_operate_background)?.animate()
                    ?.alpha(1f)?.setDuration(280)
                    ?.start()
                view?.findViewById<View>(R.id.root_layout)?.let {
                    it.translationY = ScreenUtils.dpToPx(360f).toFloat()
                    it.animate().translationY(0f).setDuration(280).start()
                }
                operateViewModel?.barrageSwitch?.value = true
            }
            1 -> {
                operateViewModel?.barrageSwitch?.value = false
            }
            // Transit 2 uses a shorter 80 dp offset: entering slides up from 80 dp, leaving slides
            // down to 80 dp and leaves barrageSwitch unchanged.
            2 -> {
                if (enter) {
                    view?.findViewById<View>(R.id.v_operate_background)?.animate()?.alpha(1f)
                        ?.setDuration(280)
                        ?.start()
                    view?.findViewById<View>(R.id.root_layout)?.let {
                        it.translationY = ScreenUtils.dpToPx(80f).toFloat()
                        it.animate().translationY(0f).setDuration(280).start()
                    }
                    operateViewModel?.barrageSwitch?.value = true
                } else {
                    view?.findViewById<View>(R.id.v_operate_background)?.animate()?.alpha(0f)
                        ?.setDuration(280)
                        ?.start()
                    view?.findViewById<View>(R.id.root_layout)?.animate()
                        ?.translationY(ScreenUtils.dpToPx(80f).toFloat())?.setDuration(280)?.start()
                }
            }
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    /** Called by updateOperateState on the visible panel. */
    open fun onOperateStateChanged(enabled: Boolean) {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The activity!! assertion needs the fragment to be attached; both models come from the
        // activity's store, so this panel shares their state with everything else using the same
        // activity.
        operateViewModel =
            ViewModelProvider(activity!!).get(VoiceBarrageViewModel2::class.java)
        panelViewModel = ViewModelProvider(activity!!).get(BarrageViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on the dimmed background dismisses with animation (mode 1).
        view.findViewById<View>(R.id.v_operate_background)
            ?.setOnClickListener {
                dismiss()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * dismissVisiblePanel and updateOperateState cast the tagged fragment to
     * BarrageBaseOperateFragment, so a createFragment result of another class is invisible to
     * them.
     */
    interface PanelCreatorCallback {
        fun createFragment(): Fragment

        /**
         * By default any visible panel is replaced by the new one.
         */
        fun shouldReplace(preFragment: Fragment): Boolean {
            return true
        }
    }
}
