/*
 * Shows a dialog for choosing a relationship card for the two players of the intimate PK group
 * that is currently being chosen, and for assigning their two roles. initView picks one of two
 * modes. When the room is in auto play or RoomModeChecker reports singing in intimate PK, the
 * dialog is interactive. Otherwise it shows a read-only waiting view. In interactive mode, a card
 * tap passes a level check and then selectCard, which reveals two role rows that
 * updateSelectionState keeps opposite. Confirm sends the group, card and role arrangement to the
 * view model. The dialog closes itself on success, or when the PK detail moves to another round or
 * group.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimateCardModel
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkGroupsItem
import com.kwai.sun.hisense.R
import live.intimatepk.IntimatePkViewModel
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils

/**
 * 亲密PK选关系卡dialog
 */
class IntimatePkSelectCardFragment : BaseDialogFragment() {

  // 优先使用房间内已有的ViewModel，否则从宿主owner获取
  private val pkViewModel: IntimatePkViewModel by lazy {
    val vm = IxreNixManager.getInstance().getPlayer()?.findViewModel(IntimatePkViewModel::class.java)
    if (vm != null) {
      return@lazy vm as IntimatePkViewModel
    }
    // requireActivity needs the fragment to be attached, so this lazy must first be read from
    // onViewCreated or later, never during construction.
    val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
    LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
    ViewModelProvider(owner).get(IntimatePkViewModel::class.java)
  }

