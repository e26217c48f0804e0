/*
 * Shows a list of DuetUserInfo rows in a RecyclerView and sends two kinds of click to one
 * registered listener. setData replaces the backing list and redraws everything. onBindViewHolder
 * binds each row and wires the invite text to onInviteClick and the whole row to onItemClick. Each
 * overridden method first asks PatchProxy whether to handle the call itself, and uses PatchProxy's
 * result whenever it is not the PatchProxyResult class marker. Clicks are dropped while
 * ClickThrottle.isShortInterval() is true, and nothing is called when no listener is set.
 */
package com.zalmevik.features.ktv.duet.module.match.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util6.ClickThrottle
import com.zalmevik.features.ktv.duet.data.model.DuetUserInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import duet.ui.holder.DuetUserViewHolder

class DuetInviteUserAdapter :
    RecyclerView.Adapter<DuetUserViewHolder>() {

    /**
     * Owned by the adapter; setData copies the given elements into it, so later changes to the
     * caller's list do not show here until setData is called again.
     */
    private val items = ArrayList<DuetUserInfo>()
    private var itemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DuetUserViewHolder {
        // When PatchProxy supports this class and returns anything other than the PatchProxyResult
        // class marker, that object is used as the holder and no layout is inflated.
        if (PatchProxy.isSupport(DuetInviteUserAdapter::class.java)) {
            val proxyRet = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                DuetInviteUserAdapter::class.java,
                "1"
            )
            if (proxyRet != PatchProxyResult::class.java) {
                return proxyRet as DuetUserViewHolder
            }
        }
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.duet_item_invite_user_info, parent,
                false
            )
        return DuetUserViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: DuetUserViewHolder,
        position: Int
    ) {
        if (PatchProxy.isSupport(DuetInviteUserAdapter::class.java)
            && PatchProxy.applyVoidTwoRefs(
                holder, position,
                this, DuetInviteUserAdapter::class.java, "3"
            )) {
            return
        }
        // The click listeners below capture element and position at bind time, so a click reports
        // the values from the latest bind of this holder.
        val element = items[position]
        holder.bind(element)
        holder.inviteText.setOnClickListener {
            if (PatchProxy.isSupport2(DuetInviteUserAdapter::class.java, "5")
                && PatchProxy.applyVoidFourRefsWithListener(
                    this, element, position, it, null, DuetInviteUserAdapter::class.java, "5"
                )) {
                return@setOnClickListener
            }
            // A click that ClickThrottle reports as too soon is ignored, but onMethodExit is still
            // called, so every normal exit of the listener reports back to PatchProxy.
            if (ClickThrottle.isShortInterval()) {
                PatchProxy.onMethodExit(DuetInviteUserAdapter::class.java, "5")
                return@setOnClickListener
            }
            itemClickListener?.onInviteClick(element, position)
            PatchProxy.onMethodExit(DuetInviteUserAdapter::class.java, "5")
        }

        holder.itemView.setOnClickListener {
            if (PatchProxy.isSupport2(DuetInviteUserAdapter::class.java, "6")
                && PatchProxy.applyVoidFourRefsWithListener(
                    this, element, position, it, null, DuetInviteUserAdapter::class.java, "6"
                )) {
                return@setOnClickListener
            }
            if (ClickThrottle.isShortInterval()) {
                PatchProxy.onMethodExit(DuetInviteUserAdapter::class.java, "6")
                return@setOnClickListener
            }
            itemClickListener?.onItemClick(element, position)
            PatchProxy.onMethodExit(DuetInviteUserAdapter::class.java, "6")
        }
    }

    override fun getItemCount(): Int {
        // PatchProxy is asked on every call; a non-marker result is taken as the count, otherwise
        // the list size is used.
        val proxyRet = PatchProxy.apply(
            null,
            this, DuetInviteUserAdapter::class.java, "2"
        )
        if (proxyRet != PatchProxyResult::class.java) {
            return (proxyRet as Number).toInt()
        }
        return items.size
    }

    fun setData(list: List<DuetUserInfo>?) {
        if (PatchProxy.applyVoidOneRefs(list, this, DuetInviteUserAdapter::class.java, "4")) {
            return
        }
        // Clearing before adding means a null list leaves the adapter empty, and
        // notifyDataSetChanged then redraws all rows either way.
        items.clear()
        if (list != null) {
            items.addAll(list)
        }

        notifyDataSetChanged()
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    /** item点击监听  */
    interface OnItemClickListener {

        fun onItemClick(item: DuetUserInfo, position: Int)

        /** 点击item上邀唱按钮  */
        fun onInviteClick(item: DuetUserInfo, position: Int)
    }


}
