/*
 * Caches an IM user's profile under the "imvIm" bridge namespace. syncChatUserInfo builds a User
 * from the page-supplied botId, nickname and headUrl, stores it in UserInfoCache and reports the
 * outcome in the mResult field of a KrnObjectResult.
 */
package com.kwai.hisense.features.social.im.bridge

import android.content.Context
import androidx.annotation.Keep
import bridge2.BridgeModule
import bridge2.LoadCallback
import com.zalmevik.component.krn.module.network.KrnObjectResult
import com.zalmevik.framework.common.model.userinfo.User
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param
import com.kwai.hisense.features.social.im.util.UserInfoCache

@Keep
class KrnImBridge() : BridgeModule {
    override val nameSpace: String
        get() = "imvIm"

    @Bridge(value = "syncChatUserInfo", forceMainThread = true)
    fun syncChatUserInfo(context: Context, @Param("botId") userId: String,
                         @Param("nickname") name: String,
                         @Param("headUrl") avatar: String, loadCallback: LoadCallback<Any>) {
        // All three values must be non-empty. The botId parameter becomes userId, and the user is
        // cached with imUserType 10.
        if (userId.isNotEmpty() && name.isNotEmpty() && avatar.isNotEmpty()) {
            val user = User().apply {
                this.userId = userId
                this.imUserType = 10
                this.name = name
                this.avatar = avatar
            }
            UserInfoCache.getInstance().putUser(user)
            val result = KrnObjectResult().apply { mResult = 1 }
            loadCallback.onSuccess(result)
        } else {
            // A missing value is still reported through onSuccess, with mResult -1 instead of 1,
            // so the caller has to read mResult to tell the two outcomes apart.
            val result = KrnObjectResult().apply { mResult = -1 }
            loadCallback.onSuccess(result)
        }
    }
}
