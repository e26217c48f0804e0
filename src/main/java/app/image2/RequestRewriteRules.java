/*
 * Holds mutable rules, kept in static fields, that decide whether a network image URI should be
 * rewritten. It also provides helpers that choose an output suffix and look up size ranges. The
 * rules are static atomics and a ConcurrentHashMap, so their contents can change between calls,
 * and each method reads the current set with get() when it uses it. shouldRewrite is the main
 * check: it rejects non-network URIs, then anything shouldSkip matches, then unsupported
 * extensions. It finally requires an allowed path prefix or an image host suffix. Every public
 * method first consults PatchProxy.
 */
package app.image2;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.facebook.imagepipeline.common.ResizeOptions;
import util.UriUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 图片请求 URL 重写规则。
 */
public class RequestRewriteRules {
    public static final String TAG = "RequestRewriteRulesForKimg";
    /**
     * Marks both an integer setting that is not configured and a range lookup that found nothing.
     */
    public static final int UNSET_VALUE = -1;
    public static final String HEIF_FORMAT = "heif";
    public static final String EMPTY = "";
    public static final String OSS_PROCESS_PARAM = "x-oss-process";
    public static final String RESIZE_PATH = "/resize";
    /**
     * These entries are lowercase, and shouldRewrite lowercases a URI's extension before looking
     * it up here.
     */
    public static final String[] SUPPORTED_EXTENSIONS = {"jpg", "jpeg", "png"};
    /**
     * A path containing any of these substrings makes shouldSkip reject the URI.
     */
    public static final String[] PATH_KEYWORDS = {"/kimg", "/ksc1", ".krtimg"};
    /**
     * A query containing any of these makes shouldSkip reject the URI. The OSS_PROCESS_PARAM entry
     * is waived when OSS resizing is enabled and the query also contains RESIZE_PATH.
     */
    public static final String[] QUERY_PARAMS = {OSS_PROCESS_PARAM, "imageView2", "@base@tag"};

    /**
     * Host suffixes that make shouldSkip reject a URI; the set starts with no entries.
     */
    public static final AtomicReference<HashSet<String>> hostSuffixes = new AtomicReference<>(new HashSet<>());
    /**
     * Each AtomicReference lets a whole set be replaced in one step; the HashSet inside has no
     * locking of its own.
     */
    public static final AtomicReference<HashSet<String>> pathKeywords = new AtomicReference<>(new HashSet<>(Arrays.asList(PATH_KEYWORDS)));
    public static final AtomicReference<HashSet<String>> queryKeys = new AtomicReference<>(new HashSet<>(Arrays.asList(QUERY_PARAMS)));
    public static final AtomicReference<HashSet<String>> supportedExtensions = new AtomicReference<>(new HashSet<>(Arrays.asList(SUPPORTED_EXTENSIONS)));
    /**
     * The allow list for path prefixes. It and imageHostSuffixes both start with no entries, so
     * shouldRewrite returns false for every URI until one of them is filled. A "*" entry in either
     * list accepts everything.
     */
    public static final AtomicReference<HashSet<String>> allowedPathPrefixes = new AtomicReference<>(new HashSet<>());
    public static final AtomicReference<HashSet<String>> imageHostSuffixes = new AtomicReference<>(new HashSet<>());

    /**
     * The format used in the suffixes that getOutputSuffix builds, unless the WebP branch applies.
     */
    public static final AtomicReference<String> outputFormat = new AtomicReference<>(HEIF_FORMAT);
    public static final AtomicReference<String> qualitySuffix = new AtomicReference<>(EMPTY);
    public static final AtomicReference<String> defaultSuffix = new AtomicReference<>(EMPTY);
    public static final AtomicInteger minSide = new AtomicInteger(UNSET_VALUE);
    /**
     * A value of zero or less turns off the WebP choice in getOutputSuffix.
     */
    public static final AtomicInteger webpMaxSide = new AtomicInteger(UNSET_VALUE);
    public static String defaultHost;
    public static String defaultPath;

