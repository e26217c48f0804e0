/*
 * Handles the two dispatcher callbacks for the sub process: both first run WakeSetup.prepare, then
 * updateState binds the sub service with the background flag while register stores the push config
 * on SubProcessService.
 */
package app.wakeup

import android.content.Context
import com.kwai.wake.service.SubProcessService
import com.kwai.wake.service.SubServiceConnector
import logger2.MatrixLogcat
import app.resource4.SettingsDispatcher
import app.wake.ipc.PushConfig
import wakesetup.WakeSetup

object SubProcessWakeListener : SettingsDispatcher {
    override fun updateState(context: Context, isBackground: Boolean) {
        MatrixLogcat.logInfo("onMainBackground background=$isBackground")

        WakeSetup.prepare(context)
        SubServiceConnector.bindSubService(context, isBackground)
    }

    override fun register(config: PushConfig) {
        MatrixLogcat.logInfo("initOnSubApplication")

        WakeSetup.prepare(config.app)

        SubProcessService.configuration = config
    }
}
