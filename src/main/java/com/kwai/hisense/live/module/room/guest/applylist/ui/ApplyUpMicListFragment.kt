/*
 * Shows a bottom-sheet dialog that lists users asking to go on mic in a live room, and lets the
 * room manager accept or clear those requests. In voice-live mode it also shows a switch that
 * opens or closes the mic queue. onCreateView binds the views and wires the switch, then
 * onViewCreated builds the adapter and observes ApplyListViewModel. Count, list, error and switch
 * results all flow from that view model back into the views. Room state comes from view models
 * found on the current player, or else from the live room fragment or the activity. The EventBus
 * registration, the disposable container and the room-manager listener are added while the view is
 * created and released in onDestroyView.
 */
package com.kwai.hisense.live.module.room.guest.applylist.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.message.ApplyCountMessageModel
import com.kwai.hisense.live.module.room.guest.applylist.model.ApplyUserListResponse
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.analytics.KanasReporter
import room.apply.ApplyListViewModel
import app.bridge6.AppFeatureApi
import display.ScreenUtils
import app.font2.FontManager
import app.ktv.room.IxreNixViewModel as KtvViewModel
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import service.ServiceLocator
import app.ixrenix.IxreNixViewModel as MicApplyViewModel
import app.util6.ClickThrottle

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@SuppressLint("CheckResult")
class ApplyUpMicListFragment : BaseDialogFragment() {

    private lateinit var textApplyUpMicCount: TextView
    private lateinit var mRefreshLayout: SmartRefreshLayout

    private lateinit var rvApplyUpMicList: RecyclerView
    private lateinit var textLiveModeLinkTips: TextView
    private lateinit var tbLiveModeLinkMic: ToggleButton

    private var adapter: ApplyUpMicListAdapter? = null

    /**
     * Starts as whether the user's role is OWNER, set in setupViews. roomManagerListener changes
     * it unless auto-play is on, and updateApplyList pushes it to the adapter before every list
     * update.
     */
    private var isApplyEnabled = false

