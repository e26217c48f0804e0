/*
 * Serves as an avatar click callback that opens the room user card for the user at index 1 of the
 * given list.
 */
package com.kwai.hisense.live.module.room.priletec.ui

import com.kwai.hisense.live.module.room.priletec.v1.ui.PrileTecFragment
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment

class AvatarClick8(
    private val users: ArrayList<IxreNixUser>,
    private val fragment: PrileTecFragment
) : Function1<KwaiImageView, Unit> {
    override fun invoke(view: KwaiImageView) {
        // A single-user list fails this check, so index 1 is read only when at least two users
        // exist.
        if (users.size > 1) {
            RoomUserCardFragment.show(
                fragment.requireActivity(),
                users[1].userId
            )
        }
    }

}
