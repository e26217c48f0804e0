/*
 * Shows a lazily created, paged list of invite rows, each with a countdown, from which the user
 * invites another party to a PK or to team up. createLazyView hands the fragment arguments to the
 * invite view model, then onLazyViewCreated builds the list, attaches observers and asks for the
 * first page. Each list update replaces the adapter data and restarts a one-second tick that
 * advances row countdowns until the view is destroyed. Row buttons go through checkAndInvite,
 * which blocks on PK state or a running match timer and may show a policy dialog first. Scrolling
 * to rest near the end asks the view model for more rows.
 */
package com.kwai.hisense.live.module.room.priletec.v2.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCreateInfo
import com.kwai.hisense.live.module.room.priletec.v1.ui.PrileTecProtocolDialog
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.priletec.PrileTecMatchViewModel
import app.priletec.PrileTecViewModel2
import app.live.pk.PrileTecInviteViewModel
import live.pk.PkStatsReporter
import app.liveroom.ext.LiveRoomOwnerHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 2V2 PK 邀请列表页
 */
@SuppressLint("CheckResult")
class KtvPrileTecInviteV2Fragment : BaseLazyInitFragment() {
  companion object {
    /**
     * The type is stored under the key "type"; handleArguments passes the whole bundle to
     * readArguments.
     */
    fun newInstance(type: Int): KtvPrileTecInviteV2Fragment {
      val fragment = KtvPrileTecInviteV2Fragment()
      val bundle = Bundle()
      bundle.putInt("type", type)
      fragment.arguments = bundle
      return fragment
    }
  }

  /**
   * Assigned only in setupViews, so it stays null until the lazy view is created; callers use safe
   * calls.
   */
  var mAdapter: KtvPrileTecV2CreateAdapter? = null
    private set
  /**
   * Resolved on each use via requireView(), so this must not be touched before the view exists or
   * after it is destroyed.
   */
  private val mRefreshLayout: SmartRefreshLayout get() = findRefreshLayout()
  /**
   * Like mRefreshLayout, looked up through requireView() on every access.
   */
  private val mRecyclerView: RecyclerView get() = findRecyclerView()

  /**
   * Prefers the instance supplied by the player; otherwise it is scoped to the live room fragment
   * or, failing that, the activity, so it is shared with other screens using that owner.
   */
  private val mPkViewModel: PrileTecViewModel2 by lazy {
    val provider = IxreNixManager.getInstance().player
    provider?.findViewModel(PrileTecViewModel2::class.java) ?: run {
      val ownerCandidate = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
      LiveRoomOwnerHelper.reportOwnerFallback(this, ownerCandidate)
      ViewModelProvider(ownerCandidate).get(PrileTecViewModel2::class.java)
    }
  }

  /**
   * Unlike the other two view models, the fallback owner is this fragment, so without a
   * player-supplied instance the invite state lasts only as long as the fragment.
   */
  private val mInviteViewModel: PrileTecInviteViewModel by lazy {
    val provider = IxreNixManager.getInstance().player
    provider?.findViewModel(PrileTecInviteViewModel::class.java)
        ?: ViewModelProvider(this).get(PrileTecInviteViewModel::class.java)
  }

  private val mStatusViewModel: PrileTecMatchViewModel by lazy {
    val provider = IxreNixManager.getInstance().player
    provider?.findViewModel(PrileTecMatchViewModel::class.java) ?: run {
      val ownerCandidate = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
      LiveRoomOwnerHelper.reportOwnerFallback(this, ownerCandidate)
      ViewModelProvider(ownerCandidate).get(PrileTecMatchViewModel::class.java)
    }
  }

  /**
   * Bound to the main looper so the tick updates the adapter on the UI thread.
   */
  private val handler = Handler(Looper.getMainLooper())

  // 每秒刷新一次列表倒计时
  private val refreshRunnable = object : Runnable {
    // Reposts itself, so the chain runs until handleListUpdate or onDestroyView removes it.
    override fun run() {
      refreshAdapter()
      handler.postDelayed(this, 1000L)
    }
  }

  private fun findRefreshLayout(): SmartRefreshLayout {
    return requireView().findViewById(R.id.refresh_layout)
  }

  private fun findRecyclerView(): RecyclerView {
    return requireView().findViewById(R.id.rv_room_vote_tool)
  }

  private fun observeViewModels() {
    // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed.
    mInviteViewModel.inviteListLiveData.observe(viewLifecycleOwner, Observer { list ->
      handleListUpdate(list)
    })
    mInviteViewModel.inviteStatusLiveData.observe(viewLifecycleOwner, Observer { status ->
      handleStatusUpdate(status)
    })
    mInviteViewModel.inviteIdLiveData.observe(viewLifecycleOwner, Observer { id ->
      handleTipUpdate(id)
    })
  }

