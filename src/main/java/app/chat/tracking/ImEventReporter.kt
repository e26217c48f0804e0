package app.chat.tracking

import android.os.Bundle
import app.analytics.KanasReporter
import app.tracking.EventKeys

/**
 * Reports of the conversation list (ImListFragment): a conversation row shown or tapped, and the
 * in-app message popup's row shown; and a chat's quick-operation button shown or tapped.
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

    /** A chat's quick-operation button (ChatOperationPanel) shown. */
    @JvmStatic
    fun reportKuolieButtonShow(type: Int, emotionId: String, emotionPackageId: String, label: String?) {
        KanasReporter.reportElementShowWithBundle("KUOLIE_BUTTON", buttonParams(type, emotionId, emotionPackageId, label))
    }

    /** A chat's quick-operation button (ChatOperationPanel) tapped. */
    @JvmStatic
    fun reportKuolieButtonClick(type: Int, emotionId: String, emotionPackageId: String, label: String?) {
        KanasReporter.reportOperationTaskWithParams("KUOLIE_BUTTON", buttonParams(type, emotionId, emotionPackageId, label))
    }

    private fun buttonParams(type: Int, emotionId: String, emotionPackageId: String, label: String?): Bundle {
        val params = Bundle()
        params.putInt("button_type", type)
        params.putString("emotion_id", emotionId)
        params.putString("emotion_package_id", emotionPackageId)
        params.putString("button_name", label ?: "")
        return params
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
