/*
 * Binds UserRelationType items to RelationTypeViewHolder rows from one layout and marks the row at
 * selectedPosition with the selected style. Both overrides let the patch proxy answer first and
 * run the normal body only when it declines.
 */
package app.relation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.features.usercenter.relation.model.UserRelationType
import com.kwai.hisense.features.usercenter.relation.ui.RelationTypeViewHolder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

internal class UserRelationTypeAdapter : BaseRecyclerAdapter<UserRelationType, RelationTypeViewHolder>() {

    /**
     * Starts at 0, so the first row shows as selected; changing it restyles rows only when they
     * are bound again, since nothing here triggers a rebind.
     */
    var selectedPosition: Int = 0

    /**
     * Passes true to updateSelectedStyle only for the selected index and false otherwise, so a
     * recycled holder is told its current selection state instead of keeping the one from its
     * previous row.
     */
    override fun onBindViewHolder(holder: RelationTypeViewHolder, position: Int) {
        if (PatchProxy.isSupport(UserRelationTypeAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(holder, position, this, UserRelationTypeAdapter::class.java, "2")
        ) {
            return
        }
        super.onBindViewHolder(holder, position)
        holder.bind(getItem(position), position)
        holder.updateSelectedStyle(selectedPosition == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelationTypeViewHolder {
        if (PatchProxy.isSupport(UserRelationTypeAdapter::class.java)) {
            val proxy =
                PatchProxy.applyTwoRefs(
                    parent,
                    viewType,
                    this,
                    UserRelationTypeAdapter::class.java,
                    "1"
                )
            if (proxy != PatchProxyResult::class.java) {
                return proxy as RelationTypeViewHolder
            }
        }
        return RelationTypeViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.uc_layout_user_relation_type_item,
                        parent,
                        false
                )
        )
    }
}
