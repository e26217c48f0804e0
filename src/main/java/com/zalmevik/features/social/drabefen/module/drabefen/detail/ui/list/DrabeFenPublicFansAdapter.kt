/*
 * Backs a RecyclerView of author rows kept in authorList, with three ways to change the data.
 * setData replaces everything and rebinds all rows, appendAuthors adds a page to the end and
 * announces only the inserted range, and updateAuthor swaps one entry in place and refreshes that
 * single row. onBindViewHolder binds each AuthorInfo and, when a listener is set, sends whole-row
 * clicks to onUserClick and follow-button clicks to onFollowClick. Each of these methods first
 * asks the PatchProxy hook and skips its body when the hook handles the call.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drabefen.ui.AuthorViewHolder
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

/**
 * @description: 超级团公开粉丝列表适配器
 */
class DrabeFenPublicFansAdapter : RecyclerView.Adapter<AuthorViewHolder>() {

    // 数据源列表
    private val authorList = mutableListOf<AuthorInfo>()
    /**
     * Checked in onBindViewHolder. When it is null, rows are bound without click handlers.
     */
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Both callbacks get the AuthorInfo and the position captured at bind time. A caller can pass
     * that position back to updateAuthor after a follow change.
     */
    interface OnItemClickListener {
        fun onUserClick(item: AuthorInfo, position: Int)
        fun onFollowClick(item: AuthorInfo, position: Int)
    }

    /**
     * 创建ViewHolder实例，定义如何渲染单个列表项
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorViewHolder {
        // A non-marker result from the patch hook is returned as the holder instead of inflating
        // the layout.
        if (PatchProxy.isSupport(DrabeFenPublicFansAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                DrabeFenPublicFansAdapter::class.java,
                "1"
            )
            if (result != PatchProxyResult::class.java) {
                return result as AuthorViewHolder
            }
        }
        return AuthorViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_super_team_public_fans, parent, false)
        )
    }

    /**
     * 设置点击事件监听器
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * 更新指定位置的作者信息
     */
    fun updateAuthor(position: Int, authorInfo: AuthorInfo) {
        // A true result from the hook means the update was handled elsewhere, and the list is left
        // untouched.
        if (PatchProxy.isSupport(DrabeFenPublicFansAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                position,
                authorInfo,
                this,
                DrabeFenPublicFansAdapter::class.java,
                "6"
            )
        ) {
            return
        }
        // Out-of-range positions are ignored silently. For example, -1 or a position equal to
        // authorList.size changes nothing and sends no notification.
        if (position >= 0 && position < authorList.size) {
            authorList[position] = authorInfo
            // Only this row is rebound, so its click lambdas pick up the replaced entry.
            notifyItemChanged(position)
        }
    }

    /**
     *设置列表数据，清空原有数据并添加新的数据源
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(members: List<AuthorInfo>?) {
        if (PatchProxy.applyVoidOneRefs(
                members,
                this,
                DrabeFenPublicFansAdapter::class.java,
                "4"
            )
        ) {
            return
        }
        // 更新列表数据源
        authorList.clear()
        // Null or empty input leaves the list cleared, so passing null empties the adapter.
        if (!members.isNullOrEmpty()) {
            authorList.addAll(members)
        }
        // A full refresh fits the wholesale replacement, hence the suppressed NotifyDataSetChanged
        // lint.
        notifyDataSetChanged()
    }

    /**
     * 追加作者列表数据
     * 不清空原有数据，仅添加新数据
     * @param authors 要追加的作者列表
     */
    fun appendAuthors(authors: List<AuthorInfo>?) {
        if (PatchProxy.applyVoidOneRefs(
                authors,
                this,
                DrabeFenPublicFansAdapter::class.java,
                "5"
            )
        ) {
            return
        }
        // Null or empty pages are skipped entirely, so no notification is sent for them.
        if (!authors.isNullOrEmpty()) {
            // Captured before the add so the inserted range starts at the old end. For example,
            // with 20 authors and 10 appended, positions 20 through 29 are announced.
            val startPosition = authorList.size
            authorList.addAll(authors)
            notifyItemRangeInserted(startPosition, authors.size)
        }
    }

    /**
     * 绑定数据到对应的视图元素，设置视觉内容和用户交互
     */
    override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) {
        if (PatchProxy.isSupport(DrabeFenPublicFansAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                DrabeFenPublicFansAdapter::class.java,
                "2"
            )
        ) {
            return
        }
        // The holder is bound with the current entry, which may have been replaced by
        // updateAuthor.
        holder.bind(authorList[position])

        // Without a listener, the method returns before attaching any click handlers.
        val listener = onItemClickListener ?: return

        // 整个条目点击事件
        holder.itemView.clickWithTrigger {
            // The entry is looked up at click time, using the position captured when the row was
            // bound.
            listener.onUserClick(authorList[position], position)
        }

        // 关注按钮点击事件
        holder.getInviteText().clickWithTrigger {
            listener.onFollowClick(authorList[position], position)
        }
    }

    /**
     * 获取列表项总数，用于确定适配器的数据项数量
     */
    override fun getItemCount(): Int {
        // A patched count arrives as a Number and is narrowed to Int. Otherwise the count is the
        // list size.
        val result = PatchProxy.apply(null, this, DrabeFenPublicFansAdapter::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return authorList.size
    }
}
