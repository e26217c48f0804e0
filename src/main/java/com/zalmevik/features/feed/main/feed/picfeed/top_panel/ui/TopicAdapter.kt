/*
 * Lists topics horizontally, starting with an inset, each showing an icon, a name and a
 * description. setData copies a non-null list into topics and rebinds everything. Each holder
 * keeps the Topic it last bound, so its click listener, set once at creation, routes to that
 * topic's works page with its name and id and reports a click. Every bind also reports an exposure
 * event for the topic shown.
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
import com.zalmevik.framework.common.tools.barrage.extension.setMarginStart
import com.zalmevik.framework.common.tools.barrage.extension.setOnDelayedClickListener
import com.kwai.sun.hisense.R
import uiutil.DensityUtils
import service.ServiceLocator

class TopicAdapter : RecyclerView.Adapter<TopicAdapter.TopicViewHolder>() {
    var topics: MutableList<Topic> = ArrayList()

    inner class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val picView: KwaiImageView = itemView.findViewById(R.id.pic)
        val detailView: TextView = itemView.findViewById(R.id.detail)
        // Null only before the first bind; a click then sends a null topic_name and an empty
        // refer_id.
        var topic: Topic? = null

        init {
            itemView.setOnDelayedClickListener {
                ServiceLocator.route("hisense://feed/topic_works")
                    .putExtra("topic_name", topic?.topic)
                    .putExtra("refer_id", topic?.topicId ?: "")
                    .putExtra("from", "")
                    .start(itemView.context)
                val bundle = Bundle()
                bundle.putString("topic_name", topic?.topic)
                KanasReporter.reportOperationTaskWithParams(
                    "YUNYIN_TOPIC",
                    bundle
                )
            }
        }

        fun bind(info: Topic, position: Int) {
            topic = info
            picView.bindUrl(info.topicIcon)
            titleView.text = info.topic
            detailView.text = info.topicDesc
            // Only the first position gets the 16 dp start margin; the else branch clears it on
            // holders recycled to other positions.
            if (position == 0) {
                itemView.setMarginStart(DensityUtils.dpToPx(itemView.context, 16f))
            } else {
                itemView.setMarginStart(0)
            }
            val bundle = Bundle()
            bundle.putString("topic_name", info.topic)
            // Sent on every bind, so a topic scrolled away and back is reported again.
            KanasReporter.reportElementShowWithBundle(
                "YUNYIN_TOPIC",
                bundle
            )
            // The description is hidden when the title's drawn width in pixels exceeds maxWidth;
            // the else branch restores it for recycled holders.
            if (titleView.paint.measureText(info.topic) > titleView.maxWidth) {

                detailView.visibility = View.GONE
            } else {
                detailView.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_topic_list, parent, false)
        return TopicViewHolder(itemView)
    }

    override fun getItemCount(): Int = topics.size


    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        holder.bind(topics[position], position)
    }

    fun setData(list: List<Topic>?) {
        // A null list is ignored and the current items stay; an empty list clears them.
        if (list == null) return
        // The items are copied, so later changes to the caller's list do not reach the adapter
        // until setData is called again.
        topics.clear()
        topics.addAll(list)
        notifyDataSetChanged()
    }
}
