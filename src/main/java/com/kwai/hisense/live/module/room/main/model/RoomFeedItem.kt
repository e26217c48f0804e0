/*
 * Describes one room in the live room feed and builds it from one of three inputs: a JalvoFenInfo
 * feed entry, IxreNixLaunchParams, or a Bundle of extras. Each factory fills absent values with
 * fixed defaults. The launch-params and Bundle factories mark the item as the current room, while
 * feed entries keep isCurrentRoom false.
 */
package com.kwai.hisense.live.module.room.main.model

import android.os.Bundle
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo

/**
 * As a data class, equals, hashCode and copy cover all fifteen properties. Only roomImage and
 * screenImage can be reassigned after construction.
 */
data class RoomFeedItem(
    val roomId: String,
    val roomTitle: String?,
    val rtcType: Int,
    val rtcToken: String,
    val roomUserId: String,
    val sceneType: Int?,
    val feedIdx: Int,
    var roomImage: String?,
    var screenImage: String?,
    val llsid: String?,
    val cid: Int,
    val dataType: Int,
    val isHot: Boolean,
    val privacyType: Int,
    val isCurrentRoom: Boolean = false
) {
    /**
     * Hand-written text that prints all fifteen properties in declaration order.
     */
    override fun toString(): String =
        "RoomVerticalFeedItem(roomId=$roomId, roomTitle=$roomTitle, rtcType=$rtcType, rtcToken=$rtcToken, " +
            "roomUserId=$roomUserId, sceneType=$sceneType, feedIdx=$feedIdx, roomImage=$roomImage, " +
            "screenImage=$screenImage, llsid=$llsid, cid=$cid, dataType=$dataType, isHot=$isHot, " +
            "privacyType=$privacyType, isCurrentRoom=$isCurrentRoom)"

    companion object {
        /**
         * Returns null when the feed entry has no room or the room has no id. Otherwise missing
         * values fall back to rtcType -1, empty token and owner id, feedIdx 0 and privacyType 0,
         * while title, sceneType, images and llsid stay null if absent.
         */
        fun fromJalvoFenInfo(jalvoFenInfo: JalvoFenInfo): RoomFeedItem? {
            val room = jalvoFenInfo.room ?: return null
            val roomId = room.roomId ?: return null
            return RoomFeedItem(
                roomId = roomId,
                roomTitle = room.title,
                rtcType = room.createType ?: -1,
                rtcToken = room.rtcToken ?: "",
                roomUserId = room.owner?.userId ?: "",
                sceneType = room.sceneType,
                feedIdx = jalvoFenInfo.feedIdx ?: 0,
                roomImage = jalvoFenInfo.feedImage?.roomImage,
                screenImage = jalvoFenInfo.feedImage?.roomScreenImage,
                llsid = jalvoFenInfo.llsid,
                cid = jalvoFenInfo.cid,
                dataType = jalvoFenInfo.dataType,
                isHot = jalvoFenInfo.isHot(),
                privacyType = jalvoFenInfo.privacyType ?: 0
            )
        }

        /**
         * Never returns null. Room fields come straight from the params, and feed-only fields are
         * fixed: feedIdx 0, dataType 0, isHot false, privacyType 0, llsid null.
         */
        fun fromLaunchParams(params: IxreNixLaunchParams): RoomFeedItem {
            return RoomFeedItem(
                roomId = params.roomId,
                roomTitle = params.roomTitle,
                rtcType = params.rtcType,
                rtcToken = params.rtcToken,
                roomUserId = params.roomUserId,
                sceneType = params.sceneType,
                feedIdx = 0,
                roomImage = params.roomImage,
                screenImage = params.screenImage,
                llsid = null,
                cid = params.cid,
                dataType = 0,
                isHot = false,
                privacyType = 0,
                isCurrentRoom = true
            )
        }

        /**
         * Only KEY_LIVE_ROOM_ID is required, and absent keys take the defaults passed to the
         * getters. For example, a Bundle holding just a room id yields rtcType -1, empty token and
         * user id, sceneType 0 and feedIdx 0. Unlike the feed path, sceneType is never null here.
         */
        fun fromBundle(extras: Bundle): RoomFeedItem? {
            val roomId = extras.getString("KEY_LIVE_ROOM_ID") ?: return null
            return RoomFeedItem(
                roomId = roomId,
                roomTitle = extras.getString("KEY_LIVE_ROOM_TITLE"),
                rtcType = extras.getInt("KEY_RTC_TYPE", -1),
                rtcToken = extras.getString("KEY_RTC_TOKEN", ""),
                roomUserId = extras.getString("KEY_ROOM_USER_ID", ""),
                sceneType = extras.getInt("KEY_ROOM_SCENE_TYPE", 0),
                feedIdx = extras.getInt("KEY_FEED_IDX", 0),
                roomImage = extras.getString("KEY_ROOM_IMAGE"),
                screenImage = extras.getString("KEY_ROOM_SCREEN_IMAGE"),
                llsid = null,
                cid = 0,
                dataType = 0,
                isHot = false,
                privacyType = 0,
                isCurrentRoom = true
            )
        }
    }
}