  private val layoutContent by lazy { requireView().findViewById<View>(R.id.layout_content) }
  private val titleText by lazy { requireView().findViewById<TextView>(R.id.text_title) }
  private val avatarLeftImage by lazy { requireView().findViewById<KwaiImageView>(R.id.image_user_avatar_left) }
  private val userNameLeftText by lazy { requireView().findViewById<TextView>(R.id.text_user_name_left) }
  private val audienceHintText by lazy { requireView().findViewById<TextView>(R.id.text_audience_hint) }
  private val audienceHintLeftImage by lazy { requireView().findViewById<ImageView>(R.id.image_audience_hint_left) }
  private val audienceHintRightImage by lazy { requireView().findViewById<ImageView>(R.id.image_audience_hint_right) }
  private val user1RoleLayout by lazy { requireView().findViewById<View>(R.id.layout_user1_role) }
  private val user1RoleLeftText by lazy { requireView().findViewById<TextView>(R.id.text_user1_role_left) }
  private val user1RoleRightText by lazy { requireView().findViewById<TextView>(R.id.text_user1_role_right) }
  private val avatarRightImage by lazy { requireView().findViewById<KwaiImageView>(R.id.image_user_avatar_right) }
  private val userNameRightText by lazy { requireView().findViewById<TextView>(R.id.text_user_name_right) }
  private val user2RoleLayout by lazy { requireView().findViewById<View>(R.id.layout_user2_role) }
  private val user2RoleLeftText by lazy { requireView().findViewById<TextView>(R.id.text_user2_role_left) }
  private val user2RoleRightText by lazy { requireView().findViewById<TextView>(R.id.text_user2_role_right) }
  private val recyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.recycler_view_list) }
  private val confirmText by lazy { requireView().findViewById<TextView>(R.id.text_confirm) }
  private val confirmForeground by lazy { requireView().findViewById<View>(R.id.text_confirm_foreground) }
  private val confirmHintText by lazy { requireView().findViewById<TextView>(R.id.text_confirm_hint) }
  private val closeImage by lazy { requireView().findViewById<ImageView>(R.id.image_close) }
  private val closeOwnerImage by lazy { requireView().findViewById<ImageView>(R.id.image_close_owner) }

  /**
   * The group is read once, on first access in initView, so later changes to the selecting group
   * do not reach the adapter.
   */
  private val cardAdapter by lazy { IntimateCardSelectAdapter(getSelectedGroupItem()) }

  /**
   * This is resolved by the same steps as pkViewModel and is used only for the card list observer.
   */
  private val pkDetailViewModel: IntimatePkViewModel by lazy {
    val vm = IxreNixManager.getInstance().getPlayer()?.findViewModel(IntimatePkViewModel::class.java)
    if (vm != null) {
      return@lazy vm as IntimatePkViewModel
    }
    val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
    LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
    ViewModelProvider(owner).get(IntimatePkViewModel::class.java)
  }
  /**
   * Set once in initView. The PK detail observer compares it with the current key to tell whether
   * this dialog still belongs to the active selection.
   */
  private var sessionKey: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.defaultDialogStyle)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.ktv_fragment_intimate_select_card, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // initView must run first because it sets sessionKey and attaches the adapter, and the
    // observers below depend on both.
    initView()
    bindClickListeners()
    observeViewModels()
  }

  private fun bindClickListeners() {
    confirmText.clickWithTrigger {
      // A negative selectIndex means no card has been chosen yet.
      if (cardAdapter.selectIndex < 0) {
        ToastUtil.showToast("请为TA们选择关系卡")
        return@clickWithTrigger
      }
      // Passing only whether user1's left role is selected is enough, because updateSelectionState
      // always gives user2 the opposite role.
      pkViewModel.selectCard(
        getSelectedGroupItem(),
        cardAdapter.getItem(cardAdapter.selectIndex), user1RoleLeftText.isSelected
      )
    }
    closeImage.clickWithTrigger {
      dismissAllowingStateLoss()
    }
    closeOwnerImage.clickWithTrigger {
      dismissAllowingStateLoss()
    }
    // Each role tap passes its row (user1 or user2) and its column (left or right).
    // updateSelectionState turns that pair into one of two arrangements.
    user1RoleLeftText.setOnClickListener {
      // 左上
      updateSelectionState(true, true)
    }
    user1RoleRightText.setOnClickListener {
      // 右上
      updateSelectionState(true, false)
    }
    user2RoleLeftText.setOnClickListener {
      // 左下
      updateSelectionState(false, true)
    }
    user2RoleRightText.setOnClickListener {
      // 右下
      updateSelectionState(false, false)
    }
  }

  private fun observeViewModels() {
    pkDetailViewModel.getCardList().observe(viewLifecycleOwner) {
      // A null or empty list is ignored, so the adapter keeps whatever cards it already shows.
      if (!it.isNullOrEmpty()) {
        cardAdapter.setData(it)
      }
    }
    pkViewModel.getSelectSuccess().observe(viewLifecycleOwner) {
      // The value is a nullable Boolean, so both null and false leave the dialog open.
      if (it == true) {
        dismissAllowingStateLoss()
      }
    }
    pkViewModel.getPkDetail().observe(viewLifecycleOwner) {
      // For example, with a captured key of "12 0", a new detail with selectingGroupIdx 1 gives
      // "12 1" and closes the dialog.
      if (getSessionId() != sessionKey) {
        dismissAllowingStateLoss()
      }
    }
  }

  private fun updateSelectionState(
    user1LeftText:Boolean,
    user2LeftText:Boolean
  ) {
    // A row's left text is selected when the two flags are equal. For example, tapping user2's
    // right text passes (false, false), which selects user1 left and user2 right. Tapping user1's
    // right text passes (true, false), which selects user1 right and user2 left. Each row always
    // has exactly one side selected, and the two users always get opposite roles.
    user1RoleLeftText.isSelected = (user1LeftText && user2LeftText) || (!user1LeftText && !user2LeftText)
    user1RoleRightText.isSelected = (user1LeftText && !user2LeftText) || (!user1LeftText && user2LeftText)
    user2RoleLeftText.isSelected = (user1LeftText && !user2LeftText) || (!user1LeftText && user2LeftText)
    user2RoleRightText.isSelected = (user1LeftText && user2LeftText) || (!user1LeftText && !user2LeftText)
    // Each background follows the isSelected value set just above, so the four assignments must
    // come first.
    user1RoleLeftText.setBackgroundResource(
      if (user1RoleLeftText.isSelected) {
        R.drawable.ktv_bg_semi_ffe42c
      } else {
        R.drawable.bg_corner_35dp_white
      }
    )
    user1RoleRightText.setBackgroundResource(
      if (user1RoleRightText.isSelected) {
        R.drawable.ktv_bg_semi_ffe42c
      } else {
        R.drawable.bg_corner_35dp_white
      }
    )
    user2RoleLeftText.setBackgroundResource(
      if (user2RoleLeftText.isSelected) {
        R.drawable.ktv_bg_semi_ffe42c
      } else {
        R.drawable.bg_corner_35dp_white
      }
    )
    user2RoleRightText.setBackgroundResource(
      if (user2RoleRightText.isSelected) {
        R.drawable.ktv_bg_semi_ffe42c
      } else {
        R.drawable.bg_corner_35dp_white
      }
    )
  }

  private fun getSelectedGroupItem(): KtvIntimatePkGroupsItem? {
    // This is read live on each call and can be null when the view model has no selecting group.
    return pkViewModel.getSelectingGroup()
  }

  private fun getSessionId(): String {
    // A null detail or field is written into the string as "null", so a missing detail still
    // yields a key that can be compared.
    return "${pkViewModel.getPkDetail().value?.roundId} ${pkViewModel.getPkDetail().value?.groupStatus?.selectingGroupIdx}"
  }

  @SuppressLint("SetTextI18n")
  private fun initView() {
    sessionKey = getSessionId()
    // The cards are laid out in a two-column grid.
    recyclerView.layoutManager = GridLayoutManager(context, 2)
    // With no item animator, notifyItemChanged redraws a card without a change animation.
    recyclerView.itemAnimator = null
    // The role rows stay hidden until selectCard shows them for a chosen card.
    user1RoleLayout.isVisible = false
    user2RoleLayout.isVisible = false
    if (IxreNixManager.getInstance().isAutoPlay || RoomModeChecker.isSingingInIntimatePk()) {
      titleText.text = "请为TA们选择关系卡"
      audienceHintText.isVisible = false
      audienceHintLeftImage.isVisible = false
      audienceHintRightImage.isVisible = false
      closeImage.isVisible = false
      closeOwnerImage.isVisible = true
      confirmText.isVisible = true
      confirmHintText.isVisible = true
      // Only the interactive branch installs a card click listener. Tapping the card that is
      // already selected does nothing.
      cardAdapter.setOnItemClickListener { adapter, holder, item, position ->
        if (cardAdapter.selectIndex != position) {
          // A missing group is treated as level 2. For example, a group at level 3 cannot take a
          // level 4 card and gets a toast, while a level 2 card goes on to selectCard.
          if ((getSelectedGroupItem()?.level ?: 2) < item.level) {
            ToastUtil.showToast("未达到LV${item.level}亲密值，无法选择")
            return@setOnItemClickListener
          } else {
            selectCard(position, item)
          }
        }
      }
      // This overlay stays visible over the confirm button until the first card is selected, when
      // selectCard hides it.
      confirmForeground.isVisible = true
    } else {
      titleText.text = "主持人正在为TA们选择关系中..."
      audienceHintText.isVisible = true
      audienceHintLeftImage.isVisible = true
      audienceHintRightImage.isVisible = true
      closeImage.isVisible = true
      closeOwnerImage.isVisible = false
      confirmText.isVisible = false
      confirmHintText.isVisible = false
    }
    recyclerView.adapter = cardAdapter
    getSelectedGroupItem()?.let {
      // Both players are matched among the room's singers by user id. A player who is not found
      // leaves that avatar and name null.
      val singers = IxreNixManager.getInstance().getRoomInfo()?.singers
      val roomUser1 = singers?.find { roomUser ->
        roomUser.userId == it.playerOneUserId
      }
      val roomUser2 = singers?.find { roomUser ->
        roomUser.userId == it.playerTwoUserId
      }
      avatarLeftImage.bindUrl(roomUser1?.avatar)
      avatarRightImage.bindUrl(roomUser2?.avatar)
      userNameLeftText.text = roomUser1?.getNickName()
      userNameRightText.text = roomUser2?.getNickName()
    }
    // 小屏时固定内容区高度
    if (ScreenUtils.isSmallScreen()) {
      val layoutParams = layoutContent.layoutParams
      (layoutParams as? ConstraintLayout.LayoutParams)?.run {
        // The height is set only when the params are ConstraintLayout params. Assigning them back
        // below makes the view lay out again.
        height = 416.dpToPxRoundedInt()
      }
      layoutContent.layoutParams = layoutParams
    }
  }

  private fun selectCard(position: Int, item: KtvIntimateCardModel?) {
    // A null item leaves the current selection and role rows unchanged.
    if (item == null) {
      return
    }
    confirmForeground.isVisible = false
    // The old index is kept so that the previously highlighted item can be redrawn after
    // selectIndex moves.
    val postPosition = cardAdapter.selectIndex
    cardAdapter.selectIndex = position
    cardAdapter.notifyItemChanged(postPosition)
    user1RoleLayout.isVisible = true
    user2RoleLayout.isVisible = true
    // Both rows get the same pair of role labels, so the two players choose from the same two
    // roles.
    user1RoleLeftText.text = item.leftRole
    user1RoleRightText.text = item.rightRole
    user2RoleLeftText.text = item.leftRole
    user2RoleRightText.text = item.rightRole
    // 初始化选择样式
    updateSelectionState(true, true)
  }
}
