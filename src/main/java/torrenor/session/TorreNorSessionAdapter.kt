/*
 * Displays a chat session's messages in a RecyclerView, with ListAdapter diffing list updates
 * through DIFF_CALLBACK. Each message's sender type and message type are packed into one view
 * type. onCreateViewHolder unpacks that value to pick a holder: message types 1 and 2 get a text
 * bubble inflated for the sender, and any other type gets an empty view. Binding runs the base
 * holder first, which sets the avatar and score badge, then the text holder, which fills in the
 * content.
 */
package torrenor.session

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.torrenor.module.chat.model.TorreNorSessionMessage
import com.kwai.sun.hisense.R
import display.ScreenUtils
import text.bidi.HtmlText

class TorreNorSessionAdapter : ListAdapter<TorreNorSessionMessage, TorreNorSessionAdapter.SessionMessageViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        /**
         * The view type is senderType * 10000 + type. For example, sender 1 with type 2 gives
         * 10002, which decodes back to 10002 / 10000 = 1 and 10002 % 10000 = 2. Both parts are
         * only recovered while the message type stays within 0..9999.
         */
        const val VIEW_TYPE_STRIDE = 10_000

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TorreNorSessionMessage>() {

            override fun areItemsTheSame(oldItem: TorreNorSessionMessage, newItem: TorreNorSessionMessage): Boolean {
                // Items count as the same only when both the packed key and msgId match. Two
                // messages with the same sender and type but different msgIds stay distinct.
                return ViewTypeResolver.getViewTypeKey(oldItem) == ViewTypeResolver.getViewTypeKey(newItem) &&
                        oldItem.msgId == newItem.msgId
            }

            override fun areContentsTheSame(oldItem: TorreNorSessionMessage, newItem: TorreNorSessionMessage): Boolean {
                // Only msgId and the robot avatar URL are compared, so a change in body, score or
                // user avatar alone counts as the same content and does not rebind the row.
                return oldItem.msgId == newItem.msgId && oldItem.robotInfo?.headUrl == newItem.robotInfo?.headUrl
            }

            override fun getChangePayload(oldItem: TorreNorSessionMessage, newItem: TorreNorSessionMessage): Any? {
                // Returning no payload makes a changed row rebind through the plain
                // onBindViewHolder, which redraws everything.
                return null
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return ViewTypeResolver.getViewTypeKey(getItem(position))
    }

    override fun onBindViewHolder(holder: SessionMessageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionMessageViewHolder {
        val senderType = viewType / VIEW_TYPE_STRIDE
        val messageType = viewType % VIEW_TYPE_STRIDE
        return if (messageType == 1 || messageType == 2) {
            TextMessageViewHolder.create(parent, senderType, messageType)
        } else {
            // A bare View has no children, so the avatar and score lookups in
            // SessionMessageViewHolder return null and bind leaves the row blank.
            SessionMessageViewHolder(View(parent.context))
        }
    }

    private object ViewTypeResolver {
        // Encodes sender type and message type into a single view type
        fun getViewTypeKey(message: TorreNorSessionMessage): Int {
            return message.senderType * VIEW_TYPE_STRIDE + message.type
        }
    }

    open class SessionMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var avatarView: KwaiImageView? = itemView.findViewById(R.id.image_avatar)
        var scoreView: TextView? = itemView.findViewById(R.id.text_score_result)

        @SuppressLint("SetTextI18n")
        open fun bind(message: TorreNorSessionMessage) {
            // Sender type 0 takes the robot's avatar, and every other sender type takes the user's
            // avatar.
            avatarView?.bindUrl(if (message.senderType == 0) message.robotInfo?.headUrl else message.userInfo?.headUrl)
            scoreView?.apply {
                // A score of 0 or more shows as a plus badge only when msgId is above 1. For
                // example, score 5 with msgId 3 shows "+5分", while score 0 with msgId 1 hides the
                // badge. A negative score such as -3 already carries its minus sign and shows
                // "-3分".
                if (message.score >= 0 && message.msgId > 1) {
                    isVisible = true
                    setBackgroundResource(R.drawable.torrenor_shape_session_message_score_inc)
                    text = "+${message.score}分"
                } else if (message.score < 0) {
                    isVisible = true
                    setBackgroundResource(R.drawable.torrenor_shape_session_message_score_dec)
                    text = "${message.score}分"
                } else {
                    isVisible = false
                }
            }
        }
    }

    class TextMessageViewHolder(itemView: View) : SessionMessageViewHolder(itemView) {
        /**
         * This field is non-null, so the text layout must contain text_content, and create adds
         * that layout to the wrapper before it builds the holder.
         */
        var contentView: TextView = itemView.findViewById(R.id.text_content)

        companion object {
            fun create(parent: ViewGroup, senderType: Int, messageType: Int): TextMessageViewHolder {
                val messageView = LayoutInflater.from(parent.context)
                    .inflate(
                        when (senderType) {
                            // Sender 0 uses the target bubble, sender 1 uses the self bubble, and
                            // any other sender falls back to the system layout.
                            0 -> R.layout.torrenor_item_session_message_target
                            1 -> R.layout.torrenor_item_session_message_self
                            else -> R.layout.torrenor_item_session_message_system
                        },
                        parent,
                        false
                    )
                val textView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.torrenor_item_session_message_text, parent, false)
                if (senderType == 2) {
                    // System messages (sender 2) get 20dp horizontal and 8dp vertical padding.
                    textView.setPadding(20.dpToPxRoundedInt(), 8.dpToPxRoundedInt(), 20.dpToPxRoundedInt(), 8.dpToPxRoundedInt())
                }
                (textView as? TextView)?.apply {
                    this.textSize = 12f
                    // The text width is capped at the screen's short side minus 130dp, so the
                    // bubble does not span the full row.
                    this.maxWidth = ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(130f)
                }
                messageView.findViewById<FrameLayout>(R.id.message_wrapper)?.apply {
                    // Clipping to the background outline keeps the added text view inside the
                    // wrapper's background shape.
                    outlineProvider = ViewOutlineProvider.BACKGROUND
                    clipToOutline = true
                    addView(textView)
                }

                return TextMessageViewHolder(messageView)
            }
        }

        override fun bind(message: TorreNorSessionMessage) {
            super.bind(message)
            when (message.type) {
                1 -> {
                    contentView.text = message.body
                }
                2 -> {
                    // Type 2 bodies are parsed as HTML. A null body becomes a single space, which
                    // keeps the content view from being left empty.
                    contentView.text = message.body?.let { HtmlText.fromHtml(it, 0) } ?: " "
                }
                else -> {
                    contentView.text = " "
                }
            }
        }
    }
}
