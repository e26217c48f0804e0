package material.api

import com.google.gson.Gson
import io.reactivex.Observable
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * The material service: GET <baseUrl>/<subBiz>/<action>?<params>, answered with JSON.
 */
object MaterialApi {
    /** The app's API host (as RetrofitClientManager.defaultHost names it) unless set otherwise. */
    @JvmStatic
    var baseUrl: String = "https://app.service-a.example/rest/material/"

    val client: MaterialClient by lazy { MaterialClient(OkHttpClient()) }
}

class MaterialClient(private val http: OkHttpClient) {
    private val gson = Gson()

    fun <T> fetch(type: Class<T>, subBiz: String, action: String, params: Map<String, String>? = null): Observable<T> =
        Observable.fromCallable {
            val url = MaterialApi.baseUrl.toHttpUrl().newBuilder()
                .addPathSegment(subBiz)
                .addPathSegment(action)
                .apply { params?.forEach { (name, value) -> addQueryParameter(name, value) } }
                .build()
            http.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("material service answered ${response.code} for $url")
                }
                gson.fromJson(response.body?.string(), type)
                    ?: throw IOException("material service sent no body for $url")
            }
        }
}
