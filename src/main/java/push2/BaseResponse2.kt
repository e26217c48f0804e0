/*
 * Gson response envelope with result code, error message and trace id, defaulting to 0 and empty
 * strings.
 */
package push2

import com.google.gson.annotations.SerializedName

open class BaseResponse2(
    @SerializedName("result")
    var result: Int = 0,
    @SerializedName("errmsg")
    var errMsg: String = "",
    @SerializedName("trace_id")
    var traceId: String = ""
)
