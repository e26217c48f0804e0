/*
 * Displays red-bag winner records, with each row inflated from item_red_packet_record and filled
 * through bindWinner. setData copies the given list into the adapter's own list, replacing the
 * previous contents, and redraws every row.
 */
package redpacket.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedBagResultModel
import com.kwai.hisense.live.module.room.activity.redpackage.ui.RedBagWinnerViewHolder
import com.kwai.sun.hisense.R

class RedPacketRecordAdapter : RecyclerView.Adapter<RedBagWinnerViewHolder>() {
    private val winners = ArrayList<RedBagResultModel.RedBagResultWinner>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedBagWinnerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_red_packet_record, parent, false)
        return RedBagWinnerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RedBagWinnerViewHolder, position: Int) {
        holder.bindWinner(winners[position])
    }

    override fun getItemCount(): Int {
        return winners.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list : List<RedBagResultModel.RedBagResultWinner>){
        // Clearing before adding makes this a full replacement, so passing an empty list empties
        // the view.
        winners.clear()
        winners.addAll(list)
        notifyDataSetChanged()
    }
}
