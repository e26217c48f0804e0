/*
 * Gson root holding lists of SplitConfig entries grouped under string keys in the splits map.
 */
package plugin

import com.google.gson.annotations.SerializedName

data class SplitPluginConfig(
    @SerializedName("splits")
    @JvmField
    val splits: Map<String, List<SplitConfig>>
)
