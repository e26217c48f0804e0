/*
 * Maps a comment-list view type to a row layout and its matching view holder, and is used through
 * one lazily created shared instance. Each branch inflates its layout against the parent without
 * attaching it. Any view type not listed falls through to an exception row, so a holder is always
 * returned and the list never gets null.
 */
package com.zalmevik.features.ktv.duet.module.room.comment.panel.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.kwai.sun.hisense.R
import kotlin.LazyThreadSafetyMode

class DuetCommentMessageItemFactory private constructor() {

    // View types: 1 text, 23 bonus, 5 system, 16 finished singing, 24 ktv song
    fun createViewHolder(group: ViewGroup, viewType: Int): CommentBaseViewHolder {
        return when (viewType) {
            1 -> {
                // Passing the parent with attachToRoot false lets the layout's root take layout
                // params from the parent while the list attaches the row itself.
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.duet_item_comment_message_text, group, false)
                DuetTextMessageViewHolder(view)
            }
            23 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.duet_item_comment_message_bonus, group, false)
                DuetBonusMessageViewHolder(view)
            }
            5 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.duet_item_message_system, group, false)
                SystemMessageViewHolder(view)
            }
            16 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.duet_item_message_save_draft, group, false)
                DuetFinishSingViewHolder(view)
            }
            24 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.duet_item_message_ktv_song, group, false)
                KtvSongMessageViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.duet_item_message_exception, group, false)
                ExceptionMessageViewHolder(view)
            }
        }
    }

    companion object {
        /**
         * With the private constructor, the synchronized lazy builds exactly one factory, on the
         * first getInstance call, even if several threads call it at once.
         */
        private val instanceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DuetCommentMessageItemFactory() }

        fun getInstance() = instanceProvider
    }
}
