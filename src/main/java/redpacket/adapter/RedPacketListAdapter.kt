/*
 * Backs a RecyclerView of red packets. setData replaces the whole list. updatePacket merges new
 * state into the item with the same redBagId and requests a partial rebind tagged with
 * TAKE_IN_PAYLOAD, which the payload overload routes to holder.bindInfo instead of a full bind.
 * The click callback is handed to each view holder when it is created.
 */
package redpacket.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedPackageInfo
import com.kwai.hisense.live.module.room.activity.redpackage.ui.RedPackageViewHolder
import com.kwai.sun.hisense.R

class RedPacketListAdapter : RecyclerView.Adapter<RedPackageViewHolder>() {
    companion object {
        /**
         * Tags a partial rebind that refreshes an item's state without a full bind.
         */
        const val TAKE_IN_PAYLOAD = "payload_take_in"
    }

    /**
     * Each holder receives the value held when it is created, so a later setCallback does not
     * reach existing holders.
     */
    private var callback: ((itemType: Int, itemAction: String?, bg: String?, skinType: Int, fanIntimateValue: Int) -> Unit)?=null


    private val redPackets = ArrayList<RedPackageInfo>()

    fun setCallback(callback: ((itemType: Int, itemAction: String?, bg: String?, skinType: Int, fanIntimateValue: Int) -> Unit)?) {
        this.callback = callback
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedPackageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_red_packet_list, parent, false)
        return RedPackageViewHolder(view,callback)
    }

    override fun getItemCount(): Int {
        return this.redPackets.size
    }

    override fun onBindViewHolder(holder: RedPackageViewHolder, position: Int) {
        holder.bind(redPackets[position])
    }

    override fun onBindViewHolder(holder: RedPackageViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload, the base class falls through to the two-argument onBindViewHolder for a
        // full bind.
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads)
        }else{
            // Only the first payload is checked. Any other string leaves the row unchanged, and a
            // non-string payload fails the cast.
            if (TextUtils.equals(payloads[0] as String, TAKE_IN_PAYLOAD)) {
                holder.bindInfo(redPackets[position])
            }
        }
    }

    fun getItem(index: Int): RedPackageInfo {
        return redPackets[index]
    }

    fun updatePacket(redPacketInfo: RedPackageInfo){
        // A packet whose redBagId is not in the list is dropped without notice.
        val index = redPackets.indexOfFirst { it.redBagId == redPacketInfo.redBagId }
        if (index != -1) {
            val redPackageInfo = redPackets[index]
            redPackageInfo.takePartIn = redPacketInfo.takePartIn
            redPackageInfo.remainMillis = redPacketInfo.remainMillis
            redPackageInfo.status = redPacketInfo.status
            // An incoming null skin keeps the existing one. The other fields are overwritten even
            // when the new value is null.
            redPacketInfo.skinInfo?.let {
                redPackageInfo.skinInfo = it
            }
            redPackageInfo.lordeRioStatus = redPacketInfo.lordeRioStatus
            redPackageInfo.selleNixStatus = redPacketInfo.selleNixStatus

            notifyItemChanged(index, TAKE_IN_PAYLOAD)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<RedPackageInfo>) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not affect it until setData is called again.
        this.redPackets.clear()
        this.redPackets += data
        notifyDataSetChanged()
    }

}