    /**
     * Every flag starts false. Of these, only ossResizeEnabled and resizeEnabled are read by other
     * methods in this class, through their getters.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static final AtomicBoolean webpEnabled = new AtomicBoolean(false);
    public static final AtomicBoolean rewriteEnabled = new AtomicBoolean(false);
    public static final AtomicBoolean ossResizeEnabled = new AtomicBoolean(false);
    public static final AtomicBoolean resizeEnabled = new AtomicBoolean(false);
    public static final AtomicBoolean thumbnailEnabled = new AtomicBoolean(false);
    public static final AtomicBoolean rewriteAllEnabled = new AtomicBoolean(false);

    /**
     * Maps half-open size ranges [first, second) to a value. findRangeValue and findRangeEnd scan
     * the keys one by one.
     */
    public static final ConcurrentHashMap<Pair<Integer, Integer>, Integer> rangeMap = new ConcurrentHashMap<>();

    public static boolean isEnabled() {
        Object apply = PatchProxy.apply(null, null, RequestRewriteRules.class, "12");
        // PatchProxy returns PatchProxyResult.class when nothing overrides the method; any other
        // result is unboxed and returned instead of the flag.
        return apply != PatchProxyResult.class ? (Boolean) apply : enabled.get();
    }

    public static boolean isWebpEnabled() {
        Object apply = PatchProxy.apply(null, null, RequestRewriteRules.class, "13");
        return apply != PatchProxyResult.class ? (Boolean) apply : webpEnabled.get();
    }

    public static boolean isRewriteEnabled() {
        Object apply = PatchProxy.apply(null, null, RequestRewriteRules.class, "14");
        return apply != PatchProxyResult.class ? (Boolean) apply : rewriteEnabled.get();
    }

    public static boolean isOssResizeEnabled() {
        Object apply = PatchProxy.apply(null, null, RequestRewriteRules.class, "6");
        return apply != PatchProxyResult.class ? (Boolean) apply : ossResizeEnabled.get();
    }

    public static boolean isResizeEnabled() {
        Object apply = PatchProxy.apply(null, null, RequestRewriteRules.class, "7");
        return apply != PatchProxyResult.class ? (Boolean) apply : resizeEnabled.get();
    }

    public static boolean isThumbnailEnabled() {
        Object apply = PatchProxy.apply(null, null, RequestRewriteRules.class, "8");
        return apply != PatchProxyResult.class ? (Boolean) apply : thumbnailEnabled.get();
    }

    public static boolean isRewriteAllEnabled() {
        Object apply = PatchProxy.apply(null, null, RequestRewriteRules.class, "9");
        return apply != PatchProxyResult.class ? (Boolean) apply : rewriteAllEnabled.get();
    }

    public static int getMinSide() {
        Object apply = PatchProxy.apply(null, null, RequestRewriteRules.class, "5");
        return apply != PatchProxyResult.class ? ((Number) apply).intValue() : minSide.get();
    }

    @NonNull
    public static String getQualitySuffix() {
        Object apply = PatchProxy.apply(null, null, RequestRewriteRules.class, "3");
        return apply != PatchProxyResult.class ? (String) apply : qualitySuffix.get();
    }

    @NonNull
    public static String getDefaultSuffix() {
        Object apply = PatchProxy.apply(null, null, RequestRewriteRules.class, "4");
        return apply != PatchProxyResult.class ? (String) apply : defaultSuffix.get();
    }

    public static int findRangeValue(int value) {
        if (PatchProxy.isSupport(RequestRewriteRules.class)) {
            Object result = PatchProxy.applyOneRefs(value, null, RequestRewriteRules.class, "10");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }

        if (rangeMap.isEmpty()) {
            return UNSET_VALUE;
        }

        for (Pair<Integer, Integer> range : rangeMap.keySet()) {
            // Ranges are half-open: key (0, 100) covers 0 through 99, and 100 belongs to the next
            // range. Keys arrive in the map's iteration order, so when ranges overlap, either
            // match may be returned.
            if (range != null && value >= range.first && value < range.second && rangeMap.get(range) != null) {
                return rangeMap.get(range);
            }
        }

        return UNSET_VALUE;
    }

