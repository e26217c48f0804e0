/*
 * Gson-mapped wealth level with small and big icon links and a nullable hide flag.
 */
package com.kwai.hisense.framework.model.userinfo

import com.google.gson.annotations.SerializedName
import com.kwai.sun.hisense.util.okhttp.BaseItem

class WealthInfo : BaseItem() {
    @SerializedName("wealthLevel")
    var wealthLevel: Int = 0

    @SerializedName("wealthLevelSmallIcon")
    var wealthLevelSmallIcon: String? = null

    @SerializedName("wealthLevelBigIcon")
    var wealthLevelBigIcon: String? = null

    /**
     * Stays null when the JSON omits the key, so absent and false are different values.
     */
    @SerializedName("hideWealth")
    var hideWealth: Boolean? = null

}
