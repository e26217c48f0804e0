/*
 * Shows a bottom dialog that pages horizontally through a room's red packets, loading the list for
 * the roomId argument and letting the user act on each one. RedPackageViewModel supplies the list
 * and single-packet refreshes through LiveData, and both feed RedPacketListAdapter. The adapter's
 * callback routes each tap by packet type: it opens the packet, opens the comment input, or opens
 * a club page. A page-change callback scales the pages around the centred one and records the
 * selected index, which later refreshes use. While the child comment fragment is open the dialog
 * is hidden; when it closes, the current packet is re-fetched and the dialog is shown again.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.KanasReporter
import app.comment.send.TextViewModel
import app.companion.CompanionRouter
import app.liveroom.ext.LiveRoomOwnerHelper
import app.system.RomDetector
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.activity.redpackage.viewmodel.RedPackageViewModel
import com.kwai.hisense.live.module.room.comment.send.ui.DirectEnterCommentFragment
import com.kwai.hisense.live.module.room.fenrevik.common.model.JoinClubEvent
import com.kwai.hisense.live.module.room.fenrevik.fansrole.ui.FansWelfareFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import ktv.redpacket.RedPacketDialogManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import redpacket.adapter.RedPacketListAdapter

/**
 * Create it through newInstance so the roomId argument exists. It receives EventBus events only
 * between the register call in onCreate and the unregister call in onDestroy.
 */
class KtvRedPacketListDialogFragment : BaseDialogFragment() {

    private lateinit var viewPager: ViewPager2
    private lateinit var closeIv: ImageView
    /**
     * Index of the page last reported by onPageSelected. The join-club handler and the comment
     * fragment's close handler use it to choose which packet to re-fetch.
     */
    private var currentPosition = 0
    private var adapter = RedPacketListAdapter()

    private val commentViewModel: RedPackageViewModel? by lazy {
        // Resolves to null if the fragment or its activity is unusable at first access. Because
        // lazy caches the result, a null here stays null, and every later call through ?. is
        // skipped.
        if (isDetached || context == null || activity == null  || requireActivity().isFinishing || requireActivity().isDestroyed) null else ViewModelProvider(this)[RedPackageViewModel::class.java]
    }

