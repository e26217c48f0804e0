package com.zalmevik.features.social.drabefen.module.drabefen.member.ui

import app.router.link.UserInfoProvider
import app.analytics.KanasReporter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.setPadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.features.social.drabefen.module.drabefen.member.ui.adapter.DrabeFenMemberAdapter
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeLinearLayoutManager
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import drabefen.dialog.DrabeFenUpGradeDialog
import app.ui.util.dpToPxRoundedInt
import app.ktv.IxreNixView
import service.ServiceLocator
import app.util6.ClickThrottle
import app.drabefen.viewmodel.DrabeFenMemberViewModel

@Router(scheme = "hisense", host = "social", path = "/team_member")
class DrabeFenMemberActivity : BaseActivity() {

    private val rootView: View by lazy { findViewById(android.R.id.content) }
    /**
     * These lazy lookups run on first access, so they must not be read before setContentView in
     * onCreate; a null lookup would fail the non-null property type.
     */
    private val recyclerViewMemberList: RecyclerView by lazy { findViewById(R.id.recycler_view_member_list) }
    private val toolbar: CustomToolBar by lazy { findViewById(R.id.tool_bar) }
    /**
     * Scoped to this activity through ViewModelProvider, so the same instance is returned across
     * configuration changes.
     */
    private val memberViewModel: DrabeFenMemberViewModel by lazy {
        ViewModelProvider(this).get(DrabeFenMemberViewModel::class.java)
    }
    /**
     * Stays null until the first member list arrives; every handler reaches it through safe calls,
     * so edits attempted before then do nothing.
     */
    private var memberListAdapter: DrabeFenMemberAdapter? = null

    override fun getPageName() = "OBVEREX_MEMBER"

    /**
     * Reports whatever band id the view model holds under the key obverex_id.
     */
    override fun getPageParam() = Bundle().apply {
        putString("obverex_id", memberViewModel.getBandId())
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Hands the raw intent extras to the view model, which extracts the band id itself.
        memberViewModel.initBandIdFromBundle(intent.extras)
    }

    private fun initObserver() {
        // Each emission is a pair: first is the member info list used for role checks, second is
        // the adapter's full row list including row 0.
        memberViewModel.getMemberListLiveData().observeLiveData(this) { memberListData ->
            memberListData ?: return@observeLiveData
            updateMemberListUi(memberListData.first, memberListData.second)
        }

        // Only non-empty updates lead to row refreshes.
        memberViewModel.getUpdatedMembersLiveData().observeLiveData(this) { updatedMembers ->
            if (updatedMembers.isNullOrEmpty()) return@observeLiveData
            updateFollowState(updatedMembers)
        }
    }

    private fun initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .statusBarView(R.id.view_status_bar)
                .init()
        toolbar.setNavLeftClickListener { finish() }
        toolbar.setMidTitle("团员列表")
        toolbar.setNavRightResId(R.drawable.icon_super_team_member_question)
        // Pads the right icon by 3 dp on every side, rounded to whole pixels.
        toolbar.navRightImageView?.setPadding(3.dpToPxRoundedInt())
        toolbar.setNavRightClickListener { showHintDialog() }

