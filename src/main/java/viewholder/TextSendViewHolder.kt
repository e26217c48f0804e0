package viewholder

import android.view.View
import android.widget.TextView
import app.veldetia.BaseMessageViewHolder
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.sun.hisense.R

/**
 * The row for message types this version does not know (ChatMsgHelper's fallback, on the text
 * layout): it shows the tip the message carries for older clients, else its summary, else a
 * plain notice. It reports no actions.
 */
class TextSendViewHolder(msgView: View) : BaseMessageViewHolder<KwaiMsg>(msgView) {

    private val contentView: TextView = msgView.findViewById(R.id.tv_content)

    override fun bindData(msg: KwaiMsg) {
        val tips = msg.unknownTips
        val summary = msg.summary
        contentView.text = when {
            !tips.isNullOrEmpty() -> tips
            !summary.isNullOrEmpty() -> summary
            else -> contentView.resources.getString(R.string.im_msg_unsupported)
        }
    }
}
