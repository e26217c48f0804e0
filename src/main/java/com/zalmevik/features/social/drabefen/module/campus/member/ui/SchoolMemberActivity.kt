/*
 * Shows a paged list of school or group members, driven by DrabeFenMemberViewModel. onCreate
 * inflates the layout, wires the views and LiveData observers, then asks for the first page, and
 * the pull-to-load-more footer asks for each later one. The first non-empty page creates the
 * adapter and its click handlers. Later pages are appended to the adapter's dataList. Removing a
 * member goes from a long press to a bottom sheet, then a confirm dialog, and the kick success
 * callback edits dataList in place.
 */
package com.zalmevik.features.social.drabefen.module.campus.member.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.features.social.drabefen.module.campus.member.ui.adapter.SchoolMemberAdapter
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeLinearLayoutManager
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import app.router.link.UserInfoProvider
import app.analytics.KanasReporter
import app.ktv.IxreNixView
import service.ServiceLocator
import drabefen.member.DrabeFenMemberViewModel
import app.util6.ClickThrottle

@Router(
    scheme = "hisense",
    path = "/school_member",
    host = "social"
)
class SchoolMemberActivity : BaseActivity() {

    companion object {
        const val EXTRA_ID = "extra_id"
        const val EXTRA_GROUP_ID = "extra_group_id"

        /**
         * Only EXTRA_ID is put here; a caller that needs EXTRA_GROUP_ID must build its own Intent.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, SchoolMemberActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            context.startActivity(intent)
        }
    }

    /**
     * These views are looked up lazily on first access, so none may be read before setContentView
     * in onCreate.
     */
    val rootView by lazy {
        findViewById<View>(android.R.id.content)
    }

    val pullLoadMoreViewMemberList by lazy {
        findViewById<PullLoadMoreRecyclerView>(R.id.recycler_view_member_list)
    }

    /**
     * The inner RecyclerView of the pull-to-load-more wrapper; the layout manager and adapter are
     * set on it.
     */
    val recyclerViewMemberList by lazy {
        pullLoadMoreViewMemberList.recyclerView
    }

    val toolbar by lazy {
        findViewById<CustomToolBar>(R.id.tool_bar)
    }
    val textEmptyView by lazy {
        findViewById<TextView>(R.id.empty_view)
    }

    override fun getPageName(): String {
        return "OBVEREX_MEMBER"
    }

    override fun getPageParam(): Bundle {
        val pageParams = Bundle()
        pageParams.putString("obverex_id", memberViewModel.schoolId)
        return pageParams
    }

    /**
     * Stays null until a page with content arrives; updateMemberListUi uses its nullness to tell
     * the first page from later ones.
     */
    private var memberListAdapter: SchoolMemberAdapter? = null

    /**
     * Obtained with no custom factory and this activity as owner, so the ViewModel survives
     * configuration changes with the activity.
     */
    val memberViewModel: DrabeFenMemberViewModel by lazy {
        MemberViewModelProvider(null, this).invoke() as DrabeFenMemberViewModel
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        memberViewModel.readExtras(intent.extras)
    }

    fun initObserver() {
        // Each emission is a pair of the member list and the rows to show; null emissions are
        // ignored.
        observeLiveData(memberViewModel.membersLiveData, this) {
            it?.run {
                updateMemberListUi(it.first, it.second)
            }
        }

        // Only non-empty lists cause row refreshes.
        observeLiveData(memberViewModel.combinedItems, this) {
            if (it?.isNotEmpty() == true) updateFollowState(it)
        }

        // The title gains the count; for example, a count of 12 with a null or empty groupId gives
        // "校友列表(12)", otherwise "群友列表(12)".
        observeLiveData(memberViewModel.memberCount, this) {
            if (memberViewModel.groupId.isNullOrEmpty()) {
                toolbar.setMidTitle("校友列表($it)")
            } else {
                toolbar.setMidTitle("群友列表($it)")
            }
        }
    }

    fun initView() {
        // Transparent status bar with dark icons, sized by the view_status_bar placeholder.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .statusBarView(R.id.view_status_bar)
            .init()

        toolbar.setNavLeftClickListener {
            finish()
        }
        // A title without the count is shown until memberCount first emits.
        if (memberViewModel.groupId.isNullOrEmpty()) {
            toolbar.setMidTitle("校友列表")
        } else {
            toolbar.setMidTitle("群友列表")
        }
        // Only load-more is handled: each call asks the ViewModel for the next page, and refresh
        // does nothing.
        pullLoadMoreViewMemberList.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onLoadMore() {
                memberViewModel.loadMembers()
            }

            override fun onRefresh() {
            }
        })

