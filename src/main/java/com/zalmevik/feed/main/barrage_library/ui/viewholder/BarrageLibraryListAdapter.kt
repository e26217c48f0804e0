/*
 * Shows a vertical list of danmu groups, each row holding a time, a title and a horizontal nested
 * list of danmus driven by its own BarrageListAdapter. Each row's horizontal scroll offset is
 * saved when its holder is recycled and restored when a row at that adapter position is bound
 * again. Danmu exposure is reported through the nested list's scroll listener and logged once per
 * danmu id per row position, using the shared exposedIds map. Changes to single danmus travel as a
 * payload from notifySubListChanged through the payload bind into the row's sub adapter, so the
 * row is not rebound in full.
 */
package com.zalmevik.feed.main.barrage_library.ui.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.feed.main.barrage_library.model.DanmuGroup
import com.zalmevik.feed.main.common.track.FeedLogHelper
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import font.FontUtil
import util.LongUtils
import viewmodel.BarrageLibraryViewModel

@SuppressLint("CheckResult")
class BarrageLibraryListAdapter(
    private val context: Context,
    val feedInfoProvider: BarrageLibraryViewModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataProvider<DanmuGroup> {

    /**
     * Replaced by reference in setDataList; counts and binds read it directly.
     */
    private var dataList = mutableListOf<DanmuGroup>()

    private var onItemListener: OnItemListener? = null

    // Saved scroll state of each row's horizontal list, keyed by adapter position
    private val scrollStates = mutableMapOf<Int, Parcelable?>()
    // Danmu ids already logged as exposed, keyed by adapter position
    private val exposedIds = mutableMapOf<Int, MutableSet<String>>()

    companion object

    interface OnItemListener {
        fun onFollow(danmuInfo: DanmuGroup.DanmuInfo)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getDataList(): MutableList<DanmuGroup> {
        return dataList
    }

    /**
     * Only swaps the reference; no notify call is made here, and the position-keyed caches keep
     * their old entries until clearCaches runs.
     */
    fun setDataList(list: MutableList<DanmuGroup>) {
        this.dataList = list
    }

    fun setOnItemListener(onItemListener: OnItemListener) {
        this.onItemListener = onItemListener
    }

    /**
     * Outer index i of indexes is the row position and its list holds sub-list positions; e.g.
     * [[], [2, 5]] skips row 0 and sends row 1 a payload, so its holder calls notifyItemChanged(2)
     * and then (5) on its sub adapter.
     */
    fun notifySubListChanged(indexes: List<MutableList<Int>>) {
        indexes.forEachIndexed { index, items ->
            if (items.isNotEmpty()) {
                notifyItemChanged(index, Pair("sub_list_notify", items))
            }
        }
    }

    /**
     * Both maps are keyed by adapter position, so this drops the saved scroll offsets and the
     * record of already logged ids.
     */
    fun clearCaches() {
        scrollStates.clear()
        exposedIds.clear()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload the row is bound in full; otherwise only payloads tagged sub_list_notify
        // are acted on and any others are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Every payload is read.
            payloads.forEach { p ->
                val action = p as Pair<*, *>?
                if (action?.first == "sub_list_notify") {
                    (holder as BarrageListViewHolder).notifyItemsChanged(action.second as List<Int>)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_barrage_library_list, parent, false)
        return BarrageListViewHolder(view)
    }

    /**
     * Stores the nested list's layout state under the row's position so bindDanmus can restore it
     * when that position is bound again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is BarrageListViewHolder) {
            scrollStates[holder.adapterPosition] = holder.subListView.layoutManager?.onSaveInstanceState()
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]
        (viewHolder as BarrageListViewHolder).apply {
            itemView.tag = item
            bind(item)
        }
    }

    inner class BarrageListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val constrainSubListTitle by lazy {
            itemView.findViewById<ConstraintLayout>(R.id.constrain_barrage_library_sub_list_title)
        }

        private val timeView by lazy {
            itemView.findViewById<TextView>(R.id.tv_barrage_group_title_time)
        }

        private val lyricView by lazy {
            itemView.findViewById<TextView>(R.id.tv_barrage_group_title_lyric)
        }

        val subListView by lazy {
            itemView.findViewById<RecyclerView>(R.id.recycler_barrage_library_sub_list)
        }

        /**
         * Each row holder owns one sub adapter, which is refilled on every bind.
         */
        private val subAdapter = BarrageListAdapter(itemView.context, feedInfoProvider)

        private val scrollListener = AutoLogLinearLayoutOnScrollListener(BarrageListScrollListener(this@BarrageLibraryListAdapter, this))

        init {
            timeView.typeface = FontUtil.getTypeface()
            subListView.layoutManager =
                LinearLayoutManager(null, RecyclerView.HORIZONTAL, false)
            subListView.adapter = subAdapter
            (subListView.itemAnimator as DefaultItemAnimator?)?.supportsChangeAnimations = false

            scrollListener.setRecyclerView(subListView)
            // Expose-set management is turned off here; repeats are filtered by exposedIds in
            // onExpose instead.
            scrollListener.setAutoManageExposeSet(false)
            subListView.addOnScrollListener(scrollListener)
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: DanmuGroup) {
            timeView.text = LongUtils.formatTime(item.startAt)
            lyricView.text = item.title

            // The listener is handed to the sub adapter on each bind, and only when one has been
            // set.
            onItemListener?.let {
                subAdapter.setOnItemListener(it)
            }

            bindDanmus(item.danmus)
        }

        fun bindDanmus(list: List<DanmuGroup.DanmuInfo>) {
            if (list.isEmpty()) {
                subListView.visibility = View.GONE
            } else {
                subListView.visibility = View.VISIBLE
                // Clearing first stops a reused holder from keeping the previous group's danmus.
                subAdapter.clearData()
                subAdapter.addData(list)
                // A state saved in onViewRecycled restores the old offset; without one the list
                // starts at item 0.
                scrollStates[adapterPosition]?.let {
                    subListView.layoutManager?.onRestoreInstanceState(it)
                } ?: subListView.scrollToPosition(0)
                // The set is created once per position and kept across rebinds, so an id already
                // logged there is not logged again. Empty groups get no set, which makes onExpose
                // skip logging for them.
                if (exposedIds[adapterPosition] == null) {
                    exposedIds[adapterPosition] = mutableSetOf()
                }
            }
        }

        fun notifyItemsChanged(position: List<Int>) {
            position.forEach {
                subAdapter.notifyItemChanged(it)
            }
        }

        /**
         * Marks the list as visible and reruns the scroll-state check so the items now on screen
         * are reported.
         */
        fun refreshExposure() {
            scrollListener.visibleToUser = true
            scrollListener.onScrollStateChanged()
        }

        private inner class BarrageListScrollListener(private val adapter: BarrageLibraryListAdapter, private val holder: BarrageLibraryListAdapter.BarrageListViewHolder) : AutoLogLinearLayoutOnScrollListener.OnExposeListener<DanmuGroup.DanmuInfo> {
            override fun onExpose(item: DanmuGroup.DanmuInfo, position: Int) {
                item.let { data ->
                    if (adapter.exposedIds[holder.adapterPosition]?.contains(data.danmuId) == false) {
                        adapter.exposedIds[holder.adapterPosition]?.add(data.danmuId)
                        FeedLogHelper.logDanmuCardShow(
                            data.danmuId,
                            data.danmuAuthor.id,
                            adapter.feedInfoProvider?.getFeedInfo()?.itemId,
                            adapter.feedInfoProvider?.getFeedInfo()?.llsid,
                            data.llsid,
                            data.retrType,
                            adapter.feedInfoProvider?.getLogSource(),
                            adapter.feedInfoProvider?.getLogExtra()
                        )
                    }
                }
            }

            /**
             * Exposure items are identified by danmuId.
             */
            override fun getKey(data: DanmuGroup.DanmuInfo): String {
                return data.run { danmuId }
            }

        }
    }

}
