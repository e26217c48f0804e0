/*
 * Builds a new OkHttpClient on every call, with connect, read and write timeouts each set to ten
 * seconds.
 */
package com.kwai.yoda.kernel.dev

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal object HttpClientProvider : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        return OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
    }
}
