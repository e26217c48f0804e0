/*
 * A RecyclerView adapter for the operation list in the user card's "more" popup. setData replaces
 * the adapter's own item list and rebinds everything. onCreateViewHolder inflates one row layout
 * per item. Each bound row shows the item's icon and name, and a tap calls that item's refresh.
 * The ItemViewHolder is an inner class so that bind can read the adapter's items and hide the
 * divider on the last row.
 */
package com.kwai.hisense.live.module.room.usercard.ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import intimate.CategoryItem

/**
 *@Desc 用户卡片更多弹窗，操作列表adapter
 */
class PopListAdapter : RecyclerView.Adapter<PopListAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The three views are looked up once per holder, when it is created, and reused on every
         * bind.
         */
        val logoView = itemView.findViewById<ImageView>(R.id.image_logo)
        val actionText = itemView.findViewById<TextView>(R.id.tv_action)
        val divider = itemView.findViewById<View>(R.id.v_divider)
        fun bind(item: CategoryItem, itemPosition: Int) {
            if (PatchProxy.isSupport(ItemViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(
                    item,
                    itemPosition,
                    this,
                    ItemViewHolder::class.java,
                    "1"
                )
            ) return

            // item.id is passed straight to setImageResource, so it must be a drawable resource
            // id.
            logoView.setImageResource(item.id)
            actionText.text = item.itemName
            // The divider is hidden only on the last row. For example, with 4 items, position 3
            // gets GONE and positions 0 to 2 get VISIBLE. An item added later will not update the
            // old last row unless the whole list is rebound.
            divider.visibility = if (items.size - 1 == itemPosition) View.GONE else View.VISIBLE
        }
    }

    private val items = ArrayList<CategoryItem>()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        if (PatchProxy.isSupport(PopListAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                PopListAdapter::class.java,
                "2"
            )
        ) {
            return
        }

        val item = items[position]
        holder.bind(item, position)
        // A new click handler is set on every bind, replacing the previous one. The handler reads
        // items[position] when the tap happens, using the position captured at bind time.
        holder.itemView.clickWithTrigger {
            if (PatchProxy.isSupport2(PopListAdapter::class.java, "5")) {
                // If PatchProxy returns a non-sentinel result, the tap is taken as handled and
                // refresh is not called.
                val result = PatchProxy.applyThreeRefsWithListener(
                    this,
                    position,
                    it,
                    null,
                    PopListAdapter::class.java,
                    "5"
                )
                if (result != PatchProxyResult::class.java) {
                    return@clickWithTrigger
                }
            }
            items[position].refresh()
            PatchProxy.onMethodExit(PopListAdapter::class.java, "5")
        }

    }

    override fun getItemCount(): Int {
        val result = PatchProxy.apply(
            null,
            this,
            PopListAdapter::class.java,
            "3"
        )
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        if (PatchProxy.isSupport(PopListAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                PopListAdapter::class.java,
                "1"
            )
            if (result != PatchProxyResult::class.java) {
                return result as ItemViewHolder
            }
        }
        // The row is inflated with the parent for layout params but not attached (false), because
        // RecyclerView attaches the row itself.
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_user_card_more, parent, false)
        return ItemViewHolder(itemView)
    }

    fun setData(list: List<CategoryItem>?) {
        if (PatchProxy.applyVoidOneRefs(
                list,
                this,
                PopListAdapter::class.java,
                "4"
            )
        ) {
            return
        }
        // The caller's list is copied into the adapter's own list, so later changes to the
        // caller's list do not show until setData is called again. A null list leaves the adapter
        // empty.
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        // A full notifyDataSetChanged is needed because the divider state of every row depends on
        // the list size.
        this.notifyDataSetChanged()
    }


}
