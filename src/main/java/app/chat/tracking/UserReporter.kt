/*
 * Sends user and room analytics events through KanasReporter, each as a Bundle of string and int
 * fields. The Once variants remember user ids in two in-memory sets, one for room events and one
 * for head events. They skip any id already seen until clearCache empties both sets, while the
 * plain variants report on every call. A null user id is stored as the empty string, so all such
 * users share one entry. Room fields fall back to empty strings or -1 when the user has no room.
 */
package app.chat.tracking

import android.os.Bundle
import com.zalmevik.framework.common.model.userinfo.User
import com.kwai.robust.PatchProxy
import app.analytics.KanasReporter

/**
 * 用户相关埋点
 */
object UserReporter {
    /** 进房事件缓存 */
    val seenRoomUserIds = mutableSetOf<String>()
    /** 用户头像事件缓存 */
    val seenUserIds = mutableSetOf<String>()

    /** 清除缓存 */
    fun clearCache() {
        if (PatchProxy.applyVoid(null, this, UserReporter::class.java, "1")) return
        seenRoomUserIds.clear()
        seenUserIds.clear()
    }

    /** 上报用户头像事件 */
    fun reportUserHead(userId: String?) {
        // Reports on every call, and a null userId goes into the bundle as-is.
        if (PatchProxy.applyVoidOneRefs(userId, this, UserReporter::class.java, "5")) return
        val bundle = Bundle()
        bundle.putString("author_id", userId)
        KanasReporter.reportOperationTaskWithParams("USER_HEAD", bundle)
    }

    /** 上报用户头像事件（每个用户一次） */
    fun reportUserHeadOnce(userId: String?) {
        if (PatchProxy.applyVoidOneRefs(userId, this, UserReporter::class.java, "4")) return
        // The first call for an id reports and marks it; later calls for the same id return early
        // until clearCache runs.
        if (seenUserIds.contains(userId ?: "")) return
        seenUserIds.add(userId ?: "")
        val bundle = Bundle()
        bundle.putString("author_id", userId)
        KanasReporter.reportElementShowWithBundle(
            "USER_HEAD",
            bundle
        )
    }

    /**
     * 上报用户及其房间信息
     * @param key 事件名
     */
    fun reportRoomEvent(key: String, user: User?) {
        if (PatchProxy.applyVoidTwoRefs(key, user, this, UserReporter::class.java, "3")) return
        if (user == null) return
        val bundle = Bundle()
        bundle.putString("author_id", user.userId ?: "")
        // The room id fills both item_id and room_id.
        bundle.putString("item_id", user.room?.roomId ?: "")
        bundle.putString("room_id", user.room?.roomId ?: "")
        bundle.putString(
            "room_create_id",
            user.room?.creator ?: ""
        )
        bundle.putInt("room_play_type", user.room?.sceneType ?: -1)
        bundle.putString(
            "llsid",
            user.room?.llsid ?: ""
        )
        bundle.putInt("cid", user.room?.cid ?: -1)
        KanasReporter.reportOperationTaskWithParams(key, bundle)
    }

    /**
     * 上报用户及其房间信息（每个用户一次）
     * @param key 事件名
     */
    fun reportRoomEventOnce(key: String, user: User?) {
        if (PatchProxy.applyVoidTwoRefs(key, user, this, UserReporter::class.java, "2")) return
        if (seenRoomUserIds.contains(user?.userId ?: "")) return
        // The id is recorded before the null-user check. A null user therefore marks the
        // empty-string key as seen without reporting, and later calls whose user id is null are
        // skipped too.
        seenRoomUserIds.add(user?.userId ?: "")
        if (user == null) return
        val bundle = Bundle()
        bundle.putString("author_id", user.userId ?: "")
        bundle.putString("item_id", user.room?.roomId ?: "")
        bundle.putString("room_id", user.room?.roomId ?: "")
        bundle.putString(
            "room_create_id",
            user.room?.creator ?: ""
        )
        bundle.putInt("room_play_type", user.room?.sceneType ?: -1)
        bundle.putString(
            "llsid",
            user.room?.llsid ?: ""
        )
        bundle.putInt("cid", user.room?.cid ?: -1)
        KanasReporter.reportElementShowWithBundle(key, bundle)
    }
}
