/*
 * Provides a consent-gated, cached Android ID for privacy hooks and fetches the real value only
 * when the cache is empty.
 */
package privacy.identifier

import app.privacy.PrivacyConfigHolder
import util.function.PrivacyFunction
import util.function.ThrowingCallable

class AndroidIdCacheProvider : PrivacyFunction  {

    companion object {
        const val ANDROID_ID_CACHE_KEY = "privacy_android_id_cache_key"
    }

    override fun matchesCondition(
        isHook: Boolean,
        args: Array<Any?>?
    ): Boolean {
        // Only a second argument exactly equal to "android_id" returns false, while null args or
        // any other key return true.
        if (args == null || !"android_id".equals(args[1])) {
            return true
        }

        return false
    }

    override fun getFallbackValue(callable: ThrowingCallable<Any, Throwable>): Any? {
        if (!PrivacyConfigHolder.getSettingsConfig().isPrivacyAgreed()) {
            return ""
        }
        var androidId = PrivacyConfigHolder.getSettingsConfig().getConfig(ANDROID_ID_CACHE_KEY, "")
        // An empty cached string counts as missing, so the real call is made again until a
        // non-empty value is stored.
        if (androidId == null || androidId.isEmpty()) {
            androidId = callable.call() as String?
            PrivacyConfigHolder.getSettingsConfig().recordEvent(ANDROID_ID_CACHE_KEY, androidId)
        }
        return androidId
    }
}
