/*
 * Wraps a Retrofit call so that a response-parse listener attached to the underlying OkHttp call
 * can time parsing. Before execute or enqueue, it reads the wrapped call's OkHttp call and event
 * listener by reflection. It keeps the listener only when it is the parse-listener type and asks
 * it to delay logging. After a response, the listener receives the body's code. Failed calls never
 * notify the listener.
 */
package retrofit.timing

import app.log3.AppLogger
import com.kwai.middleware.leia.logger.LeiaResponseParseListener
import com.kwai.middleware.skywalker.utils.ReflectUtils
import model.ResponseData
import okhttp3.EventListener
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ParseTimingCall<T>(private val rawCall: Call<T>) : Call<T> {
    private var parseListener: LeiaResponseParseListener? = null

    init {
        // builds the underlying request up front
        rawCall.request()
    }

    override fun clone(): Call<T> = ParseTimingCall(rawCall.clone())

    override fun isCanceled(): Boolean = rawCall.isCanceled

    override fun request(): Request = rawCall.request()

    override fun cancel() {
        rawCall.cancel()
    }

    override fun execute(): Response<T> {
        attachListener()
        val response = rawCall.execute()
        notifyParseEnded(response)
        return response
    }

    override fun enqueue(callback: Callback<T>) {
        attachListener()
        rawCall.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, e: Throwable) = callback.onFailure(call, e)

            override fun onResponse(call: Call<T>, response: Response<T>) {
                // The listener is notified only after the caller's onResponse returns, so the
                // measured span includes the callback's work.
                callback.onResponse(call, response)
                notifyParseEnded(response)
            }

        })
    }

    override fun isExecuted(): Boolean = rawCall.isExecuted

    private fun attachListener() {
        try {
            // Reflection failures are logged and swallowed, so the request still proceeds, only
            // without parse timing.
            val realRawCall = ReflectUtils.getFieldValue(rawCall, "rawCall") as okhttp3.Call?
            if (realRawCall != null) {
                val eventListener = ReflectUtils.getFieldValue(realRawCall, "eventListener") as EventListener?
                if (eventListener is LeiaResponseParseListener) {
                    this.parseListener = eventListener
                }
            } else {
                AppLogger.logWarning("the realRawCall is null")
            }
        } catch (e: Exception) {
            AppLogger.logThrowable(e)
        }

        parseListener?.delayLogToResponseParsed()
    }

    private fun notifyParseEnded(response: Response<T>) {
        parseListener?.responseParseEnded(extractCode(response))
    }

    /**
     * Returns ResponseData.code, or 0 when the body is null or of another type.
     */
    private fun extractCode(response: Response<T>?): Int {
        val body = response?.body()
        if (body is ResponseData) {
            return body.code
        }
        return 0
    }
}
