/*
 * Posts a local notification for a float-notify message, going from showPelteTixPush through
 * postNotification to the system notification manager. ColorTagFormatter checks whether the
 * content is visible and turns it into plain text, used as both the short and the expanded body. A
 * synchronized counter supplies one number per post, used as the notification id and as the
 * request code of a broadcast PendingIntent that carries the trimmed link to
 * PelteTixLocalPushClickReceiver. A message without a link still gets a notification, just with no
 * click action.
 */
package app.peltetix.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import com.zalmevik.framework.common.tools.modules.base.notification.NotificationConfig
import com.kwai.hisense.live.module.room.peltetix.model.PelteTixFloatNotifyMessageModel
import com.kwai.hisense.live.module.room.peltetix.notify.PelteTixLocalPushClickReceiver
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.logging2.Logger2
import app.util8.AppContextHolder
import app.richtext.ColorTagFormatter
import notification.prompt.NotificationPopup

object PelteTixPushHelper {

    private const val TAG = "PelteTixLocalPushHelper"
    private const val ACTION_CLICK_PUSH = "com.kwai.hisense.live.action.CLICK_ANCHOR_MIND_LOCAL_PUSH"
    private const val REQUEST_CODE_BASE = 1276901101
    private const val VIBRATE_DURATION_MS = 200L
    /**
     * Shared in-memory counter that starts at the base and grows by one per post, e.g. 1276901101
     * then 1276901102; it starts over when the process restarts.
     */
    private var requestCodeCounter = REQUEST_CODE_BASE

    /**
     * Synchronized so concurrent posts never receive the same value.
     */
    @Synchronized
    private fun nextRequestCode(): Int {
        return requestCodeCounter++
    }

    fun showPelteTixPush(
        message: PelteTixFloatNotifyMessageModel,
        isRichTextContentEnable: Boolean,
        isColorTagsEnable: Boolean,
        isReservationRoom: Boolean
    ): Boolean {
        // The patched result is returned only when a patch is supported and yields a real value;
        // otherwise the normal path below runs.
        if (PatchProxy.isSupport(PelteTixPushHelper::class.java)) {
            val patchResult = PatchProxy.applyFourRefs(
                message,
                isRichTextContentEnable,
                isColorTagsEnable,
                isReservationRoom,
                this,
                PelteTixPushHelper::class.java,
                "1"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as Boolean
            }
        }
        // Returns true only if a notification was actually posted; each early exit here and in
        // postNotification yields false.
        if (!isRichTextContentEnable) {
            return false
        }
        // Visibility depends on both flags and the content; when hidden, nothing is built and the
        // counter is not advanced.
        if (!ColorTagFormatter.isTextVisible(isColorTagsEnable, isReservationRoom, message.content)) {
            return false
        }
        return postNotification(message, ColorTagFormatter.toPlainText(message.content))
    }

    private fun postNotification(
        model: PelteTixFloatNotifyMessageModel,
        plainText: String?
    ): Boolean {
        val patchResult = PatchProxy.applyTwoRefs(model, plainText, this, PelteTixPushHelper::class.java, "2")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        // Checked first, so disabled notifications neither consume a request code nor vibrate.
        if (!NotificationPopup.areNotificationsEnabled()) {
            Logger2.ImLogger.warn(TAG, "anchor mind local push notification disabled")
            return false
        }
        val context = AppContextHolder.getAppContext()
        // Runs on every post, before building, so the channel set up by NotificationConfig is in
        // place before notify.
        NotificationConfig.initChannel(context)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (notificationManager == null) {
            Logger2.ImLogger.warn(TAG, "anchor mind local push notification manager is null")
            return false
        }
        // Drawn once and reused for the notification id and the PendingIntent, so each post is a
        // separate notification with its own intent instead of replacing the previous one.
        val requestCode = nextRequestCode()
        val builder = NotificationConfig.newBuilder()
            .setSmallIcon(R.drawable.notification_icon_small)
            .setContentTitle(context.getString(R.string.ktv_anchor_mind_push_title))
            .setContentText(plainText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(plainText))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
        // A null intent, returned when the link is blank, leaves the notification posted but
        // without a click action.
        val pendingIntent = createClickPendingIntent(context, requestCode, model)
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent)
        }
        notificationManager.notify(requestCode, builder.build())
        vibrate(context)
        return true
    }

    private fun vibrate(context: Context) {
        if (PatchProxy.applyVoidOneRefs(context, this, PelteTixPushHelper::class.java, "4")) {
            return
        }
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator == null) {
            return
        }
        // API 26 and above use a 200 ms one-shot effect at default amplitude; older versions use
        // the millisecond overload with the same duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(VIBRATE_DURATION_MS)
        }
    }

    private fun createClickPendingIntent(
        context: Context,
        requestCode: Int,
        model: PelteTixFloatNotifyMessageModel
    ): PendingIntent? {
        if (PatchProxy.isSupport(PelteTixPushHelper::class.java)) {
            val patchResult = PatchProxy.applyThreeRefs(
                context,
                requestCode,
                model,
                this,
                PelteTixPushHelper::class.java,
                "3"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as PendingIntent?
            }
        }
        // A link that trims to null produces no intent; otherwise the trimmed link travels in an
        // extra under the fixed click action.
        val linkUrl = ColorTagFormatter.trimToNull(model.linkUrl)
        if (linkUrl == null) {
            Logger2.ImLogger.warn(TAG, "anchor mind local push link is empty")
            return null
        }
        val intent = Intent(context, PelteTixLocalPushClickReceiver::class.java)
        intent.action = ACTION_CLICK_PUSH
        intent.putExtra("extra_anchor_mind_link_url", linkUrl)
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            pendingIntentFlags()
        )
    }

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, and FLAG_IMMUTABLE is
     * added from API 23, where it exists, so the receiver cannot change the intent.
     */
    private fun pendingIntentFlags(): Int {
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        return flags
    }
}
