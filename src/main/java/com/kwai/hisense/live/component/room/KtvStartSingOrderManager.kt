/*
 * Turns song-order messages into a confirm dialog for the current user. Orders for other singers
 * are only forwarded to the listener. Own orders open a PayMusicOrderDialog on the top activity,
 * are reported, forwarded and tracked in dialogs. The dialog's click listener either dismisses it
 * or hands the order to the listener and hides the floating view.
 */
package com.kwai.hisense.live.component.room

import app.analytics.KanasReporter
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.module.room.paymusic.model.SingOrderMessageModel
import com.kwai.hisense.live.module.room.paymusic.ui.PayMusicOrderDialog
import app.ktv.room2.FloatingViewController
import ktv.room.logging.IxreNixLogger
import app.room.order.PayMusicViewModel
import app.userinfo2.UserInfoProvider

class KtvStartSingOrderManager(
    private val roomId: String,
    val listener: PayMusicViewModel?
) {
    /**
     * This holds the order dialogs still showing, so dismissAll can close them.
     */
    private var dialogs = arrayListOf<Dialog>()

    /**
     * Keeps the message it was created with for its checks, but passes the dialog's orderInfo to
     * the view model.
     */
    class OrderDialogClickListener(
        private val orderMessage: SingOrderMessageModel,
        private val manager: KtvStartSingOrderManager
    ) : PayMusicOrderDialog.OnDialogClickListener {

        // Waiting dismisses the dialog, logs and reports click_area "later".
        override fun onWait(dialog: Dialog, orderInfo: SingOrderMessageModel) {
            dialog.dismiss()
            manager.onWaitClick()
            val bundle = Bundle()
            bundle.putString("click_area", "later")
            KanasReporter.reportOperationTaskWithParams(
                "ORDER_SONG_TO_CONFIRM",bundle
            )
        }

        override fun onStartSing(dialog: Dialog, orderInfo: SingOrderMessageModel) {
            // Any failed check returns without dismissing: singer must be the current user, type
            // must equal getScore(), and newOrder must be non-null.
            if (orderMessage.newOrder?.singerId != UserInfoProvider.getUserId()) return
            if (orderMessage.type != IxreNixManager.instance.getScore()) {
                return
            }
            if (orderMessage.newOrder == null) {
                //如果是空，不进行展示
                return
            }
            //弹窗选择想要自己演唱歌曲，隐藏浮层
            val completeRoomController = IxreNixManager.instance
            FloatingViewController.hideFloatingView(completeRoomController)
            manager.listener?.setPayMusicOrder(orderInfo.newOrder)
            dialog.dismiss()
            val bundle = Bundle()
            // Reports "choose_song" when relatedMusicId is null or empty, otherwise "choose_part".
            bundle.putString("click_area", if (orderInfo.newOrder?.relatedMusicId.isNullOrEmpty()) "choose_song" else "choose_part")
            KanasReporter.reportOperationTaskWithParams(
                "ORDER_SONG_TO_CONFIRM", bundle
            )
        }
    }

    /**
     * Dismisses only dialogs whose context is a non-finishing Activity, but clears the whole list
     * either way.
     */
    fun dismissAll() {
        dialogs.forEach {
            if ((it.context as? Activity)?.isFinishing == false) {
                it.dismiss()
            }
        }
        dialogs.clear()
    }

    fun onOrderMessage(event: SingOrderMessageModel) {
        // Orders for other singers are forwarded without showing anything.
        if (event.newOrder?.singerId != UserInfoProvider.getUserId()) {
            listener?.postSingOrderMessage(event)
            return
        }
        // With no top activity the message is not shown and is also not forwarded.
        val activity = HisenseActivityManager.getTopActivity() ?: return
        IxreNixLogger.logText("KtvStartSingOrderManager onStartSing startSingDialog show")
        val payMusicOrderDialog = PayMusicOrderDialog(activity)
        payMusicOrderDialog.setSingOrderMessage(event)
        payMusicOrderDialog.setClickListener(OrderDialogClickListener(event, this))
        payMusicOrderDialog.show()
        //上报下单曲目开关
        KanasReporter.reportElementShow("ORDER_SONG_TO_CONFIRM")
        listener?.postSingOrderMessage(event)
        // Drops dialogs no longer showing before adding the new one, so the list only holds open
        // dialogs.
        dialogs.removeAll { !it.isShowing }
        dialogs.add(payMusicOrderDialog)
    }

    //稍后弹出
    private fun onWaitClick() {
        IxreNixLogger.logText("KtvStartSingOrderManager onStartSing wait ")
    }
}
