/*
 * Gson-mapped optional province and city strings, each left null when its key is absent.
 */
package app.text3

import com.google.gson.annotations.SerializedName

data class LocationInfo(
    @SerializedName("province")
    val province: String? = null,
    @SerializedName("city")
    val city: String? = null
)
