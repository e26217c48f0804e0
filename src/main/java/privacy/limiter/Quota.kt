package privacy.limiter

import com.google.gson.annotations.SerializedName

/**
 * The sampling quota of a privacy limiter: the sample rate and the timeout in seconds.
 */
data class Quota(
    @SerializedName("sampleRate")
    var sampleRate: Int = 0,
    @SerializedName("timeoutSeconds")
    var timeoutSeconds: Int = 0
)
