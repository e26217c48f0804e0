/*
 * Small string helpers: URL checking through Android's Uri parser with error logging,
 * null-to-empty conversion, and joining values through TextUtils with a separator.
 */
package com.kwai.chat.sdk.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import log.LogUtils2;

/**
 * 字符串工具类
 */
@Keep
public class StringUtils {

    public static final String TAG = "StringUtils";

    /**
     * 检测url字符串合法性
     *
     * @param domain         url字符串
     * @param requireAbsolute 为true时要求包含scheme与host,否则要求包含path
     * @return 域名合法,返回true; 否则返回false
     */
    public static boolean validDomain(String domain, boolean requireAbsolute) {
        // If a patch proxy is active and returns anything other than the PatchProxyResult.class
        // marker, that value becomes the answer and the checks below are skipped.
        if (PatchProxy.isSupport(StringUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(domain, requireAbsolute, null, StringUtils.class, "1");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }

        // Both null and "" fail here, and the log line does not include the value.
        if (TextUtils.isEmpty(domain)) {
            LogUtils2.errorTagged(TAG, "invalid empty domain:");
            return false;
        }

        try {
            Uri uri = Uri.parse(domain);

            // In relative mode only a non-empty path is required; scheme and host are not checked.
            if (!requireAbsolute) {
                if (TextUtils.isEmpty(uri.getPath())) {
                    LogUtils2.errorTagged(TAG, "invalid domain:" + domain);
                    return false;
                }
            } else {
                // Absolute mode needs both a scheme and a host, so a bare path such as "/a/b" is
                // rejected here.
                if (TextUtils.isEmpty(uri.getScheme())
                        || TextUtils.isEmpty(uri.getHost())) {
                    LogUtils2.errorTagged(TAG, "invalid domain:" + domain);
                    return false;
                }
            }
        } catch (Exception e) {
            // An exception thrown while parsing or reading parts is logged and returns false
            // instead of reaching the caller.
            LogUtils2.errorThrowable(e);
            return false;
        }
        return true;
    }

    /**
     * Returns "" only for null; every other value, including an empty string, comes back
     * unchanged.
     */
    public static String getStringNotNull(String string) {
        if (string == null) {
            return "";
        } else {
            return string;
        }
    }

    /**
     * The items' string forms with the separator between them; an empty array gives "".
     */
    public static String join(Object[] items, String separator) {
        return TextUtils.join(separator, items);
    }

    /**
     * The Iterable form of the array join, calling TextUtils.join with the separator first in the
     * same way.
     */
    public static String join(Iterable<?> items, String separator) {
        return TextUtils.join(separator, items);
    }
}
