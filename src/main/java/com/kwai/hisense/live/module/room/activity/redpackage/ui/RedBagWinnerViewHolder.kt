/*
 * Binds one red bag winner row, showing the avatar, the nickname, and the diamond count followed
 * by a fixed text suffix. Tapping the avatar opens the room user card for that winner and reports
 * an operation event, but only when the item's context resolves to a fragment activity.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.ui

import app.analytics.KanasReporter
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.setOnDelayedClickListener
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedBagResultModel
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import app.ui.util.findFragmentActivity

class RedBagWinnerViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    private val avatarView: KwaiImageView = view.findViewById(R.id.iv_avatar)
    private val nickNameView: TextView = view.findViewById(R.id.tv_name)
    private val diamondView: TextView = view.findViewById(R.id.tv_diamond)

    fun bindWinner(winner: RedBagResultModel.RedBagResultWinner) {
        avatarView.I(winner.headUrl)
        nickNameView.text = winner.nickName
        diamondView.text = winner.diamonds.toString() + "钻石"
        // The listener is attached again on every bind, so a recycled holder opens the card of the
        // winner it last bound rather than an earlier one.
        avatarView.setOnDelayedClickListener {
            (itemView.context as ContextThemeWrapper).findFragmentActivity?.let { context ->
                RoomUserCardFragment.show(context, winner.userId)
                KanasReporter.reportOperationTask("RED_BAG_RECEIVER_LIST")
            }
        }
    }
}
