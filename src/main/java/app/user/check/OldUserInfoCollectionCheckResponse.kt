/*
 * Maps a Gson reply whose popup flag may arrive at the top level, inside data, or both;
 * shouldShowPopup combines the two.
 */
package app.user.check

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 老用户信息收集检查响应数据类
 */
data class OldUserInfoCollectionCheckResponse(
    @SerializedName("data")
    val data: Data? = null,

    @SerializedName("showPopup")
    val showPopup: Boolean? = null
) {
    data class Data(
        @SerializedName("showPopup")
        val showPopup: Boolean? = null
    )
    
    /**
     * 检查是否应该弹出信息收集弹窗
     * 根级别或data中的showPopup任一为true即弹出
     */
    fun shouldShowPopup(): Boolean {
        /**
         * A non-sentinel PatchProxy result is returned as the answer.
         */
        val proxyResult = PatchProxy.apply(null, this, OldUserInfoCollectionCheckResponse::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        
        val dataShowPopup = data?.showPopup
        val rootShowPopup = showPopup
        /**
         * Null counts as false: a null root with data.showPopup true gives true, and a missing
         * data with a null root gives false.
         */
        val result = rootShowPopup == true || dataShowPopup == true
        return result
    }
}
