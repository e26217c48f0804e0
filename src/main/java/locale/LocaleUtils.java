package locale;

import java.util.Locale;

/**
 * The device language as requests send it in their Accept-Language header.
 */
public class LocaleUtils {

    /** The default locale as a language tag, e.g. "zh-CN"; "en" when it has no language. */
    public static String getAcceptLanguage() {
        Locale locale = Locale.getDefault();
        if (locale == null || locale.getLanguage().isEmpty()) {
            return "en";
        }
        return locale.toLanguageTag();
    }
}
