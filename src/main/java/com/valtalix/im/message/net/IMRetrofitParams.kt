/*
 * Extends the Retrofit parameters with an app-id header and, for logged-in users or visitors, the
 * account's pass token and user id.
 */
package com.valtalix.im.message.net

import com.kwai.component.serviceloader.ComponentServiceLoader
import com.kwai.module.component.network.RetrofitParams
import com.kwai.module.component.service.interfaces.AccountService

class IMRetrofitParams : RetrofitParams() {
    override fun getHeaders(): Map<String, String>? {
        val headers: MutableMap<String, String> = super.getHeaders() ?: HashMap()
        headers["app-id"] = 23.toString()

        val accountService = ComponentServiceLoader.getService(AccountService::class.java, "account_service")
        // A missing account service yields false here, so no account headers are added.
        val isLogin =  accountService?.isUserLogin() == true || accountService?.isVisitorLogin() == true
        if (isLogin) {
            // Null values become empty strings, so the keys are still sent.
            headers["passToken"] = accountService?.passToken ?: ""
            headers["userId"] = accountService?.getUserId() ?: ""
        }
        return headers
    }
}