        val layoutManager = SafeLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerViewMemberList.layoutManager = layoutManager
        // With no item animator, the notifyItemChanged calls for follow updates rebind rows
        // without change animations.
        recyclerViewMemberList.itemAnimator = null
        recyclerViewMemberList.overScrollMode = View.OVER_SCROLL_NEVER
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, whose lazy view lookups need the inflated layout.
        setContentView(R.layout.st_activity_school_member)
        initView()
        initObserver()
        memberViewModel.loadMembers()
    }

    /**
     * Each item is found in dataList by equality, and only that row is rebound.
     */
    fun updateFollowState(updateList: List<Any?>) {
        updateList.forEach {
            memberListAdapter?.dataList?.indexOf(it)?.let { it1 ->
                memberListAdapter?.notifyItemChanged(it1)
            }
        }
    }

    /**
     * The first call that has content builds the adapter over items. Every later call appends
     * items and notifies only the inserted range.
     */
    fun updateMemberListUi(list: List<DrabeFenMemberInfo>, items: ArrayList<Any>) {
        pullLoadMoreViewMemberList.resetFooter()
        // The footer is reset and hasMore updated on every page, even an empty one.
        pullLoadMoreViewMemberList.setHasMore(memberViewModel.hasNextPage())
        if (memberListAdapter == null) {
            // When the first page is empty, the empty text shows and no adapter is made, so the
            // next emission is again treated as the first page.
            if (list.isEmpty() && items.isEmpty()) {
                textEmptyView.visibility = View.VISIBLE
                pullLoadMoreViewMemberList.visibility = View.GONE
            } else {
                textEmptyView.visibility = View.GONE
                pullLoadMoreViewMemberList.visibility = View.VISIBLE
                memberListAdapter = SchoolMemberAdapter(items)
                recyclerViewMemberList.adapter = memberListAdapter

                /**
                 * 当前用户在成员列表中时才可对其他成员操作
                 */
                if (list.any {
                        it.userId == UserInfoProvider.getUserId()
                    }) {
                    // The menu opens only when position is above 0, raw is a member, and raw's
                    // userId is absent from list, so anyone in list never gets it.
                    memberListAdapter?.longClickListener = { _, raw, position ->
                        val hasMove = !list.any {
                            raw is DrabeFenMemberInfo && raw.userId == it.userId
                        }
                        if (position > 0 && raw is DrabeFenMemberInfo && hasMove) {
                            showOperationList(raw, position)
                        }
                    }
                }

                memberListAdapter?.itemOptionListener = object : SchoolMemberAdapter.ItemOptionListener {
                    override fun onFollowClick(info: DrabeFenMemberInfo, position: Int) {
                        // The completion callback given to followMember does nothing here.
                        memberViewModel.followMember(info) {
                        }
                    }

                    override fun onUserClick(info: DrabeFenMemberInfo, position: Int) {
                        // Taps inside ClickThrottle's short interval are dropped, so a double tap
                        // doesn't open the page twice.
                        if (ClickThrottle.isShortInterval()) {
                            return
                        }

                        val bundle = Bundle()
                        bundle.putString("author_id", info.userId)
                        // Reports the tap with the tapped member's userId as author_id.
                        KanasReporter.reportOperationTaskWithParams("USER_HEAD", bundle)

                        // Opens the user center for the tapped member through the router.
                        ServiceLocator.build("hisense://user/user_center")
                            .putExtra("userId", info.userId)
                            .start(this@SchoolMemberActivity)
                    }

                    override fun onDeputyLeaderLongClick(view: View, info: DrabeFenMemberInfo, position: Int) {

                    }

                    // A member who has roomInfo opens that room through the IxreNixView service.
                    // Without roomInfo, this goes to the user center as onUserClick does.
                    override fun onUserHeadClick(info: DrabeFenMemberInfo, position: Int) {
                        if (ClickThrottle.isShortInterval()) {
                            return
                        }
                        val bundle = Bundle()
                        bundle.putString("author_id", info.userId)
                        KanasReporter.reportOperationTaskWithParams("USER_HEAD", bundle)

                        val roomInfo = info.roomInfo
                        if (roomInfo != null) {
                            val ixreNixView = ServiceLocator.getService(IxreNixView::class.java)
                            ixreNixView.updateModel(
                                IxreNixLaunchParams(
                                    this@SchoolMemberActivity,
                                    roomInfo.roomId,
                                    roomInfo.title,
                                    roomInfo.roomType,
                                    roomInfo.rtcToken,
                                    roomInfo.creator,
                                    roomInfo.sceneType,
                                    llsid = roomInfo.llsid,
                                    cid = roomInfo.cid
                                )
                            )
                        } else {
                            ServiceLocator.build("hisense://user/user_center")
                                .putExtra("userId", info.userId)
                                .start(this@SchoolMemberActivity)
                        }
                    }
                }
            }
        } else {
            // Appended rows start at the old size, which is 0 when dataList is null or empty. For
            // example, with 20 rows and 10 new items, rows 20 to 29 are inserted.
            val preItemCount = memberListAdapter?.dataList?.run { if(this.isEmpty())0 else this.size }?:0
            memberListAdapter?.dataList?.addAll(items)
            memberListAdapter?.notifyItemRangeInserted(preItemCount, items.size)
        }
    }

    fun showOperationList(raw: DrabeFenMemberInfo, pos: Int) {
        // Builds a bottom sheet with a single kick item in pink; its close listener does nothing.
        val builder = BottomSheetBuilder(this)
        builder.addItem(
            BottomSheetBuilder.ItemBuilder("踢出学校")
            .setTitleColor(Color.parseColor("#FF3D89"))
            .setListener {
                // A repeated tap within the throttle interval won't open a second confirm dialog.
                if (ClickThrottle.isShortInterval()) return@setListener
                showKickOutDialog(raw, pos)
            }.build()
        )
        builder.setCloseListener {

        }.create(this).show()
    }


    fun showKickOutDialog(raw: DrabeFenMemberInfo, pos: Int) {
        // Confirming calls kickMember, and only its success callback changes the list; cancelling
        // does nothing.
        val dialog = AlertDialog.Builder(this)
            .setTitle("警告⚠️")
            .setMessage("你确定要将Ta踢出学校吗？\n同时Ta也将自动退出校友群").setPositiveButton("确定") { _, _ ->
                memberViewModel.kickMember(raw) {
                    ToastUtil.showToast("操作成功")
                    // Row 0 may hold a nested List of members. If the kicked user is in it, a copy
                    // without them replaces row 0 and that row is rebound.
                    val itemTop  = memberListAdapter?.dataList?.get(0)
                    if (itemTop is List<*>){
                        val items = itemTop.filter { it is DrabeFenMemberInfo && it.userId == raw.userId }
                        if (items.isNotEmpty()){
                            val list = ArrayList<Any?>(itemTop)
                            list.removeAll(items)
                            memberListAdapter?.dataList?.removeAt(0)
                            memberListAdapter?.dataList?.add(0,list)
                            memberListAdapter?.notifyItemChanged(0)
                        }
                    }
                    // When pos is 0, the user's own row is found by userId and removed only if its
                    // index is above 0. Otherwise the row at pos is removed directly; for example,
                    // pos 5 gives removeAt(5) and notifyItemRemoved(5).
                    if (pos == 0){
                        val items = memberListAdapter?.dataList?.filter { it is DrabeFenMemberInfo && it.userId == raw.userId }
                        if (items?.isNotEmpty() == true){
                            val index = memberListAdapter?.dataList?.indexOf(items[0])?:-1
                            if (index > 0){
                                memberListAdapter?.dataList?.removeAt(index)
                                memberListAdapter?.notifyItemRemoved(index)
                            }
                        }
                    }else{
                        // Removal by position relies on dataList not having shifted since the long
                        // press that supplied pos.
                        memberListAdapter?.dataList?.removeAt(pos)
                        memberListAdapter?.notifyItemRemoved(pos)
                    }
                }
            }.setNegativeButton("我再想想") { _, _ -> }.create()
        dialog.show()
    }

}
