/*
 * Serves as an avatar click callback that opens the room user card for the user at index 3 of the
 * given list.
 */
package com.kwai.hisense.live.module.room.priletec.ui

import com.kwai.hisense.live.module.room.priletec.v1.ui.PrileTecFragment
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment

class AvatarClick10(
    private val users: ArrayList<IxreNixUser>,
    private val fragment: PrileTecFragment
) : Function1<KwaiImageView, Unit> {
    override fun invoke(view: KwaiImageView) {
        // A list of three or fewer users leaves the click doing nothing, e.g. size 3 fails the
        // check.
        if (users.size > 3) {
            RoomUserCardFragment.show(
                fragment.requireActivity(),
                users[3].userId
            )
        }
    }
}
