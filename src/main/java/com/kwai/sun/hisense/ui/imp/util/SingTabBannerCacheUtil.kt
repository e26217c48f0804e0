/*
 * Keeps two strings in one MMKV store: a sing tab banner cache shared by all users and a music tab
 * cache keyed by user id.
 */
package com.kwai.sun.hisense.ui.imp.util

import app.account.AccountHolder
import com.tencent.mmkv.MMKV

object SingTabBannerCacheUtil {

    private val dataSet: MMKV by lazy { MMKV.mmkvWithID("user_assist_info_helper") }

    /**
     * A key that was never written reads as an empty string.
     */
    val singTabBannerCache: String?
        get() = dataSet.getString("SingTabBannerCache", "")

    val musicTabCache: String?
        get() = dataSet.getString(AccountHolder.getUserId() + "_MusicTabCache", "")

    fun setSingTabBannerCache(cache: String) {
        dataSet.putString("SingTabBannerCache", cache)
    }

    fun setMusicTabCache(cache: String) {
        dataSet.putString(AccountHolder.getUserId() + "_MusicTabCache", cache)
    }

}
