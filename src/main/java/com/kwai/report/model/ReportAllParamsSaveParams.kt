/*
 * Stores the given params as JSON under adjust_params, the key initAdjustParams reads.
 */
package com.kwai.report.model

import com.google.gson.Gson

/**
 * 把adjustParams保存起来
 */
internal fun ReportAllParams.saveParams(adjustParams: AdjustParams) {
    val preferences = getPreferences()
    // apply writes in the background; when preferences are null, the save is skipped.
    preferences?.edit()?.putString("adjust_params", Gson().toJson(adjustParams))
        ?.apply()
}
