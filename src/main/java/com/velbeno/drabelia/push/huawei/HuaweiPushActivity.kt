/*
 * Handles the tap on a Huawei push notification. The launching intent's KEY_PUSH_CONTENT string is
 * passed to Processor.clickNotification with the HUAWEI channel, and then the activity finishes
 * itself. onCreate calls doJump only inside the requirePushInit block, and each failure path shown
 * ends in finish().
 */
package com.velbeno.drabelia.push.huawei

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.kwai.android.common.bean.ActivityChannelProvider
import com.kwai.android.common.bean.Channel
import com.kwai.android.common.utils.PushLogcat
import com.kwai.android.common.utils.requirePushInit
import com.kwai.android.pushlog.PushLogger
import com.kwai.android.register.Processor

//华为Push跳转Activity
class HuaweiPushActivity : Activity(), ActivityChannelProvider {

    /**
     * The channel reported through ActivityChannelProvider is fixed to HUAWEI.
     */
    override val channel: Channel
        get() = Channel.HUAWEI

    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        const val KEY_PUSH_CONTENT = "push_content"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        runCatching {
            //读取Intent数据之前写入kwai_add_stack_list，失败时忽略
            intent?.putExtra("kwai_add_stack_list", false)
        }
        try {
            super.onCreate(savedInstanceState)
            // finish() sits in the finally block, so it runs whether doJump succeeds or throws,
            // and its own try swallows a failing finish.
            requirePushInit {
                try {
                    doJump(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    PushLogger.errorLogger().logError("tag_error_intent_data", "intent extra add",
                        e, "channel" to Channel.HUAWEI.name)
                } finally {
                    try {
                        finish()
                    } catch (ignore: Exception) {
                    }
                }
            }
        } catch (ignore: Exception) {
            // If super.onCreate or requirePushInit throws, the activity finishes and returns at
            // once instead of staying on screen.
            finish()
            return
        }
    }

    /**
     * Returns early with a log line when the intent is null or the content is missing. Errors from
     * clickNotification are caught and logged with the raw content, so that call never throws out
     * of doJump.
     */
    fun doJump(intent: Intent?) {
        if (null == intent) {
            PushLogcat.e("KwaiPushSDK", "Intent is null.")
            return
        }
        val content = intent.getStringExtra(KEY_PUSH_CONTENT)
        // isNullOrEmpty rejects both an absent extra and an empty string.
        if (content.isNullOrEmpty()) {
            PushLogcat.e("KwaiPushSDK", "Can not get huawei push data.")
            return
        }
        runCatching {
            Processor.clickNotification(content, Channel.HUAWEI)
        }.exceptionOrNull()?.let {
            PushLogger.dataLogger().logDataError(content, it, Channel.HUAWEI)
        }
    }
}
