/*
 * Shows a bottom-sheet dialog that lists PK candidates and lets the host either invite one of them
 * or start a random match. PrileTecCreateViewModel loads the list through refresh and loadMore,
 * and the observer hands each new list to the adapter. Item taps go through tryToInvite or
 * tryToRandomMatch, which check the current PK status, any pending invite and protocol acceptance
 * before asking the view model to act. The observed invite and match results are then copied into
 * PkInviteViewModel. Arguments are passed to the view model in onCreateView, before onViewCreated
 * triggers the first refresh.
 */
package com.kwai.hisense.live.module.room.priletec.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.priletec.model.PrileTecCreateInfo
import com.kwai.hisense.live.module.room.priletec.ui.adapter.IxreNixPrileTecCreateAdapter
import com.kwai.hisense.live.module.room.priletec.viewmodel.PrileTecCreateViewModel
import com.kwai.hisense.live.module.room.priletec.viewmodel.PrileTecViewModel
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.kwai.sun.hisense.util.util.DisplayUtils
import app.util6.ClickThrottle
import s20.RoomPkTracker
import v20.PkInviteViewModel

@SuppressLint("CheckResult")
class IxreNixPrileTecToolFragment : BaseDialogFragment() {

    companion object {

        /**
         * Always attaches an empty Bundle, so handleArguments still calls initArguments, just with
         * no keys. The show event is reported before the dialog is added under a fixed tag.
         */
        @JvmStatic
        fun show2(fm: FragmentManager) {
            if (fm.v0()) {
                return
            }
            RoomPkTracker.reportToolShow()
            val bundle = Bundle()
            IxreNixPrileTecToolFragment().apply {
                arguments = bundle
            }.show(fm, "IxreNixPrileTecToolFragment")
        }
    }

    /**
     * These lazy views use requireView, so touching them before onCreateView returns a view throws
     * IllegalStateException. They are first read in setupListeners, which runs from onViewCreated.
     */
    private val textPrileTecSetting: TextView by lazy {
        requireView().findViewById(R.id.text_live_pk_setting)
    }

    private val refreshLayout: SmartRefreshLayout by lazy {
        requireView().findViewById(R.id.refresh_layout)
    }

    private val recyclerRoomVoteTool: RecyclerView by lazy {
        requireView().findViewById(R.id.recycler_room_vote_tool)
    }

    private val progressRoomVoteToolCreateLoading: ProgressBar by lazy {
        requireView().findViewById(R.id.progress_room_vote_tool_create_loading)
    }

    /**
     * Stays null until setupListeners creates it; loadMoreIfNeeded counts a null adapter as zero
     * items.
     */
    private var adapter: IxreNixPrileTecCreateAdapter? = null

    /**
     * Each view model is taken from the player first. When there is no player or no match,
     * PrileTecViewModel and PkInviteViewModel fall back to the activity scope, so they are shared
     * with other screens. PrileTecCreateViewModel falls back to this fragment's scope, so each
     * dialog gets its own instance.
     */
    private val prileTecViewModel: PrileTecViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(PrileTecViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(PrileTecViewModel::class.java)
    }

