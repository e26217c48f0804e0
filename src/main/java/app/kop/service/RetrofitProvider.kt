/*
 * Supplies a Retrofit instance to callers.
 */
package app.kop.service

import retrofit2.Retrofit

interface RetrofitProvider {

  fun getRetrofit(): Retrofit
}
