/*
 * Lists followed users who are in a room, and turns a tap on a row into a logged room entry
 * through the DuetSettings service. Rows come only from setData, which replaces the whole list,
 * and the same backing list is handed to the auto-log scroll listener through getDataList.
 */
package com.zalmevik.features.feed.main.feed.picfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser
import com.zalmevik.framework.common.tools.barrage.extension.onSingleClick
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import ktvservice.DuetSettings
import service.ServiceLocator
import viewholder.UserInRoomInfoViewHolder
import ktvmodel.LaunchParams

class UserInRoomInfoAdapter :
    RecyclerView.Adapter<UserInRoomInfoViewHolder>(), AutoLogLinearLayoutOnScrollListener.DataListProvider<FollowJalvoFenUser> {

    private val listData = ArrayList<FollowJalvoFenUser>()

    override fun getItemCount() = listData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserInRoomInfoViewHolder {
        return UserInRoomInfoViewHolder(
                LayoutInflater.from(parent.context).inflate(
                R.layout.item_user_in_room_info, parent, false
            ))
    }

    override fun onBindViewHolder(holder: UserInRoomInfoViewHolder, position: Int) {
        val item = listData[position]
        holder.bind(item, position)
        // The listener is set again on every bind and captures that row's item; a row whose
        // roomInfo is null ignores taps.
        holder.itemView.onSingleClick {
            item.roomInfo?.also { roomInfo ->
                FeedLogHelper.logEnterRoom(roomInfo.roomId, "follow_feed")
                // Every launch field is copied from roomInfo, with the row view's context as the
                // launch context.
                ServiceLocator.get(DuetSettings::class.java).enterRoom(
                    LaunchParams(
                        context = holder.itemView.context,
                        roomId = roomInfo.roomId,
                        roomName = roomInfo.title,
                        type = roomInfo.roomType,
                        rtcToken = roomInfo.rtcToken,
                        creator = roomInfo.creator,
                        sceneType = roomInfo.sceneType,
                        llsid = roomInfo.llsid,
                        cid = roomInfo.cid
                    )
                )
            }
        }
    }

    fun setData(list: List<FollowJalvoFenUser>?) {
        listData.clear()
        // A null list leaves the adapter empty.
        list?.also { listData.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, so its contents change with each later setData call.
     */
    override fun getDataList(): List<FollowJalvoFenUser> = listData
}
