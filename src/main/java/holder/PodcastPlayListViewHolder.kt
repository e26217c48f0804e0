package holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R
import com.zalmevik.components.feed.common.model.FeedInfo
import podcast.FeedPlayingChecker

/** A row of the mini player's playlist: title and author; the item playing from this list is marked. */
class PodcastPlayListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.text_title)
    private val author: TextView = itemView.findViewById(R.id.user_name)

    fun bind(info: FeedInfo, position: Int, listType: Int?) {
        title.text = info.musicName
        author.text = info.authorInfo?.nickname
        itemView.isSelected = FeedPlayingChecker.isPlaying(info, listType)
    }

    fun deleteView(): View = itemView.findViewById(R.id.iv_delete)
}
