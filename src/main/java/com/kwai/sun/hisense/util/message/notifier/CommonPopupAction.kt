/*
 * Turns a popup message parsed from extraData into an ImPushPopupDialog on the top
 * AppCompatActivity, showing at most one dialog at a time. Messages that cannot show yet wait in
 * pendingMessages. The queue is drained one message at a time, either when the current dialog is
 * dismissed or when the top activity changes while the app is in the foreground. Every display
 * attempt goes through postPopup, so the visibility checks in showPopup run later on mainHandler.
 */
package com.kwai.sun.hisense.util.message.notifier

import app.share.ShareTarget
import app.share.ShareTargetUtil
import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import app.bridge6.AppFeatureApi
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.robust.PatchProxy
import app.logging2.Logger2
import app.logging2.ModuleLogger
import im.push.popup.ImPushPopupDialog
import service.ServiceLocator
import app.util6.JsonUtils

/**
 * 处理通用弹窗消息
 * 无法立即展示时暂存，待页面切换或上一个弹窗关闭后继续展示
 */
class CommonPopupAction : ShareTarget {

    /**
     * Oldest first: removeAt(0) takes the head. The contains check in showPopup uses equals, so a
     * message equal to one already waiting is not queued twice.
     */
    private val pendingMessages = ArrayList<ImPushPopupMessageModel>()

    /**
     * Set just before a dialog is shown and cleared only in onPopupDismissed; while it is true,
     * every new message is queued.
     */
    private var popupShowing = false

    init {
        // Registered once per instance at construction, so queued messages get another chance each
        // time the top activity changes.
        HisenseActivityManager.addOnTopActivityChangeListener(object : HisenseActivityManager.OnTopActivityChangeListener {
            override fun onTopActivityChanged(activity: Activity, pre: Activity?) {
                if (PatchProxy.applyVoidTwoRefs(activity, pre, this, javaClass, "1")) {
                    return
                }
                // Only one message is retried per change, and it goes back through showPopup. If
                // it still cannot show, it is appended again, so [A, B] becomes [B, A].
                if (HisenseActivityManager.isForeground() && pendingMessages.isNotEmpty()) {
                    postPopup(pendingMessages.removeAt(0))
                }
            }
        })
    }

    override fun launchShare(activity: Activity, uid: String?, extraData: String?) {
        if (PatchProxy.applyVoidThreeRefs(activity,uid,extraData,this,CommonPopupAction::class.java,"1")) {
            return
        }
        ModuleLogger.log(Logger2.ImLogger, "CommonPopupAction", "uid:${uid}  extraData:${extraData}")
        // A null parse result drops the message after the log line above.
        val model = JsonUtils.fromJson(extraData, ImPushPopupMessageModel::class.java) ?: return
        postPopup(model)
    }

    fun postPopup(model: ImPushPopupMessageModel) {
        if (PatchProxy.applyVoidOneRefs(model,this,CommonPopupAction::class.java,"2")) {
            return
        }
        // Posting defers the checks in showPopup until the handler runs, so they see the activity
        // state at that moment.
        mainHandler.post {
            showPopup(model)
        }
    }

    override fun getName(): String {
        return ShareTargetUtil.getTargetLabel(this)
    }

    private fun showPopup(model: ImPushPopupMessageModel) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this,model,null,CommonPopupAction::class.java,"4")) return
        val topActivity = HisenseActivityManager.getTopActivity()
        // Queue instead of showing if a popup is up, the top activity is not an AppCompatActivity,
        // it is finishing or destroyed, or its class is in AppFeatureApi.activityClasses.
        if (popupShowing
            || topActivity !is AppCompatActivity
            || topActivity.isFinishing
            || topActivity.isDestroyed
            || ServiceLocator.get(AppFeatureApi::class.java).activityClasses.contains(topActivity.javaClass)) {
            if (!pendingMessages.contains(model)) {
                pendingMessages.add(model)
            }
        } else {
            ModuleLogger.log(Logger2.ImLogger, "CommonPopupAction", "handlePushPopupMessage topActivity:${topActivity.javaClass.name}")
            // Set before show() so any message handled while this dialog is up is queued rather
            // than stacked.
            popupShowing = true
            val dialog = ImPushPopupDialog(topActivity, model)
            dialog.setDismissListener {
                onPopupDismissed(it)
            }
            dialog.show()
        }
        PatchProxy.onMethodExit(CommonPopupAction::class.java, "4")
    }

    private fun onPopupDismissed(it: DialogInterface?) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this,it,null,CommonPopupAction::class.java,"3")) {
            return
        }
        popupShowing = false
        // Frees the slot first, then retries the oldest waiting message through postPopup.
        if (pendingMessages.isNotEmpty()) {
            postPopup(pendingMessages.removeAt(0))
        }
        PatchProxy.onMethodExit(CommonPopupAction::class.java, "3")
    }

}
