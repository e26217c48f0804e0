/*
 * Switches a Context's resources to a given locale, acting only on API 24 and above, and only when
 * the target language differs from the current primary locale's language.
 */
package app.converter

import android.content.Context
import androidx.annotation.RequiresApi
import app.logging2.ImLogger
import java.util.Locale

class LanguageUtil {

    companion object {
        const val TAG: String = "LanguageUtil"

        @JvmStatic
        fun updateLanguage(context: Context, locale: Locale?) {
            // Below API 24 the call returns at once, because Configuration.getLocales is available
            // only from N.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                return
            }
            updateLanguageApi24(context, locale)
        }

        @JvmStatic
        @RequiresApi(android.os.Build.VERSION_CODES.N)
        private fun updateLanguageApi24(context: Context, locale: Locale?) {
            if (locale == null || locale.language.isNullOrEmpty()) {
                return
            }
            val resources = context.resources
            val configuration = resources?.configuration

            if (configuration != null) {
                val localeList = configuration.locales
                val currentLocales =
                    if (localeList.isEmpty) null else localeList
                if (currentLocales != null) {
                    val currentLocale = currentLocales[0]
                    // Only language codes are compared, so a current en-US and a target en-GB
                    // count as equal and nothing changes. newLocales serves only as a non-null
                    // marker that the language differs.
                    val newLocales =
                        if (currentLocale.language == locale.language) null else currentLocales
                    if (newLocales != null) {
                        val newLocale = newLocales[0]
                        ImLogger.info(
                            TAG,
                            "updateLanguage, current Language:" + newLocale.language + ", targetLanguage:" + locale.language
                        )
                        // setLocale replaces the locale list with the target alone. The deprecated
                        // updateConfiguration then applies it to this Resources object.
                        configuration.setLocale(locale)
                        resources.updateConfiguration(configuration, resources.displayMetrics)
                    }
                }
            }
        }
    }
}
