/*
 * Finds the script subtag of a locale after filling in its likely subtags, choosing a path by API
 * level. From API 24 it uses ICU's ULocale through Api24Impl. On API 21 to 23 it calls the libcore
 * ICU addLikelySubtags(Locale) method by reflection and reads Locale.getScript. Below 21 it
 * reflects the string-based addLikelySubtags and getScript methods. The static initializer sets
 * the two Method fields that the reflective paths read.
 */
package text.bidi;

import android.annotation.SuppressLint;
import android.icu.util.ULocale;
import android.os.Build;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public final class IcuCompat {

    public static final String TAG = "ICUCompat";

    public static Method getScriptMethod;
    public static Method addLikelySubtagsMethod;

    // Looks up the libcore ICU methods by reflection below API 24.
    static {
        // Below 21 a failed lookup leaves both methods null, so the string helpers fall back. On
        // 21 to 23 a failure throws IllegalStateException and class initialization fails. At 24
        // and above nothing is looked up.
        final int sdk = Build.VERSION.SDK_INT;
        if (sdk < 21) {
            try {
                final Class<?> clsICU = Class.forName("libcore.icu.ICU");
                getScriptMethod = clsICU.getMethod("getScript", String.class);
                addLikelySubtagsMethod = clsICU.getMethod("addLikelySubtags", String.class);
            } catch (Exception e) {
                getScriptMethod = null;
                addLikelySubtagsMethod = null;
            }
        } else if (sdk < 24) {
            try {
                final Class<?> clsICU = Class.forName("libcore.icu.ICU");
                addLikelySubtagsMethod =
                        clsICU.getMethod("addLikelySubtags", Locale.class);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressLint("BanUncheckedReflection")
    public static String addLikelySubtags(Locale locale) {
        // The locale's toString form, for example en_US, is both the reflective argument and the
        // fallback result.
        final String localeStr = locale.toString();
        try {
            if (addLikelySubtagsMethod != null) {
                return (String) addLikelySubtagsMethod.invoke(null, localeStr);
            }
            // no method, return original String
        } catch (IllegalAccessException e) {
            // ignored
        } catch (InvocationTargetException e) {
            // ignored
        }
        // Reached when no method was found or the call threw, so the caller gets the locale string
        // without added subtags.
        return localeStr;
    }

    @SuppressLint("BanUncheckedReflection")
    public static String getScript(String localeStr) {
        try {
            if (getScriptMethod != null) {
                return (String) getScriptMethod.invoke(null, localeStr);
            }
        } catch (IllegalAccessException e) {
            // ignored
        } catch (InvocationTargetException e) {
            // ignored
        }
        // Returns null when the method is missing or the call fails; maximizeAndGetScript passes
        // this null on.
        return null;
    }

    @Nullable
    public static String maximizeAndGetScript(@NonNull Locale locale) {
        // ICU fills in likely subtags; for example zh maximizes to zh_Hans_CN, whose script is
        // Hans.
        if (Build.VERSION.SDK_INT >= 24) {
            Object uLocale = Api24Impl.forLocale(locale);
            Object maximizedUlocale = Api24Impl.addLikelySubtags(uLocale);
            return Api24Impl.getScript(maximizedUlocale);
        } else if (Build.VERSION.SDK_INT >= 21) {
            try {
                // On these levels the static initializer either set addLikelySubtagsMethod or made
                // class loading fail, so the field is set here.
                Locale maximizedLocale = (Locale) addLikelySubtagsMethod.invoke(null,
                        locale);
                return Api21Impl.getScript(maximizedLocale);
            } catch (InvocationTargetException | IllegalAccessException e) {
                // If the reflective call fails, the script of the locale as given is returned;
                // Locale.getScript gives an empty string when there is none.
                return Api21Impl.getScript(locale);
            }
        }

        // Below 21 both steps go through string-based reflection, and each falls back as described
        // for its helper.
        final String localeWithSubtags = addLikelySubtags(locale);
        // Guards against the reflective method itself returning null.
        if (localeWithSubtags != null) {
            return getScript(localeWithSubtags);
        }
        return null;
    }

    /**
     * Keeps the ULocale calls in methods marked RequiresApi(24), reached only from the API 24
     * branch; the Object parameters are cast back to ULocale.
     */
    @RequiresApi(24)
    public static class Api24Impl {
        @DoNotInline
        public static ULocale forLocale(Locale locale) {
            return ULocale.forLocale(locale);
        }

        @DoNotInline
        public static ULocale addLikelySubtags(Object uLocale) {
            return ULocale.addLikelySubtags((ULocale) uLocale);
        }

        @DoNotInline
        public static String getScript(Object uLocale) {
            return ((ULocale) uLocale).getScript();
        }
    }

    /**
     * Wraps Locale.getScript, which is available from API 21.
     */
    @RequiresApi(21)
    public static class Api21Impl {
        @DoNotInline
        public static String getScript(Locale locale) {
            return locale.getScript();
        }
    }
}
