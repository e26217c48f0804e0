/*
 * Writes cookies into a WebView's cookie store for a built-in host list plus hosts named in a
 * switch config. setCookieMaps must store both maps first, because injectCookiesForHost merges
 * extraCookies into cookies and adds a personQueryId entry from the current account. Each cookie
 * carries a Domain, Path=/ and one shared expiry.
 */
package app.task2;

import app.account.AccountHolder;
import app.logging2.Logger2;
import app.switchconfig.SwitchConfigManagerImpl;
import format.CommentGameHelper;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public final class WebCookieInjector {
    public static final List<String> allowedHosts = Arrays.asList("web.alpha.example", "stage.beta.example", "poll.gamma.example", "delta.example", "pay.epsilon.example", "pay.zeta.example");
    public static Map<String, String> cookies;
    /**
     * Computed once during static initialization, so every cookie written by this process gets the
     * same expiry, one year after class load.
     */
    public static final String expiresDate = buildExpiresDate();
    public static Map<String, String> extraCookies;

    public static String buildExpiresDate() {
        Object apply = PatchProxy.apply(null, null, WebCookieInjector.class, "5");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar calendar = Calendar.getInstance();
        // Field 1 is Calendar.YEAR, so this moves the date one year ahead; the formatter pins the
        // output to GMT in US English.
        calendar.add(1, 1);
        return simpleDateFormat.format(new Date(calendar.getTimeInMillis()));
    }

    public static String buildCookieString(String str, String str2, String str3, boolean z) {
        Object applyFourRefs;
        if (PatchProxy.isSupport(WebCookieInjector.class) && (applyFourRefs = PatchProxy.applyFourRefs(str, str2, str3, Boolean.valueOf(z), null, WebCookieInjector.class, "4")) != PatchProxyResult.class) {
            return (String) applyFourRefs;
        }
        // The pattern gains ';HttpOnly' only when z is true; name, value, domain and expiresDate
        // are passed to CommentGameHelper.format in that order. injectCookiesForHost always passes
        // false.
        return CommentGameHelper.format(new StringBuilder("%s=%s; Domain=%s; Path=/; expires=%s").append(z ? ";HttpOnly" : "").toString(), str, str2, str3, expiresDate);
    }

    public static void injectCookies(WebView webView) {
        CookieManager cookieManager;
        if (PatchProxy.applyVoidOneRefs(webView, null, WebCookieInjector.class, "1")) {
            return;
        }
        try {
            CookieSyncManager.createInstance(webView.getContext());
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            // With the switch on, all existing cookies are removed before the new ones are
            // written.
            if (SwitchConfigManagerImpl.getInstance().getBoolean("autoRemoveBizWebCookie", false)) {
                clearAllCookies();
            }
            Iterator<String> it = allowedHosts.iterator();
            while (it.hasNext()) {
                injectCookiesForHost(it.next());
            }
            // An unset key yields the empty default, which splits into one empty entry that
            // isEmpty skips; a host repeated within the config is injected again.
            String[] split = SwitchConfigManagerImpl.getInstance().getString("h5_inject_cookie_url_list", "").split(",");
            for (String str : split) {
                Logger2.ImLogger.log("CookieInjectManager", "extra inject host:" + str);
                if (!str.isEmpty() && !allowedHosts.contains(str)) {
                    injectCookiesForHost(str);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void injectCookiesForHost(String str) {
        if (PatchProxy.applyVoidOneRefs(str, null, WebCookieInjector.class, "3")) {
            return;
        }
        try {
            // Not a copy: putAll and put change the map given to setCookieMaps, so extra entries
            // accumulate across calls. A null cookies map throws here, and nothing is set for the
            // host.
            Map map = cookies;
            map.putAll(extraCookies);
            // Value is userId|userName with ';' turned into %3B and ',' into %2C; for example, id
            // 42 and name a;b give 42|a%3Bb. A null name becomes the text null.
            map.put("personQueryId", AccountHolder.getUserId() + "|" + String.valueOf(AccountHolder.getUserName()).replace(";", "%3B").replace(",", "%2C"));
            for (String str2 : (Set<String>) map.keySet()) {
                // Each entry becomes its own cookie scoped to this host, without HttpOnly.
                CookieManager.getInstance().setCookie(str, buildCookieString(str2, (String) map.get(str2), str, false));
            }
            CookieSyncManager.getInstance().sync();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void setCookieMaps(Map<String, String> map, Map<String, String> map2) {
        cookies = map;
        extraCookies = map2;
    }

    /**
     * Returns true unless a PatchProxy hook supplies the result.
     */
    public static boolean clearAllCookies() {
        Object apply = PatchProxy.apply(null, null, WebCookieInjector.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        return true;
    }
}
