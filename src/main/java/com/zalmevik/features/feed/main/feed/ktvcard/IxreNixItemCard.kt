/*
 * Shows a recommended KTV room as a feed card and can embed a live room fragment from the
 * DuetSettings service into it. bind fills the header, avatars and background from the room data
 * and builds the LaunchParams that every later step reads. Clicks and play requests lead to
 * onCardAction or startIxreNix. startIxreNix asks DuetSettings to start the room; its callback
 * registers the card's listeners and posts addKtvCardFragment, which adds the room fragment
 * through the parent fragment's child fragment manager. Room closing, other rooms starting, join
 * errors and privacy changes remove the fragment again through clearContent. The bound roomInfo,
 * launchParams, fragmentAdded, attached and the container's tag are state shared by all these
 * paths.
 */
package com.zalmevik.features.feed.main.feed.ktvcard

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feature.api.ktv.event.ItemCardRoomCloseEvent
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomErrorListener
import com.zalmevik.feature.api.ktv.listener.OnIxreNixClosedListener
import com.zalmevik.feature.api.ktv.listener.OnStartIxreNixListener
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.features.feed.main.feed.PlayableCard
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.barrage.extension.setOnClick
import com.kwai.sun.hisense.R
import callback.ItemSelectCallback
import ktv.DuetSettings
import service.ServiceLocator
import launch.LaunchParams
import app.logging2.Logger2
import playback.PlayerManager
import com.zalmevik.features.feed.main.plugin.media.player.FeedPlayer
import org.greenrobot.eventbus.EventBus
import app.util6.ClickThrottle
import image.ErrorReporter
import playstate.PlayStateListener
import roomswitch.RoomStartNotifier
import dimension.dp
import dimension.setRoundGradient
import com.kwai.sun.hisense.util.util.DisplayUtils

/**
 * Implements PlayableCard.Listener so the feed can ask how much of the card is visible and tell it
 * to play. With a null parentFragment no room fragment is ever added, so clearContent returns at
 * its first check.
 */
