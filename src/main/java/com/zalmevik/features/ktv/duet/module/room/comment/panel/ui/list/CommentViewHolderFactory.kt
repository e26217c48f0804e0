/*
 * Turns a list view type into a freshly inflated layout and the matching CommentViewHolder
 * subclass. The adapter passes each message's seatType here through onCreateViewHolder, so a
 * seatType of 23 yields the bonus layout with BonusCommentViewHolder. The holders come back
 * unbound, and the adapter sets their listener and binds them later.
 */
package com.zalmevik.features.ktv.duet.module.room.comment.panel.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kwai.sun.hisense.R
import xr.DefaultMessageHolder
import xr.PickSongMessageHolder
import xr.TextMessageHolder
import kotlin.LazyThreadSafetyMode

internal class CommentViewHolderFactory {
    companion object {
        /**
         * One shared factory, created on first use. SYNCHRONIZED ensures that concurrent first
         * accesses build only one instance.
         */
        val instance: CommentViewHolderFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommentViewHolderFactory()
        }
    }

    // i is the message view type; unknown types fall back to the exception layout
    fun createViewHolder(group: ViewGroup, i: Int): CommentViewHolder {
        return when (i) {
            1 -> {
                // Each branch inflates with attachToRoot false because RecyclerView adds the item
                // view to its parent itself.
                val view: View = LayoutInflater.from(group.context)
                    .inflate(R.layout.duet_item_comment_message_text, group, false)
                UserMessageViewHolder(view)
            }

            5 -> {
                val view: View = LayoutInflater.from(group.context)
                    .inflate(R.layout.duet_item_message_system, group, false)
                TextMessageHolder(view)
            }

            24 -> {
                val view: View = LayoutInflater.from(group.context)
                    .inflate(R.layout.duet_item_message_ktv_song, group, false)
                PickSongMessageHolder(view)
            }

            23 -> {
                val view: View = LayoutInflater.from(group.context)
                    .inflate(R.layout.duet_item_comment_message_bonus, group, false)
                BonusCommentViewHolder(view)
            }

            4 -> {
                val view: View = LayoutInflater.from(group.context)
                    .inflate(R.layout.duet_item_message_gift_giving, group, false)
                GiftMessageViewHolder(view)
            }
            16 -> {
                val view: View = LayoutInflater.from(group.context)
                    .inflate(R.layout.duet_item_message_save_draft, group, false)
                DuetSaveDraftViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.duet_item_message_exception, group, false)
                DefaultMessageHolder(view)
            }
        }
    }
}
