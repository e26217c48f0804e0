/*
 * Turns an image URI into a cache key string: the authority becomes "imv", and the query is cut
 * down to the size found by parseSizeFromKey plus the imvCacheKey parameter. parseSizeFromKey
 * reads width and height from either a "w_N,h_N" tag or a "w=N&h=N" query pair. If parsing throws,
 * it reports a stat, logs the error and returns null.
 */
package app.image;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.kwai.logger.KwaiLog;
import com.velbeno.utility.TextUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.analytics.KanasReporter;

public class ImageCacheKey {
    public static final String WIDTH_TAG = "w_";

    public static final String HEIGHT_TAG = "h_";

    public static final String WIDTH_QUERY_KEY = "w=";

    public static final String HEIGHT_QUERY_KEY = "h=";

    public static final Pattern SIZE_TAG_PATTERN = Pattern.compile("w_\\d+,h_\\d+");

    public static final Pattern SIZE_QUERY_PATTERN = Pattern.compile("w=\\d+&h=\\d+");

    @NonNull
    public static String normalizeUri(Uri uri) {
        // The same builder is reused below, so every result carries the "imv" authority.
        Uri.Builder builder = uri.buildUpon();
        builder.authority("imv");
        uri = builder.build();
        String query = uri.getQuery();
        if (!TextUtils.isEmpty(query)) {
            String cache = uri.getQueryParameter("imvCacheKey");
            // Example: query "a=1&w=100&h=200&imvCacheKey=k" returns only
            // "w=100&h=200&imvCacheKey=k". Without imvCacheKey, it returns the whole URI with
            // query "w=100&h=200".
            Pair<String, String> size = parseSizeFromKey(query);
            if (size != null) {
                builder.clearQuery();
                builder.appendQueryParameter("w", size.first);
                builder.appendQueryParameter("h", size.second);
                if (!android.text.TextUtils.isEmpty(cache)) {
                    builder.appendQueryParameter("imvCacheKey", cache);
                    query = builder.build().getQuery();
                    return query;
                }
            } else {
                // With no size but a cache key, the result is just "imvCacheKey=k". With neither,
                // the original query stays and the whole URI is returned.
                if (!android.text.TextUtils.isEmpty(cache)) {
                    builder.clearQuery();
                    builder.appendQueryParameter("imvCacheKey", cache);
                    query = builder.build().getQuery();
                    return query;
                }
            }
            query = builder.build().toString();
        } else {
            // With no query, the key is the whole URI with only its authority replaced.
            query = uri.toString();
        }
        return query;
    }

    public static Pair<String, String> parseSizeFromKey(String key) {
        Pair<String, String> size = null;
        final Pattern SIZE_TAG_PATTERN = ImageCacheKey.SIZE_TAG_PATTERN;
        Matcher matcher = SIZE_TAG_PATTERN.matcher(key);
        try {
            if (matcher.find()) {
                String temp = matcher.group();
                // The dot in the split regex matches the comma, so "w_100,h_200" splits into
                // "w_100" and "200", and the width is read after "w_".
                String[] strings = temp.split(".h_");
                return new Pair(strings[0].substring(strings[0].indexOf("w_") + 2), strings[1]);
            } else {
                final Pattern SIZE_QUERY_PATTERN = ImageCacheKey.SIZE_QUERY_PATTERN;
                matcher = SIZE_QUERY_PATTERN.matcher(key);
                if (matcher.find()) {
                    String temp = matcher.group();
                    String[] strings = temp.split("&h=");
                    return new Pair(strings[0].substring(strings[0].indexOf("w=") + 2), strings[1]);
                }
                size = null;
            }
        } catch (Exception e) {
            final HashMap<String, String> map = new HashMap<>();
            map.put("message", e.getMessage());
            map.put("url", key);
            KanasReporter.reportCustomStatWithMap("IMAGE_KEY_ERROR", map, false);
            KwaiLog.d("app", "imageTag", key + " || " + e.getMessage());
            return null;
        }
        return size;
    }
}
