/*
 * Shows SelleNixRightModel rows in a RecyclerView. setData replaces the adapter's own copy of the
 * items and redraws every row. Each row is inflated from one shared item layout and then filled in
 * by SelleNixRightViewHolder.bind.
 */
package app.sellenix.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.data.model.message.SelleNixRightModel
import com.kwai.sun.hisense.R

class SelleNixRightAdapter : RecyclerView.Adapter<SelleNixRightViewHolder>() {
    /**
     * The adapter owns this list, so later adds or removes on the caller's list have no effect
     * until setData is called again.
     */
    private val rights: ArrayList<SelleNixRightModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelleNixRightViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_companion_club_level_up, parent, false)
        return SelleNixRightViewHolder(view)
    }

    override fun getItemCount(): Int = rights.size

    override fun onBindViewHolder(holder: SelleNixRightViewHolder, position: Int) {
        holder.bind(rights[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<SelleNixRightModel>?) {
        rights.clear()
        // A null list leaves the adapter empty instead of keeping the old rows.
        if (list != null) {
            rights.addAll(list)
        }
        notifyDataSetChanged()
    }
}
