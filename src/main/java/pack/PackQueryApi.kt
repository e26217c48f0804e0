package pack

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** Asks the pack host for the bundle packs of comma-joined pack ids. */
interface PackQueryApi {
    @GET
    fun queryBundlePacks(@Url url: String, @Query("packIds") packIds: String): Observable<PackQueryResult>
}