    public static int findRangeEnd(int value) {
        if (PatchProxy.isSupport(RequestRewriteRules.class)) {
            Object result = PatchProxy.applyOneRefs(value, null, RequestRewriteRules.class, "11");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }

        if (rangeMap.isEmpty()) {
            return UNSET_VALUE;
        }

        for (Pair<Integer, Integer> range : rangeMap.keySet()) {
            // Returns the exclusive upper bound of the matching range, but skips a range ending at
            // Integer.MAX_VALUE. Example with ranges (0, 200) and (200, MAX_VALUE): 150 gives 200,
            // and 250 gives UNSET_VALUE.
            if (range != null && value >= range.first && value < range.second && range.second < Integer.MAX_VALUE) {
                return range.second;
            }
        }

        return UNSET_VALUE;
    }

    @NonNull
    public static String getOutputSuffix(int minSide, int maxSide) {
        if (PatchProxy.isSupport(RequestRewriteRules.class)) {
            Object result = PatchProxy.applyTwoRefs(minSide, maxSide, null, RequestRewriteRules.class, "2");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }

        int i = webpMaxSide.get();
        String format = outputFormat.get();
        // The minSide parameter shadows the static field of the same name, and only the argument
        // is used. The smaller side is compared with the threshold. Example with webpMaxSide 400
        // and format heif: 300x800 gives the WebP suffix, 500x800 gives ".heif", and 0x800 gives
        // "_fop400.heif". With a threshold of 0, every call gives ".heif".
        int side = Math.min(minSide, maxSide);

        if (i <= 0) {
            // 未配置阈值时返回默认格式后缀
            return "." + format;
        } else if (side <= 0) {
            // 尺寸未知时返回带阈值的 _fop 后缀
            return "_fop" + i + "." + format;
        } else if (side <= i) {
            // 不超过阈值时使用 .webp
            return EMPTY + ".webp";
        } else {
            // 超过阈值返回默认格式后缀
            return "." + format;
        }
    }

    public static String getFileExtension(Uri uri) {
        Object result = PatchProxy.applyOneRefs(uri, null, RequestRewriteRules.class, "27");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Takes the text after the last dot of the last path segment, so "a.b.JPG" gives "JPG". A
        // segment without a dot, or a URI without a path, gives EMPTY.
        String filename = uri.getLastPathSegment();
        if (filename != null) {
            int lastDotIndex = filename.lastIndexOf(".");
            if (lastDotIndex >= 0) {
                return filename.substring(lastDotIndex + 1);
            }
        }
        return EMPTY;
    }

    @VisibleForTesting
    public static boolean matchesHostSuffix(String host) {
        Object result = PatchProxy.applyOneRefs(host, null, RequestRewriteRules.class, "19");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        // A "*" entry matches any host, even a null one, because it is checked before the null
        // test.
        if (imageHostSuffixes.get().contains("*")) {
            return true;
        }
        if (imageHostSuffixes.get() != null && !imageHostSuffixes.get().isEmpty() && host != null) {
            for (String suffix : imageHostSuffixes.get()) {
                // Empty entries are skipped; otherwise any host ending in a listed suffix matches.
                if (!suffix.isEmpty() && host.endsWith(suffix)) {
                    return true;
                }
            }
        }
        return false;
    }

