/*
 * Supplies rows for a relation list in which each item's itemType picks one of four layouts, all
 * wrapped in UserRelationViewHolder. getItemViewType reads the type from the model, RecyclerView
 * passes it to onCreateViewHolder to choose the layout, and onBindViewHolder fills the holder with
 * the model at that index. The class is also typed as the data-list provider that
 * AutoLogLinearLayoutOnScrollListener expects. Each override lets the patch proxy answer first and
 * runs its own body only when the proxy returns the PatchProxyResult class.
 */
package app.relation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.features.usercenter.relation.model.UserRelationModel
import com.kwai.hisense.features.usercenter.relation.ui.UserRelationViewHolder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class UserRelationListAdapter :
        BaseRecyclerAdapter<UserRelationModel, UserRelationViewHolder>(),
        AutoLogLinearLayoutOnScrollListener.DataListProvider<UserRelationModel> {

    /**
     * A proxied result arrives as a Number and is narrowed to Int; a null item at the position
     * yields type 0, which onCreateViewHolder maps to the grid layout.
     */
    override fun getItemViewType(position: Int): Int {
        if (PatchProxy.isSupport(UserRelationListAdapter::class.java)) {
            val proxy =
                PatchProxy.applyOneRefs(
                    position,
                    this,
                    UserRelationListAdapter::class.java,
                    "2"
                )
            if (proxy != PatchProxyResult::class.java) {
                return (proxy as Number).toInt()
            }
        }
        val itemModel = getItem(position)
        return itemModel?.itemType ?: 0
    }

    /**
     * Calls the base bind before passing the item and its index to the holder; when the proxy
     * handles the call, both are skipped.
     */
    override fun onBindViewHolder(holder: UserRelationViewHolder, position: Int) {
        if (PatchProxy.isSupport(UserRelationListAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(holder, position, this, UserRelationListAdapter::class.java, "3")
        ) {
            return
        }
        super.onBindViewHolder(holder, position)
        holder.bind(model = getItem(position), position = position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserRelationViewHolder {
        if (PatchProxy.isSupport(UserRelationListAdapter::class.java)) {
            val proxy =
                PatchProxy.applyTwoRefs(
                    parent,
                    viewType,
                    this,
                    UserRelationListAdapter::class.java,
                    "1"
                )
            if (proxy != PatchProxyResult::class.java) {
                return proxy as UserRelationViewHolder
            }
        }
        // Types 1, 2 and 3 each get their own layout; every other value, 0 included, uses the grid
        // item layout, so a new itemType lands there unless a branch is added.
        return when (viewType) {
            1 -> UserRelationViewHolder(
                itemView =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.uc_layout_user_relation_emtpy_self_item,
                        parent,
                        false
                    )
            )
            2 -> UserRelationViewHolder(
                itemView =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.uc_layout_user_relation_emtpy_other_item,
                        parent,
                        false
                    )
            )
            3 -> UserRelationViewHolder(
                itemView =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.uc_layout_item_user_self_relation,
                        parent,
                        false
                    )
            )
            else -> UserRelationViewHolder(
                itemView =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.uc_layout_user_relation_list_item_grid,
                        parent,
                        false
                    )
            )
        }
    }
}
