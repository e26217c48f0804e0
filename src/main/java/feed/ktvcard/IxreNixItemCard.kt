/*
 * Renders one KTV room entry as a RecyclerView card. While the card is visible, it hosts the song
 * fragment handed out by the single IxreNixView obtained from ServiceLocator. bind fills the views
 * and builds the launch params. A card click or onPlayClick then reaches startIxreNix, whose
 * sendRequest callback registers the room listeners and posts addKtvCardFragment to the main
 * thread. Every card shares that one IxreNixView, so each listener and each attach step compares
 * room ids before acting. onAttached and onDetached toggle visibleToUser, and clearContent is the
 * single path that removes the hosted fragment.
 */
package feed.ktvcard

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import yoda.bridge.callback.FlaggedTextCallback
import app.feed.PageVisibilityListener
import app.feed.state.ForegroundTracker
import app.ktv.IxreNixView
import app.logging2.Logger2
import app.player.holder.VideoPlayerHolder
import service.ServiceLocator
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feature.api.ktv.event.ItemCardRoomCloseEvent
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomErrorListener
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.feature.api.ktv.listener.OnIxreNixClosedListener
import com.zalmevik.feature.api.ktv.listener.OnRoomPrivacyChangedListener
import com.zalmevik.feature.api.ktv.listener.OnStartIxreNixListener
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.features.feed.main.feed.RecyclerAutoPlayer
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.kwai.sun.hisense.R
import display.ScreenUtils
import org.greenrobot.eventbus.EventBus
import player.WhalePlayer
import app.ui.util.dpToPxInt
import app.ui.util.setGradientBackgroundRadius
import kotlin.math.max

/**
 * Feed card for one KTV room: attaches the shared song fragment from IxreNixView while its room is
 * connected and visible, and follows room events through listeners registered after a start
 * request.
 */
