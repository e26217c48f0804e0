/*
 * An OkHttp interceptor that records the TCP receive buffer size of the first connection socket it
 * sees in a shared field, then passes the request on unchanged.
 */
package app.network3

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class SocketBufferInterceptor : Interceptor {
    companion object {
        @Volatile
        var receiveBufferSize = 0 // tcp接收缓冲区大小
            private set
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (receiveBufferSize == 0) {
            chain.connection()?.socket()?.let {
                receiveBufferSize = it.receiveBufferSize
            }
        }
        return chain.proceed(chain.request())
    }
}
