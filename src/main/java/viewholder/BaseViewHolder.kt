package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that binds one item; BaseMultiRecyclerViewAdapter binds it and tells it of taps on its item. */
abstract class BaseViewHolder<DataType>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: DataType, position: Int)

    open fun onItemClick(data: DataType, position: Int) {
    }
}
