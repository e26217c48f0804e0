/*
 * Sends a signed keepAlive POST through an RPC service and returns the server's string reply. The
 * service is built lazily on first use from the API builder's OkHttp client and host, so the first
 * call to test also pays that setup cost. test runs on the IO dispatcher and stamps the request
 * with the current epoch milliseconds. It signs that same timestamp and maps an unsuccessful
 * result, or any thrown error, to null.
 */
package com.zalmevik.features.social.im.service

import com.android.kwai.foundation.network.IRpcService
import com.android.kwai.foundation.network.SyncResult
import com.android.kwai.foundation.network.clientfactory.AbsKwaiOkHttpClientFactory
import com.android.kwai.foundation.network.core.annotation.BodyParameter
import com.android.kwai.foundation.network.core.annotation.Deserializer
import com.android.kwai.foundation.network.core.annotation.Path
import com.android.kwai.foundation.network.core.annotation.Sync
import com.android.kwai.foundation.network.core.annotation.method.Post
import com.kwai.matrix.lib.internal.MatrixApiBuilder
import com.kwai.wake.net.JsonStringDeserializer
import com.kwai.wake.utils.MatrixTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import rpc.RpcBuilder

object AtlasTester {
    /**
     * Runs once, on first access through matrixApiService; the factory returns the builder's
     * existing client for any proxy prefix instead of creating a new one.
     */
    private val matrixApiServiceLazy = lazy {
        val builder = MatrixApiBuilder()
        val okhttpclient = builder.getApiOkhttpClient()
        val hosts = builder.getApiHost()
        val rpcBuilder = RpcBuilder
            .newBuilder()
            .setOkHttpClientFactory(object : AbsKwaiOkHttpClientFactory() {
                override fun <T : OkHttpClient?> makeOkHttpClient(proxyPrefix: String?): T {
                    return okhttpclient as T
                }
            })
            .with()
            .host(hosts)
            .rpcService(MatrixApiService::class.java)
        rpcBuilder.build() as MatrixApiService
    }

    private val matrixApiService: MatrixApiService
        get() = matrixApiServiceLazy.value

    suspend fun test(): String? = withContext(Dispatchers.IO) {
        try {
            // The same timestamp string is sent as matrixClientTs and passed to MatrixTool.sign,
            // so the signature always matches the value the server receives.
            val keepAliveTs = System.currentTimeMillis().toString()
            val result =
                matrixApiService.keepAlive(
                    "2.0.6-alpha13",
                    keepAliveTs,
                    MatrixTool.sign(keepAliveTs)
                )
            return@withContext if (result.isSuccess) {
                result.result
            } else {
                null
            }
        } catch (o_O: Throwable) {
            o_O.printStackTrace()
        }
        return@withContext null
    }


    /**
     * Each argument becomes a named field of the POST body. The reply is read by the JSON string
     * deserializer and returned synchronously as a SyncResult.
     */
    interface MatrixApiService : IRpcService {
        @Deserializer(JsonStringDeserializer::class)
        @Path("/rest/n/external-touch/matrix/keepAlive")
        @Sync(String::class)
        @Post
        fun keepAlive(
            @BodyParameter("matrixVersionName") matrixVersionName: String,
            @BodyParameter("matrixClientTs") matrixClientTs: String,
            @BodyParameter("matrixSign") matrixSign: String
        ): SyncResult<String>
    }
}
