/*
 * Shows one user's swap gift entries in a full-width dialog anchored to the bottom of the screen.
 * It is backed by a RoomZalvaDexViewModel that is shared with the current room when the room has
 * one. The fragment hands its arguments to the view model, wires up the adapter, the load-more
 * paging and the observers, and then asks for records. List updates arrive as a pair that either
 * replaces or extends the adapter's data. Entries removed by expiry or by the view model go
 * through one posted path, which either pages further or shows the empty state once the list runs
 * dry.
 */
package com.kwai.hisense.live.module.room.gift.swap.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.KtvSwapGiftList
import com.kwai.hisense.live.module.room.gift.swap.viewmodel.RoomZalvaDexViewModel
import com.kwai.hisense.live.module.room.usercard.model.KtvGiftRecordDetail
import com.kwai.sun.hisense.R
import service.ServiceLocator
import uk.ErrorReporter

class RoomZalvaDexFragment : BaseDialogFragment() {

  companion object {
    /**
     * Key for the user id argument; the whole arguments bundle is passed unchanged to
     * initSwapInfo.
     */
    const val USER_ID_ARG = "user_id"
    const val TAG = "RoomZalvaDexFragment"
  }

  /**
   * These lazy lookups call requireView, so they must not be read before onCreateView has returned
   * a view, or they throw IllegalStateException.
   */
  private val imageUserHead: KwaiImageView by lazy {
    requireView().findViewById(R.id.image_user_head)
  }

  private val textNickName: TextView by lazy {
    requireView().findViewById(R.id.text_nick_name)
  }

  private val pullMoreRecyclerViewGiftList: PullLoadMoreRecyclerView by lazy {
    requireView().findViewById(R.id.recyclerview_gift_list)
  }

  private val recyclerViewGiftList: RecyclerView by lazy {
    pullMoreRecyclerViewGiftList.recyclerView
  }

  private val textEmpty: TextView by lazy {
    requireView().findViewById(R.id.text_empty)
  }

  // Prefer the view model held by the current room, if there is one
  private val viewModel: RoomZalvaDexViewModel by lazy {
    val roomViewModel = IxreNixManager.getInstance().getViewModelLookup()
        ?.getBizViewModelAuxByClassName(RoomZalvaDexViewModel::class.java)
    if (roomViewModel != null) {
      // The cast assumes the lookup returns an instance of the requested class; any other type
      // throws ClassCastException here.
      roomViewModel as RoomZalvaDexViewModel
    } else {
      // Fallback instance is scoped to this fragment, so its state is not shared with the room and
      // ends with the fragment.
      ViewModelProvider(this).get(RoomZalvaDexViewModel::class.java)
    }
  }

  /**
   * Tracks which gift records scroll into view, keyed per item by
   * GiftRecordLogCallback.getItemKey.
   */
  private val exposureListener: AutoLogLinearLayoutOnScrollListener<KtvGiftRecordDetail.GiftRecords>
  = AutoLogLinearLayoutOnScrollListener(GiftRecordLogCallback())

