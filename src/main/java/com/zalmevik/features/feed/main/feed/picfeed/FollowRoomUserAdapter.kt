/*
 * Shows followed users who are in rooms as a RecyclerView list, with each new list diffed by
 * AsyncListDiffer before the adapter is notified. setData replaces the list; getItemCount and
 * onBindViewHolder both read differ.currentList, and getDataList gives the auto-logging scroll
 * listener a copy of it. Tapping a row whose user has roomInfo logs the entrance and passes that
 * room's launch params to the IxreNixView service.
 */
package com.zalmevik.features.feed.main.feed.picfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ktv.IxreNixView
import barrage.RoomParamsBuilder
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import feed.ktvview.IxreNixUserViewHolder
import service.ServiceLocator

class FollowRoomUserAdapter : RecyclerView.Adapter<IxreNixUserViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<FollowJalvoFenUser> {

    /**
     * Every read goes through currentList, so the positions and count the RecyclerView sees match
     * the last diff that was dispatched.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    override fun onBindViewHolder(holder: IxreNixUserViewHolder, position: Int) {
        val user = differ.currentList[position]
        holder.bindUser(user, position)
        // The listener is set again on each bind, so it captures this position's user. Rows
        // without roomInfo do nothing on tap.
        holder.itemView.clickWithTrigger {
            user.roomInfo?.let {
                FeedLogHelper.reportRoomEntranceClick(it.roomId, "follow_feed")
                RoomParamsBuilder.trackFollowUser("FOLLOW_USER_CARD",user)

                ServiceLocator.getService(IxreNixView::class.java).updateModel(
                    IxreNixLaunchParams(
                        holder.itemView.context,
                        it.roomId,
                        it.title,
                        it.roomType,
                        it.rtcToken,
                        it.creator,
                        it.sceneType,
                        llsid = it.llsid,
                        cid = it.cid,
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IxreNixUserViewHolder {
        return IxreNixUserViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_user_in_room_info, parent, false)
        )
    }

    /**
     * The copy gives the listener a snapshot that later submitList calls won't change.
     */
    override fun getDataList(): List<FollowJalvoFenUser> = ArrayList(differ.currentList)

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun setData(list: List<FollowJalvoFenUser>?) {
        // Null and empty input both submit an empty list. Copying the input keeps later changes
        // the caller makes from reaching the list the differ is working with.
        differ.submitList(if (list.isNullOrEmpty()) emptyList() else ArrayList(list))
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FollowJalvoFenUser>() {
            override fun areItemsTheSame(
                oldItem: FollowJalvoFenUser,
                newItem: FollowJalvoFenUser
            ): Boolean {
                // Rows count as the same item when userId matches, so a user who changes position
                // is treated as a move rather than a remove and insert.
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(
                oldItem: FollowJalvoFenUser,
                newItem: FollowJalvoFenUser
            ): Boolean {
                // Only room id, avatar and nickname decide a rebind. Other changes, such as a new
                // room title, won't redraw a row that is already shown.
                return oldItem.roomInfo?.roomId == newItem.roomInfo?.roomId
                        && oldItem.avatar == newItem.avatar
                        && oldItem.nickName == newItem.nickName
            }
        }
    }
}
