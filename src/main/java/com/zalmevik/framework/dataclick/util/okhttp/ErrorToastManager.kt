/*
 * Scans the methods of Retrofit interfaces for ShowErrorToast annotations whose value is false and
 * records their GET or POST path. isIgnoredUrl then reports true for any request path not in that
 * record. collectErrorPaths must run for an interface before its paths can match.
 */
package com.zalmevik.framework.dataclick.util.okhttp

import android.text.TextUtils
import java.net.URL
import retrofit2.http.GET
import retrofit2.http.POST

class ErrorToastManager private constructor() {

    /**
     * Each entry is a raw annotation path, compared by exact string equality.
     */
    private val errorPaths = ArrayList<String>()

    fun <T> collectErrorPaths(clazz: Class<T>?) {
        if (clazz == null) return
        // declaredMethods returns only methods declared directly on this class, not inherited
        // ones.
        val methods = clazz.declaredMethods
        for (declaredMethod in methods) {
            val annotation = declaredMethod.getAnnotation(ShowErrorToast::class.java)
            annotation?.apply {
                val argLong = this.value
                var urlPath = ""
                if (declaredMethod.isAnnotationPresent(GET::class.java)) {
                    val getAnnotation = declaredMethod.getAnnotation(GET::class.java)
                    if (getAnnotation?.value != null) {
                        urlPath = getAnnotation.value
                    }
                }
                // POST is checked after GET, so a method carrying both keeps the POST path.
                if (declaredMethod.isAnnotationPresent(POST::class.java)) {
                    val postAnnotation = declaredMethod.getAnnotation(POST::class.java)
                    if (postAnnotation?.value != null) {
                        urlPath = postAnnotation.value
                    }
                }
                // For example, @ShowErrorToast(false) with @GET("a/b") records "a/b", while a true
                // value records nothing.
                if (!TextUtils.isEmpty(urlPath) && !argLong) {
                    errorPaths.add(urlPath)
                }
            }

        }
    }


    fun isIgnoredUrl(url: URL?): Boolean {
        // A null URL or an empty path counts as ignored.
        if(TextUtils.isEmpty(url?.path)) {
            return true
        }
        return !errorPaths.contains(url?.path)
    }


    companion object {
        private val instance: Lazy<ErrorToastManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ErrorToastManager()
        }

        @JvmStatic
        fun getInstance() = instance.value
    }
}
