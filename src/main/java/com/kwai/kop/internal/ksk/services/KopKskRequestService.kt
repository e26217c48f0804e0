/*
 * Implements RequestService on top of the provider's Retrofit instance. Each request copies the
 * caller's parameters and XORs the value under the "params" key character by character. It then
 * sends the map through KskApi. The outcome goes to ServiceCallback.onCompleted exactly once,
 * carrying either the response text or an error, with the other argument null.
 */
package com.kwai.kop.internal.ksk.services

import android.annotation.SuppressLint
import kskapi.KskApi
import kskservice.RequestService
import app.kop.service.RetrofitProvider
import com.kwai.kop.pecan.model.KskError
import com.kwai.kop.pecan.service.bridge.ServiceCallback
import io.reactivex.functions.Consumer
import okhttp3.ResponseBody

class KopKskRequestService(private val mKopRequestService: RetrofitProvider) : RequestService {
    companion object {
        /**
         * 请求参数异或混淆所用的密钥
         */
        private const val XOR_KEY = 0x5d
    }

    private val mApiServiceLazy = lazy {
        mKopRequestService.retrofit.create(KskApi::class.java)
    }

    private val mApiService: KskApi
        get() = mApiServiceLazy.value

    @SuppressLint("CheckResult")
    override fun request(
        path: String,
        method: String,
        params: Map<String, String>,
        callback: ServiceCallback
    ) {
        // Copying leaves the caller's map unchanged. When there is no "params" key, the other
        // entries are sent as they are.
        val requestParams = params.toMutableMap()
        requestParams["params"]?.let { paramsJson ->
            requestParams["params"] = xorString(paramsJson)
        }

        // The Disposable returned by subscribe is not kept, which is why CheckResult is suppressed
        // above.
        mApiService.send(requestParams).subscribe(
            object : Consumer<ResponseBody> {
                override fun accept(body: ResponseBody) {
                    // string() reads the whole body into memory on whatever thread delivers the
                    // result.
                    val response = body.string()
                    callback.onCompleted(response, null)
                }
            },
            object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    // Any error signalled by the stream is reported with the fixed code 30000 and
                    // a null response.
                    callback.onCompleted(null, KskError.fromException(code = 30000, t))
                }
            }
        )
    }

    private fun xorString(input: String): String {
        val result = StringBuilder()

        for (i in 0 until input.length) {
            // Each UTF-16 char is XORed with the same key, so applying xorString twice restores
            // the original string. Because the key fits in the low byte, the char's high byte
            // passes through unchanged.
            result.append((input[i].code xor XOR_KEY).toChar())
        }

        return result.toString()
    }
}
