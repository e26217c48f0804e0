/*
 * Shows a vertical list of barrage groups, each row holding a start time, a title and a horizontal
 * sub list of danmus. Two maps keyed by outer row position are shared between the adapter and its
 * holders. layoutStates is filled in onViewRecycled and read back in bindDanmus, so each sub list
 * keeps its scroll offset. exposedIds is created in bindDanmus and read in onExpose, so each danmu
 * is logged at most once per row. notifySubLists sends a payload that onBindViewHolder routes to
 * notifyPositionsChanged, which refreshes single sub-list rows without rebinding the group.
 */
package com.zalmevik.features.feed.main.barrage_library.ui.viewholder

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
import app.font2.FontManager
import app.progress.TimeFormatter
import barrage.viewmodel.BarrageLibraryViewModel
import com.zalmevik.features.feed.main.barrage_library.model.DanmuGroup
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R

@SuppressLint("CheckResult")
class BarrageLibraryListAdapter(val context: Context, val feedProvider: BarrageLibraryViewModel?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), AutoLogLinearLayoutOnScrollListener.DataListProvider<DanmuGroup> {

    companion object {
        /**
         * Tag that marks payloads carrying sub-list positions; onBindViewHolder only acts on pairs
         * whose first value equals it.
         */
        const val subListNotify = "sub_list_notify"
    }

    interface OnItemListener {
        fun onFollow(danmuInfo: DanmuGroup.DanmuInfo)
    }

    /**
     * Handed to each sub adapter only inside bind, so a listener set later reaches a row only when
     * that row is bound again.
     */
    private var itemListener: OnItemListener? = null

    fun setItemListener(listener: OnItemListener) {
        itemListener = listener
    }

    /**
     * Indexes here are the outer positions used as keys in layoutStates and exposedIds, so
     * replacing or reordering groups without clearCaches leaves saved state on the old indexes.
     */
    var danmuGroups: MutableList<DanmuGroup> = arrayListOf()

    // saved layout state of each sub list
    private val layoutStates = mutableMapOf<Int, Parcelable?>()

    // exposed item ids of each sub list
    private val exposedIds = mutableMapOf<Int, MutableSet<String>>()

    // data list provider
    override fun getDataList(): List<DanmuGroup> {
        // Returns the live list itself, so readers see later changes to danmuGroups.
        return danmuGroups
    }

