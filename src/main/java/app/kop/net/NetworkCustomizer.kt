/*
 * Overridable hooks that take OkHttp and Retrofit builders and return one; the Retrofit default
 * returns its input unchanged.
 */
package app.kop.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit

open class NetworkCustomizer {
  open fun customizeOkHttp(builder: OkHttpClient.Builder): OkHttpClient.Builder {
    throw NullPointerException()
  }

  open fun customizeRetrofit(builder: Retrofit.Builder): Retrofit.Builder {
    return builder
  }
}
