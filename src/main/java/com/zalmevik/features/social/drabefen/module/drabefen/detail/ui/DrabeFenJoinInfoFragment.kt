/*
 * Shows a team's join state and chat group card from view models shared with the activity, and
 * lets the user apply to join. onViewCreated registers an observer on the team detail view model;
 * each non-null team info rewrites the join label, the group pop animation and the group name,
 * tag, icon and member count. When joinStatus is 0, tapping the label reports an analytics event
 * and asks the join view model to apply. After any non-null result, a delayed call re-fetches the
 * detail; a successful result that has a group id also updates the chat user and registers a chat
 * listener.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import app.audio.buffer.ShareParams
import image.loadImage
import service.ServiceLocator
import app.router.link.UserInfoProvider
import chatui.ChatFacade
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.drabefen.module.drabefen.detail.model.JoinTeamResult
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel.DrabeFenDetailViewModel
import com.kwai.sun.hisense.R
import calrozo.DrabeFenJoinViewModel

class DrabeFenJoinInfoFragment : BaseFragment() {
    /**
     * Each lookup runs on every access and must come after onCreateView has returned a
     * view. The result is read from the current view each time.
     */
    private val joinStateView: TextView get() = requireView().findViewById<TextView>(R.id.tv_join_state)
    private val groupIconView: KwaiImageView get() = requireView().findViewById<KwaiImageView>(R.id.ic_team_group)
    private val groupNameView: TextView get() = requireView().findViewById<TextView>(R.id.tv_group_name)
    private val groupStateView: TextView get() = requireView().findViewById<TextView>(R.id.tv_group_state)
    private val groupCountView: TextView get() = requireView().findViewById<TextView>(R.id.tv_group_count)
    private val groupCountLayout: View get() = requireView().findViewById<View>(R.id.ll_group_count)
    private val groupPopAnimation: KwaiLottieAnimationView get() = requireView().findViewById(R.id.ic_team_group_pop)

    /**
     * Both view models are scoped to the activity, so this fragment shares their state, such as
     * team info and bandId, with the activity's other fragments; the lazy lookup must first run
     * after the fragment is attached.
     */
    private val teamViewModel: DrabeFenDetailViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DrabeFenDetailViewModel::class.java)
    }
    private val joinViewModel: DrabeFenJoinViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DrabeFenJoinViewModel::class.java)
    }

    companion object {
        /**
         * The arguments bundle stays empty because the fragment reads all its data from the shared
         * view models.
         */
        fun newInstance(): DrabeFenJoinInfoFragment {
            val args = Bundle()
            val fragment = DrabeFenJoinInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.st_fragment_join_info, container, false)
    }

    /**
     * The observer is bound to viewLifecycleOwner, which exists only once the view is created, and
     * the view lookups inside it need requireView to succeed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeTeamInfo()
        initListeners()
        // Consumes clicks on the root so they do not reach the views below
        view.setOnClickListener { }
    }

    fun initView() {
    }

    private fun observeTeamInfo() {
        // Because the observer follows the view lifecycle, it stops when the view is destroyed, so
        // the lookups never run without a view; null emissions are ignored, and the previous UI
        // stays as it was.
        teamViewModel.teamInfoLiveData.observe(
            viewLifecycleOwner
        ) { teamInfo: AuthorDrabeFenInfo?
            ->
            if (teamInfo != null) {
                // A joinStatus of 0 gives a tappable label whose text depends on autoPass, and 2
                // gives a pending label with a no-op listener; any other value keeps the label and
                // listener from the previous emission.
                if (teamInfo.joinStatus == 0) {
                    joinStateView.text = if (teamInfo.autoPass) "加入天团" else "申请入团"
                    joinStateView.setOnClickListener {
                        val traceContext = Bundle()
                        // The trace flag mirrors autoPass as the string TRUE or FALSE.
                        traceContext.putString("is_mianshen", if (teamInfo.autoPass) "TRUE" else "FALSE")
                        KanasReporter.reportOperationTaskWithParams("JOIN_OBVEREX", traceContext)
                        joinViewModel.applyJoin(
                            requireContext(),
                            teamViewModel.bandId,
                            false
                        ) { joinTeamResult: JoinTeamResult? ->
                            if (joinTeamResult == null) return@applyJoin
                            // This runs for any non-null result, successful or not, 300 ms later
                            // on the main looper, and is not tied to the view lifecycle.
                            Handler(Looper.getMainLooper()).postDelayed({
                                //刷新状态
                                teamViewModel.getDetail()
                                //刷新小红点
                                teamViewModel.triggerRefresh()
                            }, 300)
                            // Chat setup needs both success and a non-empty group id; otherwise
                            // only the delayed refresh happens.
                            if (joinTeamResult.success && !joinTeamResult.imGroupId.isNullOrEmpty()) {
                                val chatFacade = ServiceLocator.getService(ChatFacade::class.java)
                                //通知im sdk更新用户信息
                                val userInfo = UserInfoProvider.getAuthorInfo()
                                chatFacade.updateUser(userInfo?.toIMUser())
                                val shareParams = ShareParams.Builder().targetId(
                                    joinTeamResult.imGroupId
                                ).groupType("obverex").sceneCode(4).from("0")
                                    .build()
                                ServiceLocator.getService(ChatFacade::class.java)
                                    .registerListener(requireActivity(), shareParams)
                            }
                        }
                    }
                } else if (teamInfo.joinStatus == 2) {
                    joinStateView.text = "申请中"
                    joinStateView.setOnClickListener {
                    }
                }
                // The animation plays only when group info exists and its chat status is non-zero.
                // For example, status 1 shows and plays it, while status 0 or missing group info
                // hides it and cancels playback.
                val chatStatus: Int? = teamInfo.imGroupInfo?.getChatStatus()
                if (chatStatus != null) {
                    val openStatus: Int? = teamInfo.imGroupInfo?.getChatStatus()
                    val isClosed = openStatus == 0
                    if (isClosed) {
                        groupPopAnimation.cancelAnimation()
                        groupPopAnimation.visibility = View.GONE
                    } else {
                        groupPopAnimation.setVisibility(View.VISIBLE)
                        groupPopAnimation.playAnimation()
                    }
                } else {
                    groupPopAnimation.cancelAnimation()
                    groupPopAnimation.visibility = View.GONE
                }
                // These are written on every non-null emission, whatever the join status; the icon
                // and member count read from group info and get null when it is missing.
                groupNameView.text = teamInfo.name
                groupStateView.text = teamInfo.relationTag
                groupIconView.loadImage(teamInfo.imGroupInfo?.getIcon())
                groupCountView.text = teamInfo.imGroupInfo?.getMemberCnt()
            }
        }
    }

    private fun initListeners() {
    }
}
