/*
 * RecyclerView adapter that shows WealthPower rows, inflating item_wealth_level_up_grade for each
 * row and leaving binding to PowerViewHolder. The adapter keeps its own list, and setData replaces
 * that list as a whole.
 */
package wealth.levelup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.wealth.model.WealthPower

class PowerAdapter : RecyclerView.Adapter<PowerViewHolder>() {


    /**
     * Holds a copy of the latest setData list, and row positions index straight into it.
     */
    private val powers = arrayListOf<WealthPower>()

    override fun onBindViewHolder(viewHolder: PowerViewHolder, position: Int) {
        val power = powers[position]
        viewHolder.bindPower(power)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PowerViewHolder {
        return PowerViewHolder(
            LayoutInflater.from(parent.context).inflate(
            R.layout.item_wealth_level_up_grade,
            parent,
            false
            )
        )
    }

    override fun getItemCount(): Int = powers.count()

    /**
     * A null list clears every row, and the full-change notification then redraws the whole list.
     */
    fun setData(list: List<WealthPower>?) {
        powers.clear()
        if (list != null) {
            powers.addAll(list)
        }
        notifyDataSetChanged()
    }
}
