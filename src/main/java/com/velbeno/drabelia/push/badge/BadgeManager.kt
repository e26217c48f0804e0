package com.velbeno.drabelia.push.badge

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log

/**
 * Shows the unread count on the launcher icon. Huawei and Honor launchers take it through their
 * badge provider; Xiaomi's through the notification that carries it; the others through the
 * badge-count broadcast that most launchers listen to. A negative count is taken as zero.
 */
object BadgeManager {
    private const val TAG = "BadgeManager"
    private const val HUAWEI_BADGE_URI = "content://com.huawei.android.launcher.settings/badge/"

    @JvmStatic
    fun updateBadgeCount(context: Context, count: Int) {
        updateBadge(context, count, null)
    }

    fun updateBadge(context: Context, count: Int, notification: Notification?) {
        val badge = if (count < 0) 0 else count
        val launcher = launcherComponent(context) ?: return
        val manufacturer = Build.MANUFACTURER.orEmpty().lowercase()
        try {
            when {
                manufacturer == "huawei" || manufacturer == "honor" -> {
                    val extras = Bundle().apply {
                        putString("package", context.packageName)
                        putString("class", launcher.className)
                        putInt("badgenumber", badge)
                    }
                    context.contentResolver.call(
                        android.net.Uri.parse(HUAWEI_BADGE_URI), "change_badge", null, extras
                    )
                }
                manufacturer == "xiaomi" -> {
                    if (notification != null) {
                        val extraNotification = notification.javaClass.getDeclaredField("extraNotification")
                            .get(notification)
                        extraNotification?.javaClass
                            ?.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType)
                            ?.invoke(extraNotification, badge)
                    }
                }
                else -> {
                    val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
                        putExtra("badge_count", badge)
                        putExtra("badge_count_package_name", context.packageName)
                        putExtra("badge_count_class_name", launcher.className)
                    }
                    context.sendBroadcast(intent)
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "updateBadge failed: " + e.message)
        }
    }

    private fun launcherComponent(context: Context): ComponentName? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
}
