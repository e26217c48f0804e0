/*
 * Shows one room rank board as a pull-to-refresh list of users and lets the viewer open a user's
 * room, profile or user card from a row. When the lazy view is created, the fragment hands its
 * arguments to the rank view model, binds its views and registers on EventBus; once the view
 * exists, it builds the adapter, starts the first load and observes the view model's result and
 * error LiveData. Each result or error ends the refresh gesture, updates the adapter and toggles
 * the empty view. Follow events from EventBus update rows in place, and the registration is undone
 * in onLazyDestroyView.
 */
package com.kwai.hisense.live.module.room.rank.ui

import app.network3.ErrorManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.rank.model.RoomRankInfo
import com.kwai.hisense.live.module.room.rank.model.RoomRankInfoResponse
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.live.rank.RoomRankViewModel
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.bridge6.AppFeatureApi
import app.bridge6.ContextTask
import app.util6.ClickThrottle
import app.filter2.EventReporter
import app.userinfo2.UserInfoProvider
import service.ServiceLocator
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("CheckResult")
class IxreNixRankListFragment : BaseLazyInitFragment() {

  /**
   * Pull-to-refresh is turned on; load more is turned off in setupViews and again after every
   * successful response.
   */
  private lateinit var mRefreshLayout: SmartRefreshLayout

  private lateinit var rvApplyUpMicList: RecyclerView

  private lateinit var mEmptyView: TextView

  /**
   * Created in setupViews, so safe calls made before then, such as from a follow event, do
   * nothing.
   */
  private var adapter: IxreNixRankListAdapter? = null

  private lateinit var countView: TextView

  /**
   * Created in createLazyView and cleared in onLazyDestroyView.
   */
  private var disposables: CompositeDisposable? = null

