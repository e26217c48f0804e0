/*
 * Base view holder for typed data binding, with an empty click hook.
 */
package recycler

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * A null view throws here.
 */
abstract class ItemViewHolder<DataType>(view: View?) : RecyclerView.ViewHolder(view!!),
    DataBindable<DataType> {
    open fun onItemClicked(data: DataType?, pos: Int) {
    }
}
