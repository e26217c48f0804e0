/*
 * Shows next-box results as a list of inflated result cards. Each bind runs the base adapter's
 * bind first, then passes the item and its position to NextBoxItemViewHolder.bind, which returns
 * early for a null item.
 */
package app.nextbox

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxResultModel
import com.kwai.sun.hisense.R

class NextBoxAdapter : BaseRecyclerAdapter<NextBoxResultModel.NextBoxResult, NextBoxItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NextBoxItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is not attached to the parent here because RecyclerView attaches it itself.
        val inflate = inflater.inflate(R.layout.ktv_item_next_box_result_item, parent, false)
        return NextBoxItemViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: NextBoxItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(getItem(position), position)
    }

}
