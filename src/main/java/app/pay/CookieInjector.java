/*
 * Writes a set of session and device cookies into the WebView CookieManager for one HTTPS host,
 * but only when the FeatureFlags service reports valid. injectCookies reads each value from
 * PayManager and its InitCommonParams. It turns every key/value pair into a Set-Cookie style
 * string with buildCookie. All of these strings share one expiry string from formatExpiryDate, one
 * year ahead. Every cookie is Secure, and only the service-token cookie is also HttpOnly. The
 * cookies are flushed to storage at the end.
 */
package app.pay;

import android.webkit.CookieManager;

import paycommon.InitCommonParams;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gateway.pay.api.PayManager;
import com.kwai.middleware.azeroth.utils.TextUtils;

import app.bridge6.FeatureFlags;
import app.logging2.Logger2;

import common.AsyncRunner;
import format.CommentGameHelper;
import xy.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import service.ServiceLocator;

public class CookieInjector {

    public static String formatExpiryDate() {
        // When PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel,
        // that value becomes the result and the method body is skipped; the same guard opens every
        // method below.
        Object proxyResult = PatchProxy.apply(null, null, CookieInjector.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // 获取现在时间，往后推1年
        SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        // The pattern ends in a literal GMT, so the formatter must run in the GMT zone for that
        // text to be true; Locale.US keeps month abbreviations in English whatever the device
        // locale is.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar calendar = Calendar.getInstance();
        // Calendar.add turns a 29 February start into 28 February of the next year instead of
        // overflowing into March.
        calendar.add(Calendar.YEAR, 1);
        return dateFormat.format(new Date(calendar.getTimeInMillis()));
    }

    /**
     * Produces "key=value; Domain=d; Path=/; expires=e", followed by "; Secure" and then ";
     * HttpOnly" when those flags are set. A null key or value becomes an empty string, and the
     * value is URL-encoded as UTF-8. For example, key "did" with value "a b;c" gives "did=a+b%3Bc;
     * Domain=...", so a semicolon in the value cannot break the attribute list. Domain and expiry
     * are inserted unencoded. The result stays null only if UTF-8 encoding throws.
     */
    public static String buildCookie(String key, String value, String domain, String expiryDate, boolean useHttpOnly,
            boolean useSecure) {
        // The argument array is only built when PatchProxy reports support for this class.
        boolean support = PatchProxy.isSupport(CookieInjector.class);
        String result = null;
        if (support) {
            Object proxyResult = PatchProxy.apply(new Object[]{key, value, domain, expiryDate, useHttpOnly, useSecure},
                    null, CookieInjector.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
        }
        try {
            result = CommentGameHelper.format("%s=%s; Domain=%s; Path=/; expires=%s"
                    + (useSecure ? "; Secure" : "") + (useHttpOnly ? "; HttpOnly" : ""), TextUtils.emptyIfNull(key),
                    URLEncoder.encode(TextUtils.emptyIfNull(value), "UTF-8"), domain, expiryDate);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void injectCookies() {
        if (PatchProxy.applyVoid(null, null, CookieInjector.class, "1")) {
            return;
        }
        try {
            // A missing service or any exception in this block ends the method quietly. Cookies
            // already set before the failure stay in the store, and the ones after it are skipped.
            if (ServiceLocator.get(FeatureFlags.class).isValid()) {
                String domainName = "www.wallet-service.example";
                String baseHost = "https://" + domainName;
                InitCommonParams initCommonParams = PayManager.getInstance().getInitCommonParams();
                // Computed once, so every cookie carries exactly the same expiry text.
                String expiryDate = formatExpiryDate();
                //inject cookies
                CookieManager.getInstance().setCookie(baseHost,
                        buildCookie(PayManager.getInstance().getServiceId(), initCommonParams.getServiceToken(),
                                domainName, expiryDate, true, true));
                // The cookie just above is keyed by the service id and holds the service token; it
                // is the only HttpOnly one. From here on, each cookie is Secure but readable by
                // page scripts.
                CookieManager.getInstance()
                        .setCookie(baseHost, buildCookie("userId", initCommonParams.getUserId(), domainName,
                                expiryDate, false, true));
                CookieManager.getInstance()
                        .setCookie(baseHost, buildCookie("did", initCommonParams.getDeviceId(), domainName,
                                expiryDate, false, true));
                CookieManager.getInstance()
                        .setCookie(baseHost, buildCookie("sys", initCommonParams.getSysRelease(), domainName,
                                expiryDate, false, true));
                CookieManager.getInstance()
                        .setCookie(baseHost, buildCookie("c", initCommonParams.getChannel(), domainName, expiryDate,
                                false, true));
                CookieManager.getInstance()
                        .setCookie(baseHost,
                                buildCookie("mod", initCommonParams.getManufacturerAndModel(), domainName, expiryDate,
                                        false, true));
                CookieManager.getInstance()
                        .setCookie(baseHost,
                                buildCookie("country_code", initCommonParams.getCountryIso(), domainName, expiryDate,
                                        false, true));
                CookieManager.getInstance()
                        .setCookie(baseHost,
                                buildCookie("appver", initCommonParams.getAppVersion(), domainName, expiryDate, false,
                                        true));
                // Latitude and longitude come from PayManager itself rather than from
                // InitCommonParams.
                CookieManager.getInstance()
                        .setCookie(baseHost,
                                buildCookie("lat", PayManager.getInstance().getLatitude(), domainName, expiryDate,
                                        false, true));
                CookieManager.getInstance()
                        .setCookie(baseHost,
                                buildCookie("lon", PayManager.getInstance().getLongitude(), domainName, expiryDate,
                                        false, true));
                CookieManager.getInstance()
                        .setCookie(baseHost, buildCookie("kpn", initCommonParams.getProductName(), domainName,
                                expiryDate, false, true));
                CookieManager.getInstance()
                        .setCookie(baseHost,
                                buildCookie("kpf", initCommonParams.getPlatform(), domainName, expiryDate, false,
                                        true));
                CookieManager.getInstance()
                        .setCookie(baseHost,
                                buildCookie("language", AsyncRunner.d(), domainName, expiryDate, false,
                                        true));
                CookieManager.getInstance()
                        .setCookie(baseHost,
                                buildCookie("net", NetworkUtil.getNetworkType(initCommonParams.getContext()),
                                        domainName, expiryDate, false, true));
                // The last three cookies carry fixed literal values rather than values read from
                // the session.
                CookieManager.getInstance()
                        .setCookie(baseHost,
                                buildCookie("Kspay-Client-SDK", "3.1.6", domainName, expiryDate, false, true));
                CookieManager.getInstance().setCookie(baseHost, buildCookie("os", "android", domainName, expiryDate,
                        false, true));
                CookieManager.getInstance()
                        .setCookie(baseHost, buildCookie("kspay_encode", "true", domainName, expiryDate, false,
                                true));
                // flush writes the in-memory cookies to persistent storage; the log line after it
                // is reached only when every setCookie call has run.
                CookieManager.getInstance().flush();
                Logger2.ImLogger.log("KwaiPaySdk", "inject secure cookie");
            }
        } catch (Exception e) {
        }
    }
}
