/*
 * Fetches the customer-service page address and opens it in the in-app web view. The request runs
 * on the IO scheduler and its result is delivered on the main thread, where openUrl adds missing
 * query flags and routes to the web view; failures go to ErrorManager.
 */
package customer

import analytics.tracker.RetrofitClientManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import app.im.messages.GroupMemberRepository
import app.logging2.ImLogger
import app.logging2.verboseWithThrowable
import app.network3.ErrorManager
import app.router.ServiceLocator
import com.kwai.hisense.features.social.im.model.CustomerCenterUrlModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * define class for customer center url
 */
object CustomerCenterHelper {

    @SuppressLint("CheckResult")
    fun loadCustomerCenterUrl(context: Context) {
        // The value sent depends only on whether the client points at the staging environment.
        val kanasEnv = if (RetrofitClientManager.getInstance().isStagingEnv) "5922" else "1433"
        GroupMemberRepository.api().fetchCustomerUrl(kanasEnv)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { urlModel ->
                openUrl(context, urlModel)
            },
                Consumer { t ->
                    handleError(t)
                })

    }

    private fun openUrl(context: Context, urlModel: CustomerCenterUrlModel) {
        ImLogger.verboseWithThrowable("CustomerCenterHelper", "url:$urlModel")
        val url = urlModel.csUrl
        // A null or empty address opens nothing.
        if (!url.isNullOrEmpty()) {
            var uri = Uri.parse(url)
            val builder = uri.buildUpon()
            // Each flag is appended only if its name does not already appear anywhere in the raw
            // address string.
            if (!url!!.contains("__titlebar")) {
                builder.appendQueryParameter("__titlebar", "0")
            }
            if (!url!!.contains("__yoda")) {
                builder.appendQueryParameter("__yoda", "true")
            }
            uri = builder.build()
            val urlPath = uri.toString()
            if (urlPath.isNotEmpty()) {
                ServiceLocator.route("hisense://common/webview").param("web_view_url", urlPath)
                    .start(context)
            }
        }
    }

    private fun handleError(t: Throwable) {
        ErrorManager.handleError(t)
    }
}