    /**
     * 评论ViewModel
     */
    private val walletViewModel: TextViewModel by lazy {
        // Prefers the ViewModel instance held by the live room's player, so the text is shared
        // with the room's comment input. Only when no player exists does it fall back to an owner
        // fragment or the activity.
        val player = IxreNixManager.getInstance().player
        player?.findViewModel(TextViewModel::class.java) //在直播间内, 可以使用同一个ViewModel实例来维护数据
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                    ?: requireActivity()
                // Reports which owner the fallback chose before the ViewModel is created on it.
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner)[TextViewModel::class.java]
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy; without this registration, onJoinClub
        // would never run.
        EventBus.getDefault().register(this)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_red_packet_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.view_pager)
        closeIv = view.findViewById(R.id.closeIv)

        setupViewPager()
        setupPageTransformer()
        observeViewModels()

        // A missing roomId argument is sent as an empty string rather than null.
        commentViewModel?.loadRedPackageList(arguments?.getString("roomId") ?: "")
    }

    private fun setupViewPager() {

        // Taps on the dialog's root view, outside the pager, close the dialog.
        view?.clickWithTrigger {
            dismiss()
        }

        // 关键：设置 offscreenPageLimit 缓存多个页面
        viewPager.offscreenPageLimit = 2
        // The empty click handler makes the pager consume taps, so they never reach the root
        // view's dismiss handler.
        viewPager.clickWithTrigger { }

        //关闭ViewPager2的边缘弹动
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        // Relies on ViewPager2 keeping its RecyclerView as its first child.
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER


        // 设置每个页面的宽度
        val screenWidth = ScreenUtils.getScreenShortSide()
        val pageWidth = ScreenUtils.dpToPx(260f)
        viewPager.layoutParams.apply {
            // Scales the page with screen width relative to a 375 dp design but never lets it go
            // below 260 dp. A screen 375 dp wide gives exactly 260 dp, and narrower screens are
            // held at 260 dp.
            width = (screenWidth * pageWidth / ScreenUtils.dpToPx(375f)).coerceAtLeast(pageWidth)
            // Keeps the page at a 260:353 aspect ratio; for example, a width of 780 px gives a
            // height of 780*353/260 = 1059 px.
            height = width * 353 / 260
        }

        // Types are compared through toInt() against RedPacketState values. Unlimited packets and
        // any unmatched type open the packet directly.
        adapter.setCallback { type, id, watchWord, isClub, level ->
            if (type.toInt() == RedPacketState.ALL.value) {
                commentViewModel?.openRedBag(id ?: "")
            } else if (type.toInt() == RedPacketState.PASSWORD.value) {
                // Stores the watch word in the TextViewModel resolved above before the comment
                // input is shown.
                walletViewModel.text = watchWord ?: ""
                DirectEnterCommentFragment.show(
                    childFragmentManager,
                    null,
                    RoomInfo(),
                    ""
                )

            } else if (type.toInt() == RedPacketState.FANSGROUP.value) { // 粉丝团
                // An isClub value of 0 opens the fans welfare page instead of the packet; any
                // other value opens the packet.
                if (isClub.toInt() == 0) { // 未加团
                    FansWelfareFragment.show(requireActivity(), "grab_lorderio_hb")
                } else {
                    commentViewModel?.openRedBag(id ?: "")
                }
            } else if (type.toInt() == RedPacketState.COMPANION_CLUB.value) { // 陪伴团
                // A level of 0 opens the companion main page instead of the packet; any other
                // level opens the packet.
                if (level.toInt() == 0) { // 未加团
                    CompanionRouter.openMainPage(activity, "grab_companion_hb")
                } else {
                    commentViewModel?.openRedBag(id ?: "")
                }
            } else {
                commentViewModel?.openRedBag(id ?: "")
            }

            // Every tap is reported with the packet id, a type label and a button label. An
            // unmatched type gets empty labels.
            val bundle = Bundle()
            bundle.putString("hb_id", id)
            bundle.putString(
                "hb_type", when (type.toInt()) {
                    RedPacketState.ALL.value -> "no_limit"
                    RedPacketState.PASSWORD.value -> "comment_hb"
                    RedPacketState.FANSGROUP.value -> "lorderio_hb"
                    RedPacketState.COMPANION_CLUB.value -> "companion_hb"
                    else -> ""
                }
            )
            var buttonName = ""
            if (type.toInt() == RedPacketState.ALL.value) {
                buttonName = "抢红包"
            } else if (type.toInt() == RedPacketState.PASSWORD.value) {
                buttonName = "去评论抢红包"
            } else if (type.toInt() == RedPacketState.FANSGROUP.value) {
                buttonName = "粉丝团红包"
            } else if (type.toInt() == RedPacketState.COMPANION_CLUB.value) {
                // The companion label follows the same level check as the routing above, so a
                // level of 0 gets the join-to-grab label.
                buttonName =
                    if (level.toInt() == 0) "加陪伴团抢红包" else "抢红包"
            }
            bundle.putString("button_name", buttonName)
            KanasReporter.reportOperationTaskWithParams("HB_JOIN_POPUP", bundle)
        }
        viewPager.adapter = adapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // 设置缓存页面数量
        viewPager.offscreenPageLimit = 2

        viewPager.setCurrentItem(0)
    }

    private fun setupPageTransformer() {
        // Uses dismissAllowingStateLoss, so the dialog can still close after the fragment's state
        // has been saved.
        closeIv.clickWithTrigger {
            dismissAllowingStateLoss()
        }
        // 添加页面切换监听
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                val recyclerView = viewPager.getChildAt(0) as RecyclerView
                // The RecyclerView is looked up again on every scroll event. Turning clipChildren
                // off lets pages draw beyond their own bounds instead of being cut to them.
                recyclerView.clipChildren = false
                // With no layout manager there are no adapter positions to compare, so the scaling
                // pass is skipped.
                val layoutManager = recyclerView.layoutManager ?: return

                var item: View
                var left: Float
                var scale: Float
                // 对当前屏幕内的所有item进行遍历
                for (i in 0 until recyclerView.childCount) {
                    // Example: at position 0 with an offset of 0.5, the page at adapter position 1
                    // has left = 0.5 and scale 1 - 0.5*0.2 = 0.9. Page 0 has left = -0.5 and also
                    // gets 0.9. Page 2 has left = 1.5, giving 0.7, which is clamped up to 0.8.
                    item = recyclerView.getChildAt(i)
                    // item 相对于当前滑动位置的偏移，右侧为正数
                    left = layoutManager.getPosition(item) - (position + positionOffset)

                    // 根据这个值，计算 item 的缩放比例
                    scale = when {
                        left == 0f -> maxScale
                        left > 0f -> maxScale - left * (maxScale - minScale)
                        else -> maxScale + left * (maxScale - minScale)
                    }

                    // 限定缩放范围
                    scale = scale.coerceIn(minScale, maxScale)

                    // 设置缩放比例
                    item.scaleX = scale
                    // Just below, only a page at exactly maxScale, meaning exactly centred, is
                    // raised to elevation; every other page gets offset.
                    item.scaleY = scale

                    // 显示在上层
                    item.translationZ = if (scale == maxScale) elevation else offset
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Stored before reporting, so later refreshes target this page.
                currentPosition = position
                // Uses the same type labels as the tap path. The companion button label here
                // depends on info.selleNixStatus instead of a level argument.
                val info = adapter.getItem(position)
                val bundle = Bundle()
                bundle.putString("hb_id", info.redBagId)
                bundle.putString(
                    "hb_type", when (info.targetType) {
                        RedPacketState.ALL.value -> "no_limit"
                        RedPacketState.PASSWORD.value -> "comment_hb"
                        RedPacketState.FANSGROUP.value -> "lorderio_hb"
                        RedPacketState.COMPANION_CLUB.value -> "companion_hb"
                        else -> ""
                    }
                )
                var buttonName = when (info.targetType) {
                    RedPacketState.ALL.value -> "抢红包"
                    RedPacketState.PASSWORD.value -> "去评论抢红包"
                    RedPacketState.FANSGROUP.value -> "粉丝团红包"
                    RedPacketState.COMPANION_CLUB.value -> {
                        if (info.selleNixStatus == 0) "加陪伴团抢红包"
                        else "抢红包"
                    }

                    else -> ""
                }
                bundle.putString("button_name", buttonName)
                // Reported as an element show; taps in the adapter callback are reported as
                // operation tasks under the same key.
                KanasReporter.reportElementShowWithBundle("HB_JOIN_POPUP", bundle)
            }
        })
    }

    private var offset = 0f // 非中间页面的海拔高度
    /**
     * With a range of 0.8 to 1.0, scale drops by 0.2 per page of distance, so a page one full
     * position from centre sits at minScale.
     */
    private val minScale = 0.8f // 最小缩放比例
    private val maxScale = 1.0f // 最大缩放比例
    private val elevation = 10f // 中间页面的海拔高度

    private fun observeViewModels() {
        // Registered non-recursively, so only fragments directly in childFragmentManager trigger
        // it, such as the comment fragment shown from the tap callback. It is unregistered in
        // onDestroy.
        childFragmentManager.registerFragmentLifecycleCallbacks(pageListener,false)
        commentViewModel?.redPackageList?.observe(viewLifecycleOwner) {
            // A null response or an empty list closes the dialog, since there is no page to show.
            if (it?.list.isNullOrEmpty()) {
                dismissAllowingStateLoss()
            } else {
                it?.list?.let { list -> adapter.setData(list) }
            }
        }
        commentViewModel?.redPackageInfo?.observe(viewLifecycleOwner) {
            if (it != null) {
                // A single refreshed packet, fetched after a club join or after the comment input
                // closes, is passed to the adapter's updatePacket.
                adapter.updatePacket(it)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        childFragmentManager.unregisterFragmentLifecycleCallbacks(pageListener)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Tells RedPacketDialogManager that the dialog under TAG is gone. This runs on every
        // dismiss path, including the root tap, the close icon and the empty-list case.
        RedPacketDialogManager.dismissRedPacketDialog(TAG)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinClub(event: JoinClubEvent) {
        // Re-fetches the packet on the current page so that it reflects the club join; the result
        // arrives through redPackageInfo.
        commentViewModel?.fetchRedPackage(adapter.getItem(currentPosition).redBagId ?: "")
    }

    override fun onStart() {
        super.onStart()
        // The window spans the full width. Its height fills the screen on MIUI and wraps its
        // content elsewhere, and the transparent background leaves only the layout visible.
        dialog?.window?.let {
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                if (RomDetector.isMiui()) {
                    WindowManager.LayoutParams.MATCH_PARENT
                } else {
                    WindowManager.LayoutParams.WRAP_CONTENT
                }
            )
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    private val pageListener: FragmentLifecycleCallbacks = object : FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?,
        ) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState)
            // Hides the dialog rather than dismissing it, so the dialog and its pager state
            // survive while the comment input is open.
            if(f is DirectEnterCommentFragment){
                dialog?.hide()
            }
        }
        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentViewDestroyed(fm, f)
            if(f is DirectEnterCommentFragment){
                // Once the comment fragment's view is gone, the current packet is re-fetched and
                // the hidden dialog is shown again.
                commentViewModel?.fetchRedPackage(adapter.getItem(currentPosition).redBagId ?: "")
                dialog?.show()
            }
        }
    }

    companion object {

        const val TAG = "KtvRedPacketListDialogFragment"

        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager, roomId: String): KtvRedPacketListDialogFragment {
            val fragment = KtvRedPacketListDialogFragment()
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            fragment.arguments = bundle
            // Shows the dialog immediately under TAG before returning it, so callers do not call
            // show themselves.
            fragment.show(fragmentManager, TAG)
            return fragment
        }
    }

}
