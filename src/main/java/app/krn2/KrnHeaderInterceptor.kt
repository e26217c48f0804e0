/*
 * Rewrites every request that passes through the chain it is added to. It appends the KRN common
 * parameters, user ID, API level and network type as query parameters, sets a Cookie header from
 * the tracker's channel, and asks for the connection to be closed. The URL builder starts from the
 * original URL, so existing query parameters are kept and the new ones follow them.
 */
package app.krn2

import android.os.Build
import app.account.AccountHolder
import app.util6.AppContextHolder
import analytics.tracker.TrackerRegistry
import analytics.tracker.UserConfig
import com.kuaishou.krn.KrnManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.logging2.Logger2
import xy.NetworkUtil
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class KrnHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val patchResult = PatchProxy.applyOneRefs(chain, this, KrnHeaderInterceptor::class.java, "1")
        // PatchProxy hands back the PatchProxyResult class itself when it did not handle the call;
        // any other value is returned as the response.
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Response
        }
        val originRequest = chain.request()
        val builder = originRequest.url.newBuilder()
        val crnCommonParams = KrnManager.getInstance().getCommonParams()
        // Without common params the URL is rebuilt unchanged, but the headers below are still
        // applied.
        if (crnCommonParams != null) {
            builder.addEncodedQueryParameter("kpn", crnCommonParams.getProductName())
            builder.addEncodedQueryParameter("kpf", crnCommonParams.getPlatform())
            builder.addEncodedQueryParameter("appver", crnCommonParams.getAppVersion())
            builder.addEncodedQueryParameter("ud", AccountHolder.getUserId())
            builder.addEncodedQueryParameter("did", crnCommonParams.getDeviceId())
            builder.addEncodedQueryParameter("egid", crnCommonParams.getGlobalId())
            builder.addEncodedQueryParameter("language", crnCommonParams.getLocale())
            builder.addEncodedQueryParameter("androidApiLevel", Build.VERSION.SDK_INT.toString())
            val networkType = NetworkUtil.getNetworkType(AppContextHolder.getContext())
            builder.addEncodedQueryParameter("net", networkType)
            builder.addEncodedQueryParameter("lat", "")
            builder.addEncodedQueryParameter("lon", "")
            Logger2.ImLogger.info("ReactNative", "KrnKyHttpInterceptor did->" + crnCommonParams.getDeviceId() +
                    " ver->" + crnCommonParams.getAppVersion())
        }
        // header replaces any Cookie already on the request, while addHeader appends Connection
        // next to any existing value.
        val requestBuilder = originRequest.newBuilder().header("Cookie",
                TrackerRegistry.getInstance().getTracker(UserConfig::class.java).getChannel())
                .addHeader("Connection", "close")
        requestBuilder.url(builder.build())
        val request = requestBuilder.build()

        return chain.proceed(request)
    }
}
