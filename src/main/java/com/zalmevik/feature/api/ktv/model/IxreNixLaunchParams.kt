package com.zalmevik.feature.api.ktv.model

import android.content.Context
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager

data class IxreNixLaunchParams(
    private var context: Context?,
    val roomId: String,
    val roomTitle: String?,
    var rtcType: Int = -1,
    val rtcToken: String,
    val roomUserId: String,
    val sceneType: Int?,
    val feedIdx: Int? = 0,
    val roomImage: String? = "",
    val screenImage: String? = "",
    val createRoomJoin: Boolean = false,
    val llsid: String? = null,
    val cid: Int = 0,
    val inStreamSceneType: String = "",
    val inStreamLiveType: String = "",
    val inStreamMelteLioType: String = ""
) {
    // Falls back to the current top activity once the stored context is cleared
    fun getContext(): Context? = context ?: HisenseActivityManager.instance.getTopActivity()

    /**
     * Body properties are outside the data class's equals, hashCode, copy and toString, so copies
     * start with these defaults.
     */
    var roomCode: String? = null
    var joinState: Int = -1
    var musicPlaying = false
    var extraInfo: String? = null
    var musicInfo: MusicInfo? = null
    var subtitle: String? = ""
    var enableVideo: Boolean? = false
    var enableAudio: Boolean? = false
    var enableEffect: Boolean? = false
    var pageType: String? = null
    var audioOnly: Boolean = false
    var streamType: Int = 0
    var songId: String? = null
    /** The room's share token, as a room card (IxreNixMsg) carries it. */
    var roomSt: String? = null
    var roomMode: Int? = null
    var fullScreen: Boolean = false
    /** Opening the room also opens the gift panel: on tab giftTabIndex, or on the first tab when that is -1. */
    var showGiftPanel: Boolean = false
    var giftTabIndex: Int = -1
    /** A link that the room opens once it is shown. */
    var jumpUrl: String? = null

    /**
     * For callers without in-stream data; the three inStream fields become empty strings.
     */
    constructor(
        context: Context,
        roomId: String,
        roomTitle: String?,
        rtcType: Int,
        rtcToken: String,
        roomUserId: String,
        sceneType: Int,
        feedIdx: Int = 0,
        roomImage: String? = "",
        screenImage: String? = "",
        createRoomJoin: Boolean = false,
        llsid: String? = null,
        cid: Int = 0
    ) : this(context, roomId, roomTitle, rtcType, rtcToken, roomUserId, sceneType, feedIdx, roomImage,
        screenImage, createRoomJoin, llsid, cid, "", "", "")

    /**
     * After this, getContext returns the top activity instead, which may be null.
     */
    fun clearContext() {
        context = null
    }
}
