package app.adapter3

import app.kop.service.RetrofitProvider
import app.network.KdsRetrofits
import app.network.host.ApiHosts
import app.network.interceptor.KdsInterceptor
import retrofit2.Retrofit

class KdsRetrofitProvider : RetrofitProvider {
    override fun create(): Retrofit {
        // The host is read on every call, and each call builds a new Retrofit.
        return KdsRetrofits.getKdsRetrofit(ApiHosts.getHost().buildBaseUrl(), listOf(KdsInterceptor()))
    }
}
