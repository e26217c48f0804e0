/*
 * Provides a Retrofit instance from KdsRetrofits, built on the base URL from buildBaseUrl with a
 * KrnHeaderInterceptor as its only interceptor.
 */
package app.adapter3

import app.kop.service.RetrofitProvider
import app.network.KdsRetrofits
import app.krn2.KrnHeaderInterceptor
import com.kwai.sun.hisense.krn.init.KrnHisense
import retrofit2.Retrofit

class KdsRetrofitProvider : RetrofitProvider {
    override fun getRetrofit(): Retrofit {
        return KdsRetrofits.getKdsRetrofit(KrnHisense.buildBaseUrl(), listOf(KrnHeaderInterceptor()))
    }
}
