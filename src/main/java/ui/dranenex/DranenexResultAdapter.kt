/*
 * Shows RoomDranenexGameInfo.DranenexPlayerInfo items in a RecyclerView. Each holder gets its own
 * inflated ktv_item_dranenex_result_pic view, and each bound item is handed to
 * DranenexPlayerHolder.bind.
 */
package ui.dranenex

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexPlayerHolder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class DranenexResultAdapter : BaseRecyclerAdapter<RoomDranenexGameInfo.DranenexPlayerInfo, DranenexPlayerHolder>() {
    override fun onBindViewHolder(holder: DranenexPlayerHolder, position: Int) {
        // The PatchProxy call runs only when isSupport reports support for this class, and a true
        // result skips binding.
        if (PatchProxy.isSupport(DranenexResultAdapter::class.java) && PatchProxy.applyVoidTwoRefs(holder, position, this, DranenexResultAdapter::class.java, "2")) {
            return
        }
        // The base adapter's binding runs first, and only then does the holder receive the item at
        // this position from getItem.
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): DranenexPlayerHolder {
        if (PatchProxy.isSupport(DranenexResultAdapter::class.java)) {
            val proxyResult = PatchProxy.applyTwoRefs(parent, viewType, this, DranenexResultAdapter::class.java, "1")
            if (proxyResult !== PatchProxyResult::class.java) {
                return proxyResult as DranenexPlayerHolder
            }
        }
        // Inflated with attachToRoot false, so the RecyclerView itself attaches the item view.
        return DranenexPlayerHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.ktv_item_dranenex_result_pic,
            parent,
            false))
    }
}
