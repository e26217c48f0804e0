/*
 * Helpers for the downloader: derive an int task id from a URL and destination, copy HTTP DNS
 * results into a new list, and ask the media cache whether a URL is fully stored. Ids come from
 * formatting the inputs, MD5 hashing them to lowercase hex, then taking that string's hashCode.
 */
package com.kwai.video.ksvodplayerkit.downloader;

import android.text.TextUtils;

import com.kuaishou.aegon.httpdns.HttpDnsResolver;
import com.kuaishou.aegon.httpdns.ResolvedIP;
import com.kwai.video.hodor.Hodor;
import com.kwai.video.ksvodplayerkit.Utils.NetworkUtils;
import com.kwai.video.ksvodplayerkit.Utils.VodPlayerUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DownloaderUtils {

    protected static int generateId(String url, String destPath, boolean isDir) {
        if (!isDir) {
            return md5(formatString("%sp%s", url, destPath)).hashCode();
        } else {
            return md5(formatString("%sp%s@dir", url, destPath)).hashCode();
        }
    }

    private static String md5(String that) {
        byte[] digest;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(that.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException("Huh, MD5 should be supported?", ex);
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", ex);
        }

        StringBuilder hexString = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking with 0xFF maps the signed byte to 0–255, and values below 16 get a leading
            // zero so each byte becomes two hex digits, e.g. 0x0A gives "0a".
            int cap_B = b & 0xFF;
            if (cap_B < 0x10) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(cap_B));
        }

        return hexString.toString();
    }

    private static String formatString(String template, Object... args) {
        return String.format(Locale.ENGLISH, template, args);
    }

    protected static List<ResolvedIP> resolveHostForNewResolver(String host) {
        // Empty hosts and IP literals skip the lookup, and a null or empty result also yields an
        // empty list. Null entries are dropped, and the others are copied with the third argument
        // set to an empty string.
        if (!TextUtils.isEmpty(host) && !NetworkUtils.isIp(host)) {
            List<ResolvedIP> aegonIps = HttpDnsResolver.resolve(host);
            List<ResolvedIP> hodorIps = new ArrayList<>();
            if (aegonIps == null || aegonIps.isEmpty()) {
                return hodorIps;
            } else {
                for (ResolvedIP ip : aegonIps) {
                    if (ip == null) {
                        continue;
                    }
                    hodorIps.add(new ResolvedIP(
                            ip.mHost,
                            ip.mIP,
                            "",
                            ip.mTtl,
                            ip.mRtt
                    ));
                }
            }
            return hodorIps;
        } else {
            return new ArrayList<>();
        }
    }

    public static boolean isMediaFileDownloaded(String url){
        // A URL without a cache key counts as not downloaded.
        if(VodPlayerUtils.getCacheKey(url)!=null)
            return Hodor.instance().isFullyCached(VodPlayerUtils.getCacheKey(url),0);
        else
            return false;
    }
}
