/*
 * Shows a bottom-sheet dialog inviting the viewer to join the room owner's fans club. The
 * companion show() stores the entry area in the arguments and opens the dialog. onViewCreated then
 * sets the avatar, wires the clicks and observers, and asks the view model to fetch club details.
 * Views are looked up lazily through requireView(), so they can only be used once the view exists.
 * The fansDetail observer fills in the member count, fee and title. A join tap passes the stored
 * area to joinClub, and an actionResult of 1 swaps this dialog for FansDetailFragment.
 */
package com.kwai.hisense.live.module.room.fenrevik.fansrole.ui

import app.analytics.KanasReporter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.ui.constants.WebUrls
import display.ScreenUtils
import app.room.lorderio.LordeRioViewModel
import service.ServiceLocator

class FansWelfareFragment : BaseDialogFragment() {
    /**
     * Each view is found on first access and then cached, so none of them can be read before
     * onCreateView has returned a view.
     */
    private val userHeadView: KwaiImageView by lazy { findUserHeadView() }
    private val payCountView: TextView by lazy { findPayCountView() }
    private val memberCountLayout: View by lazy { findMemberCountLayout() }
    private val titleView: TextView by lazy { findTitleView() }
    private val clickLayer: View by lazy { findClickLayer() }
    private val joinTeamLayout: View by lazy { findJoinTeamLayout() }
    private val ruleView: View by lazy { findRuleView() }
    private val teamMemberCountView: TextView by lazy { findTeamMemberCountView() }

    // Prefers the room-scoped view model, falls back to one scoped to this fragment.
    private val viewModel: LordeRioViewModel? by lazy {
        // The fallback scoped to this fragment runs whenever the left side evaluates to null, for
        // example when there is no player.
        IxreNixManager.getInstance().player?.findViewModel(LordeRioViewModel::class.java)
            ?: ViewModelProvider(this).get(LordeRioViewModel::class.java)
    }

    companion object {
        /**
         * Argument key for the entry-area string: show() writes it, and the join click reads it
         * back.
         */
        const val FROM_AREA = "fromArea"
        fun show(activity: FragmentActivity, fromArea: String = "join_lorderio_popup") {
            // When PatchProxy reports the call handled, the method returns before building or
            // reporting anything; the same early-return guard opens each method below.
            if (PatchProxy.applyVoidTwoRefs(activity, fromArea, this, FansWelfareFragment.Companion::class.java, "1")) {
                return
            }
            val bundle = Bundle()
            bundle.putString(FROM_AREA, fromArea)
            val fragment = FansWelfareFragment()
            fragment.arguments = bundle
            // The class name serves as the dialog tag, and the show event is reported right after
            // the showDialogSafely call.
            fragment.showDialogSafely(activity, FansWelfareFragment::class.java.name)
            KanasReporter.reportElementShow("JOIN_LORDERIO_POPUP")
        }
    }

    private fun findClickLayer() = requireView().findViewById<View>(R.id.v_click_layer)

    private fun findRuleView() = requireView().findViewById<View>(R.id.iv_rule)

    private fun findJoinTeamLayout() = requireView().findViewById<View>(R.id.ll_join_fans_team)

    private fun findMemberCountLayout() = requireView().findViewById<View>(R.id.ll_member_count)

    private fun findTeamMemberCountView() = requireView().findViewById<TextView>(R.id.tv_team_member_count)

    private fun findPayCountView() = requireView().findViewById<TextView>(R.id.tv_pay_count)

    private fun findTitleView() = requireView().findViewById<TextView>(R.id.tv_title)

    private fun findUserHeadView() = requireView().findViewById<KwaiImageView>(R.id.image_user_head)

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, FansWelfareFragment::class.java, "10")) {
            return
        }
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so it applies to that dialog.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            FansWelfareFragment::class.java,
            "12"
        )
        // The PatchProxyResult class object means "not handled"; any other value is returned as
        // the view instead of inflating the layout.
        if (result != PatchProxyResult::class.java) {
            return result as View?
        }
        return inflater.inflate(
            R.layout.ktv_fragment_fans_team_welfare,
            container,
            false
        )
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, FansWelfareFragment::class.java, "11")) {
            return
        }
        super.onStart()
        val window = dialog?.window
        // Resizing needs both a dialog and its window; if either is missing, nothing changes.
        dialog ?: return
        window ?: return
        // The height is the screen's long side minus the status bar, capped at 645dp. For example,
        // with a 2400px long side, a 100px status bar and density 3 (645dp = 1935px), min(2300,
        // 1935) gives 1935px.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (ScreenUtils.getScreenLongSide() - ScreenUtils.getStatusBarHeight())
                .coerceAtMost(ScreenUtils.dpToPx(645F))
        )
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, FansWelfareFragment::class.java, "13")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered before fetchFansDetail, so they are already attached when
        // its result is posted.
        initView()
        bindClicks()
        bindViewModelObservers()
        viewModel?.fetchFansDetail()
    }

    private fun bindViewModelObservers() {
        if (PatchProxy.applyVoid(null, this, FansWelfareFragment::class.java, "16")) {
            return
        }
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. A null detail
        // leaves the count empty, and the string template prints null inside the fee brackets.
        viewModel?.fansDetail?.observe(viewLifecycleOwner) {
            teamMemberCountView.text = it?.memberCnt?.toString()
            payCountView.text = "（${it?.joinFee}钻石）"
            // The title takes the owner's nickname from the current room info, not from the
            // fetched detail.
            titleView.text = "${IxreNixManager.getInstance().roomInfo?.owner?.nickName}的粉丝团"
        }

        viewModel?.actionResult?.observe(viewLifecycleOwner) {
            // Only the value 1 switches to the detail dialog; any other value leaves this one
            // open.
            if (it == 1) {
                FansDetailFragment.show(requireActivity())
                dismiss()
            }
        }
    }

    private fun bindClicks() {
        if (PatchProxy.applyVoid(null, this, FansWelfareFragment::class.java, "15")) {
            return
        }
        memberCountLayout.clickWithTrigger {
            FansListFragment.show(requireActivity())
        }

        clickLayer.clickWithTrigger {
            dismiss()
        }

        joinTeamLayout.clickWithTrigger {
            // Uses the same default as show() when the argument is missing. The dialog stays open
            // until actionResult reports 1.
            val fromArea = arguments?.getString(FROM_AREA) ?: "join_lorderio_popup"
            viewModel?.joinClub(fromArea)
            KanasReporter.reportOperationTask("JOIN_LORDERIO_BUTTON")
        }

        ruleView.clickWithTrigger {
            // Opens the rule page through the webview route with an empty title.
            ServiceLocator.route("hisense://common/webview")
                .putParam("web_view_url", WebUrls.FANS_RULE_URL)
                .putParam("web_view_title", "")
                .open(context)
        }
    }

    private fun initView() {
        if (PatchProxy.applyVoid(null, this, FansWelfareFragment::class.java, "14")) {
            return
        }
        // A null room info or owner passes null to bindUrl.
        userHeadView.bindUrl(IxreNixManager.getInstance().roomInfo?.owner?.avatar)
    }
}
