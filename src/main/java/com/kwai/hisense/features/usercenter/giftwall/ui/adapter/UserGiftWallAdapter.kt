/*
 * A RecyclerView adapter that shows a growing list of KtvGiftCard items in GiftCardViewHolder rows
 * inflated from uc_item_gift_wall. Pages arrive through appendGiftCards, which adds to the end of
 * the list and notifies either a ranged insert or a full refresh. Binding a row wires its click to
 * the optional OnItemClickListener, and binding the last row calls loadMoreCallback so the owner
 * can append the next page. Four of the five methods first consult PatchProxy and return early
 * when it handles the call.
 */
package com.kwai.hisense.features.usercenter.giftwall.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.ktv.KtvGiftCard
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import ui.giftcard.GiftCardViewHolder

class UserGiftWallAdapter : RecyclerView.Adapter<GiftCardViewHolder>() {

    /**
     * Only grows: nothing in this adapter removes or replaces cards.
     */
    private val giftCards = arrayListOf<KtvGiftCard>()
    private var itemClickListener: OnItemClickListener? = null
    /**
     * Runs every time the last row is bound, so rebinding that row calls it again.
     */
    var loadMoreCallback: (() -> Unit)? = null

    interface OnItemClickListener {
        fun onItemClick(giftCard: KtvGiftCard, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftCardViewHolder {
        if (PatchProxy.isSupport(UserGiftWallAdapter::class.java)) {
            val proxy =
                PatchProxy.applyTwoRefs(parent, viewType, this, UserGiftWallAdapter::class.java, "1")
            if (proxy != PatchProxyResult::class.java) {
                return proxy as GiftCardViewHolder
            }
        }

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.uc_item_gift_wall, parent, false)
        return GiftCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: GiftCardViewHolder, position: Int) {
        if (PatchProxy.isSupport(UserGiftWallAdapter::class.java)
            && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                UserGiftWallAdapter::class.java,
                "2"
            )
        ) {
            return
        }

        val giftCard = giftCards[position]
        holder.bind(giftCard, position)

        holder.itemView.setOnClickListener { view ->
            if (PatchProxy.isSupport2(UserGiftWallAdapter::class.java, "5")
                && PatchProxy.applyVoidThreeRefsWithListener(
                    this,
                    position,
                    view,
                    null,
                    UserGiftWallAdapter::class.java,
                    "5"
                )
            ) {
                return@setOnClickListener
            }
            // Looks up the card by the position captured at bind time; nothing happens when no
            // listener is set.
            itemClickListener?.onItemClick(giftCards[position], position)
            PatchProxy.onMethodExit(UserGiftWallAdapter::class.java, "5")
        }

        // Binding the last item asks for the next page
        if (position == giftCards.size - 1) {
            loadMoreCallback?.invoke()
        }
    }

    override fun getItemCount(): Int {
        val proxy = PatchProxy.apply(null, this, UserGiftWallAdapter::class.java, "3")
        if (proxy != PatchProxyResult::class.java) {
            return (proxy as Number).toInt()
        }

        return giftCards.size
    }

    fun appendGiftCards(giftCardList: List<KtvGiftCard>?) {
        if (PatchProxy.applyVoidOneRefs(giftCardList, this, UserGiftWallAdapter::class.java, "4")) {
            return
        }

        // The size before adding is the start index of the inserted range.
        val itemCount = giftCards.size
        if (giftCardList != null) {
            giftCards.addAll(giftCardList)
        }
        // Example: 20 cards plus 10 more notifies an insert of 10 at index 20; the first page into
        // an empty list uses a full refresh instead, and a null list notifies an insert of 0
        // items.
        if (itemCount != 0) {
            notifyItemRangeInserted(itemCount, giftCardList?.size ?: 0)
        } else {
            notifyDataSetChanged()
        }
    }

}
