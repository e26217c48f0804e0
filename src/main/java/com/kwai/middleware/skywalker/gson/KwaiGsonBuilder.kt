/*
 * Builds a Gson with lenient Double and Int adapters already registered. On top of them it applies
 * the caller's extra adapters, snake_case field naming, null serialization and HTML-escape
 * settings, and then an optional customizer. Set the fields first, then call createGson; each call
 * returns a new Gson. The companion object keeps one default instance that it builds lazily.
 */
package com.kwai.middleware.skywalker.gson

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.kwai.middleware.skywalker.gson.adapter.DoubleTypeAdapter
import com.kwai.middleware.skywalker.gson.adapter.IntegerTypeAdapter
import com.google.gson.GsonBuilder
import customizer.GsonCustomizer
import java.lang.reflect.Type

class KwaiGsonBuilder {
    var lowerCaseWithUnderscores = true
    var serializeNulls = true
    var disableHtmlEscaping = true

    /**
     * These are registered after the built-in number adapters, and Gson gives the later
     * registration for a type precedence, so an entry here can override them.
     */
    var typeAdapters: MutableMap<Type, Any> = HashMap()
    var gsonCustomizer: GsonCustomizer? = null

    fun registerTypeAdapter(type: Type, typeAdapter: Any): KwaiGsonBuilder {
        typeAdapters[type] = typeAdapter
        return this
    }

    fun createGson(): Gson {
        var gsonBuilder = GsonBuilder()
            .registerTypeAdapter(Double::class.javaObjectType, DoubleTypeAdapter())
            .registerTypeAdapter(Double::class.java, DoubleTypeAdapter())
            .registerTypeAdapter(Int::class.javaObjectType, IntegerTypeAdapter())
            .registerTypeAdapter(Int::class.java, IntegerTypeAdapter())
        for ((key, value) in typeAdapters) {
            gsonBuilder.registerTypeAdapter(key, value)
        }
        if (lowerCaseWithUnderscores) {
            gsonBuilder.setFieldNamingPolicy(
                FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
            )
        }
        if (serializeNulls) {
            gsonBuilder.serializeNulls()
        }
        if (disableHtmlEscaping) {
            gsonBuilder.disableHtmlEscaping()
        }
        // customizer
        if (gsonCustomizer != null) {
            // The customizer may return a different builder; a null result keeps the current one.
            gsonBuilder = gsonCustomizer?.customize(gsonBuilder) ?: gsonBuilder
        }

        return gsonBuilder.create()
    }

    companion object {
        /**
         * The lazy default is created once. If building the configured instance throws, the
         * default falls back to a plain Gson() with none of these settings.
         */
        private val defaultGson = lazy {
            try {
                KwaiGsonBuilder().createGson()
            } catch (ex: Throwable) {
                Gson()
            }
        }

        fun getDefaultGson(): Gson {
            return defaultGson.value
        }
    }
}
