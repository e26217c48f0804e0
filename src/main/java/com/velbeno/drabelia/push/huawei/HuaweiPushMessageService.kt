/*
 * Receives Huawei push callbacks for data messages, new tokens and token errors, and handles each
 * one inside a requirePushInit block. onMessageReceived moves to the UI thread and rejects a null
 * message or empty data. It then parses the data as JSON, sends push-type or old-protocol payloads
 * to Processor.showNotification and command payloads to Processor.commandProcess, and logs
 * anything it cannot recognise or parse. onNewToken uploads the token through TokenManager with
 * the shared ignoreRestrict flag and then clears it, so a value set from outside applies to one
 * token upload only.
 */
package com.velbeno.drabelia.push.huawei

import android.text.TextUtils
import androidx.annotation.Keep
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.kwai.android.common.bean.Channel
import com.kwai.android.common.ext.isCommandDataType
import com.kwai.android.common.ext.isOldDataProtocol
import com.kwai.android.common.ext.isPushDataType
import com.kwai.android.common.ext.runOnUiThread
import com.kwai.android.common.ext.toJson
import com.kwai.android.common.ext.toUndercover
import com.kwai.android.common.utils.PushLogcat
import com.kwai.android.common.utils.requirePushInit
import com.kwai.android.pushlog.PushLogger
import com.kwai.android.register.Processor
import com.kwai.android.register.TokenManager

//华为Push消息接收器Service
@Keep
class HuaweiPushMessageService : HmsMessageService() {

    companion object {
        /**
         * This is public and volatile because other code can set it on another thread, while
         * onNewToken reads and resets it.
         */
        @Volatile
        var ignoreRestrict = false
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        requirePushInit {
            // All message handling runs on the UI thread. The labelled returns below leave only
            // this lambda.
            runOnUiThread {
                if (remoteMessage == null) {
                    PushLogcat.e("KwaiPushSDK", "message passthrough remoteMessage is null!")
                    return@runOnUiThread
                }

                // TextUtils.isEmpty treats null and empty data alike. The exception is built only
                // to carry a reason into logDataError and is never thrown, and the content is
                // logged as null.
                if (TextUtils.isEmpty(remoteMessage.data)) {
                    val nullDataException =
                        NullPointerException("message passthrough received message data is empty!")
                    PushLogcat.i(
                        "KwaiPushSDK", "message passthrough received message data is empty!"
                    )
                    PushLogger.dataLogger().logDataError(null, nullDataException, Channel.HUAWEI)
                    PushLogcat.e("KwaiPushSDK", "message passthrough received remoteMessage.data is null!")
                    return@runOnUiThread
                }
                try {
                    val rootElement = remoteMessage.data.toJson()
                    // Branch order decides routing. A payload that passes isPushDataType is shown
                    // even if it would also pass a later check. A command-type payload that is not
                    // push-type goes to commandProcess, and old-protocol payloads also end in
                    // showNotification.
                    when {
                        rootElement.isPushDataType -> {
                            Processor.showNotification(remoteMessage.data, Channel.HUAWEI)
                        }
                        rootElement.isCommandDataType -> {
                            Processor.commandProcess(remoteMessage.data, Channel.HUAWEI)
                        }
                        rootElement.isOldDataProtocol -> {
                            Processor.showNotification(remoteMessage.data, Channel.HUAWEI)
                        }
                        else -> {
                            // This exception is created only for logging and is not thrown. The
                            // raw data goes with it.
                            val err = IllegalStateException("deserialize protocol not recognized!")
                            PushLogger.dataLogger().logDataError(remoteMessage.data, err, Channel.HUAWEI)
                            PushLogcat.e(
                                "KwaiPushSDK",
                                "deserialize protocol not recognized! channel:${Channel.HUAWEI} json: ${remoteMessage.data}",
                                err
                            )
                        }
                    }
                } catch (e: Exception) {
                    //json解析错误
                    PushLogger.dataLogger().logDataError(remoteMessage.data, e, Channel.HUAWEI)
                    // Any exception from toJson or from a Processor call lands here, so a bad
                    // message is logged instead of escaping the callback.
                    PushLogcat.e(
                        "KwaiPushSDK",
                        "deserialize protocol error! channel:${Channel.HUAWEI} json: ${remoteMessage.data}",
                        e
                    )
                }
            }
        }
    }

    override fun onNewToken(token: String?) {
        requirePushInit {
            PushLogcat.i("KwaiPushSDK", "HuaweiPushMessageService onNewToken call token:${token.toUndercover()}")
            TokenManager.uploadToken(Channel.HUAWEI, token, ignoreRestrict)
            // The flag is cleared only after uploadToken returns. If that call throws, the flag
            // stays set for the next token.
            ignoreRestrict = false
        }
    }

    /**
     * Token errors are only logged, with the channel name attached. Nothing here retries.
     */
    override fun onTokenError(e: Exception) {
        requirePushInit {
            PushLogcat.e("KwaiPushSDK", "HuaweiPushMessageService on token error", e)
            PushLogger.errorLogger().logError("tag_error_token", "HuaweiPushMessageService on token error", e, "channel" to Channel.HUAWEI.name)
        }
    }
}
