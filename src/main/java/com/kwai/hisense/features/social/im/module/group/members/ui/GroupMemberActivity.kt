/*
 * Shows a group's member list in a paged RecyclerView and wires each row's taps to following,
 * profile navigation or joining a KTV room. The activity hands its intent extras to
 * GroupMemberViewModel, asks it for the first page, and then reacts to three LiveData streams:
 * member batches, follow-state changes and the member count. The first non-empty batch creates the
 * adapter, and later batches are appended to its dataList. The same shared dataList is edited in
 * place by the follow refresh and by the kick-out dialog, and each edit is followed by the
 * matching notify call.
 */
package com.kwai.hisense.features.social.im.module.group.members.ui

import app.analytics.KanasReporter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeLinearLayoutManager
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.social.im.module.group.members.ui.list.GroupMemberAdapter
import com.kwai.sun.hisense.R
import app.ktv.IxreNixView
import service.ServiceLocator
import app.util6.ClickThrottle
import com.kwai.hisense.features.social.im.module.group.members.viewmodel.GroupMemberViewModel

/**
 * Registers the activity with the router under the scheme, host and path given here.
 */
@Router(path = "/group_member", host = "social", scheme = "hisense")
class GroupMemberActivity : BaseActivity() {
    /**
     * Views are found lazily, so none may be read before setContentView in onCreate; the first
     * lookup is then cached.
     */
    val rootView by lazy { findViewById<View>(android.R.id.content) }

    val pullLoadMoreViewMemberList by lazy {
        findViewById<PullLoadMoreRecyclerView>(R.id.recycler_view_member_list)
    }
    val recyclerViewMemberList by lazy {
        pullLoadMoreViewMemberList.recyclerView
    }
    val toolbar by lazy {
        findViewById<CustomToolBar>(R.id.tool_bar)
    }
    val textEmptyView by lazy {
        findViewById<TextView>(R.id.empty_view)
    }

    /**
     * Stays null until a batch with at least one super team or member arrives, and that is what
     * tells updateMemberListUi whether to build the list or append to it.
     */
    @JvmField
    var memberListAdapter: GroupMemberAdapter? = null
    val memberViewModel by lazy { ViewModelProvider(this).get(GroupMemberViewModel::class.java) }

    override fun getPageName() = "GROUP_MEMBER"

    /**
     * Reads groupId and groupType from the view model, so the values are only filled once
     * readArguments has run in initData.
     */
    override fun getPageParam(): Bundle {
        val paramBundle = Bundle()
        paramBundle.putString("group_id", memberViewModel.groupId)
        paramBundle.putString("group_type", memberViewModel.groupType)
        return paramBundle
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        memberViewModel.readArguments(intent.extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_activity_group_member)
        initView()
        initObserver()
        // The first page is requested only after the observers are registered.
        memberViewModel.requestMemberList()
    }

    fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .statusBarView(R.id.view_status_bar)
            .init()
        toolbar.setNavLeftClickListener { finish() }
        toolbar.setMidTitle("群成员")
        // Only load-more is acted on; each load-more asks the view model for another page, and the
        // footer state is set again when that page comes back.
        pullLoadMoreViewMemberList.setOnPullLoadMoreListener(object :
            PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                memberViewModel.requestMemberList()
            }
        })
        val linearLayoutManager =
            SafeLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerViewMemberList.layoutManager = linearLayoutManager
        // Without an item animator, notifyItemChanged rebinds a row in place instead of running
        // the default cross-fade.
        recyclerViewMemberList.itemAnimator = null
        recyclerViewMemberList.overScrollMode = View.OVER_SCROLL_NEVER
    }

    fun initObserver() {
        observeLiveData(memberViewModel.membersLiveData, this) { membersPair ->
            if (membersPair != null) {
                updateMemberListUi(
                    membersPair.first,
                    membersPair.second,
                )
            }
        }
        // Non-empty lists of changed items lead to a per-row refresh; null or empty emissions are
        // ignored.
        observeLiveData(memberViewModel.itemsLiveData, this) { membersPair ->
            if (!membersPair.isNullOrEmpty()) {
                updateFollowState(membersPair)
            }
        }
        // The toolbar title is replaced with the count appended in parentheses each time the count
        // is emitted.
        observeLiveData(memberViewModel.memberCountLiveData, this) { membersCount ->
            toolbar.setMidTitle("群成员($membersCount)")
        }
    }

    /**
     * Finds each item's position in the adapter's data by equality (indexOf) and rebinds just that
     * row, so items must be the same or equal objects as those stored in dataList.
     */
    fun updateFollowState(members: List<Any>) {
        members.forEach { item ->
            memberListAdapter?.dataList?.indexOf(item)?.let {
                memberListAdapter?.notifyItemChanged(it)
            }
        }
    }

    /**
     * superTeams is only used in the emptiness check; the rows that are shown come from members.
     * If the first batch is empty, the empty view is shown and the adapter stays null, so the next
     * batch takes the create path again.
     */
    fun updateMemberListUi(
        superTeams: List<DrabeFenMemberInfo>,
        members: ArrayList<Any>,
    ) {
        // 设置footer显示状态
        pullLoadMoreViewMemberList.resetFooter()
        // Footer state is updated on every batch, before the branch, so the last page hides
        // load-more whether or not the adapter exists yet.
        pullLoadMoreViewMemberList.setHasMore(memberViewModel.hasMoreCursor())

        val curAdapter = memberListAdapter
        if (curAdapter == null) {
            if (superTeams.isEmpty() && members.isEmpty()) {
                textEmptyView.visibility = View.VISIBLE
                pullLoadMoreViewMemberList.visibility = View.GONE
            } else {
                textEmptyView.visibility = View.GONE
                pullLoadMoreViewMemberList.visibility = View.VISIBLE
                memberListAdapter = GroupMemberAdapter(members)
                recyclerViewMemberList.adapter = memberListAdapter

                memberListAdapter?.itemOptionListener = (object :
                    GroupMemberAdapter.ItemOptionListener {
                    // 关注
                    override fun onFollowClick(memberInfo: DrabeFenMemberInfo, position: Int) {
                        // doFollow is only called when followStatus is neither 1 nor 3; any other
                        // value sends the request.
                        if (memberInfo.followStatus != 1 && memberInfo.followStatus != 3) {
                            memberViewModel.doFollow(memberInfo) {
                            }
                        }
                    }

                    // 跳转用户详情页
                    override fun onUserClick(memberInfo: DrabeFenMemberInfo, position: Int) {
                        // The tap is dropped when ClickThrottle.isShortInterval() is true.
                        if (ClickThrottle.isShortInterval()) {
                            return
                        }
                        val args = Bundle()
                        args.putString("author_id", memberInfo.userId)
                        KanasReporter.reportOperationTaskWithParams(
                            "USER_HEAD",
                            args
                        )
                        ServiceLocator.route("hisense://user/user_center").putParam("userId", memberInfo.userId)
                            .start(this@GroupMemberActivity)
                    }

                    override fun onUserHeadClick(
                        memberInfo: DrabeFenMemberInfo,
                        position: Int
                    ) {
                        if (ClickThrottle.isShortInterval()) {
                            return
                        }
                        val args = Bundle()
                        args.putString("author_id", memberInfo.userId)
                        KanasReporter.reportOperationTaskWithParams(
                            "USER_HEAD",
                            args
                        )

                        // 用户在ktv房间中时跳转到房间
                        val roomInfo = memberInfo.roomInfo
                        // With roomInfo, the room's fields are passed to the IxreNixView service
                        // as launch parameters. Without it, the tap falls back to the same
                        // user-center route as a name tap. Both paths first report the USER_HEAD
                        // event.
                        if (null != roomInfo) {
                            val ixreNixService = ServiceLocator.getService(IxreNixView::class.java)
                            ixreNixService.updateModel(
                                IxreNixLaunchParams(
                                    this@GroupMemberActivity,
                                    roomId = roomInfo.roomId,
                                    roomTitle = roomInfo.title,
                                    rtcType = roomInfo.roomType,
                                    rtcToken = roomInfo.rtcToken,
                                    roomUserId = roomInfo.creator,
                                    sceneType = roomInfo.sceneType,
                                    llsid = roomInfo.llsid,
                                    cid = roomInfo.cid,
                                )
                            )
                        } else {
                            ServiceLocator.route("hisense://user/user_center").putParam("userId", memberInfo.userId)
                                .start(this@GroupMemberActivity)
                        }
                    }

                    override fun onDeputyLeaderLongClick(
                        view: View,
                        memberInfo: DrabeFenMemberInfo,
                        position: Int,
                    ) {
                    }
                })
            }
        } else {
            // Appends to the existing list. For example, with 20 rows and a batch of 10, rows 20
            // to 29 are announced as inserted.
            val insertPos = curAdapter.dataList?.size ?: 0
            curAdapter.dataList?.addAll(members)
            memberListAdapter?.notifyItemRangeInserted(insertPos, members.size)
        }
    }

    /**
     * After validateMember reports success, the target is removed in two places: from inside the
     * first row when that row is itself a list, and from the top-level list.
     */
    fun showKickOutDialog(targetUserInfo: DrabeFenMemberInfo, position: Int) {
        val builder =
            AlertDialog.Builder(this).setTitle("警告⚠️")
                .setMessage("你确定要将Ta踢出学校吗？\n同时Ta也将自动退出校友群")
                .setPositiveButton(
                    "确定"
                ) { _, _ ->
                    memberViewModel.validateMember(targetUserInfo) {
                        ToastUtil.showToast("操作成功")
                        // The first adapter item may hold a nested list of members; it is rebuilt
                        // without the target rather than mutated. For example, [A, B, C] with
                        // target B becomes a new [A, C] stored at index 0.
                        val result1MutableCollection = memberListAdapter?.dataList?.get(0)
                        if (result1MutableCollection is List<*>) {
                            val filterContent =
                                result1MutableCollection.filter {
                                    it is DrabeFenMemberInfo && it.userId == targetUserInfo.userId
                                }
                            if (filterContent.isNotEmpty()) {
                                val newDrabeFenMembers = ArrayList<Any?>()
                                newDrabeFenMembers.addAll(result1MutableCollection)
                                newDrabeFenMembers.removeAll(filterContent.toSet())
                                memberListAdapter?.dataList?.removeAt(0)
                                memberListAdapter?.dataList?.add(0, newDrabeFenMembers)
                                memberListAdapter?.notifyItemChanged(0)
                            }
                        }

                        // A position of 0 refers to the nested first row, so the target's own
                        // top-level entry is looked up by userId instead of by position.
                        if (position == 0) {
                            val result2 =
                                memberListAdapter?.dataList?.filter {
                                    it is DrabeFenMemberInfo && it.userId == targetUserInfo.userId
                                }
                            if (!result2.isNullOrEmpty()) {
                                val indexOfTarget = memberListAdapter?.dataList?.indexOf(
                                    result2[0]
                                ) ?: -1
                                // Index 0 is the nested first row, which was already handled
                                // above, so only later entries are removed here.
                                if (indexOfTarget > 0) {
                                    // 仅移除列表首项之后的条目
                                    memberListAdapter?.dataList?.removeAt(indexOfTarget)
                                    memberListAdapter?.notifyItemRemoved(indexOfTarget)
                                }
                            }
                        } else {
                            // Any other position is removed directly. This relies on position
                            // still matching the row it had when the dialog was opened.
                            memberListAdapter?.dataList?.removeAt(position)
                            memberListAdapter?.notifyItemRemoved(position)
                        }
                    }
                }
                .setNeutralButton(
                    "我再想想"
                ) { _, _ -> }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * const val inside a companion object compiles these key names into compile-time constants.
     */
    companion object {
        const val EXTRA_GROUP_ID = "extra_group_id"
        const val EXTRA_ID = "extra_id"
        const val EXTRA_GROUP_TYPE = "extra_group_type"
    }
}
