/*
 * Feeds a RecyclerView with AlvoTraInfo items from setData and appends an entry of type "9999"
 * when there are at least four items. getItemViewType maps that entry to view type 9999, and
 * onCreateViewHolder builds a MoreViewHolder for it and an AlvoTraViewHolder for every other row.
 * onBindViewHolder binds all rows but gives a click handler only to the regular ones, and
 * getDataList hands the same list to AutoLogLinearLayoutOnScrollListener.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraInfo
import com.kwai.hisense.live.module.room.usercard.viewmodel.RoomUserCardViewModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import ktv.room.gift.AlvoTraViewHolder

class CollectionListAdapter(
    val userCardViewModel: RoomUserCardViewModel?
) : RecyclerView.Adapter<BaseGiftViewHolder<AlvoTraInfo>>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<AlvoTraInfo> {
    /**
     * Backing list used for binding, view typing and getDataList, and it includes the appended
     * more entry when one is present.
     */
    private val giftList = arrayListOf<AlvoTraInfo>()
    /**
     * Receives the item and its position when a regular row is clicked; while it is null, clicks
     * do nothing.
     */
    var itemClickListener: BaseGiftViewHolder.ItemClickListener<AlvoTraInfo>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseGiftViewHolder<AlvoTraInfo> {
        if (PatchProxy.isSupport(CollectionListAdapter::class.java)) {
            // A result other than the PatchProxyResult class object is used as the holder in place
            // of the one built below.
            val result = PatchProxy.applyTwoRefs(parent, viewType, this, CollectionListAdapter::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                @Suppress("UNCHECKED_CAST")
                return result as BaseGiftViewHolder<AlvoTraInfo>
            }
        }
        val viewHolder: BaseGiftViewHolder<AlvoTraInfo> = if (viewType == 9999) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gift_more, parent, false)
            val viewHolder = MoreViewHolder<AlvoTraInfo>(view, "collection", userCardViewModel)
            // The label has one character per line, so it reads vertically.
            viewHolder.gotoTv.text = "查\n看\n完\n整\n礼\n物\n图\n鉴"
            viewHolder
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.ktv_item_room_gift_collection, parent, false)
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            // Every regular row gets a fixed width of 108 dp and an end margin of 8 dp, which
            // override the inflated layout params.
            layoutParams.width = 108.dpToPxRoundedInt()
            layoutParams.marginEnd = 8.dpToPxRoundedInt()
            AlvoTraViewHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseGiftViewHolder<AlvoTraInfo>, position: Int) {
        if (PatchProxy.isSupport(CollectionListAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(holder, position, this, CollectionListAdapter::class.java, "2")
        ) {
            return
        }
        val giftInfo = giftList[position]

        holder.bind(giftInfo, position)

        // The more row keeps only what bind set up and gets no click handler from this adapter.
        if (holder is MoreViewHolder<AlvoTraInfo>) {
            return
        }

        holder.itemView.clickWithTrigger {
            itemClickListener?.let {
                // The item is read from giftList when the click happens, using the position
                // captured at bind time.
                val info = giftList[position]
                it.onItemClick(info, position)
            }
        }
    }

    override fun getDataList(): MutableList<AlvoTraInfo> {
        return giftList
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.apply(null, this, CollectionListAdapter::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return giftList.size
    }

    override fun getItemViewType(position: Int): Int {
        if (PatchProxy.isSupport(CollectionListAdapter::class.java)) {
            val result = PatchProxy.applyOneRefs(position, this, CollectionListAdapter::class.java, "4")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
        }
        val giftInfo = giftList[position]
        // Only the exact string "9999" selects the more layout, and any other value gives 1.
        return if (giftInfo.type == "9999") 9999 else 1
    }

    fun setData(data: List<AlvoTraInfo>?) {
        if (PatchProxy.applyVoidOneRefs(data, this, CollectionListAdapter::class.java, "5")) {
            return
        }
        giftList.clear()
        if (!data.isNullOrEmpty()) {
            giftList.addAll(data)
        }
        // A trailing "more" entry (type "9999") is appended once the list has enough items
        if (giftList.size >= 4) {
            val alvoTraInfo = AlvoTraInfo()
            alvoTraInfo.type = "9999"
            giftList.add(alvoTraInfo)
        }
        notifyDataSetChanged()
    }
}