    /**
     * Created in onCreateView and cleared in onDestroyView, so it follows the view lifecycle
     * rather than the fragment's.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Lookup order: first the player's own view model, if a player exists and returns one.
     * Otherwise the resolved live room fragment, or else the activity, is used as the store owner
     * so the dialog shares the room's instance; that fallback is reported. Because the property is
     * lazy, its first read in onCreateView needs the fragment attached, since requireActivity
     * throws otherwise.
     */
    private val roomViewModel: IxreNixViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
            ?: (LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()).let { owner ->
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner)
            }.get(IxreNixViewModel::class.java)
    }

    /**
     * Resolved the same way as roomViewModel; here it is read only for its singer list when the
     * switch is being turned off.
     */
    private val ktvViewModel: KtvViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(KtvViewModel::class.java)
            ?: (LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()).let { owner ->
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner)
            }.get(KtvViewModel::class.java)
    }

    /**
     * Resolved the same way as roomViewModel; it is used only to clear the pending-apply flag once
     * a cancel has gone through.
     */
    private val micApplyViewModel: MicApplyViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(MicApplyViewModel::class.java)
            ?: (LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()).let { owner ->
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner)
            }.get(MicApplyViewModel::class.java)
    }

    /**
     * Unlike the other three, this falls back to this fragment's own ViewModelProvider, so without
     * a player the list state lives only as long as this dialog.
     */
    private val applyListViewModel: ApplyListViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(ApplyListViewModel::class.java)
            ?: ViewModelProvider(this).get(ApplyListViewModel::class.java)
    }

    /**
     * Its text is changed by updateLinkMicTips, and its visibility by updateEmptyState.
     */
    private lateinit var mEmptyView: TextView

    //房主切换时会 切换上麦权限
    private val roomManagerListener = object : OnRoomManagerChangedListener {
        // Registered in observeViewModels and removed in onDestroyView. In auto-play mode a change
        // is ignored, so the earlier flag and adapter state stay as they were.
        override fun onRoomManagerChanged(isRoomManager: Boolean) {
            if (PatchProxy.isSupport(this::class.java) &&
                PatchProxy.applyVoidOneRefs(isRoomManager, this, this::class.java, "1")
            ) {
                return
            }
            if (IxreNixManager.getInstance().isAutoPlay) {
                return
            }
            isApplyEnabled = isRoomManager
            adapter?.setApplyEnabled(isRoomManager)
        }
    }

    /**
     * Receives the fragment arguments; show() passes an empty bundle.
     */
    fun parseArguments(bundle: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ApplyUpMicListFragment::class.java, "5")) {
            return
        }
        super.onCreate(savedInstanceState)
        // Only the dialog style is set here; the window size and position are applied in onStart,
        // once the dialog window exists.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val proxyResult = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            ApplyUpMicListFragment::class.java,
            "6"
        )
        // Any result other than the PatchProxyResult class object is taken as the already-built
        // view and returned in place of inflating the layout.
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as View?
        }
        val view =
            inflater.inflate(R.layout.ktv_fragment_apply_up_mic_list, container, false)
        parseArguments(arguments)

        textApplyUpMicCount = view.findViewById(R.id.text_apply_up_mic_count)
        mRefreshLayout = view.findViewById(R.id.refresh_layout)
        rvApplyUpMicList = view.findViewById(R.id.rv_apply_up_mic_list)
        mEmptyView = view.findViewById(R.id.empty_view)

        // 直播模式下显示连麦开关
        textLiveModeLinkTips = view.findViewById(R.id.text_live_mode_link_tips)
        tbLiveModeLinkMic = view.findViewById(R.id.tb_live_mode_link_mic)

        // The switch is set up only in voice-live mode while the room is running. Otherwise both
        // views keep their layout visibility and no click listener is attached.
        if (roomViewModel.playMode.value == IxreNixPlayMode.VOICE_LIVE_MODE &&
            roomViewModel.isRoomRunningState()
        ) {
            textLiveModeLinkTips.visibility = View.VISIBLE
            tbLiveModeLinkMic.visibility = View.VISIBLE

            val roomInfo = roomViewModel.roomInfo.value
            // A missing roomInfo counts as a closed queue, so the switch starts off.
            if (roomInfo?.enableMicQueue == true) {
                tbLiveModeLinkMic.setToggleOn()
                updateLinkMicTips(true)
            } else {
                tbLiveModeLinkMic.setToggleOff()
                updateLinkMicTips(false)
            }

            tbLiveModeLinkMic.setOnClickListener {
                // Taps that come too close together are dropped before anything is reported or
                // requested.
                if (ClickThrottle.isShortInterval()) {
                    return@setOnClickListener
                }
                // 上报点击事件
                val params = Bundle()
                // switch_to reports the target state: a switch that is on now means this click
                // tries to close.
                params.putString("switch_to", if (tbLiveModeLinkMic.isToggleOn()) "close" else "open")
                KanasReporter.reportOperationTaskWithParams(
                    "APPLY_ON_WHEAT_SWITCH_BUTTON",
                    params
                )

                // Opening is sent straight to the view model. The switch is not flipped here; it
                // waits for the refreshing observer to confirm.
                if (!tbLiveModeLinkMic.isToggleOn()) {
                    applyRoomOpen(true)
                    return@setOnClickListener
                }
                // 先检查是否有演唱歌手
                val singerCount = ktvViewModel.singerListLiveData.value?.size ?: 0
                var hasAppliedUsers = false
                if (singerCount <= 0) {
                    // 本地无演唱歌手，再检查是否有已申请连麦的用户
                    applyListViewModel.applyList.value?.let { response ->
                        val users = response.users
                        if (!users.isNullOrEmpty()) {
                            val appliedUsers = users.filter { it.applied }
                            hasAppliedUsers = appliedUsers.isNotEmpty()
                        }
                    }

                    if (!hasAppliedUsers) {
                        // The switch is on at this point, so !isToggleOn() is false and this asks
                        // to close the queue.
                        applyRoomOpen(!tbLiveModeLinkMic.isToggleOn())
                        return@setOnClickListener
                    }
                }
                // 上报弹窗展示事件
                KanasReporter.reportElementShowWithBundle(
                    "CLOSE_CONNECT_WHEAT_POPUP",
                    Bundle()
                )

                // 如果有连麦用户，弹窗确认
                AlertDialog.Builder(requireContext())
                    .setMessage("关闭连麦功能后当前麦位上用户将被移除麦位，上麦申请将清空")
                    .setNegativeButton("取消") { _, _ ->
                        val buttonParams = Bundle()
                        buttonParams.putString("button_name", "取消")
                        KanasReporter.reportOperationTaskWithParams(
                            "CLOSE_CONNECT_WHEAT_POPUP_BUTTON",
                            buttonParams
                        )
                    }
                    .setPositiveButton("确认") { _, _ ->
                        val buttonParams = Bundle()
                        buttonParams.putString("button_name", "确认")
                        KanasReporter.reportOperationTaskWithParams(
                            "CLOSE_CONNECT_WHEAT_POPUP_BUTTON",
                            buttonParams
                        )
                        // Only the confirm button requests closing; cancel just reports the tap
                        // and leaves the switch and the room as they are.
                        applyRoomOpen(false)
                    }
                    .show()
            }
        }

        // Tapping the blank area above the sheet dismisses it, allowing state loss so the call
        // cannot throw after state is saved.
        view.findViewById<View>(R.id.view_blank).setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Registered once per view and unregistered in onDestroyView, so a recreated view
        // registers again without a duplicate.
        EventBus.getDefault().register(this)
        disposables = CompositeDisposable()

        return view
    }

    override fun onDestroyView() {
        if (PatchProxy.applyVoid(null, this, ApplyUpMicListFragment::class.java, "16")) {
            return
        }
        super.onDestroyView()
        disposables?.clear()
        EventBus.getDefault().unregister(this)
        // Removing the listener here stops room-manager changes from reaching the adapter after
        // the view is gone.
        IxreNixManager.getInstance().removeRoomManagerListener(roomManagerListener)
    }

    @Subscribe
    fun onEvent(event: LoginEvent) {
        if (PatchProxy.applyVoidOneRefs(event, this, ApplyUpMicListFragment::class.java, "17")) {
            return
        }
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, ApplyUpMicListFragment::class.java, "9")) {
            return
        }
        super.onStart()
        val window = dialog?.window
        // The sheet is full width, 450dp tall and pinned to the bottom. The transparent window
        // background lets the layout draw its own background, and ADJUST_NOTHING keeps the
        // keyboard from resizing the sheet.
        if (dialog != null && window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(450f))
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, ApplyUpMicListFragment::class.java, "10")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The adapter is built before the observers are attached, so list updates always find an
        // adapter to fill.
        setupViews()
        observeViewModels()
    }

    private fun setupViews() {
        if (PatchProxy.applyVoid(null, this, ApplyUpMicListFragment::class.java, "11")) {
            return
        }
        textApplyUpMicCount.typeface = FontManager.getOswaldRegular()

        // Pull-to-refresh resets the list. A load-more handler is set, but load-more is turned off
        // here and again after each update.
        mRefreshLayout.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            applyListViewModel.resetApplyList()
        })
        mRefreshLayout.setOnLoadMoreListener {
            applyListViewModel.reloadApplyList()
        }
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadMore(false)

        // Setup RecyclerView
        rvApplyUpMicList.layoutManager = LinearLayoutManager(context)

        // Only the owner starts with apply actions enabled; updateApplyList reapplies the current
        // manager state on every list update.
        val isRoomManager = roomViewModel.userRole.value == IxreNixUserRole.OWNER
        isApplyEnabled = isRoomManager

        // Row actions are mapped onto the view model; cancelApply ignores the userId and cancels
        // through the view model alone.
        adapter = ApplyUpMicListAdapter(
            requireContext(),
            isRoomManager,
            object : ApplyUpMicListAdapter.Listener {
                override fun acceptApply(userId: String) {
                    if (PatchProxy.applyVoidOneRefs(userId, this, this::class.java, "1")) {
                        return
                    }
                    applyListViewModel.applyUser(userId)
                }

                override fun cancelApply(userId: String) {
                    if (PatchProxy.applyVoidOneRefs(userId, this, this::class.java, "2")) {
                        return
                    }
                    applyListViewModel.cancelApply()
                }

                override fun rejectApply(userId: String) {
                    if (PatchProxy.applyVoidOneRefs(userId, this, this::class.java, "3")) {
                        return
                    }
                }

                override fun clearAllApply() {
                    if (PatchProxy.applyVoid(null, this, this::class.java, "4")) {
                        return
                    }
                    applyListViewModel.clearApplyList()
                }
            }
        )

        rvApplyUpMicList.adapter = adapter
        // Change animations are turned off so per-row updates such as updateApplyState rebind in
        // place without a crossfade.
        rvApplyUpMicList.itemAnimator?.apply {
            if (this is DefaultItemAnimator) {
                setSupportsChangeAnimations(false)
            }
        }

        // Initial load
        applyListViewModel.resetApplyList()
    }

    private fun observeViewModels() {
        if (PatchProxy.applyVoid(null, this, ApplyUpMicListFragment::class.java, "12")) {
            return
        }
        // Besides updating the header, each count is posted on EventBus as ApplyCountMessageModel
        // for other listeners in the room.
        applyListViewModel.applyCount.observe(viewLifecycleOwner) { count ->
            textApplyUpMicCount.text = count.toString()
            EventBus.getDefault().post(ApplyCountMessageModel(count))
        }

        // A non-empty _currKeyword marks the response as search results, which decides which
        // loading indicator is finished.
        applyListViewModel.applyList.observe(viewLifecycleOwner) { response ->
            updateApplyList(response, applyListViewModel._currKeyword)
        }

        applyListViewModel.error.observe(viewLifecycleOwner) { error ->
            onRequestError(error, applyListViewModel._currKeyword)
        }

        applyListViewModel.applyCancelled.observe(viewLifecycleOwner) {
            // The pending flag is cleared before dismissAllowingStateLoss() so the state is correct even if the dialog
            // goes away.
            micApplyViewModel.setApplyPending(false)
            dismissAllowingStateLoss()
        }

        // The user in this update is marked as no longer applied in the adapter.
        applyListViewModel.appliedUserId.observe(viewLifecycleOwner) { userId ->
            adapter?.updateApplyState(userId, applied = false)
        }

        // Carries the result of setRoomOpen. It writes the new state into the cached roomInfo, so
        // the next dialog starts from it, then sets the switch and the texts and shows a toast.
        // Example: a confirmed open sets enableMicQueue true, turns the switch on and shows the
        // opened tips.
        applyListViewModel.refreshing.observe(viewLifecycleOwner) { isOpen ->
            val roomInfo = roomViewModel.roomInfo.value
            roomInfo?.enableMicQueue = isOpen

            if (isOpen) {
                tbLiveModeLinkMic.setToggleOn()
            } else {
                tbLiveModeLinkMic.setToggleOff()
            }

            updateLinkMicTips(isOpen)
            if (isOpen) {
                ToastUtil.showToast("已开启直播连麦")
            } else {
                ToastUtil.showToast("已关闭直播连麦")
            }
        }

        // When the value is true the switch is set off; when it is false the switch is set on.
        applyListViewModel.loadFailed.observe(viewLifecycleOwner) { roollbackOpen ->
            if (roollbackOpen) {
                tbLiveModeLinkMic.setToggleOff()
            } else {
                tbLiveModeLinkMic.setToggleOn()
            }
        }

        // Registered after the LiveData observers and removed in onDestroyView.
        IxreNixManager.getInstance().addRoomManagerListener(roomManagerListener)
    }

    private fun updateApplyList(response: ApplyUserListResponse, text: String) {
        if (PatchProxy.applyVoidTwoRefs(response, text, this, ApplyUpMicListFragment::class.java, "14")) {
            return
        }
        // A search finishes load-more, any other update finishes refresh, and load-more is then
        // turned off either way.
        val isSearch = text.isNotEmpty()

        if (isSearch) {
            mRefreshLayout.finishLoadMore()
        } else {
            mRefreshLayout.finishRefresh()
        }
        mRefreshLayout.setEnableLoadMore(false)

        // Reapplied on each list update, using the manager state tracked since the adapter
        // was built.
        adapter?.setApplyEnabled(isApplyEnabled)
        // The enable flag is applied before the new rows are handed over, so they bind with the
        // current manager state.
        adapter?.updateList(response.users, isSearch)

        // The empty state reads the view model's current list, which is this same response when
        // called from the observer.
        updateEmptyState()
    }

    fun applyRoomOpen(isOpen: Boolean) {
        if (PatchProxy.isSupport(ApplyUpMicListFragment::class.java) &&
            PatchProxy.applyVoidOneRefs(isOpen, this, ApplyUpMicListFragment::class.java, "7")
        ) {
            return
        }
        // Only forwards the request; the switch and texts change when the refreshing or loadFailed
        // observers fire.
        applyListViewModel.setRoomOpen(isOpen)
    }

    private fun updateLinkMicTips(isOpen: Boolean) {
        if (PatchProxy.isSupport(ApplyUpMicListFragment::class.java) &&
            PatchProxy.applyVoidOneRefs(isOpen, this, ApplyUpMicListFragment::class.java, "8")
        ) {
            return
        }
        // The header tip and the empty-list text change together, so an empty list tells the user
        // whether the queue is closed.
        if (isOpen) {
            textLiveModeLinkTips.text = "已开启连麦功能"
            mEmptyView.text = "还没有人申请"
        } else {
            textLiveModeLinkTips.text = "已关闭连麦功能"
            mEmptyView.text = "当前已关闭直播连麦功能"
        }
    }

    private fun updateEmptyState() {
        if (PatchProxy.applyVoid(null, this, ApplyUpMicListFragment::class.java, "13")) {
            return
        }
        val applyList = applyListViewModel.applyList.value
        val users = applyList?.users
        // A list that has not loaded yet (null) also shows the empty view.
        if (users.isNullOrEmpty()) {
            mEmptyView.visibility = View.VISIBLE
            rvApplyUpMicList.visibility = View.GONE
        } else {
            mEmptyView.visibility = View.GONE
            rvApplyUpMicList.visibility = View.VISIBLE
        }
    }

    /**
     * Stops the matching indicator and shows the error through AppFeatureApi when the provider
     * returns one. It then recomputes the empty state, so rows already loaded stay visible.
     */
    private fun onRequestError(error: Throwable, text: String) {
        if (PatchProxy.applyVoidTwoRefs(error, text, this, ApplyUpMicListFragment::class.java, "15")) {
            return
        }
        val isSearch = text.isNotEmpty()
        if (isSearch) {
            mRefreshLayout.finishLoadMore()
        } else {
            mRefreshLayout.finishRefresh()
        }
        val appFeatureApi = ServiceLocator.getProvider(AppFeatureApi::class.java).get()
        appFeatureApi?.showError(error)
        updateEmptyState()
    }


    companion object {
        /**
         * Used as the fragment tag passed to show().
         */
        const val TAG = "ApplyUpMicListFragment"

        @JvmStatic
        fun show(manager: FragmentManager?) {
            if (PatchProxy.applyVoidOneRefs(manager, this, ApplyUpMicListFragment.Companion::class.java, "1")) {
                return
            }
            // show() commits a fragment transaction, which throws once state is saved, so that
            // case and a null manager are skipped.
            if (manager == null || manager.isStateSaved) {
                return
            }

            // An empty bundle is attached, matching parseArguments reading nothing from it.
            val bundle = Bundle()
            val fragment = ApplyUpMicListFragment()
            fragment.arguments = bundle
            fragment.show(manager, TAG)
        }
    }

}
