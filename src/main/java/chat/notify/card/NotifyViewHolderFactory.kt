/*
 * Maps a notification view type to a holder by inflating its layout. Only type 1 is known: it
 * gives a user card, and any other type gives null, which callers must handle.
 */
package chat.notify.card

import android.view.LayoutInflater
import android.view.ViewGroup
import com.kwai.sun.hisense.R

object NotifyViewHolderFactory {
    fun createViewHolder(
        groupView: ViewGroup,
        viewType: Int
    ): NotifyViewHolder? {
        return when (viewType) {
            1 -> {
                // Inflating with the parent but without attaching gives the card the parent's
                // layout params, and leaves adding it to the caller.
                val itemView =
                    LayoutInflater.from(groupView.context)
                        .inflate(
                            R.layout.chat_notify_common_user_info,
                            groupView,
                            false
                        )
                return UserCardViewHolder(itemView)
            }
            else -> {
                null
            }
        }
    }
}