class IxreNixItemCard(
    itemView: View,
    private val parentFragment: Fragment?,
    private val onItemSelectCallback: PageVisibilityListener
) : RecyclerView.ViewHolder(itemView), RecyclerAutoPlayer.PlayableHolder {

    private val headerView: View = itemView.findViewById(R.id.layout_ktv_card_header)      // 卡片头部区域（标签+房间标题）
    private val textRoomType: TextView = itemView.findViewById(R.id.image_item_tag)        // 房间类型标签文本
    private val roomTitleText: TextView = itemView.findViewById(R.id.text_room_title)       // 房间标题文本
    private val noPermissionHint: TextView = itemView.findViewById(R.id.text_no_permission_hint) // 无权限提示文本
    private val onlineCountText: TextView = itemView.findViewById(R.id.text_online_count)    // 在线人数文本
    private val avatarImage1: KwaiImageView = itemView.findViewById(R.id.image_avatar_user_1) // 用户头像1
    private val avatarImage2: KwaiImageView = itemView.findViewById(R.id.image_avatar_user_2) // 用户头像2
    private val avatarImage3: KwaiImageView = itemView.findViewById(R.id.image_avatar_user_3) // 用户头像3
    private val imageBackground: KwaiImageView = itemView.findViewById(R.id.image_background) // 房间封面背景图
    private val joinButtonLayout: View = itemView.findViewById(R.id.layout_join_room_button)  // 加入房间按钮区域
    private val fragmentContainer: FrameLayout = itemView.findViewById(R.id.fragment_ktv_room) // KTV 歌曲 Fragment 容器
    private val fragmentClickHolder: View = itemView.findViewById(R.id.view_fragment_click_holder) // Fragment 点击拦截层

    /**
     * Becomes true only after addKtvCardFragment commits its transaction and false only at the end
     * of clearContent. clearContent returns early while it is false, and startIxreNix skips a
     * second start while it is true for the playing room.
     */
    private var hasContent = false           // 标记该卡片是否有 KTV Fragment 内容添加
    private var roomInfo: JalvoFenInfo? = null // 当前绑定的房间信息
    private var roomParams: IxreNixLaunchParams? = null      // 房间启动参数
    private var visibleToUser = false       // 标记卡片是否对用户可见
    private var roomFragment: Fragment? = null // KTV 歌曲 Fragment 实例
    /**
     * Passed to onPageVisibilityChanged by onPlayClick so the page knows which row took over
     * playback.
     */
    private var itemPosition = RecyclerView.NO_POSITION // 当前卡片在列表中的位置
    private val avatarSize = 18.dpToPxInt   // 头像大小

    /**
     * Created on first use, i.e. the first register, unregister or startIxreNix.
     */
    private val playerLazy = lazy { createPresenter() } // 视频播放器延迟初始化
    /**
     * Every access reads the same lazy value, so addStatusListener and removeStatusListener act on
     * one session object from ForegroundTracker.
     */
    private val player: WhalePlayer
        get() = playerLazy.value

    // 播放器状态回调，KTV 房间正在播放时关闭房间并清理卡片
    private val playStateListener = FlaggedTextCallback { _, _, _ ->
        if (ServiceLocator.get(IxreNixView::class.java).isPlaying()) {
            // Any player status change while the shared view is playing lands here.
            // closeRoomAndClearCard only exits the room when it is this card's room, but it always
            // refreshes the hint and clears content.
            closeRoomAndClearCard()
        }
    }

    // KTV 房间加入成功监听，刷新房间信息
    private val joinSuccessListener = object : OnJoinRoomSuccessListener {
        override fun onJoinRoomSuccess(roomInfo: BaseRoomInfo) {
            // Only the card bound to the joined room forwards the room info to the shared view.
            if (roomInfo.roomId == this@IxreNixItemCard.roomInfo?.room?.getRoomId()) {
                ServiceLocator.get(IxreNixView::class.java).setRoomInfo(roomInfo)
            }
        }
    }

    // KTV 房间启动监听，处理视频暂停和关闭逻辑
    private val startRoomListener = object : OnStartIxreNixListener {
        override fun onStartIxreNix(roomId: String) {
            // The pause runs for every start event, including this card's own room, before the
            // room id is compared.
            VideoPlayerHolder.getInstance().pause()
            // IxreNixView is shared by every card, so each listener acts only for this card's room
            // id; here another room is starting, so this card drops its privacy flag and closes
            // its own room.
            if (roomId != this@IxreNixItemCard.roomInfo?.room?.getRoomId()) {
                (this@IxreNixItemCard.roomInfo)?.privacyType = null
                closeRoomFromListener()
            }
        }
    }

    // KTV 房间关闭监听，释放资源并清理卡片内容
    private val roomClosedListener = object : OnIxreNixClosedListener {
        override fun onIxreNixClosed(roomId: String) {
            if (roomId == this@IxreNixItemCard.roomInfo?.room?.getRoomId()) {
                // Listeners go first, so no later event for this closed room reaches the card
                // while its content is being cleared.
                releaseListeners()
                clearContentFromListener()
            }
        }
    }

    // KTV 房间加入错误监听，显示无权限提示
    private val joinErrorListener = object : OnJoinRoomErrorListener {
        override fun onJoinRoomError(roomId: String, throwable: Throwable?) {
            if (roomId == this@IxreNixItemCard.roomInfo?.room?.getRoomId()) {
                clearContentFromListener()
                (this@IxreNixItemCard.roomInfo)?.privacyType = 2
                refreshPrivacyHint()
            }
        }
    }

    // KTV 房间隐私变更监听，处理权限相关逻辑
    private val privacyChangedListener = object : OnRoomPrivacyChangedListener {
        override fun onRoomPrivacyChanged(roomId: String, privacyType: Int) {
            // Ignored unless the shared view is currently playing, even when the room id matches.
            if (roomId == this@IxreNixItemCard.roomInfo?.room?.getRoomId() && ServiceLocator.get(IxreNixView::class.java).isPlaying()) {
                (this@IxreNixItemCard.roomInfo)?.privacyType = privacyType
                refreshPrivacyHint()
                // Example: privacyType 1 shows the hint and removes the fragment, while
                // privacyType 0 hides the hint and keeps the fragment, only rechecking whether the
                // join button should show.
                if (privacyType != 0) {
                    clearContentFromListener()
                } else {
                    refreshJoinButton()
                }
            }
        }
    }

    /**
     * These one-line aliases only forward to the named private methods and add no logic.
     */
    private fun releaseListeners() = unregisterRoomListeners()
    private fun refreshJoinButton() = updateJoinButtonVisibility()
    private fun refreshPrivacyHint() = updatePrivacyHint()

    /**
     * Each click site passes its own streamType and target label, which joinRoomOnClick stores in
     * the params and sends to FeedLogHelper.
     */
    private fun onRoomTitleClick(info: FeedInfo, view: View) = this.joinRoomOnClick(info, 1, "room_title")
    private fun onRoomContentClick(info: FeedInfo, view: View) = this.joinRoomOnClick(info, 2, "room_content")

    private fun onJoinButtonClick(info: FeedInfo, view: View) = this.joinRoomOnClick(info, 3, "room_button")

    private fun clearContentOnMain() = clearContent()
    /**
     * Supplies the WhalePlayer on first use of player, which can be from register, unregister or
     * the pause at the top of startIxreNix.
     */
    private fun createPresenter() = ForegroundTracker.getInstance().getSession()

    // 注册所有 KTV 房间相关监听器，切换到主线程添加 Fragment
    private fun registerRoomListeners() {
        // Only called from the sendRequest callback in startIxreNix, so a card that never started
        // a room has no listeners on the shared view.
        player.addStatusListener(playStateListener)
        val ixreNixView = ServiceLocator.get(IxreNixView::class.java)
        ixreNixView.addJoinSuccessListener(joinSuccessListener)
        ixreNixView.addStartListener(startRoomListener)
        ixreNixView.addRoomClosedListener(roomClosedListener)
        ixreNixView.addPrivacyListener(privacyChangedListener)
        ixreNixView.addJoinErrorListener(joinErrorListener)
        // Posted, so the attach runs later on the main thread; addKtvCardFragment then rechecks
        // visibility and connection, and an onDetached in between makes it return.
        mainHandler.post { this.addFragmentOnMain() }
    }

    private fun addFragmentOnMain() = addKtvCardFragment()
    private fun clearContentFromListener() = clearContent()
    private fun closeRoomFromListener() = closeRoomAndClearCard()

    // 注销所有 KTV 房间监听器
    private fun unregisterRoomListeners() {
        // Mirrors registerRoomListeners one for one. It runs when bind switches the card to
        // another room and when this card's room closes.
        player.removeStatusListener(playStateListener)
        val ixreNixView = ServiceLocator.get(IxreNixView::class.java)
        ixreNixView.removeJoinSuccessListener(joinSuccessListener)
        ixreNixView.removeStartListener(startRoomListener)
        ixreNixView.removeRoomClosedListener(roomClosedListener)
        ixreNixView.removePrivacyListener(privacyChangedListener)
        ixreNixView.removeJoinErrorListener(joinErrorListener)
    }



    /**
     * 将 KTV 歌曲 Fragment 添加到卡片容器中
     * 验证全局管理器中的 roomId 是否与当前卡片匹配，防止加载错误房间
     */
    fun addKtvCardFragment() {
        // Attach only while visible, connected, and the shared IxreNixView is on this card's room;
        // a recycled card bound to another room never hosts the wrong room's fragment.
        if (!visibleToUser) return
        val ixreNixView = ServiceLocator.get(IxreNixView::class.java)
        if (!ixreNixView.isConnected()) return
        val currentRoomId = ixreNixView.getRoomId()
        // Example: the shared view is connected to room A, but this card's params hold room B, so
        // nothing is attached.
        if (currentRoomId != roomParams?.roomId) return

        Logger2.ImLogger.log(TAG, "addKtvCardFragment hashCode:${this.hashCode()}  ${this.roomInfo?.room?.getOwner()?.getNickName()}")
        try {
            parentFragment?.let { fragment ->
                // 已加载相同房间的 Fragment，无需重复添加
                if (roomFragment != null && fragmentContainer.getTag() == this.roomInfo?.room?.getRoomId()) {
                    // This return leaves addKtvCardFragment itself, not just the let block, so an
                    // existing fragment for the same room is kept as is.
                    return
                }
                // Removes the fragment of an earlier attach, if any, before adding a new one; it
                // is a no-op while hasContent is false.
                clearContent()
                // A fresh id per attach lets clearContent look up exactly this fragment later with
                // findFragmentById on the container id.
                val containerId = View.generateViewId()
                fragmentContainer.id = containerId

                val fragmentArgs = Bundle().apply {
                    putString("KEY_LIVE_ROOM_ID", roomParams?.roomId)
                    putString("KEY_LIVE_ROOM_TITLE", roomParams?.roomTitle)
                    putString("KEY_ROOM_IMAGE", roomParams?.roomImage)
                    putString("KEY_ROOM_SCREEN_IMAGE", roomParams?.screenImage)
                    // sceneType falls back to 0 when the params or their sceneType are null.
                    putInt("KEY_ROOM_SCENE_TYPE", roomParams?.sceneType ?: 0)
                }
                this.roomFragment = ixreNixView.getSongFragment()
                this.roomFragment?.arguments = fragmentArgs
                // commitAllowingStateLoss does not throw if the parent's state was already saved.
                // The add is committed asynchronously, not executed immediately.
                fragment.childFragmentManager.beginTransaction().add(containerId, this.roomFragment!!).commitAllowingStateLoss()
                // The tag holds the room id, or an empty string, and is what the early return
                // above compares against.
                fragmentContainer.tag = this.roomInfo?.room?.getRoomId() ?: ""
                this.hasContent = true
                updateJoinButtonVisibility()
            }
        } catch (e: Exception) {
            Logger2.ImLogger.log(TAG, "addKtvCardFragment failed hashCode:${this.hashCode()}  ${e.message}")
            // On any failure only the fragment reference is dropped; hasContent and the tag keep
            // their previous values.
            this.roomFragment = null
        }
    }

    // 绑定房间数据到卡片视图
    fun bind(feedInfo: FeedInfo, position: Int) {
        // Runs before roomInfo is reassigned, so it logs the owner of the room previously bound to
        // this holder.
        Logger2.ImLogger.log(TAG, "bind  hashCode:${this.hashCode()}  ${this.roomInfo?.room?.getOwner()?.getNickName()}")
        val roomInfo = feedInfo.ixreNixInfo
        // Listeners are released only when a recycled card switches to a different room. A first
        // bind, or a rebind of the same room, leaves them registered.
        if (this.roomInfo != null && this.roomInfo?.room?.getRoomId() != roomInfo.room?.getRoomId()) {
            releaseListeners()
        }
        this.roomInfo = roomInfo
        this.itemPosition = position
        try {
            textRoomType.text = roomInfo.roomTag
            val startColor = roomInfo.tagColorBegin
            val endColor = roomInfo.tagColorEnd
            // Both tag colors must be present; otherwise the fixed default gradient is used.
            // Color.parseColor throws on a malformed string, and the empty catch then leaves the
            // tag's old background.
            if (!startColor.isNullOrEmpty() && !endColor.isNullOrEmpty()) {
                textRoomType.setGradientBackgroundRadius(10.dpToPxInt, Color.parseColor(roomInfo.tagColorBegin), Color.parseColor(roomInfo.tagColorEnd))
            } else {
                textRoomType.setGradientBackgroundRadius(10.dpToPxInt, Color.parseColor("#FF91C7"), Color.parseColor("#FF0188"))
            }
        } catch (e: Exception) {
        }

        val ixreNix = roomInfo.room
        roomTitleText.text = ixreNix?.getTitle()
        onlineCountText.text = roomInfo.onlineCnt.toString()
        bindUserAvatars(roomInfo!!)

        val layoutParams = imageBackground.getLayoutParams() as ViewGroup.LayoutParams
        layoutParams.width = ScreenUtils.getScreenShortSide()
        val parentView = parentFragment?.getView()
        // Example: a parent view 1000 px tall at density 2 gives 1000 - 98 = 902 px. With no
        // parent view the height is 500dp - 49dp = 451dp.
        val parentHeight = if (parentView != null) parentView.getHeight() else 500.dpToPxInt
        layoutParams.height = parentHeight - 49.dpToPxInt
        imageBackground.setLayoutParams(layoutParams)

        // The cover URL is formatted for the exact pixel size set just above.
        val kwaiImageUrl = ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(roomInfo.feedImage?.roomImage, layoutParams.width, layoutParams.height)
        imageBackground.I(kwaiImageUrl)

        updateJoinButtonVisibility()

        // The handlers are rebound on every bind so each one captures the current feedInfo.
        headerView.clickWithTrigger { view: View -> this.onRoomTitleClick(feedInfo, view) }
        fragmentClickHolder.clickWithTrigger { view: View -> this.onRoomContentClick(feedInfo, view) }
        joinButtonLayout.clickWithTrigger { view: View -> this.onJoinButtonClick(feedInfo, view) } // 防抖绑定加入按钮点击事件

        updatePrivacyHint()

        val roomId = roomInfo.room?.getRoomId()!!

        // A new params object replaces the old one on every bind. startIxreNix later sets
        // audioOnly and musicPlaying on this instance, and addKtvCardFragment and joinRoomOnClick
        // read it.
        roomParams = IxreNixLaunchParams(
            context = itemView.context,
            roomId = roomId,
            roomTitle = roomInfo.room?.getTitle() ?: "",
            rtcType = roomInfo.room?.getCreateType() ?: 0,
            rtcToken = roomInfo.room?.getRtcToken()!!,
            roomUserId = roomInfo.room?.getOwner()?.userId!!,
            sceneType = roomInfo.room?.getSceneType(),
            feedIdx = roomInfo.feedIdx ?: 0,
            roomImage = roomInfo.feedImage?.roomImage,
            screenImage = roomInfo.feedImage?.roomScreenImage,
            llsid = roomInfo.llsid,
            cid = roomInfo.cid
        )
    }

    // 绑定用户头像
    private fun bindUserAvatars(roomInfo: JalvoFenInfo) {
        // A null icon list gives an empty copy and hides all three avatars.
        val avatars = ArrayList<String>()
        roomInfo.userIcons?.let { list ->
            avatars.addAll(list)
        }
        // Example: two icons show avatars 1 and 2 and hide avatar 3. Icons beyond the third are
        // ignored. Here 0 is View.VISIBLE and 8 is View.GONE.
        if (avatars.size > 0) {
            avatarImage1.setVisibility(0)
            avatarImage1.I(loadAvatarUrl(avatars[0], avatarSize, avatarSize))
        } else {
            avatarImage1.setVisibility(8)
        }
        if (avatars.size > 1) {
            avatarImage2.setVisibility(0)
            avatarImage2.I(loadAvatarUrl(avatars[1], avatarSize, avatarSize))
        } else {
            avatarImage2.setVisibility(8)
        }
        if (avatars.size > 2) {
            avatarImage3.setVisibility(0)
            avatarImage3.I(loadAvatarUrl(avatars[2], avatarSize, avatarSize))
        } else {
            avatarImage3.setVisibility(8)
        }
    }

    // 清理卡片内容，移除 Fragment，释放资源
    fun clearContent() {
        if (!hasContent) return
        Logger2.ImLogger.log(TAG, "clearContent hashCode:${this.hashCode()}  ${this.roomInfo?.room?.getOwner()?.getNickName()}")

        // The join button is hidden as soon as content is cleared, before the fragment
        // transaction.
        joinButtonLayout.setVisibility(8)
        // The id is read first because it is the id used when the fragment was added.
        val containerId = fragmentContainer.id
        fragmentContainer.removeAllViews()
        parentFragment?.let { fragment ->
            fragment.context ?: return
            fragment.activity ?: return
            if (fragment.activity?.isFinishing() == true) return
            val fragmentManager = fragment.childFragmentManager
            val roomFragment = fragmentManager.findFragmentById(containerId)
            if (roomFragment != null) {
                fragmentManager.beginTransaction().remove(roomFragment).commitAllowingStateLoss()
            }
            fragmentContainer.tag = null
            this.hasContent = false
            // Resetting all three lets the next addKtvCardFragment attach again instead of taking
            // the same-room early return.
            this.roomFragment = null
        }
    }

    // 处理加入房间点击事件，区分三个点击位置（标题/内容区/按钮），跳转到 KTV 房间
    private fun joinRoomOnClick(feedInfo: FeedInfo, streamType: Int, targetInfo: String) {
        // Nothing happens before bind has built params that carry a context.
        val params = this.roomParams ?: return
        val context = params.getContext() ?: return
        val ixreNixView = ServiceLocator.get(IxreNixView::class.java)
        val room = ixreNixView.getRoomInfo()
        // Case order: if the shared view is playing with room info, the params are handed over
        // with this streamType and the click is reported. Otherwise, if RECORD_AUDIO is not
        // granted (0 is PERMISSION_GRANTED), the room starts. Otherwise it starts only when not
        // connected, so a connected but non-playing view does nothing.
        if (ixreNixView.isPlaying() && room != null) {
            params.streamType = streamType
            ixreNixView.setRoomModel(params)
            FeedLogHelper.reportItemCardClick("recommend_feed", feedInfo, targetInfo, onItemSelectCallback.getPageName(), 0)
            ixreNixView.setRoomInfoData(room)
        } else if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != 0) {
            // 无录音权限时直接启动房间
            startIxreNix(false)
        } else if (!ixreNixView.isConnected()) {
            startIxreNix(false)
        }
    }

    // 关闭房间并清理卡片内容
    private fun closeRoomAndClearCard() {
        val ixreNixView = ServiceLocator.get(IxreNixView::class.java)
        val roomId = ixreNixView.getRoomId()
        // The room is exited only when the shared view is connected to this card's own room, and
        // the close event carries that room id.
        if (roomId == this.roomInfo?.room?.getRoomId() && ixreNixView.isConnected()) {
            Logger2.ImLogger.log(TAG, "closeRoomAndClearCard hashCode:${this.hashCode()}   ${this.roomInfo?.room?.getOwner()?.getNickName()}")
            EventBus.getDefault().post(ItemCardRoomCloseEvent(roomInfo?.room?.getRoomId() ?: ""))
            ixreNixView.exitRoom()
        }
        // These run whatever the room check decided, so every caller gets a refreshed hint and
        // cleared content.
        updatePrivacyHint()
        clearContent()
    }

    // 格式化头像 URL，使用 AppFeatureApi 处理图片裁剪参数
    private fun loadAvatarUrl(avatarUrl: String?, width: Int, height: Int): String? {
        return ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(avatarUrl, width, height)
    }

    // 计算视图可见比例，用于自动播放判断
    fun visibleRatio(view: View): Float {
        // Returns 0 for a GONE view or one that getLocalVisibleRect reports as fully clipped.
        if (view.getVisibility() == View.GONE) return 0.0f
        val visibleRect = Rect()
        if (!view.getLocalVisibleRect(visibleRect)) return 0.0f
        // max(1, height) keeps the division defined for a zero-height view. Example: height 1000
        // with a visible rect from 400 to 1000 gives 0.6.
        return (visibleRect.bottom - visibleRect.top) / max(1, view.getHeight()).toFloat()
    }

    // 标记卡片对用户可见
    fun onAttached() {
        // Only sets the flag; the fragment attaches later, through addKtvCardFragment, once a
        // start request connects.
        visibleToUser = true
    }

    // 标记卡片对用户不可见，并在主线程清理内容
    fun onDetached() {
        // The flag is cleared immediately, so an addFragmentOnMain already posted returns at its
        // visibility check. The clear is posted to run on the main thread.
        visibleToUser = false
        mainHandler.post { this.clearContentOnMain() }
    }

    // 更新加入按钮可见性，仅当前房间正在播放时才显示
    private fun updateJoinButtonVisibility() {
        val roomId = this.roomInfo?.room?.getRoomId()
        val ixreNixView = ServiceLocator.get(IxreNixView::class.java)
        // All three must hold: same room id, shared view playing, and room info present. Any other
        // state hides the button.
        if (roomId == ixreNixView.getRoomId() && ixreNixView.isPlaying() && ixreNixView.getRoomInfo() != null) {
            joinButtonLayout.setVisibility(0)
        } else {
            joinButtonLayout.setVisibility(8)
        }
    }

    // 更新无权限提示可见性
    private fun updatePrivacyHint() {
        // A null privacyType, as set by startRoomListener, and 0 both hide the hint; any other
        // value shows it.
        if (this.roomInfo?.privacyType != null && this.roomInfo?.privacyType != 0) {
            noPermissionHint.setVisibility(0)
        } else {
            noPermissionHint.setVisibility(8)
        }
    }

    // 启动 KTV 房间，设置参数并发送加入请求
    fun startIxreNix(autoPlay: Boolean) {
        // This pause also creates the lazy player on the first start.
        player.pause()
        // When ClickThrottle reports a short interval, a repeat start for the room the shared view
        // already holds is skipped.
        if (ClickThrottle.isShortInterval() && roomParams?.roomId == ServiceLocator.get(IxreNixView::class.java).getRoomId()) {
            return
        }
        // A card already hosting content for the room that is playing does not start it again.
        if (hasContent && roomParams?.roomId == ServiceLocator.get(IxreNixView::class.java).getRoomId() && ServiceLocator.get(IxreNixView::class.java).isPlaying()) {
            return
        }
        Logger2.ImLogger.log(TAG, "startIxreNix hashCode:${this.hashCode()}  ${this.roomInfo?.room?.getOwner()?.getNickName()}")

        val ixreNixView = ServiceLocator.get(IxreNixView::class.java)
        // The report is only sent when the shared view's count equals 3, and it carries the shared
        // view's current room and owner ids.
        if (ixreNixView.getCount() == 3) { // 入口位置统计上报
            KanasReporter.reportElementShowWithBundle(
                "ENTER_LIVING_ROOM_ITEM", Bundle().apply {
                    putString("living_room_id", ixreNixView.getRoomId())
                    putString("living_user_id", ixreNixView.getRoomOwnerId())
                }
            )
        }

        // With no params from bind, no request is sent and no listeners are registered.
        roomParams?.let { params ->
            params.audioOnly = true
            params.musicPlaying = true
            ixreNixView.sendRequest(params, autoPlay) { registerRoomListeners() }
        }
    }

    // 视图可见比例 < 60% 时返回 0
    override fun getVisibleRatio(): Float {
        val ratio = visibleRatio(imageBackground)
        // Example: a ratio of 0.55 reports 0, while 0.75 reports 0.75.
        return if (ratio < 0.6f) 0.0f else ratio
    }

    // 播放点击回调，处理加入房间逻辑
    override fun onPlayClick(streamType: Boolean) {
        if (!visibleToUser) return
        // The page is told that this position's visibility changed, with false, before the room
        // starts with autoPlay true.
        onItemSelectCallback.onPageVisibilityChanged(itemPosition, false)
        startIxreNix(true)
    }

    // 获取 Feed ID
    override fun getFeedId(): String = ""
    // 是否正在播放
    override fun isPlaying(): Boolean = true
    // 暂停播放
    override fun pause() {}
    // 是否已暂停
    override fun isPaused(): Boolean = false
    // 恢复播放
    override fun resume() {}

    companion object {
        private const val TAG = "IxreNixItemCard"
    }
}
