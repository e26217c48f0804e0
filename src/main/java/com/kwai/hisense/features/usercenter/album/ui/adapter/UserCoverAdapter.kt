/*
 * A RecyclerView adapter that shows a list of nullable covers. Each row is bound with the total
 * count and whether it is the selected one. Taps on a row and on its refresh icon go to an
 * optional listener. Changing the selection or replacing the list rebinds every row.
 */
package com.kwai.hisense.features.usercenter.album.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.userinfo.UserCover
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import cover.adapter.UserCoverViewHolder

class UserCoverAdapter : RecyclerView.Adapter<UserCoverViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(cover: UserCover?, position: Int)
        fun onItemReUploadClick(cover: UserCover?, position: Int)
    }

    var covers = ArrayList<UserCover?>()

    /**
     * -1 matches no position, so it means nothing is selected; every change rebinds all rows.
     */
    var selectedPosition: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var itemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserCoverViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.uc_item_cover, parent, false)
        return UserCoverViewHolder(
            itemView
        )
    }

    override fun onBindViewHolder(holder: UserCoverViewHolder, position: Int) {
        val item = covers[position]
        holder.bind(item, getItemCount(), selectedPosition == position)
        // The position captured here stays current because every change in this adapter calls
        // notifyDataSetChanged, which rebinds all rows.
        holder.itemView.clickWithTrigger {
            itemClickListener?.onItemClick(item, position)
        }
        holder.getRefreshIcon().clickWithTrigger {
            itemClickListener?.onItemReUploadClick(item, position)
        }
    }

    override fun getItemCount(): Int {
        return covers.size
    }

    /**
     * A null list clears all covers.
     */
    fun setCovers(items: List<UserCover?>?) {
        covers.clear()
        if (items != null) {
            covers.addAll(items)
        }
        notifyDataSetChanged()
    }
}
