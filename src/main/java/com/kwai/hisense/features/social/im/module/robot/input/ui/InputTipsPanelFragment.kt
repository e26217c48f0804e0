/*
 * Shows a scrollable list of input suggestions for a chat robot and hands a tapped suggestion back
 * to whoever created the fragment. newInstance puts the user id in the arguments and keeps the
 * click callback in a field, and initData passes those arguments to the view model. When the view
 * is created, requestTips clears the list, shows the spinner and asks the view model to fetch.
 * observeData then either rebuilds the rows from the suggestions LiveData or shows the retry
 * layout from errorLiveData. Showing the fragment again after it was hidden scrolls to the top and
 * fetches again.
 */
package com.kwai.hisense.features.social.im.module.robot.input.ui

import app.analytics.KanasReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.util6.ClickThrottle
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.network3.ErrorManager
import com.kwai.hisense.features.social.im.module.robot.input.viewmodel.InputTipsPanelViewModel
import app.ui.util.dpToPxRoundedInt

class InputTipsPanelFragment : BaseFragment() {
    /**
     * Set only by newInstance and never written to the arguments, so a fragment built any other
     * way has a null listener and tapping a row only reports the event.
     */
    private var inputListener: ((String) -> Unit)? = null

    /**
     * Each view lookup runs on first access and is then cached; requireView throws if that first
     * access comes before onCreateView has returned a view.
     */
    private val progressBar: Lazy<ProgressBar> = lazy {
        val view_contract_diff_lazy: View = requireView()
        view_contract_diff_lazy.findViewById(R.id.progress_loading) as ProgressBar
    }
    private val tipsLayout: Lazy<LinearLayout> = lazy {
        val view_contract_diff_lazy: View = requireView()
        view_contract_diff_lazy.findViewById(R.id.linear_input_tips) as LinearLayout
    }
    private val emptyLayout: Lazy<FrameLayout> = lazy {
        val view_contract_diff_lazy: View = requireView()
        view_contract_diff_lazy.findViewById(R.id.frame_empty_content) as FrameLayout
    }
    private val retryText: Lazy<TextView> = lazy {
        val view_contract_diff_lazy: View = requireView()
        view_contract_diff_lazy.findViewById(R.id.text_empty_retry) as TextView
    }
    /**
     * Scoped to this fragment as ViewModelStoreOwner, so repeated calls return the same instance
     * for the fragment's lifetime.
     */
    private val viewModel: Lazy<InputTipsPanelViewModel> = lazy {
        var owner_contract_diff_lazy: ViewModelStoreOwner = this
        var factory_contract_diff_lazy: Any? = null
        // Without a factory the provider's default one is used
        if (factory_contract_diff_lazy == null) return@lazy ViewModelProvider(owner_contract_diff_lazy).get(
            InputTipsPanelViewModel::class.java
        )
        return@lazy ViewModelProvider(
            owner_contract_diff_lazy,
            factory_contract_diff_lazy as ViewModelProvider.Factory
        ).get(InputTipsPanelViewModel::class.java)
    }

    /**
     * Rows are rebuilt asynchronously: the fetch result or failure arrives through the observers
     * registered in observeData, which hide the spinner again.
     */
    fun requestTips() {
        if (PatchProxy.applyVoid(null, this, InputTipsPanelFragment::class.java, "11")) {
            return
        }
        getTipsLayout().removeAllViews()
        getProgressBar().visibility = View.VISIBLE
        getViewModel().fetchInputTips()
    }

    /**
     * Every getter first asks PatchProxy, and any result other than the PatchProxyResult class
     * object is returned instead of the lazy value.
     */
    fun getEmptyLayout(): FrameLayout {
        val result: Any? = PatchProxy.apply(null, this, InputTipsPanelFragment::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as FrameLayout
        }
        return this.emptyLayout.value!!
    }

    fun getViewModel(): InputTipsPanelViewModel {
        val result: Any? = PatchProxy.apply(null, this, InputTipsPanelFragment::class.java, "5")
        if (result !== PatchProxyResult::class.java) {
            return result as InputTipsPanelViewModel
        }
        return this.viewModel.value!!
    }

    fun getTipsLayout(): LinearLayout {
        val result: Any? = PatchProxy.apply(null, this, InputTipsPanelFragment::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as LinearLayout
        }
        return this.tipsLayout.value!!
    }

    fun getProgressBar(): ProgressBar {
        val result: Any? = PatchProxy.apply(null, this, InputTipsPanelFragment::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as ProgressBar
        }
        return this.progressBar.value!!
    }

    fun getRetryText(): TextView {
        val result: Any? = PatchProxy.apply(null, this, InputTipsPanelFragment::class.java, "4")
        if (result !== PatchProxyResult::class.java) {
            return result as TextView
        }
        return this.retryText.value!!
    }

