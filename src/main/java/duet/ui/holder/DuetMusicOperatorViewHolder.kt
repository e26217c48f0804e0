/*
 * Binds a DuetMusicInfo into a list row with cover, title, singer and a count of users matching,
 * and switches between an operators area and a start-match icon. Each branch sets visibility both
 * ways, so a recycled row never keeps the previous item's state.
 */
package duet.ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.kwai.sun.hisense.R

open class DuetMusicOperatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val coverImage: KwaiImageView = itemView.findViewById(R.id.iv_cover)
    private val titleText: TextView = itemView.findViewById(R.id.tv_title)
    private val authorText: TextView = itemView.findViewById(R.id.tv_author)
    private val matchText: TextView = itemView.findViewById(R.id.tv_current_match)
    /**
     * Public like the next two views. bind only toggles this layout and the icon, and never
     * touches the background view.
     */
    val operatorsLayout: LinearLayout = itemView.findViewById(R.id.ll_operators)
    val startMatchIcon: ImageView = itemView.findViewById(R.id.ic_start_match)
    val operatorBgView: View = itemView.findViewById(R.id.v_bg_operator)

    fun bind(info: DuetMusicInfo) {
        coverImage.bindUrl(info.coverUrl)
        titleText.text = info.name
        authorText.text = info.singer
        if (info.matchingDuetCnt > 0) {
            matchText.isVisible = true
            matchText.text = "${info.matchingDuetCnt}人匹配中"
        } else {
            matchText.isGone = true
        }
        // Only wantDuet == 1 shows the icon, and any other value shows the operators. INVISIBLE
        // keeps both slots' space, so switching never shifts the row.
        if (info.wantDuet == 1) {
            operatorsLayout.visibility = View.INVISIBLE
            startMatchIcon.visibility =  View.VISIBLE
        } else {
            operatorsLayout.visibility = View.VISIBLE
            startMatchIcon.visibility =  View.INVISIBLE
        }
    }
}
