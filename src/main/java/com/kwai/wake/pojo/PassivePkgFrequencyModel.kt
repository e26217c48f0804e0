/*
 * Pairs a package name with a daily count, read from org.json objects. A missing times_per_day
 * falls back to 10.
 */
package com.kwai.wake.pojo

import com.google.gson.annotations.SerializedName
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

internal class PassivePkgFrequencyModel: Serializable {
    @SerializedName("pkg")
    var pkg: String? = ""

    // 每次唤端频率，表示希望当天被该App拉起的次数
    @SerializedName("times_per_day")
    var timesPerDay: Int? = 10

    fun isValid(): Boolean {
        // An entry is valid only with a non-empty package and a positive count. A null count is
        // treated as invalid, so times_per_day of 0 or -1 rejects the entry.
        return !pkg.isNullOrEmpty() && timesPerDay?.let { it > 0 } ?: false
    }

    companion object {
        const val serialVersionUID = 3367385457755572709L

        fun fromJson(obj: JSONObject) = PassivePkgFrequencyModel().apply {
            this.pkg = obj.optString("pkg", "")
            this.timesPerDay = obj.optInt("times_per_day", 10)
        }

        fun fromJsonArray(jsonArray: JSONArray): List<PassivePkgFrequencyModel> {
            val result = mutableListOf<PassivePkgFrequencyModel>()
            for (i in 0 until jsonArray.length()) {
                jsonArray.optJSONObject(i)?.let { result.add(fromJson(it)) }
            }
            return result
        }
    }
}
