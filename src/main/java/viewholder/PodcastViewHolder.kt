package viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.podcast.home.adapter.PodcastChildItemHolder
import com.zalmevik.components.feed.common.model.FeedInfo

/**
 * An album row of the podcast list: its title, its more buttons, its play-all button (marked while the album's
 * playlist plays) and a row for each song shown under it.
 */
class PodcastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.text_podcast_title)
    private val songs: LinearLayout = itemView.findViewById(R.id.ll_podcast_songs)
    val moreView: View = itemView.findViewById(R.id.text_podcast_more)
    val moreIconView: View = itemView.findViewById(R.id.image_podcast_more)
    val playAllView: ImageView = itemView.findViewById(R.id.image_podcast_play_all)
    private val divider: View = itemView.findViewById(R.id.view_podcast_divider)
    var pageFrom: String? = null
    private var childListener: PodcastChildItemHolder.OnClickListener? = null

    fun setOnChildClickListener(listener: PodcastChildItemHolder.OnClickListener) {
        childListener = listener
    }

    /** sourceTag: the playlist that plays now; last: the list's last row, which has no divider. */
    fun bind(feed: FeedInfo, position: Int, sourceTag: String?, last: Boolean) {
        titleView.text = feed.caption
        playAllView.setImageResource(if (sourceTag == feed.itemId) R.drawable.ic_music_pause else R.drawable.ic_music_play)
        divider.visibility = if (last) View.GONE else View.VISIBLE
        songs.removeAllViews()
        feed.outShowFeeds?.forEachIndexed { index, song ->
            val view = LayoutInflater.from(itemView.context).inflate(R.layout.item_podcast_detail_music, songs, false)
            val holder = PodcastChildItemHolder(view)
            holder.listener = childListener
            holder.bind(song, index, position, feed)
            songs.addView(view)
        }
    }
}
