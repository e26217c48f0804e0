/*
 * Shows a list of DuetMusicInfo rows and reports long presses to one registered listener. setData
 * replaces the whole list, removeItem deletes one row, and getDataList hands the same backing list
 * to AutoLogLinearLayoutOnScrollListener. The title colour is set once in onCreateViewHolder, so
 * setHighlightTitle only affects rows created after it is called. As in the other overridden
 * methods, PatchProxy is asked first, and its result is used when it is not the PatchProxyResult
 * marker.
 */
package com.zalmevik.features.ktv.duet.module.match.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import duet.ui.holder.DuetMusicViewHolder

class DuetMatchMusicCollectListAdapter :
    RecyclerView.Adapter<DuetMusicViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<DuetMusicInfo> {

    private val items: MutableList<DuetMusicInfo> = ArrayList()
    private var itemClickListener: OnItemClickListener? = null
    /**
     * Read only in onCreateViewHolder. Set it before the RecyclerView creates holders, because
     * existing holders keep the colour they were created with.
     */
    private var highlightTitle = false

    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }


    /**
     * Returns the live list rather than a copy, so the scroll listener sees every later setData or
     * removeItem.
     */
    override fun getDataList(): List<DuetMusicInfo> {
        return items
    }

    fun removeItem(position: Int){
        if (PatchProxy.isSupport(DuetMatchMusicCollectListAdapter::class.java) && PatchProxy.applyVoidOneRefs(
                position, this, DuetMatchMusicCollectListAdapter::class.java, "3")) {
            return
        }
        // removeAt throws IndexOutOfBoundsException for a position outside the list.
        items.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows from position to the end so that the positions captured by their
        // listeners match again. For example, removing position 1 of 5 leaves 4 items and rebinds
        // positions 1 to 3.
        notifyItemRangeChanged(position, itemCount - position);
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DuetMusicViewHolder {
        if (PatchProxy.isSupport(DuetMatchMusicCollectListAdapter::class.java)) {
            val proxyRet = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                DuetMatchMusicCollectListAdapter::class.java,
                "5"
            );
            if (proxyRet != PatchProxyResult::class.java) {
                return proxyRet as DuetMusicViewHolder
            }
        }
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.duet_item_collect_music_info, parent,
            false
        )
        if (highlightTitle) {
            view.findViewById<TextView>(R.id.tv_title)
                .setTextColor(view.resources.getColor(R.color.colorPrimary))
        }
        return DuetMusicViewHolder(view)
    }

    fun setHighlightTitle(highlight: Boolean) {
        highlightTitle = highlight
    }

    fun setData(list: List<DuetMusicInfo>?) {
        if (PatchProxy.applyVoidOneRefs(list, this, DuetMatchMusicCollectListAdapter::class.java, "1")) {
            return
        }
        items.clear()
        // Null and empty input both end with an empty adapter; the early return only skips the
        // addAll.
        if (null == list || list.isEmpty()) {
            notifyDataSetChanged()
            return
        }

        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        viewHolder: DuetMusicViewHolder,
        position: Int
    ) {
        if (PatchProxy.isSupport(DuetMatchMusicCollectListAdapter::class.java)
            && PatchProxy.applyVoidTwoRefs(viewHolder, position, this, DuetMatchMusicCollectListAdapter::class.java, "7")) {
            return
        }
        val element = items[position]
        viewHolder.bind(element)

        // Returns true, unless PatchProxy supplies its own Boolean, so the long press is consumed
        // and no ordinary click follows it.
        viewHolder.itemView.setOnLongClickListener {
            if (PatchProxy.isSupport2(DuetMatchMusicCollectListAdapter::class.java, "8")) {
                val proxyRet = PatchProxy.applyFourRefsWithListener(this, element, position, it, null, DuetMatchMusicCollectListAdapter::class.java, "8")
                if (proxyRet != PatchProxyResult::class.java) {
                    return@setOnLongClickListener proxyRet as Boolean
                }
            }
            itemClickListener?.onItemLongClickListener(element, position)
            PatchProxy.onMethodExit(DuetMatchMusicCollectListAdapter::class.java, "8")
            return@setOnLongClickListener true
        }
    }

    override fun getItemCount(): Int {
        val proxyRet = PatchProxy.apply(
            null,
            this, DuetMatchMusicCollectListAdapter::class.java, "6"
        )
        if (proxyRet != PatchProxyResult::class.java) {
            return (proxyRet as Number).toInt()
        }
        return items.size
    }

    interface OnItemClickListener {

        fun onItemLongClickListener(item: DuetMusicInfo?, position: Int)

    }
}
