package viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.tracking.ImMessageActionListener
import app.veldetia.BaseMessageViewHolder
import com.kwai.imsdk.msg.CustomMsg
import com.kwai.imsdk.msg.TextMsg
import com.kwai.sun.hisense.R
import com.zalmevik.feature.api.social.im.model.CustomMsgModel

/**
 * Message type 1002: a custom message holding a title and a list of questions (CustomMsgModel of
 * strings, parsed by IMInitHelper.parseCustomMsg). Each question shows numbered from 1; tapping
 * one sends its text to the same conversation.
 */
class TextHypeLinksHolder(msgView: View, private val callback: ImMessageActionListener) :
    BaseMessageViewHolder<CustomMsg>(msgView) {

    private val titleView: TextView = msgView.findViewById(R.id.message_hype_links)
    private val linksView: LinearLayout = msgView.findViewById(R.id.frame_item_custom)

    override fun bindData(msg: CustomMsg) {
        val model = msg.customContent as? CustomMsgModel<*> ?: return
        titleView.text = model.title ?: ""
        linksView.removeAllViews()
        val links = (model.data as? List<*>)?.filterIsInstance<String>() ?: return
        links.forEachIndexed { index, link ->
            val item = TextView(linksView.context)
            item.text = "${index + 1}.$link"
            item.setTextColor(item.resources.getColor(R.color.hs_main_theme))
            item.setPadding(0, 8, 0, 8)
            item.setOnClickListener { callback.onMessageForward(TextMsg(msg.targetType, msg.target, link)) }
            linksView.addView(item, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
