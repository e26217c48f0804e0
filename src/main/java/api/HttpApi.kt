package api

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The shared (KMP) module's HTTP requests: a POST to the given url with a JSON body, answering the
 * response's JSON as it came.
 */
interface HttpApi {
    @POST
    fun postMap(@Url url: String, @Body body: MutableMap<String, Any?>): Observable<JsonElement>

    @POST
    fun postJson(@Url url: String, @Body body: JsonObject?): Observable<JsonElement>
}
