/*
 * Binds a DuetMusicInfo into a list row with cover, title, singer and a matching-count label. All
 * four views are public.
 */
package duet.ui.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.kwai.sun.hisense.R

class DuetMusicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val coverImage: KwaiImageView = itemView.findViewById(R.id.iv_cover)
    val titleText: TextView = itemView.findViewById(R.id.tv_title)
    val authorText: TextView = itemView.findViewById(R.id.tv_author)
    val matchText: TextView = itemView.findViewById(R.id.tv_current_match)

    fun bind(info: DuetMusicInfo) {
        coverImage.bindUrl(info.coverUrl)
        titleText.text = info.name
        authorText.text = info.singer
        if (info.matchingDuetCnt > 0) {
            matchText.text = "${info.matchingDuetCnt}人匹配中"
        } else {
            matchText.text = ""
        }
    }
}
