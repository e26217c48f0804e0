/*
 * Collects the request paths of Retrofit methods marked ShowErrorToast(false) and reports whether
 * a URL's path falls outside that set. registerAnnotatedPaths reflects over declared methods and
 * takes the path from GET or POST, with POST winning if both are present. isBlocked then returns
 * false for a URL whose path matches. One shared instance is created lazily under synchronization,
 * but the path list is a plain ArrayList, and registering a class twice adds its paths twice.
 */
package app.network3

import android.text.TextUtils
import com.zalmevik.framework.dataclick.util.okhttp.ShowErrorToast
import retrofit2.http.GET
import retrofit2.http.POST
import java.net.URL

class ErrorToastPathFilter {
    private val paths = ArrayList<String>()
    fun <T : Any?> registerAnnotatedPaths(clazz: Class<T>?) {
        if (clazz == null) {
            return
        }
        clazz.declaredMethods.forEach {
            val annotation = it.getAnnotation(ShowErrorToast::class.java)
            if (annotation != null) {
                val needToast = annotation.value
                // Methods with neither GET nor POST keep this empty path and are skipped below.
                var path = ""
                if (it.isAnnotationPresent(GET::class.java)) {
                    val get = it.getAnnotation(GET::class.java)
                    if (get != null) {
                        path = get.value
                    }
                }
                if (it.isAnnotationPresent(POST::class.java)) {
                    val post = it.getAnnotation(POST::class.java)
                    path = post?.value ?: ""
                }
                // Example: @ShowErrorToast(false) @GET("user/info") stores "user/info", while
                // ShowErrorToast(true) stores nothing.
                if (!TextUtils.isEmpty(path) && !needToast) {
                    paths.add(path)
                }
            }
        }
    }

    // Returns false only for paths registered with ShowErrorToast(false).
    fun isBlocked(url: URL?): Boolean {
        // A null URL or an empty path counts as blocked. Otherwise URL.path must equal a stored
        // string exactly.
        if (TextUtils.isEmpty(url?.path)) {
            return true
        }
        return !paths.contains(url?.path)
    }

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        @JvmStatic
        val instance: ErrorToastPathFilter
            get() {
                return lazyInstance.value
            }

        private fun createInstance(): ErrorToastPathFilter {
            return ErrorToastPathFilter()
        }
    }
}
