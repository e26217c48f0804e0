/*
 * Shows the win-streak rule text, which arrives as HTML from a PkWinStreakViewModel, in a TextView
 * of an inflated layout. The view model is resolved lazily on first use in onViewCreated, so the
 * fragment is already attached. The view model is looked up from the room player first, then from
 * a ViewModelProvider scope. Rule updates are observed for the lifetime of the fragment's view,
 * and each emission replaces the displayed text.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import app.priletec.PkWinStreakViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class PrileTecWinStreakRuleFragment : BaseLazyInitFragment() {

    /**
     * Resolved through requireView(), so every read must come after onCreateView has returned
     * a view, or it throws.
     */
    private val ruleTextView: TextView
        get() = findRuleView()

    // Prefer the room's shared view model; otherwise fall back to the owner resolved for this fragment.
    private val winStreakViewModel: PkWinStreakViewModel by lazy {
        val presenterViewModel = IxreNixManager.getInstance().player
            ?.findViewModel(PkWinStreakViewModel::class.java) as PkWinStreakViewModel?
        if (presenterViewModel != null) {
            presenterViewModel as PkWinStreakViewModel
        } else {
            // requireActivity() throws if the fragment is detached, so this fallback relies on the
            // lazy value first being read after attachment.
            val owner: ViewModelStoreOwner =
                LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            // ViewModelProvider returns one instance per owner, so other screens using the same
            // owner share this rule state.
            ViewModelProvider(owner).get(PkWinStreakViewModel::class.java)
        }
    }

    private fun getViewModel(): PkWinStreakViewModel {
        return winStreakViewModel
    }

    private fun getRuleView(): TextView {
        return ruleTextView
    }

    private fun findRuleView(): TextView {
        return requireView().findViewById(R.id.text_rule)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_live_pk_win_streak_rule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner delivers updates only while the view exists, so
        // requireView() inside findRuleView succeeds here.
        getViewModel().ruleHtml.observe(viewLifecycleOwner, Observer {
            // Null and "" both clear the text rather than leaving the previous rule visible.
            if (it.isNullOrEmpty()) {
                getRuleView().text = ""
            } else {
                getRuleView().text = Html.fromHtml(it)
                // Makes the links in the parsed HTML respond to taps.
                getRuleView().movementMethod = LinkMovementMethod.getInstance()
            }
        })
    }

    companion object {
        /**
         * Supplies an empty Bundle so arguments is never null for this fragment.
         */
        fun newInstance() =
            PrileTecWinStreakRuleFragment().apply { arguments = Bundle() }
    }
}
