/*
 * Serves as an avatar click callback that opens the room user card for the user at index 0 of the
 * given list.
 */
package com.kwai.hisense.live.module.room.priletec.ui

import com.kwai.hisense.live.module.room.priletec.v1.ui.PrileTecFragment
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment

class AvatarClick2(
    private val users: ArrayList<IxreNixUser>,
    private val fragment: PrileTecFragment
) : Function1<KwaiImageView, Unit> {
    override fun invoke(view: KwaiImageView) {
        // With an empty list the click does nothing; requireActivity throws if the fragment is
        // detached.
        if (users.size > 0) {
            RoomUserCardFragment.show(
                fragment.requireActivity(),
                users[0].userId
            )
        }
    }

}
