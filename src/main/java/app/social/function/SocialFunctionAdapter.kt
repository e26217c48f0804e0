/*
 * Shows a RecyclerView list of top function items. Each row inflates a layout and can be given a
 * fixed width before its holder binds the item. Changing the width redraws every row.
 */
package app.social.function

import android.view.LayoutInflater
import android.view.ViewGroup
import app.im.holder.SocialFunctionItemHolder
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.features.social.im.model.ImPageTopFunctionVO
import com.kwai.sun.hisense.R

class SocialFunctionAdapter: BaseRecyclerAdapter<ImPageTopFunctionVO, SocialFunctionItemHolder>() {
    
    /**
     * A value of 0 means no fixed width is set, so rows keep the width from the inflated layout.
     */
    private var itemWidth: Int = 0
    
    /**
     * 设置item宽度
     */
    fun setItemWidth(width: Int) {
        // All rows are redrawn only when the width really changes, so repeated calls with the same
        // value do nothing.
        if (this.itemWidth != width) {
            this.itemWidth = width
            notifyDataSetChanged()
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialFunctionItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.im_item_social_function, parent, false)
        return SocialFunctionItemHolder(view)
    }

    override fun onBindViewHolder(holder: SocialFunctionItemHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        
        // 如果设置了固定宽度，应用到item上
        if (itemWidth > 0) {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = itemWidth
            holder.itemView.layoutParams = layoutParams
        }
        
        // dataList comes from BaseRecyclerAdapter and is read by the same position the adapter is
        // binding.
        holder.bind(dataList[position])
    }
}
