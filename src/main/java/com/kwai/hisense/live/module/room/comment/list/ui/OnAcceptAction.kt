/*
 * Passes the success flag and the untyped message unchanged to the fragment's onAcceptAction.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

class OnAcceptAction(
    private val receiver: RoomCommentListFragment
) : (Boolean, Any?) -> Unit {
    override fun invoke(success: Boolean, message: Any?) {
        receiver.onAcceptAction(success, message)
    }
}
