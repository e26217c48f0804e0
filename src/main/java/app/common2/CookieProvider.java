/*
 * Resolves a URL to the cookie string held for it by Android's WebView CookieManager, unless a
 * hot-fix patch answers the call first.
 */
package app.common2;

import android.webkit.CookieManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

/**
 * CookieProvider
 * 获取cookies
 */
public final class CookieProvider
  implements UrlResolver {
    /**
     * 获取cookie值
     */
    @Override
    @Nullable
    public String resolveUrl(@Nullable String url) {
        // 存在热修复补丁时由补丁返回结果
        Object result = PatchProxy.applyOneRefs(url, this, CookieProvider.class, "1");
        // PatchProxyResult.class is the marker that no patch handled the call; any other object is
        // the patched return value.
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return CookieManager.getInstance().getCookie(url);
    }
}
