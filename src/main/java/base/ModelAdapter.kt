package base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over a plain list of models: subclasses create and bind the holders, this keeps
 * the list, hands out its items and counts them.
 */
abstract class ModelAdapter<VH : ModelAdapter.ColorItem> : RecyclerView.Adapter<VH>() {

    val dataList: MutableList<Any?> = ArrayList()

    /** Replaces the list (null clears it) and redraws. */
    fun setData(list: List<Any?>?) {
        dataList.clear()
        if (list != null) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /** Adds the items after the list's end (a next page) and draws them. */
    fun addItems(list: List<Any?>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        val start = dataList.size
        dataList.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Empties the list and redraws. */
    fun clearData() {
        dataList.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any? = dataList.getOrNull(position)

    override fun getItemCount(): Int = dataList.size

    open class ColorItem(itemView: View) : RecyclerView.ViewHolder(itemView)
}