    override fun getItemCount(): Int {
        return danmuGroups.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // No payload means a full bind; a payload means only sub-list rows are refreshed, so the
        // row keeps its scroll offset.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Every payload is read. A Pair keyed by subListNotify updates just the
            // listed rows of this group's sub list instead of rebinding the whole group.
            payloads.forEach { p ->
                val payload = p as Pair<*, *>?
                if (payload != null && payload.first == subListNotify) {
                    (holder as BarrageGroupViewHolder).notifyPositionsChanged(payload.second as List<Int>)
                }
            }
        }
    }

    /**
     * Element i lists the changed rows of group i. For example, [[], [0, 2]] skips group 0 and
     * notifies only group 1 with the pair (subListNotify, [0, 2]).
     */
    fun notifySubLists(positions: List<List<Int>>) {
        positions.forEachIndexed { index, pos ->
            if (pos.isNotEmpty()) {
                this.notifyItemChanged(index, Pair(subListNotify, pos))
            }
        }
    }

    // clear caches
    fun clearCaches() {
        // After clearing, each sub list scrolls back to 0 on its next bind, and its danmus can be
        // logged again.
        layoutStates.clear()
        exposedIds.clear()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_barrage_library_list, viewGroup, false)
        return BarrageGroupViewHolder(view)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is BarrageGroupViewHolder -> {
                // record recycler view scroll state
                val position = holder.adapterPosition
                // Stored under the position the row held when recycled; bindDanmus restores it
                // when that position is bound again.
                layoutStates[position] = holder.subListView.layoutManager?.onSaveInstanceState()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the holder's adapterPosition rather than the position argument.
        val realPosition = holder.adapterPosition
        val item = danmuGroups[realPosition]
        (holder as BarrageGroupViewHolder).apply {
            // Keeps the bound group on the view for code that reads it from the tag.
            itemView.tag = item
            bind(item)
        }
    }

    /**
     * Holder of one barrage group with its horizontal sub list.
     */
    inner class BarrageGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleLayout: ConstraintLayout by lazy { itemView.findTitleLayout() }
        private val timeView: TextView by lazy { itemView.findTimeView() }
        private val lyricView: TextView by lazy { itemView.findLyricView() }
        /**
         * Public because onViewRecycled in the outer adapter saves this list's layout state.
         */
        val subListView: RecyclerView by lazy { itemView.findSubListView() }

        /**
         * One sub adapter per holder, reused across binds; bindDanmus swaps its data.
         */
        private val subListAdapter = BarrageListItemAdapter(itemView.context, feedProvider)

        private val scrollListener: AutoLogLinearLayoutOnScrollListener<DanmuGroup.DanmuInfo> =
            AutoLogLinearLayoutOnScrollListener(
                object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<DanmuGroup.DanmuInfo> {
                    override fun getExposeKey(item: DanmuGroup.DanmuInfo): String {
                        return item.danmuId
                    }

                    override fun onExpose(item: DanmuGroup.DanmuInfo, position: Int) {
                        // Logs nothing until bindDanmus has created this row's set. Once an id is
                        // in the set, later exposures of the same danmu in this row are skipped
                        // until clearCaches.
                        exposedIds[adapterPosition]?.let {
                            if (!it.contains(item.danmuId)) {
                                exposedIds[adapterPosition]?.add(item.danmuId)
                                FeedLogHelper.logDanmuCard(
                                    item.danmuId, item.danmuAuthor.id, feedProvider?.feedInfo?.itemId,
                                    feedProvider?.feedInfo?.llsid, item.llsid,
                                    item.retrType, feedProvider?.tabName, feedProvider?.subTabName
                                )
                            }
                        }
                    }
                }
            )

        init {
            timeView.typeface = FontManager.getOswaldLight()
            // Horizontal layout so the danmus of one group scroll sideways.
            subListView.layoutManager = LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false)
            subListView.adapter = subListAdapter
            (subListView.itemAnimator as DefaultItemAnimator?)?.supportsChangeAnimations = false

            // exposure logging of the sub list
            scrollListener.setRecyclerView(subListView)
            // The listener's own expose-set handling is switched off; repeats are filtered in
            // onExpose through exposedIds instead.
            scrollListener.setAutoManageExposeSet(false)
            subListView.addOnScrollListener(scrollListener)
        }

        private fun View.findTitleLayout(): ConstraintLayout {
            return findViewById(R.id.constrain_barrage_library_sub_list_title)
        }

        private fun View.findTimeView(): TextView {
            return findViewById(R.id.tv_barrage_group_title_time)
        }

        private fun View.findLyricView(): TextView {
            return findViewById(R.id.tv_barrage_group_title_lyric)
        }

        private fun View.findSubListView(): RecyclerView {
            return findViewById(R.id.recycler_barrage_library_sub_list)
        }

        /**
         * report exposure after `RecyclerView` visible to user
         */
        fun reportVisibleExposure() {
            // Calls onScrollStateChanged directly so the exposure check runs for items already on
            // screen, without waiting for a scroll.
            scrollListener.setVisibleToUser(true)
            scrollListener.onScrollStateChanged()
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: DanmuGroup) {
            timeView.text = TimeFormatter.formatMinutesSeconds(item.startAt)
            lyricView.text = item.title
            // A null itemListener leaves the sub adapter's previous listener in place.
            itemListener?.let {
                subListAdapter.setOnItemListener(it)
            }
            bindDanmus(item.danmus)
        }

        fun bindDanmus(danmus: MutableList<DanmuGroup.DanmuInfo>) {
            // An empty group hides the list; the sub adapter's old data stays, and no exposure set
            // is created.
            if (danmus.isEmpty()) {
                subListView.visibility = View.GONE
            } else {
                subListView.visibility = View.VISIBLE
                // Clearing before appending replaces the previous group's danmus instead of adding
                // to them.
                subListAdapter.clearData()
                subListAdapter.appendData(danmus)

                // restore state
                layoutStates[adapterPosition]?.let {
                    // Without saved state, the list scrolls to 0 so a reused holder doesn't show
                    // the previous group's offset.
                    subListView.layoutManager?.onRestoreInstanceState(it)
                } ?: subListView.scrollToPosition(0)

                // create the exposure set for this position if missing
                if (exposedIds[adapterPosition] == null) {
                    // Created only when missing, so a rebind keeps the ids already logged.
                    exposedIds[adapterPosition] = hashSetOf()
                }
            }
        }

        fun notifyPositionsChanged(positions: List<Int>) {
            positions.forEach {
                // Each listed index is refreshed on its own, leaving the other sub-list rows
                // untouched.
                subListAdapter.notifyItemChanged(it)
            }
        }
    }
}
