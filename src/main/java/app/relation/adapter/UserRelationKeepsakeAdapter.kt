/*
 * Binds keepsake models to KeepsakeViewHolder rows inflated from a single layout and highlights
 * the row whose index equals selectedPosition. Each override first lets the patch proxy handle the
 * call and falls back to the normal body when the proxy declines.
 */
package app.relation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel
import com.kwai.hisense.features.usercenter.relation.ui.KeepsakeViewHolder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

internal class UserRelationKeepsakeAdapter :
        BaseRecyclerAdapter<UserRelationKeepsakeModel, KeepsakeViewHolder>() {

    /**
     * Index of the highlighted row, starting at the first; assigning it does not refresh any row
     * by itself, so visible rows change only when they are bound again.
     */
    var selectedPosition: Int = 0

    /**
     * Runs the base bind, then hands the item and index to the holder, then sets its background
     * from whether this index is selectedPosition.
     */
    override fun onBindViewHolder(holder: KeepsakeViewHolder, position: Int) {
        if (PatchProxy.isSupport(UserRelationKeepsakeAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(holder, position, this, UserRelationKeepsakeAdapter::class.java, "2")
        ) {
            return
        }
        super.onBindViewHolder(holder, position)
        holder.bind(getItem(position), position)
        holder.setBackgroundSelected(selectedPosition == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeepsakeViewHolder {
        if (PatchProxy.isSupport(UserRelationKeepsakeAdapter::class.java)) {
            val proxy =
                PatchProxy.applyTwoRefs(
                    parent,
                    viewType,
                    this,
                    UserRelationKeepsakeAdapter::class.java,
                    "1"
                )
            if (proxy != PatchProxyResult::class.java) {
                return proxy as KeepsakeViewHolder
            }
        }
        // inflate is called with attachToRoot false, because RecyclerView attaches the item view
        // itself.
        return KeepsakeViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.uc_layout_user_relation_keepsake_item,
                        parent,
                        false
                )
        )
    }
}
