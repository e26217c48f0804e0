/*
 * Shows the room user card of the user at index 2, the third slot, in the fragment's activity when
 * the image view callback runs.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.robust.PatchProxy

class ThirdSeatCardListener (
    private val list: ArrayList<IxreNixUser>,
    private val fragment: PrileTecFragment,
) : (KwaiImageView) -> Unit {
    override fun invoke(v: KwaiImageView) {
        if (PatchProxy.applyVoidOneRefs(v, this, ThirdSeatCardListener::class.java, "1")) {
            return
        }
        // Three or more users are needed; a shorter list makes the click do nothing.
        if (list.size > 2) {
            RoomUserCardFragment.show(
                fragment.requireActivity(),
                list[2].userId
            )
        }

    }
}
