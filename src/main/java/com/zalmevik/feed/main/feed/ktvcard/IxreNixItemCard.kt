/*
 * Binds one live room entry of the feed into a RecyclerView holder and, when the card is played or
 * clicked, starts that room through IxreNixService and hosts the room's fragment inside the card.
 * bind fills the header, avatars and background, and builds the IxreNixParams that onCardClick and
 * startIxreNix later pass to the service. Once startRoom calls back, six listeners are registered
 * on the service and the player. They keep the privacy hint, join button and embedded fragment in
 * step with the room until it closes, fails to join or another room starts. Nothing can start
 * until bind has set roomParams, and no fragment is added unless onViewAttached has run.
 */
package com.zalmevik.feed.main.feed.ktvcard

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feature.api.ktv.event.ItemCardRoomCloseEvent
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomErrorListener
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.feature.api.ktv.listener.OnIxreNixClosedListener
import com.zalmevik.feature.api.ktv.listener.OnRoomPrivacyChangedListener
import com.zalmevik.feature.api.ktv.listener.OnStartIxreNixListener
import com.zalmevik.feed.main.common.track.FeedLogHelper
import com.zalmevik.feed.main.feed.FeedCardContract
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.kwai.sun.hisense.R
import feedselect.ItemSelectCallback
import app.util6.ClickThrottle
import viewkit.ClickUtils
import com.kwai.common.android.view.ViewUtils
import com.kwai.hisense.live.component.service.IxreNixService
import service.ServiceLocator
import miniplayer.MiniPlayerManager
import ktvparams.IxreNixParams
import imageurl.ImageService
import com.kwai.sun.hisense.util.util.DisplayUtils
import account.AccountManager
import org.greenrobot.eventbus.EventBus
import playback.PlaybackListener

/**
 * As a CardPlaybackCallback the card is always autoplayable, never blocked, and is started through
 * onPlayClick; updatePlayInfo does nothing.
 */