    @VisibleForTesting
    public static boolean matchesPathPrefix(String path) {
        Object result = PatchProxy.applyOneRefs(path, null, RequestRewriteRules.class, "18");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        // A "*" entry accepts any path, even a null one. Otherwise the path must start with one of
        // the non-empty prefixes.
        if (allowedPathPrefixes.get().contains("*")) {
            return true;
        }
        if (allowedPathPrefixes.get() != null && !allowedPathPrefixes.get().isEmpty() && path != null) {
            for (String prefix : allowedPathPrefixes.get()) {
                if (!prefix.isEmpty() && path.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    @VisibleForTesting
    public static boolean isSupportedExtension(@NonNull String extension) {
        Object result = PatchProxy.applyOneRefs(extension, null, RequestRewriteRules.class, "16");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // The lookup is case-sensitive; shouldRewrite passes an already lowercased extension.
        return supportedExtensions.get().contains(extension);
    }

    public static boolean shouldRewrite(@Nullable Uri uri) {
        Object result = PatchProxy.applyOneRefs(uri, null, RequestRewriteRules.class, "15");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        // Non-network URIs are rejected before any rule is consulted.
        if (uri == null || !UriUtils.isNetworkUri(uri)) {
            return false;
        }

        String host = uri.getHost();
        String path = uri.getPath();

        if (shouldSkip(uri)) {
            return false;
        }

        // Lowercased so that "PHOTO.JPG" matches the "jpg" entry.
        String extension = getFileExtension(uri).toLowerCase();
        if (!isSupportedExtension(extension)) {
            return false;
        }

        // Either allow list is enough. Example: a URI with path /x/a.png passes when
        // allowedPathPrefixes holds "/x", even if no host suffix matches, as long as shouldSkip
        // found nothing.
        return matchesPathPrefix(path) || matchesHostSuffix(host);
    }

    /**
     * 命中路径关键字、host 后缀或查询参数时返回 true
    */
    @VisibleForTesting
    public static boolean shouldSkip(@NonNull Uri uri) {
        Object result = PatchProxy.applyOneRefs(uri, null, RequestRewriteRules.class, "17");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        // A keyword matches anywhere in the path, not only at its start.
        for (String keyword : pathKeywords.get()) {
            if (uri.getPath() != null && uri.getPath().contains(keyword)) {
                return true;
            }
        }

        for (String suffix : hostSuffixes.get()) {
            if (uri.getHost() != null && uri.getHost().endsWith(suffix)) {
                return true;
            }
        }

        // The query is the same for every key, so a null query ends the loop on the first pass,
        // and the URI is never skipped for query reasons.
        for (String key : queryKeys.get()) {
            String query = uri.getQuery();
            if (query == null) {
                break;
            }

            // Only the OSS_PROCESS_PARAM key is waived here; the other keys are still checked
            // against the same query. Example: query "x-oss-process=image/resize,w_100" causes a
            // skip when OSS resizing is off, but this key does not cause one when it is on.
            if (isOssResizeEnabled() && query.contains(OSS_PROCESS_PARAM) && query.contains(RESIZE_PATH)) {
                if (key.equals(OSS_PROCESS_PARAM)) {
                    continue;
                }
            }

            if (query.contains(key)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isResizeRequestMatch(@NonNull ImageRequest request) {
        Object result = PatchProxy.applyOneRefs(request, null, RequestRewriteRules.class, "30");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        if (!isResizeEnabled()) {
            return false;
        }

        // True only when resize is enabled, options exist, and the preferred width and height are positive and equal
        // options.width and options.height. The larger of the preferred width and height must also map to a positive
        // range value, so UNSET_VALUE and zero fail.
        ResizeOptions options = request.getResizeOptions();
        // Example: preferred size 300x600 with resize options 300x600 matches only if
        // findRangeValue(600) is positive. Options of 300x601, or a preferred width of 0, do not
        // match.
        if (options == null) {
            return false;
        }

        // 同时满足
        return request.getPreferredWidth() > 0 &&
               request.getPreferredHeight() > 0 &&
               options.width == request.getPreferredWidth() &&
               options.height == request.getPreferredHeight() &&
               findRangeValue(Math.max(request.getPreferredWidth(), request.getPreferredHeight())) > 0;
    }
}
