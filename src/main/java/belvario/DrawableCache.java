/*
 * Keeps BitmapDrawable instances in a static map from string id to WeakReference, so an entry
 * never keeps its drawable alive. ensureCache creates the map on first use and clear drops it,
 * after which the next access builds a fresh one. Keys go through resolveKey on both store and
 * lookup, so a BelvaRio scheme string and the id it yields share one entry.
 */
package belvario;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.canvas.BelvaRio;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DrawableCache {
    /**
     * This field is null until ensureCache runs, and null again after clear, so code reading it
     * directly must check for null.
     */
    public static Map<String, WeakReference<BitmapDrawable>> cache;

    public static void ensureCache() {
        if (PatchProxy.applyVoid(null, null, DrawableCache.class, "1")) {
            return;
        }
        if (cache == null) {
            cache = new HashMap<>();
        }
    }

    public static void remove(String id) {
        if (PatchProxy.applyVoidOneRefs(id, null, DrawableCache.class, "2")) {
            return;
        }
        ensureCache();

        id = resolveKey(id);

        WeakReference<BitmapDrawable> ref = cache.remove(id);
        if (ref != null) {
            // The reference is cleared as well as unmapped, so any other holder of it also sees
            // null.
            ref.clear();
        }
    }

    public static void putDrawable(String id, BitmapDrawable d) {
        if (PatchProxy.applyVoidTwoRefs(id, d, null, DrawableCache.class, "3")) {
            return;
        }
        ensureCache();
        // The id is passed through resolveKey, as lookups do, so a scheme key is stored by its id.
        id = resolveKey(id);
        cache.put(id, new WeakReference<BitmapDrawable>(d));
    }

    public static BitmapDrawable getDrawable(String id) {
        Object proxyResult = PatchProxy.applyOneRefs(id, null, DrawableCache.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (BitmapDrawable) proxyResult;
        }
        ensureCache();

        id = resolveKey(id);

        WeakReference<BitmapDrawable> ref = cache.get(id);
        // Returns null both when no entry exists and when the drawable has been collected; a
        // collected entry stays in the map.
        return ref != null ? ref.get() : null;
    }

    public static BitmapDrawable findDrawable(String urlOrIDOrScheme) {
        Object proxyResult = PatchProxy.applyOneRefs(urlOrIDOrScheme, null, DrawableCache.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (BitmapDrawable) proxyResult;
        }

        // A null or empty key returns null without creating the map; otherwise getDrawable
        // resolves the id a second time.
        String id = resolveKey(urlOrIDOrScheme);
        if (!TextUtils.isEmpty(id)) {
            return getDrawable(id);
        }
        return null;
    }

    public static void clear() {
        if (PatchProxy.applyVoid(null, null, DrawableCache.class, "6")) {
            return;
        }
        if (cache != null) {
            cache.clear();
            // Setting the field to null makes the next ensureCache build a new map.
            cache = null;
        }
    }

    public static String resolveKey(String key) {
        Object proxyResult = PatchProxy.applyOneRefs(key, null, DrawableCache.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Only keys starting with "BelvaRio" are converted. All other keys, including null and
        // empty ones, come back unchanged.
        if (!TextUtils.isEmpty(key) && key.startsWith("BelvaRio")) {
            key = BelvaRio.getIdFromBelvaRioScheme(key);
        }
        return key;
    }
}
