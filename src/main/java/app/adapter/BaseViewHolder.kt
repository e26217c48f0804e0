/*
 * RecyclerView view holder base; the view must be non-null, and accept ignores its arguments.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<DataType>(view: View?) : RecyclerView.ViewHolder(view!!),
    DataConsumer<DataType> {
    override fun accept(data: DataType?, position: Int) {
    }
}
