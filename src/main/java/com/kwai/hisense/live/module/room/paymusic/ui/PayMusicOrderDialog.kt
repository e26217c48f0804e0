/*
 * Shows one paid song-order request in a dialog with a wait button and a start-sing button. The
 * caller must set the order message and the click listener before the dialog is first created,
 * because onCreate reads them once to fill the views. The buyer's avatar and name, the song name,
 * and the price with the sku name all come from the message's newOrder. Both buttons hand the
 * current message back to the listener.
 */
package com.kwai.hisense.live.module.room.paymusic.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.module.room.paymusic.model.SingOrderMessageModel
import com.kwai.sun.hisense.R
import com.kwai.module.component.common.dialog.BaseDialog

class PayMusicOrderDialog(context: Context) : BaseDialog(context, R.style.defaultDialogStyle) {
    /**
     * Read in onCreate and again by each button when clicked. If it is null, or its newOrder is
     * null, the views keep their layout defaults and no click handlers are set.
     */
    private var singOrderMessage: SingOrderMessageModel? = null
    private var clickListener: OnDialogClickListener? = null

    fun setClickListener(clickListener: OnDialogClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Calling this after the dialog is created does not redraw the views, but it does change the
     * message the buttons pass on.
     */
    fun setSingOrderMessage(orderInfo: SingOrderMessageModel) {
        singOrderMessage = orderInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ktv_dialog_pay_music_order)
        val imageHead: KwaiImageView = findViewById(R.id.image_head)
        val textUserName: TextView = findViewById(R.id.text_user_name)
        val textMusicName: TextView = findViewById(R.id.text_music_name)
        val textOrderInfo: TextView = findViewById(R.id.text_order_info)
        val textWait: TextView = findViewById(R.id.text_wait)
        val textStartSing: TextView = findViewById(R.id.text_start_sing)
        singOrderMessage?.let {
            val newOrder = it.newOrder
            if (newOrder != null) {
                imageHead.bindUrl(newOrder.buyer?.avatar)
                textUserName.text = newOrder.buyer?.nickName
                // The label falls back to orderSkuName when relatedMusicName is null or "", so the
                // song line always shows something after "点歌歌曲：".
                if (newOrder.relatedMusicName.isNullOrEmpty()) {
                    textMusicName.text = "点歌歌曲：${newOrder.orderSkuName}"
                }else {
                    textMusicName.text = "点歌歌曲：${newOrder.relatedMusicName}"
                }

                textOrderInfo.text = "${newOrder.price}钻 ${newOrder.orderSkuName}"

                // The handler reads the field again when clicked, so it passes the most recently
                // set message, which may not be the one on screen.
                textWait.clickWithTrigger {
                    singOrderMessage?.let {
                        clickListener?.onWait(this, it)
                    }
                }

                textStartSing.clickWithTrigger {
                    singOrderMessage?.let {
                        clickListener?.onStartSing(this, it)
                    }
                }
                // The button label depends on whether the order already has a song id. Without one
                // it reads "去选歌" (go pick a song), and with one it reads "选择片段" (choose a
                // segment). Both labels call the same onStartSing.
                if(newOrder.relatedMusicId.isNullOrEmpty()) {
                    textStartSing.text = "去选歌"
                }else {
                    textStartSing.text = "选择片段"
                }
            }
        }
    }

    /**
     * Each callback receives the dialog itself. Nothing in this class dismisses it, so closing the
     * dialog is up to the listener.
     */
    interface OnDialogClickListener {
        fun onWait(dialog: Dialog, orderInfo: SingOrderMessageModel)
        fun onStartSing(dialog: Dialog, orderInfo: SingOrderMessageModel)
    }
}
