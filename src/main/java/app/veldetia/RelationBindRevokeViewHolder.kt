/*
 * Shows a chat message saying that "we" ended a relationship. bind builds the title 我们解除了「type
 * name」关系. From data.type it picks the bubble background and a color for the bracketed type name.
 * Types 0 to 3 each have their own style, and any other value falls back to the type 1 style. A
 * message without data clears the title and background instead.
 */
package app.veldetia

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.bridge6.UserProfileProvider
import app.chat.tracking.ImMessageActionListener
import service.ServiceLocator
import com.kwai.hisense.features.social.im.model.RelationBindRevokeMsg
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class RelationBindRevokeViewHolder(
    msgView: View,
    msgCallback: ImMessageActionListener
) :
    BaseMessageViewHolder<RelationBindRevokeMsg>(msgView) {
    /**
     * Both views are looked up once per holder; every bind overwrites their text and background
     * because the holder is reused across messages.
     */
    private val titleView: TextView = msgView.findViewById(R.id.text_relation_bind_title)
    private val msgLayout: ConstraintLayout = msgView.findViewById(R.id.vw_msg)
    private val currentUserId = ServiceLocator.get(UserProfileProvider::class.java).currentUserId

    override fun bind(kwaiMsg: RelationBindRevokeMsg) {
        if (PatchProxy.applyVoidOneRefs(kwaiMsg, this, RelationBindRevokeViewHolder::class.java, "1")) {
            return
        }
        super.bind(kwaiMsg)
        message = kwaiMsg
        // Without data the title and background are cleared before returning, so nothing from the
        // previous bind stays on this reused view.
        val data = kwaiMsg.data ?: run {
            titleView.text = null
            msgLayout.background = null
            return
        }
        // The fixed prefix 我们解除了「 is six characters long, so the type name starts at index 6 and
        // the closing 」 sits at index 6 + typeName.length.
        val stringBuilder = SpannableStringBuilder("我们" + "解除了「${data.typeName}」" + "关系")
        // 按关系类型设置背景，并给「类型名」部分着色
        when (data.type) {
            // Every branch colors indices 5 up to 7 + length, end exclusive, which covers both
            // brackets and the name. For example, a two-character name gives span 5..9: 「 at 5,
            // the name at 6 and 7, and 」 at 8.
            3 -> {
                msgLayout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_couple)
                stringBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            msgLayout.context,
                            R.color.im_text_chat_msg_relation_couple
                        )
                    ), 5, 7 + data.typeName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            0 -> {
                msgLayout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_bestie)
                stringBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            msgLayout.context,
                            R.color.im_text_chat_msg_relation_bestie
                        )
                    ), 5, 7 + data.typeName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            1 -> {
                msgLayout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_brother)
                stringBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            msgLayout.context,
                            R.color.im_text_chat_msg_relation_brother
                        )
                    ), 5, 7 + data.typeName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            2 -> {
                msgLayout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_family)
                stringBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            msgLayout.context,
                            R.color.im_text_chat_msg_relation_family
                        )
                    ), 5, 7 + data.typeName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            else -> {
                // Any unknown type, including negative values or values above 3, gets the type 1
                // background and color.
                msgLayout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_brother)
                stringBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            msgLayout.context,
                            R.color.im_text_chat_msg_relation_brother
                        )
                    ), 5, 7 + data.typeName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Assigned after the span is set, so the colored text is shown in a single update.
        titleView.text = stringBuilder
    }
}
