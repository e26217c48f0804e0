/*
 * Keeps per-user flags in an MMKV store named "user_assist_info_helper", which is opened lazily on
 * the first read of store. Each method first passes its call to PatchProxy. If PatchProxy returns
 * anything other than the PatchProxyResult class sentinel, that value is used and the normal body
 * is skipped. The combo-gift tips flag is stored under the key userId followed by
 * "ShowComboGiftTips", and it reads as false until it is set.
 */
package app.fenvavo

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.tencent.mmkv.MMKV

object UserAssistHelper {
    /**
     * Built once, on the first access to store, so the MMKV instance is not opened until it is
     * needed.
     */
    private val storeLazy = lazy { createStore() }

    private fun createStore(): MMKV {
        val result = PatchProxy.applyWithListener(null, null, UserAssistHelper::class.java, "4")
        if (result !== PatchProxyResult::class.java) {
            return result as MMKV
        }
        val mmkv = MMKV.mmkvWithID("user_assist_info_helper")
        PatchProxy.onMethodExit(UserAssistHelper::class.java, "4")
        return mmkv
    }

    val store: MMKV
        get() {
            val result = PatchProxy.apply(null, this, UserAssistHelper::class.java, "1")
            if (result !== PatchProxyResult::class.java) {
                return result as MMKV
            }
            return storeLazy.value
        }


    fun isComboGiftTipsShown(userId: String): Boolean
    {
        val result = PatchProxy.applyOneRefs(userId, this, UserAssistHelper::class.java, "2");
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }

        return store.getBoolean(userId + "ShowComboGiftTips", false);
    }

    fun setComboGiftTipsShown(
            userId: String,
            showComboGiftTips: Boolean
    ) {
        if (PatchProxy.isSupport(UserAssistHelper::class.java) &&
                PatchProxy.applyVoidTwoRefs(
                        userId, showComboGiftTips, this, UserAssistHelper::class.java, "3")) {
            return
        }
        store.putBoolean(userId + "ShowComboGiftTips", showComboGiftTips)
    }

}
