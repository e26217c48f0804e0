package common;

import android.os.Looper;

import java.util.Locale;
import java.util.Objects;
import java.util.Random;

/**
 * The value of the Accept-Language header that NetUtils2 sends.
 */
public final class AsyncRunner {
    /** Shared source for sampling decisions (a request's statistics are kept for about ratio of them). */
    public static final Random random = new Random();

    private AsyncRunner() {
    }

    /**
     * The device's current locale as language-country, for example "zh-CN"; only the language
     * when the locale names no country.
     */
    public static String d() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }

    /** The reference itself; a null one throws a NullPointerException. */
    public static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    /** Engine lookups read the database and disk: they must not run on the main thread. */
    public static void checkThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("must not be called on the main thread");
        }
    }
}
