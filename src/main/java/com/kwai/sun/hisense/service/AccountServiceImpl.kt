/*
 * Answers account queries for other modules by delegating each call to a singleton, either
 * UserInfoStore, TokenStore or ApiClient. Each singleton is fetched again through getInstance on
 * every call, so this class holds no state and needs no particular call order.
 */
package com.kwai.sun.hisense.service

import android.content.Context
import com.kwai.module.component.service.interfaces.AccountService
import com.kwai.serviceloader.annotation.ComponentService
import com.kwai.sun.hisense.ui.detail.video.VideoPlayActivity
import com.kwai.sun.hisense.util.okhttp.ApiClient
import com.kwai.sun.hisense.util.preference.UserInfoStore
import com.kwai.sun.hisense.util.token.TokenStore

@ComponentService
class AccountServiceImpl : AccountService {

    /**
     * Login state and avatar come from UserInfoStore, while ids and tokens come from
     * TokenStore; each getter reads its store independently.
     */
    override fun isUserLogin(): Boolean {
        return UserInfoStore.getInstance().isLoggedIn
    }

    override fun isVisitorLogin(): Boolean {
        // Fixed at false whatever the stores hold, so callers never see a visitor session from
        // this implementation.
        return false
    }

    override fun getUserId(): String? {
        return TokenStore.getInstance().userId
    }

    override fun getNewUserId(): String? {
        return TokenStore.getInstance().newUserId
    }

    override fun getAvatar(): String? {
        return UserInfoStore.getInstance().avatarUrl
    }

    override fun getSsecurity(): String? {
        return TokenStore.getInstance().ssecurity
    }

    override fun getPassToken(): String? {
        return TokenStore.getInstance().passToken
    }

    override fun getSalt(): String? {
        return TokenStore.getInstance().salt
    }

    // The user name is served from the stored user id.
    override fun getUserName(): String? {
        return TokenStore.getInstance().userId
    }

    override fun isDebugEnv(): Boolean {
        // Reflects ApiClient's test-environment flag as it stands at the moment of the call.
        return ApiClient.getInstance().isTestEnv
    }

    override fun openVideo(context: Context, url: String, cover: String, position: Int, type: Int) {
        // All five arguments pass straight through to the activity launcher, with no checks on
        // url, cover, position or type here.
        VideoPlayActivity.start(context, url, cover, position, type)
    }
}
