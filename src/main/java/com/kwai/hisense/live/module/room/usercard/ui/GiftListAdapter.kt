/*
 * Feeds a RecyclerView with KtvGiftCard items set through setData and appends an entry with
 * cardType 9999 once there are at least four cards. getItemViewType returns 9999 for that entry,
 * so onCreateViewHolder inflates a MoreViewHolder for it and a GiftCardViewHolder for every other
 * row. onBindViewHolder binds all rows and gives only the regular ones a click handler that
 * forwards to itemClickListener. getDataList hands the same backing list to
 * AutoLogLinearLayoutOnScrollListener.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.ktv.KtvGiftCard
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.live.module.room.usercard.viewmodel.RoomUserCardViewModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import ui.giftcard.GiftCardViewHolder
import app.logging2.Logger2

class GiftListAdapter(
    val userCardViewModel: RoomUserCardViewModel?
) : RecyclerView.Adapter<BaseGiftViewHolder<KtvGiftCard>>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<KtvGiftCard> {
    /**
     * Holds the cards plus the appended more entry, and every lookup by position reads from this
     * list.
     */
    private val giftList = arrayListOf<KtvGiftCard>()
    var itemClickListener: BaseGiftViewHolder.ItemClickListener<KtvGiftCard>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseGiftViewHolder<KtvGiftCard> {
        if (PatchProxy.isSupport(GiftListAdapter::class.java)) {
            // A result other than the PatchProxyResult class object is used as the holder, and the
            // code below is skipped.
            val result = PatchProxy.applyTwoRefs(parent, viewType, this, GiftListAdapter::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                @Suppress("UNCHECKED_CAST")
                return result as BaseGiftViewHolder<KtvGiftCard>
            }
        }
        val viewHolder: BaseGiftViewHolder<KtvGiftCard> = if (viewType == 9999) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gift_more, parent, false)
            val viewHolder = MoreViewHolder<KtvGiftCard>(view, "card", userCardViewModel)
            // The label is split into one character per line so that it reads vertically.
            viewHolder.gotoTv.text = "查\n看\n完\n整\n礼\n物\n卡"
            viewHolder
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.ktv_item_room_gift_card, parent, false)
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            // Regular cards keep their inflated width and only get an end margin of 2 dp.
            layoutParams.marginEnd = 2.dpToPxRoundedInt()
            GiftCardViewHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseGiftViewHolder<KtvGiftCard>, position: Int) {
        if (PatchProxy.isSupport(GiftListAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(holder, position, this, GiftListAdapter::class.java, "2")
        ) {
            return
        }
        val giftInfo = giftList[position]
        // Binding runs for the more row too, because it happens before the type check below.
        holder.bind(giftInfo, position)

        if (holder is MoreViewHolder<KtvGiftCard>) {
            return
        }

        holder.itemView.clickWithTrigger {
            // Any exception from the lookup by the position captured at bind time, or from the
            // listener itself, is logged under TAG and does not escape the click handler.
            try {
                itemClickListener?.let {
                    val info = giftList[position]
                    it.onItemClick(info, position)
                }
            } catch (e: Exception) {
                Logger2.ImLogger.e(TAG, e.toString())
            }
        }
    }

    override fun getDataList(): MutableList<KtvGiftCard> {
        return giftList
    }

    override fun getItemCount(): Int {
        // A result other than the PatchProxyResult class object is used as the count instead of
        // the list size.
        val result = PatchProxy.apply(null, this, GiftListAdapter::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return giftList.size
    }

    override fun getItemViewType(position: Int): Int {
        if (PatchProxy.isSupport(GiftListAdapter::class.java)) {
            val result = PatchProxy.applyOneRefs(position, this, GiftListAdapter::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
        }
        val giftInfo = giftList[position]
        // This compares the integer cardType, so the appended entry and any incoming card that
        // already has cardType 9999 both use the more layout.
        return if (giftInfo.cardType == 9999) 9999 else 1
    }

    companion object {
        private const val TAG = "GiftListAdapter"
    }

    fun setData(data: List<KtvGiftCard>?) {
        if (PatchProxy.applyVoidOneRefs(data, this, GiftListAdapter::class.java, "5")) {
            return
        }
        giftList.clear()
        if (!data.isNullOrEmpty()) {
            giftList.addAll(data)
        }
        // A trailing "more" entry (cardType 9999) is appended once the list has enough items
        if (giftList.size >= 4) {
            val giftCard = KtvGiftCard()
            giftCard.cardType = 9999
            giftList.add(giftCard)
        }
        // The whole list is refreshed because both its contents and its length may have changed.
        notifyDataSetChanged()
    }
}
