package app.dalvinex

import android.app.Activity
import app.chat.tracking.GroupInfoCache
import app.logging2.ImLogger
import app.share.ShareTarget
import com.kwai.hisense.features.social.im.event.GroupUserInfoUpdateEvent
import com.kwai.hisense.features.social.im.event.QuitChatGroupEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The IM signal's chat-group notifications (TaskNotifierManager registers them under their names, through
 * ChatFacade). Each reads the group's "groupId" from the extra data.
 */
private fun groupIdOf(tag: String, extra: String?): String? = try {
    JSONObject(extra ?: "").optString("groupId").ifEmpty { null }
} catch (e: Exception) {
    ImLogger.log(tag, "bad extra: $extra")
    null
}

/** The user left or was removed from a group: its open group screens close. */
class LeaveChatGroupAction : ShareTarget {
    override fun getName(): String = "leave_chat_group"

    override fun launchShare(act: Activity?, shareUrl: String?, extra: String?) {
        groupIdOf("LeaveChatGroupAction", extra)?.let { EventBus.getDefault().post(QuitChatGroupEvent(it)) }
    }
}

/** A group's members changed: screens showing its members reload them. */
class ChatGroupMemberAction : ShareTarget {
    override fun getName(): String = "chat_group_member"

    override fun launchShare(act: Activity?, shareUrl: String?, extra: String?) {
        groupIdOf("ChatGroupMemberAction", extra)?.let { EventBus.getDefault().post(GroupUserInfoUpdateEvent(it)) }
    }
}

/** A group's info changed: the cache fetches it again and posts the update. */
class ChatGroupInfoAction : ShareTarget {
    override fun getName(): String = "chat_group_info"

    override fun launchShare(act: Activity?, shareUrl: String?, extra: String?) {
        groupIdOf("ChatGroupInfoAction", extra)?.let { GroupInfoCache.getInstance().fetchGroupInfos(mutableListOf(it), false) }
    }
}