  private fun setupViews() {
    mRefreshLayout.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener { refreshLayout -> onRefreshAction(refreshLayout) })
    mRecyclerView.setLayoutManager(LinearLayoutManager(null))
    mAdapter = KtvPrileTecV2CreateAdapter(requireContext(),
      object : KtvPrileTecV2CreateAdapter.ItemListener {
        override fun onInvitePk(info: PrileTecCreateInfo, isInviteFriend: Boolean) {
          // The third argument is 0 when itemType is 3 and 1 otherwise.
          PkStatsReporter.sendBattleButtonClick(
              "2V2PK",
              "邀请PK",
              if (info.itemType == 3) 0 else 1,
              info.userId
          )
          checkAndInvite(info, false)
        }

        override fun onInviteTeam(info: PrileTecCreateInfo) {
          PkStatsReporter.sendBattleButtonClick(
              "2V2PK",
              "邀请组队",
              if (info.itemType == 3) 0 else 1,
              info.userId
          )
          // The team button passes true as isInviteFriend; the PK button passes false.
          checkAndInvite(info, true)
        }
      })
    mRecyclerView.setAdapter(mAdapter)
    mRecyclerView.getItemAnimator()?.let {
      if (it is SimpleItemAnimator) {
        // With change animations off, a row notified as changed redraws in place without a
        // cross-fade.
        it.supportsChangeAnimations = false
      }
    }
    mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Checked only once scrolling settles, not at every scroll offset.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          checkLoadMore()
        }
      }
    })
  }

  private fun handleArguments(arguments: Bundle?) {
    arguments?.let { mInviteViewModel.readArguments(it) }
  }

  private fun checkAndInvite(info: PrileTecCreateInfo, isInviteFriend: Boolean) {
    // A status of 0 or of 1 to 3 blocks the invite, each case with its own toast; a null status or
    // any other value goes on to the timer check.
    val pkInfo = mPkViewModel.getPkInfoLive().getValue()
    if (pkInfo?.status == 0) {
      ToastUtil.showToast("PK发起中，暂不能发起新的邀请")
      return
    }
    if (pkInfo?.status == 1 || pkInfo?.status == 2 || pkInfo?.status == 3) {
      ToastUtil.showToast("本轮对战进行中，无法发起新的直播对战")
      return
    }
    if (mStatusViewModel.isTimerRunning()) {
      ToastUtil.showToast("PK发起中，暂不能发起新的邀请")
      return
    }

    // 未同意 PK 协议时先弹出协议弹窗，同意后再发起邀请
    val room = IxreNixManager.getInstance().getRoomInfo()
    val pkSetting = room?.pkRecoSetting
    // The dialog is needed only when both room info and its PK setting exist and the policy is
    // unaccepted; if either is null, the invite is sent at once.
    val needPolicy = (room != null && pkSetting != null && !pkSetting.acceptPkPolicy)
    if (needPolicy) {
      // The invite runs from the dialog callback, so it waits until the user agrees.
      PrileTecProtocolDialog(requireContext()) { inviteAfterPolicy(info, isInviteFriend) }.show()
      return
    }

    mInviteViewModel.sendInvite(info, isInviteFriend)
  }

  private fun inviteAfterPolicy(info: PrileTecCreateInfo, isInviteFriend: Boolean) {
    val room = IxreNixManager.getInstance().getRoomInfo()
    val pkSetting = room?.pkRecoSetting
    // Marks the policy accepted on the shared room setting so later invites skip the dialog; if
    // the setting is null, the invite is still sent.
    pkSetting?.acceptPkPolicy = true
    mInviteViewModel.sendInvite(info, isInviteFriend)
  }

  private fun handleListUpdate(list: List<PrileTecCreateInfo>?) {
    // A null list is ignored; any non-null list, even an empty one, replaces the adapter data.
    if (list == null) return
    removeLoadingView()
    mAdapter?.setData(list)
    // Removing before posting keeps repeated list updates from stacking tick chains, which would
    // tick more than once a second.
    handler.removeCallbacks(refreshRunnable)
    handler.postDelayed(refreshRunnable, 1000)
  }

  private fun onRefreshAction(refreshLayout: RefreshLayout) {
    mInviteViewModel.refreshInvites()
    // The spinner is closed right after the request, not when the new data arrives.
    refreshLayout.finishRefresh()
  }

  private fun handleStatusUpdate(status: PrileTecCreateInfo.MultiPkInviteStatus?) {
    if (status == null) return
    mAdapter?.updateInviteStatus(status)
  }

  private fun handleTipUpdate(id: String?) {
    if (id == null) return
    mAdapter?.clearInvite(id)
  }

  override fun createLazyView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.ktv_fragment_room_live_pk_tool, container, false)
    // Arguments reach the view model before onLazyViewCreated requests the first page.
    handleArguments(arguments)
    return view
  }

  override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onLazyViewCreated(view, savedInstanceState)
    setupViews()
    observeViewModels()
    // Requested only once the adapter and observers exist, so the result has somewhere to go.
    mInviteViewModel.refreshInvites()
    PkStatsReporter.sendBattlePopupShow()
  }

  override fun shouldLazyInit(): Boolean = true

  override fun onDestroyView() {
    super.onDestroyView()
    // A null token clears every pending callback, which ends the countdown tick chain.
    handler.removeCallbacksAndMessages(null)
  }

  fun checkLoadMore() {
    // Needs a live view and the LinearLayoutManager set in setupViews; the cast fails with any
    // other manager.
    val layoutManager = mRecyclerView.getLayoutManager() as LinearLayoutManager
    val lastQ = layoutManager.findLastVisibleItemPosition()
    val totalItemCount = mAdapter?.itemCount ?: 0
    // Loads more when fewer than 5 items lie past the last visible position: with 20 items and it at
    // 16, 20 - 16 = 4 triggers it.
    if (totalItemCount - lastQ < 5) {
      // An empty list also triggers this: 0 - (-1) = 1.
      mInviteViewModel.loadMoreIfNeeded()
    }
  }

  fun refreshAdapter() {
    // Runs once a second from refreshRunnable and does nothing before the adapter exists.
    mAdapter?.tickCountDown()
  }
}
