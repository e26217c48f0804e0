package app.room.message2

/**
 * Carries only the mode name. dispatch does nothing with any action.
 */
class PlayModeItem(
        val playModeName: String
) : BaseCommentViewHolder() {

    override fun dispatch(action: Int) {
    }

    override val messageType: Int
        get() = 13
}
