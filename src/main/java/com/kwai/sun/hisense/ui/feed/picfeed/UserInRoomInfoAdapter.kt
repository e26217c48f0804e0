/*
 * Shows a horizontal-style list of followed users who are in rooms, and lets a tap on a user enter
 * that user's room. setData replaces the whole backing list and redraws it. onBindViewHolder binds
 * each row through UserInRoomViewHolder and attaches a throttled click that logs the tap and asks
 * RoomEnterService to open the room. getDataList hands the same list to the auto-logging scroll
 * listener.
 */
package com.kwai.sun.hisense.ui.feed.picfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.framework.model.ktv.FollowJalvoFenUser
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.log.kanas.FeedLogHelper
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import d10.UserInRoomViewHolder
import service.ServiceLocator
import na.RoomEnterService
import pa.RoomEnterParams
import vf.setThrottleClickListener

class UserInRoomInfoAdapter : RecyclerView.Adapter<UserInRoomViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<FollowJalvoFenUser> {

    /**
     * Single backing list: setData mutates it in place, so the instance returned by getDataList
     * always reflects the current rows.
     */
    private val mListData = arrayListOf<FollowJalvoFenUser>()

    override fun onBindViewHolder(holder: UserInRoomViewHolder, position: Int) {
        val followUser = mListData[position]
        holder.bind(followUser, position)
        // Set on every bind, so the closure always holds this position's user; a user whose
        // roomInfo is null gets a click that does nothing.
        holder.itemView.setThrottleClickListener(clickListener = {
            followUser.roomInfo?.let { roomInfo ->
                FeedLogHelper.clickRoomEntranceButton(roomInfo.roomId)
                // The service is looked up at click time, and every room field is copied from
                // roomInfo into RoomEnterParams along with the row's context.
                ServiceLocator.instance.get(RoomEnterService::class.java).enterRoom(
                    RoomEnterParams(
                        holder.itemView.context,
                        roomInfo.roomId,
                        roomInfo.title,
                        roomInfo.roomType,
                        roomInfo.rtcToken,
                        roomInfo.creator,
                        llLiveId = roomInfo.llsid,
                        cdnId = roomInfo.cid,
                    )
                )
            }
        })
    }

    /**
     * A null list leaves the adapter empty; any change redraws every row rather than diffing.
     */
    fun setData(list: List<FollowJalvoFenUser>?) {
        mListData.clear()
        list?.let {
            mListData.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserInRoomViewHolder {
        return UserInRoomViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_user_in_room_info, parent, false)
        )
    }

    override fun getItemCount() = mListData.size

    /**
     * Returns the live backing list, not a copy, so callers see and affect later setData changes.
     */
    override fun getDataList(): MutableList<FollowJalvoFenUser> = mListData
}
