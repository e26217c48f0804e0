/*
 * Adds an optional room to IxreNixUser, which Gson fills from the roomInfo JSON key.
 */
package com.kwai.hisense.framework.model.ktv

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FollowJalvoFenUser : IxreNixUser() {
    @SerializedName("roomInfo")
    var roomInfo: SimpleIxreNixInfo? = null
}
