package com.velbeno.video.proxy.tools;

import com.velbeno.utility.utils.NetworkUtils;
import com.velbeno.video.proxy.ProxyCacheConfig;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Locale;

import okhttp3.Response;

public class ProxyUtils {

    public static File cacheFile(ProxyCacheConfig config, String url) {
        File cacheDir = config.cacheDir;
        String fileName = config.fileNameGenerator.generate(url);
        return new File(cacheDir, fileName);
    }

    /**
     * When the finished file is absent, the length is taken from name + .download in the same
     * directory; File.length() gives 0 if neither exists.
     */
    public static long cacheFileLength(ProxyCacheConfig config, String url) {
        File cache = cacheFile(config, url);
        File download = cache;
        if (!download.exists()) {
            download = new File(download.getParentFile(), download.getName() + ".download");
        }
        return download.length();
    }

    public static String buildProxyUrl(String ip, int port, String key, String url) {
        return String.format(Locale.US, "http://%s:%d/%s/%s", ip, port,
                NetworkUtils.encode(key),
                NetworkUtils.encode(url));
    }

    public static String parseOriginalUrl(String proxyUrl) {
        String path = proxyUrl.startsWith("http://") ? proxyUrl.substring("http://".length()) : proxyUrl;
        int keyEndIndex = path.indexOf('/');
        if (keyEndIndex == -1) {
            throw new IllegalArgumentException("ProxyUrl=" + proxyUrl);
        }
        String realUrl = path.substring(keyEndIndex + 1);
        int urlStartIndex = realUrl.indexOf('/');
        if (urlStartIndex == -1) {
            throw new IllegalArgumentException("ProxyUrl=" + proxyUrl);
        }
        realUrl = realUrl.substring(urlStartIndex + 1);
        return NetworkUtils.decode(realUrl);
    }


    public static long getTotalLength(Response response) {
        long sourceTotalLength = -1;
        // A 200 takes the body's Content-Length, which OkHttp reports as -1 when unknown. A 206
        // parses the part after the last slash of Content-Range, so bytes 0-99/5000 gives 5000.
        // Any other code, a missing header or an unparsable total such as * leaves -1.
        if (response.code() == HttpURLConnection.HTTP_OK) {

            sourceTotalLength = response.body().contentLength();
        } else if (response.code() == HttpURLConnection.HTTP_PARTIAL) {
            String contentRangeStr = response.header("Content-Range", "");
            int lastSlashIndex = contentRangeStr.lastIndexOf('/');
            if (lastSlashIndex != -1 && lastSlashIndex < contentRangeStr.length() - 1) {

                String totalLengthStr = contentRangeStr.substring(lastSlashIndex + 1);
                try {
                    sourceTotalLength = Long.parseLong(totalLengthStr);
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        return sourceTotalLength;
    }

    /**
     * For a 206 this is only the length of the returned range, not of the whole resource.
     */
    public static long getBodyLength(Response response) {
        return response.body().contentLength();
    }
}