class IxreNixItemCard(
    itemView: View,
    private val parentFragment: Fragment?,
    private val onItemSelectCallback: ItemSelectCallback
) :
    FeedCardContract.CardPlaybackCallback, RecyclerView.ViewHolder(itemView) {
    private val headerLayout =
        itemView.findViewById<View>(R.id.layout_ktv_card_header)
    private val textRoomType =
        itemView.findViewById<TextView>(R.id.image_item_tag)
    private val titleText =
        itemView.findViewById<TextView>(R.id.text_room_title)
    private val noPermissionHint =
        itemView.findViewById<TextView>(R.id.text_no_permission_hint)
    private val onlineCountText =
        itemView.findViewById<TextView>(R.id.text_online_count)
    private val avatarView1 =
        itemView.findViewById<KwaiImageView>(R.id.image_avatar_user_1)
    private val avatarView2 =
        itemView.findViewById<KwaiImageView>(R.id.image_avatar_user_2)
    private val avatarView3 =
        itemView.findViewById<KwaiImageView>(R.id.image_avatar_user_3)
    private val imageBackground =
        itemView.findViewById<KwaiImageView>(R.id.image_background)
    private val joinButton =
        itemView.findViewById<View>(R.id.layout_join_room_button)
    private val roomContainer =
        itemView.findViewById<FrameLayout>(R.id.fragment_ktv_room)
    private val clickHolder =
        itemView.findViewById<View>(R.id.view_fragment_click_holder)

    /**
     * Stays -1 until bind stores the adapter index, which onPlayClick then reports to
     * onItemSelectCallback.
     */
    private var position = -1
    /**
     * Pixel size of 18dp, used as both width and height when requesting avatar URLs.
     */
    private val avatarSize = ViewUtils.dp(18)
    private var roomInfo: JalvoFenInfo? = null
    private var roomParams: IxreNixParams? = null
    private var roomFragment: Fragment? = null
    /**
     * Set only after addKtvCardFragment has created and placed a room fragment, and cleared only
     * when removeKtvCardFragment completes its full path.
     */
    private var fragmentAttached = false
    /**
     * Resolved on first use, so the account's KTV player is not fetched until a room starts or
     * listeners are removed.
     */
    private val player by lazy { AccountManager.getInstance().getKtvPlayer() }
    /**
     * Set and cleared by onViewAttached and onViewDetached; onPlayClick and addKtvCardFragment do
     * nothing while it is false.
     */
    private var viewAttached = false
    override fun isAutoPlayable() = true
    override fun isPlaybackBlocked() = false
    /**
     * Any ratio under 0.6 is reported as 0; for example, 300 of 1000 px visible gives 0.3 and
     * reports 0, while 700 of 1000 reports 0.7.
     */
    override fun getBackgroundVisibleRatio(): Float {
        val visibleRatio = visibleRatioOf(imageBackground)
        return if (visibleRatio < 0.6f) 0f else visibleRatio
    }

    /**
     * Any callback from the player while the service reports a living room closes this card's
     * room, so player playback and the room do not run together.
     */
    private val playbackListener = PlaybackListener { _, _, _ ->
        if (ServiceLocator.getService(IxreNixService::class.java).isLiving()) {
            closeRoomAndClearCard()
        }
    }

    /**
     * When the joined room is this card's room, the service's current room info is written back
     * through updateRoomInfo.
     */
    private val joinSuccessListener = object : OnJoinRoomSuccessListener {
        override fun onJoinRoomSuccess(roomInfo: BaseRoomInfo) {
            if (roomInfo.roomId == this@IxreNixItemCard.roomInfo?.room?.roomId) {
                ServiceLocator.getService(IxreNixService::class.java).updateRoomInfo(
                    ServiceLocator.getService(
                        IxreNixService::class.java
                    ).getCurrentRoomInfo()
                )
            }
        }
    }
    /**
     * Each room start dismisses the mini player; if a different room starts, this card drops its
     * privacy state and clears itself.
     */
    private val startRoomListener = object : OnStartIxreNixListener {
        override fun onStartIxreNix(roomId: String) {
            MiniPlayerManager.getInstance().dismiss()
            if (roomId != this@IxreNixItemCard.roomInfo?.room?.roomId) {
                this@IxreNixItemCard.roomInfo?.privacyType = null
                closeRoomAndClearCard()
            }
        }
    }
    /**
     * Closing this card's room detaches every listener and the embedded fragment, but leaves
     * roomInfo and roomParams so the card can start again.
     */
    private val roomClosedListener = object : OnIxreNixClosedListener {
        override fun onIxreNixClosed(roomId: String) {
            if (roomId == this@IxreNixItemCard.roomInfo?.room?.roomId) {
                unregisterRoomListeners()
                removeKtvCardFragment()
            }
        }
    }
    /**
     * A failed join sets privacyType to 2, and because updatePrivacyTag shows the hint for any
     * non-zero value, the no-permission hint appears.
     */
    private val joinErrorListener = object : OnJoinRoomErrorListener {
        override fun onJoinRoomError(roomId: String, e: Throwable?) {
            if (roomId == this@IxreNixItemCard.roomInfo?.room?.roomId) {
                removeKtvCardFragment()
                this@IxreNixItemCard.roomInfo?.privacyType = 2
                updatePrivacyTag()
            }
        }
    }
    /**
     * Applies only to this card's room while the service is living: a non-zero type removes the
     * fragment, and 0 re-evaluates whether the join button shows.
     */
    private val privacyChangedListener = object : OnRoomPrivacyChangedListener {
        override fun onRoomPrivacyChanged(roomId: String, privacyType: Int) {
            if (roomId == this@IxreNixItemCard.roomInfo?.room?.roomId
                && ServiceLocator.getService(IxreNixService::class.java).isLiving()
            ) {
                this@IxreNixItemCard.roomInfo?.privacyType = privacyType
                updatePrivacyTag()
                if (privacyType != 0) {
                    removeKtvCardFragment()
                } else {
                    updateJoinButton()
                }
            }
        }
    }

    override fun updatePlayInfo() {
    }

    /**
     * Listeners are dropped only when the holder is rebound to a different room id, so rebinding
     * the same room keeps an ongoing session attached.
     */
    fun bind(feedInfo: FeedInfo, index: Int) {
        val roomInfo = feedInfo.ixreNixInfo
        if (this.roomInfo != null && this.roomInfo?.room?.roomId != roomInfo.room?.roomId) {
            unregisterRoomListeners()
        }
        this.roomInfo = roomInfo
        position = index
        try {
            textRoomType.text = roomInfo.roomTag
            // Without both tag colours a default pink gradient is used; a colour string that
            // Color.parseColor rejects is swallowed by the catch, leaving the tag text set but its
            // background unchanged.
            if(roomInfo.tagColorBegin.isNullOrEmpty() || roomInfo.tagColorEnd.isNullOrEmpty()){
                ViewUtils.setGradientBackground(
                    textRoomType,
                    ViewUtils.dp(10),
                    Color.parseColor("#FF91C7"),
                    Color.parseColor("#FF0188")
                )
            }else{
                ViewUtils.setGradientBackground(
                    textRoomType,
                    ViewUtils.dp(10),
                    Color.parseColor(roomInfo.tagColorBegin),
                    Color.parseColor(roomInfo.tagColorEnd)
                )
            }

        } catch (e: Exception) {
        }
        titleText.text = roomInfo.room?.title
        onlineCountText.text = roomInfo.onlineCnt.toString()
        bindAvatars(roomInfo)
        imageBackground.layoutParams = imageBackground.layoutParams.apply {
            width = DisplayUtils.getScreenWidth()
            // Height is the parent fragment's view height, or 500dp when there is none, minus
            // 49dp; for example, at density 3 a 2000 px parent gives 2000 - 147 = 1853 px.
            height = (parentFragment?.view?.height ?: ViewUtils.dp(500)) - ViewUtils.dp(49)
        }
        // Uses the size just set; the view itself is laid out only at the next layout pass.
        val resizeFeedImage = ServiceLocator.getService(ImageService::class.java).getRoomImageUrl(
            roomInfo.feedImage?.roomImage,
            imageBackground.layoutParams.width,
            imageBackground.layoutParams.height
        )
        imageBackground.bindUrl(resizeFeedImage)
        updateJoinButton()

        // Each click area passes its own position (1 header, 2 content, 3 button) and type string,
        // which onCardClick stores in the params and logs.
        ClickUtils.setOnSingleClickListener(headerLayout) {
            onCardClick(feedInfo, 1, "room_title")
        }
        ClickUtils.setOnSingleClickListener(clickHolder) {
            onCardClick(feedInfo, 2, "room_content")
        }
        ClickUtils.setOnSingleClickListener(joinButton) {
            onCardClick(feedInfo, 3, "room_button")
        }
        updatePrivacyTag()
        // Room id, rtcToken and owner user id are asserted non-null, so a room missing any of them
        // makes bind throw here, after the views are already filled.
        roomParams = IxreNixParams(
            context = itemView.context,
            roomId = roomInfo.room?.roomId!!,
            roomTitle = roomInfo.room?.title ?: "",
            createType = roomInfo.room?.createType ?: 0,
            rtcToken = roomInfo.room?.rtcToken!!,
            ownerUserId = roomInfo.room?.owner?.userId!!,
            sceneType = roomInfo.room?.sceneType,
            fromPosition = roomInfo.feedIdx ?: 0,
            roomBackground = roomInfo.feedImage?.roomImage,
            roomScreenImage = roomInfo.feedImage?.roomScreenImage,
            llsid = roomInfo.llsid,
            sceneGuid = roomInfo.cid
        )
    }

    /**
     * Null and 0 hide the hint; any other privacy type shows it.
     */
    private fun updatePrivacyTag() {
        if (roomInfo?.privacyType == null || roomInfo?.privacyType == 0) {
            noPermissionHint.visibility = View.GONE
        } else {
            noPermissionHint.visibility = View.VISIBLE
        }
    }

    /**
     * Shows up to three avatars in order and hides the rest; for example, two icons show avatars 1
     * and 2 and hide avatar 3, and a null list hides all three.
     */
    private fun bindAvatars(jalvoFenInfo: JalvoFenInfo) {
        val userIcons = mutableListOf<String>()
        jalvoFenInfo.userIcons?.let { userIcons.addAll(it) }
        if (userIcons.size > 0) {
            avatarView1.visibility = View.VISIBLE
            avatarView1.bindUrl(
                resizeImage(
                    userIcons[0],
                    avatarSize,
                    avatarSize
                )
            )
        } else {
            avatarView1.visibility = View.GONE
        }
        if (userIcons.size > 1) {
            avatarView2.visibility = View.VISIBLE
            avatarView2.bindUrl(
                resizeImage(
                    userIcons[1],
                    avatarSize,
                    avatarSize
                )
            )
        } else {
            avatarView2.visibility = View.GONE
        }
        if (userIcons.size > 2) {
            avatarView3.visibility = View.VISIBLE
            avatarView3.bindUrl(
                resizeImage(
                    userIcons[2],
                    avatarSize,
                    avatarSize
                )
            )
        } else {
            avatarView3.visibility = View.GONE
        }
    }

    /**
     * A living room with current room info is entered directly with the click position set and the
     * click logged; otherwise the card starts its own room, unless the service is already in a
     * room and the audio permission check passed.
     */
    private fun onCardClick(feedInfo: FeedInfo, cardItemPosition: Int, cardItemType: String) {
        val ixreNixParams = roomParams ?: return
        val summaryInfo =
            ServiceLocator.getService(IxreNixService::class.java).getCurrentRoomInfo()
        if (ServiceLocator.getService(IxreNixService::class.java).isLiving() && summaryInfo != null) {
            ixreNixParams.cardItemPosition = cardItemPosition
            ServiceLocator.getService(IxreNixService::class.java).setRoomParams(ixreNixParams)
            FeedLogHelper.logItemCardClick(
                "recommend_feed",
                feedInfo,
                cardItemType,
                onItemSelectCallback.pageName,
                0
            )
            ServiceLocator.getService(IxreNixService::class.java).enterRoom(summaryInfo)
            return
        }
        // 尚未获取录音权限
        val permission = c0.b_2.a(
            ixreNixParams.context,
            Manifest.permission.RECORD_AUDIO
        ) != PackageManager.PERMISSION_GRANTED
        // When the RECORD_AUDIO check does not return PERMISSION_GRANTED, the room is started
        // anyway, without the isInRoom check below.
        if (permission) {
            startIxreNix(false)
            return
        }
        val isInRoom: Boolean =
            ServiceLocator.getService(IxreNixService::class.java).isInRoom()
        // With the permission granted and the service already in some room, the click does
        // nothing.
        if (isInRoom) {
            return
        }
        startIxreNix(false)
    }

    /**
     * Stops the KTV player first, then skips a start that would repeat the room the service
     * already holds, either from a fast second click or because this card's fragment is already
     * attached and living.
     */
    private fun startIxreNix(autoBark: Boolean) {
        player.stop()
        // Ignore a fast repeated click on the room that is already being started
        if (ClickThrottle.isFastClick() && roomParams?.roomId == ServiceLocator.getService(IxreNixService::class.java).roomId) {
            return
        }
        // The room is already living inside this card
        if (fragmentAttached && roomParams?.roomId == ServiceLocator.getService(IxreNixService::class.java).roomId
            && ServiceLocator.getService(IxreNixService::class.java).isLiving()
        ) {
            return
        }
        val roomParams1 = roomParams ?: return
        // Marks the shared params object as coming from the feed card before the service receives
        // it.
        roomParams1.fromFeedCard = true
        ServiceLocator.getService(IxreNixService::class.java).startRoom(
            roomParams1,
            autoBark
        ) {
            // The listeners are registered only after the service calls back, so a start that
            // never calls back leaves the card without room events.
            player.addPlaybackListener(playbackListener)
            ServiceLocator.getService(IxreNixService::class.java).addJoinRoomSuccessListener(joinSuccessListener)
            ServiceLocator.getService(IxreNixService::class.java).addStartIxreNixListener(startRoomListener)
            ServiceLocator.getService(IxreNixService::class.java).addIxreNixClosedListener(roomClosedListener)
            ServiceLocator.getService(IxreNixService::class.java).addRoomPrivacyChangedListener(privacyChangedListener)
            ServiceLocator.getService(IxreNixService::class.java).addJoinRoomErrorListener(joinErrorListener)
            // Posting defers adding the fragment to a later turn of the main loop, after the start
            // callback has returned.
            mainHandler().post { addKtvCardFragment() }
        }
    }

    override fun getPageName(): String {
        return ""
    }

    /**
     * Ignored while the holder's view is detached; otherwise the card reports itself as selected
     * before starting.
     */
    override fun onPlayClick(autoBark: Boolean) {
        if (!viewAttached) {
            return
        }
        onItemSelectCallback.onItemSelect(position, false)
        startIxreNix(autoBark)
    }

    /**
     * Adds the room fragment only when the view is attached and the service is in exactly this
     * card's room.
     */
    private fun addKtvCardFragment() {
        if (!viewAttached) {
            return
        }
        if (!ServiceLocator.getService(IxreNixService::class.java).isInRoom()) {
            return
        }
        if (ServiceLocator.getService(IxreNixService::class.java).roomId != roomParams?.roomId) {
            return
        }
        try {
            if (parentFragment != null) {
                // The container tag holds the room id of the hosted fragment, so a recycled holder
                // bound to a new room replaces the old fragment while the same room is left alone.
                if (roomFragment == null || roomContainer.tag != roomInfo?.room?.roomId) {
                    removeKtvCardFragment()
                    // A fresh generated id gives each card's container its own view id, which
                    // removeKtvCardFragment later uses to find the fragment.
                    val id = View.generateViewId()
                    roomContainer.id = id
                    val bundle = Bundle()
                    bundle.putString("KEY_LIVE_ROOM_ID", roomParams?.roomId)
                    bundle.putString("KEY_LIVE_ROOM_TITLE", roomParams?.roomTitle)
                    bundle.putString("KEY_ROOM_IMAGE", roomParams?.roomBackground)
                    bundle.putString("KEY_ROOM_SCREEN_IMAGE", roomParams?.roomScreenImage)
                    bundle.putInt("KEY_ROOM_SCENE_TYPE", roomParams?.sceneType ?: 0)
                    val createRoomFragment: Fragment? =
                        ServiceLocator.getService(IxreNixService::class.java).createRoomFragment()
                    roomFragment = createRoomFragment
                    roomFragment?.arguments = bundle
                    parentFragment.childFragmentManager.i().s(id, roomFragment!!).l()
                    roomContainer.tag = roomInfo?.room?.roomId ?: ""
                    fragmentAttached = true
                }
            }
        } catch (e: Exception) {
            // Any failure, including a null fragment from createRoomFragment reaching the non-null
            // assertion, leaves roomFragment null and fragmentAttached unchanged.
            roomFragment = null
        }
    }

    /**
     * Does nothing unless a fragment was attached; the join button is hidden and the container
     * emptied even when the early returns below skip the rest.
     */
    private fun removeKtvCardFragment() {
        if (!fragmentAttached) {
            return
        }
        joinButton.visibility = View.GONE
        val fragmentId = roomContainer.id
        roomContainer.removeAllViews()
        // With no context, no activity or a finishing activity, the method returns with
        // fragmentAttached still true, so a later call tries again.
        parentFragment?.let { f ->
            if (f.context == null) return
            if (f.activity == null) return
            f.activity?.let {
                if (it.isFinishing) return
                val fragmentManager = f.childFragmentManager
                // The fragment is looked up by the container id set in addKtvCardFragment rather
                // than through roomFragment.
                val fragment = fragmentManager.X(fragmentId)
                if (fragment != null) {
                    fragmentManager.i().r(fragment).l()
                }
                roomContainer.tag = null
                fragmentAttached = false
                roomFragment = null
            }
        }
    }

    /**
     * The service room is closed only when it is this card's room and the service is in it, after
     * an ItemCardRoomCloseEvent carrying that room id is built for the default EventBus; the card
     * is cleared in every case.
     */
    private fun closeRoomAndClearCard() {
        if (ServiceLocator.getService(IxreNixService::class.java).roomId == roomInfo?.room?.roomId &&
            ServiceLocator.getService(IxreNixService::class.java).isInRoom()
        ) {
            EventBus.getDefault()
                .p(ItemCardRoomCloseEvent(roomInfo?.room?.roomId ?: ""))
            ServiceLocator.getService(
                IxreNixService::class.java
            ).closeRoom()
        }
        updatePrivacyTag()
        removeKtvCardFragment()
    }


    /**
     * Asks ImageService for an avatar URL sized to the given width and height.
     */
    private fun resizeImage(imageUrl: String, width: Int, height: Int): String {
        return ServiceLocator.getService(ImageService::class.java)
            .getAvatarUrl(
                imageUrl,
                width,
                height
            )
    }

    /**
     * Uses the part of the view inside its own bounds; a GONE view or one with no visible rect
     * gives 0.
     */
    private fun visibleRatioOf(view: View): Float {
        if (view.visibility == View.GONE) return 0f
        val rect = Rect()
        if (!view.getLocalVisibleRect(rect)) return 0f

        val visibleHeight = rect.bottom - rect.top
        // A zero height is raised to 1 so the division never divides by zero.
        val totalHeight = view.height.coerceAtLeast(1)
        return visibleHeight.toFloat() / totalHeight.toFloat()
    }

    fun onViewAttached() {
        viewAttached = true
    }

    /**
     * Removal is posted rather than run at once, and it does not stop the room or unregister
     * listeners.
     */
    fun onViewDetached() {
        viewAttached = false
        mainHandler().post {
            removeKtvCardFragment()
        }
    }

    /**
     * Reverses the six registrations made in startIxreNix's start callback.
     */
    private fun unregisterRoomListeners() {
        player.removePlaybackListener(playbackListener)
        ServiceLocator.getService(IxreNixService::class.java).removeJoinRoomSuccessListener(joinSuccessListener)
        ServiceLocator.getService(IxreNixService::class.java).removeStartIxreNixListener(startRoomListener)
        ServiceLocator.getService(IxreNixService::class.java).removeIxreNixClosedListener(roomClosedListener)
        ServiceLocator.getService(IxreNixService::class.java).removeRoomPrivacyChangedListener(privacyChangedListener)
        ServiceLocator.getService(IxreNixService::class.java).removeJoinRoomErrorListener(joinErrorListener)
    }

    /**
     * Visible only when this card's room is the service's current living room and the service has
     * current room info; that is the same state in which onCardClick enters the room directly.
     */
    private fun updateJoinButton() {
        if (roomInfo?.room?.roomId == ServiceLocator.getService(IxreNixService::class.java).roomId
            && ServiceLocator.getService(IxreNixService::class.java).isLiving()
            && ServiceLocator.getService(IxreNixService::class.java).getCurrentRoomInfo() != null
        ) {
            joinButton.visibility = View.VISIBLE
        } else {
            joinButton.visibility = View.GONE
        }
    }
}
