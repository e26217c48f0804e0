/*
 * Gson-deserialised wrapper for the string list under the JSON key bundleList.
 */
package kds.config

import com.google.gson.annotations.SerializedName

data class KdsEnableDispatchViewUpdateOnUIWhiteList (
    @SerializedName("bundleList")
    val bundleList: List<String>
)
