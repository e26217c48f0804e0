/*
 * Shows a band's member list in a load-more list, fed by three view models that are shared with
 * the host activity. onViewCreated sets up the list, wires the listeners and registers the
 * observers, then requests the first page for the band id held by DrabeFenDetailViewModel.
 * BandMembersViewModel emits each page as a pair of an is-reload flag and a member list, and the
 * flag decides whether the adapter replaces or appends its data. Row taps open a user page or a
 * room, and follow buttons call AppFeatureApi and then redraw just that row. Captains and vice
 * captains also get a long-press menu that calls DrabeFenMemberViewModel, and a sort picker whose
 * index comes back through cursorLiveData as the shown label.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.util6.ClickThrottle
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list.DrabeFenUserAdapter
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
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
import app.bridge6.AppFeatureApi
import app.ktv.IxreNixView
import service.ServiceLocator
import calrozo.BandMembersViewModel
import com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel.DrabeFenDetailViewModel
import app.drabefen.viewmodel.DrabeFenMemberViewModel
import app.router.link.UserInfoProvider

/**
 * Keeps no list state of its own beyond the adapter. The band id, the member pages and the
 * caller's role all live in the activity-scoped view models.
 */
class DrabeFenUserListFragment : BaseFragment() {

    companion object {
        /**
         * The arguments Bundle is always empty, and this class never reads it. The band context
         * comes only from the host activity's DrabeFenDetailViewModel.
         */
        fun newInstance(): DrabeFenUserListFragment {
            val arguments = Bundle()
            val fragment = DrabeFenUserListFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * The view getters run findViewById through requireView on every access. They throw if read
     * before onCreateView has returned a view or after the view is destroyed, so callers must run
     * while the view exists.
     */
    private val listView: PullLoadMoreRecyclerView
        get() = requireView().findViewById<PullLoadMoreRecyclerView>(R.id.list_music)

    private val refreshLayout: SmartRefreshLayout
        get() = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_srl)

    private val sortLayout: View
        get() = requireView().findViewById<View>(R.id.ll_sort)

    private val sortText: TextView
        get() = requireView().findViewById<TextView>(R.id.tv_sort)

    /**
     * There is one adapter per fragment instance. UnfollowListener reaches it through its fragment
     * reference instead of capturing it.
     */
    private val adapter = DrabeFenUserAdapter()

    /**
     * The view models are fetched from the activity, so the host and other fragments see the same
     * instances. The lazy lookup waits until first use in onViewCreated, when requireActivity is
     * valid.
     */
    private val detailViewModel by lazy {
        ViewModelProvider(requireActivity())[DrabeFenDetailViewModel::class.java]
    }

    private val listViewModel by lazy {
        ViewModelProvider(requireActivity())[BandMembersViewModel::class.java]
    }

    private val memberViewModel by lazy {
        ViewModelProvider(requireActivity())[DrabeFenMemberViewModel::class.java]
    }

    /**
     * Exposure logging for the list. bindListeners attaches it to the RecyclerView, onResume and
     * onPause toggle its visible flag, and MemberListObserver calls loadFirstTime after every
     * page.
     */
    private val autoLogListener = AutoLogLinearLayoutOnScrollListener(AutoLogListener())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.st_fragment_super_team_user_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        autoLogListener.setVisibleToUser(true)
    }

    override fun onPause() {
        super.onPause()
        autoLogListener.setVisibleToUser(false)
    }

    /**
     * The observers are registered before the first reload, so the page produced by that request
     * reaches MemberListObserver and the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        bindListeners()
        observeData()

        // A null band id is sent as an empty string through orEmpty, so the request is still made.
        listViewModel.reload(detailViewModel.bandId.orEmpty())
    }

    /**
     * Pull-to-refresh is turned off on both the list and the SmartRefreshLayout, leaving only
     * load-more. Reloads instead come from ListRefreshObserver, the sort picker and the member
     * actions.
     */
    fun initView() {
        listView.initLayoutManager()
        listView.setAdapter(this.adapter)
        listView.setPushRefreshEnable(false)
        // The initial has-more flag is true. After that, LoadingObserver drives the no-more-data
        // state on refreshLayout from hasMoreLiveData.
        listView.setHasMore(true)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
    }

