/*
 * Creates a PrivacyChecker from its arguments, inserting a literal false as the fifth constructor
 * argument, unless PatchProxy supplies a replacement checker.
 */
package app.privacy2

import com.kwai.privacykit.intercept.checker.PrivacyChecker
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import util.function.ThrowingCallable

public object InterceptCheckerFactory {
    @JvmStatic
    public fun <T, E : Throwable?> createChecker(
        settingsManager: String?,
        username: String?,
        callable: ThrowingCallable<T, E?>,
        password: T,
        packageName: String?,
        interceptCategory: String,
        message: Array<out Any?>?
    ): PrivacyChecker<T, E?> {
        if (PatchProxy.isSupport(InterceptCheckerFactory::class.java)) {
            val proxy = PatchProxy.apply(arrayOf(settingsManager, username, callable, password, packageName, interceptCategory, message),
                null, InterceptCheckerFactory::class.java, "1")
            // Any result other than the PatchProxyResult class marker is cast unchecked to
            // PrivacyChecker and returned; null is passed as the target because the function is
            // called statically.
            if (proxy !== PatchProxyResult::class.java) {
                @Suppress("UNCHECKED_CAST")
                return proxy as PrivacyChecker<T, E?>
            }
        }

        // The arguments keep their order, with false placed after password.
        return PrivacyChecker(settingsManager, username, callable, password, false, packageName, interceptCategory, message)
    }
}
