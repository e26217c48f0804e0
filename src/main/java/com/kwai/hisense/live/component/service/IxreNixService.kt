/*
 * Android service that owns a room notification manager for its lifetime. It creates the manager
 * and registers its resume receiver in onCreate. The notification is refreshed on create and on
 * each start command. It releases the manager and leaves the foreground in onDestroy. Binding
 * returns a LocalBinder holding a weak reference back to the service, and onDestroy clears that
 * reference so clients keeping the binder can no longer reach it.
 */
package com.kwai.hisense.live.component.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import com.kwai.logger.KwaiLog
import java.lang.ref.WeakReference

class IxreNixService : Service() {
    private var notificationManager: RoomNotificationManager? = null

    private var binder: LocalBinder? = LocalBinder(this)

    class LocalBinder(ser: IxreNixService) : Binder() {
        var serviceRef: WeakReference<IxreNixService>? = WeakReference(ser)
    }

    override fun onBind(intent: Intent): LocalBinder? {
        return binder
    }

    companion object {
        const val TRACK_TAG = "IxreNixServiceTrack"
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager = RoomNotificationManager(this).apply { registerResumeReceiver() }
        refreshNotification()
    }

    override fun onDestroy() {
        notificationManager?.release()
        stopForeground(true)

        // Clearing the reference means bound callers see null rather than a destroyed service.
        binder?.serviceRef = null
        binder = null

        super.onDestroy()

        KwaiLog.c(TRACK_TAG, "ServiceDestroy:${this.hashCode()}")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        refreshNotification()

        // Tells the system not to recreate the service after it is killed.
        return START_NOT_STICKY
    }

    fun refreshNotification(force: Boolean = false) {
        notificationManager?.refreshNotification(force)
    }
}
