package com.kwai.sun.hisense.ui.login

import app.login.NoopLogin

/**
 * Tags login events with platform "phone_convenient", used by one-key login.
 */
class PhoneConvenientLogin(
    activity: OneKeyLoginActivity
) : NoopLogin(activity) {
    override fun getPlatformCode(): String {
        return "phone_convenient"
    }
}
