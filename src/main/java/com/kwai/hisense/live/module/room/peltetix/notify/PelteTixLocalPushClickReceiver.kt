/*
 * Handles a local push click broadcast. It reads the link from an intent extra, and when a link is
 * present it starts the app-link activity by class name in this app's package, passing the link
 * under router_request_build_uri. A missing link is logged as a warning and dropped.
 */
package com.kwai.hisense.live.module.room.peltetix.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logging2.ImLogger
import app.richtext.ColorTagFormatter

/**
 * 处理主播心动本地 push 点击，将 push link 重建为 AppLink intent。
 */
class PelteTixLocalPushClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val linkUrl = ColorTagFormatter.trimToNull(intent?.getStringExtra(EXTRA_ANCHOR_MIND_LINK_URL))
        if (linkUrl == null) {
            ImLogger.warn(TAG, "anchor mind local push click link is empty")
            return
        }

        val routeIntent = Intent().apply {
            setClassName(context.packageName, APP_LINK_ACTIVITY_CLASS_NAME)
            // A receiver's context is not an Activity, so starting one needs NEW_TASK. Any failure
            // from startActivity is caught and logged.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("router_request_build_uri", linkUrl)
        }

        try {
            context.startActivity(routeIntent)
        } catch (throwable: Throwable) {
            ImLogger.error(TAG, "anchor mind local push click route failed: ${throwable.message}")
        }
    }

    companion object {
        const val TAG = "PelteTixLocalPushClickReceiver"
        const val APP_LINK_ACTIVITY_CLASS_NAME = "com.kwai.sun.hisense.ui.launcher.AppLinkActivity"
        const val EXTRA_ANCHOR_MIND_LINK_URL = "extra_anchor_mind_link_url"
    }
}