class IxreNixItemCard(
    itemView: View,
    private val parentFragment: Fragment?,
    private val onItemSelectCallback: ItemSelectCallback
) :
    RecyclerView.ViewHolder(itemView), PlayableCard.Listener {
    private val headerView: View = itemView.findViewById(R.id.layout_ktv_card_header)
    private val roomTypeView: TextView = itemView.findViewById(R.id.image_item_tag)
    private val titleView: TextView = itemView.findViewById(R.id.text_room_title)
    private val noPermissionHint: TextView = itemView.findViewById(R.id.text_no_permission_hint)
    private val onlineCountView: TextView = itemView.findViewById(R.id.text_online_count)
    private val avatar1: KwaiImageView = itemView.findViewById(R.id.image_avatar_user_1)
    private val avatar2: KwaiImageView = itemView.findViewById(R.id.image_avatar_user_2)
    private val avatar3: KwaiImageView = itemView.findViewById(R.id.image_avatar_user_3)
    private val backgroundImage: KwaiImageView = itemView.findViewById(R.id.image_background)
    private val joinButton: View = itemView.findViewById(R.id.layout_join_room_button)
    /**
     * Its id is replaced with a generated one each time a fragment is added, and its tag holds the
     * room id of the fragment placed in it.
     */
    private val fragmentContainer: FrameLayout = itemView.findViewById(R.id.fragment_ktv_room)
    private val clickHolder: View = itemView.findViewById(R.id.view_fragment_click_holder)

    /**
     * One size serves as both width and height when avatar URLs are resized.
     */
    private val avatarSize = dp(18)

    /**
     * Listeners compare incoming room ids against this, and some of them change its privacyType in
     * place.
     */
    private var roomInfo: JalvoFenInfo? = null
    private var launchParams: LaunchParams? = null
    private var ktvFragment: Fragment? = null
    /**
     * True from a committed fragment add until clearContent finishes removing it; clearContent and
     * startIxreNix check it.
     */
    private var fragmentAdded: Boolean = false
    /**
     * Set by onAttached and onDetached; addKtvCardFragment and onPlayClick do nothing while it is
     * false.
     */
    private var attached: Boolean = false
    /**
     * Adapter position from bind; onPlayClick passes it to onItemSelected.
     */
    private var position: Int = -1
    /**
     * The player is created through PlayerManager on first access, which is the first startIxreNix
     * or resetRoomPrivacy call, not when the card is bound.
     */
    private val playerLazy = lazy { resolvePlayer() }
    private val player: FeedPlayer
        get() = playerLazy.value

    private fun resolvePlayer(): FeedPlayer {
        return PlayerManager.getInstance().createPlayer()
    }

    /**
     * Called again when the holder is reused, so every view is reset here rather than only set
     * when data exists.
     */
    fun bind(feedInfo: FeedInfo, position: Int) {
        Logger2.logger.log(TAG, "bind  hashCode:${hashCode()}  ${roomInfo?.room?.owner?.nickName}")
        val roomInfo = feedInfo.ixreNixInfo
        // Rebinding to a different room unregisters the listeners before roomInfo is replaced.
        // resetRoomPrivacy reads player, so this creates the player on first use.
        if (this@IxreNixItemCard.roomInfo != null && this@IxreNixItemCard.roomInfo?.room?.roomId != roomInfo.room?.roomId) {
            resetRoomPrivacy()
        }
        this@IxreNixItemCard.roomInfo = roomInfo
        this@IxreNixItemCard.position = position
        // Color.parseColor throws on a malformed string and the catch swallows it. The tag keeps
        // its new text, but its gradient is only replaced when both colors parse.
        try {
            roomTypeView.text = roomInfo.roomTag
            // If either server color is missing, a fixed default pair is used.
            if (roomInfo.tagColorBegin.isNullOrEmpty() || roomInfo.tagColorEnd.isNullOrEmpty()) {
                setRoundGradient(
                    roomTypeView,
                    dp(10),
                    Color.parseColor("#FF91C7"),
                    Color.parseColor("#FF0188")
                )
            } else {
                setRoundGradient(
                    roomTypeView,
                    dp(10),
                    Color.parseColor(roomInfo.tagColorBegin),
                    Color.parseColor(roomInfo.tagColorEnd)
                )
            }
        } catch (_: Exception) {

        }
        titleView.text = roomInfo.room?.title
        onlineCountView.text = roomInfo.onlineCnt.toString()
        bindAvatars(roomInfo)
        // Background height is the parent fragment view's height minus 49dp. If the parent or its
        // view is null, 500dp is used instead, giving 451dp.
        val params = backgroundImage.layoutParams
        params.width = DisplayUtils.getScreenWidth()
        params.height =
            (parentFragment?.view?.height ?: dp(500)) - dp(49)
        backgroundImage.layoutParams = params
        // The image URL is requested at the pixel size just set on the view.
        backgroundImage.setImageUrl(
            ServiceLocator.getService(ErrorReporter::class.java)
                .getImageUrl(
                    roomInfo.feedImage?.roomImage,
                    params.width,
                    params.height
                )
        )
        updateJoinButton()
        // The numbers 1, 2 and 3 name which element was tapped; onCardAction stores them in the
        // launch params as position.
        headerView.setOnClick {
            onCardAction(feedInfo, 1, "room_title")
        }
        clickHolder.setOnClick {
            onCardAction(feedInfo, 2, "room_content")
        }
        joinButton.setOnClick {
            onCardAction(feedInfo, 3, "room_button")
        }
        updatePrivacyView()
        // roomId, rtcToken and owner userId are forced with !!, so a room without any of them
        // throws NullPointerException here, after the views are already updated, and launchParams
        // keeps its previous value.
        launchParams = LaunchParams(
            itemView.context,
            roomId = roomInfo.room?.roomId!!,
            roomTitle = roomInfo.room?.title ?: "",
            createType = roomInfo.room?.createType ?: 0,
            roomRtcToken = roomInfo.room?.rtcToken!!,
            ownerUserId = roomInfo.room?.owner?.userId!!,
            sceneType = roomInfo.room?.sceneType,
            feedIdx = roomInfo.feedIdx ?: 0,
            roomImage = roomInfo.feedImage?.roomImage,
            roomScreenImage = roomInfo.feedImage?.roomScreenImage,
            llsid = roomInfo.llsid,
            cid = roomInfo.cid,
        )
    }

    /**
     * With KTV active and room info present, it records the element, logs the click and joins that
     * room. Otherwise it starts this card's room if the microphone permission is missing or no
     * room is active. With the permission granted and a room active but KTV inactive, nothing
     * happens.
     */
    private fun onCardAction(feedInfo: FeedInfo, position: Int, elementName: String) {
        // Nothing happens until bind has built the launch params.
        val startParams = launchParams ?: return
        val ctx = startParams.context ?: return
        val ktvService = ServiceLocator.getService(DuetSettings::class.java)
        val roomInfo = ktvService.getRoomInfo()
        if (ktvService.isKtvActive() && roomInfo != null) {
            startParams.position = position
            ktvService.setLaunchParams(startParams)
            FeedLogHelper.logClick(
                "recommend_feed",
                feedInfo,
                elementName,
                onItemSelectCallback.getPageName(),
                0
            )
            ktvService.joinRoom(roomInfo)
        } else if (ContextCompat.checkSelfPermission(
                ctx,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            startIxreNix(autoPlay = false)
        } else if (!ktvService.isRoomActive()) {
            startIxreNix(autoPlay = false)
        }
    }

    /**
     * The hint is hidden when privacyType is null or 0 and shown for any other value. For example,
     * the value 2 written by the join-error listener shows it.
     */
    private fun updatePrivacyView() {
        val privacyType = roomInfo?.privacyType
        var privacy = true
        if (privacyType != null) {
            val isRoomOwner = roomInfo?.privacyType == 0
            privacy = isRoomOwner
        }
        if (!privacy) {
            noPermissionHint.visibility = View.VISIBLE
        } else {
            noPermissionHint.visibility = View.GONE
        }
    }

    /**
     * Only the first three icons are shown, and unused slots are hidden. With two icons, avatars 1
     * and 2 are visible and avatar 3 is gone.
     */
    private fun bindAvatars(roomInfo: JalvoFenInfo) {
        val icons = mutableListOf<String>()
        roomInfo.userIcons?.let { icons.addAll(it) }
        if (icons.size > 0) {
            avatar1.visibility = View.VISIBLE
            avatar1.setImageUrl(resizeImageUrl(icons[0], avatarSize, avatarSize))
        } else {
            avatar1.visibility = View.GONE
        }
        if (icons.size > 1) {
            avatar2.visibility = View.VISIBLE
            avatar2.setImageUrl(resizeImageUrl(icons[1], avatarSize, avatarSize))
        } else {
            avatar2.visibility = View.GONE
        }
        if (icons.size > 2) {
            avatar3.visibility = View.VISIBLE
            avatar3.setImageUrl(resizeImageUrl(icons[2], avatarSize, avatarSize))
        } else {
            avatar3.visibility = View.GONE
        }
    }

    /**
     * Does nothing unless a fragment was added. Views are emptied before the parent check, so for
     * a finishing activity the container is cleared but fragmentAdded, the tag and ktvFragment
     * stay set.
     */
    fun clearContent() {
        if (!fragmentAdded) return
        Logger2.logger.log(TAG, "clearContent hashCode:${hashCode()}  ${roomInfo?.room?.owner?.nickName}")
        joinButton.setVisibility(View.GONE)
        val containerId = fragmentContainer.getId()
        fragmentContainer.removeAllViews()
        if (parentFragment == null || parentFragment.context == null || parentFragment.activity == null || parentFragment.activity?.isFinishing == true) return
        // The fragment is looked up by the container's current generated id, which is the id it
        // was added under.
        val ktvFragment = parentFragment.childFragmentManager.findFragmentById(containerId)
        if (ktvFragment != null) {
            parentFragment.childFragmentManager.beginTransaction().remove(ktvFragment).commit()
        }
        fragmentContainer.setTag(null)
        fragmentAdded = false
        this.ktvFragment = null
    }

    /**
     * Visible only while this card's room is the service's current room, KTV is active and the
     * service holds room info.
     */
    private fun updateJoinButton() {
        if (roomInfo?.room?.roomId == ServiceLocator.getService(DuetSettings::class.java)
                .getRoomId() && ServiceLocator.getService(DuetSettings::class.java)
                .isKtvActive() && ServiceLocator.getService(DuetSettings::class.java)
                .getRoomInfo() != null
        ) {
            joinButton.setVisibility(View.VISIBLE)
        } else {
            joinButton.setVisibility(View.GONE)
        }
    }

    /**
     * Runs only while attached, and only if the service's active room is the one in launchParams.
     */
    private fun addKtvCardFragment() {
        if (!attached || !ServiceLocator.getService(DuetSettings::class.java)
                .isRoomActive() || ServiceLocator.getService(DuetSettings::class.java)
                .getRoomId() != launchParams?.roomId
        ) {
            return
        }
        Logger2.logger.log(TAG, "addKtvCardFragment hashCode:${hashCode()}  ${roomInfo?.room?.owner?.nickName}")
        try {
            if (parentFragment != null) {
                // An existing fragment already tagged with this room is kept. == on the tag
                // compares with equals, so an equal room id string matches.
                if (ktvFragment != null && fragmentContainer.getTag() == roomInfo?.room?.roomId) return
                // Any fragment for another room is removed before the new one is added.
                clearContent()
                // A fresh id keeps this container distinct from containers in other cards inflated
                // from the same layout, which share the layout id.
                val containerId = View.generateViewId()
                fragmentContainer.setId(containerId)
                val args = Bundle()
                args.putString("KEY_LIVE_ROOM_ID", launchParams?.roomId)
                args.putString("KEY_LIVE_ROOM_TITLE", launchParams?.roomTitle)
                args.putString("KEY_ROOM_IMAGE", launchParams?.roomImage)
                args.putString("KEY_ROOM_SCREEN_IMAGE", launchParams?.roomScreenImage)
                args.putInt("KEY_ROOM_SCENE_TYPE", launchParams?.sceneType ?: 0)
                ktvFragment = ServiceLocator.getService(DuetSettings::class.java).createKtvFragment()
                ktvFragment?.setArguments(args)
                // The commit is asynchronous, so the fragment attaches later; the flags below are
                // set right after the commit is scheduled.
                parentFragment.childFragmentManager.beginTransaction().add(containerId, ktvFragment!!)
                    .commit()
                fragmentContainer.setTag(roomInfo?.room?.roomId ?: "")
                fragmentAdded = true
            }
        } catch (e: Exception) {
            // On failure only ktvFragment is reset; fragmentAdded and the tag keep their earlier
            // values.
            Logger2.logger.log(TAG, "addKtvCardFragment failed hashCode:${hashCode()}  ${e.message}")
            ktvFragment = null
        }
    }

    private fun startIxreNix(autoPlay: Boolean) {
        // The feed player is stopped before any check, even when the start request is then
        // dropped.
        player.stopPlayer()
        // A fast repeat click on the room the service already holds is ignored.
        if (ClickThrottle.isFastClick() && launchParams?.roomId == ServiceLocator.getService(
                DuetSettings::class.java
            ).getRoomId()
        ) {
            return
        }
        // A fragment already shown for the service's current room while KTV is active means the
        // room is running here.
        if (fragmentAdded && (launchParams?.roomId == ServiceLocator.getService(DuetSettings::class.java)
                .getRoomId()) && ServiceLocator.getService(DuetSettings::class.java)
                .isKtvActive()
        ) {
            return
        }
        Logger2.logger.log(
            TAG,
            "startIxreNix hashCode:${hashCode()}  ${roomInfo?.room?.owner?.nickName}"
        )
        // params.autoPlay is always set to true, while the autoPlay argument is passed to
        // startRoom separately.
        launchParams?.let { params ->
            params.autoPlay = true
            ServiceLocator.getService(DuetSettings::class.java)
                .startRoom(params, autoPlay) {
                    // Listeners are registered only once startRoom calls back. resetRoomPrivacy
                    // removes them again.
                    player.addListener(playerListener)
                    ServiceLocator.getService(DuetSettings::class.java)
                        .addJoinRoomSuccessListener(joinRoomSuccessListener)
                    ServiceLocator.getService(DuetSettings::class.java)
                        .addStartRoomListener(startRoomListener)
                    ServiceLocator.getService(DuetSettings::class.java)
                        .addRoomClosedListener(roomClosedListener)
                    ServiceLocator.getService(DuetSettings::class.java)
                        .addPrivacyListener(privacyListener)
                    ServiceLocator.getService(DuetSettings::class.java)
                        .addJoinRoomErrorListener(joinRoomErrorListener)
                    // Posting makes the fragment add run as a later main-thread message, after
                    // this callback returns.
                    mainHandler().post {
                        addKtvCardFragment()
                    }
                }
        }
    }

    /**
     * Any play-state change reported by the feed player while KTV is active closes the room and
     * clears the card.
     */
    private val playerListener = PlayStateListener { _, _, _ ->
        if (ServiceLocator.getService(DuetSettings::class.java).isKtvActive()) closeRoomAndClearCard()
    }

    private val joinRoomSuccessListener: com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener =
        object : com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener {
            override fun onJoinRoomSuccess(baseRoomInfo: BaseRoomInfo) {
                // Only a join of this card's room refreshes the service's room info with its own
                // current value.
                if (baseRoomInfo.roomId == roomInfo?.room?.roomId) {
                    ServiceLocator.getService(DuetSettings::class.java).updateRoomInfo(
                        ServiceLocator.getService(DuetSettings::class.java).getRoomInfo()
                    )
                }
            }
        }

    private val startRoomListener: OnStartIxreNixListener = object : OnStartIxreNixListener {
        override fun onStartIxreNix(roomId: String) {
            // RoomStartNotifier is told about every room start, including this card's.
            RoomStartNotifier.getInstance().notifyRoomStart()
            // Another room starting makes this card drop its privacy state, so the hint hides, and
            // close its own room.
            if (roomId != roomInfo?.room?.roomId) {
                roomInfo?.privacyType = null
                closeRoomAndClearCard()
            }
        }
    }

    private val roomClosedListener: OnIxreNixClosedListener = object : OnIxreNixClosedListener {
        override fun onIxreNixClosed(roomId: String) {
            if (roomId == roomInfo?.room?.roomId) {
                // Listeners are removed before the fragment, so no further callbacks reach this
                // card for the closed room.
                resetRoomPrivacy()
                clearContent()
            }
        }
    }

    private val joinRoomErrorListener: OnJoinRoomErrorListener = object : OnJoinRoomErrorListener {
        override fun onJoinRoomError(roomId: String, e: Throwable?) {
            if (roomId == roomInfo?.room?.roomId) {
                clearContent()
                // Setting 2 makes updatePrivacyView show the no-permission hint.
                roomInfo?.privacyType = 2
                updatePrivacyView()
            }
        }
    }

    /**
     * The event is posted and the room closed only when the service's active room is this card's.
     * The join button and content are refreshed in every case.
     */
    private fun closeRoomAndClearCard() {
        if (ServiceLocator.getService(DuetSettings::class.java)
                .getRoomId() == roomInfo?.room?.roomId && ServiceLocator.getService(
                DuetSettings::class.java
            )
                .isRoomActive()
        ) {
            Logger2.logger.log(
                TAG,
                "closeRoomAndClearCard hashCode:${hashCode()}   ${roomInfo?.room?.owner?.nickName}"
            )
            EventBus.getDefault()
                .post(ItemCardRoomCloseEvent(roomInfo?.room?.roomId ?: ""))
            ServiceLocator.getService(DuetSettings::class.java).closeRoom()
        }
        updateJoinButton()
        clearContent()
    }

    private val privacyListener: com.zalmevik.feature.api.ktv.listener.OnRoomPrivacyChangedListener =
        object : com.zalmevik.feature.api.ktv.listener.OnRoomPrivacyChangedListener {
            override fun onRoomPrivacyChanged(roomId: String, privacyType: Int) {
                // Privacy changes are applied only for this card's room while KTV is active.
                if (roomId == roomInfo?.room?.roomId && ServiceLocator.getService(
                        DuetSettings::class.java
                    )
                        .isKtvActive()
                ) {
                    roomInfo?.privacyType = privacyType
                    updatePrivacyView()
                    // Any value other than 0 removes the room fragment; 0 only refreshes the join
                    // button.
                    if (privacyType != 0) {
                        clearContent()
                    } else {
                        updateJoinButton()
                    }
                }
            }
        }

    /**
     * Delegates resizing to the ErrorReporter service.
     */
    private fun resizeImageUrl(
        url: String?,
        width: Int,
        height: Int
    ): String {
        return ServiceLocator.getService(ErrorReporter::class.java)
            .getResizedImageUrl(url, width, height)
    }

    // Share of the view's height that is currently on screen
    private fun visibleRatio(view: View): Float {
        // Views that are gone, or that getLocalVisibleRect reports as entirely off screen, count
        // as 0.
        if (view.visibility == View.GONE) return 0.0f
        val rect = Rect()
        if (!view.getLocalVisibleRect(rect)) return 0.0f
        // The height is clamped to at least 1 so a zero-height view cannot divide by zero. For
        // example, 300 visible pixels of 1000 gives 0.3.
        val height = maxOf(1, view.height).toFloat()
        return (rect.bottom - rect.top) / height
    }

    fun onAttached() {
        attached = true
    }

    fun onDetached() {
        attached = false
        // Clearing is posted to run as a later main-thread message rather than during the detach
        // callback.
        mainHandler().post {
            clearContent()
        }
    }

    /**
     * Unregisters the player listener and all five DuetSettings listeners that startIxreNix added;
     * privacyType is left unchanged.
     */
    private fun resetRoomPrivacy() {
        player.removeListener(playerListener)
        ServiceLocator.getService(DuetSettings::class.java)
            .removeJoinRoomSuccessListener(joinRoomSuccessListener)
        ServiceLocator.getService(DuetSettings::class.java).removeStartRoomListener(startRoomListener)
        ServiceLocator.getService(DuetSettings::class.java).removeRoomClosedListener(roomClosedListener)
        ServiceLocator.getService(DuetSettings::class.java).removePrivacyListener(privacyListener)
        ServiceLocator.getService(DuetSettings::class.java)
            .removeJoinRoomErrorListener(joinRoomErrorListener)
    }

    /**
     * Reports that this card does not need its player recycled by the feed.
     */
    override fun needsPlayerRecycle(): Boolean {
        return false
    }

    override fun visibleRatioOf(): Float {
        // Measured on the background image, which fills most of the card. Ratios below 0.6 report
        // 0, so 0.55 gives 0 and 0.7 gives 0.7.
        var ratio = visibleRatio(backgroundImage)
        if (ratio < 0.6f) ratio = 0.0f
        return ratio
    }

    /**
     * needsScrollTop is ignored. Selection is reported first, then the room is started.
     */
    override fun onPlayClick(needsScrollTop: Boolean) {
        if (!attached) return
        onItemSelectCallback.onItemSelected(position, false)
        startIxreNix(autoPlay = true)
    }

    /**
     * Reports this card as always playable.
     */
    override fun canPlay(): Boolean {
        return true
    }

    override fun onRecycle() {
    }

    override fun cardId(): String {
        return ""
    }

    override fun onPause() {
    }

    companion object {
        private const val TAG = "IxreNixItemCard"
    }
}
