package network.mock

import app.util6.AppContextHolder
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.velbeno.routerconfig.router.RouteType
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class MockHostInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Hotfix hook: a patch may supply the result instead
        val result = PatchProxy.applyOneRefs(chain, this, MockHostInterceptor::class.java, "1")
        // Any value other than the sentinel class is a patch's result and is returned in place of
        // the normal path.
        if (result != PatchProxyResult::class.java) return result as Response
        var req = chain.request()
        val reqHost = req.url.host
        // Requests still addressed to a mock host (business or passport) are sent to a real one
        if (reqHost == RouteType.BUSINESS.mName + ".mock-host.com") {
            // Only debuggable builds show the warning; other builds reroute silently.
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("漏掉了业务域名，请检查配置")
            }
            // Only the scheme and host are replaced; the original path and query are kept.
            req = req.newBuilder().url(req.url.newBuilder().scheme("https").host("main.host.example").build()).build()
        } else if (req.url.host == RouteType.PASSPORT.mName + ".mock-host.com") {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("漏掉了业务域名，请检查配置")
            }
            req = req.newBuilder().url(req.url.newBuilder().scheme("https").host("auth.host.example").build()).build()
        }
        // Requests to any other host pass through unchanged.
        return chain.proceed(req)
    }
}
