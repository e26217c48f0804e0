/*
 * Static helpers for the IM SDK: a locale tag, case-insensitive file-extension checks for images
 * and videos, a check that a proto call succeeded, and a feature-gated uid comparison. Each method
 * first returns a PatchProxy result whenever it is not the PatchProxyResult.class marker.
 */
package com.kwai.imsdk.internal.util;

import android.text.TextUtils;

import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Locale;

import app.session2.UserIdHelper;

import config3.ImFeatureConfig;

public class Utils {
    /**
     * Gives "language-country" such as "en-US", or just the language, such as "en", when the
     * default locale has no country.
     */
    public static String getLocale() {
        Object proxyResult = PatchProxy.apply((Object[]) null, (Object) null, Utils.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        } else {
            String language = Optional.of(Locale.getDefault()).or(Locale.ROOT).getLanguage();
            String country = Optional.of(Locale.getDefault()).or(Locale.ROOT).getCountry();
            if (!TextUtils.isEmpty(country)) {
                return language + "-" + country;
            } else {
                return language;
            }
        }
    }

    /**
     * Lowercases the url and each type with the US locale and tests endsWith, so no dot is
     * required: "IMG.JPG" matches "jpg". A null or empty url, or no types at all, gives false.
     */
    public static boolean matchFileType(String url, String... types) {
        Object proxyResult = PatchProxy.applyTwoRefs((Object) url, (Object) types, (Object) null, Utils.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            String gifUrl = LocaleUSUtil.toLowerCase(url);
            for (String o : types) {
                if (gifUrl.endsWith(LocaleUSUtil.toLowerCase(o))) {
                    return true;
                }
            }
            return false;
        }
    }

    public static boolean isImageFile(String url) {
        Object proxyResult = PatchProxy.applyOneRefs(url, (Object) null, Utils.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        } else {
            // Image extensions checked by suffix; gif counts here, unlike in supportWebp.
            return matchFileType(url, "jpg", "jpeg", "bmp", "png", "gif", "webp", "heic", "heif");
        }
    }

    public static boolean validProtoResult(ImInternalResult result) {
        Object proxyResult = PatchProxy.applyOneRefs(result, (Object) null, Utils.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        } else {
            // True only for a non-null result whose code is 0 and whose response is non-null.
            return result != null && result.getResultCode() == 0 && result.getResponse() != null;
        }
    }

    public static boolean isVideoFile(String url) {
        Object proxyResult = PatchProxy.applyOneRefs(url, (Object) null, Utils.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        } else {
            // Video extensions, matched by suffix the same way as images.
            return matchFileType(url, "mpeg", "mp4", "mov", "mkv", "avi", "ts", "webm");
        }
    }

    public static boolean supportWebp(String url) {
        Object proxyResult = PatchProxy.applyOneRefs(url, (Object) null, Utils.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else if (LocaleUSUtil.toLowerCase(url).contains("gif")) {
            return false;
        } else {
            return isImageFile(url);
        }
    }

    public static boolean isPacketUidIllegal(String cachedUid) {
        Object proxyResult = PatchProxy.applyOneRefs(cachedUid, (Object) null, Utils.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        } else {
            // The uid comparison runs only when the feature config enables packet uid checks;
            // otherwise the result is false.
            return ImFeatureConfig.getInstance().isCheckPacketUid() && UserIdHelper.isDifferentUser(cachedUid);
        }
    }
}
