package com.kwai.kds.services

import app.account.AccountHolder
import app.config2.AppInfo
import app.kds.HostAppEnv
import service.ServiceLocator

/**
 * The host app for KDS: its app id as AppInfo gives it, and whether a user is signed in.
 */
class KwaiAppEnv : HostAppEnv {
    override fun getAppId(): String = ServiceLocator.get(AppInfo::class.java).appId

    override fun isLogin(): Boolean = AccountHolder.isLoggedIn() == true
}
