/*
 * Shows a band's member list in a paged RecyclerView and lets captains and vice captains manage
 * members from a long-press sheet. Three activity-scoped view models drive it. The detail model
 * supplies the band id, refresh trigger and viewer role; the member model loads pages and tracks
 * the total count; the team model runs kick, vice and transfer requests. In onViewCreated, views
 * are configured first, then listeners are bound and observers attached, and only then is the
 * first page requested. Follow and management results update the affected row in place, and role
 * changes also reload the list.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import app.router.link.UserInfoProvider
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list.DrabeFenUserAdapter
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.CommonListener
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.ktv.IxreNixView
import service.ServiceLocator
import app.obverex.ObveRexTracker
import app.util6.ClickThrottle

class DrabeFenUserListV2Fragment : BaseFragment() {

    /**
     * Looked up through requireView() on each access, so these are only usable after onCreateView has
     * returned a view; earlier access throws.
     */
    private val recyclerView get() = requireView().findViewById<PullLoadMoreRecyclerView>(R.id.list_music)
    private val refreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_srl)

    private val adapter = DrabeFenUserAdapter()
    /**
     * Each view model is created lazily on first access through its activity-scoped provider. That
     * access needs the fragment attached, and the instance is shared with the host activity.
     */
    private val detailViewModel by lazy(DetailViewModelProvider(null, this))
    private val memberViewModel by lazy(MemberViewModelProvider(null, this))
    private val teamViewModel by lazy(TeamViewModelProvider(null, this))
    /**
     * Exposure logger for list rows, keyed by author id; it only logs while marked visible, which
     * onResume and onPause toggle.
     */
    private val scrollListener = AutoLogLinearLayoutOnScrollListener<AuthorInfo>(AuthorLogKeyProvider())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.st_fragment_super_team_user_list_v2, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
        observeViewModels()
        // The first page is requested after the observers are attached, so its result reaches the
        // adapter. A null band id is sent as an empty string.
        memberViewModel.reload(detailViewModel.bandId.orEmpty())
    }

    override fun onResume() {
        super.onResume()
        scrollListener.setVisibleToUser(true)
    }

    override fun onPause() {
        super.onPause()
        scrollListener.setVisibleToUser(false)
    }

    /**
     * The list's own pull-to-refresh is turned off, and paging is handled by the
     * SmartRefreshLayout load-more gesture. hasMore starts true until the member model reports
     * otherwise.
     */
    fun initView() {
        recyclerView.initLayoutManager()
        recyclerView.setAdapter(adapter)
        recyclerView.setPushRefreshEnable(false)
        recyclerView.setHasMore(true)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
    }

    private fun bindListeners() {
        // Load-more appends the next page; the result arrives through membersLiveData with a false
        // first flag.
        refreshLayout.setOnLoadMoreListener { _ ->
            memberViewModel.loadMore(detailViewModel.bandId.orEmpty())
        }
        refreshLayout.setOnRefreshListener { _ ->
            memberViewModel.reload(detailViewModel.bandId.orEmpty())
        }

        // The exposure listener is given the inner RecyclerView before being registered, so it can
        // read visible positions when scroll events arrive.
        scrollListener.setRecyclerView(recyclerView.recyclerView)
        recyclerView.recyclerView.addOnScrollListener(scrollListener)
        // Forwards scroll distance and state to the host only when it is a
        // DrabeFenDetailV2Activity; under any other host these events are dropped.
        recyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val detailActivity = activity as? DrabeFenDetailV2Activity
                detailActivity?.onContentScrolled(dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val detailActivity = activity as? DrabeFenDetailV2Activity
                detailActivity?.onContentScrollStateChanged(newState)
            }
        })

        adapter.setItemClickListener(object : DrabeFenUserAdapter.OnItemClickListener {
            override fun onUserInfoClick(info: DrabeFenMemberInfo, position: Int) {
                // Without room info, tapping the avatar opens the member's user center. With room
                // info, the room fields are packed into launch params and handed to the
                // IxreNixView service.
                if (info.roomInfo == null) {
                    ServiceLocator.route("hisense://user/user_center")
                        .withString("userId", info.userId)
                        .navigate(requireContext())
                } else {
                    ServiceLocator.getService(IxreNixView::class.java).updateModel(IxreNixLaunchParams(
                        requireContext(),
                        info.roomInfo.roomId,
                        info.roomInfo.title,
                        info.roomInfo.roomType,
                        info.roomInfo.rtcToken,
                        info.roomInfo.creator,
                        info.roomInfo.sceneType,
                        llsid = info.roomInfo.llsid,
                        cid = info.roomInfo.cid,
                    ))
                }
            }

            override fun onItemClick(info: DrabeFenMemberInfo, position: Int) {
                ServiceLocator.route("hisense://user/user_center")
                    .withString("userId", info.userId)
                    .navigate(requireContext())
            }

            override fun onItemLongClick(info: DrabeFenMemberInfo, position: Int) {
                showMemberActions(info, position)
            }

            override fun onFollowClick(info: DrabeFenMemberInfo, position: Int) {
                // Captain is checked first, so a member flagged as both captain and vice is logged
                // as leader.
                val role = when {
                    info.captain -> "leader"
                    info.viceCaptain -> "vice_leader"
                    else -> "er"
                }
                ObveRexTracker.logFollowMember(role, detailViewModel.from.orEmpty(), detailViewModel.getMembershipStatus())
                // Status 0 or 4 triggers follow, 1 or 3 triggers unfollow, and any other value,
                // such as 2, does nothing after the log call.
                when (info.followStatus) {
                    0, 4 -> followMember(info, position)
                    1, 3 -> unfollow(info, position)
                }
            }
        })
    }

    private fun observeViewModels() {
        memberViewModel.hasMoreLiveData.observe(viewLifecycleOwner, Observer {
            // Only an explicit false marks the footer as having no more data; null is treated as
            // more available.
            refreshLayout.setNoMoreData(it == false)
        })

        // Any refresh signal from the shared detail model reloads from the first page.
        detailViewModel.refreshTrigger.observe(viewLifecycleOwner, Observer {
            memberViewModel.reload(detailViewModel.bandId.orEmpty())
        })

        // The pair's first flag picks replace (reload) or append (load-more) and which spinner to
        // finish. A null list still finishes the spinner, leaves rows unchanged and re-runs first
        // exposure logging.
        memberViewModel.membersLiveData.observe(viewLifecycleOwner, Observer { pair ->
            pair?.let {
                if (it.first) {
                    refreshLayout.finishRefresh()
                    it.second?.let { list -> adapter.setData(list) }
                } else {
                    refreshLayout.finishLoadMore()
                    it.second?.let { list -> adapter.appendData(list) }
                }
                scrollListener.loadFirstTime()
            }
        })

        // Select mode turns on when the viewer is captain or vice; null team info or self info
        // leaves the current mode as it is.
        detailViewModel.teamInfoLiveData.observe(viewLifecycleOwner, Observer { info ->
            if (info == null || info.selfInfo == null) {
                return@Observer
            }
            adapter.setSelectMode(info.selfInfo.captain || info.selfInfo.viceCaptain)
        })
    }

    private fun unfollow(info: DrabeFenMemberInfo, position: Int) {
        unfollowMember(info, position)
    }

    private fun unfollowMember(info: DrabeFenMemberInfo, position: Int) {
        // The request is tied to the member model's disposables. Only onSuccess is handled here,
        // and it recomputes the status from the old one with the unfollow flag.
        ServiceLocator.getService(AppFeatureApi::class.java).unfollowUser(
            memberViewModel.disposables,
            info.userId,
            object : CommonListener {
                override fun onSuccess(result: Any?) {
                    info.followStatus =
                        ServiceLocator.getService(AppFeatureApi::class.java).resolveFollowStatus(false, info.followStatus)
                    // The row is refreshed by its captured position, and followStatus is mutated
                    // on the same object the adapter holds.
                    adapter.notifyItemChanged(position)
                    ToastUtil.showToast("已取消关注")
                }
            },
            "",
            "",
            "",
            "",
            false,
            0
        )
    }

    private fun followMember(info: DrabeFenMemberInfo, position: Int) {
        ServiceLocator.getService(AppFeatureApi::class.java).followUser(
            memberViewModel.disposables,
            info.userId,
            object : CommonListener {
                override fun onSuccess(result: Any?) {
                    // Same pattern as unfollow, but resolveFollowStatus receives true to compute
                    // the followed state.
                    info.followStatus = ServiceLocator.getService(AppFeatureApi::class.java).resolveFollowStatus(true, info.followStatus)
                    adapter.notifyItemChanged(position)
                    ToastUtil.showToast("关注成功")
                }
            },
            "",
            "",
            "",
            "",
            ""
        )
    }

    private fun showMemberActions(info: DrabeFenMemberInfo, position: Int) {
        // Guards: plain members get no sheet, the captain's row never opens one, and a vice
        // captain cannot act on another vice captain.
        if (!detailViewModel.isCaptain() && !detailViewModel.isViceCaptain()) {
            return
        }
        if (info.captain) {
            return
        }
        if (detailViewModel.isViceCaptain() && info.viceCaptain) {
            return
        }

        BottomSheetBuilder(requireContext())
            .apply {
                if (detailViewModel.isCaptain() || detailViewModel.isViceCaptain()) {
                    addItem(
                        BottomSheetBuilder.ItemBuilder("踢出团")
                            .setTitleColor(Color.parseColor("#FF3D89"))
                            .setListener {
                                // ignore repeated taps
                                if (ClickThrottle.isFastClick()) {
                                    return@setListener
                                }
                                showRemoveDialog(info, position)
                            }
                            .build()
                    )
                }
                // Only the captain gets the extra items. The vice toggle shows clear or set based
                // on the target's current flag, and transfer is always offered.
                if (detailViewModel.isCaptain()) {
                    if (info.viceCaptain) {
                        addItem(
                            BottomSheetBuilder.ItemBuilder("解除副团")
                                .setListener {
                                    if (ClickThrottle.isFastClick()) {
                                        return@setListener
                                    }
                                    clearVice(info, position)
                                }
                                .build()
                        )
                    } else {
                        addItem(
                            BottomSheetBuilder.ItemBuilder("设为副团")
                                .setListener {
                                    if (ClickThrottle.isFastClick()) {
                                        return@setListener
                                    }
                                    setVice(info, position)
                                }
                                .build()
                        )
                    }
                    addItem(
                        BottomSheetBuilder.ItemBuilder("转让团长")
                            .setListener {
                                if (ClickThrottle.isFastClick()) {
                                    return@setListener
                                }
                                transferLeader(info, position)
                            }
                            .build()
                    )
                }
            }
            .setCloseListener {
                Unit
            }
            .create(requireContext())
            .show()
    }

    private fun showRemoveDialog(info: DrabeFenMemberInfo, position: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle("警告⚠️")
            .setMessage("你确定要将Ta踢出天团吗？\n同时Ta也将自动退出天团群")
            .setPositiveButton("确定") { _, _ ->
                teamViewModel.kickMember(info) {
                    // After a successful kick, the row is removed and the shared total count
                    // decremented, but only while above 1. For example, 5 becomes 4, 1 stays 1,
                    // and a null count is read as 0 and left unset.
                    ToastUtil.showToast("操作成功")
                    adapter.removeMember(info)
                    val currentCount = memberViewModel.totalCountLiveData.value ?: 0
                    if (currentCount > 1) {
                        memberViewModel.totalCountLiveData.value = currentCount - 1
                    }
                }
            }
            .setNegativeButton("我再想想") { _, _ ->
                Unit
            }
            .create()
            .show()
    }

    private fun clearVice(info: DrabeFenMemberInfo, position: Int) {
        teamViewModel.cancelViceCaptain(info) { success ->
            if (success) {
                ToastUtil.showToast("设置成功")
                info.viceCaptain = false
                adapter.notifyItemChanged(position)
                // The flag is changed locally for an immediate redraw, then the list is reloaded
                // so server ordering and roles take over.
                memberViewModel.reload(detailViewModel.bandId.orEmpty())
            }
        }
    }

    private fun setVice(info: DrabeFenMemberInfo, position: Int) {
        // The callback yields a code and message. Code 1 applies the vice flag and reloads, code
        // 803 shows the server message in a dialog, and other codes are ignored.
        teamViewModel.appointViceCaptain(info) { (code, message) ->
            if (code == 1) {
                ToastUtil.showToast("设置成功")
                info.viceCaptain = true
                adapter.notifyItemChanged(position)
                memberViewModel.reload(detailViewModel.bandId.orEmpty())
            } else if (code == 803) {
                // The result can arrive after the fragment detaches; returning here keeps
                // requireContext() from throwing.
                if (context == null) {
                    return@appointViceCaptain
                }
                AlertDialog.Builder(requireContext())
                    .setTitle("⚠️警告")
                    .setMessage(message)
                    .setNegativeButton("我知道了") { _, _ -> Unit }
                    .create()
                    .show()
            }
        }
    }

    private fun transferLeader(info: DrabeFenMemberInfo, position: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle("⚠️警告")
            .setMessage("转让后，你的身份将变成团员")
            .setPositiveButton("确定") { _, _ ->
                teamViewModel.transferCaptain(info) { success ->
                    if (success) {
                        ToastUtil.showToast("操作成功")
                        // The target becomes captain, and the cached self info drops its captain
                        // flag, so later role checks that read it see the viewer as a member.
                        info.captain = true
                        UserInfoProvider.getAuthorInfo()?.drabeFenInfo?.selfInfo?.apply {
                            captain = false
                        }
                        adapter.notifyItemChanged(position)
                        // Finds the viewer's own row and clears its captain flag. The return exits
                        // the whole callback, so the reload below runs only when the viewer is not
                        // among the loaded members.
                        adapter.getMembers().forEachIndexed { index, member ->
                            if (member.userId == UserInfoProvider.getUserId()) {
                                member.captain = false
                                adapter.notifyItemChanged(index)
                                return@transferCaptain
                            }
                        }
                        memberViewModel.reload(detailViewModel.bandId.orEmpty())
                    }
                }
            }
            .setNegativeButton("我再想想") { _, _ ->
                Unit
            }
            .create()
            .show()
    }

    companion object {
        /**
         * Creates the fragment with an empty argument bundle; the band id comes from the shared
         * detail model instead.
         */
        fun newInstance(): DrabeFenUserListV2Fragment {
            val args = Bundle()
            val fragment = DrabeFenUserListV2Fragment()
            fragment.arguments = args
            return fragment
        }
    }
}
