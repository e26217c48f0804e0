package pack

import com.google.gson.annotations.SerializedName

/**
 * One sub package of a bundle pack in the pack query's answer: its name ("main" for the base), its files as one
 * comma-separated text, its path and its download mode (an index into KopSubDownloadMode).
 */
class PackSubBundle(
    @SerializedName("name") val name: String = "",
    @SerializedName("files") val files: String = "",
    @SerializedName("path") val path: String = "",
    @SerializedName("mode") val mode: Int = 0
)
