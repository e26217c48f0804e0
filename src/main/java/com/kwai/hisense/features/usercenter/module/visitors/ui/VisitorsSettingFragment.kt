/*
 * Shows a bottom dialog with a switch for the visit-history privacy setting, backed by an
 * activity-scoped VisitPrivacyViewModel. Its views are looked up lazily through requireView, so
 * they can only be used once onCreateView has returned a view. onViewCreated wires the toggle and
 * close button, starts observing visitHistoryDisabled, and only then asks the view model to load
 * the config. When the user flips the switch, the inverse value goes to the view model. The switch
 * position and the red indicator follow the LiveData result rather than the tap itself.
 */
package com.kwai.hisense.features.usercenter.module.visitors.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.visitors.VisitPrivacyViewModel
import app.ui.util.EmptyEvent
import app.ui.util.Event2
import app.ui.util.dpToPxRoundedInt

class VisitorsSettingFragment : BaseDialogFragment() {
    /**
     * Each lazy value is computed on first use and kept for this fragment instance. requireView
     * throws IllegalStateException if it is read before the view exists.
     */
    private val closeButton by lazy { findCloseView() }
    private val forbidRedView by lazy { findForbidRedView() }
    private val toggleButton by lazy { findToggleButton() }
    private val viewModel by lazy { findViewModel() }

