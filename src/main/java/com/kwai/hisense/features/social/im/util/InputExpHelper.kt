/*
 * Exposes feature switches for the chat input and the emoji panel, each read once on first use
 * from remote config or a user profile service and cached for the life of the process. The emoji
 * panel check combines those cached values with a timestamp and version read from shared
 * preferences, which this code never writes.
 */
package com.kwai.hisense.features.social.im.util

import bg.GenericTypeHolder
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.kwai.chat.kwailink.config.ConfigManager
import kotlin.jvm.JvmStatic
import service.ServiceLocator
import app.bridge6.UserProfileProvider

object InputExpHelper {

    /**
     * Equals 259,200,000 ms, three days.
     */
    const val EMOJI_PANEL_REFRESH_INTERVAL_MS = 3 * 24 * 60 * 60 * 1000L

    private val enableInputOptLazy = lazy {
        ConfigManager.getInstance().getBoolean("enableInputOpt", true)
    }

    /**
     * A lazy value is resolved on its first read and then kept, so later config changes are not
     * seen.
     */
    private val enableEmojiOptLazy = lazy {
        ConfigManager.getInstance().getBoolean("enableEmojiOpt", false)
    }

    private val emojiRequestVersionLazy = lazy {
        ConfigManager.getInstance().getInt("requestEmojiVersion", 0)
    }

    private val cannotDeleteMsgTypeListLazy = lazy {
        ConfigManager.getInstance().getValue(
            "cannotDeleteMsgTypeList",
            object : GenericTypeHolder<List<Int>>() {}.type,
            listOf(1017, 1034, 1035, 1015, 1033, 1020, 1011)
        )
    }

    /**
     * Folding is on unless the profile flag disableBottleMsgAggr is true.
     */
    private val enablePalConvFoldLazy = lazy {
        ServiceLocator.getService(UserProfileProvider::class.java).getConfig(
            "disableBottleMsgAggr",
            false
        ).not()
    }

    @JvmStatic
    fun isInputExpSupported(): Boolean = true

    @JvmStatic
    fun isEmojiOptEnabled(): Boolean = enableEmojiOptLazy.value

    @JvmStatic
    fun getEmojiRequestVersion(): Int = emojiRequestVersionLazy.value

    @JvmStatic
    fun isPalConvFoldEnabled(): Boolean {
        return enablePalConvFoldLazy.value
    }

    // Request again when the last request is older than the interval or the remote version is newer.
    @JvmStatic
    fun shouldRequestEmojiPanel(): Boolean {
        // With nothing stored, the default 0 makes the elapsed time far larger than the interval,
        // so the request is treated as expired.
        val localTimestamp = WhaleSharePreference.getInstance().getLong("KEY_LAST_REQUEST_EMOJI_PANEL_TIME", 0L)
        val localVersion = WhaleSharePreference.getInstance().getInt("KEY_LAST_REQUEST_EMOJI_PANEL_VERSION", 0)

        val isExpired = System.currentTimeMillis() - localTimestamp > EMOJI_PANEL_REFRESH_INTERVAL_MS
        // Strictly greater, so remote version 2 against local 2 gives false.
        val isVersionChanged = getEmojiRequestVersion() > localVersion
        // With the emoji switch off this is always false, whatever the age or version.
        return isEmojiOptEnabled() && (isExpired || isVersionChanged)
    }

    @JvmStatic
    fun isCannotDeleteMsgType(msgType: Int): Boolean {
        return getCannotDeleteMsgTypeList().contains(msgType)
    }

    private fun getCannotDeleteMsgTypeList(): List<Int> = cannotDeleteMsgTypeListLazy.value

}
