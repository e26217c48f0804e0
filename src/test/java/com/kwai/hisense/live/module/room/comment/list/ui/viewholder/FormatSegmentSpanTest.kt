package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import app.util6.AppContextHolder
import notify.NotifyTextFormat
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A formatted segment of a message without a sender's nickname is clickable over exactly its
 * characters, from startIndex through endIndex.
 */
@RunWith(RobolectricTestRunner::class)
class FormatSegmentSpanTest {
    private val itemView = View(RuntimeEnvironment.getApplication())

    @Before
    fun initApp() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
    }

    @Test
    fun namedClickSpanCoversTheWholeSegment() {
        val text = SpannableStringBuilder("Join the room")
        object : BaseRoomCommentViewHolder(itemView) {}
            .applyNamedClickSpan(text, null, NotifyTextFormat(9, 12, "link", "FFE42C"))
        assertEquals("room", clickableText(text))
    }

    @Test
    fun formatTextSpanCoversTheWholeSegment() {
        val text = SpannableStringBuilder("Join the room")
        object : CommentViewHolder(itemView) {}
            .addFormatTextSpan(text, null, NotifyTextFormat(0, 3, "link", "FFE42C"))
        assertEquals("Join", clickableText(text))
    }

    private fun clickableText(text: SpannableStringBuilder): String {
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        return text.substring(text.getSpanStart(span), text.getSpanEnd(span))
    }
}
