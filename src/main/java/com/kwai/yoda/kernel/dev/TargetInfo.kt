/*
 * Gson-serialized address for a DevTool event, made of a target id, a webview id and a list of
 * groups drawn from the GroupType constants.
 */
package com.kwai.yoda.kernel.dev

import com.google.gson.annotations.SerializedName

class TargetInfo {
    @JvmField
    @SerializedName("targetId")
    var targetId: String?=null

    @JvmField
    @SerializedName("webviewId")
    var webviewId: String?=null

    @JvmField
    @SerializedName("group")
    @GroupType
    var groups: List<String>? = null

    /**
     * Source-only marker, so nothing checks the list contents at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class GroupType {
        companion object {
            const val CLIENT = "client"
            const val DEV_TOOL = "yodaDevtool"
            const val INSPECTOR = "inspector"
            const val NATIVE = "native"
            const val UNKNOWN = "unknown"
        }
    }
}
