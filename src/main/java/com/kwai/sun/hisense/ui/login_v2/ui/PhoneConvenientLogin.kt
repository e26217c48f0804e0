/*
 * A NoopLogin whose only change is reporting the platform id phone_convenient.
 */
package com.kwai.sun.hisense.ui.login_v2.ui

import app.login.NoopLogin

/**
 * 以 phone_convenient 作为平台标识的登录实现
 */
class PhoneConvenientLogin(activity: LonginCenterActivity) : NoopLogin(activity) {
    override fun getPlatformId(): String = "phone_convenient"
}
