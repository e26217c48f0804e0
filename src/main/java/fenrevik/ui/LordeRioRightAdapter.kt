/*
 * Backs a RecyclerView with its own list of LordeRioRightModel rows. Each row is inflated from
 * ktv_item_fans_team_level_up and bound by LordeRioRightViewHolder. setData replaces the whole
 * list and redraws it.
 */
package fenrevik.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.data.model.message.LordeRioRightModel
import com.kwai.sun.hisense.R

class LordeRioRightAdapter : RecyclerView.Adapter<LordeRioRightViewHolder>() {

    /**
     * Owned copy: later changes to the caller's list don't show until setData runs again.
     */
    private val items = arrayListOf<LordeRioRightModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LordeRioRightViewHolder {
        return LordeRioRightViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.ktv_item_fans_team_level_up,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: LordeRioRightViewHolder, position: Int) {
        viewHolder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<LordeRioRightModel>?) {
        items.clear()
        // A null list leaves the adapter empty.
        if (list != null) {
            items.addAll(list)
        }
        // Full refresh, since every item is replaced with no diff of old and new.
        notifyDataSetChanged()
    }
}
