/*
 * Passes the Boolean flag and the untyped second value unchanged to the fragment's
 * inviteMicResultAction.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

class InviteMicResultAction(
    private val receiver: RoomCommentListFragment
) : (Boolean, Any?) -> Unit {
    override fun invoke(callBack: Boolean, s: Any?) {
        receiver.inviteMicResultAction(callBack, s)
    }
}
