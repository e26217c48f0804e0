/*
 * Shows followed users in a list with a name, an avatar and an in-room animation, and reports item
 * taps to one optional listener. setData replaces the backing list and redraws everything. The
 * same list object is handed to the scroll logger through getDataList, so the logger sees exactly
 * what the adapter shows.
 */
package com.kwai.hisense.live.module.room.reco.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R

class KtvRecoUserRoomItemAdapter : RecyclerView.Adapter<KtvRecoUserRoomItemAdapter.UserRoomViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<FollowJalvoFenUser> {

    class UserRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText = itemView.findViewById(R.id.tv_user_name) as TextView
        val avatarImage = itemView.findViewById(R.id.image_user_head) as KwaiImageView
        val inRoomAnim = itemView.findViewById(R.id.anim_user_in_room) as KwaiLottieAnimationView

        /**
         * The in-room animation is shown and played only on devices not rated low-end. Otherwise
         * it is made INVISIBLE rather than GONE, so it keeps its space and row heights stay the
         * same.
         */
        fun bind(user: FollowJalvoFenUser, position: Int) {
            nameText.text = user.nickName
            avatarImage.bindUrl(user.avatar)
            if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
                inRoomAnim.visibility = View.VISIBLE
                if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
                    inRoomAnim.playAnimation()
                }
            } else {
                inRoomAnim.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * This list is public and mutable, so code that edits it directly must also call a notify
     * method; setData does that itself.
     */
    val users = ArrayList<FollowJalvoFenUser>()
    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserRoomViewHolder {
        val holder = UserRoomViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_reco_user_room, parent, false)
        )
        return holder
    }

    override fun onBindViewHolder(holder: UserRoomViewHolder, position: Int) {
        val user = users[position]
        holder.bind(user, position)
        // A new handler is attached on every bind and captures this bind's user and position, so a
        // row that moves without being rebound reports its old position.
        holder.itemView.clickWithTrigger {
            onItemClickListener?.onItemClick(user, position)
        }
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun getDataList(): List<FollowJalvoFenUser> {
        return users
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setData(list: List<FollowJalvoFenUser>?) {
        // A null or empty list leaves the adapter empty. Other input is copied into users, so
        // later changes to the caller's list do not show up here.
        users.clear()
        if (!list.isNullOrEmpty()) {
            users.addAll(list)
        }

        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(user: FollowJalvoFenUser?, position: Int)
    }
}