    private fun findToggleButton(): ToggleButton {
        val apply = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            VisitorsSettingFragment::class.java,
            "14"
        )
        if (apply != PatchProxyResult::class.java) {
            return apply as ToggleButton
        }
        val button = requireView().findViewById<ToggleButton>(R.id.togglebutton_visitors_setting_switch)
        PatchProxy.onMethodExit(VisitorsSettingFragment::class.java, "14")
        return button
    }

    private fun findViewModel(): VisitPrivacyViewModel {
        var factory: ViewModelProvider.Factory? = null
        return if (factory == null) {
            // Scoped to the activity, so other fragments of the same activity get the same view
            // model instance.
            ViewModelProvider(requireActivity()).get(VisitPrivacyViewModel::class.java)
        } else {
            ViewModelProvider(requireActivity(), factory!!).get(VisitPrivacyViewModel::class.java)
        }
    }

    private fun findCloseView(): ImageView {
        val apply = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            VisitorsSettingFragment::class.java,
            "13"
        )
        if (apply != PatchProxyResult::class.java) {
            return apply as ImageView
        }
        val imageView = requireView().findViewById<ImageView>(R.id.imageview_visitors_option_close)
        PatchProxy.onMethodExit(VisitorsSettingFragment::class.java, "13")
        return imageView
    }

    private fun findForbidRedView(): ImageView {
        val apply = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            VisitorsSettingFragment::class.java,
            "15"
        )
        if (apply != PatchProxyResult::class.java) {
            return apply as ImageView
        }
        val imageView = requireView().findViewById<ImageView>(R.id.imageview_visitors_forbid_red)
        PatchProxy.onMethodExit(VisitorsSettingFragment::class.java, "15")
        return imageView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val apply = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            VisitorsSettingFragment::class.java,
            "6"
        )
        if (apply != PatchProxyResult::class.java) {
            return apply as View?
        }
        return inflater.inflate(R.layout.uc_dialog_visitors_option, container, false)
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, VisitorsSettingFragment::class.java, "7")) {
            return
        }
        super.onStart()
        val dialog = this.dialog
        val window = dialog?.window
        if (this.dialog != null && window != null) {
            // -1 is MATCH_PARENT, so the window spans the full width, is 324 dp tall, sits at the
            // bottom and has a transparent background behind the layout.
            window.setLayout(-1, 324.dpToPxRoundedInt())
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                savedInstanceState,
                this,
                VisitorsSettingFragment::class.java,
                "8"
            )
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the observer are attached before loading, so the result of
        // loadPrivacyConfig is sure to reach onSettingResult.
        initToggle(view)
        initCloseButton()
        observeViewModel()
        viewModel.loadPrivacyConfig()
    }

    private fun initToggle(view: View) {
        if (PatchProxy.applyVoidOneRefs(
                view,
                this,
                VisitorsSettingFragment::class.java,
                "9"
            )
        ) {
            return
        }

        toggleButton.setOnToggleChanged { isToggledOn -> onToggleChanged(isToggledOn) }
    }

    private fun updateSetting(button: ToggleButton?, isOn: Boolean) {
        if (PatchProxy.isSupport(VisitorsSettingFragment::class.java) && PatchProxy.applyVoidTwoRefs(
                button,
                isOn,
                this,
                VisitorsSettingFragment::class.java,
                "10"
            )
        ) {
            return
        }
        // the view model takes the inverse of the toggle state
        viewModel.updateVisitHistory(!isOn)
    }

    private fun initCloseButton() {
        if (PatchProxy.applyVoid(null, this, VisitorsSettingFragment::class.java, "11")) {
            return
        }
        closeButton.setOnClickListener { view -> onCloseClicked(view) }
    }

    private fun observeViewModel() {
        if (PatchProxy.applyVoid(null, this, VisitorsSettingFragment::class.java, "12")) {
            return
        }
        // Each emitted value goes to onSettingResult, which sets the switch and the indicator from
        // it.
        viewModel.visitHistoryDisabled.observeLiveData(this) {
            onSettingResult(it)
        }
    }

    private fun onSettingResult(success: Boolean?) {
        val apply = PatchProxy.applyTwoRefsWithListener(
            this,
            success,
            null,
            VisitorsSettingFragment::class.java,
            "18"
        )
        if (apply != PatchProxyResult::class.java) {
            return
        }
        // Only true turns the switch on and shows the red view; false and null both go through
        // EmptyEvent, which turns the switch off and hides the red view.
        val event = when (success) {
            true -> {
                toggleButton.setToggleOn()
                forbidRedView.visibility = View.VISIBLE
                Event2(Unit)
            }

            else -> {
                EmptyEvent
            }
        }
        when (event) {
            is EmptyEvent -> {
                toggleButton.setToggleOff()
                forbidRedView.visibility = View.GONE
            }
            is Event2<*> -> {
                // Nothing more happens for the true case here, since its UI changes were already
                // made above.
                event.data
            }
        }
        PatchProxy.onMethodExit(VisitorsSettingFragment::class.java, "18")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, VisitorsSettingFragment::class.java, "5")) {
            return
        }
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL combined with the bottom full-screen theme; onStart then sets the size and
        // gravity of the window.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    companion object {
        /**
         * Declared in the companion as an extension so it can still call the fragment's members,
         * while the click lambda above stays a single call.
         */
        private fun VisitorsSettingFragment.onCloseClicked(view: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    this,
                    view,
                    null,
                    VisitorsSettingFragment::class.java,
                    "17"
                )
            ) {
                return
            }

            dismiss()
            PatchProxy.onMethodExit(VisitorsSettingFragment::class.java, "17")
        }

        private fun VisitorsSettingFragment.onToggleChanged(isToggledOn: Boolean) {
            if (PatchProxy.isSupport2(VisitorsSettingFragment::class.java, "16")
                && PatchProxy.applyVoidTwoRefsWithListener(
                    this,
                    isToggledOn,
                    null,
                    VisitorsSettingFragment::class.java,
                    "16"
                )
            ) {
                return
            }
            // Until the config has loaded, any flip is undone by forcing the switch back on, and
            // no update is sent.
            if (viewModel.privacyConfig == null) {
                toggleButton.setToggleOn()
                PatchProxy.onMethodExit(VisitorsSettingFragment::class.java, "16")
                return
            }
            // updateSetting passes the inverse to the view model; for example, switching off sends
            // updateVisitHistory(true).
            updateSetting(toggleButton, isToggledOn)
            PatchProxy.onMethodExit(VisitorsSettingFragment::class.java, "16")
        }

    }

}
