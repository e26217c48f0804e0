package app.duet3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kwai.sun.hisense.R
import duet.ui.holder.DuetMusicOperatorViewHolder

/**
 * A song row of the match page's song lists (DuetMusicListAdapter): the want-to-sing row with its
 * operate icon and text, and the list mode it was made for.
 */
class DuetMusicViewHolder(itemView: View) : DuetMusicOperatorViewHolder(itemView) {
    val operatorIcon: ImageView = itemView.findViewById(R.id.iv_operator)
    val operateText: TextView = itemView.findViewById(R.id.tv_operate)
    var mode = 0
}
