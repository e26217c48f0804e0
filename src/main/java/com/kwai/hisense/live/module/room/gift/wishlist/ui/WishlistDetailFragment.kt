/*
 * Shows a full-screen, bottom-anchored dialog with a room's wishlists: a horizontal list of users,
 * the selected user's name, up to three helper avatars and a helper count, and up to three gift
 * rows with progress bars and a send button. show() puts the target user id into the arguments,
 * initData hands them to the view model, and onViewCreated sets visibility from the room mode,
 * wires clicks, registers LiveData observers and only then calls loadWishlist. Each wishlistDetail
 * emission flows through bindWishlistModel into updateUserList and bindWishlistUser, which fans
 * out to bindSenderAvatars and bindGifts and then bindGiftItem. The adapter's selected position
 * and view tags (the bound wishlist on nameText, the URL on each avatar, the gift on each gift
 * row) are shared state used to skip redundant binds and to guard late callbacks.
 */
package com.kwai.hisense.live.module.room.gift.wishlist.ui

import app.account.AccountHolder
import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeLinearLayoutManager
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.KtvSimpleUser
import com.kwai.hisense.live.module.room.gift.nextbox.ui.RoomNextBoxFragment
import com.kwai.hisense.live.module.room.gift.wishlist.model.RoomWishlistDetailModel
import com.kwai.sun.hisense.R
import app.font2.FontManager
import app.ui.util.dpToPxRoundedInt
import app.userinfo2.UserInfoProvider
import wishlist.WishlistGiftViewModel
import app.wishlist.adapter.WishlistGuestAdapter

@SuppressLint("CheckResult")
class WishlistDetailFragment : BaseDialogFragment() {

    /**
     * Every view property resolves through find(), which calls requireView(), so the first access
     * must come after onCreateView has returned a view.
     */
    private val topEmptyView by lazy { find<View>(R.id.view_top_empty) }
    private val showToggle by lazy { find<ToggleButton>(R.id.toggle_button_show) }
    private val showLabel by lazy { find<TextView>(R.id.text_wishlist_show) }
    private val settingText by lazy { find<TextView>(R.id.text_wishlist_setting) }
    private val guestRecycler by lazy { find<RecyclerView>(R.id.recycler_view_guest) }
    private val backgroundView by lazy { find<View>(R.id.view_background) }

    // 用户信息
    private val nameText by lazy { find<TextView>(R.id.text_wishlist_name) }
    private val hintText by lazy { find<TextView>(R.id.text_wishlist_hint) }
    private val helpUserLayout by lazy { find<View>(R.id.layout_help_user) }
    private val showHelpUsersLayout by lazy { find<View>(R.id.layout_show_help_users) }
    private val avatarImage1 by lazy { find<KwaiImageView>(R.id.image_avatar_user_1) }
    private val avatarImage2 by lazy { find<KwaiImageView>(R.id.image_avatar_user_2) }
    private val avatarImage3 by lazy { find<KwaiImageView>(R.id.image_avatar_user_3) }
    private val helpCountText by lazy { find<TextView>(R.id.text_help_user_count) }

    // 礼物列表
    private val giftLayout1 by lazy { find<View>(R.id.layout_wish_gift1) }
    private val giftLayout2 by lazy { find<View>(R.id.layout_wish_gift2) }
    private val giftLayout3 by lazy { find<View>(R.id.layout_wish_gift3) }
    private val liveAvatar by lazy { find<KwaiImageView>(R.id.image_live_avatar) }
    private val liveSettingText by lazy { find<View>(R.id.text_wishlist_live_setting) }

    // 优先使用房间内共享的 ViewModel
    private val viewModel: WishlistGiftViewModel by lazy {
        // The room player's shared view model is used when a player exists and returns one;
        // otherwise a view model scoped to this fragment is created.
        val provider = IxreNixManager.getInstance().player
        provider?.findViewModel(WishlistGiftViewModel::class.java)
            ?: ViewModelProvider(this).get(WishlistGiftViewModel::class.java)
    }

