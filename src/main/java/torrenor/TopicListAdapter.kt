/*
 * Adapter for a topic list whose position 0 may be a medal header. getItemViewType returns the
 * position itself, so onCreateViewHolder can recognise position 0 and inflate the header there,
 * but only when medalInfo holds at least one medal. Every other case gets a TopicViewHolder.
 * setMedalInfo triggers no refresh, so it only affects holders created and bound after the call.
 */
package torrenor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorTopicList
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R

class TopicListAdapter :
    BaseRecyclerAdapter<TorreNorTopicList.TorreNorTopic, RecyclerView.ViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<TorreNorTopicList.TorreNorTopic> {

    private var medalInfo: TorreNorTopicList.MedalInfo? = null

    override fun getItemViewType(position: Int): Int {
        // Every position is its own view type, so holders are never reused across positions.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0 && hasMedals()) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.torrenor_layout_topic_list_header_medal, parent, false)
            return MedalHeaderViewHolder(view)
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.torrenor_item_main_topic, parent, false)
        return TopicViewHolder(view)
    }

    /**
     * False when medalInfo or its medal list is null, or the list is empty.
     */
    private fun hasMedals() = (medalInfo?.medals?.size ?: 0) > 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The header is bound only when item 0 has a null or empty topicId. A header holder whose
        // item 0 has a topicId is left unbound.
        if (position == 0 && getItem(position)?.topicId.isNullOrEmpty() && holder is MedalHeaderViewHolder) {
            holder.bind(medalInfo, position)
            return
        }
        if (holder is TopicViewHolder) {
            holder.bind(getItem(position), position)
        }
    }

    fun setMedalInfo(medalInfo: TorreNorTopicList.MedalInfo?) {
        this.medalInfo = medalInfo
    }
}
