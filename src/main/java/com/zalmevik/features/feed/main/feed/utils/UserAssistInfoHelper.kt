/*
 * Keeps per-user hint bookkeeping in a dedicated MMKV store. It holds show dates and a show count
 * for home tips, closed flags for comment barrage pick tips, and a timestamp for the notification
 * dialog. The getters return an empty string, 0 or false when a key is missing, which callers see
 * as never shown.
 */
package com.zalmevik.features.feed.main.feed.utils

import com.tencent.mmkv.MMKV

/**
 * 用户辅助提示信息的本地存储，使用独立的 MMKV 实例
 */
object UserAssistInfoHelper {
    /**
     * Lazy, so the MMKV instance opens on first access; MMKV must already be initialized by then.
     */
    val dataSet: MMKV by lazy {
        MMKV.mmkvWithID("user_assist_info_helper")
    }


    fun getMatchTipsShowDate(): String {
        // The elvis fallback turns a null read into an empty string, so callers always get a
        // non-null value.
        return dataSet.getString("_HomeSenFriendMatchTipsShowDate", "") ?: ""
    }

    fun setMatchTipsShowDate(date: String) {
        dataSet.putString("_HomeSenFriendMatchTipsShowDate", date)
    }

    fun getNewTagTrendingShowDate(): String {
        return dataSet.getString("_HomeSenFriendNewTagTrendingShowDate", "") ?: ""
    }

    fun setNewTagTrendingShowDate(date: String) {
        dataSet.putString("_HomeSenFriendNewTagTrendingShowDate", date)
    }

    fun getNewTagTrendingShowCount(): Int {
        return dataSet.getInt("_HomeSenFriendNewTagTrendingShowCount", 0)
    }

    fun setNewTagTrendingShowCount(count: Int) {
        dataSet.putInt("_HomeSenFriendNewTagTrendingShowCount", count)
    }

    fun setCommentBarragePickTipsClose(self: Boolean) {
        // The key is prefixed with self or other, so the two tips close independently; this only
        // ever writes true.
        dataSet.putBoolean("${if (self) "self" else "other"}_CommentBarragePickTipsClose", true)
    }

    fun isCommentBarragePickTipsClose(self: Boolean): Boolean {
        return dataSet.getBoolean("${if (self) "self" else "other"}_CommentBarragePickTipsClose", false)
    }


    fun setNotificationDialogTime(time: Long) {
        dataSet.putLong("ShowNotificationDialogIn24Hours", time)
    }

    fun isNotificationDialogShownIn24Hours(): Boolean {
        val timeStamp = dataSet.getLong("ShowNotificationDialogIn24Hours", 0)
        val nowTimeStamp = System.currentTimeMillis()
        val timeDiff = nowTimeStamp - timeStamp
        val oneDayMills = 24 * 60 * 60 * 1000L
        // Example: a value stored 10 hours ago gives 36,000,000 < 86,400,000, so true. An unset
        // key reads 0, making the difference the current epoch millis, so false.
        return timeDiff < oneDayMills
    }


}
