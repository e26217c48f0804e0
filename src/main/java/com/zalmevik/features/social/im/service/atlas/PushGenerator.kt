/*
 * Turns a fetched PushData into a system notification. When the notification switch is off,
 * handlePush only reports a not-shown event. Otherwise it takes a fresh id, builds the tap intent
 * and loads the optional cover image, then in the image callback reports the show, builds the
 * notification and posts it under that id. The builder picks its channel setup from the payload
 * priority and adds grouping and a custom small layout when the config flags allow them.
 */
package com.zalmevik.features.social.im.service.atlas

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.util8.AppContextHolder
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequest
import com.zalmevik.features.social.im.service.atlas.model.PushData
import com.zalmevik.features.social.im.service.atlas.ui.PassThroughFallToGroundActivity
import com.zalmevik.features.social.im.service.atlas.util.ReportUtil
import com.zalmevik.framework.common.tools.modules.base.notification.NotificationConfig
import com.kwai.sun.hisense.R
import imageloader.BitmapLoadCallback
import com.velbeno.drabelia.media.buffer.BitmapUtil
import app.logging2.Logger2
import notification.NotificationSwitch
import pushconfig.AtlasPushConfig

/**
 * 推送数据处理和触发推送
 */
object PushGenerator {

    private const val TAG = "AtlasPush"
    private val handler = Handler(Looper.getMainLooper())
    private val context: Context
        get() {
            return AppContextHolder.getAppContext()
        }

    /**
     * Starts at a fixed base and goes up by one for each shown push. Each value is both the
     * notification id and the PendingIntent request code, so a new push gets its own slot instead
     * of replacing an earlier one.
     */
    @Volatile
    private var notifyIdCounter = 1276900001

    /**
     * Synchronized so that read-and-increment happens as one step, which keeps two pushes handled
     * at the same time from getting the same id.
     */
    @Synchronized
    private fun nextNotifyId(): Int {
        return notifyIdCounter++
    }

    /**
     * An empty key means no grouping, and buildNotification then skips setGroup.
     */
    private fun getGroupKey(pushData: PushData): String {
        if (AtlasPushConfig.isGroupEnabled()) {
            return pushData.group
        }
        return ""
    }

    /**
     * Priority 1 maps to normal importance and 2 to low; every other value, for example 0 or 3,
     * falls through to high importance.
     */
    private fun createBaseBuilder(pushData: PushData): NotificationCompat.Builder {
        return when (pushData.priority) {
            1 -> {
                NotificationConfig.getNotificationForAppNormalImportance()
            }

            2 -> NotificationConfig.getNotificationForAppLowImportance()
            else ->
                NotificationConfig.getNotificationForAppHighImportance()
        }
    }

    /**
     * FLAG_UPDATE_CURRENT overwrites the extras of an existing intent with the same request code.
     * Because request codes come from nextNotifyId, each push keeps its own payload.
     */
    private fun buildContentIntent(requestCode: Int, pushData: PushData): PendingIntent {
        val context = context
        return PendingIntent.getActivity(
            context,
            requestCode,
            PassThroughFallToGroundActivity.createIntent(context, pushData),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * A null or empty cover calls back with null at once. BitmapCallback also turns a load error
     * into null, so the notification still goes out, just without a picture.
     */
    private fun loadCoverBitmap(pushData: PushData, callback: (Bitmap?) -> Unit) {
        if (pushData.cover.isNullOrEmpty()) {
            callback(null)
        } else {
            ImageLoader.loadBitmap(
                ImageRequest.fromUri(pushData.cover),
                BitmapCallback(callback)
            )
        }
    }

    /**
     * Returns null when the small-view flag is off, which leaves the standard title and text
     * layout in place.
     */
    private fun buildSmallContentView(pushData: PushData, notifyIcon: Bitmap?): RemoteViews? {
        if (AtlasPushConfig.isSmallViewEnabled()) {
            return RemoteViews(
                context.packageName,
                R.layout.im_push_fetch_notification_small_view
            ).apply {
                setTextViewText(R.id.text_title, pushData.title)
                setTextViewText(R.id.text_content, pushData.content)
                notifyIcon?.let {
                    setImageViewBitmap(
                        R.id.image_preview,
                        BitmapUtil.convert(it, it.width, 24)
                    )
                }
            }
        }
        return null
    }

    private fun buildBigContentView(pushData: PushData, notifyIcon: Bitmap?): RemoteViews? {
        AtlasPushConfig.isBigViewEnabled()
        return null
    }

    private fun buildNotification(
        requestCode: Int,
        pushData: PushData,
        contentIntent: PendingIntent,
        notifyIcon: Bitmap?
    ): NotificationCompat.Builder {
        return createBaseBuilder(pushData).apply {
            val content = pushData.content
            setSmallIcon(R.drawable.notification_icon_small)
            setContentTitle(pushData.title)
            setContentText(content)
            setContentIntent(contentIntent)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setDefaults(-1)
            setAutoCancel(true)
            notifyIcon?.let { setLargeIcon(it) }
            // Text over 40 characters gets an expandable BigTextStyle. If the custom small view is
            // built below, its setStyle call replaces this style.
            if (content.length > 40) {
                setStyle(NotificationCompat.BigTextStyle().bigText(content))
            }
            with(getGroupKey(pushData)) {
                if (isNotEmpty()) {
                    setGroup(this)
                }
            }
            buildSmallContentView(pushData, notifyIcon)?.let {
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
                setCustomContentView(it)
            }
            buildBigContentView(pushData, notifyIcon)?.let {
                setCustomBigContentView(it)
            }
        }
    }

    fun checkDescription(desc: String) {
    }

    fun handlePush(pushData: PushData) {
        Logger2.logger.log(TAG, "Push trigger thread: ${Thread.currentThread().name}")
        showNotification(pushData)
    }

    private fun showNotification(pushData: PushData) {
        // When notifications are switched off, only a not-shown report is sent, and no id is used
        // up and no image is loaded.
        if (!NotificationSwitch.isEnabled()) {
            ReportUtil.reportShow(pushData, false)
            Logger2.logger.log(TAG, "Notification was close")
        } else {
            // preShowTime is taken before the cover load and showTime inside its callback, so the
            // gap between them covers the image load.
            pushData.preShowTime = System.currentTimeMillis()
            val notifyId = nextNotifyId()
            val pendingIntent = buildContentIntent(notifyId, pushData)
            loadCoverBitmap(pushData) { notifyIcon ->
                // 发送处理
                pushData.showTime = System.currentTimeMillis()
                // The show is reported as successful before the notification is built. If the cast
                // below gives no NotificationManager, nothing is posted even though the report has
                // already gone out.
                ReportUtil.reportShow(pushData, true)
                Logger2.logger.log(TAG, "Push send to nm: ${notifyIcon != null}")
                val builder = buildNotification(
                    notifyId,
                    pushData,
                    pendingIntent,
                    notifyIcon
                )
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                    ?.notify(notifyId, builder.build())
                ensureInit()
            }
        }
    }

    private fun ensureInit() {
    }

    /**
     * Adapts the image loader callback to a plain lambda. A finished load passes its bitmap, which
     * may be null, an error passes null, and progress is ignored.
     */
    private class BitmapCallback(private val callback: (Bitmap?) -> Unit) : BitmapLoadCallback {

        override fun onCompletedBitmap(bitmap: Bitmap?) {
            callback(bitmap)
        }

        override fun onError(e: Exception?) {
            callback(null)
        }

        override fun onProgress(progress: Float) {
        }
    }
}
