/*
 * Holds a room's details as Gson fills them: counts, RTC token, title, privacy, users and owner.
 * Missing keys keep the defaults shown, but an explicit JSON null replaces them.
 */
package com.kwai.hisense.framework.model.ktv

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.kwai.sun.hisense.util.okhttp.BaseItem

@Keep
class JalvoFenDetail : BaseItem() {
    //否是是ktv内部测试
    var innerTest: Boolean? = false
    var listenerCnt: Int? = 0
    var singerCnt: Int? = 0
    //rtctoken
    var rtcToken: String? = ""
    var roomId: String? = ""
    var users: List<IxreNixUser>? = null
    var activeUsers: List<IxreNixUser>? = null
    var createType: Int? = 0
    var title: String? = ""
    @SerializedName("privacyType")
    var privacyType: Int? = 0
    var owner: IxreNixUser? = null
}
