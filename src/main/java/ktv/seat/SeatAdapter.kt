/*
 * Supplies GuestSeatInfoLayout items for the guest seat list and binds each user to its seat. A
 * full bind calls bindUser with a seat number two above the list position, so position 0 binds as
 * seat 2 and position 3 as seat 5. A partial bind carrying the dranenex payload only refreshes the
 * game-state overlays on the existing view.
 */
package ktv.seat

import android.content.Context
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.live.common.view.BaseClickAdapter
import com.kwai.hisense.live.module.room.guest.linklist.ui.GuestSeatInfoLayout
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class SeatAdapter(private val dataList: ArrayList<IxreNixUser>) :
    BaseClickAdapter<IxreNixUser, GuestSeatInfoLayout>() {
    /**
     * Returns the list passed to the constructor, not a copy, so changes the caller makes to that
     * list are what the adapter reads.
     */
    override fun getDataList(): ArrayList<IxreNixUser> = dataList

    override fun createItemView(context: Context): GuestSeatInfoLayout {
        val result = PatchProxy.applyOneRefs(context, this, SeatAdapter::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as GuestSeatInfoLayout
        }
        return GuestSeatInfoLayout(context)
    }

    override fun GuestSeatInfoLayout.onBindItem(data: IxreNixUser, pos: Int) {
        if (PatchProxy.isSupport(SeatAdapter::class.java) &&
            PatchProxy.applyVoidThreeRefs(
                this,
                data,
                pos,
                this@SeatAdapter,
                SeatAdapter::class.java,
                "2"
            )
        ) {
            return
        }
        // Seats in this list are numbered from 2.
        bindUser(data, pos + 2)
    }

    override fun onPartialBind(
        itemView: GuestSeatInfoLayout,
        data: IxreNixUser,
        pos: Int,
        payloads: List<Any>
    ) {
        if (PatchProxy.isSupport(SeatAdapter::class.java) &&
            PatchProxy.applyVoidFourRefs(
                itemView,
                data,
                pos,
                payloads,
                this@SeatAdapter,
                SeatAdapter::class.java,
                "3"
            )
        ) {
            return
        }

        // Only the first payload is examined. first() throws on an empty list, so payloads must
        // hold at least one entry, and any other key leaves the view untouched.
        when (payloads.first()) {
            // This one key refreshes all four game states, not just dranenex.
            DRANENEX_PAYLOAD_KEY -> with(itemView) {
                updateDranenexGameState()
                updateGuessGameState()
                updateUndercoverVoteState()
                updateBombGameState()
            }
        }
    }

    companion object {
        /**
         * Payload value that onPartialBind matches in order to refresh the game states.
         */
        const val DRANENEX_PAYLOAD_KEY = "PAYLOAD_DRANENEX"
    }
}
