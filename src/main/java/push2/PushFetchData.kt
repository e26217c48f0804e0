/*
 * Gson model adding optional extra and push payload fields to the base response; generated equals
 * and toString use only these two.
 */
package push2

import com.google.gson.annotations.SerializedName
import json.g_2
import json.i_2

data class PushFetchData(
    @SerializedName("extra")
    var extra: g_2? = null,
    @SerializedName("push_payload")
    var pushData: i_2? = null
) : BaseResponse2()
