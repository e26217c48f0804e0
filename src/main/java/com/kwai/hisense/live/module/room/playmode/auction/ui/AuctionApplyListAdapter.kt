/*
 * Shows a list of AuctionSellerInfoModel entries in a RecyclerView, inflating one row layout per
 * holder and binding each row by position. Click handling stays outside the adapter: the single
 * OnItemClickListener given to the constructor is handed to every AuctionSellerInfoViewHolder it
 * creates, so all rows report to the same listener.
 */
package com.kwai.hisense.live.module.room.playmode.auction.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionSellerInfoModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class AuctionApplyListAdapter(private val onItemClickListener: OnItemClickListener) :
    BaseRecyclerAdapter<AuctionSellerInfoModel, AuctionSellerInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuctionSellerInfoViewHolder {
        if (PatchProxy.isSupport(AuctionApplyListAdapter::class.java)) {
            val applyTwoRefs = PatchProxy.applyTwoRefs(parent, viewType, this, AuctionApplyListAdapter::class.java, "1")
            if (applyTwoRefs != PatchProxyResult::class.java) {
                return applyTwoRefs as AuctionSellerInfoViewHolder
            }
        }

        // attachToRoot is false because RecyclerView adds the row to its parent itself. Passing
        // parent still lets the row root's layout params be resolved against it.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.ktv_layout_auction_apply_item,
            parent,
            false
        )
        return AuctionSellerInfoViewHolder(view, onItemClickListener)
    }

    override fun onBindViewHolder(holder: AuctionSellerInfoViewHolder, position: Int) {
        if (PatchProxy.isSupport(AuctionApplyListAdapter::class.java) && PatchProxy.applyVoidTwoRefs(holder, position, this, AuctionApplyListAdapter::class.java, "2")) {
            return
        }

        // The base adapter's bind runs first, then the holder gets the item at this position
        // together with the position itself.
        super.onBindViewHolder(holder, position)
        holder.bind(getItem(position), position)
    }


    interface OnItemClickListener {

        fun onAvatarClick(model: AuctionSellerInfoModel)

        fun onButtonClick(model: AuctionSellerInfoModel)

        fun getButtonName(): String
    }
}
