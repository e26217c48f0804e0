/*
 * Shows a barrage operation panel as a fragment in a full-screen container over the activity
 * content, and dismisses it with or without a slide-out animation. showPanel builds or reuses the
 * container, lets a CreatorCallback supply the fragment, and passes the barrage in its arguments.
 * Subclasses share the activity-scoped view models. They end through dismiss, dismissWithMode and
 * realDismiss, which the dismissing flag guards so only the first call acts. The STATE_ constants
 * serve two purposes: they are dismiss modes, and they are transit values that onCreateAnimation
 * matches to run enter and exit effects and update barrageSwitch.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.base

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
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.WorkOwnerBarrageAdjustFragment
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.fragments.FragmentTransactions
import util.findFragmentActivity
import app.barrage6.VoiceBarrageViewModel2

abstract class BarrageBaseOperateFragment : BaseFragment() {
    companion object {
        const val PANEL_TAG = "BARRAGE_PANEL";
        const val ARG_BARRAGE = "barrage";
        /**
         * STATE_SHOW and STATE_ANIMATE are used only as transit values in onCreateAnimation, while
         * STATE_HIDE and STATE_DISMISS are also the modes that dismiss produces.
         */
        const val STATE_SHOW = 0;
        const val STATE_HIDE = 1;
        const val STATE_ANIMATE = 2;
        const val STATE_DISMISS = 3;

        /**
         * createFragment is called once for each showPanel that gets past the checks. canReuse is
         * asked only when a visible fragment already holds PANEL_TAG, and false cancels the show.
         */
        interface CreatorCallback {
            fun createFragment(): Fragment
            fun canReuse(current: Fragment): Boolean
        }

        /**
         * Only a visible BarrageBaseOperateFragment found under PANEL_TAG is dismissed; anything
         * else under that tag is left alone.
         */
        fun dismissIfShowing(activity: FragmentActivity?, animated: Boolean) {
            val fragment = activity?.supportFragmentManager?.n0(PANEL_TAG);
            if (fragment is BarrageBaseOperateFragment && fragment.isVisible) {
                fragment.dismiss(animated);
            }
        }

        fun showPanel(
            activity: FragmentActivity?,
            barrage: VoiceBarrage?,
            fromBarrage: Boolean?,
            callback: CreatorCallback
        ) {
            // A null activity, a null barrage or a finishing activity makes the call a silent
            // no-op.
            if (activity == null || barrage == null || activity.isFinishing) {
                return;
            }

            val fm = activity.supportFragmentManager;
            val rootView = activity.window?.decorView?.findViewById<View>(android.R.id.content);
            val existing = fm.n0(PANEL_TAG);
            val isExistingVisible = (existing != null && existing.isVisible);
            if (isExistingVisible && existing != null && !callback.canReuse(existing)) {
                return;
            }

            // A null fromBarrage counts as false, so the existing container is kept.
            val container = ensurePanelContainer(rootView, activity, fromBarrage == true);
            if (container == null) {
                return;
            }

            val fragment = callback.createFragment();
            // Arguments the creator already set are kept, and the barrage is added to them.
            // putSerializable requires VoiceBarrage to be Serializable.
            val args = fragment.arguments ?: Bundle();
            args.putSerializable(ARG_BARRAGE, barrage);
            fragment.arguments = args;

            // Whether a visible panel already exists decides which FragmentTransactions helper
            // adds the new fragment.
            if (isExistingVisible) {
                FragmentTransactions.addFragmentSimple(fm, fragment, PANEL_TAG, R.id.barrage_panel_container);
            } else {
                FragmentTransactions.addFragmentWithTag(fm, fragment, R.id.barrage_panel_container, PANEL_TAG, false);
            }
        }

        fun ensurePanelContainer(rootView: View?, context: Context, fromBarrage: Boolean = false): FrameLayout? {
            // Returns null when the content view is not a ViewGroup, and showPanel then stops.
            if (rootView !is ViewGroup) {
                return null;
            }

            var container: FrameLayout? = rootView.findViewById<FrameLayout>(R.id.barrage_panel_container);
            // When fromBarrage is true, any existing container is detached and replaced, so the
            // panel always gets a fresh container.
            if (container != null && fromBarrage) {
                (container.parent as? ViewGroup)?.removeView(container);
                container = null;
            }
            if (container == null) {
                container = FrameLayout(context);
                container.id = R.id.barrage_panel_container;
                container.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // The container is added as the last child, so it is drawn after the existing
                // content and fills it.
                rootView.addView(container);
            }
            return container;
        }

        private fun removePanelContainer(activity: Activity) {
            // Nothing is removed while the activity is finishing.
            if (activity.isFinishing) {
                return;
            }
            val container = activity.window?.decorView?.findViewById<View>(R.id.barrage_panel_container);
            (container?.parent as? ViewGroup)?.removeView(container);
        }
    }

    /**
     * Both view models come from the activity's ViewModelProvider, so every fragment in the same
     * activity shares them. They stay null until onCreateView runs.
     */
    var operateViewModel: VoiceBarrageViewModel2? = null;
    var barrageViewModel: BarrageViewModel? = null;

    private var switchBackground: View? = null;
    private var params: Map<String, String>? = null;
    /**
     * Set on the first dismiss and cleared only when the removal fails, so later dismiss calls on the
     * same instance do nothing.
     */
    @Transient var dismissing: Boolean = false;

    abstract fun getVoiceBarrage(): VoiceBarrage?;

    override fun onResume() {
        super.onResume();
    }

    override fun onPause() {
        super.onPause();
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view models are fetched before the base view is created, so they are set by the time
        // onViewCreated uses them.
        operateViewModel = ViewModelProvider(requireActivity()).get(VoiceBarrageViewModel2::class.java);
        barrageViewModel = ViewModelProvider(requireActivity()).get(BarrageViewModel::class.java);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the background dismisses with animation, which is mode STATE_HIDE.
        view.findViewById<View>(R.id.v_operate_background)?.setOnClickListener {
            dismiss();
        };
        switchBackground = view.findViewById(R.id.v_with_switch_background);
        operateViewModel?.setPlaying(false);
    }

    override fun onInVisible(isInVisible: Boolean) {
        super.onInVisible(isInVisible);
    }

    fun dismiss(anim: Boolean = true) {
        // With anim true the mode is STATE_HIDE and the panel slides out; with anim false it is
        // STATE_DISMISS and the panel is removed at once.
        dismissWithMode(if (anim) STATE_HIDE else STATE_DISMISS);
    }

    /**
     * This is an override point for subclasses; the default passes the mode straight to
     * realDismiss.
     */
    open fun dismissWithMode(type: Int) {
        realDismiss(type);
    }

    fun realDismiss(type: Int, removePanel: Boolean = true) {
        if (dismissing) {
            return;
        }

        dismissing = true;
        // Only STATE_DISMISS together with removePanel true skips the animation. That path resets
        // barrageViewModel and removes the whole container. Any other combination, including
        // STATE_DISMISS with removePanel false, takes the animated branch, which leaves the
        // container in place.
        if (type == STATE_DISMISS && removePanel) {
            parentFragmentManager.t().v(this).n();
            barrageViewModel?.reset();
            val activity = findFragmentActivity(context);
            if (activity != null) {
                removePanelContainer(activity);
            }
        } else {
            // Over 280 ms the background fades out and root_layout slides down 360 dp. Removal is
            // deferred to withEndAction.
            view?.findViewById<View>(R.id.v_operate_background)?.animate()?.alpha(0f)?.setDuration(280L)?.start();
            view?.findViewById<View>(R.id.root_layout)?.animate()
                ?.translationY(ScreenUtils.dpToPx(360f))
                ?.setDuration(280L)
                ?.setUpdateListener {
                    // The animator's value is the fraction from 0 to 1, so switchBackground fades
                    // the opposite way. At halfway, 0.5 gives an alpha of 0.5, and at the end the
                    // alpha is 0.
                    val value = it.animatedValue as? Float ?: return@setUpdateListener;
                    switchBackground?.alpha = 1 - value;
                }
                ?.withEndAction {
                    removeFragment(this);
                }
                ?.start();
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // transit is matched against the STATE_ constants. STATE_DISMISS has no branch, and in
        // every case the super result is returned.
        when (transit) {
            STATE_ANIMATE -> {
                if (enter) {
                    view?.findViewById<View>(R.id.v_operate_background)?.animate()?.alpha(1f)?.setDuration(280L)?.start();
                    view?.findViewById<View>(R.id.root_layout)?.let { container ->
                        container.translationY = ScreenUtils.dpToPx(80f);
                        container.animate()
                            ?.translationY(0f)
                            ?.setDuration(280L)
                            ?.setUpdateListener {
                                val value = it.animatedValue as? Float ?: return@setUpdateListener;
                                switchBackground?.alpha = value;
                            }
                            ?.start();
                    }
                    // barrageSwitch becomes true on each animated entry and false on exit or hide.
                    operateViewModel?.barrageSwitch?.value = true;
                } else {
                    view?.findViewById<View>(R.id.v_operate_background)?.animate()?.alpha(0f)?.setDuration(280L)?.start();
                    view?.findViewById<View>(R.id.root_layout)?.animate()
                        ?.translationY(ScreenUtils.dpToPx(80f))
                        ?.setDuration(280L)
                        ?.setUpdateListener {
                            val value = it.animatedValue as? Float ?: return@setUpdateListener;
                            switchBackground?.alpha = 1 - value;
                        }
                        ?.start();
                }
            }
            STATE_SHOW -> if (!enter) {
                operateViewModel?.barrageSwitch?.value = false;
            } else {
                view?.findViewById<View>(R.id.v_operate_background)?.animate()?.alpha(1f)?.setDuration(280L)?.start();
                view?.findViewById<View>(R.id.root_layout)?.let { container ->
                    container.translationY = ScreenUtils.dpToPx(360f);
                    container.animate()
                        ?.translationY(0f)
                        ?.setDuration(280L)
                        ?.setUpdateListener {
                            val value = it.animatedValue as? Float ?: return@setUpdateListener;
                            switchBackground?.alpha = value;
                        }
                        ?.start();
                }
                operateViewModel?.barrageSwitch?.value = true;
            }
            STATE_HIDE -> operateViewModel?.barrageSwitch?.value = false;
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    private fun removeFragment(fragment: BarrageBaseOperateFragment) {
        try {
            // WorkOwnerBarrageAdjustFragment instances leave the shared barrageViewModel untouched
            // when removed.
            if (fragment !is WorkOwnerBarrageAdjustFragment) {
                fragment.barrageViewModel?.reset();
            }
            fragment.parentFragmentManager.t().v(fragment).n();
        } catch (e: Exception) {
            e.printStackTrace();
            // Clearing the flag lets a later dismiss call try the removal again.
            fragment.dismissing = false;
        }
    }
}
