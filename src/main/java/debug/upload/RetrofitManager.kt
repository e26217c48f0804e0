/*
 * Builds the Retrofit instance used for uploads from an UploadConfig. It uses an OkHttp client
 * with one shared connect, read and write timeout, a TLS socket factory and the caller's
 * configurer. It also sets the config host as the base URL and adds an RxJava2 call adapter and a
 * Gson converter.
 */
package debug.upload

import app.monitor.LogFacade
import json.GsonFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

internal object RetrofitManager {
    const val TAG = "RetrofitManager"

    fun createOkHttpClientBuilder(config: UploadConfig): OkHttpClient.Builder {
        var builder = OkHttpClient.Builder()
                .connectTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
        // If creating or applying the TLS factory fails, the failure is logged and the builder
        // keeps OkHttp's own socket factory.
        runCatching {
            createSSLSocketFactory()?.let { builder = builder.sslSocketFactory(it) }
        }.onFailure { e ->
            LogFacade.error(TAG, "createOkHttpClientBuilder FAIL $e")
        }

        // Runs last, so the configurer can override the timeouts and socket factory set above.
        config.configurer?.invoke(builder)
        return builder
    }

    fun createSSLSocketFactory(): SSLSocketFactory? {
        var ssfFactory: SSLSocketFactory? = null
        runCatching {
            val sc = SSLContext.getInstance("TLS")
            // null trust managers: the platform's default certificate checks apply
            sc.init(null, null, SecureRandom())
            ssfFactory = sc.socketFactory
        }.onFailure { e ->
            LogFacade.error(TAG, "createSSLSocketFactory FAIL $e")
        }
        // Returns null when context setup fails, and the caller then skips sslSocketFactory.
        return ssfFactory
    }

    fun createRetrofit(config: UploadConfig): Retrofit {
        return Retrofit.Builder()
                .client(createOkHttpClientBuilder(config).build())
                .baseUrl(config.host)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonFactory().configure().create()))
                .build()
    }
}
