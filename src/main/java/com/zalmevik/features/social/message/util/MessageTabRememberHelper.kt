/*
 * Stores the message tab chosen by each user and a single AI bot tips flag in one MMKV store,
 * which is opened on first use. Every getter and setter reads or writes through dataSet. Each one
 * first offers the call to PatchProxy and uses the proxy's result when it is not the
 * PatchProxyResult marker.
 */
package com.zalmevik.features.social.message.util

import app.account.AccountHolder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.tencent.mmkv.MMKV

public object MessageTabRememberHelper {

    private const val FILE_NAME = "user_assist_info_helper"

    private val dataSetDelegate: Lazy<MMKV> = lazy { MMKV.mmkvWithID(FILE_NAME) }

    val dataSet: MMKV
        get() {
            val result = PatchProxy.apply(null, this, MessageTabRememberHelper::class.java, "1")
            return if (result != PatchProxyResult::class.java) result as MMKV else dataSetDelegate.value
        }

    fun getMessageTabRemember(defaultTab: Int): Int {
        if (PatchProxy.isSupport(MessageTabRememberHelper::class.java)) {
            val result = PatchProxy.applyOneRefs(defaultTab, this, MessageTabRememberHelper::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
        }
        // The key starts with the current user id, so each account keeps its own tab; for example,
        // user 42 reads 42MessageTabRemember and gets defaultTab when nothing is stored.
        return dataSet.getInt(AccountHolder.getUserId() + "MessageTabRemember", defaultTab)
    }

    fun getShowNewAiBotTips(): Boolean {
        val result = PatchProxy.apply(null, this, MessageTabRememberHelper::class.java, "4")
        // This key has no user prefix, so all accounts that use this store share the flag, and it
        // is false when unset.
        return if (result != PatchProxyResult::class.java) result as Boolean else dataSet.getBoolean("ShowNewAiBotTips2", false)
    }

    fun setMessageTabRemember(tab: Int) {
        if (PatchProxy.isSupport(MessageTabRememberHelper::class.java) && PatchProxy.applyVoidOneRefs(tab, this, MessageTabRememberHelper::class.java, "3")) {
            return
        }
        dataSet.putInt(AccountHolder.getUserId() + "MessageTabRemember", tab)
    }

    fun setShowNewAiBotTips(show: Boolean) {
        if (PatchProxy.isSupport(MessageTabRememberHelper::class.java) && PatchProxy.applyVoidOneRefs(show, this, MessageTabRememberHelper::class.java, "5")) {
            return
        }
        dataSet.putBoolean("ShowNewAiBotTips2", show)
    }
}