    private fun bindListeners() {
        // Each load-more asks for the next page of the same band. The result arrives on
        // membersLiveData with a false flag and is appended.
        refreshLayout.setOnLoadMoreListener { _ ->
            listViewModel.loadMore(detailViewModel.bandId.orEmpty())
        }
        refreshLayout.setOnRefreshListener { _ ->
            listViewModel.reload(detailViewModel.bandId.orEmpty())
        }
        // A click inside the throttle window is dropped. The callback passed to showSortDialog
        // does nothing, so the label changes only when cursorLiveData emits.
        sortLayout.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            showSortDialog { }
        }
        // The exposure listener is given the inner RecyclerView before it is added as a scroll
        // listener, so it can resolve positions from the first scroll event.
        autoLogListener.setRecyclerView(listView.recyclerView)
        listView.recyclerView.addOnScrollListener(autoLogListener)
        // Scroll offsets and state reach the host only when it is DrabeFenDetailActivity; in any
        // other activity they are dropped.
        listView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                (activity as? DrabeFenDetailActivity)?.onContentScrolled(dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                (activity as? DrabeFenDetailActivity)?.onContentScrollStateChanged(newState)
            }
        })
        adapter.setItemClickListener(object : DrabeFenUserAdapter.OnItemClickListener {
            override fun onItemClick(memberInfo: DrabeFenMemberInfo, position: Int) {
                // A row tap opens the user center route with the member's userId as the only
                // extra.
                ServiceLocator.build("hisense://user/user_center")
                    .withString("userId", memberInfo.userId)
                    .navigate(this@DrabeFenUserListFragment.requireContext())
            }

            // The long-press menu applies its own role checks, so for most users this call shows
            // nothing.
            override fun onItemLongClick(memberInfo: DrabeFenMemberInfo, position: Int) {
                showMemberMenu(memberInfo, position)
            }

            override fun onFollowClick(memberInfo: DrabeFenMemberInfo, position: Int) {
                // Status 1 or 3 goes through the unfollow confirmation, and status 0 or 4 follows
                // at once. Any other value, for example 2, does nothing.
                when (memberInfo.followStatus) {
                    1, 3 -> {
                        cancelFollow(memberInfo, position)
                    }

                    0, 4 -> {
                        followUser(memberInfo, position)
                    }
                }
            }

            override fun onUserInfoClick(memberInfo: DrabeFenMemberInfo, position: Int) {
                // A member without roomInfo is handled the same way as a row tap. Otherwise the
                // room view is launched with that room's id, title, type, token, creator, scene
                // type, llsid and cid.
                if (memberInfo.roomInfo == null) {
                    ServiceLocator.build("hisense://user/user_center")
                        .withString("userId", memberInfo.userId)
                        .navigate(this@DrabeFenUserListFragment.requireContext())
                } else {
                    val ixreNix = ServiceLocator.get(IxreNixView::class.java)
                    ixreNix.updateModel(
                        IxreNixLaunchParams(
                            requireContext(),
                            memberInfo.roomInfo.roomId,
                            memberInfo.roomInfo.title,
                            memberInfo.roomInfo.roomType,
                            memberInfo.roomInfo.rtcToken,
                            memberInfo.roomInfo.creator,
                            memberInfo.roomInfo.sceneType,
                            llsid = memberInfo.roomInfo.llsid,
                            cid = memberInfo.roomInfo.cid
                        )
                    )
                }
            }
        })
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so each one stops when the view is destroyed
     * and a new set is registered on recreation.
     */
    private fun observeData() {
        listViewModel.hasMoreLiveData.observe(viewLifecycleOwner, Observer(LoadingObserver()))
        detailViewModel.refreshTrigger.observe(viewLifecycleOwner, Observer(ListRefreshObserver()))
        listViewModel.cursorLiveData.observe(viewLifecycleOwner, Observer(SortLabelObserver()))
        listViewModel.membersLiveData.observe(viewLifecycleOwner, Observer(MemberListObserver()))
        detailViewModel.teamInfoLiveData.observe(viewLifecycleOwner, Observer(SelfInfoObserver()))
    }

    private fun showMemberMenu(memberInfo: DrabeFenMemberInfo, position: Int) {
        // A plain member gets no menu, nobody can act on the captain, and a vice captain cannot
        // act on another vice captain. For example, a vice captain long-pressing an ordinary
        // member sees only the kick item.
        val isMainCaptain = detailViewModel.isCaptain()
        val isViceCaptain = detailViewModel.isViceCaptain()
        if (!isMainCaptain && !isViceCaptain) return
        if (memberInfo.captain) return
        if (isViceCaptain && memberInfo.viceCaptain) return

        val builder = BottomSheetBuilder(requireContext())
        if (isMainCaptain || isViceCaptain) {
            val kickItem =
                BottomSheetBuilder.ItemBuilder("\u8e22\u51fa\u56e2").setTitleColor(Color.parseColor("#FF3D89")).setListener {
                    if (ClickThrottle.isFastClick()) return@setListener
                    showKickDialog(memberInfo, position)
                }.build()
            builder.addItem(kickItem)
        }
        // Only the main captain gets the second and third items. The second item either clears or
        // grants vice captain depending on the target's current viceCaptain flag, and the third
        // transfers the captain role.
        if (isMainCaptain) {
            if (memberInfo.viceCaptain) {
                val removeViceCaptain =
                    BottomSheetBuilder.ItemBuilder("\u89e3\u9664\u526f\u56e2").setListener {
                        if (ClickThrottle.isFastClick()) return@setListener
                        removeViceCaptain(memberInfo, position)
                    }.build()
                builder.addItem(removeViceCaptain)
            } else {
                val setViceCaptain =
                    BottomSheetBuilder.ItemBuilder("\u8bbe\u4e3a\u526f\u56e2").setListener {
                        if (ClickThrottle.isFastClick()) return@setListener
                        setViceCaptain(memberInfo, position)
                    }.build()
                builder.addItem(setViceCaptain)
            }
            val transferItem =
                BottomSheetBuilder.ItemBuilder("\u8f6c\u8ba9\u56e2\u957f").setListener {
                    if (ClickThrottle.isFastClick()) return@setListener
                    showTransferCaptainDialog(memberInfo, position)
                }.build()
            builder.addItem(transferItem)
        }
        builder.setCloseListener {

        }.create(requireContext()).show()
    }

    private fun followUser(memberInfo: DrabeFenMemberInfo, position: Int) {
        // The request is tied to listViewModel.disposables, so its subscription belongs to that
        // activity-scoped view model rather than to this view.
        ServiceLocator.get(AppFeatureApi::class.java).followUser(
            listViewModel.disposables,
            memberInfo.userId,
            object : CommonListener { override fun onSuccess(data: Any?) {
                run {
                    // The new status comes from resolveFollowStatus with the old one, so the row
                    // keeps whatever distinction the old value carried. Nothing changes on
                    // failure.
                    memberInfo.followStatus = ServiceLocator.get(AppFeatureApi::class.java)
                        .resolveFollowStatus(true, memberInfo.followStatus)
                    // The row is redrawn by the position captured when the button was tapped.
                    adapter.notifyItemChanged(position)
                    ToastUtil.showToast("\u5173\u6ce8\u6210\u529f")
                }
            } },
            "",
            "",
            "",
            "",
            ""
        )
    }

    private fun cancelFollow(memberInfo: DrabeFenMemberInfo, position: Int) {
        // The dialog is dismissed before the unfollow request starts, and the negative button only
        // closes it.
        AlertDialog.Builder(requireContext())
            .setTitleRes(R.string.cancel_follow)
            .setPositiveButton("\u786e\u5b9a") { dialog, which ->
                dialog.dismiss()
                unfollowUser(memberInfo, position)
            }
            .setNegativeButton("\u53d6\u6d88") { dialog, which -> dialog.dismiss() }
            .create()
            .show()
    }

    private fun unfollowUser(memberInfo: DrabeFenMemberInfo, position: Int) {
        val followApi = ServiceLocator.get(AppFeatureApi::class.java)
        // UnfollowListener gets the member, this fragment and the row position, so on success it
        // can update the status and redraw the row.
        followApi.unfollowUser(
            listViewModel.disposables,
            memberInfo.userId,
            UnfollowListener(memberInfo, this, position),
            "",
            "",
            "",
            "",
            false,
            0
        )
    }

    private fun showKickDialog(memberInfo: DrabeFenMemberInfo, position: Int) {
        // Here the kick confirmation is wired to the negative button, and the positive button only
        // closes the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle("\u8b66\u544a\u26a0\ufe0f")
            .setMessage("\u4f60\u786e\u5b9a\u8981\u5c06Ta\u8e22\u51fa\u5929\u56e2\u5417\uff1f\n\u540c\u65f6Ta\u4e5f\u5c06\u81ea\u52a8\u9000\u51fa\u5929\u56e2\u7fa4")
            .setNegativeButton("\u786e\u5b9a") { _, _ ->
                memberViewModel.kickMember(memberInfo) {
                    ToastUtil.showToast("\u64cd\u4f5c\u6210\u529f")
                    // The member is removed by object rather than by the tapped position, so a
                    // shifted index does not matter here.
                    adapter.removeMember(memberInfo)
                    val count = listViewModel.totalCountLiveData.value ?: 0
                    if (count > 1) {
                        listViewModel.totalCountLiveData.value = count - 1
                    }
                }
            }
            .setPositiveButton("\u6211\u518d\u60f3\u60f3") { _, _ -> }
            .create()
            .show()
    }

    private fun removeViceCaptain(memberInfo: DrabeFenMemberInfo, position: Int) {
        // The callback receives a success flag. On true the row is patched and redrawn at once,
        // then the list is reloaded so it matches the server. On false nothing happens.
        memberViewModel.cancelViceCaptain(memberInfo) {
            if (it) {
                ToastUtil.showToast("\u8bbe\u7f6e\u6210\u529f")
                memberInfo.viceCaptain = false
                adapter.notifyItemChanged(position)
                listViewModel.reload(detailViewModel.bandId.orEmpty())
            }
        }
    }

    private fun setViceCaptain(memberInfo: DrabeFenMemberInfo, position: Int) {
        // The callback receives a pair of a code and a payload. Code 1 is success and is handled
        // like removeViceCaptain, code 803 shows the payload in a dialog, and any other code is
        // silent.
        memberViewModel.appointViceCaptain(memberInfo) {
            if (it.first == 1) {
                ToastUtil.showToast("\u8bbe\u7f6e\u6210\u529f")
                memberInfo.viceCaptain = true
                adapter.notifyItemChanged(position)
                listViewModel.reload(detailViewModel.bandId.orEmpty())
            } else if (it.first == 803) {
                // Code 803 comes with a warning text to show the user
                if (context == null) {
                    return@appointViceCaptain
                }
                AlertDialog.Builder(requireContext())
                    .setTitle("\u26a0\ufe0f\u8b66\u544a")
                    .setMessage(it.second as CharSequence)
                    .setPositiveButton("\u6211\u77e5\u9053\u4e86") { _, _ -> }
                    .create()
                    .show()
            }
        }
    }

    private fun showTransferCaptainDialog(memberInfo: DrabeFenMemberInfo, position: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle("\u26a0\ufe0f\u8b66\u544a")
            .setMessage("\u8f6c\u8ba9\u540e\uff0c\u4f60\u7684\u8eab\u4efd\u5c06\u53d8\u6210\u56e2\u5458")
            .setNegativeButton("\u786e\u5b9a") { _, _ ->
                memberViewModel.transferCaptain(memberInfo) {
                    if (it) {
                        ToastUtil.showToast("\u64cd\u4f5c\u6210\u529f")
                        memberInfo.captain = true
                        UserInfoProvider.getAuthorInfo()?.drabeFenInfo?.selfInfo?.captain = false
                        adapter.notifyItemChanged(position)
                        // The current user is no longer captain; update that row only
                        adapter.getMembers().forEachIndexed { index, it1 ->
                            if (it1.userId == UserInfoProvider.getUserId()) {
                                it1.captain = false
                                adapter.notifyItemChanged(index)
                                // This return leaves the whole transferCaptain callback, so the
                                // reload below runs only when the current user's row is not among
                                // the loaded members.
                                return@transferCaptain
                            }
                        }
                        listViewModel.reload(detailViewModel.bandId.orEmpty())
                    }
                }
            }
            .setPositiveButton("\u6211\u518d\u60f3\u60f3") { _, _ -> }
            .create()
            .show()
    }

    /**
     * Indices 0 to 4 passed to reloadFrom match the "0" to "4" keys that SortLabelObserver maps
     * back to labels.
     */
    private fun showSortDialog(onSortChanged: (String) -> Unit) {
        // The items are added in index order, 0 to 4, and each one reloads from the first page
        // with its index as the sort. The label follows when cursorLiveData emits.
        val builder = BottomSheetBuilder(requireContext())
        builder.addItem(
            BottomSheetBuilder.ItemBuilder("\u7efc\u5408\u6392\u5e8f")
                .setListener {
                    if (ClickThrottle.isFastClick()) return@setListener
                    listViewModel.reloadFrom(detailViewModel.bandId.orEmpty(), 0)
                    onSortChanged(it!!)
                }.build()
        )
        builder.addItem(
            BottomSheetBuilder.ItemBuilder("\u5468\u79ef\u5206")
                .setListener {
                    if (ClickThrottle.isFastClick()) return@setListener
                    listViewModel.reloadFrom(detailViewModel.bandId.orEmpty(), 1)
                    onSortChanged(it!!)
                }.build()
        )
        builder.addItem(
            BottomSheetBuilder.ItemBuilder("\u5468\u80fd\u529b\u503c")
                .setListener {
                    if (ClickThrottle.isFastClick()) return@setListener
                    listViewModel.reloadFrom(detailViewModel.bandId.orEmpty(), 2)
                    onSortChanged(it!!)
                }.build()
        )
        builder.addItem(
            BottomSheetBuilder.ItemBuilder("\u603b\u79ef\u5206")
                .setListener {
                    if (ClickThrottle.isFastClick()) return@setListener
                    listViewModel.reloadFrom(detailViewModel.bandId.orEmpty(), 3)
                    onSortChanged(it!!)
                }.build()
        )
        builder.addItem(
            BottomSheetBuilder.ItemBuilder("\u6d3b\u8dc3\u5929\u6570")
                .setListener {
                    if (ClickThrottle.isFastClick()) return@setListener
                    listViewModel.reloadFrom(detailViewModel.bandId.orEmpty(), 4)
                    onSortChanged(it!!)
                }.build()
        )
        builder.setCloseListener {}
            .create(requireContext())
            .show()
    }

    /**
     * A nested class with no implicit outer reference. It holds the fragment, the member and the
     * row index explicitly.
     */
    private class UnfollowListener(
        private val info: DrabeFenMemberInfo,
        private val fragment: DrabeFenUserListFragment,
        private val i: Int
    ) : CommonListener {

        override fun onSuccess(response: Any?) {
            // The new status is derived from the old one with the unfollow flag, and the row at
            // index i is redrawn. Nothing changes unless onSuccess is called.
            info.followStatus = ServiceLocator.get(AppFeatureApi::class.java).resolveFollowStatus(
                false, info.followStatus
            )
            fragment.adapter.notifyItemChanged(i)
            ToastUtil.showToast("\u5df2\u53d6\u6d88\u5173\u6ce8")
        }
    }

    /**
     * Only an explicit false marks no more data. Both true and null clear the flag, so load-more
     * stays enabled.
     */
    private inner class LoadingObserver : Function1<Boolean?, Unit> {
        override fun invoke(hasMore: Boolean?) {
            refreshLayout.setNoMoreData(hasMore == false)
        }
    }

    /**
     * The emitted value is ignored, and every emission reloads the current band's list.
     */
    private inner class ListRefreshObserver : Function1<Int?, Unit> {
        override fun invoke(duration: Int?) {
            listViewModel.reload(detailViewModel.bandId.orEmpty())
        }
    }

    /**
     * Maps the cursor values "0" to "4" back to the same labels that showSortDialog shows. Any
     * other value, including null, blanks the label.
     */
    private inner class SortLabelObserver : Function1<String?, Unit> {
        override fun invoke(sort: String?) {
            sortText.text = when (sort) {
                "0" -> "\u7efc\u5408\u6392\u5e8f"
                "1" -> "\u5468\u79ef\u5206"
                "2" -> "\u5468\u80fd\u529b\u503c"
                "3" -> "\u603b\u79ef\u5206"
                "4" -> "\u6d3b\u8dc3\u5929\u6570"
                else -> ""
            }
        }
    }

    /**
     * Pairs flagged true come from reload: they stop the refresh animation and replace the adapter
     * data. Pairs flagged false stop the load-more animation and append. A null list still stops
     * the animation but leaves the data unchanged, and a null pair is ignored.
     */
    private inner class MemberListObserver : Function1<Pair<Boolean, List<DrabeFenMemberInfo>?>?, Unit> {
        override fun invoke(dataPair: Pair<Boolean, List<DrabeFenMemberInfo>?>?) {
            if (dataPair != null) {
                if (dataPair.first) {
                    refreshLayout.finishRefresh()
                    dataPair.second?.let {
                        adapter.setData(it)
                    }
                } else {
                    refreshLayout.finishLoadMore()
                    dataPair.second?.let {
                        adapter.appendData(it)
                    }
                }
                // Exposure logging is told that a page has loaded, so the newly bound rows can be
                // reported.
                autoLogListener.loadFirstTime()
            }
        }
    }

    private inner class SelfInfoObserver : Function1<AuthorDrabeFenInfo?, Unit> {
        override fun invoke(drabeFenInfo: AuthorDrabeFenInfo?) {
            // Select mode and the sort bar both turn on for a captain or vice captain and off
            // otherwise. A null selfInfo leaves the previous state as it is.
            if (drabeFenInfo?.selfInfo != null) {
                adapter.setSelectMode(
                    drabeFenInfo.selfInfo.captain || drabeFenInfo.selfInfo.viceCaptain
                )
                sortLayout.visibility = if (drabeFenInfo.selfInfo.captain || drabeFenInfo.selfInfo.viceCaptain) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Supplies the exposure callback for autoLogListener. Exposures are keyed by the author id,
     * and onExpose takes no action.
     */
    private class AutoLogListener : AutoLogLinearLayoutOnScrollListener.ExposeCallback<AuthorInfo> {
        override fun onExpose(musicInfo: AuthorInfo, position: Int) {
        }

        override fun getExposeKey(musicInfo: AuthorInfo): String {
            return musicInfo.id
        }
    }
}
