/*
 * Persists room UI flags, counters and strings in one MMKV instance, user_assist_info_helper,
 * which is opened lazily through createStorage and reached through getStorage. Keys come in three
 * kinds: fixed names shared by all accounts, names prefixed by a caller-supplied userId, and names
 * prefixed by AccountHolder.getUserId() plus an underscore. The last kind keeps separate values
 * for each signed-in account. Every accessor first asks PatchProxy, and a handled call or a
 * non-marker result replaces the storage read or write. Unset keys read as false, 0 or an empty
 * string.
 */
package app.liveroom

import app.account.AccountHolder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.tencent.mmkv.MMKV

/**
 * 直播间用户个人辅助信息存储
 *
 * 收口房间内所有以 "user_assist_info_helper" 为 ID 的MMKV存储
 */
object UserAssistPrefs {

    /**
     * Kotlin's default lazy is synchronized, so the first concurrent callers share a single MMKV
     * instance.
     */
    private val mmkv by lazy { createStorage() }

    private fun createStorage(): MMKV {
        // A result other than the PatchProxyResult class marker is cast to MMKV and returned
        // instead of opening the instance.
        val r = PatchProxy.applyWithListener(null, null, UserAssistPrefs::class.java, "22")
        if (r != PatchProxyResult::class.java) {
            return r as MMKV
        }
        val result = MMKV.mmkvWithID("user_assist_info_helper")
        PatchProxy.onMethodExit(UserAssistPrefs::class.java, "22")
        return result
    }

    private fun getStorage(): MMKV {
        val r = PatchProxy.apply(null, this, UserAssistPrefs::class.java, "1")
        if (r != PatchProxyResult::class.java) {
            return r as MMKV
        }
        return mmkv
    }

    fun isShowZennoRioSeatTips(): Boolean {
        val r = PatchProxy.apply(null, this, UserAssistPrefs::class.java, "4")
        if (r != PatchProxyResult::class.java) {
            return r as Boolean
        }
        return getStorage().getBoolean("ShowZennoRioSeatTips", false)
    }

    fun setShowZennoRioSeatTips(showZennoRioSeatTips: Boolean) {
        // When isSupport is false, the write goes straight to storage without consulting
        // applyVoidOneRefs.
        if (PatchProxy.isSupport(UserAssistPrefs::class.java)) {
            if (PatchProxy.applyVoidOneRefs(showZennoRioSeatTips, this, UserAssistPrefs::class.java, "5")) {
                return
            }
        }
        getStorage().putBoolean("ShowZennoRioSeatTips", showZennoRioSeatTips)
    }

    fun isShowComboGiftTips(userId: String): Boolean {
        val r = PatchProxy.applyOneRefs(userId, this, UserAssistPrefs::class.java, "2")
        if (r != PatchProxyResult::class.java) {
            return r as Boolean
        }
        // userId is joined to the suffix with no separator; for example, userId u1 reads the key
        // u1ShowComboGiftTips.
        return getStorage().getBoolean(userId + "ShowComboGiftTips", false)
    }

    fun setShowComboGiftTips(userId: String, showComboGiftTips: Boolean) {
        if (PatchProxy.isSupport(UserAssistPrefs::class.java)) {
            if (PatchProxy.applyVoidTwoRefs(userId, showComboGiftTips, this, UserAssistPrefs::class.java, "3")) {
                return
            }
        }
        getStorage().putBoolean(userId + "ShowComboGiftTips", showComboGiftTips)
    }

    fun isCollapsedBottomBanner(): Boolean {
        val r = PatchProxy.apply(null, this, UserAssistPrefs::class.java, "6")
        if (r != PatchProxyResult::class.java) {
            return r as Boolean
        }
        // This key is fixed, so the collapsed state is shared by every account on the device.
        return getStorage().getBoolean("CollapsedBottomBanner", false)
    }

    fun setCollapsedBottomBanner(collapsedBottomBanner: Boolean) {
        if (PatchProxy.isSupport(UserAssistPrefs::class.java)) {
            if (PatchProxy.applyVoidOneRefs(collapsedBottomBanner, this, UserAssistPrefs::class.java, "7")) {
                return
            }
        }
        getStorage().putBoolean("CollapsedBottomBanner", collapsedBottomBanner)
    }

    fun getLastPrileTecMode(): Int {
        val r = PatchProxy.apply(null, this, UserAssistPrefs::class.java, "9")
        if (r != PatchProxyResult::class.java) {
            return (r as Int).toInt()
        }
        // This key is per account, so after switching accounts the mode reads 0 until it is set
        // for the new account.
        return getStorage().getInt(AccountHolder.getUserId() + "_LastPrileTecMode", 0)
    }

