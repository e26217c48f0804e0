/*
 * Shows a bottom-sheet dialog listing users who can be invited to a battle, with pull-to-refresh,
 * paging near the list end and a once-a-second countdown redraw. Three view models come from lazy
 * factories: the invite model owns the list, the invite status and the agreement flag; the
 * battle-info model holds the current battle, the invite timer and responses; the setting model
 * only receives the recommendation setting. onViewCreated must run initViews before
 * observeViewModels, since the observers write into the adapter built there, and then it triggers
 * the first refresh. Invite status, invite responses and two EventBus messages all close the
 * dialog.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.RalraVexInviteRespMessageModel
import com.kwai.hisense.live.data.model.message.IxreNixBattleInfoMessageModel
import com.kwai.hisense.live.module.room.playmode.ralravex.model.BattleRecoSetting
import com.kwai.hisense.live.module.room.playmode.ralravex.model.RalraVexCreateInfo
import com.kwai.hisense.live.module.room.playmode.ralravex.model.RalraVexInviteStatus
import com.kwai.hisense.live.module.room.playmode.ralravex.ui.adapter.KtvRalraVexInviteUserAdapter
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.ralravex.RalraVexViewModel2
import app.ralravex.RalraVexViewModel
import app.ralravex.KtvBattleViewModel
import app.util6.ClickThrottle
import display.ScreenUtils
import live.pk.PkStatsReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.JvmStatic

@SuppressLint("CheckResult")
class KtvRalraVexInviteFragment : BaseDialogFragment() {

    private var adapter: KtvRalraVexInviteUserAdapter? = null     // 用户列表适配器

    /*---------------核心组件 START-----------------*/
    private val settingView = lazy { requireView().findViewById<TextView>(R.id.tv_hall_battle_setting) }   // 设置按钮
    /**
     * Each view is found on first access and cached, and requireView throws if that access comes
     * before onCreateView has returned.
     */
    private val refreshLayout = lazy { requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) }   // 下拉刷新
    private val recyclerView = lazy { requireView().findViewById<RecyclerView>(R.id.rv_room_vote_tool) }     // 用户列表
    private val emptyView = lazy { requireView().findViewById<GlobalEmptyView>(R.id.view_empty) }           // 空视图
    /*---------------核心组件 END-----------------*/

    /*---------------ViewModel START-----------------*/
    // 用户邀请ViewModel（共享实例逻辑）
    private val inviteViewModel = lazy(RalraVexInviteViewModelFactory(null, this))
    // 对战信息ViewModel
    private val battleInfoViewModel = lazy(BattleInfoViewModelFactory(this, null))
    // 设置ViewModel
    private val settingViewModel = lazy(BattleRecoSettingViewModelFactory(this, null))
    /*---------------ViewModel END-----------------*/

    private var handler: Handler = Handler(Looper.getMainLooper())

    // 每秒刷新一次列表（倒计时）
    private val pollTask = object : Runnable {
        override fun run() {
            // Lets the adapter advance its per-item countdown; it does nothing while the adapter
            // is still null.
            refreshAdapter()
            // Reschedules itself. Only removeCallbacks stops it: on a list update, before
            // reposting, on an invite response, and when the view is destroyed.
            handler.postDelayed(this, 1000)
        }
    }

    /*---------------辅助方法 START-----------------*/

    // 加载更多逻辑（当滑到底部附近时）
    private fun loadMoreIfNeeded() {
        // The cast relies on initViews having installed a LinearLayoutManager.
        val lm = getRecyclerView().layoutManager as LinearLayoutManager
        val last = lm.findLastVisibleItemPosition()
        // Pages when fewer than five items remain past the last visible one, e.g. 20 items with
        // position 16 visible gives 4, so it loads more. With no visible item the position is -1,
        // so 20 items give 21 and it doesn't load.
        if ((adapter?.itemCount?:0) - last < 5) {
            getInviteViewModel().loadMore()
        }
    }

    // 刷新适配器（用于倒计时更新）
    private fun refreshAdapter() {
        this.adapter?.countDown()
    }

    companion object {
        /**
         * Used as the fragment tag when the dialog is added.
         */
        const val TAG = "KtvPrileTecInviteFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // Showing after state is saved would commit a transaction that throws, so the request
            // is silently dropped instead.
            if (fragmentManager.isStateSaved) {
                return
            }
            // The bundle is empty, so the dialog takes nothing from its arguments.
            val bundle = Bundle()
            val fragment = KtvRalraVexInviteFragment()
            fragment.arguments = bundle
            fragment.show(fragmentManager, TAG)
        }
    }

    // 获取空视图（供内部使用）
    private fun getEmptyView(): GlobalEmptyView {
        return this.emptyView.value
    }

    // 获取邀请ViewModel（供内部使用）
    private fun getInviteViewModel(): RalraVexViewModel {
        // The cast holds because the factory returns a RalraVexViewModel on every path.
        return this.inviteViewModel.value as RalraVexViewModel
    }

    // 获取对战信息ViewModel（供内部使用）
    private fun getRalraVexViewModel2(): RalraVexViewModel2 {
        // Holds because BattleInfoViewModelFactory returns a RalraVexViewModel2 on every path.
        return this.battleInfoViewModel.value as RalraVexViewModel2
    }

    // 获取设置ViewModel（供内部使用）
    private fun getSettingViewModel(): KtvBattleViewModel {
        return this.settingViewModel.value as KtvBattleViewModel
    }

    // 获取列表视图（供内部使用）
    private fun getRecyclerView(): RecyclerView {
        return this.recyclerView.value
    }

    // 获取刷新布局（供内部使用）
    private fun getRefreshLayout(): SmartRefreshLayout {
        return this.refreshLayout.value
    }

    // 获取设置按钮（供内部使用）
    private fun getSettingView(): TextView {
        return this.settingView.value
    }

    /*---------------辅助方法 END-----------------*/

    /*---------------UI初始化 START-----------------*/
    private fun initViews() {
        // 设置按钮：仅自动播放显示
        getSettingView().visibility = if (IxreNixManager.getInstance().isAutoPlay) View.VISIBLE else View.GONE
        // 设置按钮点击
        getSettingView().setOnClickListener { if (ClickThrottle.isShortInterval()) {
            return@setOnClickListener
        } else {
            IxreNixRalraVexSettingFragment.show(this@KtvRalraVexInviteFragment.childFragmentManager)
        } }

        // 下拉刷新配置
        getRefreshLayout().setOnRefreshListener { _ -> getInviteViewModel().refresh() }

        // 列表配置
        getRecyclerView().layoutManager = LinearLayoutManager(null)
        // The isInvite flag is ignored; item.subscribed alone picks the path, and the throttle
        // drops taps that come too close together.
        val context = requireContext()
        adapter = KtvRalraVexInviteUserAdapter(context, object : KtvRalraVexInviteUserAdapter.ItemListener {
            override fun onItemSelect(item: RalraVexCreateInfo, isInvite: Boolean) {
                if (ClickThrottle.isShortInterval()) {
                    return
                }
                if (!item.subscribed) {
                    this@KtvRalraVexInviteFragment.inviteUser(item)
                } else {
                    this@KtvRalraVexInviteFragment.unsubscribeUser(item)
                }
            }
        })
        getRecyclerView().adapter = adapter
        (getRecyclerView().itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checks for paging only once scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    this@KtvRalraVexInviteFragment.loadMoreIfNeeded()
                }
            }
        })
        // Sets the empty state before any list has arrived, so a fresh dialog starts with the tip
        // and a hidden list.
        updateEmptyView()
    }

    // 更新空视图显示
    private fun updateEmptyView() {
        val list = getInviteViewModel().getBattleInfoList().value
        if (list.isNullOrEmpty()) {
            getEmptyView().visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the list's layout space while the tip shows.
            getRecyclerView().visibility = View.INVISIBLE
            getEmptyView().setTvTipTextSize(12)
            getEmptyView().setTvTipTextColor(CommonUtil.getColor(com.kwai.sun.hisense.R.color.hs_bottom_text_hint))
            getEmptyView().setTvTipTopMargin(CommonUtil.dpToPx(176f))
            getEmptyView().showTip(CommonUtil.getString(com.kwai.sun.hisense.R.string.ktv_room_battle_invite_adapter_empty))
        } else {
            getEmptyView().visibility = View.GONE
            getRecyclerView().visibility = View.VISIBLE
        }
    }

    // 取消订阅用户
    private fun unsubscribeUser(info: RalraVexCreateInfo) {
        // A subscribed item is passed to followUser.
        getInviteViewModel().followUser(info)
    }

    // 邀请用户对战
    private fun inviteUser(info: RalraVexCreateInfo) {
        // 检查对战状态（防重复）
        val battle = getRalraVexViewModel2().getBattleInfoLiveData().value
        // Status 1 and status 3 both block with the same toast; a null battle info passes both
        // checks.
        if (battle?.status == 1) {
            ToastUtil.showToast(com.kwai.sun.hisense.R.string.ktv_room_in_battle_canot_new_invite)
            return
        }
        val battle2 = getRalraVexViewModel2().getBattleInfoLiveData().value
        if (battle2?.status == 3) {
            ToastUtil.showToast(com.kwai.sun.hisense.R.string.ktv_room_in_battle_canot_new_invite)
            return
        }
        // 检查是否正在邀请中
        if (getRalraVexViewModel2().isTimerRunning()) {
            ToastUtil.showToast(com.kwai.sun.hisense.R.string.ktv_room_battle_inviting_canot_new_invite)
            return
        }
        // 未确认时先弹窗，确认后再邀请
        val agree = getInviteViewModel().getAgreeBattle()
        // Only an explicit false shows the protocol dialog. A null value goes straight to the
        // invite below with the flag false.
        if (agree?.value == false) {
            val context = requireContext()
            // On confirm, agreement is stored before the invite is sent with the flag true, so
            // later invites skip the dialog.
            RalraVexProtocolDialog(context) {
                getInviteViewModel().getAgreeBattle().value = true
                getInviteViewModel().inviteUser(info, true)
            }.show()
            return
        }
        getInviteViewModel().inviteUser(info, false)
    }

    /*---------------数据观察 START-----------------*/
    private fun observeViewModels() {
        // 用户邀请列表
        getInviteViewModel().getBattleInfoList().observe(viewLifecycleOwner, Observer { list: List<RalraVexCreateInfo>? ->
            if (list == null) return@Observer
            adapter?.setData(list)
            // Removing before reposting keeps a single pending poll; without it each list update
            // would stack another once-a-second runnable.
            handler.removeCallbacks(pollTask)
            handler.postDelayed(pollTask, 1000)
            updateEmptyView()
        })

        // 邀请状态
        getInviteViewModel().getInviteStatus().observe(viewLifecycleOwner, Observer { status: RalraVexInviteStatus? ->
            if (status == null) return@Observer
            adapter?.updateInviteStatus(status)
            // Finds the invited user in the current list to post a toast with the avatar URL; if
            // the user isn't in the list, no toast is posted.
            val user = getInviteViewModel().getBattleInfoList().value?.filter { it.userId == status.userId }?.firstOrNull()
            user?.let { u ->
                getRalraVexViewModel2().postToast(u.headUrl)
            }
            // 启动定时器
            getRalraVexViewModel2().startTimer(status.waitRemainMs, status.waitRemainMs, 2000L)
            dismissAllowingStateLoss()
        })

        // 邀请响应
        getRalraVexViewModel2().getInviteResponseLiveData().observe(viewLifecycleOwner, Observer { model: RalraVexInviteRespMessageModel? ->
            if (model == null) return@Observer
            // Stops the countdown redraw once a response arrives.
            handler.removeCallbacks(pollTask)
            // A null invite id is passed on as an empty string.
            adapter?.clearInviteStatus(model.inviteId ?: "")
        })

        // 对战设置
        getInviteViewModel().getBattleRecoSetting().observe(viewLifecycleOwner, Observer { setting: BattleRecoSetting? ->
            if (setting == null) return@Observer
            // Forwards the setting so the setting model and its screen see the latest value.
            getSettingViewModel().recoSetting.value = setting
        })
    }
    /*---------------数据观察 END-----------------*/

    /*---------------生命周期方法 START-----------------*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, paired with a full-screen bottom theme.
        setStyle(0, com.kwai.sun.hisense.R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.kwai.sun.hisense.R.layout.ktv_fragment_room_hall_battle_invite, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is sized in onStart, when it exists: full width, 486 dp tall, pinned
        // to the bottom, with a transparent background so the layout draws its own.
        val w = dialog?.window
        if (dialog != null && w != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ScreenUtils.dpToPx(486f)
            w.setLayout(width, height)
            w.setBackgroundDrawableResource(android.R.color.transparent)
            w.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this)
        initViews()
        observeViewModels()
        // Starts the first list load; its result reaches the list observer registered just above.
        getInviteViewModel().refresh()
        PkStatsReporter.sendBattlePopupShow()
    }

    override fun onDestroyView() {
        // Removes the poll before the view goes away, so no countdown tick runs on a destroyed
        // view.
        handler.removeCallbacks(pollTask)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /*---------------生命周期方法 END-----------------*/

    /*---------------事件接收-----------------*/
    @Subscribe
    fun onEvent(model: IxreNixBattleInfoMessageModel) {
        // Closes on a battle-info message only while the fragment is visible.
        if (isFragmentVisible()) {
            dismissAllowingStateLoss()
        }
    }

    @Subscribe
    fun onEvent(model: RalraVexInviteRespMessageModel) {
        // Closes on any invite response, whichever invite it belongs to.
        dismissAllowingStateLoss()
    }
}
