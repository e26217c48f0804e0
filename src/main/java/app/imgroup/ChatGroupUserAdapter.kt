/*
 * Shows group members in a RecyclerView. setUsers replaces the adapter's own list, and
 * getItemCount and onBindViewHolder read from that list. Each row is inflated from one layout,
 * filled by ChatGroupUserViewHolder.bind, and opens that user's user-center route when tapped.
 * Every method first offers its arguments to PatchProxy and uses PatchProxy's result in place of
 * its own when one is given.
 */
package app.imgroup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import service.ServiceLocator
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.features.social.im.module.group.detail.model.ChatGroupUserInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class ChatGroupUserAdapter : RecyclerView.Adapter<ChatGroupUserViewHolder>() {
    /**
     * Owned by the adapter. setUsers adds the caller's elements into it, so later changes to the
     * caller's list don't show until setUsers is called again.
     */
    private val users = arrayListOf<ChatGroupUserInfo>()
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatGroupUserViewHolder {
        if (PatchProxy.isSupport(ChatGroupUserAdapter::class.java)) {
            val proxyResult = PatchProxy.applyTwoRefs(parent, viewType, this, ChatGroupUserAdapter::class.java, "1")
            // Any result other than the PatchProxyResult class marker stands in for the normal
            // return value.
            if (proxyResult !== PatchProxyResult::class.java) {
                return proxyResult as ChatGroupUserViewHolder
            }
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.im_iteam_chat_group_user, parent, false)
        return ChatGroupUserViewHolder(view)
    }

    override fun getItemCount(): Int {
        val proxyResult = PatchProxy.apply(null, this, ChatGroupUserAdapter::class.java, "3")
        if (proxyResult !== PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        return users.size
    }

    override fun onBindViewHolder(holder: ChatGroupUserViewHolder, position: Int) {
        if (PatchProxy.isSupport(ChatGroupUserAdapter::class.java) && PatchProxy.applyVoidTwoRefs(holder, position, this, ChatGroupUserAdapter::class.java, "2")) return;
        val user = users[position]
        holder.bind(user)
        // The click uses the user taken at bind time, so it opens the user this row shows.
        holder.itemView.clickWithTrigger {
            ServiceLocator.route("hisense://user/user_center")
                .withParam("userId", user.id)
                .start(it.context)
        }
    }

    fun setUsers(newUsers: List<ChatGroupUserInfo>?) {
        if (PatchProxy.applyVoidOneRefs(newUsers, this, ChatGroupUserAdapter::class.java, "4")) return;
        users.clear()
        // Null and empty input both leave the list empty, so passing null clears every row.
        if (!newUsers.isNullOrEmpty()) {
            users.addAll(newUsers)
        }
        // The whole list is redrawn, because one call can add, remove or reorder any number of
        // rows.
        notifyDataSetChanged()
    }
}