    private val adapter by lazy {
        // Building the adapter also attaches it to guestRecycler, so the first access of adapter
        // (in bindWishlistModel or updateUserList) is what puts it on the list.
        WishlistGuestAdapter().also { adapter ->
            adapter.setOnItemClickListener { _, _, wishlist, index ->
                adapter.setSelectedPosition(index)
                // Every item is rebound so that both the previously selected item and the newly
                // selected one redraw their highlight.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                val current = viewModel.wishlistDetail.value
                // The index is applied to the view model's full user list; with "only self" on,
                // the list holds only the first user, so index 0 still points to the same entry.
                bindWishlistUser(current?.users?.get(adapter.getSelectedPosition()))

                // 切换到其他用户的愿望单时上报
                if (wishlist.userInfo.userId != AccountHolder.getUserId()) {
                    val params = Bundle().apply {
                        putString("wish_user_id", wishlist.userInfo.userId)
                    }
                    KanasReporter.reportOperationTaskWithParams("GIFT_WISH_LIST_SWITCH_USER", params)
                }
            }
            guestRecycler.adapter = adapter
        }
    }

    /**
     * Generic lookup in the fragment's root view; the caller's expected type fixes T, so a wrong
     * id or type surfaces at first use.
     */
    private fun <T : View> find(id: Int): T = requireView().findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the full-screen bottom
        // theme to take effect.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun initData(data: Bundle?) {
        super.initData(data)
        // Passes the arguments bundle, which show() filled under the key "userId", to the view
        // model.
        viewModel.readUserId(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_wishlist_detail, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, so it is sized here: full
        // screen with a transparent background, letting the layout's own top empty area and
        // background view draw the sheet.
        val window = dialog?.window
        if (dialog != null && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindClicks()
        observeData()
        // Loading starts after observeData so the result is delivered to bindWishlistModel.
        viewModel.loadWishlist()
    }

    private fun setupViews() {
        guestRecycler.layoutManager = SafeLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // With no item animator, the full-range notify in the click handler redraws items without
        // change animations.
        guestRecycler.itemAnimator = null
        // Adds the spacing decoration defined below to the user list.
        guestRecycler.addItemDecoration(SpacingItemDecoration())
        // 获取房间信息
        val playMode = IxreNixManager.getInstance().playMode
        val isAutoPlay = IxreNixManager.getInstance().isAutoPlay
        val roomRole = IxreNixManager.getInstance().userRole

        // The live avatar is always put in its selected state.
        liveAvatar.isSelected = true

        // 初始化UI状态
        if (playMode == IxreNixPlayMode.VOICE_LIVE_MODE || playMode == IxreNixPlayMode.GRAB_MIC_MODE) {
            // 语音房或抢麦模式
            showToggle.visibility = View.GONE
            // In voice-live and grab-mic rooms, the toggle, its label and the setting entry are
            // hidden, and the live avatar stands in for the user list.
            showLabel.visibility = View.GONE
            settingText.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the list's space in the layout.
            guestRecycler.visibility = View.INVISIBLE
            liveAvatar.visibility = View.VISIBLE
            
            if (isAutoPlay) {
                // The live setting entry is shown only when auto-play is on.
                liveSettingText.visibility = View.VISIBLE
            } else {
                liveSettingText.visibility = View.GONE
            }
        } else {
            // 其他模式
            if (isAutoPlay) {
                // Auto-play rooms in other modes show the "only self" toggle, its label, the
                // setting entry and the user list.
                showToggle.visibility = View.VISIBLE
                showLabel.visibility = View.VISIBLE
                settingText.visibility = View.VISIBLE
                guestRecycler.visibility = View.VISIBLE
                liveAvatar.visibility = View.GONE
                liveSettingText.visibility = View.GONE
            } else {
                showToggle.visibility = View.GONE
                showLabel.visibility = View.GONE
                // Without auto-play, only guests get the setting entry; bindWishlistModel refines
                // this once data arrives.
                if (roomRole == IxreNixUserRole.GUEST) {
                    settingText.visibility = View.VISIBLE
                } else {
                    settingText.visibility = View.GONE
                }
                guestRecycler.visibility = View.VISIBLE
                liveAvatar.visibility = View.GONE
                liveSettingText.visibility = View.GONE
            }
        }
    }

    private fun bindClicks() {
        // 关闭面板
        topEmptyView.clickWithTrigger {
            // Tapping the transparent area above the sheet closes it.
            dismissAllowingStateLoss()
        }

        settingText.clickWithTrigger {
            // Both setting entries open the setup tool on the activity's fragment manager and then
            // close this dialog; with no activity, null is passed along.
            WishlistSetupToolFragment.show(activity?.supportFragmentManager)
            dismissAllowingStateLoss()
        }

        liveSettingText.clickWithTrigger {
            WishlistSetupToolFragment.show(activity?.supportFragmentManager)
            dismissAllowingStateLoss()
        }

        // 只看TA开关
        showToggle.setOnToggleChanged(object : ToggleButton.OnToggleChangeListener {
            override fun onToggle(enable: Boolean) {
                // The new value goes to the view model, and its showOnlySelf observer then
                // refilters the list through updateUserList.
                viewModel.setShowOnlySelf(enable)
            }

            override fun canToggle(): Boolean {
                // Toggling is never blocked.
                return true
            }
        })
    }

    private fun observeData() {
        viewModel.wishlistDetail.observe(viewLifecycleOwner) { detail ->
            bindWishlistModel(detail)
        }

        // A null value is treated as false, so the full list is shown.
        viewModel.showOnlySelf.observe(viewLifecycleOwner) { showOnlySelf ->
            updateUserList(showOnlySelf == true)
        }

        // The pair's first value is the dialog message; the whole pair goes to
        // OpenNextBoxListener, which uses its second value.
        viewModel.luckBoxError.observe(viewLifecycleOwner) { giftInfo ->
            AlertDialog.Builder(requireContext())
                .setMessage(giftInfo?.first)
                .setPositiveButton("去开奖", OpenNextBoxListener(this, giftInfo)) // 跳转下个盲盒
                .setNegativeButton("取消", NoopClickListener)
                .show()
        }

        // 收到通知即关闭弹窗
        viewModel.wishlistEmptied.observe(viewLifecycleOwner) {
            // Any emission, whatever its value, closes the dialog.
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindWishlistModel(detail: RoomWishlistDetailModel?) {

        // Null details are ignored, and the current bindings stay.
        detail ?: return

        // 获取房间信息
        val playMode = IxreNixManager.getInstance().playMode
        val isAutoPlay = IxreNixManager.getInstance().isAutoPlay
        val roomRole = IxreNixManager.getInstance().userRole

        // 根据用户身份和房间模式设置可见性
        if (!isAutoPlay && playMode != IxreNixPlayMode.VOICE_LIVE_MODE && playMode != IxreNixPlayMode.GRAB_MIC_MODE) {
            // 嘉宾且不只看TA时显示愿望单设置入口
            if (roomRole == IxreNixUserRole.GUEST && !detail.showOnlySelf) {
                settingText.visibility = View.VISIBLE
            } else {
                settingText.visibility = View.GONE
            }
        }

        // 设置开关状态
        if (detail.showOnlySelf) {
            // The toggle mirrors the model's showOnlySelf flag on every emission.
            showToggle.setToggleOn()
        } else {
            showToggle.setToggleOff()
        }

        // With no users, updateUserList either returns early (null list) or sets an empty list,
        // and the header keeps whatever was bound before.
        if (detail.users.isNullOrEmpty()) {
            updateUserList(detail.showOnlySelf)
            return
        }

        if (!detail.showOnlySelf) {
            // 查找用户在列表中的位置
            val userIndex = detail.users.indexOfFirst { it.userInfo?.userId == viewModel.userId }
            if (userIndex >= 0) {
                // 找到用户，设置选中并滚动到该位置
                adapter.setSelectedPosition(userIndex)
                updateUserList(detail.showOnlySelf)
                bindWishlistUser(detail.users?.get(userIndex))
                // The scroll is posted so it runs after the new data has been set and laid out.
                guestRecycler.post {
                    guestRecycler.scrollToPosition(userIndex)
                }
            } else {
                // 找不到用户，默认展示第一个
                adapter.setSelectedPosition(0)
                updateUserList(detail.showOnlySelf)
                bindWishlistUser(detail.users?.get(0))
            }
        } else {
            // With "only self" on, the list is reduced to the first user, and that user is bound.
            updateUserList(detail.showOnlySelf)
            bindWishlistUser(detail.users?.get(0))
        }
    }

    private fun updateUserList(showOnlySelf: Boolean) {
        // Reads the view model's current detail rather than taking it as a parameter, so the
        // showOnlySelf observer can call this directly.
        val currentDetail = viewModel.wishlistDetail.value
        val allUsers = currentDetail?.users ?: return
        val users: List<RoomWishlistDetailModel.UserWishlist> = if (showOnlySelf) {
            // "Only self" keeps the first entry of the full list, not the adapter's selected
            // entry, binds it to the header and resets the selection to 0.
            val selected = allUsers.firstOrNull()
            val result = ArrayList<RoomWishlistDetailModel.UserWishlist>()
            if (selected != null) {
                result.add(selected)
                bindWishlistUser(selected)
            }
            adapter.setSelectedPosition(0)
            result
        } else {
            // The full list is shown; the selected position is left as it was.
            allUsers
        }
        adapter.setData(users)
    }

    @SuppressLint("SetTextI18n")
    private fun bindWishlistUser(wishlist: RoomWishlistDetailModel.UserWishlist?) {
        wishlist ?: return
        // nameText.tag holds the last bound wishlist; an equal one arriving again skips the whole
        // header, avatar and gift bind.
        if (nameText.tag == wishlist) {
            // 相同用户不重复绑定
            return
        }
        nameText.text = (wishlist.userInfo?.nickName).toString()
        // senderCount is a string: exactly "0" shows the no-helpers text, and any other value is
        // prefixed, so "5" becomes "5人已助力".
        if (wishlist.senderCount == "0") {
            helpCountText.text = "TA还无人助力"
        } else {
            helpCountText.text = "${wishlist.senderCount}人已助力"
        }

        nameText.tag = wishlist
        // The live avatar shows the wishlist owner's head image.
        liveAvatar.bindUrl(wishlist.userInfo?.headUrl)
        // 处理助力用户头像
        bindSenderAvatars(wishlist.senderHeadUrls)
        // 处理礼物列表
        bindGifts(wishlist.gifts, wishlist.userInfo)
    }

    private fun bindSenderAvatars(senderHeadUrls: ArrayList<String>) {
        // An empty list hides the whole helper avatar group; a non-empty one makes it visible
        // again.
        if (senderHeadUrls.isEmpty()) {
            // 没有助力用户，隐藏头像显示
            showHelpUsersLayout.visibility = View.GONE
            return
        }

        // 最多取前三个助力用户头像
        val (avatar1, avatar2, avatar3) = when (senderHeadUrls.size) {
            0 -> Triple(null, null, null)
            1 -> Triple(senderHeadUrls.getOrNull(0), null, null)
            2 -> Triple(senderHeadUrls.getOrNull(0), senderHeadUrls.getOrNull(1), null)
            else -> Triple(
                senderHeadUrls.getOrNull(0),
                senderHeadUrls.getOrNull(1),
                senderHeadUrls.getOrNull(2)
            )
        }

        // 显示助力用户头像
        showHelpUsersLayout.visibility = View.VISIBLE
        // The list is non-empty here, so avatar1 always has a URL.
        loadAvatar(avatarImage1, avatar1)
        if (avatar2 != null) {
            loadAvatar(avatarImage2, avatar2)
        } else {
            avatarImage2.visibility = View.GONE
        }
        if (avatar3 != null) {
            loadAvatar(avatarImage3, avatar3)
        } else {
            avatarImage3.visibility = View.GONE
        }
    }

    private fun bindGifts(gifts: ArrayList<RoomWishlistDetailModel.UserWishlistGift>?, wantUserInfo: KtvSimpleUser) {
        // A null or empty gift list hides all three gift rows.
        if (gifts.isNullOrEmpty()) {
            // 无礼物时隐藏所有礼物显示
            giftLayout1.visibility = View.GONE
            giftLayout2.visibility = View.GONE
            giftLayout3.visibility = View.GONE
            return
        }

        // 有礼物时显示礼物列表
        val gift1 = gifts.getOrNull(0)
        val gift2 = gifts.getOrNull(1)
        val gift3 = gifts.getOrNull(2)

        bindGiftItem(giftLayout1, gift1, wantUserInfo)
        bindGiftItem(giftLayout2, gift2, wantUserInfo)
        bindGiftItem(giftLayout3, gift3, wantUserInfo)
    }

    private fun loadAvatar(kwaiImageView: KwaiImageView, headUrl: String?) {
        // The view is made visible again in case an earlier bind hid it; the URL tag skips
        // reloading an image that is already bound.
        kwaiImageView.visibility = View.VISIBLE
        if (kwaiImageView.tag != headUrl) {
            kwaiImageView.bindUrl(headUrl)
            kwaiImageView.tag = headUrl
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindGiftItem(giftView: View, gift: RoomWishlistDetailModel.UserWishlistGift?, wantUserInfo: KtvSimpleUser) {
        // The tag is updated before the null check, so a pending send callback for a gift that
        // used to occupy this row sees a mismatch and leaves the views alone.
        giftView.tag = gift
        gift ?: run {
            giftView.visibility = View.GONE
            return
        }
        giftView.visibility = View.VISIBLE

        val giftIcon = giftView.findViewById<KwaiImageView>(R.id.image_gift_icon)
        val giftName = giftView.findViewById<TextView>(R.id.text_gift_name)
        val giftPrice = giftView.findViewById<TextView>(R.id.text_gift_price)
        val progressLevel = giftView.findViewById<ProgressBar>(R.id.progress_level)
        val textGiftProgress = giftView.findViewById<TextView>(R.id.text_gift_progress)
        val textGiftTotalProgress = giftView.findViewById<TextView>(R.id.text_gift_total_progress)
        val textSend = giftView.findViewById<TextView>(R.id.text_send)

        // The progress numbers use the Oswald medium font.
        textGiftProgress.typeface = FontManager.getOswaldMedium()
        textGiftTotalProgress.typeface = FontManager.getOswaldMedium()

        // 绑定数据
        giftIcon.bindUrl(gift.icon)
        giftName.text = gift.name
        giftPrice.text = "${gift.realPrice}钻石"

        // 设置进度，已有助力时至少显示总量的 1/12
        progressLevel.max = gift.expectCount
        val receivedCount = gift.receivedCount
        // Once any help has arrived, the bar shows at least expectCount / 12 (integer division):
        // for expectCount 120, received 3 shows 10 and received 0 shows 0, while for expectCount
        // 11 the floor is 0.
        progressLevel.progress = receivedCount.coerceAtLeast(if (receivedCount > 0) gift.expectCount / 12 else 0)
        textGiftProgress.text = gift.receivedCount.toString()
        textGiftTotalProgress.text = "/${gift.expectCount}"

        // The send button is hidden when the wishlist owner is the signed-in user.
        if (wantUserInfo.userId == UserInfoProvider.getUserId()) {
            // 自己的愿望单不显示赠送按钮
            textSend.visibility = View.GONE
        } else {
            textSend.visibility = View.VISIBLE
            // 礼物赠送
            textSend.clickWithTrigger {
                // On success the local receivedCount is bumped, and the row is redrawn only if it
                // still holds this exact gift object; this redraw sets the raw count without the
                // 1/12 floor.
                viewModel.sendGift(gift, wantUserInfo) {
                    ToastUtil.showToast("赠送成功")
                    gift.receivedCount += 1
                    if (giftView.tag === gift) {
                        progressLevel.max = gift.expectCount
                        progressLevel.progress = gift.receivedCount
                        textGiftProgress.text = gift.receivedCount.toString()
                        textGiftTotalProgress.text = "/${gift.expectCount}"
                    }
                }

                // The send event is reported on each click, without waiting for the send callback.
                val giftReportParams = Bundle().apply {
                    putString("gift_id", gift.skuId)
                    putString("gift_receiver_id", wantUserInfo.userId)
                }
                KanasReporter.reportOperationTaskWithParams(
                    "GIVE_WISH_LIST_GIFT_BUTTON",
                    giftReportParams
                )
            }
        }
    }



    /**
     * Positive-button handler for the blind-box error dialog: it opens the next box using the
     * pair's second value, or an empty string when the pair is null, then closes this dialog.
     */
    private class OpenNextBoxListener(
        private val fragment: WishlistDetailFragment,
        private val pair: Pair<String, String>?
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            RoomNextBoxFragment.showInActivity(fragment.activity, pair?.second ?: "")
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Cancel handler that does nothing on its own.
     */
    private object NoopClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    /**
     * The first item gets a 16dp left inset and every item an 8dp right gap.
     */
    private class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = 16.dpToPxRoundedInt()
            }
            outRect.right = 8.dpToPxRoundedInt()
        }
    }

    companion object {
        /**
         * Shows the dialog only when a manager is given and its state is not yet saved, since
         * showing after the state is saved throws IllegalStateException. The user id is stored
         * under "userId" and may be null, and the class name serves as the fragment tag.
         */
        fun show(fragmentManager: FragmentManager?, userId: String?) {
            if (fragmentManager != null && !fragmentManager.isStateSaved) {
                val fragment = WishlistDetailFragment()
                val bundle = Bundle()
                bundle.putString("userId", userId)
                fragment.arguments = bundle
                fragment.show(fragmentManager, WishlistDetailFragment::class.java.name)
            }
        }
    }
}
