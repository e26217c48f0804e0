/*
 * A bottom dialog where the user picks a keepsake from a three-column grid and upgrades to it for
 * a target id. The companion show passes the user and target id through setArgs, and then
 * onViewCreated wires the grid, the click handlers and the LiveData observers before loading the
 * list. The diamond count always shows the selected keepsake's price minus the price of the
 * already paid keepsake, which counts as 0 when there is none. When joinResult becomes 1, the
 * dialog shows a toast and closes, and onDestroyView resets it to 0.
 */
package com.kwai.hisense.live.module.room.playmode.auction.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel
import com.kwai.hisense.live.module.room.playmode.auction.ui.list.KtvRelationGiftAdapter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.auction.keepsake.KeepsakeViewModel
import display.ScreenUtils

class KtvAuctionMarkupFragment : BaseDialogFragment() {

  companion object {
    /**
     * Creates a new instance and stores the arguments on it before showing it, so they are in
     * place by the time onViewCreated reads targetId.
     */
    fun show(
        fragmentManager: FragmentManager,
        targetId: String?,
        user: IxreNixUser?,
    ) {
      // When the proxy call reports true, the rest of the method is skipped; the same guard opens
      // most methods below.
      if (PatchProxy.applyVoidThreeRefs(fragmentManager, targetId, user, this, KtvAuctionMarkupFragment.Companion::class.java, "1")) {
        return
      }
      val fragment = KtvAuctionMarkupFragment().apply {
        setArgs(user, targetId)
      }
      fragment.show(fragmentManager, KtvAuctionMarkupFragment::class.java.simpleName)
    }
  }

  private var roomUser: IxreNixUser? = null

  /**
   * These lazy views call requireView, so they must be first read only after onCreateView has
   * returned a view.
   */
  private val giftList: RecyclerView by lazy {
    requireView().findViewById(R.id.list_auction_gift)
  }
  private val diamondCountView: TextView by lazy {
    requireView().findViewById(R.id.tv_diamond_count)
  }
  private val upgradeView: View by lazy {
    requireView().findViewById(R.id.ll_upgrade)
  }
  private val tvCurrentGift: TextView by lazy {
    requireView().findViewById(R.id.tv_current_gift)
  }

  // 初始化 Adapter
  private val giftAdapter: KtvRelationGiftAdapter = KtvRelationGiftAdapter()

  // 优先使用房间内共享的 ViewModel，否则按当前 Fragment 创建
  private val viewModel: KeepsakeViewModel by lazy {
    val provider = IxreNixManager.getInstance().player
    provider?.findViewModel(KeepsakeViewModel::class.java)
      ?: ViewModelProvider(this)[KeepsakeViewModel::class.java]
  }

  /**
   * An empty string here is treated the same as null: onViewCreated dismisses the dialog and the
   * upgrade click does nothing.
   */
  private var targetId: String? = ""

  fun setArgs(
      user: IxreNixUser?,
      targetId: String?,
  ) {
    this.roomUser = user
    this.targetId = targetId
  }

  private fun initView() {
    if (PatchProxy.applyVoid(null, this, KtvAuctionMarkupFragment::class.java, "10")) {
      return
    }
    // 给 RecyclerView 关联 Adapter
    giftList.layoutManager = GridLayoutManager(requireContext(), 3)
    giftList.adapter = giftAdapter
  }

  private fun setupListeners() {
    if (PatchProxy.applyVoid(null, this, KtvAuctionMarkupFragment::class.java, "11")) {
      return
    }

    // 设置点击事件监听器
    giftAdapter.setOnItemClickListener(object : KtvRelationGiftAdapter.OnItemClickListener {
      override fun onClickItem(
          info: UserRelationKeepsakeModel,
          pos: Int
      ) {
          if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(info, pos, this, javaClass, "1")) {
            return
          }

        // Example: with a selected price of 520 and a paid keepsake priced 200, the count shows
        // 320; with no paid keepsake it shows 520.
        giftAdapter.setSelectedPosition(pos)
        val paidKeepsake: UserRelationKeepsakeModel? =
            viewModel.paidKeepsake.value as? UserRelationKeepsakeModel
        val paidPrice = paidKeepsake?.price ?: 0
        diamondCountView.text = (info.price - paidPrice).toString()
      }
    })


