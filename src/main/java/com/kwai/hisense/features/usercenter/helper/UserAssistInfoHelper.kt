/*
 * Persists small user-related flags and timestamps in one MMKV store so they survive restarts.
 * Each notification-dialog check compares a stored timestamp with the current time, and its
 * matching setter records when the dialog was shown. The guide flag, tips counter and protocol
 * flag are plain reads and writes.
 */
package com.kwai.hisense.features.usercenter.helper

import com.tencent.mmkv.MMKV

/**
 * 用于保存用户相关的信息
 */
object UserAssistInfoHelper {

  private val dataSet by lazy {
    MMKV.mmkvWithID("user_assist_info_helper")
  }

  fun isNotificationDialogShownIn24Hours(): Boolean {
    val ShowNotificationDialogIn24Hours = dataSet
      .getLong("ShowNotificationDialogIn24Hours", 0)
    // When no time has been stored, the default 0 makes the difference huge, so this returns false
    // until setNotificationDialogTime is called. A stored time in the future gives a negative
    // difference and so returns true.
    return System.currentTimeMillis() - ShowNotificationDialogIn24Hours < 86400000L // 86400000 是24小时的毫秒数
  }

  fun setNotificationDialogTime(time: Long) {
    dataSet.putLong("ShowNotificationDialogIn24Hours", time)
  }

  fun isNotificationDialogShownIn24HoursForLive(): Boolean {
    val ShowNotificationDialogIn24HoursForLive = dataSet
      .getLong("ShowNotificationDialogIn24HoursForLive", 0)
    // Follows the same rule as the general check but reads its own key, so the two windows run
    // independently.
    return System.currentTimeMillis() - ShowNotificationDialogIn24HoursForLive < 86400000L // 86400000 是24小时的毫秒数
  }

  fun setNotificationDialogTimeForLive(time: Long) {
    dataSet.putLong("ShowNotificationDialogIn24HoursForLive", time)
  }

  fun isShowSpecialFollowGuide(): Boolean {
    return dataSet.getBoolean("showSpecialFollowGuide", false)
  }

  fun markSpecialFollowGuideShown() {
    dataSet.putBoolean("showSpecialFollowGuide", true)
  }

  fun incrementGalneLorTipsCount(count: Int) {
    // Stores one more than the given value. Example: passing getShowGalneLorTipsCount() of 2 saves
    // 3.
    dataSet.putInt("showGalneLorTipsCount", count + 1)
  }

  fun getShowGalneLorTipsCount(): Int {
    return dataSet.getInt("showGalneLorTipsCount", 0)
  }

  fun setHasCheckedGalneLorProtocol(has: Boolean) {
    dataSet.putBoolean("hasCheckGalneLorProtocol", has)
  }

  fun hasCheckedGalneLorProtocol(): Boolean {
    return dataSet.getBoolean("hasCheckGalneLorProtocol", false)
  }
}