  // Prefer the view model held by the current room, otherwise create one on the resolved owner
  private val roomViewModelLazy = lazy {
    IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java) ?: run {
      val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
      // This runs whenever the player has no IxreNixViewModel, whether the owner came from the
      // room fragment lookup or fell back to the activity.
      LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
      ViewModelProvider(owner).get(IxreNixViewModel::class.java)
    }
  }

  /**
   * Taken from the room player when one exists so it shares the room's state; otherwise it is
   * scoped to this fragment, so each fragment instance gets its own.
   */
  private val rankViewModelLazy = lazy {
    IxreNixManager.getInstance().player?.findViewModel(RoomRankViewModel::class.java)
      ?: ViewModelProvider(this).get(RoomRankViewModel::class.java)
  }

  private val rankViewModel: RoomRankViewModel
    get() = rankViewModelLazy.value

  private val roomViewModel: IxreNixViewModel
    get() = roomViewModelLazy.value

  override fun shouldLazyInit(): Boolean {
    return true
  }

  override fun createLazyView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    val view = inflater.inflate(R.layout.ktv_fragment_room_rank_list, container, false)
    // This is the first access to rankViewModel, so the view model is resolved here and its
    // arguments are read before setupViews uses rankName and calls loadLatest.
    readArguments(arguments)
    countView = view.findViewById(R.id.text_apply_up_mic_count)
    mRefreshLayout = view.findViewById(R.id.refresh_layout)
    rvApplyUpMicList = view.findViewById(R.id.rv_apply_up_mic_list)
    mEmptyView = view.findViewById(R.id.empty_view)
    // Paired with unregister in onLazyDestroyView; EventBus throws if the same subscriber
    // registers twice without unregistering in between.
    EventBus.getDefault().register(this)
    disposables = CompositeDisposable()
    return view
  }

  override fun onLazyDestroyView() {
    super.onLazyDestroyView()
    disposables?.clear()
    EventBus.getDefault().unregister(this)
  }

  override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onLazyViewCreated(view, savedInstanceState)
    // setupViews runs before observeViewModels, so the adapter exists before the first result can
    // reach updateRankList.
    setupViews()
    observeViewModels()
  }

  /**
   * Runs on the main thread because the adapter changes views; the adapter updates the rows that
   * match the followed user id.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onFollowSucceed(event: FollowEvent) {
    adapter?.updateFollowStatus(event.mTargetUserId, event.followStatus)
  }

  private fun readArguments(arguments: Bundle?) {
    rankViewModel.readArguments(arguments)
  }

  private fun observeViewModels() {
    rankViewModel.rankLiveData.observe(viewLifecycleOwner, ::onRankSuccess)
    rankViewModel.errorLiveData.observe(viewLifecycleOwner, ::onRankError)
  }

  private fun onRankSuccess(response: RoomRankInfoResponse?) {
    // A null response or error is ignored, so the refresh layout is not finished for that
    // emission.
    response ?: return
    updateRankList(response, rankViewModel.boardKey)
    removeLoadingView()
  }

  private fun onRankError(error: Throwable?) {
    error ?: return
    onRequestError(error, rankViewModel.boardKey)
    removeLoadingView()
  }

  private fun setupViews() {
    mRefreshLayout.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener { handleRefresh(this) })
    mRefreshLayout.setOnLoadMoreListener { handleLoadMore(this) }
    mRefreshLayout.setEnableRefresh(true)
    mRefreshLayout.setEnableLoadMore(false)
    rvApplyUpMicList.layoutManager = LinearLayoutManager(context)
    adapter = IxreNixRankListAdapter(requireContext(), rankViewModel.rankName)
    adapter?.itemListener = object : IxreNixRankListAdapter.OnItemListener {

      // A throttled click is reported and then branches. If the user is in a room, a tap on
      // yourself does nothing, the same room shows a toast, and any other room asks for
      // confirmation before joining. If the user is not in a room, a mysterious user shows a toast
      // and anyone else opens the user center.
      override fun onClick(item: RoomRankInfo) {
        if (ClickThrottle.isShortInterval()) {
          return
        }
        EventReporter.reportUserHeadClick(item.userId, "", "", "", "")
        item.curRoom?.let { curRoom ->
          if (item.userId == UserInfoProvider.getUserId()) {
            return
          }
          // The first access to roomViewModel may create it on the resolved owner.
          if (curRoom.roomId == this@IxreNixRankListFragment.roomViewModel.getRoomId()) {
            ToastUtil.showToast("TA与你在同一房间")
            return
          }
          // The context is captured at click time and is also passed into the launch params if the
          // user confirms.
          val context = requireContext()
          AlertDialog.Builder(context)
            .setTitle("离开房间")
            .setMessage("确认离开当前房间前往TA所在的房间吗？")
            .setPositiveButton("确定") { _, _ ->
              IxreNixManager.getInstance().joinRoom(
                IxreNixLaunchParams(
                  context,
                  curRoom.roomId,
                  curRoom.title,
                  curRoom.roomType,
                  curRoom.rtcToken,
                  curRoom.creator,
                  curRoom.sceneType,
                  llsid = curRoom.llsid,
                  cid = curRoom.cid
                )
              )
            }
            .setNegativeButton("取消") { _, _ -> }
            .show()
        } ?: run {
          if (item.mysteriousSet) {
            ToastUtil.showToast("对方开启神秘人特权，无法查看个人主页")
          } else {
            ServiceLocator.route("hisense://user/user_center")
              .withString("userId", item.userId)
              .navigate(context)
          }
        }
      }

      override fun onFollow(item: RoomRankInfo) {
        // openUserCard runs right away when runIfNeeded returns true; the lambda handed to it
        // leads to the same openUserCard call.
        if (ServiceLocator.getService(ContextTask::class.java)
            .runIfNeeded(context) { followAfterLogin(item) }
        ) {
          rankViewModel.openUserCard(requireActivity(), item)
        }
      }

      private fun followAfterLogin(item: RoomRankInfo) {
        rankViewModel.openUserCard(requireActivity(), item)
      }
    }
    rvApplyUpMicList.adapter = adapter
    // Turning off change animations lets in-place updates, such as follow status, redraw without
    // the cross-fade.
    val animator = rvApplyUpMicList.itemAnimator
    if (animator is SimpleItemAnimator) {
      animator.supportsChangeAnimations = false
    }
    // The first load starts as soon as the views are set up; a pull to refresh repeats the same
    // call.
    rankViewModel.loadLatest()
  }


  /**
   * listFragment is always this fragment, passed from the listeners in setupViews.
   */
  private fun handleRefresh(listFragment: IxreNixRankListFragment) {
    listFragment.rankViewModel.loadLatest()
  }

  private fun handleLoadMore(listFragment: IxreNixRankListFragment) {
    listFragment.rankViewModel.reloadCurrent()
  }

  private fun updateRankList(response: RoomRankInfoResponse, boardKey: String) {
    // For a non-empty boardKey, for example "x", the load-more state is finished and the adapter
    // gets hasMore = true. For an empty key, the refresh is finished and hasMore = false.
    val hasMore = boardKey.isNotEmpty()
    if (hasMore) {
      mRefreshLayout.finishLoadMore()
    } else {
      mRefreshLayout.finishRefresh()
    }
    // Load more is switched off after each response, whatever hasMore is.
    mRefreshLayout.setEnableLoadMore(false)
    adapter?.updateList(response.boardUsers, hasMore)
    updateEmptyView()
  }

  private fun onRequestError(error: Throwable, boardKey: String) {
    // Uses the same boardKey rule as updateRankList to decide which gesture to finish. The empty
    // view is then recomputed from whatever list the adapter still holds.
    if (boardKey.isEmpty()) {
      mRefreshLayout.finishRefresh()
    } else {
      mRefreshLayout.finishLoadMore()
    }
    ErrorManager.handleError(error)
    updateEmptyView()
  }

  private fun updateEmptyView() {
    // If the adapter is null, itemCount is null and the comparison is false, so the empty view
    // stays hidden.
    if (adapter?.itemCount == 0) {
      mEmptyView.visibility = View.VISIBLE
    } else {
      mEmptyView.visibility = View.GONE
    }
  }

  companion object {

    /**
     * Keys under which newInstance stores the rank type and display name.
     */
    const val ARG_RANK_TYPE = "rank_type"

    const val ARG_RANK_NAME = "rank_name"

    const val TAB_0 = 0

    const val TAB_1 = 1

    const val TAB_2 = 2

    const val TAB_3 = 3

    const val TAB_4 = 4

    const val TAB_5 = 5

    const val TAB_6 = 6

    /**
     * The bundle built here becomes the arguments that createLazyView forwards to
     * rankViewModel.readArguments.
     */
    fun newInstance(type: Int, tabName: String): IxreNixRankListFragment {
      val fragment = IxreNixRankListFragment()
      val bundle = Bundle()
      bundle.putInt(ARG_RANK_TYPE, type)
      bundle.putString(ARG_RANK_NAME, tabName)
      fragment.arguments = bundle
      return fragment
    }

  }

}
