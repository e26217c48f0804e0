/*
 * Retrofit GET of the app-support configs endpoint; each map entry becomes a query parameter and
 * the wrapped response arrives as an RxJava Observable.
 */
package app.support2

import app.apicallback.ApiResponse
import io.reactivex.Observable
import json.AppSupportConfigs
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface AppSupportConfigApi {

    @GET("/rest/zt/appsupport/configs")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    fun fetchConfigs(@QueryMap extraParams: @JvmSuppressWildcards Map<String, Any>): Observable<ApiResponse<AppSupportConfigs>>
}
