/*
 * Gson-mapped user detail for a duet room. It extends IxreNixUser with fan and follow counts, an
 * introduction and tags. toIMUser builds a fresh User from the inherited identity, block and
 * follow fields, and leaves these four extra fields out.
 */
package com.zalmevik.features.ktv.duet.module.room.user.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.User

@Keep
open class DuetRoomUserDetail : IxreNixUser() {
    @SerializedName("fansCnt")
    var fansCnt: Int = 0

    @SerializedName("followCnt")
    var followCnt: Int = 0

    @SerializedName("introduction")
    var introduction: String? = ""

    /**
     * Starts as an empty list when the object is built without this key.
     */
    @SerializedName("userTags")
    var userTags: ArrayList<AuthorInfo.UserTag> = ArrayList()

    open fun toIMUser(): User? {
        return User().apply {
            userId = this@DuetRoomUserDetail.userId
            name = this@DuetRoomUserDetail.nickName
            gender = this@DuetRoomUserDetail.gender
            avatar = this@DuetRoomUserDetail.avatar
            blacked = this@DuetRoomUserDetail.blacked
            blackedBy = this@DuetRoomUserDetail.blackedBy
            imUserType = this@DuetRoomUserDetail.imUserType
            followStatus = this@DuetRoomUserDetail.followStatus
        }
    }
}
