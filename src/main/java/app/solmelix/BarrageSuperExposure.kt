/*
 * Keeps the on/off state of barrage super exposure in AppPreferences and changes it through the
 * server. isSuperExposureEnabled reads the stored flag and falls back to
 * UserProfileProvider.isMine() when nothing is stored. toggleSwitch inverts that state, and
 * submitSwitch posts the choice on an IO thread, writes the new flag only after the server
 * succeeds, and calls back on the main thread. resetDialogState removes the stored flag so the
 * default applies again, reportSwitchStatus sends the current state to analytics at most once per
 * process, and showRewardDialog shows a fixed explanation dialog.
 */
package app.solmelix

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import app.analytics.KanasReporter
import app.bridge6.UserProfileProvider
import app.network3.ErrorManager
import app.prefs2.AppPreferences
import service.ServiceLocator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

/**
 * 弹幕超级曝光开关管理
 */
object BarrageSuperExposure {
    private val superExposureKey = "KEY_BARRAGE_SUPER_EXPOSURE"
    /**
     * Held only in memory and set only in reportSwitchStatus, so the report is sent at most once
     * per process, even after resetDialogState.
     */
    private var switchStatusReported = false

    /**
     * 判断是否开启超级曝光
     */
    fun isSuperExposureEnabled(): Boolean {
        // When PatchProxy returns anything other than the PatchProxyResult class marker, that
        // value becomes the answer and the preference is not read.
        val result = PatchProxy.apply(null, BarrageSuperExposure, BarrageSuperExposure::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // This default applies only when the key has never been written or was removed by
        // resetDialogState.
        val defaultValue = ServiceLocator.getService(UserProfileProvider::class.java).isMine()
        return AppPreferences.getInstance().getBoolean(superExposureKey, defaultValue)
    }

    /**
     * 切换开关状态
     */
    fun toggleSwitch(enabled: Boolean, action: (Boolean) -> Unit) {
        if (PatchProxy.isSupport(BarrageSuperExposure::class.java) && PatchProxy.applyVoidTwoRefs(enabled, action, BarrageSuperExposure, BarrageSuperExposure::class.java, "2")) {
            return
        }
        // The choice comes from the stored state, not from enabled: stored true gives -1 to turn
        // it off, and stored false gives 1 to turn it on.
        val choice = if (isSuperExposureEnabled()) -1 else 1
        submitSwitch(choice, action)
    }

    /**
     * 提交开关状态
     */
    private fun submitSwitch(choice: Int, callback: (Boolean) -> Unit) {
        if (PatchProxy.isSupport(BarrageSuperExposure::class.java) && PatchProxy.applyVoidTwoRefs(choice, callback, BarrageSuperExposure, BarrageSuperExposure::class.java, "7")) {
            return
        }
        val params = HashMap<String, Any>(2)
        params["choice"] = choice
        // The request runs on an IO thread and both callbacks run on the main thread, so callers
        // may update UI from the callback.
        FeedDataClient.rxService.submitBarrageSendToOther(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The flag changes only after the server accepts the choice: choice 1 stores
                    // true and -1 stores false.
                    AppPreferences.getInstance().putBoolean(superExposureKey, choice == 1)
                    callback(true)
                },
                { error ->
                    ErrorManager.handleError(error)
                    // On failure the stored flag is left as it was, so the next toggle computes
                    // the same choice again.
                    callback(false)
                }
            )
    }

    /**
     * 显示超级曝光开关说明弹框
     */
    fun showRewardDialog(context: Context) {
        if (PatchProxy.applyVoidOneRefs(context, BarrageSuperExposure, BarrageSuperExposure::class.java, "1")) {
            return
        }
        val message = SpannableStringBuilder().apply {
            append("奖励1")
            append("\n")
            append("弹幕有机会被多为森友收到并互动")
            append("\n")
            append("奖励2")
            append("\n")
            append("作品会收到额外的弹幕奖励")
            append("\n")
            append("")
            append("\n")
            append("如果不需要「超级曝光奖励」，可到「我的」-「设置」中关闭开关")
            append("\n")
            append("温馨提醒：给好友的弹幕是不会被他人收到的哦")
            // Colors the first three characters, which are exactly the first reward heading.
            setSpan(ForegroundColorSpan(Color.parseColor("#1F2A36")), 0, 3, 0)
            setSpan(ForegroundColorSpan(Color.parseColor("#1F2A36")), 0, length, 0)
            // indexOf finds the second reward heading, and the following span covers its three
            // characters.
            val rewardStart = indexOf("奖励2")
            setSpan(ForegroundColorSpan(Color.parseColor("#1F2A36")), rewardStart, rewardStart + 3, 0)
        }
        AlertDialog.Builder(context)
            .setTitle("超级曝光奖励")
            .setMessage(message)
            .setGravity(3)
            .setNeutralButton("知道了") { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * 上报开关状态，只上报一次
     */
    fun reportSwitchStatus() {
        if (PatchProxy.applyVoid(null, BarrageSuperExposure, BarrageSuperExposure::class.java, "8")) {
            return
        }
        if (switchStatusReported) {
            return
        }
        // The flag is set before the state is read, so a second call returns early even if the
        // report call throws.
        switchStatusReported = true
        val bundle = Bundle()
        bundle.putString("switch_status", if (isSuperExposureEnabled()) "on" else "off")
        bundle.putString("switch_type", "super_show")
        KanasReporter.reportTaskOfType3("SWITCH_STATUS_ITEM", bundle)
    }

    /**
     * 重置超级曝光开关与弹框显示记录
     */
    fun resetDialogState() {
        if (PatchProxy.applyVoid(null, BarrageSuperExposure, BarrageSuperExposure::class.java, "4")) {
            return
        }
        // Removing the key, instead of writing false, makes isSuperExposureEnabled fall back to
        // the isMine() default.
        AppPreferences.getInstance().remove(superExposureKey)
        AppPreferences.getInstance().putBoolean("barrage_send_many_user_dialog_is_show", false)
    }

    /**
     * 空实现
     */
    fun init() {}
}
