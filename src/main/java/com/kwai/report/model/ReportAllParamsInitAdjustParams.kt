/*
 * Restores saved adjust params by parsing the JSON stored under adjust_params with Gson.
 */
package com.kwai.report.model

import android.text.TextUtils
import com.google.gson.Gson

/**
 * 从SharedPreferences读取保存的adjustParams
 */
internal fun ReportAllParams.initAdjustParams() {
    val preferences = getPreferences()
    val json = preferences?.getString("adjust_params", "")
    // Missing preferences give a null string, which isEmpty treats like an empty one, so nothing
    // is restored.
    if (!TextUtils.isEmpty(json)) {
        val adjustParams = Gson().fromJson(json, AdjustParams::class.java)
        setAdjustParams(adjustParams)
    }
}
