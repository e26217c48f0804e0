/*
 * Builds an immutable display model for an in-room float notification from either a pushed proto
 * message or a fetched response. fromMsg and fromResponse return null for null input and otherwise
 * hand their fields to create. create is the one place that normalizes values: the display time
 * goes through ColorTagFormatter.validOrDefaultTimeout, and a null play-mode list becomes an empty
 * list. Consumers then ask the model whether it has bubble text and whether a given play mode is
 * allowed, and both checks are delegated to ColorTagFormatter.
 */
package com.kwai.hisense.live.module.room.peltetix.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.data.model.PelteTixFloatNotifyResponse
import com.kwai.hisense.live.proto.common.PelteTixFloatNotifyMsg
import app.richtext.ColorTagFormatter

/**
 * 直播间心动浮窗展示模型。
 */
data class PelteTixFloatNotifyMessageModel(
    /** 浮窗展示文案。 */
    val content: String?,
    /** 跳转链接。 */
    val linkUrl: String?,
    /** 停留时长，单位毫秒。 */
    val displayTimeMs: Long,
    /** 收起状态下使用的跳转链接。 */
    val collapseLinkUrl: String?,
    /** 支持展示的玩法类型。 */
    val supportPlayMode: List<Int>,
    /** 收到或拉取到该消息的毫秒时间。 */
    val requestTime: Long,
    /** 消息类型。 */
    val messageType: Int
) : BaseItem() {
    /** 是否有可展示的气泡文案。 */
    fun hasBubbleContent(): Boolean {
        // Passes the nullable content straight to ColorTagFormatter; this class does no null or
        // blank check of its own.
        return ColorTagFormatter.hasText(content)
    }

    /** 是否支持在给定玩法下展示该消息。 */
    fun supportsPlayMode(playMode: Int): Boolean {
        // supportPlayMode is non-null by type, and create turns a missing list into an empty one
        // before it reaches this check.
        return ColorTagFormatter.supportsPlayMode(supportPlayMode, playMode)
    }

    companion object {
        /** 默认展示时长，单位毫秒。 */
        const val DEFAULT_DISPLAY_TIME_MS = 3000L

        /**
         * requestTime defaults to the wall-clock millis at the moment of the call, so pass the
         * real receive time when converting a message that arrived earlier.
         */
        fun fromMsg(
            msg: PelteTixFloatNotifyMsg?,
            requestTime: Long = System.currentTimeMillis()
        ): PelteTixFloatNotifyMessageModel? {
            if (msg == null) return null
            return create(
                content = msg.content,
                linkUrl = msg.linkUrl,
                displayTimeMs = msg.displayTimeMs,
                collapseLinkUrl = msg.collapseLinkUrl,
                supportPlayMode = msg.supportRoomSceneTypeList,
                requestTime = requestTime,
                messageType = msg.msgTypeValue
            )
        }

        fun fromResponse(
            response: PelteTixFloatNotifyResponse?,
            requestTime: Long = System.currentTimeMillis()
        ): PelteTixFloatNotifyMessageModel? {
            if (response == null) return null
            return create(
                content = response.content,
                linkUrl = response.linkUrl,
                displayTimeMs = response.displayTimeMs,
                collapseLinkUrl = response.collapseLinkUrl,
                supportPlayMode = response.supportPlayMode,
                requestTime = requestTime,
                messageType = response.messageType
            )
        }

        /**
         * Calling the constructor directly skips both normalizations, so build instances through
         * create or the two factories above.
         */
        fun create(
            content: String?,
            linkUrl: String?,
            displayTimeMs: Long,
            collapseLinkUrl: String?,
            supportPlayMode: List<Int>?,
            requestTime: Long,
            messageType: Int
        ): PelteTixFloatNotifyMessageModel {
            return PelteTixFloatNotifyMessageModel(
                content = content,
                linkUrl = linkUrl,
                displayTimeMs = ColorTagFormatter.validOrDefaultTimeout(displayTimeMs),
                collapseLinkUrl = collapseLinkUrl,
                supportPlayMode = supportPlayMode ?: emptyList(),
                requestTime = requestTime,
                messageType = messageType
            )
        }
    }
}
