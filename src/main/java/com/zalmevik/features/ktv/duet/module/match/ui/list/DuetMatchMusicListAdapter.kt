/*
 * Shows DuetMusicInfo rows that can be long pressed and that carry two buttons, one reported to
 * the listener's addWantSing and one to removeWantSing. setData replaces the list, and appendData
 * adds more rows at the end. updateWantDuet and resetWantDuet change wantDuet on the first row
 * with a matching id and redraw only that row. getDataList exposes the backing list itself to
 * AutoLogLinearLayoutOnScrollListener. Each method that PatchProxy can take over checks it first
 * and uses its answer when that answer is not the PatchProxyResult marker.
 */
package com.zalmevik.features.ktv.duet.module.match.ui.list

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import duet.ui.holder.DuetMusicOperatorViewHolder

class DuetMatchMusicListAdapter :
    RecyclerView.Adapter<DuetMusicOperatorViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<DuetMusicInfo> {
    /**
     * Changed in place by every data method. Since addAll stores the same references,
     * updateWantDuet and resetWantDuet also change the DuetMusicInfo objects the caller passed in.
     */
    private val items: MutableList<DuetMusicInfo> = ArrayList()
    private var itemClickListener: OnItemClickListener? = null


    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    override fun getDataList(): List<DuetMusicInfo> {
        return items
    }

    fun setData(list: List<DuetMusicInfo>?) {
        if (PatchProxy.applyVoidOneRefs(list, this, DuetMatchMusicListAdapter::class.java, "1")) {
            return
        }
        items.clear()
        // isNullOrEmpty also smart-casts list to non-null for the addAll below. Null and empty
        // input both leave the adapter empty.
        if (list.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun appendData(list: List<DuetMusicInfo>?) {
        if (PatchProxy.applyVoidOneRefs(list, this, DuetMatchMusicListAdapter::class.java, "2")) {
            return
        }
        // Unlike setData, null or empty input leaves the existing rows untouched and sends no
        // notification.
        if (list.isNullOrEmpty()) {
            return
        }
        // The insert position is taken before addAll. With 20 rows and a page of 10, rows 20 to 29
        // are announced as inserted, and the first 20 are not rebound.
        val firstPos = items.size
        items.addAll(list)
        notifyItemRangeInserted(firstPos, list.size)
    }

    fun updateWantDuet(id: String, wantDuet: Int) {
        if (PatchProxy.isSupport(DuetMatchMusicListAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                id, wantDuet, this, DuetMatchMusicListAdapter::class.java, "4")) {
            return
        }
        // A linear scan that stops at the first matching id. When no id matches, nothing changes
        // and no row is notified.
        var idx = 0
        for (item in items) {
            if (item.id == id) {
                item.wantDuet = wantDuet
                notifyItemChanged(idx)
                return
            }
            idx++
        }
    }

    fun resetWantDuet(id: String) {
        if (PatchProxy.applyVoidOneRefs(id, this, DuetMatchMusicListAdapter::class.java, "5")) {
            return
        }
        var idx = 0
        for (item in items) {
            // TextUtils.equals treats two nulls as equal and does not throw when either side is
            // null.
            if (TextUtils.equals(id, item.id)) {
                // wantDuet is set to 0 whatever its previous value, and only the matching row is
                // redrawn.
                item.wantDuet = 0
                notifyItemChanged(idx)
                return
            }
            idx++
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DuetMusicOperatorViewHolder {
        if (PatchProxy.isSupport(DuetMatchMusicListAdapter::class.java)) {
            val proxyRet = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                DuetMatchMusicListAdapter::class.java,
                "7"
            );
            if (proxyRet != PatchProxyResult::class.java) {
                return proxyRet as DuetMusicOperatorViewHolder
            }
        }
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.duet_item_match_music_info, parent,
            false
        )
        return DuetMusicOperatorViewHolder(view)
    }

    override fun onBindViewHolder(
        viewHolder: DuetMusicOperatorViewHolder,
        position: Int
    ) {
        if (PatchProxy.isSupport(DuetMatchMusicListAdapter::class.java)
            && PatchProxy.applyVoidTwoRefs(viewHolder, position, this, DuetMatchMusicListAdapter::class.java, "9")) {
            return
        }
        val element = items[position]
        viewHolder.bind(element)
        // Returns true, unless PatchProxy supplies its own Boolean, so the long press is consumed.
        viewHolder.itemView.setOnLongClickListener {
            if (PatchProxy.isSupport2(DuetMatchMusicListAdapter::class.java, "10")) {
                val proxyRet = PatchProxy.applyFourRefsWithListener(
                    this, element, position, it, null, DuetMatchMusicListAdapter::class.java, "10")
                if (proxyRet != PatchProxyResult::class.java) {
                    return@setOnLongClickListener proxyRet as Boolean
                }
            }
            itemClickListener?.onItemLongClickListener(element, position)
            PatchProxy.onMethodExit(DuetMatchMusicListAdapter::class.java, "10")
            return@setOnLongClickListener true
        }
        // operatorsLayout calls addWantSing and startMatchIcon calls removeWantSing, each with the
        // element and position captured at this bind.
        viewHolder.operatorsLayout.clickWithTrigger {
            if (PatchProxy.isSupport2(DuetMatchMusicListAdapter::class.java, "11")) {
                val proxyRet = PatchProxy.applyFourRefsWithListener(
                    this, element, position, it, null, DuetMatchMusicListAdapter::class.java, "11"
                )
                // A non-marker PatchProxy result skips both the listener call and onMethodExit.
                if (proxyRet != PatchProxyResult::class.java) {
                    return@clickWithTrigger
                }
            }
            itemClickListener?.addWantSing(element, position)
            PatchProxy.onMethodExit(DuetMatchMusicListAdapter::class.java, "11")
        }
        viewHolder.startMatchIcon.clickWithTrigger {
            if (PatchProxy.isSupport2(DuetMatchMusicListAdapter::class.java, "12")) {
                val proxyRet = PatchProxy.applyFourRefsWithListener(
                    this, element, position, it, null, DuetMatchMusicListAdapter::class.java, "12"
                )
                if (proxyRet != PatchProxyResult::class.java) {
                    return@clickWithTrigger
                }
            }
            itemClickListener?.removeWantSing(element, position)
            PatchProxy.onMethodExit(DuetMatchMusicListAdapter::class.java, "12")
        }
    }

    override fun getItemCount(): Int {
        // PatchProxy.apply runs on every call, and a returned Number replaces items.size as the
        // count.
        val proxyRet = PatchProxy.apply(
            null,
            this, DuetMatchMusicListAdapter::class.java, "8"
        )
        if (proxyRet != PatchProxyResult::class.java) {
            return (proxyRet as Number).toInt()
        }
        return items.size
    }


    interface OnItemClickListener {
        fun addWantSing(item: DuetMusicInfo?, position: Int)
        fun removeWantSing(item: DuetMusicInfo?, position: Int)

        fun onItemLongClickListener(item: DuetMusicInfo?, position: Int)

    }
}
