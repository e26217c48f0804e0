/*
 * Shows a system chat message whose body text is followed by tappable button labels. The current
 * user sees senderButtons when they sent the message and receiverButtons otherwise. Each label is
 * wrapped in a LinkSpan, and a tap on it passes the message and the button's click token to the
 * listener given to the holder. A message that is not a SystemWithLinkMsg gets only the base class
 * binding.
 */
package app.im.holder

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import app.account.AccountHolder
import app.chat.tracking.ImMessageActionListener
import app.logging2.Logger2
import app.logging2.ModuleLogger
import com.kwai.hisense.features.social.im.model.CommonNotifyButtonModel
import com.kwai.hisense.features.social.im.model.SystemWithLinkMsg
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.sun.hisense.R

class SystemWithLinkHolder<T : KwaiMsg>(
    itemView: View,
    val msgCallback: ImMessageActionListener
) : MessageViewHolder<T>(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.text_content)

    override fun bindMessage(msg: T, previousMessage: KwaiMsg?, position: Int) {
        super.bindMessage(msg, previousMessage, position)
        if (msg is SystemWithLinkMsg) {
            val data = msg.data
            // A message with no data hides the text and skips the rest of the binding.
            if (data == null) {
                textView.setVisibility(View.GONE)
                return
            }
            // Holders are reused, so visibility must be restored after an earlier bind may have
            // hidden it.
            textView.visibility = View.VISIBLE
            try {
                // A textColor that doesn't parse (null becomes the string "null") throws, and the
                // current colour is kept.
                runCatching { textView.setTextColor(Color.parseColor("${data.textColor}")) }
                val builder = SpannableStringBuilder()
                // Button labels are appended straight after this text with no separator.
                builder.append(data.text ?: "")
                val buttons =
                    if (msg.sender != AccountHolder.getUserId()) data.receiverButtons else data.senderButtons
                buttons?.forEach {
                    // Labels that are null or empty are skipped, so no zero-length span is
                    // created.
                    if (!TextUtils.isEmpty(it.text)) {
                        val spannableString = SpannableString(it.text ?: "")
                        spannableString.setSpan(
                            LinkSpan(it, this, msg),
                            0,
                            it.text?.length ?: 0,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        builder.append(spannableString)
                    }
                }
                textView.text = builder
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpans.
                textView.movementMethod = LinkMovementMethod.getInstance()
            } catch (e: Exception) {
                Logger2.ImLogger.error(
                    "SystemWithLinkViewHolder",
                    "error :${Log.getStackTraceString(e)}"
                )
            }
        }
    }

    /**
     * Keeps the holder so it can reach msgCallback when tapped, and keeps the message it was built
     * for.
     */
    private class LinkSpan(
        val model: CommonNotifyButtonModel,
        val holder: SystemWithLinkHolder<*>,
        val msg: KwaiMsg
    ) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            // A button with no click token draws as a link but does nothing when tapped.
            if (!model.clickToken.isNullOrEmpty())
                holder.msgCallback.onMessageLinkClick(msg, model.clickToken ?: "")
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Each link takes its own button colour when it parses, overriding the TextView colour,
            // and is drawn without an underline.
            runCatching { Color.parseColor(model.textColor) }.getOrNull()?.let { ds.color = it }
            ds.isUnderlineText = false
        }
    }
}
