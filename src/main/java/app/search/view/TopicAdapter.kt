/*
 * Shows a list of TopicInfo in a RecyclerView and also supplies that list to the auto-logging
 * scroll listener through getDataList. setData replaces the whole list and redraws every row.
 * Holders are inflated from the search topic layout and bound by position with bindTopic. The
 * adapter and the scroll listener share the same ArrayList, so changes made through either one are
 * seen by the other. A change made through getDataList does not notify the adapter until setData
 * or another notify call runs.
 */
package app.search.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.search.search.model.TopicInfo
import com.zalmevik.features.search.search.ui.list.TopicViewHolder
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class TopicAdapter : RecyclerView.Adapter<TopicViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<TopicInfo> {
    val topics = ArrayList<TopicInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        if (PatchProxy.isSupport(TopicAdapter::class.java)) {
            val proxyResult =
                PatchProxy.applyTwoRefs(parent, viewType, this, TopicAdapter::class.java, "1")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as TopicViewHolder
            }
        }
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_search_topic,
            parent,
            false
        )
        return TopicViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A non-sentinel result from PatchProxy replaces the list size.
        val countResult = PatchProxy.apply(null, this, TopicAdapter::class.java, "2")
        if (countResult != PatchProxyResult::class.java) {
            return (countResult as Number).toInt()
        }
        return topics.size
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        if (PatchProxy.isSupport(TopicAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                TopicAdapter::class.java,
                "3"
            )
        ) {
            return
        }
        // The position must lie within topics, which holds as long as the list changes only
        // through setData.
        holder.bindTopic(topics[position], position)
    }

    /**
     * A null argument empties the list instead of being ignored.
     */
    fun setData(data: List<TopicInfo>?) {
        if (PatchProxy.applyVoidOneRefs(data, this, TopicAdapter::class.java, "4")) {
            return
        }
        topics.clear()
        data?.let {
            topics.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list rather than a copy.
     */
    override fun getDataList(): MutableList<TopicInfo> {
        return topics
    }
}
