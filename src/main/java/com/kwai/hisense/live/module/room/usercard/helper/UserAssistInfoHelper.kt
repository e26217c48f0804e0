/*
 * Persists small UI flags in an MMKV store with the ID user_assist_info_helper, which is opened
 * lazily on first use. Each setter writes under a fixed key, and the matching getter reads that
 * key back with a default, so a getter called before its setter returns false.
 */
package com.kwai.hisense.live.module.room.usercard.helper

import app.account.AccountHolder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.tencent.mmkv.MMKV

object UserAssistInfoHelper {

    private val dataSet by lazy {
        MMKV.mmkvWithID("user_assist_info_helper")
    }

    fun setNotificationDialogTime(timeMillis: Long) {
        if (PatchProxy.isSupport(UserAssistInfoHelper::class.java) &&
            PatchProxy.applyVoidOneRefs(timeMillis, this, UserAssistInfoHelper::class.java, "3")
        ) {
            return
        }
        dataSet.putLong("ShowNotificationDialogIn24HoursForLive", timeMillis)
    }

    fun isNotificationShownRecently(): Boolean {
        // Any result other than the PatchProxyResult class object is returned instead of the
        // stored value.
        val result = PatchProxy.apply(null, this, UserAssistInfoHelper::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        val recentLiveNotificationDialogTime =
            dataSet.getLong("ShowNotificationDialogIn24HoursForLive", 0)
        // Worked example: a time stored one hour ago gives a difference of 3,600,000 ms, which is
        // below 86,400,000 ms, so the result is true. The default of 0 makes the difference huge,
        // so the result stays false until setNotificationDialogTime is called.
        return System.currentTimeMillis() - recentLiveNotificationDialogTime <
                java.util.concurrent.TimeUnit.HOURS.toMillis(24)
    }

    fun markChorusHeadphoneMonitorUpdated() {
        if (PatchProxy.applyVoid(null, this, UserAssistInfoHelper::class.java, "5")) {
            return
        }
        dataSet.putBoolean("isUpdateChorusHeadphoneMonitor", true)
    }

    fun isChorusHeadphoneMonitorUpdated(): Boolean {
        val result = PatchProxy.apply(null, this, UserAssistInfoHelper::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return dataSet.getBoolean("isUpdateChorusHeadphoneMonitor", false)
    }

    fun markDranenexDrawGuideShown() {
        if (PatchProxy.applyVoid(null, this, UserAssistInfoHelper::class.java, "7")) {
            return
        }
        // The key is prefixed with the current user ID, so this flag is kept separately for each
        // account, unlike the other keys in this store.
        dataSet.putBoolean(AccountHolder.getUserId() + "_showDranenexDrawGuide", true)
    }

    fun hasShownDranenexDrawGuide(): Boolean {
        val result = PatchProxy.apply(null, this, UserAssistInfoHelper::class.java, "6")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return dataSet.getBoolean(AccountHolder.getUserId() + "_showDranenexDrawGuide", false)
    }
}
