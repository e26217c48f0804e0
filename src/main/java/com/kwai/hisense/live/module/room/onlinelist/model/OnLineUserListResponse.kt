/*
 * Gson model for the online user list reply: users is read from the users key and starts as an
 * empty list when the key is missing.
 */
package com.kwai.hisense.live.module.room.onlinelist.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy

/**
 * @Description 在线用户列表返回内容
 */
class OnLineUserListResponse : BaseItem() {

    @SerializedName("users")
    var users: ArrayList<IxreNixUser> = arrayListOf()
        set(value) {
            // Gson writes the backing field directly, so this guard runs only for assignments made
            // from code.
            if (PatchProxy.applyVoidOneRefs(value, this, OnLineUserListResponse::class.java, "1")) {
                return
            }
            field = value
        }
}
