/*
 * Keeps boolean flags in app preferences for each group or user, each stored under a key made of a
 * fixed prefix plus the id. Reads pass a default that applies when nothing is stored. The mark
 * methods only ever write true, so through this object those flags cannot be cleared once set.
 */
package app.dorrono

import app.prefs2.AppPreferences

object BadgeStateStore {

    /**
     * Key example: group id "42" gives "f0011_badge_setting_42".
     */
    const val badgeSettingPrefix = "f0011_badge_setting_"
    const val badgeChatMorePrefix = "f0011_badge_chat_more_"
    const val autoNotifyPrefix = "f0011_auto_notify_"
    const val guideShownPrefix = "f0011_guide_shown_"

    fun prefs(): AppPreferences = AppPreferences.getInstance()

    fun isSettingBadgeShown(groupId: String): Boolean =
        prefs().getBoolean(badgeSettingPrefix + groupId, false)

    fun markSettingBadgeShown(groupId: String) =
        prefs().putBoolean(badgeSettingPrefix + groupId, true)

    fun isChatMoreBadgeShown(groupId: String): Boolean =
        prefs().getBoolean(badgeChatMorePrefix + groupId, false)

    fun markChatMoreBadgeShown(groupId: String) =
        prefs().putBoolean(badgeChatMorePrefix + groupId, true)

    /**
     * Unlike the other flags, this one defaults to true, so a group with nothing stored counts as
     * auto-notify on.
     */
    fun isAutoNotify(groupId: String): Boolean =
        prefs().getBoolean(autoNotifyPrefix + groupId, true)

    fun setAutoNotify(groupId: String, value: Boolean) =
        prefs().putBoolean(autoNotifyPrefix + groupId, value)

    fun isGuideShown(userId: String): Boolean =
        prefs().getBoolean(guideShownPrefix + userId, false)

    fun markGuideShown(userId: String) =
        prefs().putBoolean(guideShownPrefix + userId, true)
}
