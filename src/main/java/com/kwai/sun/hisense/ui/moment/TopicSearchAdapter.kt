/*
 * Shows topic search suggestions in a list, one row per item, and pages in more results as the
 * user scrolls. createItemHolder inflates a row, and bindItemHolder hands the item at each
 * position to the holder's bind. bind keeps the item in sugItem so that a throttled row tap can
 * pass it to itemClickListener. Paging is driven from onViewAttachedToWindow, which reads hasMore
 * and skipNextLoad and calls loadMoreCallback, all fields the owner sets. Most methods first offer
 * the call to PatchProxy and skip their own body when PatchProxy handles it.
 */
package com.kwai.sun.hisense.ui.moment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util6.ClickThrottle
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.moment.model.TopicSugResponse
import adapter.ModelAdapter

class TopicSearchAdapter(
    private val context: Context,
    val itemClickListener: OnMomentChildClickListener<TopicSugResponse.TopicSugItem>
) : ModelAdapter<TopicSearchAdapter.TopicSearchViewHolder>() {

    /**
     * Invoked when the last row attaches while hasMore is true; if left null, reaching the end
     * does nothing.
     */
    var loadMoreCallback: (() -> Unit)? = null
    var hasMore: Boolean = false
    /**
     * Starts true so the first qualifying last-row attach is swallowed; nothing in this class sets
     * it back to true, so every later qualifying attach calls loadMoreCallback.
     */
    var skipNextLoad: Boolean = true

    override fun createItemHolder(parent: ViewGroup, viewType: Int): TopicSearchViewHolder {
        if (PatchProxy.isSupport(TopicSearchAdapter::class.java)) {
            val proxy = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                TopicSearchAdapter::class.java,
                "2"
            )
            // When PatchProxy returns anything other than the PatchProxyResult class object, that
            // value is cast and returned instead of inflating a new holder.
            if (proxy != PatchProxyResult::class.java) {
                return proxy as TopicSearchViewHolder
            }
        }
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it to parent yet.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.topic_search_item, parent, false)
        return TopicSearchViewHolder(view)
    }

    /**
     * Every row uses the same layout, so type 0 is reported for any position.
     */
    override fun getItemViewType(viewType: Int): Int {
        return 0
    }

    override fun bindItemHolder(holder: TopicSearchViewHolder, position: Int) {
        if (PatchProxy.isSupport(TopicSearchAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                TopicSearchAdapter::class.java,
                "3"
            )
        ) {
            return
        }
        // The item is cast straight to TopicSugItem, so any other type stored at this position
        // throws ClassCastException.
        val topicSug = this.getItem(position) as TopicSugResponse.TopicSugItem
        topicSug.let { holder.bind(topicSug, position) }
    }

    inner class TopicSearchViewHolder(itemView: View) : ColorItem(itemView), View.OnClickListener {
        val titleView: TextView = itemView.findViewById(R.id.tv_search_title)
        val emojiView: TextView = itemView.findViewById(R.id.tv_search_title_emoji)
        val countView: TextView = itemView.findViewById(R.id.tv_publish_cnt)
        var sugItem: TopicSugResponse.TopicSugItem? = null

        init {
            // Taps are routed through this lambda to dispatchClick; the holder's own onClick is
            // not what gets registered here.
            itemView.setOnClickListener { view -> dispatchClick(this, view) }
        }

        override fun onClick(v: View?) {
            if (PatchProxy.applyVoidOneRefs(
                    v,
                    this,
                    TopicSearchViewHolder::class.java,
                    "2"
                )
            ) {
                return
            }
            handleItemClick()
        }

        private fun dispatchClick(holder: TopicSearchViewHolder, view: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    holder,
                    view,
                    null,
                    TopicSearchViewHolder::class.java,
                    "4"
                )
            ) {
                return
            }
            holder.handleItemClick()
            PatchProxy.onMethodExit(TopicSearchViewHolder::class.java, "4")
        }

        fun bind(topicSug: TopicSugResponse.TopicSugItem, position: Int) {
            if (PatchProxy.isSupport(TopicSearchViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(
                    topicSug,
                    position,
                    this,
                    TopicSearchViewHolder::class.java,
                    "3"
                )
            ) {
                return
            }
            // Kept so handleItemClick reports the item this holder currently shows, which changes
            // each time the holder is rebound.
            sugItem = topicSug
            titleView.text = topicSug.name
            emojiView.text = topicSug.emojiLabel
            // An id of 0 marks a topic that does not exist yet
            countView.text = if (topicSug.id == 0L) "创建新话题" else topicSug.desc
        }

        fun handleItemClick() {
            if (PatchProxy.applyVoid(
                    null,
                    this,
                    TopicSearchViewHolder::class.java,
                    "1"
                )
            ) {
                return
            }
            // A tap that ClickThrottle judges too soon after the previous one is dropped without
            // notifying the listener.
            if (ClickThrottle.isShortInterval()) {
                return
            }

            // The listener's Boolean result is ignored here, so a click in this adapter never
            // removes a row.
            itemClickListener.onChildClick(this, sugItem)

        }
    }

    // Requests the next page when the last item appears, skipping the first such request
    override fun onViewAttachedToWindow(holder: TopicSearchViewHolder) {
        if (PatchProxy.applyVoidOneRefs(
                holder,
                this,
                TopicSearchAdapter::class.java,
                "4"
            )
        ) {
            return
        }
        // The base class is notified first so its attach handling runs whether or not a page is
        // requested.
        super.onViewAttachedToWindow(holder)
        // adapterPosition is -1 when the holder has no current position, and the check below
        // filters that out as well.
        val position = holder.adapterPosition
        // Rows 0 to 3 never trigger paging, so a list of four or fewer items cannot load more from
        // here. Example: with 10 items and hasMore true, the first attach of position 9 only
        // clears skipNextLoad, and the next attach of position 9 invokes loadMoreCallback.
        if (position <= 3) {
            return
        }
        if (position == dataList.size - 1 && hasMore) {
            if (skipNextLoad) {
                skipNextLoad = false
                return
            }
            loadMoreCallback?.invoke()
        }
    }

    override fun onViewDetachedFromWindow(holder: TopicSearchViewHolder) {
        if (PatchProxy.applyVoidOneRefs(
                holder,
                this,
                TopicSearchAdapter::class.java,
                "5"
            )
        ) {
            return
        }
        // Nothing beyond the patch check and the base-class call happens on detach.
        super.onViewDetachedFromWindow(holder)
    }
}