    fun setLastPrileTecMode(invitePrileTecMode: Int) {
        if (PatchProxy.isSupport(UserAssistPrefs::class.java)) {
            if (PatchProxy.applyVoidOneRefs(invitePrileTecMode, this, UserAssistPrefs::class.java, "8")) {
                return
            }
        }
        // Writes the same per-account key that getLastPrileTecMode reads, so the two stay paired
        // only while the signed-in account is unchanged.
        getStorage().putInt(AccountHolder.getUserId() + "_LastPrileTecMode", invitePrileTecMode)
    }

    fun getRoomShopVersion(): String {
        val r = PatchProxy.apply(null, this, UserAssistPrefs::class.java, "11")
        if (r != PatchProxyResult::class.java) {
            return r as String
        }
        val string = getStorage().getString("RoomShopVersion", "")
        // getString may return null, which is mapped to an empty string so callers never receive
        // null.
        return if (string != null) string else ""
    }

    fun setRoomShopVersion(version: String) {
        if (PatchProxy.applyVoidOneRefs(version, this, UserAssistPrefs::class.java, "10")) {
            return
        }
        // Setting a new version does not touch RoomShopRedDotShow; callers must update that flag
        // separately.
        getStorage().putString("RoomShopVersion", version)
    }

    fun isRoomShopRedDotShow(): Boolean {
        val r = PatchProxy.apply(null, this, UserAssistPrefs::class.java, "13")
        if (r != PatchProxyResult::class.java) {
            return r as Boolean
        }
        return getStorage().getBoolean("RoomShopRedDotShow", false)
    }

    fun setRoomShopRedDotShow(isMsgPromptShow: Boolean) {
        if (PatchProxy.isSupport(UserAssistPrefs::class.java)) {
            if (PatchProxy.applyVoidOneRefs(isMsgPromptShow, this, UserAssistPrefs::class.java, "12")) {
                return
            }
        }
        getStorage().putBoolean("RoomShopRedDotShow", isMsgPromptShow)
    }

    fun getRoomShopFlickerCount(): Int {
        val r = PatchProxy.apply(null, this, UserAssistPrefs::class.java, "15")
        if (r != PatchProxyResult::class.java) {
            return (r as Int).toInt()
        }
        // Defaults to 0. This object only stores the counter, so callers must read, change and
        // write it back themselves.
        return getStorage().getInt("RoomShopFlickerCount", 0)
    }

    fun setRoomShopFlickerCount(roomShopFlickerCount: Int) {
        if (PatchProxy.isSupport(UserAssistPrefs::class.java)) {
            if (PatchProxy.applyVoidOneRefs(roomShopFlickerCount, this, UserAssistPrefs::class.java, "14")) {
                return
            }
        }
        getStorage().putInt("RoomShopFlickerCount", roomShopFlickerCount)
    }

    fun isPandoraBoxKeyGuideDialogShow(): Boolean {
        val r = PatchProxy.apply(null, this, UserAssistPrefs::class.java, "17")
        if (r != PatchProxyResult::class.java) {
            return r as Boolean
        }
        return getStorage().getBoolean("PandoraBoxKeyGuideDialogShow", false)
    }

    fun setPandoraBoxKeyGuideDialogShow(show: Boolean) {
        if (PatchProxy.isSupport(UserAssistPrefs::class.java)) {
            if (PatchProxy.applyVoidOneRefs(show, this, UserAssistPrefs::class.java, "16")) {
                return
            }
        }
        getStorage().putBoolean("PandoraBoxKeyGuideDialogShow", show)
    }

    fun isPremiumShopPopupShown(): Boolean {
        val r = PatchProxy.apply(null, this, UserAssistPrefs::class.java, "18")
        if (r != PatchProxyResult::class.java) {
            return r as Boolean
        }
        // Per-account key built from getUserId plus the suffix. It reads false until set for that
        // account.
        return getStorage().getBoolean(AccountHolder.getUserId() + "_PremiumShopPopupShown", false)
    }

    /**
     * Only ever writes true, and this object offers no way to clear the flag for an account.
     */
    fun setPremiumShopPopupShown() {
        if (PatchProxy.applyVoid(null, this, UserAssistPrefs::class.java, "19")) {
            return
        }
        getStorage().putBoolean(AccountHolder.getUserId() + "_PremiumShopPopupShown", true)
    }

    fun getHasShowRShopGiftPopup(): String {
        val r = PatchProxy.apply(null, this, UserAssistPrefs::class.java, "20")
        if (r != PatchProxyResult::class.java) {
            return r as String
        }
        // A per-account string; like getRoomShopVersion, it turns a null read into an empty
        // string.
        val string = getStorage().getString(AccountHolder.getUserId() + "_HasShowRShopGiftPopup", "")
        return if (string != null) string else ""
    }

    fun setHasShowRShopGiftPopup(value: String) {
        if (PatchProxy.applyVoidOneRefs(value, this, UserAssistPrefs::class.java, "21")) {
            return
        }
        // The value is stored as given and overwrites any existing entry for the current account.
        getStorage().putString(AccountHolder.getUserId() + "_HasShowRShopGiftPopup", value)
    }
}
