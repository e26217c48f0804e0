package web.bridge

import com.kwai.middleware.azeroth.web.KwaiWebView
import io.reactivex.Observable

/**
 * A bridge command keyed by getNamespace and getCommand, with a synchronous and an asynchronous
 * entry point; both receive the raw script params string, which may be null.
 */
interface WebBridgeHandler {
    /**
     * @param params the params of js
     * @return the result of bridge invoke
     */
    fun invokeSync(webView: KwaiWebView?, params: String?): AnalyticsTracker

    /**
     * @param params the params of js
     * @return the result of bridge invoke
     */
    fun invokeAsync(webView: KwaiWebView?, params: String?): Observable<AnalyticsTracker>

    /**
     * 是否同步命令
     */
    fun isSyncable(): Boolean

    /**
     * 获取命令名
     */
    fun getCommand(): String

    /**
     * 对应的功能是否需要登录
     */
    fun isLoginRequired(): Boolean

    fun isEnabled(): Boolean

    /**
     * 获取命令所在的空间
     */
    fun getNamespace(): String

    /**
     * 命令所需的权限
     */
    fun getPermission(): String
}
