/*
 * Builds one entry of a message long-press menu: it inflates the item layout into itself, fills
 * the icon and text from a ConfigItem for the given message, and sets a click handler. The click
 * runs the item's action, reports an analytics event and then notifies the caller. All setup runs
 * from init, so the item is ready once it is constructed.
 */
package com.kwai.hisense.features.social.im.ui

import app.analytics.KanasReporter
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.bridge6.UserProfileProvider
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.sun.hisense.R
import app.helpers.ConfigItem
import service.ServiceLocator

class MsgLongClickMenuView @JvmOverloads constructor(context: Context,
        val msg: KwaiMsg?, val func: ConfigItem<KwaiMsg>?,
        val operateCallback: (() -> Unit)? = null) : LinearLayout(context){

    init {
        inflateItem(context)
    }

    fun inflateItem(context: Context) {
        val root = LayoutInflater.from(context).inflate(R.layout.msg_menu_item, this) as LinearLayout
        bindFuncItem(root)
    }

    fun bindFuncItem(root: LinearLayout) {
        // With a null message, as from the layout-inflation constructor, this returns before the
        // text, icon or click handler are bound, so the item stays blank and does nothing on
        // click.
        if (this@MsgLongClickMenuView.msg == null) return
        val iconIv = findViewById<ImageView>(R.id.iv_func)
        val titleTv = findViewById<TextView>(R.id.tv_func)
        // When the function is selectable for this message, the icon comes from getIconRes (left
        // unchanged if that is null) and the text from getSubtitle; otherwise the other branch
        // uses getTitle.
        if (this@MsgLongClickMenuView.func != null
                && this@MsgLongClickMenuView.func.isSelectable(this@MsgLongClickMenuView.msg)) {
            this@MsgLongClickMenuView.func.getIconRes()?.let { iconIv.setImageResource(it) }
            titleTv.text = func.getSubtitle()
        } else {
            iconIv.setImageResource(this@MsgLongClickMenuView.func?.getLayoutId() ?: 0)
            titleTv.text = this@MsgLongClickMenuView.func?.getTitle()
        }
        root.clickWithTrigger {
            this@MsgLongClickMenuView.func?.onSelected(this@MsgLongClickMenuView.msg)
            // The event name depends on who sent the message: B when the current user sent it, A
            // for anyone else.
            val operationInfo = if(msg.sender == ServiceLocator.getService(UserProfileProvider::class.java).currentUserId) "MESSAGE_DETAIL_SET_B" else "MESSAGE_DETAIL_SET_A"
            val bundle = Bundle()
            // The priority is sent as text; with a null func this becomes the string "null".
            bundle.putString("detail_presshold", this@MsgLongClickMenuView.func?.getPriority().toString())
            KanasReporter.reportOperationTaskWithParams(operationInfo, bundle)
            // The caller's callback runs last, after the action and the report.
            operateCallback?.invoke()
        }
    }

    // Layout-inflation constructor; builds the view without a message or menu function
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, null, null)

}
