/*
 * Base holder for feed rows; subclasses implement bindFeed, and reading the lateinit feed before
 * it is set throws.
 */
package feed.ktvview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.components.feed.common.model.FeedInfo

abstract class FeedInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var feed: FeedInfo

    abstract fun bindFeed(info: FeedInfo)
}
