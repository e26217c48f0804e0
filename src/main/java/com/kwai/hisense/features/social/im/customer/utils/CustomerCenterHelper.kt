/*
 * Fetches the customer-service web URL for an entrance id picked by environment, then makes sure
 * the URL hides the page title bar. It then opens the URL through the in-app webview route. The
 * request runs on the io scheduler and the result is handled on the main thread. Failures are
 * handed to ErrorManager.
 */
package com.kwai.hisense.features.social.im.customer.utils

import android.content.Context
import android.net.Uri
import app.logging2.Logger2
import com.zalmevik.framework.dataclick.service.ServiceManager
import com.kwai.hisense.features.social.im.IMDataService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.network3.ErrorManager

object CustomerCenterHelper {
    fun jumpToCustomerCenter(context: Context) {
        // The test environment and production use different entrance ids.
        val entranceId = if (ServiceManager.getInstance().isTestEnv()) "5922" else "1433"
        // The result is observed on the main thread so that navigate(context) runs on the UI
        // thread.
        IMDataService.apiService.getCscUrl(entranceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger2.logger.log(
                    "CustomerCenterHelper",
                    "url:$it"
                )
                // A null or empty URL ends the flow without any navigation.
                if (it.isNullOrEmpty()) return@subscribe

                // Add __titlebar=0 unless the URL already carries that parameter
                val finalUrl = try {
                    // This is a plain substring check, so a URL that already has __titlebar with
                    // any value is kept as is. A URL ending in ?a=1 becomes ?a=1&__titlebar=0.
                    if (!it.contains("__titlebar")) {
                        val uri = Uri.parse(it)
                            .buildUpon()
                            .appendQueryParameter("__titlebar", "0")
                            .build()
                        uri.toString()
                    } else {
                        it
                    }
                } catch (e: Exception) {
                    // If building the URI throws, the URL from the server is used unchanged.
                    it
                }

                if (finalUrl.isNotEmpty()) {
                    ServiceLocator.build("hisense://common/webview").withString("web_view_url", finalUrl)
                        .navigate(context)
                }
            }, {
                // On a failed request nothing is opened; the error goes to ErrorManager.
                ErrorManager.handleError(it)
            })
    }
}
