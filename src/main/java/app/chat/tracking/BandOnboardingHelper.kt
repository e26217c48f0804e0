package app.chat.tracking

import app.account.AccountHolder
import app.prefs2.AppPreferences
import com.kwai.imsdk.msg.KwaiMsg

/**
 * The band group's onboarding messages: the new-member card (1044) and the captain's welcome (1045).
 * The IM server keeps them, so deleting one only hides it on this device: the deleted ones are
 * remembered per account (by chat and message seq) and left out of the chat from then on.
 */
object BandOnboardingHelper {

    private const val TYPE_NEW_MEMBER_CARD = 1044
    private const val TYPE_CAPTAIN_WELCOME = 1045

    private fun storeKey(): String = "band_onboarding_deleted_${AccountHolder.getUserId()}"

    private fun msgKey(msg: KwaiMsg): String = "${msg.target}_${msg.seq}"

    private fun deletedKeys(): MutableSet<String> {
        val stored = AppPreferences.getInstance().getString(storeKey(), "")
        return stored.split(",").filter { it.isNotEmpty() }.toMutableSet()
    }

    @JvmStatic
    fun isBandOnboardingMsg(msg: KwaiMsg?): Boolean {
        return msg != null && (msg.msgType == TYPE_NEW_MEMBER_CARD || msg.msgType == TYPE_CAPTAIN_WELCOME)
    }

    /** Remembers the onboarding messages among msgs as deleted on this device. */
    @JvmStatic
    fun markLocallyDeleted(msgs: List<KwaiMsg>?) {
        val added = msgs?.filter { isBandOnboardingMsg(it) }?.map { msgKey(it) } ?: return
        if (added.isEmpty()) return
        val keys = deletedKeys()
        keys.addAll(added)
        AppPreferences.getInstance().putString(storeKey(), keys.joinToString(","))
    }

    @JvmStatic
    fun isLocallyDeleted(msg: KwaiMsg?): Boolean {
        return isBandOnboardingMsg(msg) && deletedKeys().contains(msgKey(msg!!))
    }

    /** msgs without the onboarding messages deleted on this device (the same list when none is). */
    @JvmStatic
    fun filterLocallyDeleted(msgs: List<KwaiMsg>?): List<KwaiMsg>? {
        if (msgs.isNullOrEmpty()) return msgs
        val keys = deletedKeys()
        if (keys.isEmpty()) return msgs
        return msgs.filterNot { isBandOnboardingMsg(it) && keys.contains(msgKey(it)) }
    }
}