    fun observeData() {
        if (PatchProxy.applyVoid(null, this, InputTipsPanelFragment::class.java, "10")) {
            return
        }
        // Observing with the view lifecycle owner ties the observer to the current view. LiveData
        // also delivers its latest value to a new observer, so registering after initView has
        // started the fetch does not lose the result.
        getViewModel().suggestions.observe(getViewLifecycleOwner()) { list ->
            getProgressBar().visibility = View.GONE
            getTipsLayout().removeAllViews()
            // A null list leaves the layout empty with the spinner hidden, and no empty or retry
            // state is shown.
            list?.let {
                for (tips in it) {
                    // Each suggestion becomes one TextView with 12dp horizontal and 15dp vertical
                    // padding. It sits in a full-width row with 16dp side margins and 4dp above
                    // and below, so adjacent rows end up 8dp apart.
                    val tipsView = TextView(requireContext())
                    tipsView.text = tips
                    tipsView.textSize = 14f
                    tipsView.setPadding(
                        12.dpToPxRoundedInt(),
                        15.dpToPxRoundedInt(),
                        12.dpToPxRoundedInt(),
                        15.dpToPxRoundedInt()
                    )
                    tipsView.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_main_color
                        )
                    )
                    tipsView.setBackgroundResource(R.drawable.im_bg_ai_bot_input_tips)
                    tipsView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // The callback receives the exact suggestion string shown in the row.
                            inputListener?.invoke(tips)
                            KanasReporter.reportOperationTask("RS")
                        }
                    })
                    getTipsLayout().addView(
                        tipsView, LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            leftMargin = 16.dpToPxRoundedInt()
                            rightMargin = 16.dpToPxRoundedInt()
                            topMargin = 4.dpToPxRoundedInt()
                            bottomMargin = 4.dpToPxRoundedInt()
                        })
                }
            }
        }
        // Any error hides the spinner and reveals the empty layout. The retry listener is set
        // again on every error and replaces the previous one.
        getViewModel().errorLiveData.observe(getViewLifecycleOwner()) { t ->
            ErrorManager.handleError(t)
            getProgressBar().visibility = View.GONE
            getEmptyLayout().visibility = View.VISIBLE
            getRetryText().setOnClickListener {
                // Taps that ClickThrottle reports as too close together are ignored, so a quick
                // double tap does not start two fetches.
                if (ClickThrottle.isShortInterval()) return@setOnClickListener
                getEmptyLayout().visibility = View.GONE
                requestTips()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, InputTipsPanelFragment::class.java, "6")) {
            return
        }
        // Arguments may be null if the fragment was not created through newInstance;
        // parseArguments receives them as they are.
        getViewModel().parseArguments(getArguments())
    }

    fun initView() {
        if (PatchProxy.applyVoid(null, this, InputTipsPanelFragment::class.java, "9")) {
            return
        }
        requestTips()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result: Any? = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            InputTipsPanelFragment::class.java,
            "7"
        )
        if (result !== PatchProxyResult::class.java) {
            return result as View?
        }
        // Passing false attaches nothing to the container; the fragment manager adds the returned
        // view itself.
        val view: View = inflater.inflate(R.layout.im_fragment_input_tips_panel, container, false)
        return view
    }

    override fun onDestroyView() {
        if (PatchProxy.applyVoid(null, this, InputTipsPanelFragment::class.java, "13")) {
            return
        }
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Unlike the other methods, this one first checks PatchProxy.isSupport before calling
        // applyVoidOneRefs.
        if (PatchProxy.isSupport(InputTipsPanelFragment::class.java) && PatchProxy.applyVoidOneRefs(
                hidden,
                this,
                InputTipsPanelFragment::class.java,
                "12"
            )
        ) {
            return
        }
        // Reshowing resets the scroll position and refetches, so the list always reflects a fresh
        // request. The cast requires the tips layout's direct parent to be a ScrollView and throws
        // otherwise.
        if (!hidden) {
            (getTipsLayout().getParent() as ScrollView).scrollTo(0, 0)
            requestTips()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                savedInstanceState,
                this,
                InputTipsPanelFragment::class.java,
                "8"
            )
        ) {
            return
        }
        // initView has to run after super so that requireView inside the lazy lookups finds the
        // view that was just created.
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeData()
    }

    companion object {
        const val TAG: String = "InputTipsPanelFragment"

        /**
         * userId may be null and is stored under the "userId" key. The listener cannot be put in a
         * Bundle and is assigned directly to the new instance.
         */
        fun newInstance(
            userId: String?,
            inputListener: ((String) -> Unit)
        ): InputTipsPanelFragment {
            val result: Any? = PatchProxy.applyTwoRefs(
                userId,
                inputListener,
                this,
                InputTipsPanelFragment.Companion::class.java,
                "1"
            )
            if (result !== PatchProxyResult::class.java) {
                return result as InputTipsPanelFragment
            }
            val fragment: InputTipsPanelFragment = InputTipsPanelFragment()
            val bundle: Bundle = Bundle()
            bundle.putString("userId", userId)
            fragment.setArguments(bundle)
            fragment.inputListener = inputListener
            return fragment
        }
    }
}
