/*
 * Implements KdsUpdateApi by forwarding queryUpdate to a Retrofit client built with KrnHisense's
 * base URL and a KrnHeaderInterceptor. queryUpdateInfo keeps the interface's default behaviour.
 */
package com.zalmevik.component.krn.init.config.apiservice

import app.krn2.KrnHeaderInterceptor
import app.network.KdsRetrofits
import com.kwai.sun.hisense.krn.init.KrnHisense
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.FieldMap
import updateapi.KdsUpdateApi
import updatemodel.KdsUpdateParams
import updatemodel.KdsUpdateResult

  class KdsUpdateService: KdsUpdateApi {

  /**
   * Lazy, so the Retrofit client is created once, on the first getApiService call.
   */
  private val appApiService: Lazy<KdsUpdateApi> = lazy {
    KdsRetrofits.getKdsRetrofit(KrnHisense.buildBaseUrl(), listOf(KrnHeaderInterceptor())).create(KdsUpdateApi::class.java)
  }

  override fun queryUpdate(@FieldMap request: Map<String, String>): Observable<KdsUpdateResult> {
    return getApiService().queryUpdate(request)
  }

  override fun queryUpdateInfo(params: KdsUpdateParams): Single<KdsUpdateResult> {
    return super.queryUpdateInfo(params)
  }

  fun getApiService(): KdsUpdateApi {
    return appApiService.value
  }

  companion object
}
