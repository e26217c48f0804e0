/*
 * Reads the "imvBackOtherAppList" switch as a string-to-string map once, on first access, passing
 * an empty map as the default.
 */
package com.kwai.sun.hisense.ui.common.kuaishou

import app.switchconfig.SwitchConfigManagerImpl

import java.util.HashMap

import com.google.gson.reflect.TypeToken

object AppListSwitchHelper {
    val cannotDeleteMsgTypeList: HashMap<String, String> by lazy {
        SwitchConfigManagerImpl.getInstance().getValue(
            "imvBackOtherAppList",
            object : TypeToken<HashMap<String, String>>() {}.type,
            hashMapOf()
        )
    }
}
