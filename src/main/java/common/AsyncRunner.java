package common;

import java.util.Locale;

/**
 * The value of the Accept-Language header that NetUtils2 sends.
 */
public final class AsyncRunner {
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
}