        val layoutManager = SafeLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerViewMemberList.layoutManager = layoutManager
        // With no item animator, notifyItemChanged(0) after swapping the nested row rebinds it
        // without the default change animation.
        recyclerViewMemberList.itemAnimator = null
        //不支持过度滚动
        recyclerViewMemberList.overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_team_member)
        initView()
        initObserver()
        // Observers are already registered when loading starts, so the first result reaches
        // updateMemberListUi.
        memberViewModel.loadMemberIds()
    }

    private fun showHintDialog() {
        DrabeFenUpGradeDialog(this).show()
    }

    /**
     * Asks for confirmation before kicking a member, then mirrors the removal locally in both row
     * 0 and the top-level rows instead of reloading.
     */
    private fun showKickOutDialog(info: DrabeFenMemberInfo, position: Int) {
        AlertDialog.Builder(this)
                .setTitle("警告⚠️")
                .setMessage("你确定要将Ta踢出天团吗？\n同时Ta也将自动退出天团群")
                .setPositiveButton("确定") { _, _ ->
                    memberViewModel.kickMember(info) {
                        // Runs when kickMember invokes its callback.
                        ToastUtil.showToast("操作成功")
                        // get(0) needs at least one row, which holds once the adapter exists.
                        val any = memberListAdapter?.getMembers()?.get(0)
                        if (any is List<*>) {
                            // Matches by userId rather than identity, so any entry for that user
                            // is removed; e.g. nested [A, B] with B kicked becomes [A].
                            val tempList = ArrayList<Any>()
                            any.forEach {
                                if (it is DrabeFenMemberInfo && it.userId == info.userId) {
                                    tempList.add(it)
                                }
                            }
                            if (tempList.isNotEmpty()) {
                                // A fresh list replaces row 0 rather than mutating the nested one,
                                // and the swap happens only when a match was found.
                                val realList = ArrayList<Any?>()
                                realList.addAll(any)
                                realList.removeAll(tempList)
                                memberListAdapter?.getMembers()?.removeAt(0)
                                memberListAdapter?.getMembers()?.add(0, realList)
                                memberListAdapter?.notifyItemChanged(0)
                            }
                        }
                        // Position 0 is never a plain member row here, so the top-level row for
                        // the same user is looked up by userId and removed only if its index is
                        // above 0.
                        if (position == 0) {
                            val find = memberListAdapter?.getMembers()?.let {
                                val captainList = ArrayList<Any>()
                                it.forEach { item ->
                                    if (item is DrabeFenMemberInfo && item.userId == info.userId) {
                                        captainList.add(item)
                                    }
                                }
                                captainList
                            }
                            if (find?.isNotEmpty() == true) {
                                // indexOf uses equality and returns the first match; a missing
                                // adapter yields -1 and skips removal.
                                val index = memberListAdapter?.getMembers()?.indexOf(find[0]) ?: -1
                                if (index > 0) {
                                    memberListAdapter?.getMembers()?.removeAt(index)
                                    memberListAdapter?.notifyItemRemoved(index)
                                }
                            }
                        } else {
                            // Other positions are removed directly, so the index must still point
                            // at the same row as when the sheet was opened.
                            memberListAdapter?.getMembers()?.removeAt(position)
                            memberListAdapter?.notifyItemRemoved(position)
                        }
                    }
                }
                .setNeutralButton("我再想想") { _, _ -> }
                .create()
                .show()
    }

    /**
     * Builds the action sheet for one member. Nothing opens unless the current user is captain or
     * vice captain; both get the kick item, and only a captain also gets the vice-captain toggle
     * and captain transfer.
     */
    private fun showOperationList(info: DrabeFenMemberInfo, position: Int) {
        if (!memberViewModel.isCurrentUserCaptain() && !memberViewModel.isCurrentUserViceCaptain()) {
            return
        }
        val builder = BottomSheetBuilder(this)
        if (memberViewModel.isCurrentUserCaptain() || memberViewModel.isCurrentUserViceCaptain()) {
            builder.addItem(BottomSheetBuilder.ItemBuilder("踢出团")
                    .setTitleColor(Color.parseColor("#FF3D89"))
                    .setListener {
                        // A tap within ClickThrottle's short interval is dropped, so a quick
                        // double tap cannot open the dialog twice.
                        if (ClickThrottle.isShortInterval()) {
                            return@setListener
                        }
                        showKickOutDialog(info, position)
                    }.build())
        }
        //如果当前用户是团长
        if (memberViewModel.isCurrentUserCaptain()) {
            if (info.viceCaptain) {//现在是副团长，解除副团长
                builder.addItem(BottomSheetBuilder.ItemBuilder("解除副团")
                        .setListener {
                            if (ClickThrottle.isShortInterval()) {
                                return@setListener
                            }
                            showRemoveManagerDialog(info, position)
                        }.build())
            } else {//现在是普通团员，设为副团长
                builder.addItem(BottomSheetBuilder.ItemBuilder("设为副团")
                        .setListener {
                            if (ClickThrottle.isShortInterval()) {
                                return@setListener
                            }
                            showSetManagerDialog(info, position)
                        }.build())
            }
            builder.addItem(BottomSheetBuilder.ItemBuilder("转让团长")
                    .setListener {
                        if (ClickThrottle.isShortInterval()) {
                            return@setListener
                        }
                        showTurnOverCaptainDialog(info, position)
                    }.build())
        }
        // The close listener is empty, so dismissing the sheet has no side effect.
        builder.setCloseListener { }.create(this).show()
    }

    /**
     * Calls cancelViceCaptain right away with no confirmation; on a true result it clears the
     * member's viceCaptain flag and drops every entry with that userId from the nested row 0 list.
     */
    private fun showRemoveManagerDialog(info: DrabeFenMemberInfo, position: Int) {
        memberViewModel.cancelViceCaptain(info) {
            if (it) {
                ToastUtil.showToast("设置成功")
                info.viceCaptain = false
                //从首项列表中移除该成员
                val any = memberListAdapter?.getMembers()?.get(0)
                if (any is List<*>) {
                    val tempList = ArrayList<Any>()
                    any.forEach {
                        if (it is DrabeFenMemberInfo && it.userId == info.userId) {
                            tempList.add(it)
                        }
                    }
                    if (tempList.isNotEmpty()) {
                        val realList = ArrayList<Any?>()
                        realList.addAll(any)
                        realList.removeAll(tempList)
                        memberListAdapter?.getMembers()?.removeAt(0)
                        memberListAdapter?.getMembers()?.add(0, realList)
                        memberListAdapter?.notifyItemChanged(0)
                    }
                }
            }
        }
    }

    /**
     * Appoints a vice captain. Result code 1 marks the member and appends it to the nested row 0
     * list, code 803 shows the returned message in a warning dialog, and any other code shows
     * nothing.
     */
    private fun showSetManagerDialog(info: DrabeFenMemberInfo, position: Int) {
        memberViewModel.appointViceCaptain(info) {
            if (it.first == 1) {
                ToastUtil.showToast("设置成功")
                info.viceCaptain = true
                //将该成员加入首项列表
                val any = memberListAdapter?.getMembers()?.get(0)
                if (any is List<*>) {
                    val realList = ArrayList<Any?>()
                    realList.addAll(any)
                    // Appended at the end with no duplicate check, so the nested list follows
                    // appointment order.
                    realList.add(info)
                    memberListAdapter?.getMembers()?.removeAt(0)
                    memberListAdapter?.getMembers()?.add(0, realList)
                    memberListAdapter?.notifyItemChanged(0)
                }
            } else if (it.first == 803) {
                AlertDialog.Builder(this)
                        .setTitle("⚠️警告")
                        .setMessage(it.second)
                        .setNeutralButton("我知道了") { _, _ -> }
                        .create()
                        .show()
            }
        }
    }

    //显示排序
    private fun showSortDialog(callback: (String) -> Unit) {
        // The three options pass sort codes 2, 1 and 0 to updateSortOptions together with the
        // tapped item's text, then hand that same text to the adapter's callback.
        val builder = BottomSheetBuilder(this)
        builder.addItem(BottomSheetBuilder.ItemBuilder("按今日积分")
                .setListener {
                    if (ClickThrottle.isShortInterval()) {
                        return@setListener
                    }
                    memberViewModel.updateSortOptions(2, it)
                    callback(it)
                }.build())

        builder.addItem(BottomSheetBuilder.ItemBuilder("按总积分")
                .setListener {
                    if (ClickThrottle.isShortInterval()) {
                        return@setListener
                    }
                    memberViewModel.updateSortOptions(1, it)
                    callback(it)
                }.build())

        builder.addItem(BottomSheetBuilder.ItemBuilder("按活跃天数")
                .setListener {
                    if (ClickThrottle.isShortInterval()) {
                        return@setListener
                    }
                    memberViewModel.updateSortOptions(0, it)
                    callback(it)
                }.build())
        builder.setCloseListener { }.create(this).show()
    }

    /**
     * Confirms, then transfers the captain role and updates both members' flags and the nested row
     * 0 list locally.
     */
    private fun showTurnOverCaptainDialog(info: DrabeFenMemberInfo, position: Int) {
        AlertDialog.Builder(this)
                .setTitle("⚠️警告")
                .setMessage("转让后，你的身份将变成团员")
                .setPositiveButton("确定") { _, _ ->
                    memberViewModel.transferCaptain(info) {
                        if (it) {
                            ToastUtil.showToast("操作成功")
                            // On success the chosen member becomes captain and the cached current
                            // user's selfInfo loses captain; a null anywhere in that cached chain
                            // skips the second assignment.
                            info.captain = true
                            UserInfoProvider.getAuthorInfo()?.drabeFenInfo?.selfInfo?.captain = false
                            val any = memberListAdapter?.getMembers()?.get(0) as? List<*>
                            //更新列表，需要对当前用户和转让的用户一起更新
                            if (any is List<*>) {
                                // The nested list is rebuilt only when it contains the current
                                // user: those entries are removed and the new captain is appended
                                // if no entry already has their userId. E.g. [me, B] transferring
                                // to C gives [B, C]; transferring to B gives [B].
                                val tempList = ArrayList<Any>()
                                any.forEach {
                                    if (it is DrabeFenMemberInfo && it.userId == UserInfoProvider.getUserId()) {
                                        tempList.add(it)
                                    }
                                }
                                if (tempList.isNotEmpty()) {
                                    val realList = ArrayList<Any?>()
                                    realList.addAll(any)
                                    realList.removeAll(tempList)
                                    val findList = ArrayList<Any>()
                                    realList.forEach {
                                        if (it is DrabeFenMemberInfo && it.userId == info.userId) {
                                            findList.add(it)
                                        }
                                    }
                                    if (findList.isEmpty()) {
                                        realList.add(info)
                                    }
                                    memberListAdapter?.getMembers()?.removeAt(0)
                                    memberListAdapter?.getMembers()?.add(0, realList)
                                    memberListAdapter?.notifyItemChanged(0)
                                }
                            }
                        }
                    }
                }
                .setNeutralButton("我再想想") { _, _ -> }
                .create()
                .show()
    }

    /**
     * indexOf compares with equals against the top-level rows only, so a member found only inside
     * the nested row 0 list gives -1 and is skipped.
     */
    private fun updateFollowState(members: List<Any>) {
        members.forEach {
            val index = memberListAdapter?.getMembers()?.indexOf(it)
            index?.let { if (index >= 0) memberListAdapter?.notifyItemChanged(index) }
        }
    }

    private fun updateMemberListUi(members: List<DrabeFenMemberInfo>, memberListData: ArrayList<Any>) {
        // The count excludes row 0; e.g. 11 rows show 团员列表(10).
        toolbar.setMidTitle("团员列表(${memberListData.size - 1})")
        // The first result creates the adapter and wires its listeners once; later results only
        // replace the rows, so the listeners keep using the members list from that first call.
        if (memberListAdapter == null) {
            memberListAdapter = DrabeFenMemberAdapter(memberListData)
            recyclerViewMemberList.adapter = memberListAdapter

            // The long-press handler is attached only when the current user appears in members.
            if (members.any { UserInfoProvider.getUserId() == it.userId }) {
                // Index 0, non-member rows and captains are skipped, a vice captain pressing
                // another vice captain gets nothing, and showOperationList still ignores anyone
                // who is neither captain nor vice captain.
                memberListAdapter?.longClickListener = { _, data, index ->
                    if (index > 0 && data is DrabeFenMemberInfo && !data.captain) { //跳过首项，团长不可操作
                        //副团长不能操作副团长
                        if (members.any {
                                    it.viceCaptain && it.userId == UserInfoProvider.getUserId() && data.viceCaptain
                                }) {

                        } else {
                            showOperationList(data, index)
                        }
                    }
                }
            }

            memberListAdapter?.setOptionListener(object : DrabeFenMemberAdapter.ItemOptionListener {
                override fun onDeputyLeaderLongClick(view: View, info: DrabeFenMemberInfo, position: Int) {
                    // Only a captain, as listed in members, can open actions from this callback.
                    if (members.any { it.captain && it.userId == UserInfoProvider.getUserId() }) {
                        showOperationList(info, position)
                    }
                }

                override fun onFollowClick(info: DrabeFenMemberInfo, position: Int) {
                    // The completion lambda is empty, so this handler does not touch the rows
                    // itself.
                    memberViewModel.followMember(info) { }
                }

                override fun onSortClick(callback: (String) -> Unit) {
                    showSortDialog(callback)
                }

                override fun getCurrentSortText(): String {
                    // The adapter reads the current sort text from the view model each time it
                    // asks.
                    return memberViewModel.getSortRule()
                }

                override fun onUserHeadClick(info: DrabeFenMemberInfo, position: Int) {
                    if (ClickThrottle.isShortInterval()) {
                        return
                    }
                    val bundle = Bundle().apply {
                        putString("author_id", info.userId)
                    }
                    // Both click handlers report USER_HEAD with the member's id as author_id
                    // before navigating.
                    KanasReporter.reportOperationTaskWithParams("USER_HEAD", bundle)
                    // A member with room info opens that room through the IxreNixView service
                    // using the room's launch fields; otherwise the user center route opens for
                    // that member.
                    if (info.roomInfo != null) {
                        info.roomInfo?.let { ServiceLocator.getService(IxreNixView::class.java).updateModel(IxreNixLaunchParams(this@DrabeFenMemberActivity, it.roomId, it.title, it.roomType, it.rtcToken, it.creator, it.sceneType, llsid = it.llsid, cid = it.cid)) }
                    } else {
                        ServiceLocator.route("hisense://user/user_center")
                            .withParam("userId", info.userId)
                            .start(this@DrabeFenMemberActivity);
                    }
                }

                override fun onUserClick(info: DrabeFenMemberInfo, position: Int) {
                    if (ClickThrottle.isShortInterval()) {
                        return
                    }
                    val bundle = Bundle().apply {
                        putString("author_id", info.userId)
                    }
                    KanasReporter.reportOperationTaskWithParams("USER_HEAD", bundle)
                    // Always goes to the user center, whatever the member's room info.
                    ServiceLocator.route("hisense://user/user_center")
                        .withParam("userId", info.userId)
                        .start(this@DrabeFenMemberActivity);
                }
            })
        } else {
            // Clears and refills the adapter's own row list, then rebinds every row with
            // notifyDataSetChanged.
            memberListAdapter?.getMembers()?.clear()
            memberListAdapter?.getMembers()?.addAll(memberListData)
            memberListAdapter?.notifyDataSetChanged()
        }
    }

    companion object {
        const val EXTRA_ID = "extra_id"
        /**
         * Stores the id under EXTRA_ID and starts the activity with an explicit intent; reading
         * the extras is left to initBandIdFromBundle.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, DrabeFenMemberActivity::class.java)
            intent.apply {
                putExtra(EXTRA_ID, id)
            }
            context.startActivity(intent)
        }
    }
}
