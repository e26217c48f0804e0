/*
 * Base RecyclerView adapter for lists with several item types, where subclasses supply the item
 * list, a type per position and a holder per type. The framework calls onCreateViewHolder, which
 * forwards to createItemViewHolder, and then onBindViewHolder, which reads the item from getItems,
 * binds it and attaches the click and long-click handlers. The two listener properties are read at
 * bind time, so setting them after rows are bound affects only rows bound later.
 */
package com.zalmevik.feed.main.barrage.component.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import click.ClickUtils
import adapter.BaseViewHolder

/**
 * RecyclerView 多类型 Adapter 基类，统一了点击/长按回调与 ViewHolder 管理。
 */
abstract class BaseMultiRecyclerViewAdapter<DataType> :
    RecyclerView.Adapter<BaseViewHolder<DataType>>() {

    /** 点击事件回调 */
    var clickListener: ((BaseViewHolder<DataType>,DataType, Int) -> Unit)? = null

    /** 长按事件回调 */
    var longClickListener: ((BaseViewHolder<DataType>,DataType, Int) -> Any)? = null

    /** 子类实现的数据源 */
    abstract fun getItems():ArrayList<DataType>

    /**抽象方法子类复写 */
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DataType>

    /** 根据位置返回当前条目的类型 */
    abstract fun getItemType(position: Int): Int

    /** 总条目数 */
    override fun getItemCount(): Int = getItems().size

    /** 复写该方法以提供多类型支持 */
    override fun getItemViewType(position: Int): Int = getItemType(position)

    /**==============super adapter方法==================*/

    override fun onBindViewHolder(holder: BaseViewHolder<DataType>, position: Int) {
        val data = getItems()[position]
        // 绑定数据
        if (data != null) {
            holder.bind(data, position)
        }
        // 绑定监听
        setListener(holder, data, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DataType> {
        return createItemViewHolder(parent, viewType)
    }

    /** 为 itemView 绑定点击/长按监听 */
    fun setListener(
        viewHolder: BaseViewHolder<DataType>,
        data: DataType,
        position: Int,
        holder: BaseViewHolder<DataType>
    ) {
        // The listener is copied to a local, so the handler keeps the callback present at bind
        // time even if the property is later changed.
        val clickCb = clickListener
        if (clickCb != null) {
            ClickUtils.click(viewHolder.itemView) {
                viewHolder.onItemClick(data, position)
                clickCb.invoke(holder,data ,position)
            }
        }
        val longClickCb = longClickListener
        if (longClickCb != null) {
            viewHolder.itemView.setOnLongClickListener { v ->
                longClickCb.invoke(holder,data, position)
                // Returning true consumes the long press, so no click follows, and the callback's
                // own return value is ignored.
                true
            }
        }
    }

}
