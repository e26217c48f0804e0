/*
 * Shows a list of topics in a RecyclerView. setData replaces the held list and redraws every row,
 * and ItemViewHolder.bind fills each row's icon, title and description, reports a show event and
 * decides whether the description fits. Each holder keeps the topic it last bound, so its click
 * handler, installed once in init, opens the topic works page and reports a click for whichever
 * topic the recycled row currently shows.
 */
package com.zalmevik.features.feed.main.feed.picfeed.top_panel.ui

import app.analytics.KanasReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.apis.cynozo.model.Topic
import com.zalmevik.framework.common.tools.barrage.extension.setMarginLeft
import com.zalmevik.framework.common.tools.barrage.extension.setOnThrottledClickListener
import com.kwai.sun.hisense.R
import display.dpToPx
import service.ServiceLocator

class TopicListAdapter : RecyclerView.Adapter<TopicListAdapter.ItemViewHolder>() {

    private val topics = mutableListOf<Topic>()

    fun setData(list: List<Topic>?) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (list == null) return
        topics.clear()
        topics.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_topic_list, parent, false)

        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(topics[position], position)
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val picView: KwaiImageView = itemView.findViewById(R.id.pic)
        private val detailView: TextView = itemView.findViewById(R.id.detail)
        /**
         * Set only by bind; a click before any bind sends a null topic_name and an empty refer_id.
         */
        private var topic: Topic? = null

        init {
            itemView.setOnThrottledClickListener {
                ServiceLocator.build("hisense://feed/topic_works")
                    .putExtra("topic_name", topic?.topic).putExtra("refer_id", (topic?.topicId ?: ""))
                    .putExtra("from", "").start(itemView.context)

                KanasReporter.reportOperationTaskWithParams("YUNYIN_TOPIC", Bundle().apply {
                    putString("topic_name", topic?.topic)
                })
            }
        }

        fun bind(topic: Topic, position: Int) {
            this.topic = topic
            picView.bindUrl(topic.topicIcon)
            titleView.text = topic.topic
            detailView.text = topic.topicDesc
            // Only the first row gets a 16dp left margin; the else branch is needed because a
            // recycled view may still carry that margin from position 0.
            if (position == 0) {
                itemView.setMarginLeft(itemView.context.dpToPx(16.0))
            } else {
                itemView.setMarginLeft(0)
            }

            // Reported on every bind, so a row scrolled back into view reports its show event
            // again.
            KanasReporter.reportElementShowWithBundle("YUNYIN_TOPIC", Bundle().apply {
                putString("topic_name", topic.topic)
            })

            // Hide the description when the title alone is wider than the title view allows
            if (titleView.paint.measureText(topic.topic) > titleView.maxWidth) {
                detailView.visibility = View.GONE
            } else {
                // Reset explicitly because a recycled row may have had its description hidden for
                // a longer title.
                detailView.visibility = View.VISIBLE
            }
        }

    }

}
