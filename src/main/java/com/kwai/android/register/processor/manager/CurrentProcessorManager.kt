/*
 * Routes push payloads that arrive as JSON strings into the in-process click, command and
 * notification chains. Each entry point logs the call with the current process name and then posts
 * the work to the UI thread. There it parses the string, casts it to the payload type and builds
 * the chain with interceptors from Processor and the caller's extra pairs, then calls proceed. Any
 * Throwable thrown inside that posted block, including a parse or cast failure, is caught there
 * and reported to PushLogcat and PushLogger, so it never reaches the caller.
 */
package com.kwai.android.register.processor.manager

import com.kwai.android.common.bean.Channel
import com.kwai.android.common.bean.CommandData
import com.kwai.android.common.bean.PushData
import com.kwai.android.common.ext.getProcessName
import com.kwai.android.common.ext.parseNotificationFleshData
import com.kwai.android.common.ext.parseShellData
import com.kwai.android.common.ext.runOnUiThread
import com.kwai.android.common.utils.ContextProvider
import com.kwai.android.common.utils.PushLogcat
import com.kwai.android.pushlog.PushLogger
import com.kwai.android.register.Processor
import com.kwai.android.register.core.click.ClickChain
import com.kwai.android.register.core.command.CommandChain
import com.kwai.android.register.core.notification.NotificationChain

object CurrentProcessorManager {
    /**
     * Parses pushData with parseNotificationFleshData, unlike the other two entry points, and
     * hands isPassThrough to ClickChain unchanged.
     */
    @JvmStatic
    fun clickNotification(
        pushData: String, channel: Channel, isPassThrough: Boolean,
        vararg params: Pair<String, String>
    ) {
        PushLogcat.i(
            "KwaiPushSDK", "CurrentProcessorManager clickProcess call!" +
                    " current process:" + getProcessName(ContextProvider.getContext()) + " channel:$channel json: $pushData"
        )
        // Only the code inside this UI-thread block is covered by the catch below; the log call
        // above runs outside it.
        runOnUiThread {
            try {
                // deliverParam gets the vararg pairs before proceed, so interceptors can read
                // them; if two pairs share a key, the later pair wins.
                ClickChain(ContextProvider.getContext(),
                    pushData.parseNotificationFleshData() as PushData, channel, isPassThrough,
                    Processor.getClickInterceptorList(2)
                ).apply { deliverParam.putAll(params) }.proceed()
            } catch (e: Throwable) {
                PushLogcat.e(
                    "KwaiPushSDK", "CurrentProcessorManager click call error! " +
                            "channel:$channel json: $pushData", e
                )
                PushLogger.a().i(
                    pushData, e, channel
                )
            }
        }
    }

    /**
     * Follows the same flow as clickNotification, but parses the string with parseShellData into
     * CommandData and takes no pass-through flag.
     */
    @JvmStatic
    fun commandProcess(commandData: String, channel: Channel, vararg params: Pair<String, String>) {
        PushLogcat.i(
            "KwaiPushSDK",
            "CurrentProcessorManager commandProcess call! current process:" + getProcessName(
                ContextProvider.getContext()
            ) + " channel:$channel json: $commandData"
        )
        runOnUiThread {
            try {
                CommandChain(
                    ContextProvider.getContext(),
                    commandData.parseShellData() as CommandData, channel,
                    Processor.getCommandInterceptorList(2)
                )
                    .apply { deliverParam.putAll(params) }
                    .proceed()
            } catch (e: Throwable) {
                PushLogcat.e(
                    "KwaiPushSDK", "CurrentProcessorManager commandProcess " +
                            "error!! channelIndex:${channel.ordinal} data:$commandData", e
                )
                // The error report carries a fixed tag, the exception message (empty when null),
                // and the method name, channel ordinal and raw data as key-value pairs.
                PushLogger.c().g(
                    "tag_error_aidl_error", e.message ?: "", e,
                    "method" to "commandProcess",
                    "channelIndex" to channel.ordinal.toString(),
                    "data" to commandData
                )
            }
        }
    }

    /**
     * Follows the same flow as commandProcess, but the parsed shell data must be a PushData and
     * goes to NotificationChain through the named interceptors argument.
     */
    @JvmStatic
    fun showNotification(pushData: String, channel: Channel, vararg params: Pair<String, String>) {
        PushLogcat.i(
            "KwaiPushSDK",
            "CurrentProcessorManager notificationProcess call!" + " current process:" + getProcessName(
                ContextProvider.getContext()
            ) + " channel:$channel json: $pushData"
        )
        runOnUiThread {
            try {
                NotificationChain(
                    ContextProvider.getContext(),
                    pushData.parseShellData() as PushData, channel,
                    interceptors = Processor.getNotificationInterceptorList(2)
                )
                    .apply { deliverParam.putAll(params) }
                    .proceed()
            } catch (e: Throwable) {
                PushLogger.a().i(
                    pushData, e, channel
                )
                PushLogcat.e(
                    "KwaiPushSDK", "CurrentProcessorManager notificationProcess " +
                            "error! channel:$channel json: $pushData", e
                )
            }
        }
    }
}
