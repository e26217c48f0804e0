/*
 * Shows a list of users, each row inflated from the topic manager layout and filled by
 * UserViewHolder. Tapping a row opens the user center page for that user's id, with the first tab
 * selected. setData replaces the adapter's own copy of the list in full and then redraws every
 * row.
 */
package com.zalmevik.features.feed.main.topic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import service.ServiceLocator
import ui.user.item.UserViewHolder

class TopicManagerAdapter : RecyclerView.Adapter<UserViewHolder>() {
    private val users = arrayListOf<User>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.feed_item_topic_manager, parent, false)
        return UserViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = users[position]
        holder.bind(user)
        // The click handler is set again on every bind, so a recycled holder always opens the user
        // bound last, not the one it first showed.
        holder.itemView.clickWithTrigger {
            openUserCenter(user, holder, it)
        }
    }

    companion object {
        private fun openUserCenter(user: User, holder: UserViewHolder, view: View) {
            ServiceLocator.build("hisense://user/user_center")
                .withInt("init_tab", 0)
                .withString("userId", user.userId)
                .navigate(holder.itemView.context)
        }
    }

    /**
     * A null argument just empties the list, so the adapter then shows no rows.
     */
    fun setData(joins: List<User>?) {
        users.clear()
        joins?.let { users.addAll(joins) }
        notifyDataSetChanged()
    }

}
