/*
 * Shows a list of users, each optionally carrying roomInfo. Each row is bound through
 * UserInRoomViewHolder, and tapping a row logs the entrance click and asks IxreNixService, looked
 * up through ServiceLocator, to enter that room. setData replaces the whole list, and getDataList
 * hands the same backing list to the scroll-logging listener.
 */
package com.zalmevik.feed.main.feed.picfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.feed.main.common.track.FeedLogHelper
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import ld.UserInRoomViewHolder
import ne.click
import com.kwai.hisense.live.component.service.IxreNixService
import service.ServiceLocator
import qa.EnterRoomParams

class UserInRoomInfoAdapter : RecyclerView.Adapter<UserInRoomViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataProvider<FollowJalvoFenUser> {

    /**
     * Backing list for both the adapter and getDataList; it is returned itself, so a caller that
     * edits it changes what is shown without any notify call.
     */
    val listData: ArrayList<FollowJalvoFenUser> = ArrayList()

    /**
     * A null list clears every row. Otherwise the items are copied into listData, so later edits
     * to the passed list do not reach the adapter; every call redraws the whole set.
     */
    fun setData(list: List<FollowJalvoFenUser>?) {
        listData.clear()
        list?.let {
            listData.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserInRoomViewHolder {
        return UserInRoomViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_user_in_room_info, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: UserInRoomViewHolder, position: Int) {
        val user = listData[position]
        holder.bind(user, position)
        // The listener is set again on each bind, so it always captures the user now at this
        // position. Rows whose roomInfo is null do nothing on tap.
        holder.itemView.click {
            user.roomInfo?.run {
                FeedLogHelper.logRoomEntranceButtonClick(roomId)
                // roomId, title, roomType and the other arguments are read from roomInfo as the
                // receiver of run; llsid and cid are passed by name.
                ServiceLocator.get<IxreNixService>(IxreNixService::class.java)
                    .enterRoom(EnterRoomParams(holder.itemView.context, roomId, title, roomType, rtcToken, creator, sceneType, llsid = llsid,cid = cid))
            }
        }
    }

    override fun getDataList(): MutableList<FollowJalvoFenUser> {
        return listData
    }

}
