/*
 * Shows a rule summary from a shared view model, fades the lower part of the text with a vertical
 * gradient, and shows a "look all" control only when the text runs past seven lines; tapping it
 * reports the tap and opens a dialog with the full text. `onViewCreated` runs `initView`,
 * `bindListeners` and `observeSummary` in that order. The pre-draw listener is added in
 * `bindListeners` and removed in `onDestroyView`. The view model is found lazily through
 * `ViewModelInitializer`: first from the player, otherwise scoped to a resolved live-room fragment
 * or to the activity.
 */
package com.kwai.hisense.live.module.room.screen.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import app.analytics.KanasReporter
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedFloat
import app.live.krn.IxreNixViewModel

class KtvScreenRuleFragment : BaseFragment() {

    /**
     * Set in `onCreateView`; the two text-view getters below throw if read before then.
     */
    private lateinit var rootView: View

    /**
     * These getters run `findViewById` on every access instead of caching the view.
     */
    private val ruleTextView: TextView get() = rootView.findViewById(R.id.text_rule)
    private val lookAllTextView: TextView get() = rootView.findViewById(R.id.text_look_all)

    /**
     * The lazy initializer first runs in `observeSummary`, so the view model is resolved only
     * after the view exists.
     */
    private val viewModel by lazy(ViewModelInitializer(this, null))

    /**
     * Keeps the exact observer the listener was added to, so `onDestroyView` removes it from that
     * same observer.
     */
    private var preDrawObserver: ViewTreeObserver? = null
    /**
     * Runs before every frame is drawn, so the toggle follows text changes. With 8 lines the
     * control shows and with 7 it hides. Returning true lets the draw go ahead.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        if (ruleTextView.lineCount > 7) {
            lookAllTextView.visibility = View.VISIBLE
        } else {
            lookAllTextView.visibility = View.GONE
        }
        true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.ktv_fragment_screen_rule, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
        observeSummary()
    }

    private fun initView() {
        // Uses CLAMP over 110dp to 132dp, so glyphs above 110dp are solid white, fade out by 132dp
        // and are invisible further down.
        val shader = LinearGradient(
            0f, 110.dpToPxRoundedFloat, 0f, 132.dpToPxRoundedFloat,
            Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP
        )
        ruleTextView.paint.shader = shader
    }

    private fun bindListeners() {
        lookAllTextView.clickWithTrigger {
            KanasReporter.reportOperationTaskWithParams(
                "LOOK_MORE_BUTTON",
                Bundle().apply { putString("button_name", lookAllTextView.text.toString()) })
            KtvRuleDialogFragment.show(ruleTextView.text.toString(), requireActivity())
        }
        // If the view has no observer, `preDrawObserver` stays null and there is nothing to remove
        // later.
        preDrawObserver = ruleTextView.viewTreeObserver?.apply {
            addOnPreDrawListener(preDrawListener)
        }
    }

    private fun observeSummary() {
        // Tied to `viewLifecycleOwner`, so updates stop once the view is destroyed; a null info or
        // summary clears the text.
        viewModel.screenInfo.observe(viewLifecycleOwner) {
            updateRuleText(it?.summary)
        }
    }

    private fun updateRuleText(summary: String?) {
        ruleTextView.text = summary
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener so it no longer fires against a torn-down root view.
        preDrawObserver?.removeOnPreDrawListener(preDrawListener)
    }

    private class ViewModelInitializer(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?
    ) : () -> IxreNixViewModel {
        override fun invoke(): IxreNixViewModel {
            // A view model already held by the player takes priority over any owner-scoped one.
            val viewModelProvider = IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
            if (viewModelProvider != null) {
                return viewModelProvider
            }
            // When no live-room fragment is found, the activity becomes the owner, and the
            // fallback is reported either way.
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            // A null factory uses the provider's default factory.
            return if (factory == null) {
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            } else {
                ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
            }
        }
    }

}
