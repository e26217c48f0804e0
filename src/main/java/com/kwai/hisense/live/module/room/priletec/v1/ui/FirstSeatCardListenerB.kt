/*
 * Opens the room user card for the first user in the held list when the image view callback runs,
 * using the fragment's activity as host.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.robust.PatchProxy

class FirstSeatCardListenerB(
    private val list: ArrayList<IxreNixUser>,
    private val fragment: PrileTecFragment,
) : (KwaiImageView) -> Unit {
    override fun invoke(v: KwaiImageView) {
        if (PatchProxy.applyVoidOneRefs(v, this, FirstSeatCardListenerB::class.java, "1")) {
            return
        }
        // An empty list leaves the click without effect instead of throwing.
        if (list.size > 0) {
            RoomUserCardFragment.show(
                fragment.requireActivity(),
                list[0].userId
            )
        }

    }
}
