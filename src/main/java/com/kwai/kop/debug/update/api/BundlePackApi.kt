/*
 * Fetches package records for a list of bundle ids through a PackQueryApi that Retrofit creates
 * once, on first use. That Retrofit instance uses a default OkHttp client, a lazily built Gson
 * converter and an RxJava2 call adapter. Callers may pass their own host, and the query path is
 * appended to it.
 */
package com.kwai.kop.debug.update.api

import pack.PackQueryApi
import pack.PackQueryResult
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object BundlePackApi {
    private const val QUERY_PATH = "/api/kds/v1/package/getPackagesByIdList"

    const val DEFAULT_BASE_URL = "https://bundle-host.example"

    private val mQueryApiLazy = lazy { createRetrofit().create(PackQueryApi::class.java) }

    private val mGsonLazy = lazy {
        GsonBuilder().create()
    }

    private val mQueryApi: PackQueryApi
        get() = mQueryApiLazy.value

    private val mGson: Gson
        get() = mGsonLazy.value

    fun queryBundlePackages(
        baseUrl: String?,
        packIds: List<String>
    ): Single<PackQueryResult> {
        // A null baseUrl falls back to DEFAULT_BASE_URL, but a non-null one is used exactly as
        // given. So a host ending in a slash yields a double slash before the path.
        val url = "${baseUrl ?: DEFAULT_BASE_URL}${QUERY_PATH}"
        // Ids are sent comma-joined, so ["a","b"] becomes "a,b". firstOrError keeps only the first
        // emitted result and signals an error if the stream completes empty.
        return mQueryApi.queryBundlePacks(url, packIds.joinToString(","))
            .firstOrError()
    }

    private fun createRetrofit(): Retrofit {
        val httpClient = OkHttpClient.Builder().build()

        return Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(mGson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .baseUrl(DEFAULT_BASE_URL)
            .build()
    }
}
