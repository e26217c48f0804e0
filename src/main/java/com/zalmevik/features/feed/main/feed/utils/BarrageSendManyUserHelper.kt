/*
 * Manages the super exposure switch. It reads the switch state from a local preference, falling
 * back to the user service's value. It toggles the switch by posting the opposite choice to the
 * server and stores the result locally only when the request succeeds. It also shows an
 * explanatory dialog and reports the switch state once per process. resetDialogState removes the
 * stored key, so later reads fall back to the user service again.
 */
package com.zalmevik.features.feed.main.feed.utils

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.analytics.KanasReporter
import user.UserService2
import log.ErrorReporter

object BarrageSendManyUserHelper {

    /**
     * Preference key for the locally stored switch state; postResult writes it on success and
     * resetDialogState removes it.
     */
    val SUPER_EXPOSURE_KEY = "KEY_BARRAGE_SUPER_EXPOSURE"

    /**
     * Held only in memory, so it starts false again after a process restart and reporting happens
     * once per process.
     */
    var hasReportedStatus = false

    // 清除本地的超级曝光开关状态，并重置弹窗展示标记
    fun resetDialogState() {
        WhaleSharePreference.getInstance().remove(SUPER_EXPOSURE_KEY)
        WhaleSharePreference.getInstance().putBoolean("barrage_send_many_user_dialog_is_show", false)
    }

    fun isSuperExposureEnabled(): Boolean {
        // 以用户服务提供的开关状态为默认值，本地保存的值优先生效
        val defaultValue = ServiceLocator.ServiceLocatorHolder.getService(UserService2::class.java).isSuperExposureOn()
        // Example: with the key absent and the service reporting on, this returns true; once
        // postResult has stored false, it returns false whatever the service says.
        return WhaleSharePreference.getInstance().getBoolean(SUPER_EXPOSURE_KEY, defaultValue)
    }

    fun showDialog(context: Context) {

        val message = SpannableStringBuilder().apply {
            append(
                "奖励1\n弹幕有机会被多为森友收到并互动\n" +
                    "奖励2\n作品会收到额外的弹幕奖励\n\n" +
                    "如果不需要「超级曝光奖励」，可到「我的」-「设置」中关闭开关\n" +
                    "温馨提醒：给好友的弹幕是不会被他人收到的哦"
            )
            setSpan(
                ForegroundColorSpan(Color.parseColor("#1F2A36")),
                0,
                3,
                0
            )
            setSpan(
                ForegroundColorSpan(Color.parseColor("#1F2A36")),
                0,
                length,
                0
            )
            // Finds the second reward heading in the text so that span can cover its three
            // characters.
            indexOf("奖励2").let {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#1F2A36")),
                    it,
                    it + 3,
                    0
                )
            }

        }

        with(
            AlertDialog.Builder(context)
                .title("超级曝光奖励")
                .text(message)
                .textAlignment(3)
                .positiveText("知道了") { di, _ -> dismissDialog(di) }.build()
        ) {
            show()
        }
    }

    private fun dismissDialog(di: DialogInterface) {
        di.dismiss()
    }

    // action: 请求成功时回调 true，失败时回调 false
    fun switchSuperExposure(avatarMode: Boolean, action: (Boolean) -> Unit) {
        // Requests the opposite of the current state: enabled sends -1 (off) and disabled sends 1
        // (on).
        postResult(if (isSuperExposureEnabled()) -1 else 1, action)
    }


    /**
     * Only a choice of exactly 1 is stored locally as on after success; any other value is stored
     * as off.
     */
    fun postResult(choice: Int, action: (Boolean) -> Unit) {
        val map = HashMap<String, Any>(2).apply {
            put("choice", choice)
        }

        // The request runs on the io scheduler and both callbacks run on the main thread, so
        // action may touch UI.
        FeedDataClient.rxService.submitBarrageSendToOther(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // 同步本地保存的开关状态
                WhaleSharePreference.getInstance().putBoolean(
                    SUPER_EXPOSURE_KEY,
                    choice == 1
                )
                action(true)
            }, {
                // On failure the preference stays unchanged, so isSuperExposureEnabled keeps
                // returning the previous state.
                ErrorReporter.reportError(it)
                action(false)
            })
    }

    // 开关状态只上报一次
    fun reportSwitchStatus() {
        if (hasReportedStatus) return
        hasReportedStatus = true

        Bundle().apply {
            // The state is read at report time, so it reflects either the local override or the
            // service default.
            putString("switch_status", if (isSuperExposureEnabled()) "on" else "off")
            putString("switch_type", "super_show")
        }.let { KanasReporter.reportOperationTaskWithParams("SWITCH_STATUS_ITEM", it) }
    }

    fun init() {}
}