  private var adapter: ZalvaDexListAdapter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
  }

  override fun initData(savedInstanceState: Bundle?) {
    super.initData(savedInstanceState)
    // arguments may be null; it is forwarded as is.
    viewModel.initSwapInfo(arguments)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View? {
    return inflater.inflate(R.layout.ktv_fragment_room_gift_swap, container, false)
  }

  override fun onStart() {
    super.onStart()

    val window = if (dialog == null) {
      null
    } else {
      dialog?.window
    }

    // Without a dialog window the layout is left unchanged.
    if (dialog == null || window == null) {
      return
    }

    // Full width and content height with a transparent background, so only the inflated layout is
    // drawn at the bottom.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    window.setBackgroundDrawableResource(android.R.color.transparent)
    window.setGravity(Gravity.BOTTOM)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Adapter and observers are set up before the first request, because observers reach the
    // adapter through a null-safe call and would silently drop data if it did not exist yet.
    initView()
    initListeners()
    observeViewModel()

    viewModel.addPartyUserGiftRecord()
  }

  private fun initView() {
    pullMoreRecyclerViewGiftList.setLinearLayout()

    adapter = ZalvaDexListAdapter(object : ZalvaDexListAdapter.OnItemClickListener {
      override fun onSwapClick(swapGiftInfo: KtvSwapGiftList.SwapGiftInfo,
          callback: () -> Unit) {
        viewModel.onSwapResClick(swapGiftInfo, callback)
      }

      override fun onSwapSuccessAnimationFinished() {
        // Runs when the adapter reports that a swap success animation has finished.
        z0()
      }

      override fun onSwapExpire(swapGiftInfo: KtvSwapGiftList.SwapGiftInfo?) {
        postSwapRemoval(swapGiftInfo)
      }
    })
    adapter?.setOnItemClickListener { _, _, _, _ -> }

    recyclerViewGiftList.adapter = adapter
  }

  private fun initListeners() {
    // The listener needs its RecyclerView before scroll events reach it.
    exposureListener.setRecyclerView(recyclerViewGiftList)
    recyclerViewGiftList.addOnScrollListener(exposureListener)
    pullMoreRecyclerViewGiftList.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
      // Pull-to-refresh is ignored; only onLoadMore triggers paging.
      override fun onRefresh() {
      }

      override fun onLoadMore() {
        viewModel.loadMoreGiftList()
      }
    })
  }

  private fun observeViewModel() {
    viewModel.giftIdStateLiveData.observe(viewLifecycleOwner, {
      // Every emission ends the loading indicator and syncs hasMore, whatever the value.
      pullMoreRecyclerViewGiftList.setPullLoadMoreCompleted()
     pullMoreRecyclerViewGiftList.setHasMore(viewModel.hasMore())
    })

    viewModel.swapGiftListLiveData.observe(viewLifecycleOwner, {
      if (it != null) {
        bindUserInfo(it.first)
        // first is the list and second marks a replacing load. For example, a replacing load with
        // an empty list shows the empty text, while an appending load with an empty list keeps the
        // current items visible.
        if (it.second && it.first.list.isNullOrEmpty()) {
          textEmpty.visibility = View.VISIBLE
          pullMoreRecyclerViewGiftList.visibility = View.GONE
        } else {
          textEmpty.visibility = View.GONE
          pullMoreRecyclerViewGiftList.visibility = View.VISIBLE
          if (it.second) {
            adapter?.setData(it.first.list)
          } else {
            adapter?.appendData(it.first.list)
          }

          // Exposure tracking restarts only on replacing loads, and is marked visible only when
          // there are items.
          if (it.second) {
              if ((it.first.list?.size ?: 0) > 0) {
                  exposureListener.setVisibleToUser(true)
              }
            exposureListener.loadFirstTime()
          }
        }
      }
    })

    viewModel.resetObserver().observe(viewLifecycleOwner, Observer { })

    viewModel.removedSwapGiftLiveData.observe(viewLifecycleOwner, {
      postSwapRemoval(it)
    })
  }

  private fun postSwapRemoval(swapGiftInfo: KtvSwapGiftList.SwapGiftInfo?) {
    // Removal is deferred to a later main-thread message, so the adapter is not changed during the
    // call that reported it. If the last item goes and hasMore is false, the empty text replaces
    // the list; if hasMore is true, the next page is requested instead.
    getMainHandler().post {
      adapter?.removeData(swapGiftInfo)
      if (adapter?.itemCount == 0) {
        if (viewModel.hasMore()) {
          viewModel.loadMoreGiftList()
        } else {
          textEmpty.visibility = View.VISIBLE
          pullMoreRecyclerViewGiftList.visibility = View.GONE
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Detaches the adapter from the destroyed view; the reset observer is then notified with a
    // value of 1.
    recyclerViewGiftList.adapter = null
    viewModel.resetObserver().postValue(1)
  }

  override fun onVisible(isFirstVisible: Boolean) {
    super.onVisible(isFirstVisible)
    // Same rule as on replacing loads: visible only when there is at least one item.
    if((adapter?.itemCount ?: 0) > 0) {
        exposureListener.setVisibleToUser(true)
    }
  }

  override fun onInVisible(isFirstInVisible: Boolean) {
    super.onInVisible(isFirstInVisible)
    exposureListener.setVisibleToUser(false)
  }

  private fun bindUserInfo(list: KtvSwapGiftList) {
    // The avatar and nickname come from viewModel.getSwapUser, not from the list argument. The
    // image URL is sized to the view's current width and height.
    imageUserHead.bindUrl(ServiceLocator.get(ErrorReporter::class.java).getResizedImageUrl(
        viewModel.getSwapUser()?.avatar,
        imageUserHead.width,
        imageUserHead.height))
    textNickName.text = viewModel.getSwapUser()?.nickName
  }

  class GiftRecordLogCallback : AutoLogLinearLayoutOnScrollListener
  .LogCallback<KtvGiftRecordDetail.GiftRecords> {
    override fun onItemVisible(item: KtvGiftRecordDetail.GiftRecords, position: Int) {

    }

    override fun getItemKey(item: KtvGiftRecordDetail.GiftRecords): String {
      // Records without sender info all map to the same fallback key.
      return item.senderInfo?.userId ?: ""
    }
  }
}
