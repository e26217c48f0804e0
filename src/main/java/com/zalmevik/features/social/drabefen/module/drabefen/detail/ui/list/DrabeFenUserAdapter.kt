/*
 * Shows DrabeFenMemberInfo entries in a RecyclerView, one DrabeFenMemberViewHolder per member,
 * inflated from st_item_super_team_user. setData replaces the list, appendData adds to its end and
 * removeMember drops one entry. After each of these the adapter redraws everything with
 * notifyDataSetChanged, and setSelectMode does the same, since its flag is passed to every bind.
 * onBindViewHolder connects four views of the holder to the OnItemClickListener callbacks: taps
 * are throttled by ClickThrottle, and long presses are not. Most methods first let PatchProxy
 * return a result, and when it does the body is skipped.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drabefen.ui.DrabeFenMemberViewHolder
import app.util6.ClickThrottle
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class DrabeFenUserAdapter : RecyclerView.Adapter<DrabeFenMemberViewHolder>() {

    /**
     * getMembers returns this same list object, not a copy, so callers see later changes made by
     * the adapter.
     */
    private val members = ArrayList<DrabeFenMemberInfo>()

    private var itemClickListener: OnItemClickListener? = null

    /**
     * Passed to holder.bind for every row. It changes only through setSelectMode.
     */
    private var selectMode = false

    fun setSelectMode(selectMode: Boolean) {
        if (PatchProxy.isSupport(DrabeFenUserAdapter::class.java)
            && PatchProxy.applyVoidOneRefs(selectMode, this, DrabeFenUserAdapter::class.java, "1")) {
            return
        }
        this.selectMode = selectMode
        // Every row is rebound, because every bound row depends on the select flag.
        notifyDataSetChanged()
    }

    /**
     * Each callback gets the member and the position captured when the row was bound. Taps on the
     * avatar and on inRoomAnim both go to onUserInfoClick.
     */
    interface OnItemClickListener {
        fun onItemClick(info: DrabeFenMemberInfo, position: Int)

        fun onItemLongClick(info: DrabeFenMemberInfo, position : Int)

        fun onFollowClick(info: DrabeFenMemberInfo, position: Int)

        fun onUserInfoClick(info: DrabeFenMemberInfo, position: Int)
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        this.itemClickListener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DrabeFenMemberViewHolder {
        if (PatchProxy.isSupport(DrabeFenUserAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(parent, viewType, this, DrabeFenUserAdapter::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return result as DrabeFenMemberViewHolder
            }
        }
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.st_item_super_team_user, parent, false)
        return DrabeFenMemberViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: DrabeFenMemberViewHolder,
        position: Int
    ) {
        if (PatchProxy.isSupport(DrabeFenUserAdapter::class.java)
            && PatchProxy.applyVoidTwoRefs(holder, position, this, DrabeFenUserAdapter::class.java, "4")) {
            return
        }
        // info and position are captured by the listeners below and stay fixed until this holder
        // is bound again.
        val info = members[position]
        holder.bind(info, selectMode)
        // Listeners set on each bind replace those from an earlier bind of the same holder, so a
        // recycled row reports its current member.
        holder.avatarView.setOnClickListener { view ->
            if (PatchProxy.isSupport2(DrabeFenUserAdapter::class.java, "8") && PatchProxy.applyVoidFourRefsWithListener(this, info, position, view, null, DrabeFenUserAdapter::class.java, "8")) {
                return@setOnClickListener
            }
            // When ClickThrottle reports a short interval since the last click, the tap is
            // dropped. onMethodExit still runs on this early exit, the same as on the normal path.
            if (ClickThrottle.isShortInterval()) { // 防止重复快速点击
                PatchProxy.onMethodExit(DrabeFenUserAdapter::class.java, "8")
                return@setOnClickListener
            }

            itemClickListener?.onUserInfoClick(info, position)

            PatchProxy.onMethodExit(DrabeFenUserAdapter::class.java, "8")
        }

        holder.itemView.setOnClickListener { view ->
            if (PatchProxy.isSupport2(DrabeFenUserAdapter::class.java, "9") && PatchProxy.applyVoidFourRefsWithListener(this, info, position, view, null, DrabeFenUserAdapter::class.java, "9")) {
                return@setOnClickListener
            }
            if (ClickThrottle.isShortInterval()) { // 防止重复快速点击
                PatchProxy.onMethodExit(DrabeFenUserAdapter::class.java, "9")
                return@setOnClickListener
            }

            itemClickListener?.onItemClick(info, position)

            PatchProxy.onMethodExit(DrabeFenUserAdapter::class.java, "9")
        }

        // A tap on inRoomAnim opens user info, the same as a tap on the avatar.
        holder.inRoomAnim.setOnClickListener { view ->
            if (PatchProxy.isSupport2(DrabeFenUserAdapter::class.java, "10") && PatchProxy.applyVoidFourRefsWithListener(this, info, position, view, null, DrabeFenUserAdapter::class.java, "10")) {
                return@setOnClickListener
            }
            if (ClickThrottle.isShortInterval()) { // 防止重复快速点击
                PatchProxy.onMethodExit(DrabeFenUserAdapter::class.java, "10")
                return@setOnClickListener
            }

            itemClickListener?.onUserInfoClick(info, position)

            PatchProxy.onMethodExit(DrabeFenUserAdapter::class.java, "10")
        }

        holder.followActionView.setOnClickListener { view ->
            if (PatchProxy.isSupport2(DrabeFenUserAdapter::class.java, "11") &&
                PatchProxy.applyVoidFourRefsWithListener(this, info, position, view, null,
                    DrabeFenUserAdapter::class.java, "11")
            ) {
                return@setOnClickListener
            }
            // This is the same throttle as the other taps, so a quick second tap on follow does
            // not reach onFollowClick twice.
            if (ClickThrottle.isShortInterval()) { // 防止重复快速点击
                PatchProxy.onMethodExit(DrabeFenUserAdapter::class.java, "11")
                return@setOnClickListener
            }
            itemClickListener?.onFollowClick(info, position)
            PatchProxy.onMethodExit(DrabeFenUserAdapter::class.java, "11")
        }

        holder.itemView.setOnLongClickListener { view ->
            if (PatchProxy.isSupport2(DrabeFenUserAdapter::class.java, "12")) {
                val result = PatchProxy.applyFourRefsWithListener(
                    this, info, position, view, null, DrabeFenUserAdapter::class.java, "12"
                )
                if (result != PatchProxyResult::class.java) {
                    // A PatchProxy result becomes the long-click return value, which decides
                    // whether the press is consumed.
                    return@setOnLongClickListener result as Boolean
                }
            }
            itemClickListener?.onItemLongClick(info, position)
            PatchProxy.onMethodExit(DrabeFenUserAdapter::class.java, "12")
            // Returning true consumes the long press, so Android does not also run the item's
            // click listener. There is no throttle here, so every long press reaches
            // onItemLongClick.
            true
        }
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.apply(null, this, DrabeFenUserAdapter::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return members.size
    }

    fun setData(list: List<DrabeFenMemberInfo>?) {
        if (PatchProxy.applyVoidOneRefs(list, this, DrabeFenUserAdapter::class.java, "5")) {
            return
        }
        // A null list clears all members, leaving zero rows.
        members.clear()
        if (list != null) {
            members.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun appendData(list: List<DrabeFenMemberInfo>?) {
        if (PatchProxy.applyVoidOneRefs(list, this, DrabeFenUserAdapter::class.java, "7")) {
            return
        }
        // A null list adds nothing, but all rows are still refreshed.
        if (list != null) {
            members.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun getMembers(): List<DrabeFenMemberInfo> = members

    fun removeMember(memberInfo: DrabeFenMemberInfo) {
        if (PatchProxy.applyVoidOneRefs(memberInfo, this, DrabeFenUserAdapter::class.java, "6")) {
            return
        }
        // remove matches with equals and drops only the first match. If nothing matches, the list
        // is unchanged but the rows are still refreshed.
        members.remove(memberInfo)
        notifyDataSetChanged()
    }
}
