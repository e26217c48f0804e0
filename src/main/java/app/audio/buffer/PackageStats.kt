/*
 * Holds packet statistics read by Gson from the JSON keys named in each @SerializedName
 * annotation.
 */
package app.audio.buffer

import com.google.gson.annotations.SerializedName

class PackageStats {
    @SerializedName("fixResult")
    var fixResult: String? = null

    @SerializedName("totalPackage")
    var totalPackage: Long = 0

    @SerializedName("serverDroppedPackage")
    var serverDroppedPackage: MutableList<Long?> = ArrayList<Long?>()
}
