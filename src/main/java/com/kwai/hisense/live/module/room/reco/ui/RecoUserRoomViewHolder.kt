/*
 * Binds a horizontal row of followed users who are in rooms, inside a room-recommendation list.
 * The row is shown only when the card is a UserRoomCard with a non-empty followingsInRoom list.
 * Each bind installs a fresh adapter whose click handler reports the click and launches that
 * user's room through the IxreNixView service. Exposure reporting runs through the scroll listener
 * wired once in init, and setUserVisible passes visibility to it. attachToSwipe and
 * detachFromSwipe add and remove the row as an ignored view on the swipe layout, so they should be
 * called in pairs.
 */
package com.kwai.hisense.live.module.room.reco.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.live.module.room.main.ui.RoomSideSlipManager
import com.kwai.hisense.live.module.room.reco.model.BaseZalriLinCard
import com.kwai.hisense.live.module.room.reco.model.UserRoomCard
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import app.ktv.IxreNixView
import app.util6.CollectionUtils2
import app.filter2.RoomEventReporter
import service.ServiceLocator

class RecoUserRoomViewHolder(itemView: View) : ZalriLinViewHolder(itemView) {
    @JvmField
    val userListView: RecyclerView
    @JvmField
    val scrollListener: AutoLogLinearLayoutOnScrollListener<FollowJalvoFenUser>

    init {
        userListView = itemView.findViewById(R.id.rv_user_list)
        // The listener is built with RecoUserScrollCallback, so exposures of items in this list
        // reach its onExpose.
        scrollListener = AutoLogLinearLayoutOnScrollListener(RecoUserScrollCallback())
        userListView.layoutManager = LinearLayoutManager(itemView.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // The listener gets the RecyclerView it is added to; both steps run once per holder, so
        // rebinding never stacks duplicate listeners.
        scrollListener.setRecyclerView(userListView)
        userListView.addOnScrollListener(scrollListener)
    }

    override fun bind(card: BaseZalriLinCard, groupIndex: Int, childIndex: Int) {
        // When this PatchProxy check returns true, the method returns early and the body below is
        // skipped.
        if (PatchProxy.isSupport(RecoUserRoomViewHolder::class.java) && PatchProxy.applyVoidThreeRefs(card, groupIndex, childIndex, this, RecoUserRoomViewHolder::class.java, "1")) {
            return
        }
        super.bind(card, groupIndex, childIndex)
        // Any other card type, or a UserRoomCard whose following list is empty, collapses the row
        // to GONE.
        if (card is UserRoomCard && !CollectionUtils2.isListEmpty(card.followingsInRoom)) {
            itemView.visibility = View.VISIBLE
            // A new adapter and click listener are built on every bind, capturing this card's list
            // and replacing the previous adapter.
            userListView.adapter = KtvRecoUserRoomItemAdapter().apply {
                setOnItemClickListener(object : KtvRecoUserRoomItemAdapter.OnItemClickListener {
                    override fun onItemClick(user: FollowJalvoFenUser?, position: Int) {
                        if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(user, position, this, javaClass, "1")) {
                            return
                        }
                        RoomEventReporter.reportRoomEntranceClick(
                            user?.userId,
                            "recommend_list",
                            user
                        )
                        // A click on a user without roomInfo is still reported but opens nothing;
                        // otherwise the room fields go in positionally, with llsid and cid passed
                        // by name.
                        user?.roomInfo?.let { info ->
                            ServiceLocator.getService(IxreNixView::class.java).updateModel(
                                IxreNixLaunchParams(
                                    itemView.context,
                                    info.roomId,
                                    info.title,
                                    info.roomType,
                                    info.rtcToken,
                                    info.creator,
                                    info.sceneType,
                                    llsid = info.llsid,
                                    cid = info.cid
                                )
                            )
                        }
                    }
                })
                // Data is set after the click listener is attached, so every shown item already
                // has a handler.
                setData(card.followingsInRoom)
            }
        } else {
            itemView.visibility = View.GONE
        }
    }

    fun attachToSwipe() {
        if (PatchProxy.applyVoid(null, this, RecoUserRoomViewHolder::class.java, "3")) {
            return
        }
        // If no swipe layout is found for this context, nothing is registered; detachFromSwipe
        // uses the same lookup to undo it.
        RoomSideSlipManager.findSwipeLayout(itemView.context)?.addIgnoredView(itemView)
    }

    fun detachFromSwipe() {
        if (PatchProxy.applyVoid(null, this, RecoUserRoomViewHolder::class.java, "4")) {
            return
        }
        RoomSideSlipManager.findSwipeLayout(itemView.context)?.removeIgnoredView(itemView)
    }

    fun setUserVisible(isVisible: Boolean) {
        if (PatchProxy.isSupport(RecoUserRoomViewHolder::class.java) && PatchProxy.applyVoidOneRefs(isVisible, this, RecoUserRoomViewHolder::class.java, "2")) {
            return
        }
        // The holder keeps no copy of this flag; the scroll listener holds it.
        scrollListener.setVisibleToUser(isVisible)
    }

    /**
     * A nested, non-inner class with no reference to the holder; it reports each exposed user with
     * the same "recommend_list" source that clicks use.
     */
    class RecoUserScrollCallback : AutoLogLinearLayoutOnScrollListener.ExposeCallback<FollowJalvoFenUser> {
        override fun onExpose(item: FollowJalvoFenUser?, position: Int) {
            if (PatchProxy.isSupport(RecoUserScrollCallback::class.java) && PatchProxy.applyVoidTwoRefs(item, position, this, RecoUserScrollCallback::class.java, "1")) {
                return
            }
            RoomEventReporter.reportRoomEntranceExpose(
                item?.userId,
                "recommend_list",
                item
            )
        }

        // Users are de-duplicated for exposure logging by their id
        override fun getExposeKey(item: FollowJalvoFenUser?): String {
            return item?.userId ?: ""
        }

    }
}
