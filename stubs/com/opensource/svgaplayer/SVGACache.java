/*
 * Stand-in for the SVGAPlayer library's download cache (com.opensource.svgaplayer.SVGACache); the
 * library is published only on a repository this project does not reach. It keeps the cache type and
 * the folder it would cache parsed animations in (created on onCreate); no animation is cached.
 */
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;

public final class SVGACache {

    public enum Type {
        DEFAULT,
        FILE
    }

    private static volatile Type type = Type.DEFAULT;
    private static volatile File cacheDir;

    private SVGACache() {
    }

    public static void onCreate(Context context, Type cacheType) {
        type = cacheType;
        File dir = new File(context.getCacheDir(), "svga");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir;
    }

    /** The cache key of an animation url: the MD5 of the url in hex. */
    public static String buildCacheKey(String url) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(String.valueOf(url).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return String.valueOf(url.hashCode());
        }
    }

    /** Whether a file is cached under the key (nothing is cached before onCreate). */
    public static boolean isCached(String key) {
        File dir = cacheDir;
        return dir != null && new File(dir, key).exists();
    }
}
