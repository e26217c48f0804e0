package app.chat

import com.kwai.imsdk.internal.entity.KwaiGroupMember
import java.util.concurrent.ConcurrentHashMap

/**
 * Members of the group chat that is open, by user id: filled when the chat binds its group and on
 * each member-list change, read by the message rows (sender names, @ mentions), cleared when the
 * chat closes.
 */
object GroupMemberCache {

    private val members = ConcurrentHashMap<String, KwaiGroupMember>()

    @JvmStatic
    fun putMember(userId: String?, member: KwaiGroupMember?) {
        if (userId.isNullOrEmpty() || member == null) return
        members[userId] = member
    }

    @JvmStatic
    fun setMembers(list: List<KwaiGroupMember?>?) {
        members.clear()
        list?.forEach { putMember(it?.userId, it) }
    }

    @JvmStatic
    fun getMember(userId: String?): KwaiGroupMember? {
        if (userId.isNullOrEmpty()) return null
        return members[userId]
    }

    @JvmStatic
    fun clearCache() {
        members.clear()
    }
}