    private val prileTecCreateViewModel: PrileTecCreateViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(PrileTecCreateViewModel::class.java)
            ?: ViewModelProvider(this).get(PrileTecCreateViewModel::class.java)
    }

    private val pkInviteViewModel: PkInviteViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(PkInviteViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(PkInviteViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, because the dialog is built afterwards and reads it
        // then.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_room_live_pk_tool, container, false)
        // Runs here so the create view model holds its arguments before the refresh in
        // onViewCreated.
        handleArguments(arguments)
        // Tapping the blank area above the sheet closes the dialog.
        view.findViewById<View>(R.id.view_blank).setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        // The window exists by onStart. It is sized to full width and 486dp tall, pinned to the
        // bottom, and given a transparent background so the layout supplies its own shape.
        if (dialog != null && window != null) {
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(486f)
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeViewModels()
        // 初次加载数据
        prileTecCreateViewModel.refresh()
    }

    private fun setupListeners() {
        textPrileTecSetting.setOnClickListener {
            // Rapid repeated taps are dropped so the settings dialog is not stacked twice.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            IxreNixPrileTecSettingFragment.show(childFragmentManager)
        }

        // Pull-to-refresh reloads the list from the start through the same refresh used for the
        // first load.
        refreshLayout.K {
            prileTecCreateViewModel.refresh()
        }
        recyclerRoomVoteTool.layoutManager = LinearLayoutManager(null)
        adapter = IxreNixPrileTecCreateAdapter(
            requireContext(),
            object : IxreNixPrileTecCreateAdapter.ItemListener {
                override fun onItemSelect(item: PrileTecCreateInfo, isChecked: Boolean) {
                    if (ClickThrottle.isFastClick()) return
                    // The tracker gets inviteType 0 for itemType 3 and 1 for any other type.
                    // Random match reports -1 and an empty user id instead.
                    val inviteType = if (item.itemType == 3) {
                        0
                    } else {
                        1
                    }
                    RoomPkTracker.reportInviteClick("邀请PK", inviteType, item.userId)
                    tryToInvite(item)
                }

                override fun randomMatch() {
                    if (ClickThrottle.isFastClick()) return
                    RoomPkTracker.reportInviteClick("随机PK", -1, "")
                    tryToRandomMatch()
                }
            },
        )
        recyclerRoomVoteTool.adapter = adapter
        (recyclerRoomVoteTool.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations =
            false

        // 添加RecyclerView的滚动监听，支持分页加载
        recyclerRoomVoteTool.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checking only when scrolling settles runs the threshold test once per fling
                // rather than on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMoreIfNeeded()
                }
            }
        })

        // 拦截加载中视图的点击
        progressRoomVoteToolCreateLoading.setOnClickListener { }
    }

    private fun handleArguments(arguments: Bundle?) {
        arguments?.let {
            prileTecCreateViewModel.initArguments(it)
        }
    }

    /**
     * 检查是否需要加载更多数据
     */
    private fun loadMoreIfNeeded() {
        // The cast relies on the LinearLayoutManager set in setupListeners.
        val layoutManager = recyclerRoomVoteTool.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.n()
        val totalItemCount = adapter?.itemCount ?: 0

        // 剩余不足5个item时开始加载更多
        if (totalItemCount - lastVisibleItemPosition < 5) {
            prileTecCreateViewModel.loadMore()
        }
    }


    private fun observeViewModels() {
        // A null emission is ignored. Otherwise the refresh layout is updated and the full list is
        // given to the adapter.
        prileTecCreateViewModel.createInfoList.observe(viewLifecycleOwner) { list: List<PrileTecCreateInfo>? ->
            if (list == null) return@observe
            refreshLayout.w()
            adapter?.setData(list)
        }
        // A random match writes invite type 1, and a direct invite writes type 0. In both cases a
        // null applyId becomes an empty string, and the timing and head data are copied as
        // received.
        prileTecCreateViewModel.randomMatchResult.observe(viewLifecycleOwner) { matchResult ->
            if (matchResult == null) return@observe
            pkInviteViewModel.updateInvite(
                1,
                matchResult.applyId ?: ""
            )
            pkInviteViewModel.updateInviteTime(
                matchResult.limitTime,
                matchResult.remainTime,
                matchResult.intervalTime
            )
            pkInviteViewModel.updateRandomUserHeads(matchResult.randomUserHeads)
            c0()
        }
        prileTecCreateViewModel.inviteResult.observe(viewLifecycleOwner) { matchResult ->
            if (matchResult == null) return@observe
            pkInviteViewModel.updateInvite(
                0,
                matchResult.applyId ?: ""
            )
            pkInviteViewModel.updateInviteTime(
                matchResult.limitTime,
                matchResult.remainTime,
                matchResult.intervalTime
            )
            pkInviteViewModel.updateRandomUserHeads(matchResult.randomUserHeads)
            c0()
        }
    }

    private fun tryToInvite(item: PrileTecCreateInfo) {
        // A null pkInfo or any status other than 0–3 passes these checks. Status 0 blocks with the
        // "initiating" toast, and statuses 1, 2 and 3 block with the "battle in progress" toast.
        if (prileTecViewModel.pkInfo.value?.status == 0) {
            ToastUtil.showToast("PK发起中，暂不能发起新的邀请")
            return
        }
        if (prileTecViewModel.pkInfo.value?.status == 1 ||
            prileTecViewModel.pkInfo.value?.status == 2 ||
            prileTecViewModel.pkInfo.value?.status == 3
        ) {
            ToastUtil.showToast("本轮对战进行中，无法发起新的直播对战")
            return
        }
        // A pending invite in PkInviteViewModel also blocks with the "initiating" toast.
        if (pkInviteViewModel.isInviting()) {
            ToastUtil.showToast("PK发起中，暂不能发起新的邀请")
        } else {
            val roomData = IxreNixManager.getInstance().roomInfo
            val pkRecoSettings = roomData?.pkRecoSetting
            // Missing room data, a missing setting or an already accepted policy all skip the
            // protocol dialog. Otherwise the invite waits for the user to accept in that dialog.
            if (roomData == null || pkRecoSettings == null || pkRecoSettings.acceptPkPolicy) {
                prileTecCreateViewModel.inviteUser(item)
            } else {
                val context = requireContext()
                IxreNixPrileTecProtocolDialog(context, {
                    // Acceptance is stored on the shared room info, so later invites and random
                    // matches skip the dialog.
                    IxreNixManager.getInstance().roomInfo?.pkRecoSetting?.acceptPkPolicy =
                        true
                    prileTecCreateViewModel.inviteUser(item)
                }).show()
            }
        }
    }

    private fun tryToRandomMatch() {
        // Uses the same status, pending-invite and protocol checks as tryToInvite, but ends in
        // startRandomMatch.
        if (prileTecViewModel.pkInfo.value?.status == 0) {
            ToastUtil.showToast("PK发起中，暂不能发起新的邀请")
            return
        }
        if (prileTecViewModel.pkInfo.value?.status == 1 ||
            prileTecViewModel.pkInfo.value?.status == 2 ||
            prileTecViewModel.pkInfo.value?.status == 3
        ) {
            ToastUtil.showToast("本轮对战进行中，无法发起新的直播对战")
            return
        }
        if (pkInviteViewModel.isInviting()) {
            ToastUtil.showToast("PK发起中，暂不能发起新的邀请")
        } else {
            val roomData = IxreNixManager.getInstance().roomInfo
            val pkRecoSettings = roomData?.pkRecoSetting
            if (roomData == null || pkRecoSettings == null || pkRecoSettings.acceptPkPolicy) {
                prileTecCreateViewModel.startRandomMatch()
            } else {
                val context = requireContext()
                IxreNixPrileTecProtocolDialog(context, {
                    // Records acceptance the same way as the invite path, so either path unlocks
                    // the other.
                    IxreNixManager.getInstance().roomInfo?.pkRecoSetting?.acceptPkPolicy = true
                    prileTecCreateViewModel.startRandomMatch()
                }).show()
            }
        }
    }
}
