/*
 * Backs a RecyclerView of member rows kept in memberList and bound through MemberViewHolder.
 * setData replaces the whole list and forces a full rebind, and onBindViewHolder passes each row
 * plus the shared showInvite flag to the holder. When a listener is registered, it also routes row
 * clicks and invite-text clicks back with the row's data and position. The adapter callbacks and
 * setData first consult the PatchProxy hook and skip their own body when the hook answers.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drabefen.ui.MemberViewHolder
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

/**
 * @description: 超级团粉丝列表适配器
 */
class DrabeFenFansListAdapter : RecyclerView.Adapter<MemberViewHolder>() {

    // 数据源列表
    private val memberList = mutableListOf<DrabeFenMemberInfo>()
    /**
     * Read at bind time. If it is null when a row binds, no click handlers are attached for that
     * row in that pass.
     */
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Passed to every bind. setShowInvite does not notify the adapter, so only rows bound after
     * the change see the new value.
     */
    private var showInvite = false;

    /**
     * Both callbacks receive the item and the adapter position captured when the row was bound.
     */
    interface OnItemClickListener {
        fun OnItemClick(itemData: DrabeFenMemberInfo, position: Int)
        fun OnItemInviteClick(itemData: DrabeFenMemberInfo, position: Int)
    }

    /**
     * Returns the backing mutable list itself, typed as read-only, so callers see every later
     * change made by setData.
     */
    fun getMemberList(): List<DrabeFenMemberInfo> {
        return memberList
    }

    /**
     * 创建ViewHolder实例，定义如何渲染单个列表项
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        // When the patch hook supplies a result other than the PatchProxyResult marker, that
        // result is used as the holder and the local inflation is skipped.
        if (PatchProxy.isSupport(DrabeFenFansListAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                DrabeFenFansListAdapter::class.java,
                "1"
            )
            if (result != PatchProxyResult::class.java) {
                return result as MemberViewHolder
            }
        }
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        return MemberViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_super_team_fans, parent, false)
        )
    }

    /**
     * 设置点击事件监听器
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setShowInvite(showInvite:Boolean){
        this.showInvite =  showInvite;
    }

    /**
     * 绑定数据到对应的视图元素，设置视觉内容和用户交互
     */
    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        // The hook returning true means it handled the bind, so nothing is bound here.
        if (PatchProxy.isSupport(DrabeFenFansListAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                DrabeFenFansListAdapter::class.java,
                "2"
            )
        ) {
            return
        }
        holder.bind(memberList[position],showInvite)

        val listener = onItemClickListener ?: return
        // The lambdas index memberList at click time using the position captured at bind, so they
        // rely on setData's full rebind to stay aligned with the data.
        holder.getInviteText().clickWithTrigger {
            listener.OnItemInviteClick(memberList[position], position)
        }

        // 绑定点击事件
        holder.itemView.clickWithTrigger {
            listener.OnItemClick(memberList[position], position)
        }
    }

    /**
     *设置列表数据，清空原有数据并添加新的数据源
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(members: List<DrabeFenMemberInfo>?) {
        if (PatchProxy.applyVoidOneRefs(
                members,
                this,
                DrabeFenFansListAdapter::class.java,
                "3"
            )
        ) {
            return
        }
        // 更新列表数据源
        memberList.clear()
        // Null and empty input both leave the list cleared, so setData(null) empties the adapter.
        if (!members.isNullOrEmpty()) {
            memberList.addAll(members)
        }
        // A full refresh matches the wholesale replacement above, which is why the lint warning is
        // suppressed.
        notifyDataSetChanged()
    }

    /**
     * 获取列表项总数，用于确定适配器的数据项数量
     */
    override fun getItemCount(): Int {
        // A patched result arrives as a Number and is narrowed to Int. Otherwise the count is the
        // list size.
        val result = PatchProxy.apply(null, this, DrabeFenFansListAdapter::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return memberList.size
    }
}
