/*
 * Backs the screening episode list: it keeps its own list of models, inflates a PlayItemViewHolder
 * per row, and reports row and button taps to one listener. Status updates change models in place
 * and notify only rows whose value moved, while setData and addData replace or extend the list and
 * refresh everything.
 */
package com.kwai.hisense.live.module.room.playmode.screening.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningListInfoModel
import com.kwai.sun.hisense.R

class ScreeningPlayItemAdapter :
    RecyclerView.Adapter<PlayItemViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<KtvScreeningListInfoModel> {

    private val items = arrayListOf<KtvScreeningListInfoModel>()

    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayItemViewHolder {
        return PlayItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ktv_item_screening_play_info, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The click lambdas capture this item and position; every list change here notifies, so
     * affected rows are rebound with fresh values.
     */
    override fun onBindViewHolder(holder: PlayItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, position)
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(item, position)
        }
        // The button has its own listener, so taps on it reach onButtonClick rather than
        // onItemClick.
        holder.operatorText.setOnClickListener {
            onItemClickListener?.onButtonClick(item, position)
        }
    }

    /**
     * Returns the backing list itself, so it always reflects the current rows.
     */
    override fun getDataList(): MutableList<KtvScreeningListInfoModel> = items

    /**
     * 更新选集状态，其中只能有一个选集处于选中状态
     */
    fun updateListStatus(id: String, listStatus: Int) {
        // Example: with listStatus A=1, B=0, C=0, calling with C's id and 1 sets A to 0 and C to
        // 1, notifying rows 0 and 2 only; an id that matches no albumId resets every row to 0.
        items.forEachIndexed { index, model ->
            if (id == model.albumId) {
                if (model.listStatus != listStatus) {
                    model.listStatus = listStatus
                    notifyItemChanged(index)
                }
            } else {
                if (model.listStatus != 0) {
                    model.listStatus = 0
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * 更新播放状态，其中只能有一个选集处于 播放中 或者 暂停 状态
     * 将旧数据的状态降级为 默认
     */
    fun updatePlayStatus(id: String, playStatus: Int) {
        items.forEachIndexed { index, model ->
            if (id == model.albumId) {
                if (model.playStatus != playStatus) {
                    model.playStatus = playStatus
                    notifyItemChanged(index)
                }
            } else {
                // Same rule as list status: every row whose albumId does not match drops to the
                // default 0.
                if (model.playStatus != 0) {
                    model.playStatus = 0
                    notifyItemChanged(index)
                }
            }
        }
    }

    fun setData(list: List<KtvScreeningListInfoModel>?) {
        this.items.clear()
        // A null list leaves the adapter empty; addData given null only refreshes.
        if (list != null) {
            this.items.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun addData(list: List<KtvScreeningListInfoModel>?) {
        if (list != null) {
            this.items.addAll(list)
        }
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        /**
         * 点击具体的内容
         */
        fun onItemClick(model: KtvScreeningListInfoModel, position: Int)

        /**
         * 点击按钮
         */
        fun onButtonClick(model: KtvScreeningListInfoModel, position: Int)
    }
}
