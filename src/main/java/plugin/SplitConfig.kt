/*
 * Gson-mapped split entry with a name, download url, md5 and a list of depends names. @JvmField
 * exposes the first three as plain Java fields.
 */
package plugin

import com.google.gson.annotations.SerializedName

data class SplitConfig(
    @SerializedName("name")
    @JvmField
    var name: String,
    @SerializedName("url")
    @JvmField
    var url: String,
    @SerializedName("md5")
    @JvmField
    var md5: String,
    @SerializedName("depends")
    var depends: List<String>,
)
