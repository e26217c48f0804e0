/*
 * Shows fan users in a RecyclerView, binding each through UserInfoViewHolder. Both the avatar and
 * the name open that user's profile page through ServiceLocator with a userId param. Users flagged
 * mysteriousSet get a toast instead of navigation. setData replaces the list and redraws
 * everything, while appendUsers adds a page and notifies only the new range.
 */
package com.kwai.hisense.live.module.room.fenrevik.fansrole.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.module.room.fenrevik.fansrole.model.FansUserInfo
import com.kwai.sun.hisense.R
import fenrevik.ui.UserInfoViewHolder
import service.ServiceLocator

class FansUserAdapter : RecyclerView.Adapter<UserInfoViewHolder>() {
    private val users = arrayListOf<FansUserInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserInfoViewHolder {
        return UserInfoViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ktv_item_fans_team_fans_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: UserInfoViewHolder, position: Int) {
        val info = users[position]
        holder.bind(info)
        // Uses the same guard and route as the name view below, so a change to one handler needs
        // the same change in the other.
        holder.getHeadView().clickWithTrigger {
            if (info.mysteriousSet) {
                ToastUtil.showToast("对方开启神秘人特权，无法查看个人主页")
                return@clickWithTrigger
            }
            ServiceLocator.build("hisense://user/user_center")
                .putParam("userId", info.userId)
                .navigate(it.context)
        }

        holder.getNameView().clickWithTrigger {
            if (info.mysteriousSet) {
                ToastUtil.showToast("对方开启神秘人特权，无法查看个人主页")
                return@clickWithTrigger
            }
            ServiceLocator.build("hisense://user/user_center")
                .putParam("userId", info.userId)
                .navigate(it.context)
        }
    }

    override fun getItemCount(): Int {
        return users.size
    }

    /**
     * Null or empty input still clears the list, so it empties the adapter rather than being
     * ignored.
     */
    fun setData(users: List<FansUserInfo>?) {
        this.users.clear()
        if (!users.isNullOrEmpty()) {
            this.users += users
        }

        notifyDataSetChanged()
    }

    /**
     * Unlike setData, null or empty input does nothing. With 20 rows and 10 appended, positions 20
     * to 29 are inserted.
     */
    fun appendUsers(users: List<FansUserInfo>?) {
        if (users.isNullOrEmpty()) {
            return
        }

        val oldCount = this.users.size
        this.users += users
        notifyItemRangeInserted(oldCount, users.size)
    }
}
