/*
 * Turns topic suggestion items into rows that show a name, an emoji label and a publish-count
 * line. onCreateViewHolder inflates each row. onBindViewHolder casts the adapter item to
 * TopicSugItem and hands it, with its position, to the holder. A row tap goes through
 * ClickThrottle before reaching the listener passed to the constructor.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish.display

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor_mv.publish.display.model.TopicSugResponse

import base.ModelAdapter
import app.util6.ClickThrottle

class TopicSugAdapter(val context: Context, var onItemClickListener: OnRecyclerViewChildClickListener<TopicSugResponse.TopicSugItem>) : ModelAdapter<TopicSugAdapter.TopicSugViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicSugViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.topic_search_item, parent, false)
        return TopicSugViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TopicSugViewHolder, pos: Int) {
        (getItem(pos) as TopicSugResponse.TopicSugItem).apply {
            holder.bindItem(this, pos)
        }
    }

    inner class TopicSugViewHolder(itemView: View) : ModelAdapter.ColorItem(itemView), View.OnClickListener {
        lateinit var titleView: TextView
        lateinit var titleEmojiView: TextView
        lateinit var publishCountView: TextView

        /**
         * Set by bindItem; it stays null until the first bind, so a tap before then reports a null
         * item.
         */
        private var item: TopicSugResponse.TopicSugItem? = null

        init {
            itemView.setOnClickListener {
                dispatchItemClick()
            }
            titleView = itemView.findViewById(R.id.tv_search_title)
            titleEmojiView = itemView.findViewById(R.id.tv_search_title_emoji)
            publishCountView = itemView.findViewById(R.id.tv_publish_cnt)
        }

        override fun onClick(view: View?) {
            dispatchItemClick()
        }

        fun bindItem(sugItem: TopicSugResponse.TopicSugItem, pos: Int) {
            this.item = sugItem
            titleView.text = sugItem.name
            titleEmojiView.text = sugItem.emojiLabel
            publishCountView.text = when {
                // The create-new-topic label applies only to the first row with id 0. For example,
                // pos 0 with id 0 shows it even when videoCount is 5, while pos 1 with id 0 and
                // videoCount 5 falls through to the formatted count.
                pos == 0 && sugItem.id == 0L -> "创建新话题"
                // A zero count shows empty text instead of a formatted zero.
                sugItem.videoCount == 0 -> ""
                else -> com.zalmevik.framework.common.tools.hisense.util.UiStringUtils.formatWanCount(sugItem.videoCount.toLong()) + "部作品"
            }
        }

        fun dispatchItemClick() {
            // Taps within the throttle's short interval are dropped.
            if (ClickThrottle.isShortInterval()) {
                return
            }
            // Passes this holder and its currently bound item to the listener.
            onItemClickListener.onChildClick(this, this.item)
        }
    }
}
