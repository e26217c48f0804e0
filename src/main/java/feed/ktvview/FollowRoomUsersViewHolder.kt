/*
 * Shows a horizontal row of followed users inside a feed item and logs each user's exposure. The
 * layout manager, adapter and scroll listener are wired once per holder in init, so bindFeed only
 * replaces the adapter's data. setListVisibleToUser forwards the row's visibility to the scroll
 * listener. FollowUserLogCallback gives the listener a key for each user and sends the
 * room-entrance and follow-user-card reports on exposure.
 */
package feed.ktvview

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import barrage.RoomParamsBuilder
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.features.feed.main.feed.picfeed.FollowRoomUserAdapter
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class FollowRoomUsersViewHolder(itemView: View) : FeedInfoViewHolder(itemView) {

    val recyclerView = itemView.findViewById<RecyclerView>(R.id.rv_user_list)!!
    val userAdapter = FollowRoomUserAdapter()
    val scrollListener =
        AutoLogLinearLayoutOnScrollListener<FollowJalvoFenUser>(FollowUserLogCallback())

    init {
        recyclerView.layoutManager = LinearLayoutManager(itemView.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recyclerView.adapter = userAdapter
        // The listener is given the RecyclerView as well as being registered on it, and both steps
        // run once, in the constructor.
        scrollListener.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun bindFeed(feed: FeedInfo) {
        if (PatchProxy.applyVoidOneRefs(feed, this, FollowRoomUsersViewHolder::class.java, "1")) {
            return
        }
        userAdapter.setData(feed.ixreNixUsers)
    }

    fun setListVisibleToUser(isVisibleToUser: Boolean) {
        if (PatchProxy.isSupport(FollowRoomUsersViewHolder::class.java) &&
            PatchProxy.applyVoidOneRefs(isVisibleToUser, this, FollowRoomUsersViewHolder::class.java, "2")
        ) {
            return
        }
        scrollListener.setVisibleToUser(isVisibleToUser)
    }

    /**
     * Sends two reports for each exposed user: a room-entrance show tagged "follow_feed" and a
     * follow-user-card report.
     */
    class FollowUserLogCallback : AutoLogLinearLayoutOnScrollListener.ExposeCallback<FollowJalvoFenUser>{
        override fun onExpose(user: FollowJalvoFenUser?, position: Int) {
            if (PatchProxy.isSupport(FollowUserLogCallback::class.java) &&
                PatchProxy.applyVoidTwoRefs(user, position, this, FollowUserLogCallback::class.java, "1")
            ) {
                return
            }
            // A null user or a missing roomInfo yields a null roomId, and it is reported anyway.
            val roomId = user?.roomInfo?.roomId
            FeedLogHelper.reportRoomEntranceShow(roomId, "follow_feed")
            RoomParamsBuilder.reportFollowUser(
                "FOLLOW_USER_CARD",
                user
            )
        }

        override fun getExposeKey(user: FollowJalvoFenUser?): String {
            // A null user or a null userId falls back to one shared empty key, so all such users
            // map to the same key.
            return user?.userId ?: ""
        }
    }
}
