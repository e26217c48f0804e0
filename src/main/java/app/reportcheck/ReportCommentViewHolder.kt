/*
 * Fills one comment row with the comment's text, author nickname, relative post time and avatar,
 * and shades its background by the model's exposed flag. The child views are looked up once when
 * the holder is built, and bind is called again each time the row is reused for another model.
 */
package app.reportcheck

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.EmojiTextView
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.kwai.hisense.features.userwork.reportcheck.model.MiniReportCommentModel
import com.kwai.sun.hisense.R

class ReportCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val animateBackground: View = itemView.findViewById<View>(R.id.v_animate_background)
    val messageText: EmojiTextView = itemView.findViewById<EmojiTextView>(R.id.tv_message)
    val userName: TextView = itemView.findViewById<TextView>(R.id.tv_user_name)
    val avatar: KwaiImageView = itemView.findViewById<KwaiImageView>(R.id.iv_avatar)
    val messageTime: TextView = itemView.findViewById<TextView>(R.id.tv_message_time)

    fun bind(model: MiniReportCommentModel, position: Int) {
        messageText.setText(model.content)
        userName.setText(model.nickName)
        messageTime.setText(
            DateUtils.formatRelativeTimeFull(
                itemView.context,
                model.createTime.toLong()
            )
        )
        // A null or empty headUrl hides the avatar with INVISIBLE rather than GONE, so the avatar
        // keeps its space and row alignment stays the same.
        if (!model.headUrl.isNullOrEmpty()) {
            avatar.bindUrl(model.headUrl)
            avatar.setVisibility(View.VISIBLE)
        } else {
            avatar.setVisibility(View.INVISIBLE)
        }
        // Both the enabled state and the background are set on every bind, so a recycled row never
        // keeps the previous model's look.
        itemView.isEnabled = model.exposed
        if (model.exposed) {
            animateBackground.setBackgroundResource(R.color.hs_pure_background)
        } else {
            animateBackground.setBackgroundResource(R.color.white)
        }
    }
}