    // Needs a non-empty target id and a selected item, and sends only the item's id. The result
    // comes back later through joinResult, not here.
    upgradeView.clickWithTrigger {
      val targetId = targetId ?: return@clickWithTrigger
      if (targetId.isNullOrEmpty()) return@clickWithTrigger
      val selectedItem = giftAdapter.getSelectedItem()
      if (selectedItem == null) {
        ToastUtil.showToast("请选择信物")
        return@clickWithTrigger
      }
      viewModel.sendKeepsake(targetId, selectedItem.id)
    }
  }

  private fun observeViewModel() {
    if (PatchProxy.applyVoid(null, this, KtvAuctionMarkupFragment::class.java, "12")) {
      return
    }

    // Each emission replaces the adapter data. A null or empty list leaves the previous selection
    // and diamond count as they were.
    viewModel.keepsakeList.observe(viewLifecycleOwner, Observer { list: List<com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel>? ->
      giftAdapter.setData(list)

      val paidKeepsake: UserRelationKeepsakeModel? =
        viewModel.paidKeepsake.value as? UserRelationKeepsakeModel
      val paidPrice = paidKeepsake?.price ?: 0

      if (list != null && list.isNotEmpty()) {
        // 自动选中第一个
        giftAdapter.setSelectedPosition(0)
        val firstItemPrice =
            list[0].price
        diamondCountView.text = (firstItemPrice - paidPrice).toString()
      }
    })
    // When the paid keepsake changes, the difference for the current selection is worked out
    // again; with no selection, only the label is updated.
    viewModel.paidKeepsake.observe(viewLifecycleOwner, Observer { paidKeepsake: UserRelationKeepsakeModel? ->
      tvCurrentGift.text = "当前信物：${paidKeepsake?.name ?: ""}${paidKeepsake?.price ?: ""}"
      val selectedItem = giftAdapter.getSelectedItem()
      val paidPrice2: Int = viewModel.paidKeepsake.value?.price ?: 0
      if (selectedItem != null) {
        diamondCountView.text = (selectedItem.price - paidPrice2).toString()
      }
    })

    viewModel.joinResult.observe(viewLifecycleOwner, Observer { result: Int? ->
      if (result == 1) {
        ToastUtil.showToast("升级信物成功")
        dismiss()
      }
    })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
      if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, KtvAuctionMarkupFragment::class.java, "6")) {
          return
      }
    super.onCreate(savedInstanceState)
    // Set in onCreate so the style is applied before the dialog is built.
    setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
      val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, KtvAuctionMarkupFragment::class.java, "8")
      // Any proxy result other than the PatchProxyResult class is returned as the view instead of
      // inflating the layout.
      if (result != PatchProxyResult::class.java) {
          return result as View?
      }
    val view = inflater.inflate(R.layout.ktv_fragment_auction_markup, container, false)
    return view
  }

  override fun onStart() {
    if (PatchProxy.applyVoid(null, this, KtvAuctionMarkupFragment::class.java, "7")) {
      return
    }

    super.onStart()
    val dialog = dialog
    val window = dialog?.window
    if (dialog != null && window != null) {
      // Full width and a fixed height of 490 dp, pinned to the bottom over a transparent
      // background.
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(490f))
      window.setBackgroundDrawableResource(android.R.color.transparent)
      window.setGravity(Gravity.BOTTOM)
    }
  }


  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
      if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, KtvAuctionMarkupFragment::class.java, "9")) {
          return
      }
    super.onViewCreated(view, savedInstanceState)

    // Views, listeners and observers are set up before the target id check, so they are ready even
    // when the dialog closes at once.
    initView()
    setupListeners()
    observeViewModel()

    val targetId = targetId
    if (targetId.isNullOrEmpty()) {
      dismiss()
      return
    }

    // The list arrives later through keepsakeList, where the first item is selected automatically.
    viewModel.loadRelationList(targetId)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The view model may outlive this dialog, so a success must not replay to the next one.
    viewModel.joinResult.postValue(0)
  }
}
