/*
 * Turns a PushData into a system notification. onPushReceived calls schedulePush, which reports a
 * not-shown push and stops when notifications are disabled. Otherwise it stamps preShowTime,
 * reserves an id, builds the tap PendingIntent and loads the cover bitmap. Only after that load
 * does it call showNotification with the image or null. showNotification stamps showTime, reports
 * the show, assembles the builder through buildBuilder and posts it under the reserved id.
 * buildBuilder draws on createBuilder, getGroupKey and the custom view builders.
 */
package app.push2

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.bitmaputil.ImageCompressor
import app.image.ImageLoadListener
import app.logging2.Logger2
import app.push4.PushDataHolder
import app.push4.PushReporter
import app.util8.AppContextHolder
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequest
import com.zalmevik.features.social.im.service.atlas.model.PushData
import com.zalmevik.features.social.im.service.atlas.ui.PassThroughFallToGroundActivity
import com.zalmevik.framework.common.tools.modules.base.notification.NotificationConfig
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import notification.prompt.NotificationPopup

@Suppress("DEPRECATION", "SameParameterValue")
object PushNotifier {

    /**
     * Shared counter that nextId advances once per notification, so each post gets its own id and
     * its own PendingIntent request code.
     */
    @Volatile
    @JvmField
    var notificationId = 1276900001

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    fun clearState() {
        if (PatchProxy.applyVoid(null, this, PushNotifier::class.java, "5")) {
            return
        }
    }

    fun nextId(): Int {
        // Post-increment returns the current value, then advances it: the first call returns
        // 1276900001 and leaves 1276900002.
        return notificationId++
    }

    fun logDesc(desc: String) {
        if (PatchProxy.applyVoidOneRefs(desc, this, PushNotifier::class.java, "1")) {
            return
        }
    }

    fun onPushReceived(pushData: PushData) {
        if (PatchProxy.applyVoidOneRefs(pushData, this, PushNotifier::class.java, "2")) {
            return
        }

        Logger2.moduleLogger.verboseWithThrowable("AtlasPush", "Push trigger thread: ${Thread.currentThread().name}")
        schedulePush(pushData)
    }

    fun schedulePush(pushData: PushData) {
        if (PatchProxy.applyVoidOneRefs(pushData, this, PushNotifier::class.java, "3")) {
            return
        }

        // With notifications off, the push is reported with shown=false and no id is consumed.
        if (!NotificationPopup.areNotificationsEnabled()) {
            PushReporter.reportShow(pushData, false)
            Logger2.moduleLogger.verboseWithThrowable("AtlasPush", "Notification was close")
            return
        }
        pushData.preShowTime = System.currentTimeMillis()
        // The id is fixed before the asynchronous image load, so the PendingIntent and the later
        // notify call share it.
        val notificationId = nextId()
        val contentIntent = buildContentIntent(notificationId, pushData)
        // showNotification runs only when loadCover invokes this callback, either at once with
        // null or from BitmapCallback.
        loadCover(pushData) {
            showNotification(pushData, notificationId, contentIntent, it)
        }
    }

    fun loadCover(pushData: PushData, onLoaded: (Bitmap?) -> Unit) {
        if (PatchProxy.applyVoidTwoRefs(pushData, onLoaded, this, PushNotifier::class.java, "4")) {
            return
        }

        // A null or empty cover skips loading and continues synchronously with no image.
        if (pushData.cover.isNullOrEmpty()) {
            onLoaded.invoke(null)
        } else {
            ImageLoader.loadBitmap(ImageRequest.fromUri(pushData.cover), BitmapCallback(onLoaded))
        }
    }

    /**
     * Adapts ImageLoadListener to a plain callback. Success passes the bitmap; any error passes
     * null, so the notification still shows without an image. Progress is ignored.
     */
    class BitmapCallback(private val callback: (Bitmap?) -> Unit) : ImageLoadListener {

        override fun onCompletedBitmap(bitmap: Bitmap) {
            if (PatchProxy.applyVoidOneRefs(bitmap, this, BitmapCallback::class.java, "1")) {
                return
            }

            callback(bitmap)
        }

        override fun onError(e: Exception) {
            if (PatchProxy.applyVoidOneRefs(e, this, BitmapCallback::class.java, "2")) {
                return
            }

            callback(null)
        }

        override fun onProgress(progress: Float) {
        }

    }

    fun buildContentIntent(notificationId: Int, pushData: PushData): PendingIntent {
        if (PatchProxy.isSupport(PushNotifier::class.java)) {
            // Every method here first offers the call to PatchProxy; a result other than the
            // PatchProxyResult class marker is returned in place of the method's own work.
            val proxyResult = PatchProxy.applyTwoRefs(notificationId, pushData, this, PushNotifier::class.java, "11")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as PendingIntent
            }
        }

