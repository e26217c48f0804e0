/*
 * A horizontal menu row for one action on a long-pressed conversation, with a 12dp padding on
 * every side. It inflates its item layout into itself and then fills the icon and label from the
 * ConfigItem, choosing them by whether the item is selectable for this conversation. A click runs
 * the item's onSelected, reports the priority and then invokes operateCallback.
 */
package com.kwai.hisense.features.social.im.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.KanasReporter
import app.helpers.ConfigItem
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.imsdk.KwaiConversation
import com.kwai.sun.hisense.R
import kotlin.jvm.JvmOverloads

/**
 * 长按IM消息弹出
 * @param conversation 会话
 * @param operateCallback 操作完后回调
 */
class LongClickMenuView @JvmOverloads constructor(
    context: Context,
    val conversation: KwaiConversation?,
    val func: ConfigItem<KwaiConversation>?,
    val operateCallback: (() -> Unit)?
): LinearLayout(context) {

    init {
        inflateView(context)
        val padding = 12.dpToPxRoundedInt()
        setPadding(padding, padding, padding, padding)
    }

    /**
     * Used for XML inflation; with a null conversation bindView returns at once, so the row stays
     * unfilled and has no click action.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int): this(context, null, null, null)

    private fun inflateView(context: Context) {
        // Because inflate attaches to this, it returns this layout, so the click handler covers
        // the whole row.
        bindView(LayoutInflater.from(context).inflate(R.layout.chat_menu_item, this))
    }

    private fun bindView(view: View) {
        if (conversation == null) {
            return
        }
        val imageView = findViewById<ImageView>(R.id.iv_func)
        val textView = findViewById<TextView>(R.id.tv_func)
        // The item whose priority equals the DELETE type gets red text.
        if (func?.priority == FuncList.DELETE.type) {
            textView.setTextColor(Color.parseColor("#FF4D4D"))
        }
        // Selectable items show iconRes and subtitle; any other case, including a null func, uses
        // layoutId as the image resource (0 when absent) and title.
        if (func?.isSelectable(conversation) == true) {
            func?.iconRes?.let {
                imageView.setImageResource(it)
            }
            textView.text = func.subtitle
        } else {
            imageView.setImageResource(func?.layoutId ?: 0)
            textView.text = func?.title
        }
        view.clickWithTrigger {
            func?.onSelected(conversation)
            val bundle = Bundle()
            // A null func is reported as the text "null".
            bundle.putString("presshold", "${func?.priority}")
            KanasReporter.reportOperationTaskWithParams("PRIVATE_MESSAGE_SET", bundle)
            // Runs only after onSelected and the report.
            operateCallback?.invoke()
        }
    }
}
