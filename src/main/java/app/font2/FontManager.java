/*
 * Loads bundled font assets into Typefaces on first request and keeps them in a process-wide map
 * keyed by short names. Each getter first asks PatchProxy for a replacement result, then checks
 * fontCache, and calls loadTypeface only on a miss, storing whatever it returns. The loaders turn
 * any exception into Typeface.DEFAULT, so an asset that fails to load is cached as DEFAULT and is
 * not tried again.
 */
package app.font2;

import android.content.Context;
import android.graphics.Typeface;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util6.AppContextHolder;

public class FontManager {

    /**
     * Shared by every getter; concurrent gets and puts are supported, but two threads missing the
     * same key may each load the font, and the later put replaces the earlier one.
     */
    public static final Map<String, Typeface> fontCache = new ConcurrentHashMap<>();

    public static Typeface getOswaldSemiBold() {
        // PatchProxy returns PatchProxyResult.class when nothing overrides this method; any other
        // value is cast and returned as the typeface, bypassing the cache.
        Object result = PatchProxy.apply(null, null, FontManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (Typeface) result;
        }
        // Each getter uses its own key ("osb", "el", "ob", "om", "or", "ol", "madetommysoft"), and
        // sharing a key between two files would hand back the wrong face.
        Typeface typeface = fontCache.get("osb");
        if (typeface == null) {
            typeface = loadTypeface(AppContextHolder.getContext(), "fonts/Oswald-SemiBold.ttf");
            fontCache.put("osb", typeface);
        }
        return typeface;
    }

    public static Typeface getErgrtjhLite() {
        Object result = PatchProxy.apply(null, null, FontManager.class, "3");
        if (result != PatchProxyResult.class) {
            return (Typeface) result;
        }

        Typeface typeface = fontCache.get("el");
        if (typeface == null) {
            typeface = loadTypeface(AppContextHolder.getContext(), "fonts/ergrtjh-lite.ttf");
            fontCache.put("el", typeface);
        }
        return typeface;
    }

    public static Typeface getOswaldBold() {
        Object result = PatchProxy.apply(null, null, FontManager.class, "4");
        if (result != PatchProxyResult.class) {
            return (Typeface) result;
        }
        Typeface typeface = fontCache.get("ob");
        if (typeface == null) {
            typeface = loadTypeface(AppContextHolder.getContext(), "fonts/Oswald-Bold.ttf");
            fontCache.put("ob", typeface);
        }
        return typeface;
    }

    public static Typeface getOswaldMedium() {
        Object result = PatchProxy.apply(null, null, FontManager.class, "5");
        if (result != PatchProxyResult.class) {
            return (Typeface) result;
        }
        Typeface typeface = fontCache.get("om");
        if (typeface == null) {
            typeface = loadTypeface(AppContextHolder.getContext(), "fonts/Oswald-Medium.ttf");
            fontCache.put("om", typeface);
        }
        return typeface;
    }

    public static Typeface getOswaldMediumFor(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, FontManager.class, "6");
        if (result != PatchProxyResult.class) {
            return (Typeface) result;
        }
        // The context argument is passed only to PatchProxy; the font itself comes from the same
        // cached entry that getOswaldMedium uses.
        return getOswaldMedium();
    }

    /** The face that level and score digits take: the app's Oswald medium. */
    public static Typeface getDigitTypeface() {
        // Has no PatchProxy hook of its own and relies on the one in getOswaldMedium.
        return getOswaldMedium();
    }

    public static Typeface getOswaldRegular() {
        Object result = PatchProxy.apply(null, null, FontManager.class, "8");
        if (result != PatchProxyResult.class) {
            return (Typeface) result;
        }
        Typeface typeface = fontCache.get("or");
        if (typeface == null) {
            typeface = loadTypeface(AppContextHolder.getContext(), "fonts/Oswald-Regular.ttf");
            fontCache.put("or", typeface);
        }
        return typeface;
    }

    public static Typeface getOswaldRegularFor(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, FontManager.class, "7");
        if (result != PatchProxyResult.class) {
            return (Typeface) result;
        }
        return getOswaldRegular();
    }

    public static Typeface getOswaldLight() {
        Object result = PatchProxy.apply(null, null, FontManager.class, "9");
        if (result != PatchProxyResult.class) {
            return (Typeface) result;
        }
        Typeface typeface = fontCache.get("ol");
        if (typeface == null) {
            typeface = loadTypeface(AppContextHolder.getContext(), "fonts/Oswald-Light.ttf");
            fontCache.put("ol", typeface);
        }
        return typeface;
    }

    public static Typeface getMadeTommySoft() {
        Object result = PatchProxy.apply(null, null, FontManager.class, "10");
        if (result != PatchProxyResult.class) {
            return (Typeface) result;
        }
        Typeface typeface = fontCache.get("madetommysoft");
        if (typeface == null) {
            typeface = loadTypeface(AppContextHolder.getContext(), "fonts/MADETommySoft-Bold.ttf");
            fontCache.put("madetommysoft", typeface);
        }
        return typeface;
    }


    public static Typeface loadTypeface(Context context, String assetPath) {
        Object result = PatchProxy.applyTwoRefs(context, assetPath, null, FontManager.class, "11");
        if (result != PatchProxyResult.class) {
            return (Typeface) result;
        }
        try {

            // Assets are read through the AppContextHolder context rather than the context
            // parameter, so the result does not depend on which context the caller passes.
            return Typeface.createFromAsset(AppContextHolder.getContext().getAssets(), assetPath);
        } catch (Exception e) {

            // Any failure, such as a missing asset, falls back to the system default face, and the
            // calling getter then caches that face under its key.
            return Typeface.DEFAULT;
        }
    }

    public static Typeface loadTypefaceFromFile(String filePath) {
        Object result = PatchProxy.applyOneRefs(filePath, null, FontManager.class, "12");
        if (result != PatchProxyResult.class) {
            return (Typeface) result;
        }
        try {

            // Nothing is cached here, so each call reads the file again.
            return Typeface.createFromFile(filePath);
        } catch (Exception e) {

            // A missing or unreadable file yields Typeface.DEFAULT instead of throwing.
            return Typeface.DEFAULT;
        }
    }
}