        val context = getContext()
        // The notification id doubles as the request code, so pushes get distinct PendingIntents.
        // With FLAG_UPDATE_CURRENT, a matching intent would instead have its extras replaced.
        return PendingIntent.getActivity(
            context, notificationId,
            PassThroughFallToGroundActivity.createIntent(context, pushData),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun showNotification(pushData: PushData, notificationId: Int, contentIntent: PendingIntent, image: Bitmap?) {
        if (PatchProxy.isSupport2(PushNotifier::class.java, "13")) {
            val proxyResult = PatchProxy.applyFourRefsWithListener(
                pushData, notificationId, contentIntent, image, null, PushNotifier::class.java, "13"
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return
            }
        }

        // showTime is stamped after the cover load, so showTime minus preShowTime spans the image
        // wait.
        pushData.showTime = System.currentTimeMillis()
        PushReporter.reportShow(pushData, true)
        Logger2.moduleLogger.verboseWithThrowable("AtlasPush", "Push send to nm: ${image != null}")
        // build() resolves to the builder that is the outer run's receiver. If the system service
        // cannot be cast to NotificationManager, the safe call skips notify.
        buildBuilder(notificationId, pushData, contentIntent, image).run getManager@{
            getContext().getSystemService(Context.NOTIFICATION_SERVICE)
                .run { this as? NotificationManager }
                ?.also {
                    it.notify(notificationId, build())
                }
        }
        clearState()
        PatchProxy.onMethodExit(PushNotifier::class.java, "13")
    }


    fun buildBigView(pushData: PushData, image: Bitmap?): RemoteViews? {
        val proxyResult =
            PatchProxy.applyTwoRefs(pushData, image, this, PushNotifier::class.java, "9")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as RemoteViews?
        }

        // Unless PatchProxy supplies a view, this returns null, so buildBuilder sets no custom
        // expanded view.
        PushDataHolder.hasBigView()
        return null
    }

    fun buildSmallView(pushData: PushData, image: Bitmap?): RemoteViews? {
        val proxyResult =
            PatchProxy.applyTwoRefs(pushData, image, this, PushNotifier::class.java, "8")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as RemoteViews?
        }

        // A custom collapsed layout is built only when isSpecialStyle is set; returning null keeps
        // the standard template.
        if (PushDataHolder.isSpecialStyle) {
            return RemoteViews(getContext().packageName, R.layout.im_push_fetch_notification_small_view).apply {
                setTextViewText(R.id.text_title, pushData.title)
                setTextViewText(R.id.text_content, pushData.content)
                image?.also {
                    setImageViewBitmap(
                        R.id.image_preview, ImageCompressor.compress(it, it.width, 24)
                    )
                }
            }
        }
        return null
    }

    fun buildBuilder(notificationId: Int, pushData: PushData, contentIntent: PendingIntent, image: Bitmap?): NotificationCompat.Builder {
        if (PatchProxy.isSupport(PushNotifier::class.java)) {
            val proxyResult = PatchProxy.applyFourRefs(
                notificationId, pushData, contentIntent, image, this, PushNotifier::class.java, "6"
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as NotificationCompat.Builder
            }
        }

        val builder = createBuilder(pushData)
        pushData.content.also { content ->
            builder
                .setSmallIcon(R.drawable.notification_icon_small)
                .setContentTitle(pushData.title)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
            image?.also { builder.setLargeIcon(it) }
            // Content over 40 characters gets BigTextStyle so it can expand: 41 characters
            // qualify, 40 do not. A custom small view below replaces this style with
            // DecoratedCustomViewStyle.
            if (content.length > 40) {
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(content))
            }
            getGroupKey(pushData).also {
                // An empty key means grouping is off, so setGroup is skipped.
                if (it.isNotEmpty()) {
                    builder.setGroup(it)
                }
            }
            buildSmallView(pushData, image)?.also { smallRemoteView ->
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                builder.setCustomContentView(smallRemoteView)
            }
            buildBigView(pushData, image)?.also { bigRemoteView ->
                builder.setCustomBigContentView(bigRemoteView)
            }
        }
        return builder
    }

    fun createBuilder(pushData: PushData): NotificationCompat.Builder {
        val proxyResult = PatchProxy.applyOneRefs(pushData, this, PushNotifier::class.java, "7")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as NotificationCompat.Builder
        }

        // A priority of 1 maps to normal importance and 2 to low; any other value, such as 0 or 3,
        // gets high importance.
        return when (pushData.priority) {
            1 -> {
                NotificationConfig.getNotificationForAppNormalImportance()
            }
            2 -> {
                NotificationConfig.getNotificationForAppLowImportance()
            }
            else -> {
                NotificationConfig.getNotificationForAppHighImportance()
            }
        }
    }

    /**
     * 获取通知分组 key
     * 未开启分组时返回空字符串
     */
    fun getGroupKey(pushData: PushData): String {
        val proxyResult = PatchProxy.applyOneRefs(pushData, this, PushNotifier::class.java, "10")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }

        return if (PushDataHolder.hasGroup()) {
            pushData.group
        } else ""
    }

    fun getContext(): Context {
        val proxyResult = PatchProxy.apply(null, this, PushNotifier::class.java, "12")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Context
        }

        // Without a patched value, notifications are built against the application context held by
        // AppContextHolder.
        return AppContextHolder.getAppContext()
    }
}
