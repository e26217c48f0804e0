/*
 * Turns notifications from the notification dispatcher into app events: register() installs a
 * NotificationCallback, which logs each notification through the AppFeatureApi provider found by
 * ServiceLocator.
 */
package app.bridge3

import app.bridge6.AppFeatureApi
import notification.NotificationDispatcher
import notification.NotificationListener
import service.ServiceLocator
import com.kwai.robust.PatchProxy

/**
 * 通知回调注册器
 */
object NotificationRegistrar {

    fun register() {
        if (PatchProxy.applyVoid(null, this, NotificationRegistrar::class.java, "1")) {
            return
        }
        NotificationDispatcher.setCallback(NotificationCallback())
    }

    class NotificationCallback : NotificationListener {

        override fun sendNotification(notifName: String, params: String) {
            if (PatchProxy.applyVoidTwoRefs(
                    notifName,
                    params,
                    this,
                    NotificationCallback::class.java,
                    "1"
                )
            ) {
                return
            }
            // The params string is not parsed but stored whole under "data", so params {"id":3} is
            // logged as a one-entry map whose "data" value is that raw string, under the
            // notification name.
            val map = mutableMapOf("data" to params)
            // If the provider yields null, the safe call drops the event without an error.
            ServiceLocator.getProvider(AppFeatureApi::class.java).get()
                ?.logEvent(notifName, map)
        }
    }
}
