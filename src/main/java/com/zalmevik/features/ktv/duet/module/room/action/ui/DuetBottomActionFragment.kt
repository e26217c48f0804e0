/*
 * Builds a duet room's bottom action bar, with a comment entry, a microphone toggle and a gift
 * entry, and wires each control to shared view models. onCreateView inflates the binding, and
 * onViewCreated then attaches click listeners and LiveData observers, in that order, since both
 * need the inflated views. Each click handler is a companion function that takes the fragment
 * explicitly, and it drops the click when ClickThrottle reports a short interval. The microphone
 * icon follows the activity-scoped mic state, and its result callbacks also set the icon.
 */
package com.zalmevik.features.ktv.duet.module.room.action.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import app.ktv.IxreNixView
import com.zalmevik.features.ktv.duet.module.room.main.viewmodel.DuetRoomMainViewModel
import app.network3.ErrorManager
import app.util6.ClickThrottle
import com.zalmevik.features.ktv.duet.module.room.action.model.RoomInfo
import com.zalmevik.features.ktv.duet.module.room.comment.send.ui.DuetEnterCommentFragment
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import duet.viewbinding.BottomActionBinding
import com.zalmevik.features.ktv.duet.module.room.comment.send.viewmodel.DuetSendCommentViewModel
import service.ServiceLocator

class DuetBottomActionFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so it is created again for each new fragment instance and is not
     * shared with sibling fragments.
     */
    private val roomViewModel: DuetSendCommentViewModel by lazy { ViewModelProvider(this).get(DuetSendCommentViewModel::class.java) }
    /**
     * Scoped to the activity, so mic state and room callbacks are shared with any other fragment
     * in the same activity that asks for this type.
     */
    private val duetViewModel: DuetRoomMainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DuetRoomMainViewModel::class.java)
    }
    /**
     * Activity-scoped as well; only its partnerUser value is read, when the gift entry is clicked.
     */
    private val actionViewModel: duet.room.DuetRoomViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            duet.room.DuetRoomViewModel::class.java
        )
    }

    /**
     * The three gift views are looked up through requireView(), so they must first be read after
     * onCreateView has returned a view. Each read looks the view up again, so the values always
     * belong to the current view.
     */
    val giftListView: View get() = findGiftList(this)
    val giftEntryView: KwaiLottieAnimationView get() = findGiftEntryView(this)
    val giftProgressBar: CircleProgressBar get() = findGiftProgressBar(this)

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException, and after onDestroyView it still points at the old
     * views.
     */
    lateinit var binding : BottomActionBinding
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every pending callback and message on mainHandler, so nothing posted earlier runs
        // against a destroyed view.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound before observers are registered; both need the binding set in
        // onCreateView.
        bindClicks()
        observeData()
    }

    @SuppressLint("SetTextI18n")
    private fun observeData() {
        binding.operationLayout.visibility = View.VISIBLE

        // Captured once so that both observers are tied to the same view lifecycle and are removed
        // when that view is destroyed.
        val viewLifecycleOwner = viewLifecycleOwner
        // LiveData delivers the current value on registration, so the icon reflects the stored mic
        // state as soon as the view starts.
        duetViewModel.getMicState().observe(viewLifecycleOwner) {
            updateMicIcon(this, it)
        }

        // The emitted text is not used.
        roomViewModel.contentLiveData.observe(viewLifecycleOwner) {
        }
    }

    private fun bindClicks() {
        // Read once, so the listeners below keep the view they were added to.
        val giftEntryView = giftEntryView
        // Each listener forwards to a companion handler, passing this fragment so the handler can
        // reach its binding and view models.
        binding.commentText.setOnClickListener { onCommentClick(this, it) }
        binding.micStatusImage.setOnClickListener { onMicClick(this, it) }
        giftEntryView.setOnClickListener { onGiftEntryClick(this, it) }
        // 10 degrees is the resting tilt of the gift entry; the listener below clears it only
        // while an animation runs.
        giftEntryView.setRotation(10f)
        // Start sets the rotation to 0, and both cancel and end put it back to 10, so an
        // interrupted animation still leaves the icon tilted.
        giftEntryView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                giftEntryView.setRotation(10f)
            }

            override fun onAnimationEnd(animation: Animator) {
                giftEntryView.setRotation(10f)
            }

            override fun onAnimationStart(animation: Animator) {
                giftEntryView.setRotation(0f)
            }
        })
    }

    companion object {
        /**
         * If PatchProxy hands back anything other than the PatchProxyResult class marker, that
         * object is returned as the view and no lookup happens. The same pattern guards every
         * companion function, each with its own key.
         */
        private fun findGiftList(fragment: DuetBottomActionFragment): View {
            val patchProxyResult = PatchProxy.applyOneRefsWithListener(
                fragment,
                null,
                DuetBottomActionFragment::class.java,
                "14"
            )
            if (patchProxyResult != PatchProxyResult::class.java) return patchProxyResult as View

            // requireView throws IllegalStateException if the fragment has no view yet or any
            // longer.
            val requireView: View = fragment.requireView()
            // The platform-typed result is assigned to a non-null View, so a missing id fails here
            // with a NullPointerException rather than returning null.
            val findViewById: View = requireView.findViewById<View>(R.id.layout_gift_list)
            PatchProxy.onMethodExit(DuetBottomActionFragment::class.java, "14")
            return findViewById
        }

        private fun findGiftEntryView(fragment: DuetBottomActionFragment): KwaiLottieAnimationView {
            val patchProxyResult = PatchProxy.applyOneRefsWithListener(
                fragment,
                null,
                DuetBottomActionFragment::class.java,
                "15"
            )
            if (patchProxyResult != PatchProxyResult::class.java) return patchProxyResult as KwaiLottieAnimationView

            val requireView: View = fragment.requireView()
            val findViewById: View =
                requireView.findViewById<View>(R.id.image_live_room_gift_entry)
            PatchProxy.onMethodExit(DuetBottomActionFragment::class.java, "15")
            // The cast throws ClassCastException if the view with this id is not a
            // KwaiLottieAnimationView.
            return findViewById as KwaiLottieAnimationView
        }

        private fun findGiftProgressBar(fragment: DuetBottomActionFragment): CircleProgressBar {
            val patchProxyResult = PatchProxy.applyOneRefsWithListener(
                fragment,
                null,
                DuetBottomActionFragment::class.java,
                "16"
            )
            if (patchProxyResult != PatchProxyResult::class.java) return patchProxyResult as CircleProgressBar

            val requireView: View = fragment.requireView()
            val findViewById: View =
                requireView.findViewById<View>(R.id.progress_live_room_gift_entry)
            PatchProxy.onMethodExit(DuetBottomActionFragment::class.java, "16")
            return findViewById as CircleProgressBar
        }

        private fun onCommentClick(fragment: DuetBottomActionFragment, view: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    fragment,
                    view,
                    null,
                    DuetBottomActionFragment::class.java,
                    "17"
                )
            ) return
            // Throttled clicks return early but still call onMethodExit, keeping every normal exit
            // paired with the entry check.
            if (ClickThrottle.isShortInterval()) {
                PatchProxy.onMethodExit(DuetBottomActionFragment::class.java, "17")
                return
            }
            // Shown through childFragmentManager, so the comment dialog belongs to this fragment
            // and is removed along with it.
            DuetEnterCommentFragment.Companion.show(fragment.childFragmentManager, null, RoomInfo(), "")
            PatchProxy.onMethodExit(DuetBottomActionFragment::class.java, "17")
        }

        /**
         * Success callback for the mute request; the result value is ignored and the
         * closed-microphone icon is set directly.
         */
        private fun onMicMuted(fragment: DuetBottomActionFragment, result: Any?) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    fragment,
                    result,
                    null,
                    DuetBottomActionFragment::class.java,
                    "18"
                )
            ) return
            // Touches binding, so it needs the fragment's view to still exist when the callback
            // arrives.
            fragment.binding.micStatusImage.setImageResource(R.drawable.ktv_icon_room_bottom_action_close_microphone)
            PatchProxy.onMethodExit(DuetBottomActionFragment::class.java, "18")
        }

        private fun onMicMuteError(error: Throwable?) {
            if (PatchProxy.applyVoidOneRefsWithListener(
                    error,
                    null,
                    DuetBottomActionFragment::class.java,
                    "19"
                )
            ) return
            // Failures go to ErrorManager; the icon is left unchanged, so it keeps showing the
            // previous state.
            ErrorManager.handleError(error)
            PatchProxy.onMethodExit(DuetBottomActionFragment::class.java, "19")
        }

        /**
         * Success callback for the unmute request; it mirrors onMicMuted but sets the
         * open-microphone icon.
         */
        private fun onMicUnmuted(fragment: DuetBottomActionFragment, result: Any?) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    fragment,
                    result,
                    null,
                    DuetBottomActionFragment::class.java,
                    "20"
                )
            ) return
            fragment.binding.micStatusImage.setImageResource(R.drawable.ktv_icon_room_bottom_action_open_microphone)
            PatchProxy.onMethodExit(DuetBottomActionFragment::class.java, "20")
        }

        private fun onMicUnmuteError(error: Throwable?) {
            if (PatchProxy.applyVoidOneRefsWithListener(
                    error,
                    null,
                    DuetBottomActionFragment::class.java,
                    "21"
                )
            ) return
            ErrorManager.handleError(error)
            PatchProxy.onMethodExit(DuetBottomActionFragment::class.java, "21")
        }

        private fun onMicClick(fragment: DuetBottomActionFragment, view: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    fragment,
                    view,
                    null,
                    DuetBottomActionFragment::class.java,
                    "22"
                )
            ) return
            if (ClickThrottle.isShortInterval()) {
                PatchProxy.onMethodExit(DuetBottomActionFragment::class.java, "22")
                return
            }
            // Only an exact true counts as open. For example, a null value before any emission
            // falls to the else branch, which reports "open" and asks to unmute.
            if (fragment.duetViewModel.getMicState().value == true) {
                val bundle = Bundle()
                bundle.putString("status", "close")
                // The same MIKE_BUTTON event is reported in both branches; only the status string
                // tells them apart, and it is sent before the request's result is known.
                KanasReporter.reportOperationTaskWithParams("MIKE_BUTTON", bundle)
                // The icon is not changed here; it is updated only by the success callback, or
                // later by the mic-state observer if the view model emits.
                fragment.duetViewModel.removeRoomCallbacks({ onMicMuted(fragment, it) }, { onMicMuteError(it) })
            } else {
                val bundle = Bundle()
                bundle.putString("status", "open")
                KanasReporter.reportOperationTaskWithParams("MIKE_BUTTON", bundle)
                fragment.duetViewModel.addRoomCallbacks({ onMicUnmuted(fragment, it) }, { onMicUnmuteError(it) })
            }
            PatchProxy.onMethodExit(DuetBottomActionFragment::class.java, "22")
        }

        private fun onGiftEntryClick(fragment: DuetBottomActionFragment, view: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    fragment,
                    view,
                    null,
                    DuetBottomActionFragment::class.java,
                    "23"
                )
            ) return
            if (ClickThrottle.isShortInterval()) {
                PatchProxy.onMethodExit(DuetBottomActionFragment::class.java, "23")
                return
            }
            // The partner may be null, for example when none has joined, and it is passed on as it
            // stands.
            val value: IxreNixUser? = fragment.actionViewModel.partnerUser.value
            // The panel comes from a service looked up through ServiceLocator, not from this
            // module, and is shown on this fragment's child fragment manager.
            val roomView = ServiceLocator.getService(IxreNixView::class.java)
            val childFragmentManager = fragment.childFragmentManager
            roomView.showUserPanel(childFragmentManager, value)
            PatchProxy.onMethodExit(DuetBottomActionFragment::class.java, "23")
        }

        private fun updateMicIcon(fragment: DuetBottomActionFragment, isOpen: Boolean) {
            // Unlike the view lookups, a non-marker result here just returns, because the function
            // returns nothing.
            val patchProxyResult = PatchProxy.applyTwoRefsWithListener(
                fragment,
                isOpen,
                null,
                DuetBottomActionFragment::class.java,
                "24"
            )
            if (patchProxyResult != PatchProxyResult::class.java) return

            // true selects the open-microphone drawable and false the closed one, matching the
            // icons set by the unmute and mute callbacks.
            if (isOpen) {
                fragment.binding.micStatusImage.setImageResource(R.drawable.ktv_icon_room_bottom_action_open_microphone)
                PatchProxy.onMethodExit(DuetBottomActionFragment::class.java, "24")
            } else {
                fragment.binding.micStatusImage.setImageResource(R.drawable.ktv_icon_room_bottom_action_close_microphone)
                PatchProxy.onMethodExit(DuetBottomActionFragment::class.java, "24")
            }
        }
    }
}
