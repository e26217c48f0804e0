package app.chat.tracking

import android.os.Bundle
import app.analytics.KanasReporter
import app.tracking.EventKeys

/**
 * Reports of the conversation list (ImListFragment): a conversation row shown or tapped, and the
 * in-app message popup's row shown.
 */
object ImEventReporter {

    @JvmStatic
    fun reportPrivateMessageCardClick(
        authorId: String?, category: String?, msgType: Int, groupType: Int, targetType: Int, targetId: String?
    ) {
        KanasReporter.reportOperationTaskWithParams(
            EventKeys.privateMessageCard,
            cardParams(authorId, category, msgType, groupType, targetType, targetId)
        )
    }

    @JvmStatic
    fun reportPrivateMessageCardShow(
        authorId: String?, category: String?, msgType: Int, groupType: Int, targetType: Int, targetId: String?
    ) {
        KanasReporter.reportElementShowWithBundle(
            EventKeys.privateMessageCard,
            cardParams(authorId, category, msgType, groupType, targetType, targetId)
        )
    }

    @JvmStatic
    fun reportPopupMessageItem() {
        KanasReporter.reportElementShow(EventKeys.privateImPopupMessageItem)
    }

    private fun cardParams(
        authorId: String?, category: String?, msgType: Int, groupType: Int, targetType: Int, targetId: String?
    ): Bundle {
        val params = Bundle()
        params.putString(EventKeys.authorId, authorId ?: "")
        params.putString("jump_category", category ?: "")
        params.putInt(EventKeys.messageType, msgType)
        params.putInt("group_type", groupType)
        params.putInt(EventKeys.chatType, targetType)
        params.putString("target_id", targetId ?: "")
        return params
    }
}
