/*
 * Static facade that passes init to register and setup to updateState on one fixed dispatcher;
 * JvmStatic makes both callable from Java.
 */
package app.wake.ipc

import android.content.Context
import app.resource4.SettingsDispatcher
import app.wakeup.SubProcessWakeListener

object PushSdk {

    private val impl: SettingsDispatcher = SubProcessWakeListener

    @JvmStatic
    fun init(config: PushConfig) {
        impl.register(config)
    }

    @JvmStatic
    fun setup(context: Context, didOnly: Boolean) {
        impl.updateState(context, didOnly)
    }
}
