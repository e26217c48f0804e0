/*
 * Stores small tip and dialog states in one MMKV instance, opened lazily on the first use of
 * store. Each getter pairs with a setter on the same fixed key. The barrage tips key is split by
 * the self flag, counts default to 0 and dates to an empty string. The stored notification time is
 * compared with the current clock to check a 24 hour window. Every accessor first goes through a
 * PatchProxy check that may replace its result.
 */
package app.solmelix

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.tencent.mmkv.MMKV

/**
 * 提示类状态的本地 MMKV 存储
 */
object FriendTipsStore {

    /**
     * lazy opens the MMKV instance once, on the first read of store; its default synchronized mode
     * makes concurrent first calls share that one instance.
     */
    private val mmkvLazy = lazy { openMmkv() }
    @JvmStatic
    private fun openMmkv(): MMKV {
        val result = PatchProxy.applyWithListener(null, null, FriendTipsStore::class.java, "12")
        if (result != PatchProxyResult::class.java) {
            return result as MMKV
        }
        val mmkv = MMKV.mmkvWithID("user_assist_info_helper")
        // Closes the PatchProxy listener call opened above before the instance is returned.
        PatchProxy.onMethodExit(FriendTipsStore::class.java, "12")
        return mmkv
    }

    private val store: MMKV
        get() {
            val result = PatchProxy.apply(null, this, FriendTipsStore::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as MMKV
            }
            return mmkvLazy.value
        }


    fun isBarrageTipsClosed(self: Boolean): Boolean {
        if (PatchProxy.isSupport(FriendTipsStore::class.java)) {
            val result = PatchProxy.applyOneRefs(self, this, FriendTipsStore::class.java, "10")
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
        }
        // self true reads self_CommentBarragePickTipsClose and false reads
        // other_CommentBarragePickTipsClose; an unset key reads as false.
        val key = (if (self) "self" else "other") + "_CommentBarragePickTipsClose"
        return store.getBoolean(key, false)
    }

    fun setBarrageTipsClosed(self: Boolean) {
        if (PatchProxy.isSupport(FriendTipsStore::class.java) && PatchProxy.applyVoidOneRefs(self, this, FriendTipsStore::class.java, "11")) {
            return
        }
        val key = (if (self) "self" else "other") + "_CommentBarragePickTipsClose"
        // Only true is ever written here, so once a tip is closed for a key it stays closed.
        store.putBoolean(key, true)
    }

    fun getNewTagTrendingShowCount(): Int {
        val result = PatchProxy.apply(null, this, FriendTipsStore::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return store.getInt("_HomeSenFriendNewTagTrendingShowCount", 0)
    }

    fun setNewTagTrendingShowCount(count: Int) {
        if (PatchProxy.isSupport(FriendTipsStore::class.java) && PatchProxy.applyVoidOneRefs(count, this, FriendTipsStore::class.java, "5")) {
            return
        }
        store.putInt("_HomeSenFriendNewTagTrendingShowCount", count)
    }

    fun getNewTagTrendingShowDate(): String {
        val result = PatchProxy.apply(null, this, FriendTipsStore::class.java, "6")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        // A null from MMKV is turned into an empty string, so callers never receive null.
        return store.getString("_HomeSenFriendNewTagTrendingShowDate", "") ?: ""
    }

    fun setNewTagTrendingShowDate(date: String) {
        if (PatchProxy.applyVoidOneRefs(date, this, FriendTipsStore::class.java, "7")) {
            return
        }
        store.putString("_HomeSenFriendNewTagTrendingShowDate", date)
    }

    fun getMatchTipsShowDate(): String {
        val result = PatchProxy.apply(null, this, FriendTipsStore::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        return store.getString("_HomeSenFriendMatchTipsShowDate", "") ?: ""
    }

    fun setMatchTipsShowDate(date: String) {
        if (PatchProxy.applyVoidOneRefs(date, this, FriendTipsStore::class.java, "9")) {
            return
        }
        store.putString("_HomeSenFriendMatchTipsShowDate", date)
    }

    /**
     * 判断 24 小时内是否弹出过通知消息
     */
    fun isNotificationDialogShownIn24Hours(): Boolean {
        val result = PatchProxy.apply(null, this, FriendTipsStore::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        val lastShown = store.getLong("ShowNotificationDialogIn24Hours", 0L)
        // 24*60*60*1000 is 86,400,000 ms, which fits in an Int. A value that was never set reads
        // as 0, which gives a huge difference and false. A time stored 23 hours ago gives
        // 82,800,000 and true.
        return System.currentTimeMillis() - lastShown < 24 * 60 * 60 * 1000
    }

    /**
     * 通知消息弹框弹出时间
     */
    fun setNotificationDialogTime(time: Long) {
        if (PatchProxy.isSupport(FriendTipsStore::class.java) && PatchProxy.applyVoidOneRefs(time, this, FriendTipsStore::class.java, "3")) {
            return
        }
        // The stored value is compared with System.currentTimeMillis(), so callers must pass epoch
        // milliseconds.
        store.putLong("ShowNotificationDialogIn24Hours", time)
    }
}
